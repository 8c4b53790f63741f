/*
 * Wraps the item_cloud_file layout and exposes its six views (a divider, an image and four text
 * views) as public final fields set by the constructor. The static inflate methods create a new
 * view tree from that layout, while bind attaches to a view already inflated from it. The
 * overloads without a component argument supply DataBindingUtil's default component and delegate
 * to the deprecated forms, which do the work through ViewDataBinding.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;

public abstract class ItemCloudFileBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so the layout may use any widget class for this element.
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
  public final TextView tvPush;

  @NonNull
  public final TextView tvTime;

  /**
   * The binding component, root and local field count go straight to ViewDataBinding. The views
   * follow in the alphabetical order of their field names, and callers must keep that order.
   */
  protected ItemCloudFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView iv, TextView tvFileName, TextView tvFileSize, TextView tvPush,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iv = iv;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvPush = tvPush;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemCloudFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the new row to root. Passing false with a non-null root uses
    // root only to size the row's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCloudFileBinding>inflateInternal(inflater, R.layout.item_cloud_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCloudFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned view to a
    // container itself.
    return ViewDataBinding.<ItemCloudFileBinding>inflateInternal(inflater, R.layout.item_cloud_file, null, false, component);
  }

  public static ItemCloudFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for item_cloud_file and casts it to this type.
    return (ItemCloudFileBinding)bind(component, view, R.layout.item_cloud_file);
  }
}
