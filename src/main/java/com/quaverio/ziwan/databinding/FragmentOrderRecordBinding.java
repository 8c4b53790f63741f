/*
 * Holds typed references to the views of the fragment_order_record layout, and offers static
 * methods that either inflate that layout or attach to a view already inflated from it. Every
 * inflate and bind overload ends in the ViewDataBinding base class with
 * R.layout.fragment_order_record. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the ones that take it. The seven view fields are
 * final and are set once by the protected constructor, so a subclass must supply every view when
 * it calls it.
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

public abstract class FragmentOrderRecordBinding extends ViewDataBinding {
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
   * Only a subclass calls this, passing the looked-up views in this fixed order, which is
   * alphabetical by field name rather than layout order. The base call keeps the binding
   * component, the root view and the count of observable local fields.
   */
  protected FragmentOrderRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTopBar customTopBar, ClearEditText etSearch, MagicIndicator magicIndicator,
      SwipeRecyclerView rvOrder, SwipeRefreshLayout swipeRefresh, TextView tvSearch,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTopBar = customTopBar;
    this.etSearch = etSearch;
    this.magicIndicator = magicIndicator;
    this.rvOrder = rvOrder;
    this.swipeRefresh = swipeRefresh;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  /**
   * Inflates into the given parent with the default component; when attachToRoot is false, the
   * parent only supplies layout parameters and the caller adds the root view itself.
   */
  @NonNull
  public static FragmentOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderRecordBinding>inflateInternal(inflater, R.layout.fragment_order_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, by routing to the component overload below,
   * which passes null and false.
   */
  @NonNull
  public static FragmentOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderRecordBinding>inflateInternal(inflater, R.layout.fragment_order_record, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one; the cast in the component overload
   * assumes the view was inflated from fragment_order_record.
   */
  public static FragmentOrderRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOrderRecordBinding)bind(component, view, R.layout.fragment_order_record);
  }
}
