package com.quaverio.ziwan.ui.activity

import android.view.View
import android.widget.EditText

import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.ViewDataBinding

import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.app.base.BaseActivity
import com.quaverio.ziwan.data.model.IconItem
import com.quaverio.ziwan.ui.activity.operate.DefaultLayoutStrategy
import com.quaverio.ziwan.ui.activity.operate.DefaultMenuFactory
import com.quaverio.ziwan.ui.activity.operate.DefaultOperateDeviceNavigation
import com.quaverio.ziwan.ui.activity.operate.DefaultOperateKeyboardLayoutApplier
import com.quaverio.ziwan.ui.activity.operate.DefaultOperateLayoutHelper
import com.quaverio.ziwan.ui.activity.operate.DefaultOperateMenuCoordinator
import com.quaverio.ziwan.ui.activity.operate.DefaultOperateWindowController
import com.quaverio.ziwan.ui.activity.operate.LayoutStrategy
import com.quaverio.ziwan.ui.activity.operate.MenuFactory
import com.quaverio.ziwan.ui.activity.operate.OperateDeviceNavigation
import com.quaverio.ziwan.ui.activity.operate.defaultOperateNavigationOnBoundary
import com.quaverio.ziwan.ui.activity.operate.OperateKeyboardLayoutApplier
import com.quaverio.ziwan.ui.activity.operate.OperateLayoutBase
import com.quaverio.ziwan.ui.activity.operate.OperateLayoutHelper
import com.quaverio.ziwan.ui.activity.operate.OperateMenuCoordinator
import com.quaverio.ziwan.ui.activity.operate.OperateWindowController

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Base class of the operate activities.
 *
 * Delegates window control, layout calculation, keyboard layout, menu handling and device navigation
 * to replaceable helpers created by the `create...` factory methods.
 */
abstract class BaseOperateActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseActivity<VM, DB>() {

    /** Time of the last back press, used for the double-back exit */
    protected var exitTime: Long = 0
    /**
     * Set only by `initOperateWindow`; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var windowInsetsController: WindowInsetsControllerCompat

    /**
     * The strategy for calculating the layout size; subclasses can override it.
     */
    internal open val layoutStrategy: LayoutStrategy = DefaultLayoutStrategy()

    /**
     * Menu factory used by the menu coordinator; subclasses can override it.
     */
    protected open val menuFactory: MenuFactory = DefaultMenuFactory()

    /** Window system controller, using the default implementation, can be overridden by subclasses.*/
    protected open fun createOperateWindowController(): OperateWindowController = DefaultOperateWindowController()
    /**
     * Lazy, so the overridable create methods run on first use and not during base-class
     * construction, when subclass fields are still unset.
     */
    private val operateWindow: OperateWindowController by lazy { createOperateWindowController() }

    /** Layout helper, built on `layoutStrategy`. */
    protected open fun createOperateLayoutHelper(): OperateLayoutHelper = DefaultOperateLayoutHelper(layoutStrategy)
    /**
     * The helper reads `layoutStrategy` when first used, so a subclass override of that property
     * is picked up instead of the base default.
     */
    private val operateLayout: OperateLayoutHelper by lazy { createOperateLayoutHelper() }

    /** Keyboard pop-up layout adapter. */
    protected open fun createOperateKeyboardLayoutApplier(): OperateKeyboardLayoutApplier = DefaultOperateKeyboardLayoutApplier()
    private val operateKeyboard: OperateKeyboardLayoutApplier by lazy { createOperateKeyboardLayoutApplier() }

    /** Menu coordinator, corresponding to `menuFactory`. */
    protected open fun createOperateMenuCoordinator(): OperateMenuCoordinator = DefaultOperateMenuCoordinator(menuFactory)
    /**
     * Built on first use, so an overridden `menuFactory` is already initialized when the
     * coordinator receives it.
     */
    private val operateMenu: OperateMenuCoordinator by lazy { createOperateMenuCoordinator() }

