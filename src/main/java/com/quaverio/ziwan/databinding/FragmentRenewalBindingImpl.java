/*
 * Wraps an inflated fragment_renewal view tree. mapBindings fills twelve slots: the root in slot 0
 * and eleven id'd views after it, which the constructor casts into the superclass fields. One
 * view-model variable can be set, either directly or through setVariable. In the dirty-flag word,
 * bit 0x1 marks that variable and bit 0x2 marks a full invalidation. Both paths end in
 * requestRebind, and executeBindings zeroes the word that hasPendingBindings tests.
 */
package com.quaverio.ziwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaverio.ziwan.R;

/**
 * Binds R.layout.fragment_renewal. The layout has no binding expressions, so a rebind only clears
 * the pending flag. The variables are kept for callers; no view reads them.
 */
public class FragmentRenewalBindingImpl extends FragmentRenewalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_header, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.tv_search, 5);
        // rv_keys and rv_devList are separate lists: slot 6 is a plain RecyclerView and slot 8 a
        // SwipeRecyclerView inside the swipeRefresh layout in slot 7.
        sViewsWithIds.put(R.id.rv_keys, 6);
        sViewsWithIds.put(R.id.swipeRefresh, 7);
        sViewsWithIds.put(R.id.rv_devList, 8);
        sViewsWithIds.put(R.id.ll_bottom, 9);
        sViewsWithIds.put(R.id.cb_all_checked, 10);
        sViewsWithIds.put(R.id.btnConfirm, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1L covers both bits, so the binding is pending from creation.
     */
    private long mDirtyFlags = -1L;

    public FragmentRenewalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentRenewalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: btnConfirm from slot 11, then the CheckBox from
        // slot 10. A cast that does not match the slot's view throws ClassCastException at
        // construction. Local field count 0: the view model is held, not observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.CheckBox) bindings[10]
            , (com.quaverio.ziwan.app.widget.ClearEditText) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the mapping tag from the root; setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2. Nothing changes as
                // a result, because executeBindings ignores which bits are set.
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
        // Only id 3 is accepted and routed to setViewModel, whose cast throws for a value of
        // another type; null passes. Any other id leaves state alone and returns false.
        if (3 == variableId) {
            setViewModel((com.quaverio.ziwan.viewmodel.RenewalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quaverio.ziwan.viewmodel.RenewalViewModel ViewModel) {
        // Stores the value in the inherited field, sets bit 0x1, notifies listeners of property 3
        // and schedules a rebind. Trace: after the first rebind the word is 0; this call makes it
        // 0x1, and hasPendingBindings stays true until executeBindings runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no id can match and the result is false.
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
