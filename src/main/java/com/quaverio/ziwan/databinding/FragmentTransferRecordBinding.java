/*
 * Holds typed, non-null references to the three views of the fragment_transfer_record layout: a
 * CustomTopBar, a MagicIndicator and a ViewPager2. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal with R.layout.fragment_transfer_record. The bind overloads wrap
 * a view already inflated from it. Forms without a component use
 * DataBindingUtil.getDefaultComponent(). The fields are final and set only by the protected
 * constructor, which FragmentTransferRecordBindingImpl calls with views taken from its slot array.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentTransferRecordBinding extends ViewDataBinding {
  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * FragmentTransferRecordBindingImpl passes 0 for _localFieldCount and the three views cast from
   * slots 1 to 3.
   */
  protected FragmentTransferRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTopBar customTopBar, MagicIndicator magicIndicator,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTopBar = customTopBar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  /**
   * Fills in the default component and defers to the four-argument inflate.
   */
  @NonNull
  public static FragmentTransferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is not null it supplies layout params, and with attachToRoot true the tree is also
    // added to it.
    return ViewDataBinding.<FragmentTransferRecordBinding>inflateInternal(inflater, R.layout.fragment_transfer_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<FragmentTransferRecordBinding>inflateInternal(inflater, R.layout.fragment_transfer_record, null, false, component);
  }

  public static FragmentTransferRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds or finds the binding for a view of fragment_transfer_record and casts it to this
    // type.
    return (FragmentTransferRecordBinding)bind(component, view, R.layout.fragment_transfer_record);
  }
}
