/*
 * Gives typed access to the views of the about-us fragment layout: a top bar widget and five text
 * views. The views cover name, version, disclaimer and two agreement links. Factory methods
 * inflate R.layout.fragment_about_us or bind an existing view. The overloads without a component
 * pass the default component to the overloads that take one, which call into ViewDataBinding.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;

public abstract class FragmentAboutUsBinding extends ViewDataBinding {
    /**
     * The top bar is held as the CustomTopBar widget itself, so its inner views are reached
     * through that widget rather than through a nested binding.
     */
    @NonNull
    public final CustomTopBar customTopBar;

    @NonNull
    public final TextView tvDisclaimer;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrivacy;

    /**
     * Keeps the layout's own spelling of this id, so renaming it here would not match the layout.
     */
    @NonNull
    public final TextView tvProtocal;

    @NonNull
    public final TextView tvVersion;

    /**
     * All six views are assigned once here and never change, so callers can use them as soon as
     * inflate or bind returns.
     */
    protected FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomTopBar customTopBar, TextView tvDisclaimer, TextView tvName, TextView tvPrivacy,
        TextView tvProtocal, TextView tvVersion) {
      super(_bindingComponent, _root, _localFieldCount);
      this.customTopBar = customTopBar;
      this.tvDisclaimer = tvDisclaimer;
      this.tvName = tvName;
      this.tvPrivacy = tvPrivacy;
      this.tvProtocal = tvProtocal;
      this.tvVersion = tvVersion;
    }

    @NonNull
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Inflates into root and attaches only when attachToRoot is true; otherwise root only
      // supplies layout params.
      return ViewDataBinding.<FragmentAboutUsBinding>inflateInternal(inflater, R.layout.fragment_about_us, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // No parent is used, so the fragment must return or attach getRoot() itself.
      return ViewDataBinding.<FragmentAboutUsBinding>inflateInternal(inflater, R.layout.fragment_about_us, null, false, component);
    }

    public static FragmentAboutUsBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
      // Valid only for a view whose layout is fragment_about_us; any other view breaks the cast.
      return (FragmentAboutUsBinding)bind(component, view, R.layout.fragment_about_us);
    }
}
