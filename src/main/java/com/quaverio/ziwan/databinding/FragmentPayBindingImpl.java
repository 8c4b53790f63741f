/*
 * Wraps an inflated fragment_pay view tree. mapBindings fills twelve slots: the root LinearLayout
 * in slot 0 and eleven id'd views after it. The constructor casts each slot into the superclass
 * fields, including the payment RadioGroup, its three RadioButtons and the payment RecyclerView.
 * The only state is a dirty-flag word guarded by this object's lock. It is set by invalidateAll,
 * cleared by executeBindings after requestRebind, and tested by hasPendingBindings.
 */
package com.quaverio.ziwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaverio.ziwan.R;

/**
 * Binds R.layout.fragment_pay. The layout has no binding expressions, so a rebind only clears
 * the pending flag.
 */
public class FragmentPayBindingImpl extends FragmentPayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout maps no included layouts; every view comes from sViewsWithIds or
        // is the root.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customTopBar, 1);
        sViewsWithIds.put(R.id.item_actual_payment, 2);
        sViewsWithIds.put(R.id.item_payNotice, 3);
        // rg_pay takes slot 4 and its three buttons take slots 5 to 7. The highest slot, 11 for
        // btn_pay, fixes the array size at 12 below.
        sViewsWithIds.put(R.id.rg_pay, 4);
        sViewsWithIds.put(R.id.rb_alipay, 5);
        sViewsWithIds.put(R.id.rb_balance, 6);
        sViewsWithIds.put(R.id.rb_wechat, 7);
        sViewsWithIds.put(R.id.tv_protocal, 8);
        sViewsWithIds.put(R.id.tv_total_amount, 9);
        sViewsWithIds.put(R.id.rv_payInfo, 10);
        sViewsWithIds.put(R.id.btn_pay, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set, so hasPendingBindings is already true while the constructor runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the view type in each slot. bindings[11] is the Button and is passed
        // first because the superclass takes its views in its own parameter order. Local field
        // count 0: nothing observable is tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (com.quaverio.ziwan.app.widget.CustomTopBar) bindings[1]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[2]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag left on the root from mapping, so setRootTag can attach this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single bit 0x1 is enough because the layout has nothing to compare.
                // requestRebind then schedules executeBindings.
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
            // Returns true for any id without keeping the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is no case to match, so every change reports false.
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
