/*
 * Gives typed access to the top bar, magic indicator and ViewPager2 of the fragment_cloud_delete
 * layout, and offers static ways to get a binding either by inflating that layout or by attaching
 * to a view already inflated from it. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one, which passes
 * this layout's id to ViewDataBinding. A concrete subclass finds the views and hands them to the
 * protected constructor.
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

public abstract class FragmentCloudDeleteBinding extends ViewDataBinding {

    @NonNull
    public final CustomTopBar customTopBar;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Called by the subclass once the views are located; _localFieldCount tells ViewDataBinding
     * how many observable fields to track.
     */
    protected FragmentCloudDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomTopBar customTopBar, MagicIndicator magicIndicator, ViewPager2 viewPager) {
      super(_bindingComponent, _root, _localFieldCount);
      this.customTopBar = customTopBar;
      this.magicIndicator = magicIndicator;
      this.viewPager = viewPager;
    }

  @NonNull
  public static FragmentCloudDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentCloudDeleteBinding>inflateInternal(inflater, R.layout.fragment_cloud_delete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view is inflated without layout parameters from a container
    // and stays detached.
    return ViewDataBinding.<FragmentCloudDeleteBinding>inflateInternal(inflater, R.layout.fragment_cloud_delete, null, false, component);
  }

  public static FragmentCloudDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the result is cast to this
    // type.
    return (FragmentCloudDeleteBinding)bind(component, view, R.layout.fragment_cloud_delete);
  }
}
