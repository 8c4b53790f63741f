/*
 * Gives typed access to the single RecyclerView of the fragment_cloud_file_list layout. The
 * inflate and bind overloads without a component pass DataBindingUtil.getDefaultComponent() on to
 * the ones that take it, and those hand this layout's id to ViewDataBinding, which builds the
 * binding; a subclass passes the located RecyclerView to the protected constructor.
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

public abstract class FragmentCloudFileListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvUserFile;

    /**
     * _localFieldCount is handed to ViewDataBinding for tracking observable fields.
     */
    protected FragmentCloudFileListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView rvUserFile) {
      super(_bindingComponent, _root, _localFieldCount);
      this.rvUserFile = rvUserFile;
    }

  @NonNull
  public static FragmentCloudFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the result is not added to root, though root still supplies
    // layout parameters.
    return ViewDataBinding.<FragmentCloudFileListBinding>inflateInternal(inflater, R.layout.fragment_cloud_file_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No container is given, so the inflated root is left unattached.
    return ViewDataBinding.<FragmentCloudFileListBinding>inflateInternal(inflater, R.layout.fragment_cloud_file_list, null, false, component);
  }

  public static FragmentCloudFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudFileListBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to choose the binding to build for view, then casts it to this type.
    return (FragmentCloudFileListBinding)bind(component, view, R.layout.fragment_cloud_file_list);
  }
}
