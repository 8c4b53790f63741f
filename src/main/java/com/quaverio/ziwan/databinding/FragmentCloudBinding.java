/*
 * Gives typed access to ten views of the fragment_cloud layout. There is a top bar, a tab
 * indicator, a pager and a delete image, plus an upload strip made of a background view, count,
 * name and percent text views, a progress bar and an upload label. The component-less inflate and
 * bind overloads take the default binding component and delegate to the forms that name
 * fragment_cloud.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

@SuppressWarnings("unused")
public abstract class FragmentCloudBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Four parameters are TextViews, so only their position keeps them apart. For example, swapping
   * tvNum and tvName compiles but puts each field on the other view.
   */
  protected FragmentCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bg, CustomTopBar customTopBar, ImageView ivDelete, MagicIndicator magicIndicator,
      ProgressBar progressBar, TextView tvName, TextView tvNum, TextView tvPercent,
      TextView tvUpload, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.customTopBar = customTopBar;
    this.ivDelete = ivDelete;
    this.magicIndicator = magicIndicator;
    this.progressBar = progressBar;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPercent = tvPercent;
    this.tvUpload = tvUpload;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_cloud and returns the binding the runtime maps to that
    // layout.
    return ViewDataBinding.<FragmentCloudBinding>inflateInternal(inflater, R.layout.fragment_cloud, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is used and no parent is given.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated tree returns detached from any parent.
    return ViewDataBinding.<FragmentCloudBinding>inflateInternal(inflater, R.layout.fragment_cloud, null, false, component);
  }

  public static FragmentCloudBinding bind(@NonNull View view) {
    // Wraps a view tree that was inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding, so view should be the root of a fragment_cloud tree.
    return (FragmentCloudBinding)bind(component, view, R.layout.fragment_cloud);
  }
}
