/*
 * Wraps an inflated fragment_redeem_success view tree. mapBindings puts the root LinearLayout in
 * slot 0 and four id'd views in slots 1 to 4, which the constructor casts into the superclass
 * fields. A single dirty-flag word, locked on this object, records whether a rebind is pending.
 * invalidateAll sets it, requestRebind leads to executeBindings clearing it, and
 * hasPendingBindings reads it.
 */
package com.quaverio.ziwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaverio.ziwan.R;

/**
 * Binds R.layout.fragment_redeem_success. The layout has no binding expressions, so a rebind only clears
 * the pending flag.
 */
public class FragmentRedeemSuccessBindingImpl extends FragmentRedeemSuccessBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run 1 to 4, one per id. With the root at 0, the mapBindings size is 5.
        sViewsWithIds.put(R.id.customTopBar, 1);
        sViewsWithIds.put(R.id.tv_des, 2);
        sViewsWithIds.put(R.id.layout_remain, 3);
        sViewsWithIds.put(R.id.btn_complete, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts at -1L so the binding reads as pending from creation until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentRedeemSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRedeemSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass parameter order: bindings[4] (btn_complete) first,
        // then slots 1, 3 and 2. Changing an id's slot means updating its cast and position here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (com.quaverio.ziwan.app.widget.CustomTopBar) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag that mapBindings consumed; setRootTag then links this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one pending bit under the lock before requestRebind, so a concurrent
                // hasPendingBindings sees it.
                mDirtyFlags = 0x1L;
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
            // Stores nothing and answers true for any id.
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
            // Zeroing the word is all a rebind does, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
}
