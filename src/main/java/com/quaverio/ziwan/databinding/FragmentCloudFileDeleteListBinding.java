/*
 * Gives typed access to the confirm button, select-all check box, bottom LinearLayout and
 * RecyclerView of the fragment_cloud_file_delete_list layout, with static factories that inflate
 * that layout or attach to a view already inflated from it. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to those that take one, which call
 * ViewDataBinding with this layout's id. Views reach the fields only through the protected
 * constructor, which a concrete subclass calls after locating them.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;

public abstract class FragmentCloudFileDeleteListBinding extends ViewDataBinding {

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final CheckBox cbAllChecked;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final RecyclerView rvUserFile;

    /**
     * All four fields are final, so the views set here stay fixed for the life of the binding.
     */
    protected FragmentCloudFileDeleteListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button btnConfirm, CheckBox cbAllChecked, LinearLayout llBottom,
        RecyclerView rvUserFile) {
      super(_bindingComponent, _root, _localFieldCount);
      this.btnConfirm = btnConfirm;
      this.cbAllChecked = cbAllChecked;
      this.llBottom = llBottom;
      this.rvUserFile = rvUserFile;
    }

  @NonNull
  public static FragmentCloudFileDeleteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudFileDeleteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentCloudFileDeleteListBinding>inflateInternal(inflater, R.layout.fragment_cloud_file_delete_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudFileDeleteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudFileDeleteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left unattached.
    return ViewDataBinding.<FragmentCloudFileDeleteListBinding>inflateInternal(inflater, R.layout.fragment_cloud_file_delete_list, null, false, component);
  }

  public static FragmentCloudFileDeleteListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudFileDeleteListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding created for this layout id being of this type.
    return (FragmentCloudFileDeleteListBinding)bind(component, view, R.layout.fragment_cloud_file_delete_list);
  }
}
