/*
 * Typed access to the views of an authorization form (account field, day field with add and
 * subtract icons, agreement checkbox and auth button), plus one bindable variable that holds an
 * AuthManageViewModel. Static factories inflate R.layout.fragment_auth_manage or attach to an
 * inflated root through ViewDataBinding.inflateInternal or ViewDataBinding.bind. The view model
 * travels one way: callers pass it to the abstract setViewModel, a subclass stores it in
 * mViewModel, and getViewModel reads it back. The view fields are final and set once in the
 * protected constructor.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.ClearEditText;
import com.quaverio.ziwan.app.widget.CustomTopBar;
import com.quaverio.ziwan.app.widget.ItemSettingView;
import com.quaverio.ziwan.viewmodel.AuthManageViewModel;

public abstract class FragmentAuthManageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAuth;

  @NonNull
  public final CheckBox cbProtocal;

  @NonNull
  public final ClearEditText etAccount;

  @NonNull
  public final EditText etDay;

  @NonNull
  public final ItemSettingView itemSelect;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final ImageView ivSubtract;

  @NonNull
  public final CustomTopBar topBar;

  @NonNull
  public final TextView tvProtocal;

  @Bindable
  protected AuthManageViewModel mViewModel;

  /**
   * Subclasses hand over the views they resolved and the number of observable slots they track,
   * such as one for an observed field of the view model.
   */
  protected FragmentAuthManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAuth, CheckBox cbProtocal, ClearEditText etAccount, EditText etDay,
      ItemSettingView itemSelect, ImageView ivAdd, ImageView ivNote, ImageView ivSubtract,
      CustomTopBar topBar, TextView tvProtocal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuth = btnAuth;
    this.cbProtocal = cbProtocal;
    this.etAccount = etAccount;
    this.etDay = etDay;
    this.itemSelect = itemSelect;
    this.ivAdd = ivAdd;
    this.ivNote = ivNote;
    this.ivSubtract = ivSubtract;
    this.topBar = topBar;
    this.tvProtocal = tvProtocal;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind so the layout's
   * expressions read from it; null is permitted.
   */
  public abstract void setViewModel(@Nullable AuthManageViewModel viewModel);

  @Nullable
  public AuthManageViewModel getViewModel() {
    // Returns the last value passed to setViewModel, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static FragmentAuthManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and is the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentAuthManageBinding>inflateInternal(inflater, R.layout.fragment_auth_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the returned root detached.
    return ViewDataBinding.<FragmentAuthManageBinding>inflateInternal(inflater, R.layout.fragment_auth_manage, null, false, component);
  }

  public static FragmentAuthManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_auth_manage layout, or the cast fails.
    return (FragmentAuthManageBinding)bind(component, view, R.layout.fragment_auth_manage);
  }
}
