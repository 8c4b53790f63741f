/*
 * Provides typed access to the item_share_list layout: a check box, an image and three text views,
 * one of which is tvExpirationTime. The views are held in public final fields set once by the
 * protected constructor. The static inflate methods create a fresh row from the layout, and bind
 * wraps one already inflated. The overloads that omit a component use DataBindingUtil's default
 * and delegate to the deprecated versions, which call ViewDataBinding.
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

public abstract class ItemShareListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chkFile;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvExpirationTime;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvTime;

  /**
   * The three TextViews arrive as expiration time, file name, then time. Reordering them would
   * bind the wrong text views without any compile error.
   */
  protected ItemShareListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chkFile, ImageView iv, TextView tvExpirationTime, TextView tvFileName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkFile = chkFile;
    this.iv = iv;
    this.tvExpirationTime = tvExpirationTime;
    this.tvFileName = tvFileName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. A true attachToRoot adds the row to root, while false with a
    // non-null root only uses it for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShareListBinding>inflateInternal(inflater, R.layout.item_share_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the result is detached and unsized by
    // any container.
    return ViewDataBinding.<ItemShareListBinding>inflateInternal(inflater, R.layout.item_share_list, null, false, component);
  }

  public static ItemShareListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareListBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the item_share_list binding through ViewDataBinding and casts the result to this
    // type.
    return (ItemShareListBinding)bind(component, view, R.layout.item_share_list);
  }
}
