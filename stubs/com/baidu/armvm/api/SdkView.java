// Stand-in for the Baidu armvm cloud-phone SDK view (com.baidu.armvm.api.SdkView), not served by
// Maven Central: the app only places it in a layout and calls nothing on it, so it is a plain, empty view.
package com.baidu.armvm.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SdkView extends FrameLayout {
  public SdkView(Context context) {
    super(context);
  }

  public SdkView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SdkView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
