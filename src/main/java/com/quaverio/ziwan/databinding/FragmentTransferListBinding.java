/*
 * Gives typed, non-null references to the seven views of the fragment_transfer_list layout, and
 * static ways to get them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id. Both bind overloads wrap a view that is already inflated, using the same id.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The view
 * fields are set once, by the protected constructor, which a concrete subclass calls with views it
 * has already found in the inflated tree.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quaverio.ziwan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentTransferListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topBg;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views that the subclass has already resolved. _localFieldCount tells the base class
   * how many observable fields it tracks; FragmentTransferListBindingImpl passes 0.
   */
  protected FragmentTransferListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, MagicIndicator magicIndicator, Toolbar toolbar, FrameLayout topBg,
      TextView topTitle, TextView tvAllSelect, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.magicIndicator = magicIndicator;
    this.toolbar = toolbar;
    this.topBg = topBg;
    this.topTitle = topTitle;
    this.tvAllSelect = tvAllSelect;
    this.viewPager = viewPager;
  }

  /**
   * Delegates with the default component, so callers that never set one get the same result as the
   * four-argument form.
   */
  @NonNull
  public static FragmentTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout params for the inflated root, and with attachToRoot
    // true the tree is also added to it.
    return ViewDataBinding.<FragmentTransferListBinding>inflateInternal(inflater, R.layout.fragment_transfer_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the returned root is detached and has no
    // parent layout params.
    return ViewDataBinding.<FragmentTransferListBinding>inflateInternal(inflater, R.layout.fragment_transfer_list, null, false, component);
  }

  public static FragmentTransferListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferListBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from fragment_transfer_list and casts it to
    // this type.
    return (FragmentTransferListBinding)bind(component, view, R.layout.fragment_transfer_list);
  }
}
