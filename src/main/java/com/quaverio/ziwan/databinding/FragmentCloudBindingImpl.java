/*
 * Concrete binding for fragment_cloud with no variables or observed fields. Construction fills an
 * array from the view ids in sViewsWithIds, passes ten entries to the superclass in its parameter
 * order, and then marks everything dirty through invalidateAll. After that the only moving part is
 * the dirty flag, which invalidateAll sets, executeBindings clears and hasPendingBindings reads,
 * each under the instance lock.
 */
package com.quaverio.ziwan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

@SuppressWarnings("unused")
public class FragmentCloudBindingImpl extends FragmentCloudBinding
{
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Id-to-slot map. Slot 0 is the root LinearLayout, so the ids take slots 1 to 10, with the top
     * bar at 1 and the pager at 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Zero means bindings are current; any other value means a rebind is pending.
     */
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.customTopBar, 1);
        FragmentCloudBindingImpl.sViewsWithIds.put(R.id.bg, 2);
        FragmentCloudBindingImpl.sViewsWithIds.put(R.id.tv_num, 3);
        FragmentCloudBindingImpl.sViewsWithIds.put(R.id.tv_name, 4);
        FragmentCloudBindingImpl.sViewsWithIds.put(R.id.progressBar, 5);
        FragmentCloudBindingImpl.sViewsWithIds.put(R.id.tv_percent, 6);
        FragmentCloudBindingImpl.sViewsWithIds.put(R.id.tv_upload, 7);
        FragmentCloudBindingImpl.sViewsWithIds.put(R.id.magic_indicator, 8);
        FragmentCloudBindingImpl.sViewsWithIds.put(R.id.iv_delete, 9);
        FragmentCloudBindingImpl.sViewsWithIds.put(R.id.view_pager, 10);
    }
    
    public FragmentCloudBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // An array size of 11 covers the root slot plus ten ids, up to index 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, FragmentCloudBindingImpl.sIncludes, FragmentCloudBindingImpl.sViewsWithIds));
    }
    
    private FragmentCloudBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Slots are reordered to match the superclass. For example, bg is slot 2 but comes first,
        // and customTopBar is slot 1 but comes second. The TextViews map name to 4, num to 3,
        // percent to 6 and upload to 7.
        super(bindingComponent, root, 0, (View)bindings[2], (CustomTopBar)bindings[1], (ImageView)bindings[9], (MagicIndicator)bindings[8], (ProgressBar)bindings[5], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[6], (TextView)bindings[7], (ViewPager2)bindings[10]);
        // Starts with all bits set until invalidateAll sets it to 1.
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (LinearLayout)bindings[0]).setTag(null);
        // Keeps this binding on the root view; the root's plain tag was cleared first.
        this.setRootTag(root);
        // Requests the first pass so hasPendingBindings turns false once executeBindings runs.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock so the rebind request does not hold it.
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has run, and again after each invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for every id and keeps nothing, as no variable is read.
        return true;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        // Clears the flag without writing any view.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
