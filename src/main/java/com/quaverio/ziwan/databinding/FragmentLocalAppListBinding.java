/*
 * Gives typed access to the confirm button, bottom card, app list and search box of the
 * fragment_local_app_list layout. A new instance comes either from an inflate overload, which
 * builds the views from that layout, or from a bind overload, which wraps views already inflated.
 * Each overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component. The concrete subclass locates the four views and passes
 * them to the protected constructor, which stores them in final fields.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;

public abstract class FragmentLocalAppListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as a CardView, although the name suggests another layout type; go by the type.
   */
  @NonNull
  public final CardView llBottom;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final SearchView searchView;

  /**
   * All four references must be non-null, as their annotations state, and cannot be reassigned
   * after construction.
   */
  protected FragmentLocalAppListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, CardView llBottom, RecyclerView rvApps, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.llBottom = llBottom;
    this.rvApps = rvApps;
    this.searchView = searchView;
  }

  @NonNull
  public static FragmentLocalAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers that never registered a default component pass null through here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocalAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree becomes a child of root or only borrows its
    // layout parameters.
    return ViewDataBinding.<FragmentLocalAppListBinding>inflateInternal(inflater, R.layout.fragment_local_app_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocalAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocalAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentLocalAppListBinding>inflateInternal(inflater, R.layout.fragment_local_app_list, null, false, component);
  }

  public static FragmentLocalAppListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocalAppListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the runtime's binding for the view, cast on the assumption that it came from
    // fragment_local_app_list.
    return (FragmentLocalAppListBinding)bind(component, view, R.layout.fragment_local_app_list);
  }
}
