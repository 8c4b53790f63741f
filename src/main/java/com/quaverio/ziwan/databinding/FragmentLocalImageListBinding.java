/*
 * Supplies typed references to the confirm button, bottom card and list of the
 * fragment_local_image_list layout. Instances are created either by inflating that layout through
 * an inflate overload or by wrapping an already inflated view through a bind overload. The shorter
 * overloads fill in DataBindingUtil's default component and forward to deprecated overloads that
 * take one explicitly. The fields are set once by the protected constructor, which a concrete
 * subclass calls after it has found the views.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;

public abstract class FragmentLocalImageListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CardView llBottom;

  @NonNull
  public final RecyclerView rvUserFile;

  /**
   * Stores the views the concrete subclass located; the references stay the same for the binding's
   * lifetime.
   */
  protected FragmentLocalImageListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, CardView llBottom, RecyclerView rvUserFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.llBottom = llBottom;
    this.rvUserFile = rvUserFile;
  }

  @NonNull
  public static FragmentLocalImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component, which is null if none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocalImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the new tree is inserted into root or only measured against
    // its layout parameters.
    return ViewDataBinding.<FragmentLocalImageListBinding>inflateInternal(inflater, R.layout.fragment_local_image_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocalImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocalImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the caller must add the returned root view to a container.
    return ViewDataBinding.<FragmentLocalImageListBinding>inflateInternal(inflater, R.layout.fragment_local_image_list, null, false, component);
  }

  public static FragmentLocalImageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocalImageListBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for views inflated from fragment_local_image_list, because the result is cast to
    // this type.
    return (FragmentLocalImageListBinding)bind(component, view, R.layout.fragment_local_image_list);
  }
}
