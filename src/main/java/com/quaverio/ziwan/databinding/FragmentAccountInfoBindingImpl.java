/*
 * Concrete binding for the account information layout. It resolves thirteen id-bearing views and
 * the root LinearLayout through mapBindings and passes them to the base constructor in its field
 * order. The layout binds no variables and watches no observables, so a single dirty bit covers
 * all state. invalidateAll sets that bit and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.quaverio.ziwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaverio.ziwan.R;

public class FragmentAccountInfoBindingImpl extends FragmentAccountInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen ids fill slots 1 to 13, and slot 0 is the root LinearLayout, so the array size
        // passed to mapBindings is 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customTopBar, 1);
        sViewsWithIds.put(R.id.item_userId, 2);
        sViewsWithIds.put(R.id.item_phone, 3);
        sViewsWithIds.put(R.id.item_registration_time, 4);
        sViewsWithIds.put(R.id.item_third_login, 5);
        sViewsWithIds.put(R.id.item_update_password, 6);
        sViewsWithIds.put(R.id.item_account_manage, 7);
        sViewsWithIds.put(R.id.item_realname_auth, 8);
        sViewsWithIds.put(R.id.item_safe_password, 9);
        sViewsWithIds.put(R.id.item_loginOut, 10);
        sViewsWithIds.put(R.id.item_bind_wecaht, 11);
        sViewsWithIds.put(R.id.item_bind_qq, 12);
        sViewsWithIds.put(R.id.item_bind_phone, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAccountInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base class's parameter order: item_account_manage sits in
        // slot 7 but comes second, and item_bind_phone in slot 13 comes third. A new row needs
        // both a slot here and the matching position in the super call.
        super(bindingComponent, root, 0
            , (com.quaverio.ziwan.app.widget.CustomTopBar) bindings[1]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[7]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[13]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[12]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[11]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[10]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[3]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[8]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[4]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[9]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[5]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[6]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[2]
            );
        // The root is kept privately and its layout tag cleared, since no public field exposes it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty during construction so a first binding pass is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit in use, and it is set under the lock that executeBindings
                // also takes.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a requested rebind has not yet run executeBindings.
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
            // Clearing the flag is the whole pass, because nothing in this layout depends on a
            // variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
