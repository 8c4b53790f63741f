/*
 * Binds a CloudOperateViewModel to the operate screen's layout. It maps the inflated views into
 * fields, listens to eleven observables on the view model, and pushes their values into four
 * texts, eight visibilities and one arrow drawable. Changes arrive through setViewModel or
 * onFieldChange; each sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * snapshots and clears those bits under the object lock, re-reads only the observables the bits
 * call for, and updates only the affected views. Bits 0x1 to 0x400 stand for the observables in
 * local-field order, 0x800 for the view model itself and 0x1000 for a full refresh; higher bits
 * are set only on the local copy inside executeBindings, to record which side of each conditional
 * was taken.
 */
package com.quaverio.ziwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.quaverio.ziwan.R;

/**
 * Holds only dirty-bit bookkeeping and binding logic; the view fields it writes, such as bottomBg
 * and tvGroup, are not declared here, so they come from FragmentIcloudOperateBinding through the
 * super constructor call.
 */
public class FragmentIcloudOperateBindingImpl extends FragmentIcloudOperateBinding  {

    /**
     * Null because no other binding layouts are included; mapBindings receives it as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup table from view id to slot in the bindings array, used by mapBindings in the public
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Covers slots 14 to 36 only; slots 0 to 13 are not in this table and are the views whose
        // tags the private constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indexes the private constructor casts; for example
        // previewContainer lands in slot 14, which is cast to FrameLayout.
        sViewsWithIds.put(R.id.previewContainer, 14);
        sViewsWithIds.put(R.id.surfaceView, 15);
        sViewsWithIds.put(R.id.playerview, 16);
        sViewsWithIds.put(R.id.iv_device_model, 17);
        sViewsWithIds.put(R.id.rv_menu, 18);
        sViewsWithIds.put(R.id.chk_group, 19);
        sViewsWithIds.put(R.id.ll_resolution, 20);
        sViewsWithIds.put(R.id.chk_resolution, 21);
        sViewsWithIds.put(R.id.tv_speed, 22);
        sViewsWithIds.put(R.id.rv_devList, 23);
        sViewsWithIds.put(R.id.iv_menu_up, 24);
        sViewsWithIds.put(R.id.iv_menu_back, 25);
        sViewsWithIds.put(R.id.iv_menu_home, 26);
        sViewsWithIds.put(R.id.iv_menu_menu, 27);
        sViewsWithIds.put(R.id.iv_menu_down, 28);
        sViewsWithIds.put(R.id.iv_menu_down_left, 29);
        sViewsWithIds.put(R.id.iv_menu_menu_left, 30);
        sViewsWithIds.put(R.id.iv_menu_home_left, 31);
        sViewsWithIds.put(R.id.iv_menu_back_left, 32);
        sViewsWithIds.put(R.id.iv_menu_up_left, 33);
        sViewsWithIds.put(R.id.edt_keyboard_input, 34);
        sViewsWithIds.put(R.id.dragFloatActionButton, 35);
        sViewsWithIds.put(R.id.iv_camera_switch, 36);
    }
    /**
     * Root ConstraintLayout taken from slot 0; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Public entry point: maps the root's view tree into a 37-slot array (slots 0 to 36) and hands
     * it to the private constructor.
     */
    public FragmentIcloudOperateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled bindings array; every slot it reads must already hold a view of the cast
     * type.
     */
    private FragmentIcloudOperateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 11 as the local field count, one per observable handled in onFieldChange (ids 0
        // to 10), then each view cast from its slot; a view in the wrong slot or of another type
        // fails here with ClassCastException.
        super(bindingComponent, root, 11
            , (android.view.View) bindings[7]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[21]
            , (com.quaverio.ziwan.app.widget.DragFloatActionButton) bindings[35]
            , (android.widget.EditText) bindings[34]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[20]
            , (com.quaverio.ziwan.app.widget.CustomPlayerView) bindings[16]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.view.SurfaceView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[13]
            );
        // Clears the tag on each of the fourteen views in slots 0 to 13, the root included.
        this.bottomBg.setTag(null);
        this.group1.setTag(null);
        this.group2.setTag(null);
        this.group3.setTag(null);
        this.group4.setTag(null);
        this.ivShowMore.setTag(null);
        this.leftBg.setTag(null);
        this.llLeftMenu.setTag(null);
        // The root comes from slot 0 of the same array, so it must be assigned before its tag is
        // cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDeviceDes.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvGroup.setTag(null);
        this.tvResolution.setTag(null);
        this.viewMasks.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first pass. With no view model yet, every
        // observable reads as null or false: each group and both backgrounds become GONE,
        // llLeftMenu and viewMasks become GONE, and the down arrow is shown.
        invalidateAll();
    }

