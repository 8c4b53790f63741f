/*
 * Fills the fields of FragmentPromoteCheckInBinding from an inflated fragment_promote_check_in
 * view, and keeps the dirty-flag state that the base class uses to decide when to rebind. A static
 * table maps each view id to a slot. mapBindings fills an array by walking the root, and the
 * constructor casts each slot into the matching superclass field. The layout declares no variables
 * or expressions, so a rebind only clears the flag.
 */
package com.quaverio.ziwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;

public class FragmentPromoteCheckInBindingImpl extends FragmentPromoteCheckInBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customTopBar, 1);
        sViewsWithIds.put(R.id.radioGroup, 2);
        sViewsWithIds.put(R.id.rbtn_wecaht, 3);
        sViewsWithIds.put(R.id.rbtn_man, 4);
        sViewsWithIds.put(R.id.et_name, 5);
        sViewsWithIds.put(R.id.et_idcard, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
        sViewsWithIds.put(R.id.et_bank, 8);
        sViewsWithIds.put(R.id.et_bank_number, 9);
        sViewsWithIds.put(R.id.layout_idcard, 10);
        sViewsWithIds.put(R.id.iv_upload_card_front, 11);
        sViewsWithIds.put(R.id.iv_upload_card_back, 12);
        sViewsWithIds.put(R.id.tv_tips, 13);
        sViewsWithIds.put(R.id.btn_auth, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPromoteCheckInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example of the lookup: R.id.et_name maps to 5, so bindings[5] becomes etName, which is
        // the sixth view argument of the superclass constructor. Slot numbers and argument
        // positions are unrelated.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPromoteCheckInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rbtn_wecaht holds slot 3 and rbtn_man slot 4, yet rbtnMan is passed first, so the slot,
        // not the argument position, decides which RadioButton each field gets.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (com.quaverio.ziwan.app.widget.CustomTopBar) bindings[1]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then attaches this binding to the root
        // so a later lookup from that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has set all bits; invalidateAll replaces them with 0x1 and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings zeroes the flags.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
