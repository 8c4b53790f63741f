/*
 * Holds typed references to the views of the recharge-record layout: a top bar, a search field
 * with a search label, a tab indicator, a refresh container, a swipeable list and a ViewPager2. It
 * also provides static entry points that inflate that layout or wrap an existing view tree. Every
 * inflate and bind overload passes R.layout.fragment_recharge_record to ViewDataBinding and uses
 * the default binding component when none is given. No model is held here, so screen code works
 * directly through these fields.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.ClearEditText;
import com.quaverio.ziwan.app.widget.CustomTopBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentRechargeRecordBinding extends ViewDataBinding {
  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final SwipeRecyclerView rvOrder;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The subclass supplies the views already cast, in a fixed order, and each field is assigned
   * once here.
   */
  protected FragmentRechargeRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTopBar customTopBar, ClearEditText etSearch,
      MagicIndicator magicIndicator, SwipeRecyclerView rvOrder, SwipeRefreshLayout swipeRefresh,
      TextView tvSearch, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTopBar = customTopBar;
    this.etSearch = etSearch;
    this.magicIndicator = magicIndicator;
    this.rvOrder = rvOrder;
    this.swipeRefresh = swipeRefresh;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so the caller need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the returned root view is
    // left unattached.
    return ViewDataBinding.<FragmentRechargeRecordBinding>inflateInternal(inflater, R.layout.fragment_recharge_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving placement of the root view to the caller.
    return ViewDataBinding.<FragmentRechargeRecordBinding>inflateInternal(inflater, R.layout.fragment_recharge_record, null, false, component);
  }

  public static FragmentRechargeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRechargeRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of fragment_recharge_record, because the lookup is keyed
    // by that layout id.
    return (FragmentRechargeRecordBinding)bind(component, view, R.layout.fragment_recharge_record);
  }
}
