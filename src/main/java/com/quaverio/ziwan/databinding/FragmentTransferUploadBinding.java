/*
 * Gives the upload-transfer fragment layout's nine id'd views as typed public fields, plus static
 * factories. The inflate overloads pass R.layout.fragment_transfer_upload to
 * ViewDataBinding.inflateInternal. The bind overloads wrap an already inflated root. Either way
 * the component's mapper builds the concrete subclass, which supplies the views through the
 * protected constructor.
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
 * Holds the id'd views of R.layout.fragment_transfer_upload. Each field is set once in the constructor.
 */
public abstract class FragmentTransferUploadBinding extends ViewDataBinding {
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
   * Parameters follow field names, and three RadioButtons sit next to each other. A subclass that
   * swaps rbtnThree and rbtnTwo still compiles but binds the wrong buttons. _localFieldCount sizes
   * the base class's table of observed fields.
   */
  protected FragmentTransferUploadBinding(Object _bindingComponent, View _root,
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
   * Passes the default component. A non-null root provides layout params even when attachToRoot is
   * false.
   */
  @NonNull
  public static FragmentTransferUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the static return type of inflateInternal.
    return ViewDataBinding.<FragmentTransferUploadBinding>inflateInternal(inflater, R.layout.fragment_transfer_upload, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the result's root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransferUploadBinding>inflateInternal(inflater, R.layout.fragment_transfer_upload, null, false, component);
  }

  /**
   * Expects the root view of this layout, inflated for data binding.
   */
  public static FragmentTransferUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed since the base bind returns a plain ViewDataBinding.
    return (FragmentTransferUploadBinding)bind(component, view, R.layout.fragment_transfer_upload);
  }
}
