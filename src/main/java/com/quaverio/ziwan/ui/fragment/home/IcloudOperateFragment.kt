/*
 * Shows a remote cloud phone's screen in a player view and lets the user drive it with keys, text,
 * volume, reboot, factory reset, device switching and a choice of stream quality. initView reads
 * the navigation arguments into the view model, wires the listeners and player callbacks, and
 * starts a 60-second expiry poll; onResume then connects if the player is not connected yet.
 * Rotation events from the player set the orientation flag and resize the player view from the
 * remote "WxH" resolution and the key-bar toggles. Switching device either fetches device info and
 * reopens this same destination with new arguments, or posts a switch event and navigates up.
 * onDestroy restores the system bars and portrait orientation and releases the player and the
 * poll.
 */
package com.quaverio.ziwan.ui.fragment.home

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SizeUtils.dp2px
import com.blankj.utilcode.util.ToastUtils
import com.sollavan.lrykplayer.IPlayerStatusListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.loadGif
import com.quaverio.ziwan.app.ext.showCustomDialog
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.app.util.InputMethodUtils
import com.quaverio.ziwan.app.util.SafeAreaHelper
import com.quaverio.ziwan.data.event.PageUpdateEvent
import com.quaverio.ziwan.data.model.DevModel
import com.quaverio.ziwan.data.model.IconItem
import com.quaverio.ziwan.data.model.bean.GroupItemBean
import com.quaverio.ziwan.databinding.FragmentIcloudOperateBinding
import com.quaverio.ziwan.ui.adapter.DeviceListAdapter2
import com.quaverio.ziwan.ui.adapter.IconAdapter2
import com.quaverio.ziwan.viewmodel.CloudOperateViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 云机详情
 */

@Suppress("NAME_SHADOWING", "DEPRECATION")
class IcloudOperateFragment : BaseFragment<CloudOperateViewModel, FragmentIcloudOperateBinding>() {

    /**
     * Time of the last back press that showed the warning toast. Because it starts at 0, the first
     * press always shows the toast; a second press within 2000 ms leaves the page.
     */
    var exitTime: Long = 0
    /**
     * Built lazily by showLoadingGif and reset to null by dismissGif, so each show after a dismiss
     * builds a new dialog.
     */
    private var loadingDialog: MaterialDialog? = null
    /**
     * Starts empty. It is filled by the device list observer and refilled with a filtered subset
     * when a group is picked, so its positions do not always match mViewModel.devices.
     */
    private val deviceAdapter by lazy { DeviceListAdapter2(arrayListOf()) }

    /**
     * Assigned in initView before setFullScreen first runs; setFullScreen and onDestroy depend on
     * it being initialised.
     */
    private lateinit var windowInsetsController: WindowInsetsControllerCompat

    /**
     * Holds the expiry polling subscription so onDestroy can stop the timer.
     */
    private var mDisposable: Disposable? = null

