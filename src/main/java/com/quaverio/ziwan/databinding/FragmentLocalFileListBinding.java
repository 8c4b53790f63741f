/*
 * Binds the fragment_local_file_list layout to four typed fields: a confirm button, a bottom card,
 * a file list and a text view for the current path. Views are produced either by the inflate
 * overloads, which read the layout resource, or by the bind overloads, which reuse an existing
 * view. Overloads lacking a component argument supply DataBindingUtil's default component and then
 * defer to the deprecated overload that accepts one. The protected constructor is the only place
 * the fields are assigned.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;

public abstract class FragmentLocalFileListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CardView llBottom;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final TextView tvCurrentPath;

  /**
   * A concrete subclass calls this after locating the views; each field is final and must be
   * non-null.
   */
  protected FragmentLocalFileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, CardView llBottom, RecyclerView rvFiles, TextView tvCurrentPath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.llBottom = llBottom;
    this.rvFiles = rvFiles;
    this.tvCurrentPath = tvCurrentPath;
  }

  @NonNull
  public static FragmentLocalFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when the app has not registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocalFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated tree is added to root; if false, root only informs
    // layout parameters.
    return ViewDataBinding.<FragmentLocalFileListBinding>inflateInternal(inflater, R.layout.fragment_local_file_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocalFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocalFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflation without a parent yields a detached root view that the caller attaches later.
    return ViewDataBinding.<FragmentLocalFileListBinding>inflateInternal(inflater, R.layout.fragment_local_file_list, null, false, component);
  }

  public static FragmentLocalFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocalFileListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from fragment_local_file_list, or the cast does not match.
    return (FragmentLocalFileListBinding)bind(component, view, R.layout.fragment_local_file_list);
  }
}
