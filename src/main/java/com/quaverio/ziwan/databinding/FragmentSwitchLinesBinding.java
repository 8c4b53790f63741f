/*
 * Exposes the switch-lines fragment's top bar, the radio group and its four radio buttons, plus
 * static inflate and bind methods for fragment_switch_lines. The overloads without a component
 * fetch DataBindingUtil's default and delegate to the deprecated ones. Those give the layout id to
 * the data binding runtime and cast what it returns. The runtime-built subclass supplies every
 * view to the protected constructor, so the final fields are set exactly once.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;

/**
 * Holds the id'd views of R.layout.fragment_switch_lines. Each field is set once in the constructor.
 */
public abstract class FragmentSwitchLinesBinding extends ViewDataBinding {
  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final RadioButton rbDefault;

  @NonNull
  public final RadioButton rbLineOne;

  @NonNull
  public final RadioButton rbLineThree;

  @NonNull
  public final RadioButton rbLineTwo;

  @NonNull
  public final RadioGroup rgLines;

  protected FragmentSwitchLinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTopBar customTopBar, RadioButton rbDefault, RadioButton rbLineOne,
      RadioButton rbLineThree, RadioButton rbLineTwo, RadioGroup rgLines) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTopBar = customTopBar;
    this.rbDefault = rbDefault;
    this.rbLineOne = rbLineOne;
    this.rbLineThree = rbLineThree;
    this.rbLineTwo = rbLineTwo;
    this.rgLines = rgLines;
  }

  @NonNull
  public static FragmentSwitchLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to LayoutInflater unchanged; passing true adds the new view to
    // root.
    return ViewDataBinding.<FragmentSwitchLinesBinding>inflateInternal(inflater, R.layout.fragment_switch_lines, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSwitchLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout_* attributes are not applied.
    return ViewDataBinding.<FragmentSwitchLinesBinding>inflateInternal(inflater, R.layout.fragment_switch_lines, null, false, component);
  }

  public static FragmentSwitchLinesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSwitchLinesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_switch_lines for the cast to hold.
    return (FragmentSwitchLinesBinding)bind(component, view, R.layout.fragment_switch_lines);
  }
}
