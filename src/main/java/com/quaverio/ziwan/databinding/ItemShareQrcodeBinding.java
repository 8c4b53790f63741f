/*
 * Exposes the four views of the item_share_qrcode layout (an image and three text views) as public
 * final fields. This row has no check box, unlike most rows here. The constructor assigns each
 * field once. Callers either inflate the layout with one of the inflate overloads or wrap an
 * existing view with bind. The overloads without a component pass DataBindingUtil's default
 * component to their deprecated counterparts, which hand R.layout.item_share_qrcode to
 * ViewDataBinding.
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

public abstract class ItemShareQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvTime;

  /**
   * The argument order is image, then file name, size and time. The three TextViews share a type,
   * so only this order keeps each field on the right widget.
   */
  protected ItemShareQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, TextView tvFileName, TextView tvFileSize, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated row is added to root. When it is false, root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShareQrcodeBinding>inflateInternal(inflater, R.layout.item_share_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShareQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot return a detached row that the caller must add to a
    // container.
    return ViewDataBinding.<ItemShareQrcodeBinding>inflateInternal(inflater, R.layout.item_share_qrcode, null, false, component);
  }

  public static ItemShareQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_share_qrcode.
    return (ItemShareQrcodeBinding)bind(component, view, R.layout.item_share_qrcode);
  }
}
