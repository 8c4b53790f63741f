/*
 * Gives typed access to the three views of the fragment_select_dev_model layout: a next button, a
 * CustomTopBar and a RecyclerView. Instances come from inflate, which builds the hierarchy, or
 * from bind, which wraps an already inflated root. Overloads without a component first fetch
 * DataBindingUtil's default component. All paths reach ViewDataBinding with
 * R.layout.fragment_select_dev_model.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;

/**
 * Abstract; callers get an instance from the factories, not a constructor.
 */
public abstract class FragmentSelectDevModelBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final RecyclerView rvPhoneModel;

  /**
   * Stores the three views after the superclass records the root; the final fields are never
   * reassigned.
   */
  protected FragmentSelectDevModelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, CustomTopBar customTopBar, RecyclerView rvPhoneModel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.customTopBar = customTopBar;
    this.rvPhoneModel = rvPhoneModel;
  }

  @NonNull
  public static FragmentSelectDevModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout., root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSelectDevModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: attach adds the view to root, otherwise
    // root only lends layout parameters.
    return ViewDataBinding.<FragmentSelectDevModelBinding>inflateInternal(inflater, R.layout.fragment_select_dev_model, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectDevModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout., null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSelectDevModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached hierarchy; the caller must add its root view to a parent.
    return ViewDataBinding.<FragmentSelectDevModelBinding>inflateInternal(inflater, R.layout.fragment_select_dev_model, null, false, component);
  }

  public static FragmentSelectDevModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSelectDevModelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_select_dev_model hierarchy, since this layout id
    // decides which binding is built for it.
    return (FragmentSelectDevModelBinding)bind(component, view, R.layout.fragment_select_dev_model);
  }
}
