/*
 * Holds typed, non-null references to the nine views of the fragment_transfer_manage layout. These
 * include two ClearEditText fields, an ItemSettingView and a CustomTopBar alongside plain widgets.
 * The static inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.fragment_transfer_manage. The bind overloads attach a binding to an existing view of
 * that layout. Forms without a component use DataBindingUtil.getDefaultComponent(). Fields are
 * final and are assigned only in the protected constructor, so a subclass must resolve every view
 * before calling super.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.ClearEditText;
import com.quaverio.ziwan.app.widget.CustomTopBar;
import com.quaverio.ziwan.app.widget.ItemSettingView;

public abstract class FragmentTransferManageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final CheckBox cbProtocal;

  @NonNull
  public final ClearEditText etAccount;

  @NonNull
  public final ClearEditText etSafePassword;

  @NonNull
  public final ItemSettingView itemSelect;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final CustomTopBar topBar;

  @NonNull
  public final TextView tvProtocal;

  @NonNull
  public final TextView tvTransferExplanation;

  /**
   * Parameters follow field-name order, not position in the layout. The concrete subclass does the
   * mapping from its slot array and passes 0 as _localFieldCount.
   */
  protected FragmentTransferManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnTransfer, CheckBox cbProtocal, ClearEditText etAccount,
      ClearEditText etSafePassword, ItemSettingView itemSelect, ImageView ivNote,
      CustomTopBar topBar, TextView tvProtocal, TextView tvTransferExplanation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTransfer = btnTransfer;
    this.cbProtocal = cbProtocal;
    this.etAccount = etAccount;
    this.etSafePassword = etSafePassword;
    this.itemSelect = itemSelect;
    this.ivNote = ivNote;
    this.topBar = topBar;
    this.tvProtocal = tvProtocal;
    this.tvTransferExplanation = tvTransferExplanation;
  }

  /**
   * Same as the four-argument form with the default component. Pass attachToRoot false when the
   * caller adds the view itself, as a fragment does.
   */
  @NonNull
  public static FragmentTransferManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the new tree is added to root; otherwise root
    // only supplies layout params.
    return ViewDataBinding.<FragmentTransferManageBinding>inflateInternal(inflater, R.layout.fragment_transfer_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned root carries no parent layout params until someone adds it to a
    // container.
    return ViewDataBinding.<FragmentTransferManageBinding>inflateInternal(inflater, R.layout.fragment_transfer_manage, null, false, component);
  }

  public static FragmentTransferManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here must match the one the view was inflated from for the cast result
    // to be this type.
    return (FragmentTransferManageBinding)bind(component, view, R.layout.fragment_transfer_manage);
  }
}
