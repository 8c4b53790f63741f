/*
 * Gives direct access to the five views of the item_home_file layout (a check box, an image and
 * three text views) through public final fields set by the constructor. The static inflate methods
 * produce a new row from the layout, and bind wraps an existing row. Each overload that takes no
 * component passes DataBindingUtil's default component to its deprecated counterpart, which
 * delegates to ViewDataBinding with the layout id.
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

public abstract class ItemHomeFileBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chkFile;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvTime;

  /**
   * Each view is stored exactly once. Because tvFileName, tvFileSize and tvTime share a type,
   * their order here must match the order in which the caller finds them.
   */
  protected ItemHomeFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chkFile, ImageView iv, TextView tvFileName, TextView tvFileSize, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkFile = chkFile;
    this.iv = iv;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemHomeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the row joins root at once. If it is false, a non-null root still
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeFileBinding>inflateInternal(inflater, R.layout.item_home_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned row detached, with no container
    // layout parameters.
    return ViewDataBinding.<ItemHomeFileBinding>inflateInternal(inflater, R.layout.item_home_file, null, false, component);
  }

  public static ItemHomeFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for the binding tied to item_home_file and casts it to this class.
    return (ItemHomeFileBinding)bind(component, view, R.layout.item_home_file);
  }
}
