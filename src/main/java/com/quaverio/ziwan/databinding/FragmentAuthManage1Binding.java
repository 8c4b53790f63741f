/*
 * Typed access to the seven views of an authorization-management list screen: a custom top bar, a
 * pull-to-refresh container around a swipe-capable recycler view, and a bottom bar holding a
 * select-all checkbox and two action buttons. Static factories inflate
 * R.layout.fragment_auth_manage1 or attach to a root that is already inflated, each ending in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that id. The layout declares no
 * variables in this class, so it exposes only the views, and these are assigned once in the
 * protected constructor.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentAuthManage1Binding extends ViewDataBinding {
  @NonNull
  public final Button btnCancelAuth;

  @NonNull
  public final Button btnDelayAuth;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Receives the views a subclass resolved from the inflated tree; _localFieldCount sizes the
   * parent's table of observed fields.
   */
  protected FragmentAuthManage1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancelAuth, Button btnDelayAuth, CheckBox cbAll, CustomTopBar customTopBar,
      LinearLayout llBottom, SwipeRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelAuth = btnCancelAuth;
    this.btnDelayAuth = btnDelayAuth;
    this.cbAll = cbAll;
    this.customTopBar = customTopBar;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentAuthManage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthManage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the returned tree is
    // left unattached.
    return ViewDataBinding.<FragmentAuthManage1Binding>inflateInternal(inflater, R.layout.fragment_auth_manage1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthManage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthManage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the root view keeps its own layout parameters unresolved
    // until someone adds it to a container.
    return ViewDataBinding.<FragmentAuthManage1Binding>inflateInternal(inflater, R.layout.fragment_auth_manage1, null, false, component);
  }

  public static FragmentAuthManage1Binding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_auth_manage1 layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthManage1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime maps fragment_auth_manage1 to a subclass of this type.
    return (FragmentAuthManage1Binding)bind(component, view, R.layout.fragment_auth_manage1);
  }
}
