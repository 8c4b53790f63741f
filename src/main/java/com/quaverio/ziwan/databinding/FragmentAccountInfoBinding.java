/*
 * Holds the views of the account information screen: a top bar and twelve setting rows. The rows
 * cover user id, phone, registration time, third-party login, password changes, account
 * management, real-name checks, a safety password, logout and three binding options. The static
 * factories inflate R.layout.fragment_account_info or bind to an existing view. Calls without a
 * component receive the default component first, and all paths end in
 * ViewDataBinding.inflateInternal or bind.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;
import com.quaverio.ziwan.app.widget.ItemSettingView;

public abstract class FragmentAccountInfoBinding extends ViewDataBinding {
    @NonNull
    public final CustomTopBar customTopBar;

    @NonNull
    public final ItemSettingView itemAccountManage;

    @NonNull
    public final ItemSettingView itemBindPhone;

    @NonNull
    public final ItemSettingView itemBindQq;

    /**
     * Keeps the layout's own spelling of this id, so it must match the id the subclass maps.
     */
    @NonNull
    public final ItemSettingView itemBindWecaht;

    @NonNull
    public final ItemSettingView itemLoginOut;

    @NonNull
    public final ItemSettingView itemPhone;

    @NonNull
    public final ItemSettingView itemRealnameAuth;

    @NonNull
    public final ItemSettingView itemRegistrationTime;

    @NonNull
    public final ItemSettingView itemSafePassword;

    @NonNull
    public final ItemSettingView itemThirdLogin;

    @NonNull
    public final ItemSettingView itemUpdatePassword;

    @NonNull
    public final ItemSettingView itemUserId;

    /**
     * The twelve rows share one type, so arguments are matched only by position, and swapping two
     * would compile but wire the wrong row to a field. They follow the alphabetical order of field
     * names, not the order of rows on screen.
     */
    protected FragmentAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomTopBar customTopBar, ItemSettingView itemAccountManage,
        ItemSettingView itemBindPhone, ItemSettingView itemBindQq, ItemSettingView itemBindWecaht,
        ItemSettingView itemLoginOut, ItemSettingView itemPhone, ItemSettingView itemRealnameAuth,
        ItemSettingView itemRegistrationTime, ItemSettingView itemSafePassword,
        ItemSettingView itemThirdLogin, ItemSettingView itemUpdatePassword,
        ItemSettingView itemUserId) {
      super(_bindingComponent, _root, _localFieldCount);
      this.customTopBar = customTopBar;
      this.itemAccountManage = itemAccountManage;
      this.itemBindPhone = itemBindPhone;
      this.itemBindQq = itemBindQq;
      this.itemBindWecaht = itemBindWecaht;
      this.itemLoginOut = itemLoginOut;
      this.itemPhone = itemPhone;
      this.itemRealnameAuth = itemRealnameAuth;
      this.itemRegistrationTime = itemRegistrationTime;
      this.itemSafePassword = itemSafePassword;
      this.itemThirdLogin = itemThirdLogin;
      this.itemUpdatePassword = itemUpdatePassword;
      this.itemUserId = itemUserId;
    }

    @NonNull
    public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // All inflate calls with a parent end here; attachToRoot controls whether the view is added
      // to root.
      return ViewDataBinding.<FragmentAccountInfoBinding>inflateInternal(inflater, R.layout.fragment_account_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // Detached inflate, so the fragment returns getRoot() as its own view.
      return ViewDataBinding.<FragmentAccountInfoBinding>inflateInternal(inflater, R.layout.fragment_account_info, null, false, component);
    }

    public static FragmentAccountInfoBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountInfoBinding bind(@NonNull View view, @Nullable Object component) {
      // Works only on a view inflated from fragment_account_info, since the cast relies on that
      // layout's binding class.
      return (FragmentAccountInfoBinding)bind(component, view, R.layout.fragment_account_info);
    }
}
