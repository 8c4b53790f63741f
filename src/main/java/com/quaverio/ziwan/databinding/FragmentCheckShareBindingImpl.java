/*
 * Concrete binding for fragment_check_share with no variables or observed fields. Construction
 * collects views into an array indexed by sViewsWithIds, hands ten of them to the superclass in
 * its parameter order, then sets the dirty flag and requests a rebind. The dirty flag is shared
 * between invalidateAll, hasPendingBindings and executeBindings, each guarded by the instance
 * lock, and executeBindings only clears it.
 */
package com.quaverio.ziwan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;

@SuppressWarnings("unused")
public class FragmentCheckShareBindingImpl extends FragmentCheckShareBinding
{
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each id to its array slot. Slot 0 is the root LinearLayout, so the ten ids fill slots 1
     * to 10 in layout order.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Nonzero means a rebind is pending; only the value 1 is ever set after construction.
     */
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.rl_topBar, 1);
        FragmentCheckShareBindingImpl.sViewsWithIds.put(R.id.iv_close, 2);
        FragmentCheckShareBindingImpl.sViewsWithIds.put(R.id.tv_top_title, 3);
        FragmentCheckShareBindingImpl.sViewsWithIds.put(R.id.iv_transfer, 4);
        FragmentCheckShareBindingImpl.sViewsWithIds.put(R.id.tv_allSelect, 5);
        FragmentCheckShareBindingImpl.sViewsWithIds.put(R.id.tv_shareperson, 6);
        FragmentCheckShareBindingImpl.sViewsWithIds.put(R.id.tv_expireTime, 7);
        FragmentCheckShareBindingImpl.sViewsWithIds.put(R.id.tv_save, 8);
        FragmentCheckShareBindingImpl.sViewsWithIds.put(R.id.rv_share_list, 9);
        FragmentCheckShareBindingImpl.sViewsWithIds.put(R.id.tv_download, 10);
    }
    
    public FragmentCheckShareBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Size 11 is one root slot plus ten mapped ids, covering index 10, the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, FragmentCheckShareBindingImpl.sIncludes, FragmentCheckShareBindingImpl.sViewsWithIds));
    }
    
    private FragmentCheckShareBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Slots are reordered to match the superclass parameters. For example, tvTopTitle is slot
        // 3 but goes last, while tvDownload is slot 10 but goes sixth.
        super(bindingComponent, root, 0, (ImageView)bindings[2], (ImageView)bindings[4], (RelativeLayout)bindings[1], (RecyclerView)bindings[9], (TextView)bindings[5], (TextView)bindings[10], (TextView)bindings[7], (TextView)bindings[8], (TextView)bindings[6], (TextView)bindings[3]);
        // All bits start set; invalidateAll below narrows this to 1.
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (LinearLayout)bindings[0]).setTag(null);
        // Stores this binding on the root view, whose plain tag was cleared on the line before.
        this.setRootTag(root);
        // Queues the first executeBindings so pending state is settled after construction.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock so a concurrent clear in executeBindings cannot interleave;
            // requestRebind runs after release.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id without storing the value; executeBindings reads no variables.
        return true;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
