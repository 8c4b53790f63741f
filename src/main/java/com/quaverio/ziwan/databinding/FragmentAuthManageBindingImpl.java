/*
 * Concrete binding for the authorization form that keeps the day EditText in two-way sync with the
 * view model's currentDay observable field. Values flow forward when setViewModel or a change to
 * currentDay sets a dirty flag and requests a rebind; executeBindings then reads the field and
 * writes it into etDay. Edits flow back through etDayandroidTextAttrChanged, which the first
 * execution installs as a text watcher and which writes the text into currentDay. Three bits of
 * mDirtyFlags, always changed under the object's lock, share this state: 0x1 for the field, 0x2
 * for the view model and 0x4 for setup done only after invalidateAll.
 */
package com.quaverio.ziwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;

public class FragmentAuthManageBindingImpl extends FragmentAuthManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 has no entry because etDay is placed by its binding tag rather than its id; slot
        // 0 is the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 2);
        sViewsWithIds.put(R.id.item_select, 3);
        sViewsWithIds.put(R.id.et_account, 4);
        sViewsWithIds.put(R.id.iv_note, 5);
        sViewsWithIds.put(R.id.iv_subtract, 6);
        sViewsWithIds.put(R.id.iv_add, 7);
        sViewsWithIds.put(R.id.cb_protocal, 8);
        sViewsWithIds.put(R.id.tv_protocal, 9);
        sViewsWithIds.put(R.id.btn_auth, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etDayandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change once the watcher is installed; if there is no view model, or
        // getCurrentDay returns null, the edit is dropped.
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.currentDay
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDay);
            // localize variables for thread safety
            com.quaverio.ziwan.viewmodel.AuthManageViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelCurrentDay = viewModel.getCurrentDay();
                if (viewModelCurrentDay != null) {
                    // Setting the field notifies this binding through onFieldChange, which marks
                    // flag 0x1 and schedules a rebind; TextViewBindingAdapter.setText then finds
                    // the same text and leaves the EditText untouched, so the update does not
                    // loop.
                    viewModelCurrentDay.set(callbackArg_0);
                }
            }
        }
    };

    public FragmentAuthManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, etDay, and the nine ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAuthManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, which is used for viewModel.currentDay.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.CheckBox) bindings[8]
            , (com.quaverio.ziwan.app.widget.ClearEditText) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (com.quaverio.ziwan.app.widget.ItemSettingView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.quaverio.ziwan.app.widget.CustomTopBar) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tag that let mapBindings place etDay in slot 1.
        this.etDay.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 2 is set, yet the 0x7 mask in executeBindings also covers it, so a
                // full invalidation both refreshes the text and installs the watcher.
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
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.quaverio.ziwan.viewmodel.AuthManageViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quaverio.ziwan.viewmodel.AuthManageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 alone makes executeBindings read currentDay again from the new model, but it
            // does not reinstall the text watcher.
            mDirtyFlags |= 0x2L;
        }
        // This binding is itself observable, so property 3 is announced as changed before the
        // rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot ever registered, through updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentDay((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentDay(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentDay, int fieldId) {
        // ObservableField.set reports fieldId 0 for a change of the whole value; any other id is
        // ignored and no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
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
            // The flags are copied and cleared in one locked step, so a change arriving during
            // execution sets new flags and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentDayGet = null;
        com.quaverio.ziwan.viewmodel.AuthManageViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentDay = null;

        // Mask 0x7 covers all three flags; for example, after setViewModel only 0x2 is set, 0x2 &
        // 0x7 = 0x2, so currentDay is read again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentDay
                    viewModelCurrentDay = viewModel.getCurrentDay();
                }
                // Registers slot 0 again on every pass, so a new view model moves the listener to
                // its field, and a null field removes the listener.
                updateRegistration(0, viewModelCurrentDay);

                if (viewModelCurrentDay != null) {
                    // read viewModel.currentDay.get()
                    viewModelCurrentDayGet = viewModelCurrentDay.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // If the view model or currentDay is null, null is written, which the EditText shows
            // as empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDay, viewModelCurrentDayGet);
        }
        // Only after invalidateAll, for example at construction; an ordinary rebind with flags 0x2
        // gives 0x2 & 0x4 = 0, so the watcher is not replaced.
        if ((dirtyFlags & 0x4L) != 0) {
            // No before, on or after callbacks are given; only the inverse listener receives text
            // changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDay, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDayandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentDay
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
