/*
 * Exposes the views of the custom_top_bar layout as public final fields, with no bindable
 * variables: back and right icons, a title, a function text, a background container and a plain
 * view. The inflate and bind overloads that take no component fill in the default binding
 * component. They then delegate to ViewDataBinding, which builds the concrete subclass for
 * R.layout.custom_top_bar.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;

public abstract class CustomTopBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final ConstraintLayout topBg;

    @NonNull
    public final TextView topTitle;

    @NonNull
    public final TextView tvFunc;

    @NonNull
    public final View view;

    /**
     * All six references are assigned before the constructor returns and are final, so they can be
     * used right after inflate or bind returns.
     */
    protected CustomTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBack, ImageView ivRight, ConstraintLayout topBg, TextView topTitle,
        TextView tvFunc, View view) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivBack = ivBack;
      this.ivRight = ivRight;
      this.topBg = topBg;
      this.topTitle = topTitle;
      this.tvFunc = tvFunc;
      this.view = view;
    }

    @NonNull
    public static CustomTopBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomTopBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Every inflate-into-parent call ends here, and the three-argument overload reaches it by
      // passing the default component.
      return ViewDataBinding.<CustomTopBarBinding>inflateInternal(inflater, R.layout.custom_top_bar, root, attachToRoot, component);
    }

    @NonNull
    public static CustomTopBarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomTopBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // No parent and no attach, so the caller adds getRoot() to a view hierarchy itself.
      return ViewDataBinding.<CustomTopBarBinding>inflateInternal(inflater, R.layout.custom_top_bar, null, false, component);
    }

    public static CustomTopBarBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomTopBarBinding bind(@NonNull View view, @Nullable Object component) {
      // The view must be the root of a custom_top_bar layout for this cast to hold.
      return (CustomTopBarBinding)bind(component, view, R.layout.custom_top_bar);
    }
}
