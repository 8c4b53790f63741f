/*
 * Declares seventeen view fields of the cloud file layout, along with static factories that
 * inflate or bind R.layout.fragment_icloud into a concrete binding. The fields include a
 * SearchView, a RecyclerView, a SwipeRefreshLayout, an ImageButton and runs of ImageViews and
 * TextViews. Overloads lacking a component argument pass DataBindingUtil.getDefaultComponent() to
 * the ones that take it. A subclass supplies the located views through the protected constructor,
 * which stores each one in a final field.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaverio.ziwan.R;

public abstract class FragmentIcloudBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnUpload;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTransfer;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rvUserFile;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View topBg;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Parameters follow the field names alphabetically, not their order on screen. With four
   * ImageViews and six TextViews side by side, a subclass that swaps two views of the same type
   * still compiles but wires the wrong view, so its arguments must keep this order.
   */
  protected FragmentIcloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnUpload, ImageView ivBack, ImageView ivClose, ImageView ivTitle,
      ImageView ivTransfer, LinearLayout llBottomMenu, RelativeLayout rlTopBar,
      RecyclerView rvUserFile, SearchView searchView, SwipeRefreshLayout swipeRefresh, View topBg,
      TextView tvAllSelect, TextView tvDelete, TextView tvDownload, TextView tvRename,
      TextView tvShare, TextView tvTopTitle) {
    // The superclass sizes its observer storage from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpload = btnUpload;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.ivTransfer = ivTransfer;
    this.llBottomMenu = llBottomMenu;
    this.rlTopBar = rlTopBar;
    this.rvUserFile = rvUserFile;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.topBg = topBg;
    this.tvAllSelect = tvAllSelect;
    this.tvDelete = tvDelete;
    this.tvDownload = tvDownload;
    this.tvRename = tvRename;
    this.tvShare = tvShare;
    this.tvTopTitle = tvTopTitle;
  }

  @NonNull
  public static FragmentIcloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIcloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root provides layout params, and attachToRoot true also adds the inflated view to
    // root.
    return ViewDataBinding.<FragmentIcloudBinding>inflateInternal(inflater, R.layout.fragment_icloud, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIcloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIcloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, leaving placement of the returned root to the caller.
    return ViewDataBinding.<FragmentIcloudBinding>inflateInternal(inflater, R.layout.fragment_icloud, null, false, component);
  }

  public static FragmentIcloudBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIcloudBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an inflated fragment_icloud layout.
    return (FragmentIcloudBinding)bind(component, view, R.layout.fragment_icloud);
  }
}
