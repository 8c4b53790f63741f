/*
 * Holds typed references to the four views of the item_check_share layout (a check box, an image
 * and two text views), so callers reach them without findViewById lookups. Instances come only
 * from the static methods. The inflate overloads build a new view tree from the layout, and bind
 * wraps a view that already exists. Each overload without a component argument fills in
 * DataBindingUtil's default component and hands off to its deprecated counterpart, which passes
 * the layout id to ViewDataBinding.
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

public abstract class ItemCheckShareBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chkFile;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  /**
   * The views must arrive in this order, and each is stored once in a final field. The first three
   * arguments go unchanged to ViewDataBinding.
   */
  protected ItemCheckShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chkFile, ImageView iv, TextView tvFileName, TextView tvFileSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkFile = chkFile;
    this.iv = iv;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
  }

  @NonNull
  public static ItemCheckShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false and root is non-null, root only supplies layout parameters. If
    // attachToRoot is true, the inflated row is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCheckShareBinding>inflateInternal(inflater, R.layout.item_check_share, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCheckShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is returned detached and without container layout parameters.
    return ViewDataBinding.<ItemCheckShareBinding>inflateInternal(inflater, R.layout.item_check_share, null, false, component);
  }

  public static ItemCheckShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for item_check_share through ViewDataBinding and casts the result to
    // this type.
    return (ItemCheckShareBinding)bind(component, view, R.layout.item_check_share);
  }
}
