/*
 * Gives typed access to the commit button, top bar and two clearable text fields of the
 * fragment_name_auth layout. The inflate overloads create the views from that layout, and the bind
 * overloads wrap views inflated elsewhere. Both paths reach a deprecated overload that takes an
 * explicit component, and DataBindingUtil's default component is used when the caller omits one.
 * The protected constructor stores the four views in final fields for a concrete subclass.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.ClearEditText;
import com.quaverio.ziwan.app.widget.CustomTopBar;

public abstract class FragmentNameAuthBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CustomTopBar customTopBar;

  /**
   * Both entry fields use the app's ClearEditText type rather than a plain EditText.
   */
  @NonNull
  public final ClearEditText etIdcard;

  @NonNull
  public final ClearEditText etRealName;

  /**
   * The two ClearEditText parameters share a type, so passing them in the wrong order would
   * compile but swap the fields.
   */
  protected FragmentNameAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit, CustomTopBar customTopBar, ClearEditText etIdcard,
      ClearEditText etRealName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.customTopBar = customTopBar;
    this.etIdcard = etIdcard;
    this.etRealName = etRealName;
  }

  @NonNull
  public static FragmentNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the tree joins root depends on attachToRoot; root alone does not attach it.
    return ViewDataBinding.<FragmentNameAuthBinding>inflateInternal(inflater, R.layout.fragment_name_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation; the caller attaches the returned root view.
    return ViewDataBinding.<FragmentNameAuthBinding>inflateInternal(inflater, R.layout.fragment_name_auth, null, false, component);
  }

  public static FragmentNameAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNameAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views inflated from fragment_name_auth, because of the cast.
    return (FragmentNameAuthBinding)bind(component, view, R.layout.fragment_name_auth);
  }
}
