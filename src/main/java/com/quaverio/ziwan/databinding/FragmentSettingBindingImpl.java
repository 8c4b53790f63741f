/*
 * Turns an inflated fragment_setting tree into a FragmentSettingBinding. The static table gives
 * the top bar slot 1 and the eight setting rows slots 2 to 9, mapBindings collects them with the
 * root LinearLayout at slot 0, and the constructor forwards them to the base class. Its one piece
 * of state, mDirtyFlags, is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, all under the binding's own lock. With no variables or observed fields, a
 * rebind does nothing more.
 */
package com.quaverio.ziwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaverio.ziwan.R;

/**
 * This layout has no binding expressions, so a rebind only clears the pending flag.
 */
public class FragmentSettingBindingImpl extends FragmentSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customTopBar, 1);
        sViewsWithIds.put(R.id.item_push_messages, 2);
        sViewsWithIds.put(R.id.item_personalized_recommendations, 3);
        sViewsWithIds.put(R.id.item_clear_cache, 4);
        sViewsWithIds.put(R.id.item_clear_package, 5);
        sViewsWithIds.put(R.id.item_update, 6);
        sViewsWithIds.put(R.id.item_about_us, 7);
        sViewsWithIds.put(R.id.item_restart_app, 8);
        sViewsWithIds.put(R.id.item_logout, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: nine id'd views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so the slot numbers jump. itemAboutUs
        // takes slot 7 and itemClearCache takes slot 4, matching where their ids were put in
        // sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.quaverio.ziwan.app.widget.CustomTopBar) bindings[1]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[7]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[4]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[5]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[9]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[3]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[2]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[8]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind asks the runtime to run executeBindings later rather than at once, and it
        // is called outside the lock.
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
            // This layout declares no variables, so nothing is stored and true comes back for
            // every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
