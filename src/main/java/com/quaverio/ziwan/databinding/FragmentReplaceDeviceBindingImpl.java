/*
 * Binds the replace-device layout. It keeps one text expression current: the root's unnamed
 * TextView shows the model's totalAmount, formatted with R.string.total_money. A new view model, a
 * change to totalAmount or invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes the flags under the lock, re-reads the model and updates its observer
 * on totalAmount. The view model must therefore go through setViewModel or setVariable, so that
 * the text follows it.
 */
package com.quaverio.ziwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaverio.ziwan.R;

public class FragmentReplaceDeviceBindingImpl extends FragmentReplaceDeviceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is left out of this map because the TextView holding the total has no id.
        // mapBindings finds that view through its binding tag instead. The count of 7 is the
        // highest slot, 6, plus one.
        sViewsWithIds.put(R.id.fl_header, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.rv_device, 4);
        sViewsWithIds.put(R.id.rv_area, 5);
        sViewsWithIds.put(R.id.btn_replace_device, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This is the TextView in slot 1 that displays the formatted total. It is not exposed as a
     * public field.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * The bits are 0x1 for totalAmount changed, 0x2 for the view model replaced and 0x4 for
     * invalidateAll. The initial -1 sets every bit until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentReplaceDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentReplaceDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, slot 0, for viewModel.totalAmount. Each cast
        // takes its slot from sViewsWithIds, so rvArea is slot 5 and rvDevice is slot 4.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 forces executeBindings to recompute, since 0x4 & 0x7 is not zero.
                mDirtyFlags = 0x4L;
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
        // 3 is the variable id of viewModel
        if (3 == variableId) {
            // The cast fails with a ClassCastException if variable is not a
            // ReplaceDeviceViewModel. A null value passes the cast and clears the model.
            setViewModel((com.quaverio.ziwan.viewmodel.ReplaceDeviceViewModel) variable);
        }
        else {
            // Any id other than 3 is rejected with false, and the binding is left unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quaverio.ziwan.viewmodel.ReplaceDeviceViewModel ReplaceDeviceViewModel) {
        this.mViewModel = ReplaceDeviceViewModel;
        synchronized(this) {
            // Bit 0x2 marks the model as replaced. The next executeBindings re-reads totalAmount
            // from the new model, or uses null if the model was cleared.
            mDirtyFlags |= 0x2L;
        }
        // Id 3 is the viewModel variable, so listeners registered for that property on this
        // binding are notified.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one registered in executeBindings. Any other slot returns false,
                // so no rebind follows.
                return onChangeViewModelTotalAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTotalAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelTotalAmount, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // A true return tells the base class that this change needs a rebind. Bit 0x1
                    // then makes executeBindings format and set the total again.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset in one locked step. A change that arrives while the
            // views are being updated sets a fresh bit and schedules another pass, instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringViewModelTotalAmount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalAmount = null;
        com.quaverio.ziwan.viewmodel.ReplaceDeviceViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.totalAmount
                    viewModelTotalAmount = viewModel.getTotalAmount();
                }
                // This runs even when viewModelTotalAmount is null, so a replaced or cleared model
                // stops the old field from triggering rebinds.
                updateRegistration(0, viewModelTotalAmount);


                if (viewModelTotalAmount != null) {
                    // read viewModel.totalAmount.get()
                    javaLangStringViewModelTotalAmount = viewModelTotalAmount.get();
                }


                // read @{@string/total_money(viewModel.totalAmount.get())}
                javaLangStringViewModelTotalAmount = mboundView1.getResources().getString(R.string.total_money, javaLangStringViewModelTotalAmount);
        }
        // The mask 0x7 covers all three dirty bits. Any one of them updates the text with the
        // string computed above.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringViewModelTotalAmount);
        }
    }
}
