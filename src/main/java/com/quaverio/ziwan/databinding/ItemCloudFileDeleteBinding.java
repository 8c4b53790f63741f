/*
 * Exposes the six views of the item_cloud_file_delete layout as final fields: a selection check
 * box, a divider, an image and three text views. The protected constructor stores them once, in
 * argument order. Callers obtain an instance by inflating the layout through one of the inflate
 * overloads, or by binding a view already built from it. The short overloads add DataBindingUtil's
 * default component and forward to the deprecated long forms, which call ViewDataBinding with
 * R.layout.item_cloud_file_delete.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;

public abstract class ItemCloudFileDeleteBinding extends ViewDataBinding {
  /**
   * This class holds no flag of its own, so the selection state lives only in the check box view.
   */
  @NonNull
  public final CheckBox chkSelected;

  /**
   * Declared as a plain View, so it accepts whatever widget the layout uses here.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvTime;

  /**
   * The argument order is fixed: check box, divider, image, then the name, size and time text
   * views. Swapping two views of the same type would compile and bind the wrong widget.
   */
  protected ItemCloudFileDeleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox chkSelected, View divider, ImageView iv, TextView tvFileName,
      TextView tvFileSize, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkSelected = chkSelected;
    this.divider = divider;
    this.iv = iv;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemCloudFileDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default-component form. attachToRoot decides whether the inflated row is added to root
    // or only sized against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudFileDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCloudFileDeleteBinding>inflateInternal(inflater, R.layout.item_cloud_file_delete, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCloudFileDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudFileDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the row comes back detached and lacks
    // container layout parameters.
    return ViewDataBinding.<ItemCloudFileDeleteBinding>inflateInternal(inflater, R.layout.item_cloud_file_delete, null, false, component);
  }

  public static ItemCloudFileDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudFileDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from item_cloud_file_delete.
    return (ItemCloudFileDeleteBinding)bind(component, view, R.layout.item_cloud_file_delete);
  }
}
