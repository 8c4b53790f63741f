/*
 * Binds R.layout.activity_welcome and turns the ProxyClick variable into welcomeJoin's click
 * listener. setVariable and setClick store the handler and ask for a rebind. executeBindings then
 * takes and clears the flags under the lock. When either bit is set, it wraps a non-null handler
 * in a reused OnClickListenerImpl and installs that listener, or installs null when there is no
 * handler.
 */
package com.quaverio.ziwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaverio.ziwan.R;

/**
 * Binds activity_welcome: welcomeJoin (slot 1, tag binding_1) runs click.toMain() when tapped.
 * Dirty bits: 0x1 means the click handler was replaced, 0x2 means a full invalidate.
 */
public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image needs an id entry; the root and welcomeJoin reach slots 0 and 1 through
        // their binding tags.
        sViewsWithIds.put(R.id.welcome_image, 2);
    }
    // views
    private OnClickListenerImpl mClickToMainAndroidViewViewOnClickListener;

    private long mDirtyFlags = -1L;

    public ActivityWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, welcomeJoin at 1 and the image at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the markers that were used to find these views during mapping.
        this.welcomeBaseview.setTag(null);
        this.welcomeJoin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the same id that setClick passes to notifyPropertyChanged. The cast throws
        // ClassCastException for a value of any other type.
        if (1 == variableId) {
            setClick((com.quaverio.ziwan.ui.activity.WelcomeActivity.ProxyClick) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.quaverio.ziwan.ui.activity.WelcomeActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mClick is read after the flags are cleared, so a setClick arriving later sets the bit
        // again and gets its own rebind.
        com.quaverio.ziwan.ui.activity.WelcomeActivity.ProxyClick click = mClick;
        android.view.View.OnClickListener clickToMainAndroidViewViewOnClickListener = null;

        // The 0x3 mask covers both the handler bit and the full-invalidate bit, so either one
        // refreshes the listener.
        if ((dirtyFlags & 0x3L) != 0) {

                if (click != null) {
                    // read click::toMain
                    clickToMainAndroidViewViewOnClickListener = (((mClickToMainAndroidViewViewOnClickListener == null) ? (mClickToMainAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickToMainAndroidViewViewOnClickListener).setValue(click));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.welcomeJoin.setOnClickListener(clickToMainAndroidViewViewOnClickListener);
        }
    }
    /**
     * Calls click.toMain() for android:onClick="@{() -> click.toMain()}" on welcomeJoin. setValue returns null for a
     * null handler, so clearing the variable also removes the listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quaverio.ziwan.ui.activity.WelcomeActivity.ProxyClick value;
        public OnClickListenerImpl setValue(com.quaverio.ziwan.ui.activity.WelcomeActivity.ProxyClick value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because executeBindings calls
            // setValue only with a non-null handler.
            this.value.toMain();
        }
    }
}
