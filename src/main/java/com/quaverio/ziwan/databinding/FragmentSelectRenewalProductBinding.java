/*
 * Holds typed references to the views of the fragment_select_renewal_product layout (a renewal
 * button, a header FrameLayout, a back ImageView, and RecyclerViews for devices and products)
 * together with a bindable RenewalViewModel. Callers create it through the inflate or bind
 * factories, which pass R.layout.fragment_select_renewal_product to ViewDataBinding. Overloads
 * without a component pass DataBindingUtil's default component on. Assigning the view model is
 * left to a subclass through setViewModel, while getViewModel reads the shared field.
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
import com.quaverio.ziwan.viewmodel.RenewalViewModel;

/**
 * Abstract, so instances come from the factories; a subclass must implement setViewModel.
 */
public abstract class FragmentSelectRenewalProductBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRenewal;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final RecyclerView rvProduct;

  @Bindable
  protected RenewalViewModel mViewModel;

  /**
   * The view model is not set here; it stays null until setViewModel is called.
   */
  protected FragmentSelectRenewalProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRenewal, FrameLayout flHeader, ImageView ivBack,
      RecyclerView rvDevice, RecyclerView rvProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRenewal = btnRenewal;
    this.flHeader = flHeader;
    this.ivBack = ivBack;
    this.rvDevice = rvDevice;
    this.rvProduct = rvProduct;
  }

  /**
   * Receives the model the layout's expressions read; null is accepted.
   */
  public abstract void setViewModel(@Nullable RenewalViewModel viewModel);

  @Nullable
  public RenewalViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectRenewalProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout., root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSelectRenewalProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only lends layout parameters and the view is not
    // added to it.
    return ViewDataBinding.<FragmentSelectRenewalProductBinding>inflateInternal(inflater, R.layout.fragment_select_renewal_product, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectRenewalProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout., null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSelectRenewalProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent; the caller adds the root to a container.
    return ViewDataBinding.<FragmentSelectRenewalProductBinding>inflateInternal(inflater, R.layout.fragment_select_renewal_product, null, false, component);
  }

  public static FragmentSelectRenewalProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSelectRenewalProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_select_renewal_product hierarchy, since this layout
    // id decides which binding is built for it.
    return (FragmentSelectRenewalProductBinding)bind(component, view, R.layout.fragment_select_renewal_product);
  }
}
