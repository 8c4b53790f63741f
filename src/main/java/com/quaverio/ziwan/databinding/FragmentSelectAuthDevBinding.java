/*
 * Gives typed access to the views of the fragment_select_auth_dev layout: a login button, a
 * checkbox, a CustomTopBar, a search EditText, a bottom LinearLayout, a SwipeRecyclerView and its
 * SwipeRefreshLayout. A caller either inflates the layout through the inflate overloads or
 * attaches to an already inflated root through bind. Both routes end in ViewDataBinding with the
 * layout id fixed here. Overloads without a component first fetch DataBindingUtil's default
 * component.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Abstract; obtain instances from inflate or bind rather than a constructor.
 */
public abstract class FragmentSelectAuthDevBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbDevice;

  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The superclass is set up with the root and the local field count before any view field is
   * stored. Every view reference is final and assigned exactly once.
   */
  protected FragmentSelectAuthDevBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnLogin, CheckBox cbDevice, CustomTopBar customTopBar,
      EditText etSearch, LinearLayout llBottom, SwipeRecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.cbDevice = cbDevice;
    this.customTopBar = customTopBar;
    this.etSearch = etSearch;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentSelectAuthDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only fills in the default component before delegating to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout., root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSelectAuthDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_select_auth_dev under root; attachToRoot decides
    // whether the new view is added to root or root only lends layout parameters.
    return ViewDataBinding.<FragmentSelectAuthDevBinding>inflateInternal(inflater, R.layout.fragment_select_auth_dev, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectAuthDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout., null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSelectAuthDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attachment false, so the returned root is detached until the caller adds
    // it.
    return ViewDataBinding.<FragmentSelectAuthDevBinding>inflateInternal(inflater, R.layout.fragment_select_auth_dev, null, false, component);
  }

  public static FragmentSelectAuthDevBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSelectAuthDevBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a fragment_select_auth_dev hierarchy; the layout id
    // decides which binding is built for it.
    return (FragmentSelectAuthDevBinding)bind(component, view, R.layout.fragment_select_auth_dev);
  }
}
