/*
 * Holds typed references to the views of the welcome screen layout, plus the click-handler
 * variable that layout binds. Static factories either inflate R.layout.activity_welcome or attach
 * to a view that is already inflated. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. A subclass supplies
 * setClick, which stores the handler that getClick reads back.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.ui.activity.WelcomeActivity;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout welcomeBaseview;

    @NonNull
    public final ImageView welcomeImage;

    @NonNull
    public final TextView welcomeJoin;

    @Bindable
    protected WelcomeActivity.ProxyClick mClick;

    /**
     * The view arguments arrive already resolved from the inflated hierarchy, and _localFieldCount
     * is passed straight to ViewDataBinding as the number of observables the subclass watches.
     */
    protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout welcomeBaseview, ImageView welcomeImage, TextView welcomeJoin) {
      super(_bindingComponent, _root, _localFieldCount);
      this.welcomeBaseview = welcomeBaseview;
      this.welcomeImage = welcomeImage;
      this.welcomeJoin = welcomeJoin;
    }

    public abstract void setClick(@Nullable WelcomeActivity.ProxyClick click);

    @Nullable
    public WelcomeActivity.ProxyClick getClick() {
      return mClick;
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // root and attachToRoot are passed through unchanged, so when attachToRoot is false the
      // inflated view is not added to root and root only supplies layout params.
      return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // Inflates with no parent and without attaching, so the caller must place getRoot() into a
      // hierarchy itself.
      return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
    }

    public static ActivityWelcomeBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast holds only when the view is the root of an activity_welcome layout, because
      // ViewDataBinding.bind chooses the binding class from that layout id.
      return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
    }
}
