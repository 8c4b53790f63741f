/*
 * Binds this screen's views to a StreamViewModel. The constructor maps 35 views into slots. Calls
 * to setViewModel, and changes in any of the ten observables read from the model, set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * recomputes only the texts, drawable and visibilities that depend on them. Each observable read
 * there is registered in a numbered slot, and onFieldChange maps a change from that slot back to
 * its bit. Bits above the twelve in the flag mapping are set only inside executeBindings, to
 * record which way an orientation or flag test went so later steps know which values they still
 * have to read.
 */
package com.quaverio.ziwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaverio.ziwan.R;

public class ActivityBaiduOperateBindingImpl extends ActivityBaiduOperateBinding  {

    /**
     * Null because this layout pulls in no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, here slots 14 to 34. These views
        // get no bound values in executeBindings. Slots 0 to 13 are filled without this table, and
        // their views are the ones whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sdk_view, 14);
        sViewsWithIds.put(R.id.iv_device_model, 15);
        sViewsWithIds.put(R.id.rv_menu, 16);
        sViewsWithIds.put(R.id.chk_group, 17);
        sViewsWithIds.put(R.id.ll_resolution, 18);
        sViewsWithIds.put(R.id.chk_resolution, 19);
        sViewsWithIds.put(R.id.tv_speed, 20);
        sViewsWithIds.put(R.id.rv_devList, 21);
        sViewsWithIds.put(R.id.iv_menu_up, 22);
        sViewsWithIds.put(R.id.iv_menu_back, 23);
        sViewsWithIds.put(R.id.iv_menu_home, 24);
        sViewsWithIds.put(R.id.iv_menu_menu, 25);
        sViewsWithIds.put(R.id.iv_menu_down, 26);
        sViewsWithIds.put(R.id.iv_menu_down_left, 27);
        sViewsWithIds.put(R.id.iv_menu_menu_left, 28);
        sViewsWithIds.put(R.id.iv_menu_home_left, 29);
        sViewsWithIds.put(R.id.iv_menu_back_left, 30);
        sViewsWithIds.put(R.id.iv_menu_up_left, 31);
        sViewsWithIds.put(R.id.edt_keyboard_input, 32);
        sViewsWithIds.put(R.id.dragFloatActionButton, 33);
        sViewsWithIds.put(R.id.tv_stream_info, 34);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBaiduOperateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the slot count, one more than the highest index (34) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityBaiduOperateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable registration slots, matching localFieldId 0 to 9 in
        // onFieldChange and the slots passed to updateRegistration. The casts follow the
        // superclass constructor's parameter order, not the slot order.
        super(bindingComponent, root, 10
            , (android.view.View) bindings[7]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.CheckBox) bindings[19]
            , (com.quaverio.ziwan.app.widget.DragFloatActionButton) bindings[33]
            , (android.widget.EditText) bindings[32]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.baidu.armvm.api.SdkView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[13]
            );
        // Clears the tags of the fourteen views in slots 0 to 13 now that mapping has located
        // them. Slot 0 is also kept as mboundView0.
        this.bottomBg.setTag(null);
        this.group1.setTag(null);
        this.group2.setTag(null);
        this.group3.setTag(null);
        this.group4.setTag(null);
        this.ivShowMore.setTag(null);
        this.leftBg.setTag(null);
        this.llLeftMenu.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDeviceDes.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvGroup.setTag(null);
        this.tvResolution.setTag(null);
        this.viewMasks.setTag(null);
        // Ties the root view to this binding so it can be found again from the view.
        setRootTag(root);
        // Forces a full first pass even before a view model is set. With viewModel null every
        // boolean reads false, so menu, groups and backgrounds become GONE, the arrow shows the
        // down drawable and the texts are formatted with null arguments.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: bit 0x800 lies in every base mask used in executeBindings, so
        // any bits already pending are covered.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including branch bits, though those are set only on the
            // local copy in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable, the same id passed to notifyPropertyChanged. Any
        // other id changes nothing and returns false, so a caller can try ids that belong to other
        // bindings.
        if (3 == variableId) {
            setViewModel((com.quaverio.ziwan.viewmodel.StreamViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quaverio.ziwan.viewmodel.StreamViewModel ViewModel) {
        // Stored before the flag is raised so the next executeBindings reads the new model. Bit
        // 0x400 is in every base mask, so every observable is read again from the new model and
        // each updateRegistration call points its slot at the new observable.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, for example 7 for
        // isLandscapeScreen. Ids outside 0 to 9 return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMSelectDeviceId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDpi((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDeviceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelArea((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelShowPageTurnOnKeys((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelShowMenu((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelIsLandscapeScreen((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelShowMore((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelShowVirtualKeys((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGroupName(androidx.databinding.ObservableField<java.lang.String> ViewModelGroupName, int fieldId) {
        // Only fieldId 0 counts as a change of the held value and sets bit 0x1. Returning true
        // tells the caller a rebind is needed, and any other fieldId is ignored. The nine handlers
        // below follow the same pattern with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMSelectDeviceId(androidx.databinding.ObservableField<java.lang.String> ViewModelMSelectDeviceId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDpi(androidx.databinding.ObservableField<java.lang.String> ViewModelDpi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceName(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelArea(androidx.databinding.ObservableField<java.lang.String> ViewModelArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 lies in masks 0xea0 and 0xca0, so a change reaches the backgrounds and the
     * page-turn groups but not the virtual-key groups guarded by 0xe80.
     */
    private boolean onChangeViewModelShowPageTurnOnKeys(androidx.databinding.ObservableBoolean ViewModelShowPageTurnOnKeys, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowMenu(androidx.databinding.ObservableBoolean ViewModelShowMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 lies in all three orientation masks, 0xea0, 0xe80 and 0xca0, because every key and
     * background visibility combines orientation with a flag.
     */
    private boolean onChangeViewModelIsLandscapeScreen(androidx.databinding.ObservableBoolean ViewModelIsLandscapeScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowMore(androidx.databinding.ObservableBoolean ViewModelShowMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 lies in 0xe80 and 0xea0, so it reaches the virtual-key groups and the backgrounds
     * but not the page-turn groups.
     */
    private boolean onChangeViewModelShowVirtualKeys(androidx.databinding.ObservableBoolean ViewModelShowVirtualKeys, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock before any work means a change notified
        // during this pass sets bits in the fresh mDirtyFlags and leads to another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One local copy of the model is used for the whole pass, even if setViewModel runs
        // meanwhile.
        com.quaverio.ziwan.viewmodel.StreamViewModel viewModel = mViewModel;
        // The defaults of null, false and 0 are what every later step uses when viewModel or one
        // of its observables is null.
        androidx.databinding.ObservableField<java.lang.String> viewModelGroupName = null;
        java.lang.String viewModelGroupNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMSelectDeviceId = null;
        java.lang.String viewModelMSelectDeviceIdGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelArea = null;
        java.lang.String viewModelAreaGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDpi = null;
        java.lang.String viewModelDpiGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceName = null;
        java.lang.String viewModelDeviceNameGet = null;
        androidx.databinding.ObservableBoolean viewModelShowMenu = null;
        boolean viewModelShowMenuGet = false;
        int viewModelShowMenuIsSetVisibleGone = 0;
        androidx.databinding.ObservableBoolean viewModelIsLandscapeScreen = null;
        boolean viewModelIsLandscapeScreenGet = false;
        boolean viewModelIsPortrait = false;
        androidx.databinding.ObservableBoolean viewModelShowMore = null;
        boolean viewModelShowMoreGet = false;
        androidx.databinding.ObservableBoolean viewModelShowPageTurnOnKeys = null;
        boolean viewModelShowPageTurnOnKeysGet = false;
        androidx.databinding.ObservableBoolean viewModelShowVirtualKeys = null;
        boolean viewModelShowVirtualKeysGet = false;
        boolean viewModelShowAnyKeys = false;
        java.lang.String tvGroupText = null;
        java.lang.String tvDeviceDesText = null;
        java.lang.String tvResolutionText = null;
        android.graphics.drawable.Drawable ivShowMoreDrawable = null;
        int group1Visibility = 0;
        int group2Visibility = 0;
        int group3Visibility = 0;
        int group4Visibility = 0;
        int leftBgVisibility = 0;
        int bottomBgVisibility = 0;

        // 0xfff covers bits 0 to 11, the ten observables, the model and invalidate-all.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each mask joins one observable's bit with 0xc00 (model replaced or invalidate-all).
            // For example, a groupName change sets 0x1, which meets 0xc01, so only tvGroup's text
            // is rebuilt.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.groupName
                        viewModelGroupName = viewModel.getGroupName();
                    }
                // Registration happens even when the observable is null, so the slot drops any
                // observable from an earlier model.
                updateRegistration(0, viewModelGroupName);


                if (viewModelGroupName != null) {
                    // read viewModel.groupName.get()
                    viewModelGroupNameGet = viewModelGroupName.get();
                }

                // read tvGroup.getResources().getString(R.string.current_group, viewModel.groupName.get())
                tvGroupText = tvGroup.getResources().getString(R.string.current_group, viewModelGroupNameGet);
                }
            // The description needs two values, so 0xc12 joins bits 1 and 4. A change in either
            // reformats the text from both current values.
            if ((dirtyFlags & 0xc12L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mSelectDeviceId
                        viewModelMSelectDeviceId = viewModel.getMSelectDeviceId();
                        // read viewModel.area
                        viewModelArea = viewModel.getArea();
                    }
                updateRegistration(1, viewModelMSelectDeviceId);
                updateRegistration(4, viewModelArea);


                if (viewModelMSelectDeviceId != null) {
                    // read viewModel.mSelectDeviceId.get()
                    viewModelMSelectDeviceIdGet = viewModelMSelectDeviceId.get();
                }
                if (viewModelArea != null) {
                    // read viewModel.area.get()
                    viewModelAreaGet = viewModelArea.get();
                }

                // read tvDeviceDes.getResources().getString(R.string.id_area, viewModel.mSelectDeviceId.get(), viewModel.area.get())
                tvDeviceDesText = tvDeviceDes.getResources().getString(R.string.id_area, viewModelMSelectDeviceIdGet, viewModelAreaGet);
                }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dpi
                        viewModelDpi = viewModel.getDpi();
                    }
                updateRegistration(2, viewModelDpi);


                if (viewModelDpi != null) {
                    // read viewModel.dpi.get()
                    viewModelDpiGet = viewModelDpi.get();
                }

                // read tvResolution.getResources().getString(R.string.resolution_txt, viewModel.dpi.get())
                tvResolutionText = tvResolution.getResources().getString(R.string.resolution_txt, viewModelDpiGet);
                }
            // The device name is shown as read, with no format string, so only the raw value is
            // kept.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceName
                        viewModelDeviceName = viewModel.getDeviceName();
                    }
                updateRegistration(3, viewModelDeviceName);


