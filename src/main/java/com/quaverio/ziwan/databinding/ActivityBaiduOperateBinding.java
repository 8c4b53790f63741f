/*
 * Holds typed references to the views of the activity_baidu_operate layout, together with the
 * StreamViewModel bound to it, so a screen can reach its controls directly. The static inflate
 * overloads build a new view tree through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap a view that has already been inflated. Every overload without a component argument passes
 * DataBindingUtil's default component to its sibling. The view references are final and set once
 * in the constructor, so the view model is the only state that can change after construction. That
 * view model is written through the abstract setViewModel, which a concrete subclass must
 * implement, and read back through getViewModel.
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

import com.baidu.armvm.api.SdkView;
import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.DragFloatActionButton;
import com.quaverio.ziwan.viewmodel.StreamViewModel;

public abstract class ActivityBaiduOperateBinding extends ViewDataBinding {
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
   * A ConstraintLayout Group shows or hides all of its referenced views together, so the four
   * groups let whole clusters of controls be toggled with one visibility call.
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

  @NonNull
  public final RecyclerView rvDevList;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * Stream view from the com.baidu.armvm.api package, exposed so callers can drive it directly.
   */
  @NonNull
  public final SdkView sdkView;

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
   * Each view parameter is copied into the field of the same name. Callers must pass the views in
   * exactly this order, because adjacent parameters of the same type, such as the ImageViews,
   * would otherwise be swapped silently.
   */
  protected ActivityBaiduOperateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBg, CheckBox chkGroup, CheckBox chkResolution,
      DragFloatActionButton dragFloatActionButton, EditText edtKeyboardInput, Group group1,
      Group group2, Group group3, Group group4, ImageView ivDeviceModel, ImageView ivMenuBack,
      ImageView ivMenuBackLeft, ImageView ivMenuDown, ImageView ivMenuDownLeft,
      ImageView ivMenuHome, ImageView ivMenuHomeLeft, ImageView ivMenuMenu, ImageView ivMenuMenuLeft,
      ImageView ivMenuUp, ImageView ivMenuUpLeft, ImageView ivShowMore, View leftBg,
      LinearLayout llLeftMenu, LinearLayout llResolution, RecyclerView rvDevList,
      RecyclerView rvMenu, SdkView sdkView, TextView tvDeviceDes, TextView tvDeviceName,
      TextView tvGroup, TextView tvResolution, TextView tvSpeed, TextView tvStreamInfo,
      View viewMasks) {
    // Java requires the super call to come first. It hands the binding component, root view and
    // local field count to ViewDataBinding before any field is assigned.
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
    this.sdkView = sdkView;
    this.tvDeviceDes = tvDeviceDes;
    this.tvDeviceName = tvDeviceName;
    this.tvGroup = tvGroup;
    this.tvResolution = tvResolution;
    this.tvSpeed = tvSpeed;
    this.tvStreamInfo = tvStreamInfo;
    this.viewMasks = viewMasks;
  }

  /**
   * Abstract, so storing the model and triggering a rebind is left to the concrete subclass.
   */
  public abstract void setViewModel(@Nullable StreamViewModel viewModel);

  @Nullable
  public StreamViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBaiduOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which saves callers from supplying one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBaiduOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root. When
    // root is non-null but attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityBaiduOperateBinding>inflateInternal(inflater, R.layout.activity_baidu_operate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaiduOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBaiduOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned tree is detached and gets no layout parameters
    // from any parent.
    return ViewDataBinding.<ActivityBaiduOperateBinding>inflateInternal(inflater, R.layout.activity_baidu_operate, null, false, component);
  }

  public static ActivityBaiduOperateBinding bind(@NonNull View view) {
    // Delegates with the default component, which makes it the usual entry point for a view the
    // activity has already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityBaiduOperateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_baidu_operate, since that
    // layout id tells ViewDataBinding which binding to create.
    return (ActivityBaiduOperateBinding)bind(component, view, R.layout.activity_baidu_operate);
  }
}
