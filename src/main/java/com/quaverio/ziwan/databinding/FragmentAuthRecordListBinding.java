/*
 * Gives typed access to the three views of the fragment_auth_record_list layout: a manage button,
 * a SwipeRecyclerView list and the SwipeRefreshLayout around it. The inflate and bind overloads
 * without a component fetch the default binding component and delegate to the component-taking
 * forms. Those forms hand the layout id to the data binding runtime, which returns the concrete
 * subclass.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaverio.ziwan.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

@SuppressWarnings("unused")
public abstract class FragmentAuthRecordListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnManageAuth;

  @NonNull
  public final SwipeRecyclerView rvAuthRecords;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Parameters come in the same order as the fields. A subclass must pass each view under its own
   * name, because the Button, list and refresh layout are set only here.
   */
  protected FragmentAuthRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnManageAuth, SwipeRecyclerView rvAuthRecords, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnManageAuth = btnManageAuth;
    this.rvAuthRecords = rvAuthRecords;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentAuthRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is whatever binding the runtime maps to fragment_auth_record_list, cast to this
    // abstract type.
    return ViewDataBinding.<FragmentAuthRecordListBinding>inflateInternal(inflater, R.layout.fragment_auth_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned tree is detached and has no parent layout parameters.
    return ViewDataBinding.<FragmentAuthRecordListBinding>inflateInternal(inflater, R.layout.fragment_auth_record_list, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated, rather than creating a new one.
   */
  public static FragmentAuthRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthRecordListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, so view should be the root of a
    // fragment_auth_record_list tree.
    return (FragmentAuthRecordListBinding)bind(component, view, R.layout.fragment_auth_record_list);
  }
}
