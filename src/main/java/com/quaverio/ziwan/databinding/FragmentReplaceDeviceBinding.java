/*
 * Holds typed references to the replace-device layout's header, back icon, the area and device
 * lists and the replace button, plus a ReplaceDeviceViewModel variable. Callers get an instance
 * from the static inflate or bind factories. The component-less overloads pass DataBindingUtil's
 * default component to the deprecated overloads, which work through ViewDataBinding. The model can
 * be read here, but storing it depends on the abstract setViewModel, which
 * FragmentReplaceDeviceBindingImpl implements so that a new model triggers a rebind.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.viewmodel.ReplaceDeviceViewModel;

public abstract class FragmentReplaceDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReplaceDevice;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvArea;

  @NonNull
  public final RecyclerView rvDevice;

  @Bindable
  protected ReplaceDeviceViewModel mViewModel;

  /**
   * The views arrive resolved by the subclass. FragmentReplaceDeviceBindingImpl passes a
   * _localFieldCount of 1 so that it can observe one field of the model.
   */
  protected FragmentReplaceDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnReplaceDevice, FrameLayout flHeader, ImageView ivBack, RecyclerView rvArea,
      RecyclerView rvDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReplaceDevice = btnReplaceDevice;
    this.flHeader = flHeader;
    this.ivBack = ivBack;
    this.rvArea = rvArea;
    this.rvDevice = rvDevice;
  }

  /**
   * Gets the variable value for viewModel
   *
   *
   * @return the variable value for viewModel
   */
  public ReplaceDeviceViewModel getViewModel() {
    // Returns the stored model or null. Assigning the field directly would skip the dirty flag
    // that setViewModel sets, so no rebind would follow.
    return mViewModel;
  }

  /**
   * Sets the variable value for viewModel
   *
   * @param viewModel the variable value for viewModel
   */
  public abstract void setViewModel(@Nullable ReplaceDeviceViewModel viewModel);

  @NonNull
  public static FragmentReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. This is the overload callers normally use.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding does the inflating and creates the binding for
    // R.layout.fragment_replace_device. If attachToRoot is true, the view is added under root.
    return ViewDataBinding.<FragmentReplaceDeviceBinding>inflateInternal(inflater, R.layout.fragment_replace_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent, so it has no container layout parameters until the
    // caller attaches it.
    return ViewDataBinding.<FragmentReplaceDeviceBinding>inflateInternal(inflater, R.layout.fragment_replace_device, null, false, component);
  }

  public static FragmentReplaceDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReplaceDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a fragment_replace_device layout.
    return (FragmentReplaceDeviceBinding)bind(component, view, R.layout.fragment_replace_device);
  }
}
