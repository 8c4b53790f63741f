/*
 * Binds a StreamViewModel's observable fields to the stream screen's views: four text views, the
 * show-more arrow drawable, the left menu and its mask, and six groups and backgrounds whose
 * visibility depends on orientation. A field change or a new view model sets a bit in mDirtyFlags
 * under the object's lock and asks for a rebind. executeBindings later takes and clears those
 * bits, re-reads only the affected observables, re-registers listeners on them and pushes the
 * results to views. Bits above flag 11 exist only inside one pass and record which side of each
 * conditional was taken, so dependent fields are read only when used.
 */
package com.quaverio.ziwan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;

/**
 * Receives the views located by mapBindings, passes most of them to the superclass constructor,
 * and implements the variable, listener and rebind logic for the single viewModel variable.
 */
public class ActivityStreamBindingImpl extends ActivityStreamBinding  {

    /**
     * The layout has no included layouts, so mapBindings is given null and maps only plain and
     * tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 14 through 34 of the bindings array; these views carry no binding
     * expression and are found by id, while slots 0 through 13 hold the views whose tags the
     * constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView_Renderer, 14);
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

    /**
     * mapBindings walks the root view tree once and returns an array of 35 slots (0 through 34),
     * which the private constructor reads by index.
     */
    public ActivityStreamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * The 10 is the number of observable slots used by updateRegistration, ids 0 through 9. The
     * casts are passed positionally to the superclass constructor, so the slot each argument reads
     * decides which field receives which view; changing a slot number here or in sViewsWithIds
     * moves views between fields.
     */
    private ActivityStreamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            , (org.webrtc.SurfaceViewRenderer) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[13]
            );
        // Views in slots 0 through 13 were located through their tags during mapping; clearing the
        // tag here leaves it free for other use.
        this.bottomBg.setTag(null);
        this.group1.setTag(null);
        this.group2.setTag(null);
        this.group3.setTag(null);
        this.group4.setTag(null);
        this.ivShowMore.setTag(null);
        this.leftBg.setTag(null);
        this.llLeftMenu.setTag(null);
        // Slot 0, the root ConstraintLayout, is not passed to the superclass constructor and is
        // kept in this class's own field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDeviceDes.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvGroup.setTag(null);
        this.tvResolution.setTag(null);
        this.viewMasks.setTag(null);
        // Tags the root view with this binding so the library can find the binding from the view
        // later.
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with flag 11 only and schedules the first
        // pass; every mask in executeBindings that tests flags 0 through 11 includes 0x800, so
        // that pass evaluates and applies every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment instead of OR overwrites any pending bits; nothing is lost, because
                // 0x800 on its own runs every block.
                mDirtyFlags = 0x800L;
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

    /**
     * Variable id 3 is the only one accepted and is forwarded to setViewModel; a value that is not
     * a StreamViewModel throws ClassCastException from the cast. Any other id changes nothing and
     * returns false, telling the caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.quaverio.ziwan.viewmodel.StreamViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before flagging 0x400, which every block mask includes, so the next pass
     * re-reads each observable from the new model and re-registers all ten listener slots. A null
     * model is accepted: every observable then reads as null, texts are built from null values and
     * each bound visibility becomes GONE. notifyPropertyChanged(3) tells observers of this binding
     * that the variable changed.
     */
    @Override
    public void setViewModel(@Nullable com.quaverio.ziwan.viewmodel.StreamViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings, 0 for groupName
     * through 9 for showVirtualKeys, and selects the handler; the boolean returned tells the
     * library whether a rebind is needed. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Each handler reacts only to fieldId 0 and sets bit 1 shifted by its slot, here 0x1, which
     * the 0xc01 block uses to rebuild the current-group text; any other fieldId returns false and
     * leaves the flags alone.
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
     * Bit 0x2 feeds the 0xc12 block, which rebuilds the id and area description.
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
     * Bit 0x4 feeds the 0xc04 block for the resolution text.
     */
    private boolean onChangeViewModelDpi(androidx.databinding.ObservableField<java.lang.String> ViewModelDpi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the 0xc08 block, which sets the device name text directly.
     */
    private boolean onChangeViewModelDeviceName(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 shares the 0xc12 block with the device id, so a change to either re-reads both.
     */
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
     * Bit 0x20 falls in 0xea0 and 0xca0, so it recomputes group1, group3 and both backgrounds.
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
    /**
     * Bit 0x40 feeds the 0xc40 block, which shows or hides the left menu and view mask together.
     */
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
     * Bit 0x80 falls in 0xea0, 0xe80 and 0xca0, so an orientation change recomputes all six group
     * and background visibilities.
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
    /**
     * Bit 0x100 feeds the 0xd00 block, which swaps the show-more arrow drawable.
     */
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
     * Bit 0x200 falls in 0xea0 and 0xe80, so it recomputes group2, group4 and both backgrounds.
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

    /**
     * Runs in two phases. Compute blocks, gated by masks over the dirty bits, read and derive
     * values; apply blocks with the same masks then write them to views, so a view is written only
     * when its value was computed in this pass. Locals start at null, false or 0, which are the
     * values used when viewModel or an observable is null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change arriving during this pass
        // sets a fresh bit and triggers another pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGroupNameGet = null;
        java.lang.String tvGroupAndroidStringCurrentGroupViewModelGroupName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDpi = null;
        boolean viewModelIsLandscapeScreenGet = false;
        boolean notViewModelIsLandscapeScreenGet = false;
        // mViewModel is read once so every block in this pass uses the same model.
        com.quaverio.ziwan.viewmodel.StreamViewModel viewModel = mViewModel;
        java.lang.String viewModelDeviceNameGet = null;
        int ivShowMoreAndroidDrawableIcArrowUpMenuIvShowMoreAndroidDrawableIcArrowDownMenu = 0;
        boolean viewModelShowPageTurnOnKeysGet = false;
        java.lang.String tvDeviceDesAndroidStringIdAreaViewModelMSelectDeviceIdViewModelArea = null;
        java.lang.String viewModelDpiGet = null;
        java.lang.String tvResolutionAndroidStringResolutionTxtViewModelDpi = null;
        int viewModelShowMenuViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelArea = null;
        boolean viewModelShowVirtualKeysGet = false;
        android.graphics.drawable.Drawable ivShowMoreAndroidDrawableIcArrowUpMenuIvShowMoreAndroidDrawableIcArrowDownMenu1 = null;
        androidx.databinding.ObservableBoolean viewModelShowVirtualKeys = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceName = null;
        java.lang.String viewModelAreaGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGroupName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMSelectDeviceId = null;
        java.lang.String viewModelMSelectDeviceIdGet = null;
        boolean viewModelShowMenuGet = false;
        boolean viewModelShowPageTurnOnKeysViewModelShowVirtualKeys = false;
        androidx.databinding.ObservableBoolean viewModelIsLandscapeScreen = null;
        androidx.databinding.ObservableBoolean viewModelShowMenu = null;
        androidx.databinding.ObservableBoolean viewModelShowMore = null;
        boolean viewModelShowMoreGet = false;
        androidx.databinding.ObservableBoolean viewModelShowPageTurnOnKeys = null;
        int group1Visibility = 0;
        int group2Visibility = 0;
        int group3Visibility = 0;
        int group4Visibility = 0;
        int leftBgVisibility = 0;
        int bottomBgVisibility = 0;

        // 0xfff covers flags 0 through 11, the only bits mDirtyFlags ever holds after
        // construction; when none are set, no derived bit gets set either and no view is touched.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Masks read as their input bits plus 0x400 (new view model) and 0x800
            // (invalidateAll): 0xc01 is groupName, 0xc12 device id and area, 0xc04 dpi, 0xc08
            // device name, 0xc40 showMenu and 0xd00 showMore.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.groupName
                        viewModelGroupName = viewModel.getGroupName();
                    }
                    // Registers slot 0 on the current observable, which may be null, so changes to
                    // the field now held by the model reach onFieldChange.
                    updateRegistration(0, viewModelGroupName);


                    if (viewModelGroupName != null) {
                        // read viewModel.groupName.get()
                        viewModelGroupNameGet = viewModelGroupName.get();
                    }


                    // read @{@string/current_group(viewModel.groupName.get())}
                    tvGroupAndroidStringCurrentGroupViewModelGroupName = tvGroup.getResources().getString(R.string.current_group, viewModelGroupNameGet);
            }
            // The id and area are read together because one format string takes both; with a null
            // model both arguments are null.
            if ((dirtyFlags & 0xc12L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.MSelectDeviceId
                        viewModelMSelectDeviceId = viewModel.getMSelectDeviceId();
                        // read viewModel.area
                        viewModelArea = viewModel.getArea();
                    }
                    updateRegistration(1, viewModelMSelectDeviceId);
                    updateRegistration(4, viewModelArea);


                    if (viewModelMSelectDeviceId != null) {
                        // read viewModel.MSelectDeviceId.get()
                        viewModelMSelectDeviceIdGet = viewModelMSelectDeviceId.get();
                    }
                    if (viewModelArea != null) {
                        // read viewModel.area.get()
                        viewModelAreaGet = viewModelArea.get();
                    }


                    // read @{@string/id_area(viewModel.MSelectDeviceId.get(), viewModel.area.get())}
                    tvDeviceDesAndroidStringIdAreaViewModelMSelectDeviceIdViewModelArea = tvDeviceDes.getResources().getString(R.string.id_area, viewModelMSelectDeviceIdGet, viewModelAreaGet);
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


                    // read @{@string/resolution_txt(viewModel.dpi.get())}
                    tvResolutionAndroidStringResolutionTxtViewModelDpi = tvResolution.getResources().getString(R.string.resolution_txt, viewModelDpiGet);
            }
            // The device name is shown as is, without a string resource.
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
                // Bits 0x8000 and 0x4000 only record which side of showMenu was taken; no later
                // mask in this method tests them.
                if((dirtyFlags & 0xc40L) != 0) {
                    if(viewModelShowMenuGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.showMenu.get() ? View.VISIBLE : View.GONE
                    viewModelShowMenuViewVISIBLEViewGONE = ((viewModelShowMenuGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xea0 covers every input of the six orientation-dependent visibilities
            // (showPageTurnOnKeys, isLandscapeScreen and showVirtualKeys), plus 0x400 and 0x800.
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
                // Each pair records, for one group of results, which side of the landscape test
                // was taken: 0x80000 or 0x40000 for the background results (0xea0), 0x200000 or
                // 0x100000 for group2 and group4 (0xe80), and 0x20000000000 or 0x10000000000 for
                // group1 and group3 (0xca0). The landscape-true bits are tested below to decide
                // whether showPageTurnOnKeys and showVirtualKeys must be read.
                if((dirtyFlags & 0xea0L) != 0) {
                    if(viewModelIsLandscapeScreenGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0xe80L) != 0) {
                    if(viewModelIsLandscapeScreenGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0xca0L) != 0) {
                    if(viewModelIsLandscapeScreenGet) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }

                    // read !viewModel.isLandscapeScreen.get()
                    notViewModelIsLandscapeScreenGet = !viewModelIsLandscapeScreenGet;

                // The same bookkeeping for the negated value: 0x800000 for group1 (0xca0),
                // 0x8000000 for group2 (0xe80) and 0x80000000 for bottomBg (0xea0) are the
                // portrait-side bits tested below.
                if((dirtyFlags & 0xca0L) != 0) {
                    if(notViewModelIsLandscapeScreenGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0xe80L) != 0) {
                    if(notViewModelIsLandscapeScreenGet) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0xea0L) != 0) {
                    if(notViewModelIsLandscapeScreenGet) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
            }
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
                // Bits 0x2000 and 0x1000 only record the showMore branch; nothing later tests
                // them.
                if((dirtyFlags & 0xd00L) != 0) {
                    if(viewModelShowMoreGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.showMore.get() ? @drawable/ic_arrow_up_menu : @drawable/ic_arrow_down_menu
                    ivShowMoreAndroidDrawableIcArrowUpMenuIvShowMoreAndroidDrawableIcArrowDownMenu = ((viewModelShowMoreGet) ? (R.drawable.ic_arrow_up_menu) : (R.drawable.ic_arrow_down_menu));


                    // AppCompatResources resolves the id against ivShowMore's context and can also
                    // inflate vector drawables; showMore true gives the up arrow, while false or a
                    // null field gives the down arrow.
                    ivShowMoreAndroidDrawableIcArrowUpMenuIvShowMoreAndroidDrawableIcArrowDownMenu1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivShowMore.getContext(), ivShowMoreAndroidDrawableIcArrowUpMenuIvShowMoreAndroidDrawableIcArrowDownMenu);
            }
        }
        // This mask is the union of the branch bits that make showPageTurnOnKeys or
        // showVirtualKeys needed; it holds only bits set earlier in this pass.
        if ((dirtyFlags & 0x20088a80000L) != 0) {


            // showPageTurnOnKeys is needed for group3 in landscape (0x20000000000), for group1 in
            // portrait (0x800000), or for either background (0x80000, 0x80000000).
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
                // The backgrounds use showPageTurnOnKeys || showVirtualKeys. A false left operand
                // sets 0x4000000000, so showVirtualKeys is read further down to finish the
                // expression, matching short-circuit evaluation; a true one sets 0x8000000000,
                // which nothing later tests.
                if((dirtyFlags & 0x80080000L) != 0) {
                    if(viewModelShowPageTurnOnKeysGet) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
            }
            // showVirtualKeys is needed for group2 in portrait (0x8000000) or group4 in landscape
            // (0x200000).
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
        // Example: portrait with showVirtualKeys true gives group2Shown true and group4Shown
        // false, so group2 is VISIBLE and group4 GONE; since one side always yields false, the two
        // are never VISIBLE together.
        if ((dirtyFlags & 0xe80L) != 0) {

                // read viewModel.isLandscapeScreen.get() ? viewModel.showVirtualKeys.get() : false
                boolean group4Shown = ((viewModelIsLandscapeScreenGet) ? (viewModelShowVirtualKeysGet) : (false));
                // read !viewModel.isLandscapeScreen.get() ? viewModel.showVirtualKeys.get() : false
                boolean group2Shown = ((notViewModelIsLandscapeScreenGet) ? (viewModelShowVirtualKeysGet) : (false));
            // These result bits only record the outcome; no later mask tests them.
            if((dirtyFlags & 0xe80L) != 0) {
                if(group4Shown) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            if((dirtyFlags & 0xe80L) != 0) {
                if(group2Shown) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }

                group4Visibility = ((group4Shown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                group2Visibility = ((group2Shown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same scheme driven by showPageTurnOnKeys: landscape with it true makes group3 VISIBLE
        // and group1 GONE, and with it false both are GONE.
        if ((dirtyFlags & 0xca0L) != 0) {

                // read !viewModel.isLandscapeScreen.get() ? viewModel.showPageTurnOnKeys.get() : false
                boolean group1Shown = ((notViewModelIsLandscapeScreenGet) ? (viewModelShowPageTurnOnKeysGet) : (false));
                // read viewModel.isLandscapeScreen.get() ? viewModel.showPageTurnOnKeys.get() : false
                boolean group3Shown = ((viewModelIsLandscapeScreenGet) ? (viewModelShowPageTurnOnKeysGet) : (false));
            if((dirtyFlags & 0xca0L) != 0) {
                if(group1Shown) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0xca0L) != 0) {
                if(group3Shown) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                group1Visibility = ((group1Shown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                group3Visibility = ((group3Shown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Reached when a background's || found showPageTurnOnKeys false, so showVirtualKeys must
        // be read for the right operand; slot 9 is registered here as well so its changes keep
        // reaching this binding.
        if ((dirtyFlags & 0x4000000000L) != 0) {

                // read viewModel.showVirtualKeys
                viewModelShowVirtualKeys = ((viewModel != null) ? viewModel.getShowVirtualKeys() : null);
                updateRegistration(9, viewModelShowVirtualKeys);


                if (viewModelShowVirtualKeys != null) {
                    // read viewModel.showVirtualKeys.get()
                    viewModelShowVirtualKeysGet = viewModelShowVirtualKeys.get();
                }
        }
        // Set whenever a background result is dirty, since 0x80000 or 0x80000000 marks whichever
        // orientation side applies.
        if ((dirtyFlags & 0x80080000L) != 0) {

                // read viewModel.showPageTurnOnKeys.get() || viewModel.showVirtualKeys.get()
                viewModelShowPageTurnOnKeysViewModelShowVirtualKeys = viewModelShowPageTurnOnKeysGet || viewModelShowVirtualKeysGet;
        }
        // Example: portrait with showPageTurnOnKeys false and showVirtualKeys true gives
        // bottomBgShown true and leftBgShown false, so bottomBg is VISIBLE and leftBg GONE; with
        // both fields false, both are GONE.
        if ((dirtyFlags & 0xea0L) != 0) {

                boolean leftBgShown = ((viewModelIsLandscapeScreenGet) ? (viewModelShowPageTurnOnKeysViewModelShowVirtualKeys) : (false));
                boolean bottomBgShown = ((notViewModelIsLandscapeScreenGet) ? (viewModelShowPageTurnOnKeysViewModelShowVirtualKeys) : (false));
            // Again record-only bits that no later mask tests.
            if((dirtyFlags & 0xea0L) != 0) {
                if(leftBgShown) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if((dirtyFlags & 0xea0L) != 0) {
                if(bottomBgShown) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }

                leftBgVisibility = ((leftBgShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                bottomBgVisibility = ((bottomBgShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Apply phase: each block uses the same mask as the compute block that produced its value.
        if ((dirtyFlags & 0xc12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceDes, tvDeviceDesAndroidStringIdAreaViewModelMSelectDeviceIdViewModelArea);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, viewModelDeviceNameGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroup, tvGroupAndroidStringCurrentGroupViewModelGroupName);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResolution, tvResolutionAndroidStringResolutionTxtViewModelDpi);
        }
        // The left menu and its view mask share one visibility, so they always appear and
        // disappear together.
        if ((dirtyFlags & 0xc40L) != 0) {
            this.llLeftMenu.setVisibility(viewModelShowMenuViewVISIBLEViewGONE);
            this.viewMasks.setVisibility(viewModelShowMenuViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivShowMore, ivShowMoreAndroidDrawableIcArrowUpMenuIvShowMoreAndroidDrawableIcArrowDownMenu1);
        }
        if ((dirtyFlags & 0xe80L) != 0) {
            this.group2.setVisibility(group2Visibility);
            this.group4.setVisibility(group4Visibility);
        }
        if ((dirtyFlags & 0xca0L) != 0) {
            this.group1.setVisibility(group1Visibility);
            this.group3.setVisibility(group3Visibility);
        }
        // Both backgrounds are written together because a change to any of their three inputs can
        // change both results.
        if ((dirtyFlags & 0xea0L) != 0) {
            this.bottomBg.setVisibility(bottomBgVisibility);
            this.leftBg.setVisibility(leftBgVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.groupName
        flag 1 (0x2L): viewModel.MSelectDeviceId
        flag 2 (0x4L): viewModel.dpi
        flag 3 (0x8L): viewModel.deviceName
        flag 4 (0x10L): viewModel.area
        flag 5 (0x20L): viewModel.showPageTurnOnKeys
        flag 6 (0x40L): viewModel.showMenu
        flag 7 (0x80L): viewModel.isLandscapeScreen
        flag 8 (0x100L): viewModel.showMore
        flag 9 (0x200L): viewModel.showVirtualKeys
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
