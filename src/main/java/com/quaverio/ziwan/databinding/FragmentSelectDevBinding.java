/*
 * Exposes the views of the fragment_select_dev layout as final fields: a next button, a checkbox,
 * a CustomTopBar, a search EditText, a bottom LinearLayout, a SwipeRecyclerView and a
 * SwipeRefreshLayout. Instances come from inflate, which creates the hierarchy, or from bind,
 * which wraps an existing root. Overloads without a component pass DataBindingUtil's default
 * component on. The deprecated overloads then call ViewDataBinding with
 * R.layout.fragment_select_dev.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Abstract, so only the inflate and bind factories hand out instances.
 */
public abstract class FragmentSelectDevBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbDevice;

  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The views must come from the same inflated hierarchy as _root; they are stored once and never
   * reassigned.
   */
  protected FragmentSelectDevBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, CheckBox cbDevice, CustomTopBar customTopBar, EditText etSearch,
      LinearLayout llBottom, SwipeRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.cbDevice = cbDevice;
    this.customTopBar = customTopBar;
    this.etSearch = etSearch;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentSelectDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout., root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSelectDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters; with true, the
    // inflated view is added to root.
    return ViewDataBinding.<FragmentSelectDevBinding>inflateInternal(inflater, R.layout.fragment_select_dev, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout., null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSelectDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller is responsible for adding the returned root to a
    // container.
    return ViewDataBinding.<FragmentSelectDevBinding>inflateInternal(inflater, R.layout.fragment_select_dev, null, false, component);
  }

  public static FragmentSelectDevBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSelectDevBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of a fragment_select_dev hierarchy, since this layout id decides
    // which binding type is created for it.
    return (FragmentSelectDevBinding)bind(component, view, R.layout.fragment_select_dev);
  }
}
