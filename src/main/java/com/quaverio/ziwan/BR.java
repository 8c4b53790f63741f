package com.quaverio.ziwan;

/**
 * Variable ids of the app's data-binding layouts. The values match the ids the generated
 * XxxBindingImpl.setVariable methods compare against and the names DataBinderMapperImpl's
 * InnerBrLookup returns for them.
 */
public class BR {
  public static int _all = 0;

  public static int click = 1;

  public static int loginViewModel = 2;

  public static int viewModel = 3;
}
