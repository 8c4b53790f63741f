/*
 * Presents the nine id'd views of the transfer-download fragment layout as typed public fields and
 * supplies static factories that produce them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's resource id. Every bind overload wraps a root
 * that was already inflated. In both paths the data binding component's mapper creates the
 * concrete subclass, which hands the views to the protected constructor.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;

/**
 * Holds the id'd views of R.layout.fragment_transfer_download. Each field is set once in the constructor.
 */
public abstract class FragmentTransferDownloadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbtnOne;

  @NonNull
  public final RadioButton rbtnThree;

  @NonNull
  public final RadioButton rbtnTwo;

  @NonNull
  public final RecyclerView rvTransfer;

  @NonNull
  public final TextView tvAllPause;

  @NonNull
  public final TextView tvAllResume;

  @NonNull
  public final TextView tvDelete;

  /**
   * Views arrive in field-name order, so a subclass must pass each one in exactly this position.
   * rbtnThree and rbtnTwo share a type, so swapping them would still compile. _localFieldCount
   * sizes the base class's table of observed fields.
   */
  protected FragmentTransferDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llBottomMenu, RadioGroup radioGroup, RadioButton rbtnOne,
      RadioButton rbtnThree, RadioButton rbtnTwo, RecyclerView rvTransfer, TextView tvAllPause,
      TextView tvAllResume, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottomMenu = llBottomMenu;
    this.radioGroup = radioGroup;
    this.rbtnOne = rbtnOne;
    this.rbtnThree = rbtnThree;
    this.rbtnTwo = rbtnTwo;
    this.rvTransfer = rvTransfer;
    this.tvAllPause = tvAllPause;
    this.tvAllResume = tvAllResume;
    this.tvDelete = tvDelete;
  }

  /**
   * Uses the default component, which is enough unless a custom DataBindingComponent is in play.
   * When root is non-null it supplies layout params even if attachToRoot is false.
   */
  @NonNull
  public static FragmentTransferDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument only fixes the static return type of inflateInternal.
    return ViewDataBinding.<FragmentTransferDownloadBinding>inflateInternal(inflater, R.layout.fragment_transfer_download, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransferDownloadBinding>inflateInternal(inflater, R.layout.fragment_transfer_download, null, false, component);
  }

  /**
   * The view must be the root of this layout as inflated for data binding.
   */
  public static FragmentTransferDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (FragmentTransferDownloadBinding)bind(component, view, R.layout.fragment_transfer_download);
  }
}
