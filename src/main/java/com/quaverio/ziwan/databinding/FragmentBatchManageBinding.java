/*
 * Gives typed access to eight views of the fragment_batch_manage layout. These are a select-all
 * checkbox, a search field, a header frame, a back image, a bottom menu layout with its
 * RecyclerView, a tab indicator and a pager. Callers reach them through the final fields of the
 * binding that inflate or bind returns. The overloads without a component add the default binding
 * component and delegate to the forms that take one, which name the layout resource.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quaverio.ziwan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

@SuppressWarnings("unused")
public abstract class FragmentBatchManageBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chkAll;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView rvBottomMenu;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters run in the same order as the fields. Each has a distinct type, so a swapped pair
   * fails to compile rather than binding the wrong view. _localFieldCount is passed straight to
   * the superclass and sets how many observable fields it tracks.
   */
  protected FragmentBatchManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chkAll, EditText etSearch, FrameLayout flHeader, ImageView ivBack,
      LinearLayout llBottomMenu, MagicIndicator magicIndicator, RecyclerView rvBottomMenu,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkAll = chkAll;
    this.etSearch = etSearch;
    this.flHeader = flHeader;
    this.ivBack = ivBack;
    this.llBottomMenu = llBottomMenu;
    this.magicIndicator = magicIndicator;
    this.rvBottomMenu = rvBottomMenu;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentBatchManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only to build layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBatchManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_batch_manage and returns the binding the runtime maps to
    // that layout id.
    return ViewDataBinding.<FragmentBatchManageBinding>inflateInternal(inflater, R.layout.fragment_batch_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBatchManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the tree comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBatchManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false keeps the inflated tree out of any parent.
    return ViewDataBinding.<FragmentBatchManageBinding>inflateInternal(inflater, R.layout.fragment_batch_manage, null, false, component);
  }

  public static FragmentBatchManageBinding bind(@NonNull View view) {
    // Binds views already inflated elsewhere, for example a fragment's own root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBatchManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is built, so view should be the root of a
    // fragment_batch_manage tree.
    return (FragmentBatchManageBinding)bind(component, view, R.layout.fragment_batch_manage);
  }
}
