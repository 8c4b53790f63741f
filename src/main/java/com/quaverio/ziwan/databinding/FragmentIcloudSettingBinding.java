/*
 * Declares the abstract binding type for the fragment_icloud_setting layout. It exposes the top
 * bar, three SwitchCompat toggles and one ItemSettingView as final public fields, and offers
 * static inflate and bind helpers. Every helper ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_icloud_setting, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;
import com.quaverio.ziwan.app.widget.ItemSettingView;

public abstract class FragmentIcloudSettingBinding extends ViewDataBinding {
    @NonNull
    public final CustomTopBar customTopBar;
    @NonNull
    public final SwitchCompat switchAudio;
    @NonNull
    public final SwitchCompat switchFullScreen;
    @NonNull
    public final ItemSettingView switchLines;
    @NonNull
    public final SwitchCompat switchSavePicture;
    /**
     * Subclasses pass in the views already found in the layout; the local field count goes
     * straight to ViewDataBinding.
     */
    protected FragmentIcloudSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomTopBar customTopBar, SwitchCompat switchAudio, SwitchCompat switchFullScreen,
        ItemSettingView switchLines, SwitchCompat switchSavePicture) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customTopBar = customTopBar;
        this.switchAudio = switchAudio;
        this.switchFullScreen = switchFullScreen;
        this.switchLines = switchLines;
        this.switchSavePicture = switchSavePicture;
    }
    /**
     * Inflates the layout and returns its binding; root and attachToRoot are handled as by
     * LayoutInflater.inflate.
     */
    @NonNull
    public static FragmentIcloudSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentIcloudSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentIcloudSettingBinding>inflateInternal(inflater, R.layout.fragment_icloud_setting, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    @NonNull
    public static FragmentIcloudSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentIcloudSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentIcloudSettingBinding>inflateInternal(inflater, R.layout.fragment_icloud_setting, null, false, component);
    }
    /**
     * Wraps an already inflated view from this layout; the result is cast to this type.
     */
    @NonNull
    public static FragmentIcloudSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentIcloudSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentIcloudSettingBinding)bind(component, view, R.layout.fragment_icloud_setting);
    }
}
