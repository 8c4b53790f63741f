/*
 * Gives typed access to the share-list fragment's views (the back and close icons, the title and
 * action texts, the list and the bottom menu) and the static calls that produce a binding for
 * fragment_share_list. The non-deprecated inflate and bind overloads add DataBindingUtil's default
 * component and forward to the deprecated ones. Those pass the layout id to ViewDataBinding's
 * inflateInternal or bind. The runtime then builds the concrete subclass, which sets each final
 * field once through the protected constructor.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;

/**
 * Holds the id'd views of R.layout.fragment_share_list. Each field is set once in the constructor.
 */
public abstract class FragmentShareListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final RecyclerView rvShareList;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvShare;

  protected FragmentShareListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivClose, LinearLayout llBottomMenu, RecyclerView rvShareList,
      TextView topTitle, TextView tvAllSelect, TextView tvClose, TextView tvShare) {
    // The base stores the component, the root and the observed-field count. Java requires this
    // call before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llBottomMenu = llBottomMenu;
    this.rvShareList = rvShareList;
    this.topTitle = topTitle;
    this.tvAllSelect = tvAllSelect;
    this.tvClose = tvClose;
    this.tvShare = tvShare;
  }

  @NonNull
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false still uses root for the inflated view's layout params,
    // without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareListBinding>inflateInternal(inflater, R.layout.fragment_share_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach, so the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<FragmentShareListBinding>inflateInternal(inflater, R.layout.fragment_share_list, null, false, component);
  }

  public static FragmentShareListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a fragment_share_list inflation so that the cast matches the
    // returned binding.
    return (FragmentShareListBinding)bind(component, view, R.layout.fragment_share_list);
  }
}
