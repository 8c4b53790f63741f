/*
 * Binds the item_transfer_list layout and exposes its nine views as public final fields: a
 * selection check box, two images, a progress bar and five text views. ItemTransferListBindingImpl
 * is the concrete subclass, which locates these views in the layout and passes them to the
 * protected constructor. Rows come from the inflate overloads or from bind on an already inflated
 * view. Overloads without a component supply DataBindingUtil's default component and delegate to
 * the deprecated forms, which call ViewDataBinding with the layout id.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;

public abstract class ItemTransferListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chkSelected;

  @NonNull
  public final ImageView iv;

  /**
   * A second ImageView, separate from iv, so code that updates images must pick the right field.
   */
  @NonNull
  public final ImageView ivOperate;

  /**
   * A ProgressBar held directly, so callers set its progress themselves. No bound variable drives
   * it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFilePath;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInstall;

  /**
   * The five TextViews must come in the order file name, path, size, info, install.
   * ItemTransferListBindingImpl meets this by casting its mapped slots 2, 4, 3, 8 and 9 in that
   * sequence.
   */
  protected ItemTransferListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chkSelected, ImageView iv, ImageView ivOperate, ProgressBar progressBar,
      TextView tvFileName, TextView tvFilePath, TextView tvFileSize, TextView tvInfo,
      TextView tvInstall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkSelected = chkSelected;
    this.iv = iv;
    this.ivOperate = ivOperate;
    this.progressBar = progressBar;
    this.tvFileName = tvFileName;
    this.tvFilePath = tvFilePath;
    this.tvFileSize = tvFileSize;
    this.tvInfo = tvInfo;
    this.tvInstall = tvInstall;
  }

  @NonNull
  public static ItemTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root. False with a non-null root uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTransferListBinding>inflateInternal(inflater, R.layout.item_transfer_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTransferListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, returning a detached row.
    return ViewDataBinding.<ItemTransferListBinding>inflateInternal(inflater, R.layout.item_transfer_list, null, false, component);
  }

  public static ItemTransferListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTransferListBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding registered for item_transfer_list and casts it to this type.
    return (ItemTransferListBinding)bind(component, view, R.layout.item_transfer_list);
  }
}
