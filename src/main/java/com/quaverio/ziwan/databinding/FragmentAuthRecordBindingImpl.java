/*
 * Concrete binding for fragment_auth_record with no variables and no observed fields. Construction
 * collects the layout's views into an array, hands the three named ones to the superclass, then
 * marks the binding dirty and asks for a rebind. mDirtyFlags is the only mutable state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under the
 * instance lock.
 */
package com.quaverio.ziwan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

@SuppressWarnings("unused")
public class FragmentAuthRecordBindingImpl extends FragmentAuthRecordBinding
{
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to a slot in the bindings array. Slot 0 holds the root, so the three ids
     * take slots 1 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.customTopBar, 1);
        FragmentAuthRecordBindingImpl.sViewsWithIds.put(R.id.magic_indicator, 2);
        FragmentAuthRecordBindingImpl.sViewsWithIds.put(R.id.view_pager, 3);
    }
    
    public FragmentAuthRecordBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Array size 4 is the root slot plus three mapped ids, so it reaches index 3, the highest
        // slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, FragmentAuthRecordBindingImpl.sIncludes, FragmentAuthRecordBindingImpl.sViewsWithIds));
    }
    
    private FragmentAuthRecordBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Casts follow the static slots: 1 top bar, 2 indicator, 3 pager. A local field count of 0
        // means nothing is observed.
        super(bindingComponent, root, 0, (CustomTopBar)bindings[1], (MagicIndicator)bindings[2], (ViewPager2)bindings[3]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (LinearLayout)bindings[0]).setTag(null);
        // Keeps this binding on the root view for later lookups; the root's plain tag is cleared
        // on the line before.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // The lock orders this write against the clear in executeBindings; requestRebind runs
        // after the lock is released.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for every id and stores nothing; executeBindings reads no variables.
        return true;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        // Only clears the flags, since no view is written here.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
