/*
 * Gives typed access to eight views of the fragment_experience_card layout, including a button, a
 * header, a back image, a product RecyclerView and several text views. Static factories inflate
 * that layout or attach to a view already inflated from it. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads taking one, which pass this
 * layout's id to ViewDataBinding. A concrete subclass finds the views and hands them to the
 * protected constructor.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;

public abstract class FragmentExperienceCardBinding extends ViewDataBinding {

    @NonNull
    public final Button btnExperience;

    @NonNull
    public final FrameLayout flHeader;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvProduct;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvTotalAmount;

    @NonNull
    public final TextView tvWarning;

    @NonNull
    public final View viewTop;

    /**
     * Parameters are in alphabetical field order, so arguments must be matched by name; all eight
     * are stored in final fields.
     */
    protected FragmentExperienceCardBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button btnExperience, FrameLayout flHeader, ImageView ivBack,
        RecyclerView rvProduct, TextView tvDeviceName, TextView tvTotalAmount, TextView tvWarning,
        View viewTop) {
      super(_bindingComponent, _root, _localFieldCount);
      this.btnExperience = btnExperience;
      this.flHeader = flHeader;
      this.ivBack = ivBack;
      this.rvProduct = rvProduct;
      this.tvDeviceName = tvDeviceName;
      this.tvTotalAmount = tvTotalAmount;
      this.tvWarning = tvWarning;
      this.viewTop = viewTop;
    }

  @NonNull
  public static FragmentExperienceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExperienceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view gets root's layout parameters but is not added to root.
    return ViewDataBinding.<FragmentExperienceCardBinding>inflateInternal(inflater, R.layout.fragment_experience_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExperienceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExperienceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the view detached.
    return ViewDataBinding.<FragmentExperienceCardBinding>inflateInternal(inflater, R.layout.fragment_experience_card, null, false, component);
  }

  public static FragmentExperienceCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExperienceCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the layout id maps to into this type.
    return (FragmentExperienceCardBinding)bind(component, view, R.layout.fragment_experience_card);
  }
}
