/*
 * Gives typed access to the single RecyclerView of the fragment_dev_manage_list layout. Overloads
 * that take no component supply DataBindingUtil.getDefaultComponent() and delegate to the ones
 * that do, and those pass this layout's id to ViewDataBinding to inflate or bind. A concrete
 * subclass hands the located RecyclerView to the protected constructor.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;

public abstract class FragmentDevManageListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the view the subclass located; _localFieldCount goes to ViewDataBinding for
     * observable-field tracking.
     */
    protected FragmentDevManageListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView recyclerView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.recyclerView = recyclerView;
    }

  @NonNull
  public static FragmentDevManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDevManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters; the view is attached to it only if attachToRoot is true.
    return ViewDataBinding.<FragmentDevManageListBinding>inflateInternal(inflater, R.layout.fragment_dev_manage_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDevManageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDevManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so nothing is attached.
    return ViewDataBinding.<FragmentDevManageListBinding>inflateInternal(inflater, R.layout.fragment_dev_manage_list, null, false, component);
  }

  public static FragmentDevManageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDevManageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding built for this layout id is cast to this type.
    return (FragmentDevManageListBinding)bind(component, view, R.layout.fragment_dev_manage_list);
  }
}
