/*
 * Gives typed access to the top bar, ivDelete image, magic indicator and ViewPager2 of the
 * fragment_file_upload layout, with static factories that inflate the layout or attach to a view
 * already inflated from it. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the matching overload, which passes this
 * layout's id to ViewDataBinding. A concrete subclass locates the four views and supplies them to
 * the protected constructor.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentFileUploadBinding extends ViewDataBinding {

    @NonNull
    public final CustomTopBar customTopBar;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments follow alphabetical field order and are kept in final fields; _localFieldCount
     * goes to ViewDataBinding.
     */
    protected FragmentFileUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomTopBar customTopBar, ImageView ivDelete, MagicIndicator magicIndicator,
        ViewPager2 viewPager) {
      super(_bindingComponent, _root, _localFieldCount);
      this.customTopBar = customTopBar;
      this.ivDelete = ivDelete;
      this.magicIndicator = magicIndicator;
      this.viewPager = viewPager;
    }

  @NonNull
  public static FragmentFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters; the view joins root only when attachToRoot is true.
    return ViewDataBinding.<FragmentFileUploadBinding>inflateInternal(inflater, R.layout.fragment_file_upload, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view stays unattached.
    return ViewDataBinding.<FragmentFileUploadBinding>inflateInternal(inflater, R.layout.fragment_file_upload, null, false, component);
  }

  public static FragmentFileUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFileUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the binding created for this layout id being of this type.
    return (FragmentFileUploadBinding)bind(component, view, R.layout.fragment_file_upload);
  }
}
