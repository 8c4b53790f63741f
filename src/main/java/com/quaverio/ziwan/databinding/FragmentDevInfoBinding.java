/*
 * Gives typed access to fourteen views of the fragment_dev_info layout, among them a header,
 * several images and text views, and a bottom menu with its RecyclerView. Static factories either
 * inflate that layout or attach to an existing view from it. Overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the ones with it, which call
 * ViewDataBinding using this layout's id. A concrete subclass locates the views and passes them to
 * the protected constructor in that constructor's parameter order.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;

public abstract class FragmentDevInfoBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flHeader;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivFresh;

    @NonNull
    public final LinearLayout llBottomMenu;

    @NonNull
    public final RecyclerView rvBottomMenu;

    @NonNull
    public final TextView tvAuthStatus;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvDeviceId;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvEnter;

    @NonNull
    public final TextView tvRemainTime;

    @NonNull
    public final View viewTop;

    /**
     * Parameters run alphabetically by field name, which differs from the slot order in
     * FragmentDevInfoBindingImpl, so each argument must be matched to its name; every one is
     * stored in a final field.
     */
    protected FragmentDevInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flHeader, ImageView ivBack, ImageView ivCover, ImageView ivEdit,
        ImageView ivFresh, LinearLayout llBottomMenu, RecyclerView rvBottomMenu,
        TextView tvAuthStatus, TextView tvCopy, TextView tvDeviceId, TextView tvDeviceName,
        TextView tvEnter, TextView tvRemainTime, View viewTop) {
      super(_bindingComponent, _root, _localFieldCount);
      this.flHeader = flHeader;
      this.ivBack = ivBack;
      this.ivCover = ivCover;
      this.ivEdit = ivEdit;
      this.ivFresh = ivFresh;
      this.llBottomMenu = llBottomMenu;
      this.rvBottomMenu = rvBottomMenu;
      this.tvAuthStatus = tvAuthStatus;
      this.tvCopy = tvCopy;
      this.tvDeviceId = tvDeviceId;
      this.tvDeviceName = tvDeviceName;
      this.tvEnter = tvEnter;
      this.tvRemainTime = tvRemainTime;
      this.viewTop = viewTop;
    }

  @NonNull
  public static FragmentDevInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDevInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root; root provides layout parameters
    // either way.
    return ViewDataBinding.<FragmentDevInfoBinding>inflateInternal(inflater, R.layout.fragment_dev_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDevInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDevInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the result detached.
    return ViewDataBinding.<FragmentDevInfoBinding>inflateInternal(inflater, R.layout.fragment_dev_info, null, false, component);
  }

  public static FragmentDevInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDevInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the layout id maps to, cast to this type.
    return (FragmentDevInfoBinding)bind(component, view, R.layout.fragment_dev_info);
  }
}
