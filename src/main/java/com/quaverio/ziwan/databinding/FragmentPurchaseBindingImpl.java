/*
 * Binds the purchase layout to PurchaseViewModel in both directions: the model's totalAmount fills
 * a formatted total label, its currentNum fills the quantity EditText, and edits typed into that
 * EditText are written back into currentNum. Pending work is tracked as bits in mDirtyFlags under
 * the object's lock: 0x1 marks a totalAmount change, 0x2 a currentNum change, 0x4 a new model and
 * 0x8 a full invalidation. Setters and observer callbacks only set bits and request a rebind.
 * executeBindings later takes and clears the bits in one step and updates only the views whose
 * bits are set.
 */
package com.quaverio.ziwan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;

public class FragmentPurchaseBindingImpl extends FragmentPurchaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 to 2 have no entry here
        // because the root, etNum and the total label are located without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_header, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.btn_experience, 5);
        sViewsWithIds.put(R.id.magicIndicator, 6);
        sViewsWithIds.put(R.id.rv_tab, 7);
        sViewsWithIds.put(R.id.tv_device_type, 8);
        sViewsWithIds.put(R.id.tv_resolution, 9);
        sViewsWithIds.put(R.id.tv_system, 10);
        sViewsWithIds.put(R.id.tv_cpu, 11);
        sViewsWithIds.put(R.id.tv_run_memory, 12);
        sViewsWithIds.put(R.id.tv_memory, 13);
        sViewsWithIds.put(R.id.tv_warning, 14);
        sViewsWithIds.put(R.id.tv_select_area, 15);
        sViewsWithIds.put(R.id.rv_area, 16);
        sViewsWithIds.put(R.id.rv_product, 17);
        sViewsWithIds.put(R.id.iv_subtract, 18);
        sViewsWithIds.put(R.id.iv_add, 19);
        sViewsWithIds.put(R.id.btn_buy, 20);
    }
    /**
     * Root layout of the screen, taken from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Total-amount label from slot 2; it has no id entry, so only this binding holds a reference
     * to it.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    // Writes the edited text of etNum back into viewModel.currentNum
    private androidx.databinding.InverseBindingListener etNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs whenever the text of etNum changes, and the edit is dropped when there is no
            // model or the model has no currentNum field. Setting currentNum fires a change on
            // local slot 1, which sets bit 0x2 and later writes the same text back into etNum.
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentPurchaseBindingImpl.this.etNum);
            com.quaverio.ziwan.viewmodel.PurchaseViewModel viewModel = FragmentPurchaseBindingImpl.this.mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelCurrentNum = viewModel.getCurrentNum();
                if (viewModelCurrentNum != null) {
                    viewModelCurrentNum.set(textString);
                }
            }
        }
    };

    public FragmentPurchaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 slots are 0 for the root, 1 for etNum, 2 for the total label, and 3 to 20 for the
        // entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: slot 0 watches totalAmount and slot 1 watches
        // currentNum, matching the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the layout tags on the views that carry expressions now that they have been
        // looked up.
        this.etNum.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // Sets bit 0x8, so the first executeBindings fills both texts and installs the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x8 falls inside both masks 0xd and 0xe, so
                // this bit alone refreshes every view, and it is the only bit that reinstalls the
                // watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            // Any other id falls through and returns false, so the caller can tell that this
            // layout has no such variable.
            setViewModel((com.quaverio.ziwan.viewmodel.PurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quaverio.ziwan.viewmodel.PurchaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches masks 0xd and 0xe but not 0x8, so a new model refreshes both texts
            // and re-registers both observables without installing the watcher again.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of the bindable viewModel property, whose id is 3.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for totalAmount and 1 for
        // currentNum; returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTotalAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelTotalAmount, int fieldId) {
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks only the total label for refresh.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentNum(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentNum, int fieldId) {
        // Any fieldId other than 0 is ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks only etNum for refresh.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means changes that arrive during this pass
        // set fresh bits and request another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentNumJavaLangObjectNullViewModelCurrentNumGetViewModelCurrentNumGet = null;
        java.lang.String viewModelTotalAmountGet = null;
        java.lang.String mboundView2TotalMoneyText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalAmount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentNum = null;
        com.quaverio.ziwan.viewmodel.PurchaseViewModel viewModel = mViewModel;

        // 0xf covers all four bits, so when no bit is set nothing is read and no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: a totalAmount change leaves 0x1; 0x1 & 0xd is nonzero and 0x1 & 0xe is
            // zero, so only this branch and the label update run.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTotalAmount()
                    viewModelTotalAmount = viewModel.getTotalAmount();
                }
                // Re-registering slot 0 moves the listener onto the current model's field, or
                // drops it when that field is null, so a replaced model's field stops triggering
                // rebinds.
                updateRegistration(0, viewModelTotalAmount);

                // With no model or no field the amount stays null, and the label is still
                // formatted from that null value.
                if (viewModelTotalAmount != null) {
                    // read viewModel.getTotalAmount().get()
                    viewModelTotalAmountGet = viewModelTotalAmount.get();
                }

                    // read (R.string.total_money, viewModel.getTotalAmount().get())
                    mboundView2TotalMoneyText = mboundView2.getResources().getString(R.string.total_money, viewModelTotalAmountGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCurrentNum()
                    viewModelCurrentNum = viewModel.getCurrentNum();
                }
                // Same re-registration for currentNum in slot 1.
                updateRegistration(1, viewModelCurrentNum);

                if (viewModelCurrentNum != null) {
                    // read viewModel.getCurrentNum().get()
                    viewModelCurrentNumJavaLangObjectNullViewModelCurrentNumGetViewModelCurrentNumGet = viewModelCurrentNum.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs even when the model or currentNum is null, in which case null text is sent to
            // etNum.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNum, viewModelCurrentNumJavaLangObjectNullViewModelCurrentNumGetViewModelCurrentNumGet);
        }
        // Only a full invalidation sets 0x8, so the watcher is installed once per invalidateAll
        // and not on every model change.
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the inverse listener is wired; the before, on and after text callbacks are
            // passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNumandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same mask as the branch that computed the text, so the label is only set
            // when its text has just been built.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2TotalMoneyText);
        }
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x8
     * before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
