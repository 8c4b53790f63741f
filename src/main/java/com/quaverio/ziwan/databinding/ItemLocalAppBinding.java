/*
 * Binds the item_local_app layout and exposes its five views (an icon, a name, a selection check
 * box, a size and a version) as public final fields. The constructor fills those fields once, in
 * the order of its arguments. New rows come from the inflate overloads, and existing rows are
 * wrapped with bind. The overloads without a component argument add DataBindingUtil's default
 * component and forward to the deprecated forms, which delegate to ViewDataBinding.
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

public abstract class ItemLocalAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final CheckBox chkSelected;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvVersion;

  /**
   * appName, tvFileSize and tvVersion are all TextViews, so the compiler cannot catch a swap.
   * Callers must pass them in exactly this order.
   */
  protected ItemLocalAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon, TextView appName, CheckBox chkSelected, TextView tvFileSize,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appName = appName;
    this.chkSelected = chkSelected;
    this.tvFileSize = tvFileSize;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ItemLocalAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated row to root. With false, root only shapes the row's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocalAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLocalAppBinding>inflateInternal(inflater, R.layout.item_local_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLocalAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocalAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the row is returned on its own for the caller to place.
    return ViewDataBinding.<ItemLocalAppBinding>inflateInternal(inflater, R.layout.item_local_app, null, false, component);
  }

  public static ItemLocalAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLocalAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for item_local_app and casts it. This assumes the view was inflated
    // from that layout.
    return (ItemLocalAppBinding)bind(component, view, R.layout.item_local_app);
  }
}
