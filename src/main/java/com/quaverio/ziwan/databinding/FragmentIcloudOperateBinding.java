/*
 * Holds typed references to the views of the fragment_icloud_operate layout, plus the
 * CloudOperateViewModel bound to it. Callers get an instance either from an inflate method, which
 * inflates that layout, or from a bind method, which wraps a view that has already been inflated.
 * In both cases the resulting object exposes the views as final fields. The concrete subclass
 * supplies setViewModel and the logic that pushes view-model state into these views.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomPlayerView;
import com.quaverio.ziwan.app.widget.DragFloatActionButton;
import com.quaverio.ziwan.viewmodel.CloudOperateViewModel;

/**
 * Abstract because setViewModel has no body here; any instance returned by the inflate and bind
 * methods is of a concrete subclass. Each view field is final and annotated non-null, so it is
 * assigned once, in the constructor.
 */
public abstract class FragmentIcloudOperateBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBg;

  @NonNull
  public final CheckBox chkGroup;

  @NonNull
  public final CheckBox chkResolution;

  @NonNull
  public final DragFloatActionButton dragFloatActionButton;

  @NonNull
  public final EditText edtKeyboardInput;

  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final Group group3;

  @NonNull
  public final Group group4;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final ImageView ivDeviceModel;

  @NonNull
  public final ImageView ivMenuBack;

  @NonNull
  public final ImageView ivMenuBackLeft;

  @NonNull
  public final ImageView ivMenuDown;

  @NonNull
  public final ImageView ivMenuDownLeft;

  @NonNull
  public final ImageView ivMenuHome;

  @NonNull
  public final ImageView ivMenuHomeLeft;

  @NonNull
  public final ImageView ivMenuMenu;

  @NonNull
  public final ImageView ivMenuMenuLeft;

  @NonNull
  public final ImageView ivMenuUp;

  @NonNull
  public final ImageView ivMenuUpLeft;

  @NonNull
  public final ImageView ivShowMore;

  @NonNull
  public final View leftBg;

  @NonNull
  public final LinearLayout llLeftMenu;

  @NonNull
  public final LinearLayout llResolution;

  @NonNull
  public final CustomPlayerView playerview;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final RecyclerView rvDevList;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvDeviceDes;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final View viewMasks;

  /**
   * Stays null until a subclass's setViewModel stores a value. It is marked bindable so that
   * binding expressions in the layout can observe changes to it.
   */
  @Bindable
  protected CloudOperateViewModel mViewModel;

  /**
   * Receives every view already resolved and assigns each one to its field exactly once;
   * _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected FragmentIcloudOperateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBg, CheckBox chkGroup, CheckBox chkResolution,
      DragFloatActionButton dragFloatActionButton, EditText edtKeyboardInput, Group group1,
      Group group2, Group group3, Group group4, ImageView ivCameraSwitch, ImageView ivDeviceModel,
      ImageView ivMenuBack, ImageView ivMenuBackLeft, ImageView ivMenuDown,
      ImageView ivMenuDownLeft, ImageView ivMenuHome, ImageView ivMenuHomeLeft,
      ImageView ivMenuMenu, ImageView ivMenuMenuLeft, ImageView ivMenuUp, ImageView ivMenuUpLeft,
      ImageView ivShowMore, View leftBg, LinearLayout llLeftMenu, LinearLayout llResolution,
      CustomPlayerView playerview, FrameLayout previewContainer, RecyclerView rvDevList,
      RecyclerView rvMenu, SurfaceView surfaceView, TextView tvDeviceDes, TextView tvDeviceName,
      TextView tvGroup, TextView tvResolution, TextView tvSpeed, View viewMasks) {
    // Java requires the superclass constructor to run first, so the base binding is initialised
    // with the root and component before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBg = bottomBg;
    this.chkGroup = chkGroup;
    this.chkResolution = chkResolution;
    this.dragFloatActionButton = dragFloatActionButton;
    this.edtKeyboardInput = edtKeyboardInput;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.group4 = group4;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivDeviceModel = ivDeviceModel;
    this.ivMenuBack = ivMenuBack;
    this.ivMenuBackLeft = ivMenuBackLeft;
    this.ivMenuDown = ivMenuDown;
    this.ivMenuDownLeft = ivMenuDownLeft;
    this.ivMenuHome = ivMenuHome;
    this.ivMenuHomeLeft = ivMenuHomeLeft;
    this.ivMenuMenu = ivMenuMenu;
    this.ivMenuMenuLeft = ivMenuMenuLeft;
    this.ivMenuUp = ivMenuUp;
    this.ivMenuUpLeft = ivMenuUpLeft;
    this.ivShowMore = ivShowMore;
    this.leftBg = leftBg;
    this.llLeftMenu = llLeftMenu;
    this.llResolution = llResolution;
    this.playerview = playerview;
    this.previewContainer = previewContainer;
    this.rvDevList = rvDevList;
    this.rvMenu = rvMenu;
    this.surfaceView = surfaceView;
    this.tvDeviceDes = tvDeviceDes;
    this.tvDeviceName = tvDeviceName;
    this.tvGroup = tvGroup;
    this.tvResolution = tvResolution;
    this.tvSpeed = tvSpeed;
    this.viewMasks = viewMasks;
  }

  /**
   * Null is accepted and, through the field's contract, leaves the layout without a view model.
   */
  public abstract void setViewModel(@Nullable CloudOperateViewModel viewModel);

  @Nullable
  public CloudOperateViewModel getViewModel() {
    // Returns whatever setViewModel last stored, which is null on a fresh binding.
    return mViewModel;
  }

  @NonNull
  public static FragmentIcloudOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, passing DataBindingUtil's default component in place
    // of a caller-supplied one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIcloudOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_icloud_operate against root. When attachToRoot is false, root
    // only supplies layout parameters and the new view is not added to it.
    return ViewDataBinding.<FragmentIcloudOperateBinding>inflateInternal(inflater, R.layout.fragment_icloud_operate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIcloudOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent, so the root view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIcloudOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root view gets no layout parameters from a
    // container; the caller must add it to one.
    return ViewDataBinding.<FragmentIcloudOperateBinding>inflateInternal(inflater, R.layout.fragment_icloud_operate, null, false, component);
  }

  public static FragmentIcloudOperateBinding bind(@NonNull View view) {
    // Wraps an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIcloudOperateBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id through the base class and casts the result. The
    // view passed in is expected to be the root of fragment_icloud_operate so that the cast
    // matches.
    return (FragmentIcloudOperateBinding)bind(component, view, R.layout.fragment_icloud_operate);
  }
}
