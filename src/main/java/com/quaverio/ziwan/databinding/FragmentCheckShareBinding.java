/*
 * Gives typed access to ten views of the fragment_check_share layout. A top bar holds close and
 * transfer images and a title, with text views for select-all, share person, expire time, save and
 * download beside a share list. inflate creates the tree and bind wraps an existing one. The
 * component-less overloads supply the default binding component and delegate to the overloads that
 * pass the layout id to the data binding runtime.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;

@SuppressWarnings("unused")
public abstract class FragmentCheckShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTransfer;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rvShareList;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShareperson;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Six parameters are TextViews, so their order is checked only by position. For example, passing
   * the save view where tvDownload is expected still compiles, but then tvDownload would point at
   * the save button. Subclasses must therefore match this exact order.
   */
  protected FragmentCheckShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivTransfer, RelativeLayout rlTopBar, RecyclerView rvShareList,
      TextView tvAllSelect, TextView tvDownload, TextView tvExpireTime, TextView tvSave,
      TextView tvShareperson, TextView tvTopTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivTransfer = ivTransfer;
    this.rlTopBar = rlTopBar;
    this.rvShareList = rvShareList;
    this.tvAllSelect = tvAllSelect;
    this.tvDownload = tvDownload;
    this.tvExpireTime = tvExpireTime;
    this.tvSave = tvSave;
    this.tvShareperson = tvShareperson;
    this.tvTopTitle = tvTopTitle;
  }

  @NonNull
  public static FragmentCheckShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false lets root only supply layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the runtime registers for fragment_check_share, typed as this abstract
    // class.
    return ViewDataBinding.<FragmentCheckShareBinding>inflateInternal(inflater, R.layout.fragment_check_share, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the tree unattached.
    return ViewDataBinding.<FragmentCheckShareBinding>inflateInternal(inflater, R.layout.fragment_check_share, null, false, component);
  }

  public static FragmentCheckShareBinding bind(@NonNull View view) {
    // Binds an already inflated view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime chooses the binding by layout id, so view should be the root of a
    // fragment_check_share tree.
    return (FragmentCheckShareBinding)bind(component, view, R.layout.fragment_check_share);
  }
}
