/*
 * Holds the settings screen's custom top bar and its eight ItemSettingView rows, and offers static
 * inflate and bind entry points for fragment_setting. Two of the inflate overloads and the
 * one-argument bind fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads, which hand the layout id to the data binding runtime. That runtime returns the
 * concrete subclass, which supplies every view to the protected constructor. The fields are final,
 * so they point at the same views for the binding's whole life.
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

/**
 * Holds the id'd views of R.layout.fragment_setting. Each field is set once in the constructor.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final ItemSettingView itemAboutUs;

  @NonNull
  public final ItemSettingView itemClearCache;

  @NonNull
  public final ItemSettingView itemClearPackage;

  @NonNull
  public final ItemSettingView itemLogout;

  @NonNull
  public final ItemSettingView itemPersonalizedRecommendations;

  @NonNull
  public final ItemSettingView itemPushMessages;

  @NonNull
  public final ItemSettingView itemRestartApp;

  @NonNull
  public final ItemSettingView itemUpdate;

  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTopBar customTopBar, ItemSettingView itemAboutUs, ItemSettingView itemClearCache,
      ItemSettingView itemClearPackage, ItemSettingView itemLogout,
      ItemSettingView itemPersonalizedRecommendations, ItemSettingView itemPushMessages,
      ItemSettingView itemRestartApp, ItemSettingView itemUpdate) {
    // The base ViewDataBinding keeps the component, the root view and the count of watched
    // observable fields; the concrete subclass passes 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.customTopBar = customTopBar;
    this.itemAboutUs = itemAboutUs;
    this.itemClearCache = itemClearCache;
    this.itemClearPackage = itemClearPackage;
    this.itemLogout = itemLogout;
    this.itemPersonalizedRecommendations = itemPersonalizedRecommendations;
    this.itemPushMessages = itemPushMessages;
    this.itemRestartApp = itemRestartApp;
    this.itemUpdate = itemUpdate;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflater, parent and attach flag are passed on unchanged; only the layout id is fixed
    // here.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached and
    // LayoutInflater ignores its layout_* attributes.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Used when the view was already inflated from fragment_setting. The result is cast to this
    // type, so the view must be that layout's root.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
