/*
 * Binds the cloud file layout's inflated views into the seventeen fields of its abstract parent,
 * for a layout with no bound expressions. mapBindings walks the tree from root into an
 * eighteen-slot array, using sViewsWithIds to put each listed id's view in its slot. The private
 * constructor casts those slots into the parent's fields and the root ConstraintLayout into
 * mboundView0. A single dirty flag, read and written under synchronized(this), is set by
 * invalidateAll and cleared by executeBindings.
 */
package com.quaverio.ziwan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaverio.ziwan.R;

public class FragmentIcloudBindingImpl extends FragmentIcloudBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the casts in the private constructor; for example,
        // btn_upload lands in slot 17 and is cast as the ImageButton passed first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bg, 1);
        sViewsWithIds.put(R.id.rl_topBar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_title, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.tv_top_title, 6);
        sViewsWithIds.put(R.id.iv_transfer, 7);
        sViewsWithIds.put(R.id.tv_allSelect, 8);
        sViewsWithIds.put(R.id.searchView, 9);
        sViewsWithIds.put(R.id.swipeRefresh, 10);
        sViewsWithIds.put(R.id.rv_userFile, 11);
        sViewsWithIds.put(R.id.ll_bottom_menu, 12);
        sViewsWithIds.put(R.id.tv_download, 13);
        sViewsWithIds.put(R.id.tv_share, 14);
        sViewsWithIds.put(R.id.tv_rename, 15);
        sViewsWithIds.put(R.id.tv_delete, 16);
        sViewsWithIds.put(R.id.btn_upload, 17);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * All bits are set, so the binding stays pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public FragmentIcloudBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: slot 0 for the root plus one for each of the seventeen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentIcloudBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is watched; the arguments follow the
        // parent's parameter order, so the slot numbers jump around, as in 17, 3, 5, 4.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[17]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[12]
            , (RelativeLayout) bindings[2]
            , (RecyclerView) bindings[11]
            , (SearchView) bindings[9]
            , (SwipeRefreshLayout) bindings[10]
            , (View) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the root carried from inflation before this binding is attached to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag set so the scheduled pass runs at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so nothing is stored and every id gets true back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observed fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so clearing the flag ends the pass and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