    override fun layoutId(): Int = R.layout.fragment_icloud_operate
    /**
     * Order matters here: the insets controller must exist before setFullScreen, and the arguments
     * are copied into the view model before onResume's startConnect reads domain, port and device
     * id.
     */
    override fun initView(savedInstanceState: Bundle?) {
        println("$this" + "IcloudOperateFragment创建了--onViewCreated")
        mDatabind.viewModel = mViewModel
        windowInsetsController =
            WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView)
        // App.level 1, 2 and 3 map to the low, standard and high labels, the same mapping the
        // resolution popup writes back. Any other value leaves the label from the layout.
        when (App.level) {
            1 -> mDatabind.chkResolution.text = "流畅"
            2 -> mDatabind.chkResolution.text = "标清"
            3 -> mDatabind.chkResolution.text = "高清"
        }
        // Only the hide branch acts: it re-sends the player's IME event and moves the input field
        // back to a top margin derived from y = 100.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity().window) { height ->
            if (height > 0) {
                //键盘显示
                println("$this" + "键盘显示")
            } else {
                //键盘隐藏
                println("$this" + "键盘隐藏")
                mDatabind.playerview.setImeEvent(1, 0)
                adjustKeyBoardLayout(100)
            }
        }
        setFullScreen()
        getIntentData()
        initListener()
        initPlayerView()
        mDatabind.rvDevList.adapter = deviceAdapter
        // Registered with the fragment as lifecycle owner, so the callback is removed with it. It
        // turns system back into a double-press exit.
        mActivity.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // For example, a press at 10 000 ms after one at 9 000 ms is within 2000 ms, so it
                // leaves; a press at 12 000 ms only refreshes exitTime.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ToastUtils.showShort("再按一次退出程序")
                    exitTime = System.currentTimeMillis()
                } else {
                    backAndFresh()
                }
            }
        })
        // 每60秒检查一次设备是否过期
        mDisposable = Flowable.interval(0, 60, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mViewModel.checkDeviceExpire()
            }.subscribe()
    }


    /**
     * 搜狗输入法设置全部情况下无法监听输入回调
     */
    private fun checkInputMethod() {
        // Only checked in landscape. It compares the active input method id with the id looked up
        // by the given IME name and, on a match, offers to open system settings in a new task.
        if (mViewModel.isLandscape.get()) {
            val currentInputMethodId = InputMethodUtils.getCurrentInputMethodId(context)
            val sogouInputMethodId = InputMethodUtils.getInputMethodIdByName(context, "搜狗输入法")
            if (currentInputMethodId == sogouInputMethodId) {
                showCustomDialog("输入法设置",
                    "使用搜狗输入法存在bug\n" + "请在“设置->系统和更新->语言和输入法”中选择其他的输入法",
                    positiveAction = {
                        val intent = Intent(Settings.ACTION_SETTINGS)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        requireContext().startActivity(intent)
                    })
            }
        }
    }

    /**
     * Clears the background flag and re-hides the bars, which may have been shown while the page
     * was paused. It reconnects only while isConnected is false; that flag is cleared in
     * getIntentData and set in onConnectOk.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.isBackground = false
        setFullScreen()
        if (!mViewModel.isConnected) {
            startConnect()
        }
        println("$this" + "IcloudOperateFragment onResume")
    }

    /**
     * Also called by the resolution popup to reconnect at a new quality level. The stream port is
     * the device port plus 3, so port 8000 connects on 8003; the level is read from App.level at
     * call time.
     */
    private fun startConnect() {
        println("$this" + "开始连接")
        // 请求手机重新播放画面
        mDatabind.playerview.start(
            mViewModel.domain,
            mViewModel.port + 3,
            mViewModel.mSelectDeviceId.get(),
            App.token,
            App.level,
            5000
        )
    }

    override fun onPause() {
        super.onPause()
        mViewModel.isBackground = true
    }


    /**
     * Undoes setFullScreen and the forced orientation before super. Audio is stopped only when the
     * cached audio flag is on, matching onConnectOk, which starts audio only under that flag.
     */
    override fun onDestroy() {
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
        requireActivity().window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        mDisposable?.dispose()
        if (CacheUtil.isOpenAudio) mDatabind.playerview.stopAudio()
        mDatabind.playerview.release()
        println("$this" + "IcloudOperateFragment被销毁了")
        super.onDestroy()
    }

    /**
     * Hides both system bars, lets a swipe show them briefly, and lets the window draw into the
     * short-edge display cutout.
     */
    private fun setFullScreen() {
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        requireActivity().window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    /**
     * Both menu toggles rebuild the menu through initMenu, so the item list follows showMore and
     * the cached key toggles. The right and left button sets send the same menu, home and back
     * commands to the player.
     */
    private fun initListener() {
        mDatabind.dragFloatActionButton.setOnClickListener {
            mViewModel.showMenu.set(!mViewModel.showMenu.get())
            initMenu()
        }
        mDatabind.ivShowMore.setOnClickListener {
            mViewModel.showMore.set(!mViewModel.showMore.get())
            initMenu()
        }
        mDatabind.ivMenuMenu.setOnClickListener {
            mDatabind.playerview.menu()
        }
        mDatabind.ivMenuHome.setOnClickListener {
            mDatabind.playerview.home()
        }
        mDatabind.ivMenuBack.setOnClickListener {
            mDatabind.playerview.back()
        }
        setupDeviceNavigationButtons()
        mDatabind.ivMenuMenuLeft.setOnClickListener {
            mDatabind.playerview.menu()
        }
        mDatabind.ivMenuHomeLeft.setOnClickListener {
            mDatabind.playerview.home()
        }
        mDatabind.ivMenuBackLeft.setOnClickListener {
            mDatabind.playerview.back()
        }
        // An empty click listener makes the side menu clickable, so taps on it are consumed there
        // and do not reach the mask that closes the menu.
        mDatabind.llLeftMenu.setOnClickListener { }
        mDatabind.viewMasks.setOnClickListener {
            mViewModel.showMenu.set(false)
        }
        //切换组
        mDatabind.chkGroup.setOnClickListener {
            showPopupWindow()
        }
        //点击切换分辨率
        mDatabind.llResolution.setOnClickListener {
            showResolutionPopupWindow()
        }
        //点击切换设备
        deviceAdapter.setOnItemClickListener { _, _, position ->
            //如果是已经选中的设备Id就return
            if (mViewModel.mSelectDeviceId.get() == deviceAdapter.data[position].devId.toString()) {
                return@setOnItemClickListener
            }
            // The index is looked up in the full device list, not taken from the adapter position,
            // because the adapter may be showing one group only.
            mViewModel.switchPostion =
                mViewModel.devices.indexOfFirst { it.devId == deviceAdapter.data[position].devId }
            switchDevice(mViewModel.switchPostion)
        }
    }

    /**
     * Each button carries a step of -1 (previous) or +1 (next) applied to switchPostion. For
     * example, at index 0 a -1 step gives -1, which is outside devices.indices, so the
     * first-device toast shows and the index is unchanged.
     */
    private fun setupDeviceNavigationButtons() {
        val buttons = listOf(
            mDatabind.ivMenuUp to -1,    // 上一个设备
            mDatabind.ivMenuDown to 1,    // 下一个设备
            mDatabind.ivMenuUpLeft to -1,
            mDatabind.ivMenuDownLeft to 1
        )
        buttons.forEach { (button, direction) ->
            button.setOnClickListener {
                val target = mViewModel.switchPostion + direction
                if (target in mViewModel.devices.indices) {
                    mViewModel.switchPostion = target
                    switchDevice(mViewModel.switchPostion)
                } else {
                    val message = if (direction < 0) "当前是第一台云手机" else "已经翻到最后一页啦"
                    ToastUtils.showShort(message)
                }
            }
        }
    }

    /**
     * Hides the menu and stores the device's lanIp, which devInfoResult later matches against. For
     * phonetype other than 1 the switch finishes asynchronously in devInfoResult; for phonetype 1
     * the index is committed at once and the page closes with a switch event. Callers pass
     * switchPostion, which is the value committed to mSelectIndex.
     */
    private fun switchDevice(postion: Int) {
        mViewModel.showMenu.set(false)
        val devModel = mViewModel.devices[postion]
        mViewModel.lanIp = devModel.lanIp
        if (devModel.phonetype != 1) {
            mViewModel.getDevInfo(devModel.domain, devModel.taskPort.toString())
        } else {
            mViewModel.mSelectIndex = mViewModel.switchPostion
            reOpenPage()
        }
    }


    /**
     * onConnectOk marks the connection so onResume does not reconnect. onConnectFailed closes any
     * loading dialog and leaves the page. Rotation type 1 means landscape and any other value
     * means portrait.
     */
    private fun initPlayerView() {
        mDatabind.playerview.apply {
            //设置连接回调
            setPlayerStatusListener(object : IPlayerStatusListener {
                override fun onConnectOk() {
                    mViewModel.isConnected = true
                    //如果是开启音频状态，连接成功后启动播放
                    if (CacheUtil.isOpenAudio) mDatabind.playerview.startAudio()
                    println("${this@IcloudOperateFragment}" + "设备连接成功")
                }

                override fun onConnectFailed() {
                    dismissGif()
                    ToastUtils.showShort("设备连接失败")
                    backAndFresh()
                }
            })
            // 设置旋转监听
            setOnRotateListener { type ->
                when (type) {
                    1 -> {
                        println("${this@IcloudOperateFragment}收到屏幕事件--横屏")
                        // 切换到横屏
                        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        // 更新ViewModel中的状态

                        mViewModel.isLandscape.set(true)
                        // Cleared until adjustLayoutSize finishes, which sets it back to true. The
                        // resize is posted to the player view's queue so it runs after this
                        // callback returns.
                        mViewModel.adjustLayoutComplete = false
                        // 调整视图
                        postDelayed({ adjustLayoutSize() }, 0)
                    }
                    else -> {
                        println("${this@IcloudOperateFragment}收到屏幕事件--竖屏")
                        // 切换到竖屏
                        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        // 更新ViewModel中的状态

                        mViewModel.isLandscape.set(false)
                        mViewModel.adjustLayoutComplete = false

                        postDelayed({ adjustLayoutSize() }, 0)
                    }
                }
            }
            // 开启输入法监听
            setImeEvent(1, 0)
        }
    }

    /**
     * Pins the input field to the parent's top-start and places it 24 dp below y, or above it when
     * the portrait key bars are on, capped at screen height minus 24 dp. For example, with 24 dp =
     * 72 px, y = 500 and a 2400 px screen, the margin is 572 below or 428 above; y = 2400 gives
     * min(2328, 2472) = 2328. It is brought to front so it draws over the player.
     */
    private fun adjustKeyBoardLayout(y: Int) {
        val layoutParams = mDatabind.edtKeyboardInput.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        println("$this" + "触摸点Y坐标:$y")
        if (mViewModel.isLandscape.get()) {
            //横屏时输入框位于触摸点下方
            layoutParams.topMargin = min(
                ScreenUtils.getScreenHeight() - dp2px(24f),
                y + dp2px(24f)
            )
        } else if (mViewModel.showVirtualKeys.get() || mViewModel.showPageTurnOnKeys.get()) {
            //竖屏且显示虚拟键或翻页键时，输入框位于触摸点上方
            layoutParams.topMargin = min(
                ScreenUtils.getScreenHeight() - dp2px(24f),
                y - dp2px(24f)
            )
        } else {
            //竖屏且不显示虚拟键和翻页键时，输入框位于触摸点下方
            layoutParams.topMargin = min(
                ScreenUtils.getScreenHeight() - dp2px(24f),
                y + dp2px(24f)
            )
        }
        mDatabind.edtKeyboardInput.layoutParams = layoutParams
        mDatabind.edtKeyboardInput.bringToFront()
        println("$this" + "topMargin:${layoutParams.topMargin}")
    }

    /**
     * Defaults are an empty domain, port 0, "720x1280" resolution, empty area and the ungrouped
     * label. deviceName, deviceId and version stay null when absent. The flags are reset so this
     * page starts disconnected, with no layout done and no keyboard pending.
     */
    private fun getIntentData() {
        mViewModel.domain = arguments?.getString("domain") ?: ""
        mViewModel.port = arguments?.getInt("port") ?: 0
        mViewModel.deviceName.set(arguments?.getString("deviceName"))
        mViewModel.mSelectDeviceId.set(arguments?.getString("deviceId"))
        mViewModel.dpi.set(arguments?.getString("dpi") ?: "720x1280")
        mViewModel.area.set(arguments?.getString("area") ?: "")
        mViewModel.version.set(arguments?.getString("version"))
        mViewModel.groupName.set(arguments?.getString("groupName") ?: "未分组")
        mViewModel.isConnected = false
        mViewModel.isBackground = false
        mViewModel.adjustLayoutComplete = false
        mViewModel.pendingOpenKeyboard = false
    }

    /**
     * Used for phonetype 1 devices. It publishes the selected device to the shared event holder
     * and navigates up without reopening the player. dpi must be non-null; getIntentData always
     * sets it to at least the default.
     */
    private fun reOpenPage() {
        val currentDev = mViewModel.devices[mViewModel.mSelectIndex]
        eventViewModel.switchDeviceEvent.value =
            DevModel(
                instanceId = mViewModel.mInstanceId,
                domain = currentDev.domain,
                port = currentDev.taskPort,
                tcpPort = currentDev.tcpPort,
                lanIp = currentDev.lanIp,
                deviceName = currentDev.name,
                deviceId = currentDev.devId,
                dpi = mViewModel.dpi.get()!!,
                groupName = currentDev.groupName,
                area = currentDev.area,
                expireTime = currentDev.expire_time,
                rentalId = currentDev.id.toString(),
                catalogue = currentDev.catalogue,
                authStatus = currentDev.authStatus
            )
        nav().navigateUp()
    }

    /**
     * Writes the same argument keys that getIntentData reads, plus devType and expireTime, which
     * getIntentData does not read. The self action then opens a new instance of this destination
     * for the new device. dpi and version come from the view model, which devInfoResult has just
     * updated.
     */
    private fun startToSelf() {
        val bundle = Bundle()
        val currentDev = mViewModel.devices[mViewModel.mSelectIndex]
        bundle.putString("domain", currentDev.domain)
        bundle.putInt("port", currentDev.taskPort)
        bundle.putString("deviceName", currentDev.name)
        bundle.putString("deviceId", currentDev.devId.toString())
        bundle.putString("dpi", mViewModel.dpi.get())
        bundle.putString("area", currentDev.area)
        bundle.putString("version", mViewModel.version.get())
        bundle.putString("groupName", currentDev.groupName)
        bundle.putString("devType", currentDev.catalogue)
        bundle.putString("expireTime", currentDev.expire_time)
        //以防万一，上一页面需要当前的设备信息
        eventViewModel.switchDeviceEvent.value = DevModel(
            instanceId = mViewModel.mInstanceId,
            domain = currentDev.domain,
            port = currentDev.taskPort,
            tcpPort = currentDev.tcpPort,
            lanIp = currentDev.lanIp,
            deviceName = currentDev.name,
            deviceId = currentDev.devId,
            dpi = mViewModel.dpi.get()!!,
            groupName = currentDev.groupName,
            area = currentDev.area,
            expireTime = currentDev.expire_time,
            phoneType = currentDev.phonetype,
            rentalId = currentDev.id.toString(),
            catalogue = currentDev.catalogue,
            authStatus = currentDev.authStatus
        )
        nav().navigateAction(R.id.action_icloudOperateFragment_self, bundle)
    }

    /**
     * Sizes the player by whole-screen rules instead of getRealSize. With a 1080x2400 screen, a
     * 720x1280 remote (ratio about 1.78), a 180 px bar and an 80 px top inset, 1920 + 180 + 80 +
     * 15 = 2195 is below 2400. So safeHeight is 0, and the portrait player becomes 1080 by 2400 -
     * 180 = 2220.
     */
    private fun adjustLayoutSize1() {
        val screenBig = max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        val screenSmall = min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        val screenRadio = screenBig.toFloat() / screenSmall.toFloat()
        println("screenBig---" + screenBig + ",screenSmall---" + screenSmall)
        val dpi = mViewModel.dpi.get()?.split("x") ?: throw IllegalArgumentException("Invalid dpi format")
        val remoteBig = max(dpi[0].toFloat(), dpi[1].toFloat())
        val remoteSmall = min(dpi[0].toFloat(), dpi[1].toFloat())
        val remoteRadio = remoteBig.toFloat() / remoteSmall.toFloat()
        println("remoteBig---" + remoteBig + ",remoteSmall---" + remoteSmall + ",remoteRadio---" + remoteRadio + ",localRatio---" + screenRadio)

        // Only when the local screen is more elongated than the remote one are both key-bar
        // backgrounds set to 60 dp thick.
        if (screenRadio > remoteRadio) {
            val leftLayoutParams = mDatabind.leftBg.layoutParams
            leftLayoutParams.width = dp2px(60f)
            leftLayoutParams.height = 0
            mDatabind.leftBg.layoutParams = leftLayoutParams
            // 调整底部背景
            val bottomLayoutParams = mDatabind.bottomBg.layoutParams
            bottomLayoutParams.width = 0
            bottomLayoutParams.height = dp2px(60f)
            mDatabind.bottomBg.layoutParams = bottomLayoutParams
        }
        // The space reserved for the key bar is the left background's width in landscape and the
        // bottom background's height in portrait, or 0 when both virtual and page-turn keys are
        // hidden.
        val statusBarHeight =
            if (mViewModel.showVirtualKeys.get() || mViewModel.showPageTurnOnKeys.get()) {
                if (mViewModel.isLandscape.get()) mDatabind.leftBg.layoutParams.width else mDatabind.bottomBg.layoutParams.height
            } else {
                0
            }
        println("statusBarHeight---$statusBarHeight")
        val safeHeight =
            if (screenSmall * remoteRadio + statusBarHeight + SafeAreaHelper.getSafeArea(requireActivity()).top + 15 < screenBig) 0
            else SafeAreaHelper.getSafeArea(requireActivity()).top + 15
        println("safeHeight---$safeHeight")

        // 调整手机屏幕画面
        val layoutParams = mDatabind.playerview.layoutParams
        layoutParams.width = if (mViewModel.isLandscape.get()) screenBig - statusBarHeight - safeHeight else screenSmall
        layoutParams.height =
            if (mViewModel.isLandscape.get()) screenSmall
            else screenBig - statusBarHeight - safeHeight
        mDatabind.playerview.layoutParams = layoutParams
        println("playerviewHeight---${screenBig - statusBarHeight - safeHeight}")
        // 调整左侧菜单布局
        val menuParams = mDatabind.llLeftMenu.layoutParams
        menuParams.width = if (mViewModel.isLandscape.get()) {
            (screenBig * 0.5).toInt()
        } else {
            (screenSmall * 0.8).toInt()
        }
        menuParams.height = 0
        mDatabind.llLeftMenu.layoutParams = menuParams
        mViewModel.adjustLayoutComplete = true

        // 如果有待处理的键盘输入，显示键盘
        if (mViewModel.pendingOpenKeyboard) {
            KeyboardUtils.showSoftInput()
            mViewModel.pendingOpenKeyboard = false
        }
    }

    /**
     * Computes portrait-oriented width and height with getRealSize and swaps them in landscape.
     * The menu panel takes half the long side in landscape and 80% of the short side in portrait.
     * A keyboard request deferred until layout completes is shown here and cleared.
     */
    private fun adjustLayoutSize() {
        val screenBig = max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        val screenSmall = min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        println(
            "$this" + "${if (mViewModel.isLandscape.get()) "横屏" else "竖屏"}:${ScreenUtils.getScreenWidth()}x${ScreenUtils.getScreenHeight()}"
        )
        // dpi must be "WxH" with numeric parts; a missing "x" or non-numeric part throws during
        // the split or the float parsing.
        val dpi = mViewModel.dpi.get()?.split("x") ?: throw IllegalArgumentException("Invalid dpi format")
        val remoteBig = max(dpi[0].toFloat(), dpi[1].toFloat())
        val remoteSmall = min(dpi[0].toFloat(), dpi[1].toFloat())
        val statusBarHeight =
            if (mViewModel.showVirtualKeys.get() || mViewModel.showPageTurnOnKeys.get()) {
                if (mViewModel.isLandscape.get()) mDatabind.leftBg.layoutParams.width else mDatabind.bottomBg.layoutParams.height
            } else {
                0
            }
        println("$this" + "statusBarHeight:$statusBarHeight")

        val (realWidth, realHeight) = getRealSize(screenSmall, screenBig, remoteSmall, remoteBig, statusBarHeight)
        println("$this" + "realScaleRatio:${realHeight / realWidth}--realHeight:${realHeight}----realWidth:${realWidth}")
        // 调整手机屏幕画面
        val layoutParams = mDatabind.playerview.layoutParams
        layoutParams.width = if (mViewModel.isLandscape.get()) realHeight.toInt() else realWidth.toInt()
        layoutParams.height =
            if (mViewModel.isLandscape.get()) realWidth.toInt() else realHeight.toInt()
        mDatabind.playerview.layoutParams = layoutParams
        // 调整左侧菜单布局
        val menuParams = mDatabind.llLeftMenu.layoutParams
        menuParams.width = if (mViewModel.isLandscape.get()) {
            (screenBig * 0.5).toInt()
        } else {
            (screenSmall * 0.8).toInt()
        }
        menuParams.height = 0
        mDatabind.llLeftMenu.layoutParams = menuParams
        mViewModel.adjustLayoutComplete = true

        // 如果有待处理的键盘输入，显示键盘
        if (mViewModel.pendingOpenKeyboard) {
            KeyboardUtils.showSoftInput()
            mViewModel.pendingOpenKeyboard = false
        }
        println("$this" + "布局已调整完毕")
    }

    /**
     * Returns (width, height) in portrait terms. Height is the remote aspect applied to the short
     * side, capped at the long side minus the bar. For example, a 1080x1920 screen, a 720x1440
     * remote and a 120 px bar give min(2160, 1800) = 1800 and width 900. That is 83% of 1080, so
     * (900, 1800) is returned.
     */
    private fun getRealSize(
        screenSmall: Int, screenBig: Int, remoteSmall: Float, remoteBig: Float, statusBarHeight: Int
    ): Pair<Float, Float> {
        val remoteRatio = remoteBig / remoteSmall
        val screenRadio = screenBig / screenSmall
        println("$this" + "remoteRatio:${remoteRatio}--remoteBig:${remoteBig}---remoteSmall：$remoteSmall")
        // 计算新的高度，但不超过屏幕高度
        val maxHeight = min(screenSmall * remoteRatio, screenBig.toFloat() - statusBarHeight)
        // 根据新高度计算新宽度
        val newWidth = maxHeight / remoteRatio

        //如果newWidth等于screenSmall并且statusBarHeight比例很小,底部会有一块黑,statusBarHeight放到上下作为高度补齐差值
        if (newWidth == screenSmall.toFloat() && (maxHeight + statusBarHeight) / screenBig < 0.9) {
            val adjustedHeight =
                screenBig.toFloat() - statusBarHeight - SafeAreaHelper.getSafeArea(requireActivity()).top - 15
            return Pair(newWidth, adjustedHeight)
        }

        //如果宽度接近屏幕宽度，直接取屏幕宽度
        return if (newWidth / screenSmall.toFloat() > 0.9) {
            Pair(screenSmall.toFloat(), maxHeight)
        } else {
            // 返回调整后的宽度和高度
            Pair(newWidth, maxHeight)
        }
    }


    /**
     * Reloads both key toggles from the cache before building the items, so the toggle icons match
     * the persisted state. Function codes 0–3 are always shown and codes 4–7 only when showMore is
     * set, giving one or two rows in the 4-column grid. A new adapter is created on every call.
     */
    private fun initMenu() {
        mViewModel.showVirtualKeys.set(CacheUtil.virtualKey)
        mViewModel.showPageTurnOnKeys.set(CacheUtil.pageTurn)
        val menus = arrayListOf(
            IconItem(0, R.drawable.ic_left_menu_restart, "重启"),
            IconItem(
                1,
                R.drawable.ic_menu_toggle_on,
                "显示虚拟键",
                mViewModel.showVirtualKeys.get(),
                "关闭虚拟键",
                R.drawable.ic_menu_toggle_off
            ),
            IconItem(2, R.drawable.ic_left_menu_paste, "粘贴"),
            IconItem(3, R.drawable.ic_left_menu_exit, "退出"),
            IconItem(4, R.drawable.ic_left_menu_reset, "恢复出厂"),
            IconItem(
                5,
                R.drawable.ic_menu_page_turn_on,
                "开启翻页键",
                mViewModel.showPageTurnOnKeys.get(),
                "关闭翻页键",
                R.drawable.ic_menu_page_turn_off
            ),
            IconItem(6, R.drawable.ic_left_menu_volume_up, "声音+"),
            IconItem(7, R.drawable.ic_left_menu_volume_down, "声音-")
        )

        val filteredMenus = menus.filter {
            it.funcCode <= if (mViewModel.showMore.get()) {
                7
            } else {
                3
            }
        } as ArrayList<IconItem>

        val menuAdapter = IconAdapter2(filteredMenus)
        mDatabind.rvMenu.adapter = menuAdapter
        mDatabind.rvMenu.layoutManager = GridLayoutManager(context, 4)
        // The position indexes filteredMenus, the same list the adapter was built from.
        menuAdapter.setOnItemClickListener { _, _, position ->
            val item = filteredMenus[position]
            handleMenuItemClick(item, menuAdapter)
        }
    }

    /**
     * Codes 0 and 4 run only after the confirm dialog and use this page's domain and port. Codes 1
     * and 5 flip a toggle, persist it to the cache, re-run the layout because the bar height
     * changes, and refresh that item's icon. Code 2 sends the clipboard text to the remote device.
     */
    private fun handleMenuItemClick(item: IconItem, adpter: IconAdapter2) {
        when (item.funcCode) {
            0 -> showCustomDialog("提示", "设备重启预计需要1~2分钟，是否\n开始重启？", positiveAction = {
                mViewModel.reboot(mViewModel.domain, mViewModel.port.toString())
            })

            1 -> {
                mViewModel.showVirtualKeys.set(!mViewModel.showVirtualKeys.get())
                CacheUtil.virtualKey = mViewModel.showVirtualKeys.get()
                mViewModel.adjustLayoutComplete = false
                adjustLayoutSize()
                adpter.updateItem(item.funcCode)
            }

            2 -> {
                mDatabind.playerview.inputText(ClipboardUtils.getText().toString())
            }

            3 -> backAndFresh()
            4 -> showCustomDialog("提示", "恢复出厂后将清除该设备内的所有\n数据，是否开始恢复？", positiveAction = {
                mViewModel.reset(mViewModel.domain, mViewModel.port.toString())
            })

            5 -> {
                mViewModel.showPageTurnOnKeys.set(!mViewModel.showPageTurnOnKeys.get())
                CacheUtil.pageTurn = mViewModel.showPageTurnOnKeys.get()
                mViewModel.adjustLayoutComplete = false
                adjustLayoutSize()
                adpter.updateItem(item.funcCode)
            }

            6 -> mDatabind.playerview.volup()

            7 -> mDatabind.playerview.voldown()
        }
    }

    /**
     * Requests the device list for the current token; the result arrives in deviceListResult.
     */
    override fun lazyLoadData() {
        mViewModel.getDeviceList(App.token)
    }

    /**
     * Registers all result observers. devInfoResult completes a device switch started in
     * switchDevice, and rebootResult, resetResult and checkResult each navigate away on success or
     * expiry.
     */
    override fun createObserver() {
        mViewModel.deviceListResult.observe(viewLifecycleOwner) {
            deviceAdapter.setList(it)
            // The group chip is reset to the all-devices label with the full count whenever a new
            // list arrives.
            mDatabind.chkGroup.text = getString(R.string.all_device_num, it.size.toString())
            mDatabind.rvDevList.scrollToPosition(mViewModel.mSelectIndex)
        }
        eventViewModel.yPostionEvent.observeInFragment(this) {
            // The event value must be non-null; it gives the touch y used to place the input
            // field.
            adjustKeyBoardLayout(it!!)
        }
        mViewModel.groupsResult.observe(viewLifecycleOwner) {
            // Prepends an all-devices entry with id -2 and the total device count, then the server
            // groups. Titles are built as "name(sum)" in the same order, so a popup position
            // indexes both groupItems and groupItemTitles.
            parseState(it, { list ->
                mViewModel.groupItems.add(
                    GroupItemBean(
                        -2,
                        "全部设备",
                        1,
                        mViewModel.devices.size,
                        "",
                        true
                    )
                )
                mViewModel.groupItems.addAll(list)
                mViewModel.groupItems.forEach {
                    mViewModel.groupItemTitles.add(it.name + "(${it.sum})")
                }
            })
        }
        mViewModel.devInfoResult.observe(viewLifecycleOwner) {
            // Accepts the result only when the reported IP equals the lanIp stored by the last
            // switchDevice. Otherwise the switch is dropped and an offline message is shown.
            if (mViewModel.lanIp == it.devinfo.ip) {
                mViewModel.dpi.set(it.devinfo.dpi)
                mViewModel.version.set(it.devinfo.sysinfo.ver)
                mViewModel.mSelectIndex = mViewModel.switchPostion
                dismissLoading()
                startToSelf()
            } else {
                dismissLoading()
                showMessage("设备不在线，请稍后重试")
            }
        }
        mViewModel.rebootResult.observe(viewLifecycleOwner) {
            val message = if (it) "设备重启中，请稍后尝试..." else "重启失败"
            ToastUtils.showShort(message)
            if (it) backAndFresh()
        }

        mViewModel.resetResult.observe(viewLifecycleOwner) {
            val message = if (it) {
                "设备重置中，请稍后尝试..."
            } else {
                "重置失败"
            }
            ToastUtils.showShort(message)
            if (it) {
                backAndFresh()
            }
        }
        // true means the device is reported expired. The device list is flagged for refresh and
        // the stack pops back to mainFragment, keeping mainFragment itself.
        mViewModel.checkResult.observe(viewLifecycleOwner) {
            if (it) {
                ToastUtils.showShort("设备已过期,请重新购买")
                eventViewModel.devFreshEvent.value = true
                nav().popBackStack(R.id.mainFragment, false)
            }
        }
    }

    /**
     * Picking an entry filters the full device list by that group's id, passed as a string, and
     * shows the chosen title on the chip.
     */
    private fun showPopupWindow() {
        XPopup.Builder(context).popupAnimation(PopupAnimation.ScrollAlphaFromTop)
            .maxHeight(SizeUtils.dp2px(300f))
            .atView(mDatabind.chkGroup).offsetY(20)
            .asAttachList(mViewModel.groupItemTitles.toTypedArray(),
                intArrayOf(),
                { position, text ->
                    deviceAdapter.setList(
                        deviceAdapter.filterByGroupId(
                            mViewModel.groupItems[position].id.toString(), mViewModel.devices
                        )
                    )
                    mDatabind.chkGroup.text = text
                    mDatabind.chkGroup.isChecked = false
                },
                R.layout.layout_dropdown, R.layout.item_group).show()
    }

    /**
     * Popup positions 0, 1 and 2 map to levels 3, 2 and 1, the reverse of their order. For
     * example, picking "流畅 360P" at position 2 sets level 1 and the label "流畅" from the text
     * before the space. Then startConnect reconnects at the new level.
     */
    private fun showResolutionPopupWindow() {
        XPopup.Builder(context).popupAnimation(PopupAnimation.ScrollAlphaFromTop)
            .maxHeight(SizeUtils.dp2px(300f))
            .atView(mDatabind.llResolution).offsetY(20)
            .asAttachList(arrayOf("高清 720P", "标清 540P", "流畅 360P"),
                intArrayOf(),
                { position, text ->
                    mDatabind.chkResolution.text = text.split(" ")[0]
                    mDatabind.chkResolution.isChecked = false
                    when (position) {
                        2 -> App.level = 1
                        1 -> App.level = 2
                        0 -> App.level = 3
                    }
                    // 关闭弹出层
                    mViewModel.showMenu.set(false)
                    startConnect()
                },
                R.layout.layout_dropdown, R.layout.item_group).show()
    }

    /**
     * The dialog cannot be cancelled by the user and is tied to this fragment's lifecycle. It
     * shows an animated image in its custom view.
     */
    private fun showLoadingGif() {
        if (loadingDialog == null) {
            loadingDialog = MaterialDialog(requireContext()).apply {
                cancelable(false)
                maxWidth(R.dimen.dp100)
                cancelOnTouchOutside(false)
                cornerRadius(0f)
                customView(R.layout.layout_loading_dialog_view)
                lifecycleOwner(this@IcloudOperateFragment)
                val customView: ImageView = findViewById(R.id.iv_loading)
                customView.loadGif()
            }
        }
        loadingDialog?.show()
    }

    private fun dismissGif() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Publishes a partial-update event with the current device id and this class's simple name as
     * sender, then navigates up. The device id must be non-null, which requires the deviceId
     * argument.
     */
    private fun backAndFresh() {
        eventViewModel.pagePartialUpdateEvent.value =
            PageUpdateEvent(
                deviceId = mViewModel.mSelectDeviceId.get()!!, senderId = this::class.java.simpleName
            )
        nav().navigateUp()
    }

    /**
     * Only logs the new orientation; resizing is driven by the player's rotation callback instead.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                println("$this" + "屏幕方向变为横屏")
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                println("$this" + "屏幕方向变为竖屏")
            }
        }
    }
}
