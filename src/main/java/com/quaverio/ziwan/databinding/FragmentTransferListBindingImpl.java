/*
 * Concrete binding for fragment_transfer_list. The static table gives each of the seven id'd views
 * a slot number. The public constructor walks the root view to fill an eight-slot array, and the
 * private constructor casts each slot into its field. The layout binds no expressions, so
 * mDirtyFlags only records whether a pass is pending: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.quaverio.ziwan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;

public class FragmentTransferListBindingImpl extends FragmentTransferListBinding {

    /**
     * Null because this layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root
     * LinearLayout, so the ids take slots 1 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bg, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.top_title, 4);
        sViewsWithIds.put(R.id.tv_allSelect, 5);
        sViewsWithIds.put(R.id.magic_indicator, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentTransferListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTransferListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since no observable field is watched. Each cast reads
        // the slot fixed in the static table; for example, R.id.iv_close is slot 3, so bindings[3]
        // becomes ivClose.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag attaches this binding to the root view, so a
        // later bind on the same view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows mDirtyFlags from its all-ones start value to 1 and schedules the first pass,
        // which updates no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only touched under this object's lock, so a flag set here is not lost to
        // executeBindings clearing it at the same time.
        synchronized(this) {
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
        // Stores nothing and reports true for any id, because this binding declares no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with a local field count of 0 there is no field change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing to 0 is the whole pass. After it, hasPendingBindings returns false until
        // invalidateAll sets 1 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
