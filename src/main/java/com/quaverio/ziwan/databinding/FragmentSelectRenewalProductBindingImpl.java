/*
 * Wraps an inflated fragment_select_renewal_product view tree. mapBindings fills six slots: the
 * root in slot 0, then a header FrameLayout, a back ImageView, two RecyclerViews and a Button. The
 * constructor casts them into the superclass fields. One view-model variable can be set through
 * setViewModel or setVariable. The dirty-flag word marks that variable with bit 0x1 and a full
 * invalidation with bit 0x2; executeBindings clears both and hasPendingBindings tests the word.
 */
package com.quaverio.ziwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaverio.ziwan.R;

/**
 * Binds R.layout.fragment_select_renewal_product. The layout has no binding expressions, so a rebind only clears
 * the pending flag. The variables are kept for callers; no view reads them.
 */
public class FragmentSelectRenewalProductBindingImpl extends FragmentSelectRenewalProductBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_header, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        // rv_device and rv_product are both RecyclerViews in slots 3 and 4; the superclass
        // receives them in that same order.
        sViewsWithIds.put(R.id.rv_device, 3);
        sViewsWithIds.put(R.id.rv_product, 4);
        sViewsWithIds.put(R.id.btn_renewal, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1L includes both bits in use, so the binding is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public FragmentSelectRenewalProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSelectRenewalProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the superclass parameter order: Button from slot 5 first, then slots 1 to 4.
        // Swapping the two RecyclerView slots would still compile and run but fill the wrong
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the word with 0x2, replacing any pending 0x1; executeBindings clears
                // the word regardless of which bits are set.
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
        // Id 3 is the only id handled; it is passed to setViewModel, where a value that is not a
        // RenewalViewModel throws ClassCastException. Other ids return false and change nothing.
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
        // Keeps the value in the inherited field, marks bit 0x1, tells property listeners that id
        // 3 changed and schedules a rebind. For example, a word of 0 becomes 0x1, and
        // hasPendingBindings returns true until executeBindings zeroes it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so every call returns false.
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