    /** Previous/next device navigation. */
    protected open fun createOperateDeviceNavigation(): OperateDeviceNavigation = DefaultOperateDeviceNavigation()
    private val operateNavigation: OperateDeviceNavigation by lazy { createOperateDeviceNavigation() }

    // Window system control ──────────────────────────────────────────────────
    /**
     * Attaches the window controller, stores its insets controller and enters full-screen operate mode.
     */
    protected fun initOperateWindow() {
        // Attach first: the insets controller is read from the attached window controller and full
        // screen is entered only after it is stored.
        operateWindow.attach(this)
        windowInsetsController = operateWindow.getInsetsController()
        operateWindow.enterOperateFullScreen(this)
    }

    /**
     * Enter the operation's full screen working mode.
     */
    protected fun enterOperateFullScreen() {
        operateWindow.enterOperateFullScreen(this)
    }

    /** Registers a listener called when the system keyboard is hidden */
    protected fun registerKeyboardHideListener(onKeyboardHidden: () -> Unit) {
        operateWindow.registerKeyboardHideListener(this, onKeyboardHidden)
    }

    /**
     * Registers an OnBackPressedCallback: the first back press shows a tip, a second one within
     * `intervalMs` calls `onExit`.
     */
    protected fun registerDoubleBackExit(
        intervalMs: Long = 2000L,
        tipText: String = "再按一次退出程序",
        onExit: () -> Unit
    ) {
        // The callback is tied to this activity's lifecycle and is created enabled, so it consumes
        // every back press instead of the default back handling.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // `exitTime` starts at 0, so the first press always shows the tip. With 2000 ms:
                // press at t shows the tip, t+1500 exits, t+2500 shows the tip again. The
                // comparison is strict, so a gap of exactly `intervalMs` exits.
                if (System.currentTimeMillis() - exitTime > intervalMs) {
                    ToastUtils.showShort(tipText)
                    // This restarts the window from this press; a press outside the window never
                    // exits directly.
                    exitTime = System.currentTimeMillis()
                } else {
                    // `exitTime` is not updated here, so each further press inside the window
                    // calls `onExit` again.
                    onExit()
                }
            }
        })
    }

    /**
     * Releases the operate window state.
     */
    protected fun releaseOperateWindow() {
        operateWindow.releaseOperateWindow(this)
    }

    // Device navigation ───────────────────────────────────────
    /**
     * Binds the previous/next device navigation buttons.
     */
    protected fun setupDeviceNavigationButtons(
        buttons: List<Pair<View, Int>>,
        currentIndexProvider: () -> Int,
        totalCountProvider: () -> Int,
        onIndexChanged: (Int) -> Unit,
        onBoundary: (Int) -> Unit = ::defaultOperateNavigationOnBoundary
    ) {
        // The providers are passed as functions, so the index and count are read on each use
        // rather than at binding time.
        operateNavigation.bind(buttons, currentIndexProvider, totalCountProvider, onIndexChanged, onBoundary)
    }

    // Menu layer ────────────────────────────────────────────────────────
    /**
     * Builds the common operate menu items; subclasses append their own items to the result.
     */
    protected fun createCommonOperateMenuItems(
        showMore: Boolean,
        showVirtualKeys: Boolean,
        showPageTurnKeys: Boolean,
        maxFuncCodeWhenShowMore: Int = 7,
        maxFuncCodeWhenCollapsed: Int = 3
    ): java.util.ArrayList<IconItem> =
        operateMenu.createCommonOperateMenuItems(showMore, showVirtualKeys, showPageTurnKeys, maxFuncCodeWhenShowMore, maxFuncCodeWhenCollapsed)

    // Layout ────────────────────────────────────────────────────────
    /**
     * Calculates the real size when the view is stretched.
     */
    protected fun calcRealSizeStretch(base: OperateLayoutBase, safeTopInset: Int, safeExtraOffset: Int): Pair<Float, Float> =
        operateLayout.calcRealSizeStretch(base, safeTopInset, safeExtraOffset)

    /**
     * Calculates the real size when the aspect ratio is kept.
     */
    protected fun calcRealSizeFitRatio(base: OperateLayoutBase): Pair<Float, Float> =
        operateLayout.calcRealSizeFitRatio(base)

    /**
     * Builds the layout base values.
     *
     * @param dpi Device resolution, may be null
     * @param statusBarHeightProvider Supplies the status bar height
     */
    protected fun buildOperateLayoutBase(
        dpi: String?,
        statusBarHeightProvider: () -> Int
    ): OperateLayoutBase = operateLayout.buildOperateLayoutBase(dpi, statusBarHeightProvider)

    /**
     * Applies the layout of the left menu.
     */
    protected fun applyLeftMenuLayout(
        leftMenu: View,
        isLandscape: Boolean,
        screenBig: Int,
        screenSmall: Int
    ) {
        operateLayout.applyLeftMenuLayout(leftMenu, isLandscape, screenBig, screenSmall)
    }

    /**
     * Adjusts the top margin of the keyboard input view for the touched position.
     */
    protected fun applyOperateKeyboardInputTopMargin(
        inputView: EditText,
        touchY: Int,
        isLandscape: Boolean,
        showVirtualKeys: Boolean,
        showPageTurnOnKeys: Boolean
    ) = operateKeyboard.applyTopMarginForTouch(inputView, touchY, isLandscape, showVirtualKeys, showPageTurnOnKeys)

    /**
     * Completes the layout and opens the keyboard if that was pending.
     */
    protected fun completeLayoutAndHandlePendingKeyboard(
        isPendingOpenKeyboard: Boolean,
        clearPendingFlag: () -> Unit,
        openKeyboard: () -> Unit
    ) {
        operateLayout.completeLayoutAndHandlePendingKeyboard(isPendingOpenKeyboard, clearPendingFlag, openKeyboard)
    }

    // Menu coordinator ─────────────────────────────────────────────────────
    /**
     * Toggles a boolean flag, persists the new value and relayouts.
     */
    protected fun toggleFlagAndRelayout(
        currentValue: Boolean,
        setNewValue: (Boolean) -> Unit,
        persistNewValue: (Boolean) -> Unit,
        markLayoutIncomplete: () -> Unit,
        relayout: () -> Unit,
        afterRelayout: () -> Unit = {}
    ) {
        operateMenu.toggleFlagAndRelayout(
            currentValue, setNewValue, persistNewValue, markLayoutIncomplete, relayout, afterRelayout
        )
    }

    /**
     * Builds the map from menu function codes to the common click callbacks, merged with `extraActions`.
     */
    protected fun buildCommonMenuActionMap(
        onReboot: () -> Unit,
        onToggleVirtualKeys: () -> Unit,
        onPaste: () -> Unit,
        onExit: () -> Unit,
        onReset: () -> Unit,
        onTogglePageTurnKeys: () -> Unit,
        onVolumeUp: () -> Unit,
        onVolumeDown: () -> Unit,
        extraActions: Map<Int, () -> Unit> = emptyMap()
    ): Map<Int, () -> Unit> = operateMenu.buildCommonMenuActionMap(
        onReboot,
        onToggleVirtualKeys,
        onPaste,
        onExit,
        onReset,
        onTogglePageTurnKeys,
        onVolumeUp,
        onVolumeDown,
        extraActions
    )

    /**
     * Dispatches a menu function code to its action.
     *
     * @param onUnhandled Callback for codes without an action
     */
    protected fun dispatchMenuAction(
        funcCode: Int,
        actionMap: Map<Int, () -> Unit>,
        onUnhandled: () -> Unit = {}
    ) = operateMenu.dispatchMenuAction(funcCode, actionMap, onUnhandled)

}
