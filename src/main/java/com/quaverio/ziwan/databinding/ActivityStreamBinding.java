/*
 * Carries typed references to the thirty-four views of R.layout.activity_stream, plus the
 * StreamViewModel the layout binds to. The factories either inflate the layout through
 * ViewDataBinding.inflateInternal or wrap an existing tree with bind. In both cases they return
 * the binding registered for that layout id, cast to this type. The model is replaced through
 * setViewModel, which is abstract here and implemented by the subclass. getViewModel only reads
 * back the stored reference.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.quaverio.ziwan.app.widget.DragFloatActionButton;
import com.quaverio.ziwan.viewmodel.StreamViewModel;

import org.webrtc.SurfaceViewRenderer;

/**
 * Holds the views of R.layout.activity_stream and the StreamViewModel they show. Each view field
 * is final and set once in the constructor. Only mViewModel changes afterwards.
 */
public abstract class ActivityStreamBinding extends ViewDataBinding {
  /**
   * leftBg, bottomBg and viewMasks are typed as plain View, so only View methods are available on
   * them without a cast.
   */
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

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call shows
   * or hides a whole set of views.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final Group group3;

  @NonNull
  public final Group group4;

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

  /**
   * A RecyclerView shows nothing until code gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView rvDevList;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * SurfaceViewRenderer is the WebRTC view that draws video frames. It must be initialized with an
   * EGL context before any frame appears, and released when no longer needed.
   */
  @NonNull
  public final SurfaceViewRenderer surfaceViewRenderer;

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
  public final TextView tvStreamInfo;

  @NonNull
  public final View viewMasks;

  @Bindable
  protected StreamViewModel mViewModel;

  /**
   * The subclass passes the arguments in alphabetical field order, casting each one from its slot.
   * _localFieldCount is the number of observable fields that subclass watches.
   */
  protected ActivityStreamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBg, CheckBox chkGroup, CheckBox chkResolution,
      DragFloatActionButton dragFloatActionButton, EditText edtKeyboardInput, Group group1,
      Group group2, Group group3, Group group4, ImageView ivDeviceModel, ImageView ivMenuBack,
      ImageView ivMenuBackLeft, ImageView ivMenuDown, ImageView ivMenuDownLeft,
      ImageView ivMenuHome, ImageView ivMenuHomeLeft, ImageView ivMenuMenu,
      ImageView ivMenuMenuLeft, ImageView ivMenuUp, ImageView ivMenuUpLeft, ImageView ivShowMore,
      View leftBg, LinearLayout llLeftMenu, LinearLayout llResolution, RecyclerView rvDevList,
      RecyclerView rvMenu, SurfaceViewRenderer surfaceViewRenderer, TextView tvDeviceDes,
      TextView tvDeviceName, TextView tvGroup, TextView tvResolution, TextView tvSpeed,
      TextView tvStreamInfo, View viewMasks) {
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
    this.rvDevList = rvDevList;
    this.rvMenu = rvMenu;
    this.surfaceViewRenderer = surfaceViewRenderer;
    this.tvDeviceDes = tvDeviceDes;
    this.tvDeviceName = tvDeviceName;
    this.tvGroup = tvGroup;
    this.tvResolution = tvResolution;
    this.tvSpeed = tvSpeed;
    this.tvStreamInfo = tvStreamInfo;
    this.viewMasks = viewMasks;
  }

  public abstract void setViewModel(@Nullable StreamViewModel viewModel);

  @Nullable
  public StreamViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStreamBinding>inflateInternal(inflater, R.layout.activity_stream, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStreamBinding>inflateInternal(inflater, R.layout.activity_stream, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_stream.
   */
  public static ActivityStreamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStreamBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding by layout id, and the cast gives back this type.
    return (ActivityStreamBinding)bind(component, view, R.layout.activity_stream);
  }
}
