/*
 * Holds typed references to the views of the purchase-screen layout and the view model that feeds
 * it, and offers static entry points that either inflate that layout or wrap a view tree that
 * already exists. Every inflate and bind overload ends in a single ViewDataBinding call keyed by
 * R.layout.fragment_purchase, and uses the default binding component when the caller passes none.
 * The concrete subclass looks up the views, passes them in already cast, and supplies
 * setViewModel, which stores the model and schedules a rebind.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.viewmodel.PurchaseViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ImageView btnExperience;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSubtract;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView rvArea;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final TextView tvCpu;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvRunMemory;

  @NonNull
  public final TextView tvSelectArea;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final TextView tvWarning;

  /**
   * Last model passed to setViewModel and null until one is set; the subclass reads it while
   * binding and when pushing edits back, and getViewModel returns it.
   */
  @Bindable
  protected PurchaseViewModel mViewModel;

  /**
   * Views arrive in a fixed order from the subclass and each is assigned once, so these fields
   * never change for the life of the binding.
   */
  protected FragmentPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBuy, ImageView btnExperience, EditText etNum, FrameLayout flHeader,
      ImageView ivAdd, ImageView ivBack, ImageView ivSubtract, MagicIndicator magicIndicator,
      RecyclerView rvArea, RecyclerView rvProduct, RecyclerView rvTab, TextView tvCpu,
      TextView tvDeviceType, TextView tvMemory, TextView tvResolution, TextView tvRunMemory,
      TextView tvSelectArea, TextView tvSystem, TextView tvWarning) {
    // _localFieldCount tells the base class how many observable slots to reserve for change
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.btnExperience = btnExperience;
    this.etNum = etNum;
    this.flHeader = flHeader;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivSubtract = ivSubtract;
    this.magicIndicator = magicIndicator;
    this.rvArea = rvArea;
    this.rvProduct = rvProduct;
    this.rvTab = rvTab;
    this.tvCpu = tvCpu;
    this.tvDeviceType = tvDeviceType;
    this.tvMemory = tvMemory;
    this.tvResolution = tvResolution;
    this.tvRunMemory = tvRunMemory;
    this.tvSelectArea = tvSelectArea;
    this.tvSystem = tvSystem;
    this.tvWarning = tvWarning;
  }

  /**
   * The subclass records the model, marks every view that depends on it as dirty and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable PurchaseViewModel viewModel);

  @Nullable
  public PurchaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so the caller need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view to a parent itself.
    return ViewDataBinding.<FragmentPurchaseBinding>inflateInternal(inflater, R.layout.fragment_purchase, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the layout is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentPurchaseBinding>inflateInternal(inflater, R.layout.fragment_purchase, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated, such as a fragment's view, instead of inflating a
   * new one.
   */
  public static FragmentPurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of fragment_purchase, because the base lookup is keyed by
    // that layout id.
    return (FragmentPurchaseBinding)bind(component, view, R.layout.fragment_purchase);
  }
}
