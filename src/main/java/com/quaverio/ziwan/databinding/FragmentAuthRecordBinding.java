/*
 * Gives typed access to the three views of the fragment_auth_record layout: a top bar, a tab
 * indicator and a pager. The inflate and bind overloads without a component fill in the default
 * binding component and pass it to the forms that take one. Only those component-taking forms name
 * the layout resource.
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

@SuppressWarnings("unused")
public abstract class FragmentAuthRecordBinding extends ViewDataBinding {
  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Subclasses pass in views already found in the inflated tree. The fields are final, so each
   * reference stays fixed for the life of the binding.
   */
  protected FragmentAuthRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTopBar customTopBar, MagicIndicator magicIndicator, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTopBar = customTopBar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentAuthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_auth_record and returns the binding the runtime maps to
    // that layout, so the object is a concrete subclass.
    return ViewDataBinding.<FragmentAuthRecordBinding>inflateInternal(inflater, R.layout.fragment_auth_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated tree detached.
    return ViewDataBinding.<FragmentAuthRecordBinding>inflateInternal(inflater, R.layout.fragment_auth_record, null, false, component);
  }

  public static FragmentAuthRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding to build, so view should be the root of a
    // fragment_auth_record tree.
    return (FragmentAuthRecordBinding)bind(component, view, R.layout.fragment_auth_record);
  }
}