    /**
     * Forces every view to be recomputed on the next pass.
     */
    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the bits. Bit 0x1000 is in every per-field mask that
        // executeBindings tests, so this one bit alone refreshes all views.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Reports whether a pass is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        // Read under the lock so a bit set on another thread by onFieldChange or setViewModel is
        // seen; any nonzero value means a pass is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 3, the view model. Any other id returns false and changes nothing,
     * and an object of the wrong type for id 3 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.quaverio.ziwan.viewmodel.CloudOperateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model, null included, before marking it dirty, so the next pass reads
     * the new object.
     */
    @Override
    public void setViewModel(@Nullable com.quaverio.ziwan.viewmodel.CloudOperateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x800 is in every per-field mask, so swapping the view model recomputes every
            // view and re-registers all eleven observables on the new object.
            mDirtyFlags |= 0x800L;
        }
        // Notifies listeners on this binding that property 3 changed, then schedules the pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Dispatches by local field id, the same index passed to updateRegistration in
     * executeBindings. The id-to-observable pairing here and there must stay in step, or a change
     * would set the wrong dirty bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMSelectDeviceId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelVersion((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDpi((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDeviceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelArea((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelShowPageTurnOnKeys((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelIsLandscape((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelShowMenu((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelShowMore((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelShowVirtualKeys((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Unknown local ids return false, so no rebind is requested.
        return false;
    }
    /**
     * Each handler below sets bit 1 << localFieldId only when fieldId is 0, then returns true so a
     * rebind is scheduled; any other field id returns false and is ignored. Here local 0 gives bit
     * 0x1.
     */
    private boolean onChangeViewModelGroupName(androidx.databinding.ObservableField<java.lang.String> ViewModelGroupName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local 1, bit 0x2; it shares the tvDeviceDes mask with version and area.
     */
    private boolean onChangeViewModelMSelectDeviceId(androidx.databinding.ObservableField<java.lang.String> ViewModelMSelectDeviceId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local 2, bit 0x4, part of the same tvDeviceDes mask 0x1826.
     */
    private boolean onChangeViewModelVersion(androidx.databinding.ObservableField<java.lang.String> ViewModelVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local 3, bit 0x8, feeds only tvResolution.
     */
    private boolean onChangeViewModelDpi(androidx.databinding.ObservableField<java.lang.String> ViewModelDpi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local 4, bit 0x10, feeds only tvDeviceName.
     */
    private boolean onChangeViewModelDeviceName(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local 5, bit 0x20, the third input of tvDeviceDes.
     */
    private boolean onChangeViewModelArea(androidx.databinding.ObservableField<java.lang.String> ViewModelArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local 6, bit 0x40, feeds group1, group3 and both backgrounds through masks 0x18c0 and
     * 0x1cc0.
     */
    private boolean onChangeViewModelShowPageTurnOnKeys(androidx.databinding.ObservableBoolean ViewModelShowPageTurnOnKeys, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local 7, bit 0x80, is in masks 0x1cc0, 0x1c80 and 0x18c0, so a change of orientation
     * recomputes all four groups and both backgrounds.
     */
    private boolean onChangeViewModelIsLandscape(androidx.databinding.ObservableBoolean ViewModelIsLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local 8, bit 0x100, drives llLeftMenu and viewMasks.
     */
    private boolean onChangeViewModelShowMenu(androidx.databinding.ObservableBoolean ViewModelShowMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local 9, bit 0x200, picks the arrow drawable on ivShowMore.
     */
    private boolean onChangeViewModelShowMore(androidx.databinding.ObservableBoolean ViewModelShowMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local 10, bit 0x400, feeds group2, group4 and both backgrounds through masks 0x1c80 and
     * 0x1cc0.
     */
    private boolean onChangeViewModelShowVirtualKeys(androidx.databinding.ObservableBoolean ViewModelShowVirtualKeys, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases: compute values for dirty inputs, compute the combined visibilities,
     * then write only the views whose masks matched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the shared bits in one locked step. A change that lands while views
        // are being written sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once into a local, so the whole pass uses a single view model even if
        // setViewModel runs meanwhile.
        com.quaverio.ziwan.viewmodel.CloudOperateViewModel viewModel = mViewModel;
        java.lang.String viewModelGroupNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGroupName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMSelectDeviceId = null;
        java.lang.String viewModelMSelectDeviceIdGet = null;
        java.lang.String stringValueOfIdAreaStringVersionAreaViewModelVersionAreaGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVersion = null;
        java.lang.String viewModelVersionGet = null;
        android.graphics.drawable.Drawable ivShowMoreViewModelShowMoreViewGetContextGetDrawableIvShowMoreViewModelShowMoreViewGetContextGetDrawableR1drawableIcArrowUpMenuR1drawableIcArrowDownMenu = null;
        boolean viewModelIsLandscapeBoolean = false;
        java.lang.String viewModelDpiGet = null;
        androidx.databinding.ObservableBoolean viewModelShowMenu = null;
        boolean viewModelShowMenuGet = false;
        int viewModelShowMenuViewVisibleViewGone = 0;
        java.lang.String viewModelDeviceNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelArea = null;
        java.lang.String viewModelAreaGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDpi = null;
        java.lang.String stringValueOfResolutionTxtViewModelDpiGet = null;
        androidx.databinding.ObservableBoolean viewModelIsLandscape = null;
        boolean viewModelIsLandscapeGet = false;
        androidx.databinding.ObservableBoolean viewModelShowMore = null;
        boolean viewModelShowMoreGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceName = null;
        androidx.databinding.ObservableBoolean viewModelShowPageTurnOnKeys = null;
        boolean viewModelShowPageTurnOnKeysGet = false;
        androidx.databinding.ObservableBoolean viewModelShowVirtualKeys = null;
        boolean viewModelShowVirtualKeysGet = false;
        boolean viewModelShowPageTurnOnKeysGetBooleanTrueViewModelShowVirtualKeysGet = false;
        boolean viewModelIsLandscapeBooleanViewModelShowVirtualKeysGetBooleanFalse = false;
        boolean viewModelIsLandscapeGetViewModelShowVirtualKeysGetBooleanFalse = false;
        boolean viewModelIsLandscapeBooleanViewModelShowPageTurnOnKeysGetBooleanFalse = false;
        boolean viewModelIsLandscapeGetViewModelShowPageTurnOnKeysGetBooleanFalse = false;
        boolean viewModelIsLandscapeGetViewModelShowKeysBooleanFalse = false;
        boolean viewModelIsLandscapeBooleanViewModelShowKeysBooleanFalse = false;
        int group1Visibility = 0;
        int group2Visibility = 0;
        int group3Visibility = 0;
        int group4Visibility = 0;
        int leftBgVisibility = 0;
        int bottomBgVisibility = 0;
        java.lang.String stringValueOfCurrentGroupViewModelGroupNameGet = null;

        // Any of the 13 low bits (observables, view model, full refresh) enters the first phase.
        // Each sub-block below re-reads only the observables whose mask matched.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Mask 0x1801 means groupName, view model or full refresh.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.groupName
                        viewModelGroupName = viewModel.getGroupName();
                    }
                    // Re-registers local field 0 on whichever observable was just read, so after a
                    // view model swap the new object's field is the one being watched.
                    updateRegistration(0, viewModelGroupName);


                    // A null view model or null observable leaves the value null, and that null is
                    // still passed to the format string.
                    if (viewModelGroupName != null) {
                        // read viewModel.groupName.get()
                        viewModelGroupNameGet = viewModelGroupName.get();
                    }


                    // read @{@string/current_group(viewModel.groupName.get())}
                    stringValueOfCurrentGroupViewModelGroupNameGet = tvGroup.getResources().getString(R.string.current_group, viewModelGroupNameGet);
            }
            // Device id, area and version share one text. A change to any of the three (bits 0x2,
            // 0x20, 0x4) re-reads all three and re-formats tvDeviceDes, with arguments in the
            // order id, area, version.
            if ((dirtyFlags & 0x1826L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mSelectDeviceId
                        viewModelMSelectDeviceId = viewModel.getMSelectDeviceId();
                        // read viewModel.version
                        viewModelVersion = viewModel.getVersion();
                        // read viewModel.area
                        viewModelArea = viewModel.getArea();
                    }
                    updateRegistration(1, viewModelMSelectDeviceId);
                    updateRegistration(2, viewModelVersion);
                    updateRegistration(5, viewModelArea);


                    if (viewModelMSelectDeviceId != null) {
                        // read viewModel.mSelectDeviceId.get()
                        viewModelMSelectDeviceIdGet = viewModelMSelectDeviceId.get();
                    }
                    if (viewModelVersion != null) {
                        // read viewModel.version.get()
                        viewModelVersionGet = viewModelVersion.get();
                    }
                    if (viewModelArea != null) {
                        // read viewModel.area.get()
                        viewModelAreaGet = viewModelArea.get();
                    }


                    // read @{@string/id_area_version(viewModel.mSelectDeviceId.get(),viewModel.area.get(),viewModel.version.get())}
                    stringValueOfIdAreaStringVersionAreaViewModelVersionAreaGet = tvDeviceDes.getResources().getString(R.string.id_area_version, viewModelMSelectDeviceIdGet, viewModelAreaGet, viewModelVersionGet);
            }
            // Mask 0x1808 covers dpi, formatted into tvResolution with the resolution_txt string.
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dpi
                        viewModelDpi = viewModel.getDpi();
                    }
                    updateRegistration(3, viewModelDpi);


                    if (viewModelDpi != null) {
                        // read viewModel.dpi.get()
                        viewModelDpiGet = viewModelDpi.get();
                    }


                    // read @{@string/resolution_txt(viewModel.dpi.get())}
                    stringValueOfResolutionTxtViewModelDpiGet = tvResolution.getResources().getString(R.string.resolution_txt, viewModelDpiGet);
            }
            // Mask 0x1810 covers deviceName, which is shown without a format string.
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceName
                        viewModelDeviceName = viewModel.getDeviceName();
                    }
                    updateRegistration(4, viewModelDeviceName);


                    if (viewModelDeviceName != null) {
                        // read viewModel.deviceName.get()
                        viewModelDeviceNameGet = viewModelDeviceName.get();
                    }
            }
            // Mask 0x1cc0 covers every orientation-dependent output. isLandscape is read first
            // because each later choice branches on it; a null view model or observable leaves it
            // false, which takes the portrait side.
            if ((dirtyFlags & 0x1cc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLandscape()
                        viewModelIsLandscape = viewModel.isLandscape();
                    }
                    updateRegistration(7, viewModelIsLandscape);


                    // Only this value is read here; both key flags are read later, and only when a
                    // chosen branch needs them.
                    if (viewModelIsLandscape != null) {
                        // read viewModel.isLandscape().get()
                        viewModelIsLandscapeGet = viewModelIsLandscape.get();
                    }
                // From here on, branch bits are ORed into the local dirtyFlags copy only. They
                // record which side of each ternary is used, so later blocks read
                // showPageTurnOnKeys or showVirtualKeys only where needed. Each pair is exclusive:
                // under mask 0x1cc0, landscape sets 0x10000000 and portrait sets 0x8000000.
                if((dirtyFlags & 0x1cc0L) != 0) {
                    if(viewModelIsLandscapeGet) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // The same choice is recorded for the group2/group4 mask 0x1c80: 0x100000000 for
                // landscape, 0x80000000 for portrait.
                if((dirtyFlags & 0x1c80L) != 0) {
                    if(viewModelIsLandscapeGet) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // And for the group1/group3 mask 0x18c0: 0x4000000000 for landscape, 0x2000000000
                // for portrait.
                if((dirtyFlags & 0x18c0L) != 0) {
                    if(viewModelIsLandscapeGet) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                // read !viewModel.isLandscape().get()
                viewModelIsLandscapeBoolean = !viewModelIsLandscapeGet;
                // The negated value gets its own bit pairs per mask (0x100000/0x80000,
                // 0x400000000/0x200000000, 0x10000000000/0x8000000000). group1, group2 and
                // bottomBg test the negation, while group3, group4 and leftBg test isLandscape
                // itself.
                if((dirtyFlags & 0x1c80L) != 0) {
                    if(viewModelIsLandscapeBoolean) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x18c0L) != 0) {
                    if(viewModelIsLandscapeBoolean) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                if((dirtyFlags & 0x1cc0L) != 0) {
                    if(viewModelIsLandscapeBoolean) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
            }
            // Mask 0x1900 covers showMenu; one flag gives one visibility, shared by llLeftMenu and
            // viewMasks.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showMenu
                        viewModelShowMenu = viewModel.getShowMenu();
                    }
                    updateRegistration(8, viewModelShowMenu);


                    if (viewModelShowMenu != null) {
                        // read viewModel.showMenu.get()
                        viewModelShowMenuGet = viewModelShowMenu.get();
                    }
                // Records the chosen side of the showMenu ternary as 0x40000 for true or 0x20000
                // for false.
                if((dirtyFlags & 0x1900L) != 0) {
                    if(viewModelShowMenuGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read viewModel.showMenu.get() ? View.VISIBLE : View.GONE
                    viewModelShowMenuViewVisibleViewGone = ((viewModelShowMenuGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x1a00 covers showMore, which chooses between the up and down arrow drawables.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showMore
                        viewModelShowMore = viewModel.getShowMore();
                    }
                    updateRegistration(9, viewModelShowMore);


                    if (viewModelShowMore != null) {
                        // read viewModel.showMore.get()
                        viewModelShowMoreGet = viewModelShowMore.get();
                    }
                // Records the chosen side as 0x4000 for the up arrow or 0x2000 for the down arrow.
                if((dirtyFlags & 0x1a00L) != 0) {
                    if(viewModelShowMoreGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.showMore.get() ? @drawable/ic_arrow_up_menu : @drawable/ic_arrow_down_menu
                    ivShowMoreViewModelShowMoreViewGetContextGetDrawableIvShowMoreViewModelShowMoreViewGetContextGetDrawableR1drawableIcArrowUpMenuR1drawableIcArrowDownMenu = ((viewModelShowMoreGet) ? (AppCompatResources.getDrawable(ivShowMore.getContext(), R.drawable.ic_arrow_up_menu)) : (AppCompatResources.getDrawable(ivShowMore.getContext(), R.drawable.ic_arrow_down_menu)));
            }
        }
        // Second phase. Mask 0x14510100000 is the union of every "condition true" branch bit set
        // above, meaning every ternary whose true side needs a key flag. Because each orientation
        // mask sets either its landscape or its portrait true-bit, this block runs whenever
        // 0x1cc0, 0x1c80 or 0x18c0 matched.
        if ((dirtyFlags & 0x14510100000L) != 0) {


            // showPageTurnOnKeys is needed by the group1/group3 branches (0x4000000000,
            // 0x400000000) and by the background branches (0x10000000, 0x10000000000).
            if ((dirtyFlags & 0x14410000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPageTurnOnKeys
                        viewModelShowPageTurnOnKeys = viewModel.getShowPageTurnOnKeys();
                    }
                    updateRegistration(6, viewModelShowPageTurnOnKeys);


                    if (viewModelShowPageTurnOnKeys != null) {
                        // read viewModel.showPageTurnOnKeys.get()
                        viewModelShowPageTurnOnKeysGet = viewModelShowPageTurnOnKeys.get();
                    }
                // Only the background branches need to know which side showPageTurnOnKeys took.
                // False sets 0x20000000, which later triggers a read of showVirtualKeys; true sets
                // 0x40000000 and skips that read.
                if((dirtyFlags & 0x10010000000L) != 0) {
                    if(viewModelShowPageTurnOnKeysGet) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
            }
            // showVirtualKeys is read here for the group2/group4 branches, 0x100000000 in
            // landscape or 0x100000 in portrait.
            if ((dirtyFlags & 0x100100000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showVirtualKeys
                        viewModelShowVirtualKeys = viewModel.getShowVirtualKeys();
                    }
                    updateRegistration(10, viewModelShowVirtualKeys);


                    if (viewModelShowVirtualKeys != null) {
                        // read viewModel.showVirtualKeys.get()
                        viewModelShowVirtualKeysGet = viewModelShowVirtualKeys.get();
                    }
            }
        }
        // group2 shows only in portrait with showVirtualKeys true, and group4 only in landscape
        // with it. For example, portrait with showVirtualKeys true gives group2 VISIBLE and group4
        // GONE.
        if ((dirtyFlags & 0x1c80L) != 0) {

                // read !viewModel.isLandscape().get() ? viewModel.showVirtualKeys.get() : false
                viewModelIsLandscapeBooleanViewModelShowVirtualKeysGetBooleanFalse = ((viewModelIsLandscapeBoolean) ? (viewModelShowVirtualKeysGet) : (false));
                // read viewModel.isLandscape().get() ? viewModel.showVirtualKeys.get() : false
                viewModelIsLandscapeGetViewModelShowVirtualKeysGetBooleanFalse = ((viewModelIsLandscapeGet) ? (viewModelShowVirtualKeysGet) : (false));
            // The bits 0x10000/0x8000 and 0x400000/0x200000 record each ternary's result, in the
            // same way as the branch bits above.
            if((dirtyFlags & 0x1c80L) != 0) {
                if(viewModelIsLandscapeBooleanViewModelShowVirtualKeysGetBooleanFalse) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x1c80L) != 0) {
                if(viewModelIsLandscapeGetViewModelShowVirtualKeysGetBooleanFalse) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                // The two results can both be false but never both true, since only one
                // orientation holds.
                group2Visibility = ((viewModelIsLandscapeBooleanViewModelShowVirtualKeysGetBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                group4Visibility = ((viewModelIsLandscapeGetViewModelShowVirtualKeysGetBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // group1 and group3 are the same split for showPageTurnOnKeys: portrait uses group1 and
        // landscape uses group3.
        if ((dirtyFlags & 0x18c0L) != 0) {

                // read !viewModel.isLandscape().get() ? viewModel.showPageTurnOnKeys.get() : false
                viewModelIsLandscapeBooleanViewModelShowPageTurnOnKeysGetBooleanFalse = ((viewModelIsLandscapeBoolean) ? (viewModelShowPageTurnOnKeysGet) : (false));
                // read viewModel.isLandscape().get() ? viewModel.showPageTurnOnKeys.get() : false
                viewModelIsLandscapeGetViewModelShowPageTurnOnKeysGetBooleanFalse = ((viewModelIsLandscapeGet) ? (viewModelShowPageTurnOnKeysGet) : (false));
            if((dirtyFlags & 0x18c0L) != 0) {
                if(viewModelIsLandscapeBooleanViewModelShowPageTurnOnKeysGetBooleanFalse) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x18c0L) != 0) {
                if(viewModelIsLandscapeGetViewModelShowPageTurnOnKeysGetBooleanFalse) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }


                // For example, landscape with showPageTurnOnKeys true gives group1 GONE and group3
                // VISIBLE.
                group1Visibility = ((viewModelIsLandscapeBooleanViewModelShowPageTurnOnKeysGetBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                group3Visibility = ((viewModelIsLandscapeGetViewModelShowPageTurnOnKeysGetBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // showVirtualKeys is only needed when showPageTurnOnKeys is false
        if ((dirtyFlags & 0x20000000L) != 0) {

                // Reached when a background branch found showPageTurnOnKeys false. It re-registers
                // local field 10 and reads showVirtualKeys, which the next ternary falls back to.
                if (viewModel != null) {
                    // read viewModel.showVirtualKeys
                    viewModelShowVirtualKeys = viewModel.getShowVirtualKeys();
                }
                updateRegistration(10, viewModelShowVirtualKeys);


                if (viewModelShowVirtualKeys != null) {
                    // read viewModel.showVirtualKeys.get()
                    viewModelShowVirtualKeysGet = viewModelShowVirtualKeys.get();
                }
        }
        // Mask 0x10010000000 is the background branch for either orientation. The result is true
        // when page-turn keys show, and otherwise it is the virtual-keys flag; a null view model
        // leaves both false.
        if ((dirtyFlags & 0x10010000000L) != 0) {

                // read viewModel.showPageTurnOnKeys.get() ? true : viewModel.showVirtualKeys.get()
                viewModelShowPageTurnOnKeysGetBooleanTrueViewModelShowVirtualKeysGet = ((viewModelShowPageTurnOnKeysGet) ? (true) : (viewModelShowVirtualKeysGet));
        }
        // Each background shows when its orientation holds and either key set is shown: leftBg in
        // landscape, bottomBg in portrait. For example, portrait with showPageTurnOnKeys false and
        // showVirtualKeys true gives true, so bottomBg is VISIBLE and leftBg is GONE, alongside
        // group2 VISIBLE.
        if ((dirtyFlags & 0x1cc0L) != 0) {

                // read viewModel.isLandscape().get() ? (viewModel.showPageTurnOnKeys.get() ? true : viewModel.showVirtualKeys.get()) : false
                viewModelIsLandscapeGetViewModelShowKeysBooleanFalse = ((viewModelIsLandscapeGet) ? (viewModelShowPageTurnOnKeysGetBooleanTrueViewModelShowVirtualKeysGet) : (false));
                // read !viewModel.isLandscape().get() ? (viewModel.showPageTurnOnKeys.get() ? true : viewModel.showVirtualKeys.get()) : false
                viewModelIsLandscapeBooleanViewModelShowKeysBooleanFalse = ((viewModelIsLandscapeBoolean) ? (viewModelShowPageTurnOnKeysGetBooleanTrueViewModelShowVirtualKeysGet) : (false));
            if((dirtyFlags & 0x1cc0L) != 0) {
                if(viewModelIsLandscapeGetViewModelShowKeysBooleanFalse) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
            if((dirtyFlags & 0x1cc0L) != 0) {
                if(viewModelIsLandscapeBooleanViewModelShowKeysBooleanFalse) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }


                // In a given pass at most one of leftBg and bottomBg can be VISIBLE.
                leftBgVisibility = ((viewModelIsLandscapeGetViewModelShowKeysBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                bottomBgVisibility = ((viewModelIsLandscapeBooleanViewModelShowKeysBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
       // Final phase. Each view write is guarded by the same low-bit mask that computed its value,
       // so views whose inputs did not change are left untouched.
       if ((dirtyFlags & 0x1cc0L) != 0) {

           this.bottomBg.setVisibility(bottomBgVisibility);
           this.leftBg.setVisibility(leftBgVisibility);
       }
       // group1 and group3 are written together under the page-turn mask 0x18c0.
       if ((dirtyFlags & 0x18c0L) != 0) {

           this.group1.setVisibility(group1Visibility);
           this.group3.setVisibility(group3Visibility);
       }
       // group2 and group4 are written together under the virtual-keys mask 0x1c80.
       if ((dirtyFlags & 0x1c80L) != 0) {

           this.group2.setVisibility(group2Visibility);
           this.group4.setVisibility(group4Visibility);
       }
       // Applies the arrow chosen in the showMore block through the library's ImageView adapter.
       if ((dirtyFlags & 0x1a00L) != 0) {

           androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivShowMore, ivShowMoreViewModelShowMoreViewGetContextGetDrawableIvShowMoreViewModelShowMoreViewGetContextGetDrawableR1drawableIcArrowUpMenuR1drawableIcArrowDownMenu);
       }
       // The mask view and the left menu always get the same visibility, so they are shown or
       // hidden together.
       if ((dirtyFlags & 0x1900L) != 0) {

           this.llLeftMenu.setVisibility(viewModelShowMenuViewVisibleViewGone);
           this.viewMasks.setVisibility(viewModelShowMenuViewVisibleViewGone);
       }
       // Texts go through the library's TextView adapter, which leaves a view alone when its new
       // text equals the current one.
       if ((dirtyFlags & 0x1826L) != 0) {

           androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceDes, stringValueOfIdAreaStringVersionAreaViewModelVersionAreaGet);
       }
       // Unlike the other three texts, deviceName is passed through without a format string.
       if ((dirtyFlags & 0x1810L) != 0) {

           androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, viewModelDeviceNameGet);
       }
       // Shows groupName wrapped in the current_group string.
       if ((dirtyFlags & 0x1801L) != 0) {

           androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroup, stringValueOfCurrentGroupViewModelGroupNameGet);
       }
       // Shows dpi wrapped in the resolution_txt string.
       if ((dirtyFlags & 0x1808L) != 0) {

           androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResolution, stringValueOfResolutionTxtViewModelDpiGet);
       }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