                if (viewModelDeviceName != null) {
                    // read viewModel.deviceName.get()
                    viewModelDeviceNameGet = viewModelDeviceName.get();
                }
                }
            // One visibility value is computed here and later applied to both llLeftMenu and
            // viewMasks.
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showMenu
                        viewModelShowMenu = viewModel.getShowMenu();
                    }
                updateRegistration(6, viewModelShowMenu);


                if (viewModelShowMenu != null) {
                    // read viewModel.showMenu.get()
                    viewModelShowMenuGet = viewModelShowMenu.get();
                }
                // Records the branch taken, 0x8000 for shown and 0x4000 for hidden, in the local
                // copy only.
                if((dirtyFlags & 0xc40L) != 0) {
                    if(viewModelShowMenuGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.showMenu.get() ? View.VISIBLE : View.GONE
                    viewModelShowMenuIsSetVisibleGone = ((viewModelShowMenuGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xea0 holds bits 5, 7 and 9 plus 0xc00, so orientation is read when any of the
            // page-turn, orientation or virtual-key flags changed, since every
            // orientation-dependent visibility needs it.
            if ((dirtyFlags & 0xea0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLandscapeScreen
                        viewModelIsLandscapeScreen = viewModel.isLandscapeScreen();
                    }
                updateRegistration(7, viewModelIsLandscapeScreen);


                if (viewModelIsLandscapeScreen != null) {
                    // read viewModel.isLandscapeScreen.get()
                    viewModelIsLandscapeScreenGet = viewModelIsLandscapeScreen.get();
                }
                // For each orientation mask one bit of a pair is always set, landscape-true or
                // landscape-false. The true bits are what the later masks test to decide whether a
                // flag value must be read at all.
                if((dirtyFlags & 0xea0L) != 0) {
                    if(viewModelIsLandscapeScreenGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // 0x200000 (landscape) and the portrait bit 0x8000000 set below together form mask
                // 0x8200000. That mask drives the showVirtualKeys read for the virtual-key groups.
                if((dirtyFlags & 0xe80L) != 0) {
                    if(viewModelIsLandscapeScreenGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // 0x20000000000 here and the portrait bit 0x800000 below feed the
                // showPageTurnOnKeys read used by the page-turn groups.
                if((dirtyFlags & 0xca0L) != 0) {
                    if(viewModelIsLandscapeScreenGet) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }

                // read !viewModel.isLandscapeScreen.get()
                viewModelIsPortrait = !viewModelIsLandscapeScreenGet;
                if((dirtyFlags & 0xca0L) != 0) {
                    if(viewModelIsPortrait) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0xe80L) != 0) {
                    if(viewModelIsPortrait) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // 0x80000000 here and 0x80000 above form mask 0x80080000, the path that computes
                // showAnyKeys for the backgrounds.
                if((dirtyFlags & 0xea0L) != 0) {
                    if(viewModelIsPortrait) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
            }
            // 0xd00 is bit 8 (showMore) with 0xc00.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showMore
                        viewModelShowMore = viewModel.getShowMore();
                    }
                updateRegistration(8, viewModelShowMore);


                if (viewModelShowMore != null) {
                    // read viewModel.showMore.get()
                    viewModelShowMoreGet = viewModelShowMore.get();
                }
                if((dirtyFlags & 0xd00L) != 0) {
                    if(viewModelShowMoreGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read AppCompatResources.getDrawable(ivShowMore.getContext(), viewModel.showMore.get() ? R.drawable.ic_arrow_up_menu : R.drawable.ic_arrow_down_menu)
                ivShowMoreDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivShowMore.getContext(), ((viewModelShowMoreGet) ? (R.drawable.ic_arrow_up_menu) : (R.drawable.ic_arrow_down_menu)));
                }
            }
        // The union of the landscape-true and portrait-true bits. Each ternary below uses a flag
        // only when its orientation test is true, so a flag is read only when one of these bits
        // says it is needed.
        if ((dirtyFlags & 0x20088a80000L) != 0) {


            // A page-turn value is needed by the backgrounds (0x80000, 0x80000000) and by the
            // page-turn groups (0x800000, 0x20000000000) in either orientation.
            if ((dirtyFlags & 0x20080880000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPageTurnOnKeys
                        viewModelShowPageTurnOnKeys = viewModel.getShowPageTurnOnKeys();
                    }
                updateRegistration(5, viewModelShowPageTurnOnKeys);


                if (viewModelShowPageTurnOnKeys != null) {
                    // read viewModel.showPageTurnOnKeys.get()
                    viewModelShowPageTurnOnKeysGet = viewModelShowPageTurnOnKeys.get();
                }
                // 0x8000000000 marks page-turn keys on, which settles showAnyKeys as true.
                // 0x4000000000 marks them off, which later forces a showVirtualKeys read.
                if((dirtyFlags & 0x80080000L) != 0) {
                    if(viewModelShowPageTurnOnKeysGet) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
            }
            // Needed for the virtual-key groups, through the orientation bits recorded under
            // 0xe80.
            if ((dirtyFlags & 0x8200000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showVirtualKeys
                        viewModelShowVirtualKeys = viewModel.getShowVirtualKeys();
                    }
                updateRegistration(9, viewModelShowVirtualKeys);


                if (viewModelShowVirtualKeys != null) {
                    // read viewModel.showVirtualKeys.get()
                    viewModelShowVirtualKeysGet = viewModelShowVirtualKeys.get();
                }
            }
        }
        // Example: in landscape with showVirtualKeys true, landscapeVirtualKeys is true and
        // portraitVirtualKeys false, so group4 becomes VISIBLE and group2 GONE.
        if ((dirtyFlags & 0xe80L) != 0) {

                // virtual keys sit on the side in landscape and at the bottom in portrait
                boolean landscapeVirtualKeys = viewModelIsLandscapeScreenGet ? viewModelShowVirtualKeysGet : false;
                boolean portraitVirtualKeys = viewModelIsPortrait ? viewModelShowVirtualKeysGet : false;
            // Records which way each virtual-key combination went, again only in the local copy.
            if((dirtyFlags & 0xe80L) != 0) {
                if(landscapeVirtualKeys) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            if((dirtyFlags & 0xe80L) != 0) {
                if(portraitVirtualKeys) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
                group4Visibility = ((landscapeVirtualKeys) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                group2Visibility = ((portraitVirtualKeys) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // group1 takes the page-turn keys in portrait and group3 in landscape. Both are GONE when
        // showPageTurnOnKeys is false.
        if ((dirtyFlags & 0xca0L) != 0) {

                boolean portraitPageTurnOnKeys = viewModelIsPortrait ? viewModelShowPageTurnOnKeysGet : false;
                boolean landscapePageTurnOnKeys = viewModelIsLandscapeScreenGet ? viewModelShowPageTurnOnKeysGet : false;
            if((dirtyFlags & 0xca0L) != 0) {
                if(portraitPageTurnOnKeys) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0xca0L) != 0) {
                if(landscapePageTurnOnKeys) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                group1Visibility = ((portraitPageTurnOnKeys) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                group3Visibility = ((landscapePageTurnOnKeys) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: only showPageTurnOnKeys changes, to false, while showVirtualKeys is true. The
        // flags hold 0x20, which misses 0xe80, so the virtual-key read above is skipped. This read
        // supplies true, so showAnyKeys stays true and the background stays visible.
        if ((dirtyFlags & 0x4000000000L) != 0) {

                // page-turn keys are off, so the virtual keys decide
                if (viewModel != null) {
                    // read viewModel.showVirtualKeys
                    viewModelShowVirtualKeys = viewModel.getShowVirtualKeys();
                }
            updateRegistration(9, viewModelShowVirtualKeys);


            if (viewModelShowVirtualKeys != null) {
                // read viewModel.showVirtualKeys.get()
                viewModelShowVirtualKeysGet = viewModelShowVirtualKeys.get();
            }
        }
        // True when either kind of key is shown. If page-turn keys are on, showVirtualKeys need
        // not have been read.
        if ((dirtyFlags & 0x80080000L) != 0) {

                // read viewModel.showPageTurnOnKeys.get() ? true : viewModel.showVirtualKeys.get()
                viewModelShowAnyKeys = ((viewModelShowPageTurnOnKeysGet) ? (true) : (viewModelShowVirtualKeysGet));
        }
        // Example: portrait, page-turn keys off, virtual keys on gives showAnyKeys true, so
        // bottomBg is VISIBLE and leftBg GONE.
        if ((dirtyFlags & 0xea0L) != 0) {

                boolean landscapeAnyKeys = viewModelIsLandscapeScreenGet ? viewModelShowAnyKeys : false;
                boolean portraitAnyKeys = viewModelIsPortrait ? viewModelShowAnyKeys : false;
            if((dirtyFlags & 0xea0L) != 0) {
                if(landscapeAnyKeys) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if((dirtyFlags & 0xea0L) != 0) {
                if(portraitAnyKeys) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
                leftBgVisibility = ((landscapeAnyKeys) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                bottomBgVisibility = ((portraitAnyKeys) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // View writes come after all values are computed. Each write uses the same mask as its
        // computation, so views whose inputs did not change keep their current state.
        if ((dirtyFlags & 0xea0L) != 0) {

            this.bottomBg.setVisibility(bottomBgVisibility);
            this.leftBg.setVisibility(leftBgVisibility);
        }
        if ((dirtyFlags & 0xca0L) != 0) {

            this.group1.setVisibility(group1Visibility);
            this.group3.setVisibility(group3Visibility);
        }
        if ((dirtyFlags & 0xe80L) != 0) {

            this.group2.setVisibility(group2Visibility);
            this.group4.setVisibility(group4Visibility);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // Sets the arrow drawable chosen from showMore.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivShowMore, ivShowMoreDrawable);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // The left menu and the mask view always share one visibility.
            this.llLeftMenu.setVisibility(viewModelShowMenuIsSetVisibleGone);
            this.viewMasks.setVisibility(viewModelShowMenuIsSetVisibleGone);
        }
        // Written when mSelectDeviceId, area, the model or invalidate-all changed.
        if ((dirtyFlags & 0xc12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceDes, tvDeviceDesText);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, viewModelDeviceNameGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroup, tvGroupText);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResolution, tvResolutionText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.groupName
        flag 1 (0x2L): viewModel.mSelectDeviceId
        flag 2 (0x4L): viewModel.dpi
        flag 3 (0x8L): viewModel.deviceName
        flag 4 (0x10L): viewModel.area
        flag 5 (0x20L): viewModel.showPageTurnOnKeys
        flag 6 (0x40L): viewModel.showMenu
        flag 7 (0x80L): viewModel.isLandscapeScreen
        flag 8 (0x100L): viewModel.showMore
        flag 9 (0x200L): viewModel.showVirtualKeys
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): invalidate all
        flags 12 and up: branches of conditional expressions
    flag mapping end*/
}
