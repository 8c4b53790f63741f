/*
 * Concrete binding for fragment_transfer_manage. A static id-to-slot table lets the public
 * constructor collect the root and nine views into a ten-slot array. The private constructor then
 * casts each slot into the matching superclass field. No expression or variable is bound, so the
 * dirty-flag methods only track whether a rebind has been requested: invalidateAll sets the flag
 * and requests one, executeBindings clears it, and hasPendingBindings tests it.
 */
package com.quaverio.ziwan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;

public class FragmentTransferManageBindingImpl extends FragmentTransferManageBinding {

    /**
     * Null because this layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 is the root LinearLayout, and these nine ids take slots 1 to 9 in the order listed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.item_select, 2);
        sViewsWithIds.put(R.id.et_account, 3);
        sViewsWithIds.put(R.id.iv_note, 4);
        sViewsWithIds.put(R.id.et_safe_password, 5);
        sViewsWithIds.put(R.id.cb_protocal, 6);
        sViewsWithIds.put(R.id.tv_protocal, 7);
        sViewsWithIds.put(R.id.tv_transfer_explanation, 8);
        sViewsWithIds.put(R.id.btn_transfer, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentTransferManageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTransferManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // btnTransfer is first but comes from bindings[9], because R.id.btn_transfer maps to 9.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.CheckBox) bindings[6]
            , (com.quaverio.ziwan.app.widget.ClearEditText) bindings[3]
            , (com.quaverio.ziwan.app.widget.ClearEditText) bindings[5]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.quaverio.ziwan.app.widget.CustomTopBar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root, so bind on the
        // same view returns this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the binding's own monitor, the same lock hasPendingBindings and
        // executeBindings use.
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
        // Accepts any id and keeps nothing, because the binding declares no variables to assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag to 0; no view is updated because nothing is bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
