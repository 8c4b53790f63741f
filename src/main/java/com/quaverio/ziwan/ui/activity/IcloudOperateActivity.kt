/*
 * Runs the remote-control screen for one cloud device. It reads the target from the launching
 * Intent, connects the player view, and sends taps, menu actions and typed text to the device
 * through that view. Switching devices goes through the view model. Own devices fetch device info
 * and relaunch this activity once the reported IP matches. Tencent devices fetch stream
 * credentials and open StreamActivity, and both paths set mSelectIndex and post switchDeviceEvent
 * first. The view-model flags isConnected, isSwitching and isBackground decide whether resume
 * reconnects and whether a disconnect prompts, and on request from the device the camera is
 * captured and pushed through H264TcpClient once its socket connects.
 */
package com.quaverio.ziwan.ui.activity

import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.ActivityInfo
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.SurfaceHolder
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.sollavan.lrykplayer.IOnNotifyEvent
import com.sollavan.lrykplayer.IPlayerStatusListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.cacheImage
import com.quaverio.ziwan.app.ext.dismissLoadingPopup
import com.quaverio.ziwan.app.ext.loadGif
import com.quaverio.ziwan.app.ext.showCustomDialog
import com.quaverio.ziwan.app.ext.showLoadingPopup
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.h264.H264TcpClient
import com.quaverio.ziwan.app.h264.LegacyCameraCaptureHelper
import com.quaverio.ziwan.app.listener.ICallback
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.app.util.PermissionRequestHelper
import com.quaverio.ziwan.app.util.SafeAreaHelper
import com.quaverio.ziwan.data.DeviceType
import com.quaverio.ziwan.data.event.PageUpdateEvent
import com.quaverio.ziwan.data.model.DevModel
import com.quaverio.ziwan.data.model.IconItem
import com.quaverio.ziwan.data.model.bean.GroupItemBean
import com.quaverio.ziwan.data.model.bean.tencent.StreamTokenInfo
import com.quaverio.ziwan.databinding.FragmentIcloudOperateBinding
import com.quaverio.ziwan.ui.adapter.DeviceListAdapter2
import com.quaverio.ziwan.ui.adapter.IconAdapter2
import com.quaverio.ziwan.viewmodel.CloudOperateViewModel
import com.vc.videosdk.xlog.XLogUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import me.hgj.jetpackmvvm.ext.parseState

/**
 * Wires a CloudOperateViewModel and its data binding to the player view; helpers such as
 * buildOperateLayoutBase, dispatchMenuAction and setupDeviceNavigationButtons receive this class's
 * values and callbacks.
 */
class IcloudOperateActivity :
        BaseOperateActivity<CloudOperateViewModel, FragmentIcloudOperateBinding>() {

    /**
     * Starts empty and is refilled by the deviceListResult observer; a tapped row's position is
     * used as an index into mViewModel.sortDevices, so the adapter's order must match that list.
     */
    private val deviceAdapter: DeviceListAdapter2 by lazy { DeviceListAdapter2(arrayListOf()) }

    /**
     * Built once by showLoadingGif and reused; dismissGif drops it so the next show builds a new
     * one.
     */
    private var loadingDialog: MaterialDialog? = null

    /**
     * Replaced by a new instance on every startCameraHelper call; stopStreaming stops it but keeps
     * the reference.
     */
    private var mCameraHelper: LegacyCameraCaptureHelper? = null
    /**
     * Set true only after the TCP client reports a connection and the camera starts; stopStreaming
     * clears it.
     */
    private var mIsStreaming = false
    private val PERMISSION_REQUEST_CODE = 1001
    /**
     * Starts on the back camera; the switch button toggles it, and startStreaming passes the
     * current value to the next capture helper.
     */
    var mCurrentCameraId = Camera.CameraInfo.CAMERA_FACING_BACK


    override fun layoutId(): Int {
        return R.layout.fragment_icloud_operate
    }

    /**
     * Order matters: getIntentData must fill catalogue and the device id before the config lookup
     * below and before any connect, and initPlayerView must install the status listeners before
     * onResume's delayed startConnect runs.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel

        initOperateWindow()
        // Maps App.level to the resolution label (1 流畅, 2 标清, 3 高清); any other level leaves the
        // label as the layout set it.
        when (App.level) {
            1 -> mDatabind.chkResolution.text = "流畅"
            2 -> mDatabind.chkResolution.text = "标清"
            3 -> mDatabind.chkResolution.text = "高清"
        }


        // When the soft keyboard hides, the device gets setImeEvent(1, 0) and the input box is
        // placed back using position 100.
        registerKeyboardHideListener {
            mDatabind.playerview.setImeEvent(1, 0)
            adjustKeyBoardLayout(100)
        }

        getIntentData()
        lazyLoadData()
        initListener()
        initPlayerView()

        // Null when App.configMap has no entry for this catalogue, and then the model icon is left
        // unchanged.
        val deviceConfig = App.configMap[mViewModel.catalogue]
        deviceConfig?.let {
            mDatabind.ivDeviceModel.cacheImage(it.iconImg)
        }
        mDatabind.rvDevList.adapter = deviceAdapter


        registerDoubleBackExit {
            backAndFresh()
        }
        // Checks expiry at once and then every 10 seconds on the main thread; ticks that come
        // while the main thread is still busy are dropped rather than queued, and onDestroy
        // disposes the subscription.
        mDisposable = Flowable.interval(0, 10, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mViewModel.checkDeviceExpire()
                }
                .doOnError(CheckExpireErrorConsumer)
                .subscribe()
        // Stays hidden until the device sends event 21 asking for camera frames.
        mDatabind.ivCameraSwitch.visibility = View.GONE

        // Toggles the facing and hands it to the running capture helper; with no helper yet only
        // mCurrentCameraId changes, and it is used when streaming next starts.
        mDatabind.ivCameraSwitch.setOnClickListener { v: View? ->
            // 切换摄像头
            mCurrentCameraId =
                    if (mCurrentCameraId == Camera.CameraInfo.CAMERA_FACING_BACK)
                        Camera.CameraInfo.CAMERA_FACING_FRONT
                    else
                        Camera.CameraInfo.CAMERA_FACING_BACK
            mCameraHelper?.switchCamera(mCurrentCameraId)
        }



    }

    /**
     * Clears the background flag so a later disconnect can show the reconnect prompt; it
     * reconnects after 300 ms only when no connection is up, such as on first launch or after a
     * drop while in the background.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.isBackground = false
        enterOperateFullScreen()
        if (!mViewModel.isConnected) {
            Handler(Looper.getMainLooper()).postDelayed({ startConnect() }, 300)
        }
    }

    /**
     * Connects to the task port plus three (port 8000 gives 8003) with the stored token and
     * App.level; the cast makes a null device id throw. The loading popup opened here is closed by
     * onConnectOk or onConnectFailed.
     */
    private fun startConnect() {

        showLoadingPopup("设备连接中...")
        mDatabind.playerview.start(
                mViewModel.domain,
                mViewModel.port.plus(3),
                mViewModel.mSelectDeviceId.get() as String,
                App.token,
                App.level,
                5000L
        )
    }
    /**
     * While this flag is set, a disconnect only clears isConnected without a prompt, and onResume
     * reconnects later.
     */
    override fun onPause() {
        super.onPause()
        mViewModel.isBackground = true
    }

    /**
     * Teardown runs before super. The expiry poll is disposed and camera streaming stops. The
     * player listeners are cleared so no callback reaches the finished activity, and audio is
     * stopped under the same CacheUtil.isOpenAudio check that onConnectOk uses to start it.
     */
    override fun onDestroy() {
        releaseOperateWindow()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mDisposable?.dispose()
        mDisposable = null
        stopStreaming()
        mDatabind.playerview.apply {
            setPlayerStatusListener(null)
            setOnNotifyEventListener(null)
            setOnRotateListener(null)
            if (CacheUtil.isOpenAudio) {

                stopAudio()
            }
        }
        super.onDestroy()
    }

    /**
     * On real devices only the soft keyboard is shown; on devices detected as emulators the system
     * bars are revealed first, and full-screen mode is restored 500 ms later.
     */
    private fun showKeyboardWithSystemUI() {

        if (!(isEmulator() || isX86Emulator())) {
            KeyboardUtils.showSoftInput(mDatabind.edtKeyboardInput)
        } else {
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
            KeyboardUtils.showSoftInput(mDatabind.edtKeyboardInput)
            Handler(Looper.getMainLooper()).postDelayed({
                enterOperateFullScreen()
            }, 500)
        }
    }



    private var mDisposable: Disposable? = null

    // 上一次编辑框内容，用来统计输入内容长度
    var previousText: String = ""
    /**
     * Sets up each touch and text input path; menu, home and back each have two buttons, one per
     * side, which send the same command to the device.
     */
    private fun initListener() {
        // Both toggles rebuild the menu grid every time so it matches the current showMore and
        // key-bar flags.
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

        // 拦截左侧菜单点击事件，防止传播
        mDatabind.llLeftMenu.setOnClickListener {
            // 空点击事件，用于拦截传播
        }

        // 遮罩点击消失
        mDatabind.viewMasks.setOnClickListener {
            mViewModel.showMenu.set(false)
        }

        mDatabind.chkGroup.setOnClickListener {
            showPopupWindow()
        }
        mDatabind.llResolution.setOnClickListener {
            showResolutionPopupWindow()
        }



        // Tapping the device already on screen does nothing; any other row stores its index in
        // switchPostion before switchDevice reads it.
        deviceAdapter.setOnItemClickListener { _, _, position ->
            if (mViewModel.mSelectDeviceId.get() == deviceAdapter.data[position].devId.toString())
                return@setOnItemClickListener
            mViewModel.switchPostion = position
            switchDevice(mViewModel.switchPostion)
        }


        mDatabind.edtKeyboardInput.apply {
            // 同步输入框内容并处理外部输入 (中文输入法)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                ) {
                    // Snapshot taken before each edit so afterTextChanged can measure the change.
                    previousText = s.toString()
                }

                override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                ) {
                }

                // Compares lengths only: going from "ab" to "abc" sends "c", a shorter text sends
                // one DEL key, and an edit that keeps the length sends nothing.
                override fun afterTextChanged(s: Editable?) {
                    val currentText = s.toString()
                    if (currentText.length > previousText.length) {
                        val inputContent = currentText.substring(previousText.length)
                        // 实时同步输入内容到设备端（英文输入法）
                        mDatabind.playerview.inputText(inputContent)
                    } else if (currentText.length < previousText.length) {
                        mDatabind.playerview.sendKey(KeyEvent.KEYCODE_DEL)
                    }
                    previousText = currentText
                }
            })
            // 重写按键监听
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Returning true for a DEL key-down consumes it, so the field does not delete
                    // and the watcher does not send a second DEL; other keys and all key-ups fall
                    // through to normal handling.
                    when (keyCode) {
                        KeyEvent.KEYCODE_DEL -> {
                            // 发送退格事件到设备端
                            mDatabind.playerview.sendKey(KeyEvent.KEYCODE_DEL)

                            true
                        }

                        else -> false
                    }
                } else {
                    false
                }
            }
        }
    }

    /**
     * 设置设备切换导航按钮
     */
    private fun setupDeviceNavigationButtons() {
        // Each button is paired with a step, -1 for up and +1 for down, and both button sets are
        // passed so either side navigates.
        val leftButtons = listOf(
                mDatabind.ivMenuUp to -1,
                mDatabind.ivMenuDown to 1
        )

        val rightButtons = listOf(
                mDatabind.ivMenuUpLeft to -1,
                mDatabind.ivMenuDownLeft to 1
        )

        // Index and count are given as lambdas, so the helper reads the current switchPostion and
        // sortDevices size each time it calls them; a new index is stored before switchDevice uses
        // it.
        setupDeviceNavigationButtons(
                leftButtons + rightButtons,
                currentIndexProvider = { mViewModel.switchPostion },
                totalCountProvider = { mViewModel.sortDevices.size },
                onIndexChanged = { newPosition ->
                    mViewModel.switchPostion = newPosition
                    switchDevice(newPosition)
                }
        )
    }

    /**
     * 切换设备
     * 根据设备类型和状态执行相应的连接操作
     */
    private fun switchDevice(currentPosition: Int) {
        mViewModel.showMenu.set(false) // 关闭菜单
        // Throws if the position lies outside sortDevices or its entry is null.
        val deviceBean = mViewModel.sortDevices[currentPosition]!!
        when (deviceBean.phonetype) {
            DeviceType.Own.value -> { // 自家设备
                // third carries the message shown when first is false.
                val result = CacheUtil.canOperateDevice(
                    deviceId = deviceBean.devId.toString()
                )
                // lanIp is stored before the request because the devInfoResult observer goes on
                // only when the device reports this same IP; the switch itself finishes in that
                // observer.
                if (result.first) {
                    mViewModel.lanIp = deviceBean.lanIp
                    mViewModel.getDevInfo(deviceBean.domain, deviceBean.taskPort.toString())
                    mViewModel.saveInstanceToken(deviceBean.devId.toString())
                } else {
                    ToastUtils.showShort(result.third)
                }
            }
            DeviceType.Tencent.value -> { // 腾讯设备
                if (deviceBean.instanceId == null || deviceBean.idcu == null) { //腾讯云设备未获取到有效信息时进行拦截，额外调用一次重新获取一下设备信息然后拿到绑定关系
                    ToastUtils.showShort("设备信息不完整，无法进入云流模式,请稍后再试")
                    // The refetch request is a one-element JSON array string, so device 42 gives
                    // ["42"]; this path returns without switching, so the user has to tap again.
                    mViewModel.getTencentDevsNetwork("[\"${deviceBean.devId}\"]")
                    deviceBean.instanceId?.let { mViewModel.saveInstanceToken(it) }
                    XLogUtil.e("Device info incomplete: instanceId=${deviceBean.instanceId}, idcu=${deviceBean.idcu}")
                    return
                }
                // instanceId and idcu are non-null here, which enterStream relies on for its !!
                // reads.
                enterStream()
            }
            else -> ToastUtils.showShort("暂不支持该设备")
        }
    }









    // 初始化 PlayerView
    private fun initPlayerView() {
        // Installs three listeners, for connection status, device notifications and rotation;
        // onDestroy removes each one.
        val playerView = mDatabind.playerview
        playerView.setPlayerStatusListener(
                object : IPlayerStatusListener {
                    // Clears isSwitching so later disconnects prompt again; the loading popup
                    // closes 300 ms later rather than at once.
                    override fun onConnectOk() {
                        mViewModel.isSwitching = false
                        mViewModel.isConnected = true // 用于区分连接丢失场景
                        if (CacheUtil.isOpenAudio) {
                            mDatabind.playerview.startAudio()
                        }
                        playerView.postDelayed({ dismissLoadingPopup() }, 300)
                    }

                    // A failed connect leaves the screen and asks the previous page to refresh
                    // this device.
                    override fun onConnectFailed() {
                        dismissLoadingPopup()
                        ToastUtils.showShort("设备连接失败")
                        backAndFresh()
                    }
                }
        )
        playerView.setOnNotifyEventListener(
                object : IOnNotifyEvent {
                    override fun onNofityEvent(eventType: Int, arg: Int) {
                        // Types 0x3 and 0x1 are handled here; any other type is ignored.
                        if (eventType == 0x3) {
                            // 连接断开
                            mViewModel.isConnected = false
                            // Key-bar flags are saved so initMenu restores them after a reconnect.
                            CacheUtil.virtualKey = mViewModel.showVirtualKeys.get()
                            CacheUtil.pageTurn = mViewModel.showPageTurnOnKeys.get()
                            if (!mViewModel.isBackground && !mViewModel.isSwitching) { //监听连接断开后如果非后台且不是短时间内切换后断开，则显示提示弹框
                                showCustomDialog("提示",
                                        "设备已断开连接，是否重新连接",
                                        positiveAction = {
                                            startConnect()
                                        },
                                        negativeAction = {
                                            backAndFresh()
                                        })
                            }
                        } else if (eventType == 0x1) {
                            // 请求弹出键盘，布局未调整完成时延后处理
                            if (mViewModel.adjustLayoutComplete) {
                                showKeyboardWithSystemUI()
                            } else {
                                // adjustLayoutSize picks this up once the resize has finished.
                                mViewModel.pendingOpenKeyboard = true
                            }
                        }
                    }

                    override fun onNofityEventEx(eventType: Int, message: String?) {
                        when (eventType) {
                            // The switch button shows at once; streaming starts one second after
                            // camera permission is granted and still goes through startStreaming's
                            // surface check.
                            21 -> {
                                // 开始推送摄像头画面
                                mDatabind.ivCameraSwitch.visibility = View.VISIBLE
                                // 请求相机权限
                                PermissionRequestHelper.requestCamera(this@IcloudOperateActivity, {
                                    // 权限获取成功后延迟启动推流
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        startStreaming()
                                    }, 1000)
                                })
                            }
                            22 -> {
                                // 停止推送摄像头画面
                                mDatabind.ivCameraSwitch.visibility = View.GONE
                                stopStreaming()
                            }
                        }
                    }
                }
        )
        // Either direction sets the orientation and marks the layout incomplete so keyboard
        // requests wait. adjustLayoutSize is posted so that it runs on a later main-thread pass
        // instead of inside this callback.
        playerView.setOnRotateListener { screenType ->
            if (screenType == 1) {
                // 横屏
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                mViewModel.isLandscape.set(true)
                mViewModel.adjustLayoutComplete = false
                playerView.postDelayed({ adjustLayoutSize() }, 0)
            } else {
                // 竖屏
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                mViewModel.isLandscape.set(false)
                mViewModel.adjustLayoutComplete = false
                playerView.postDelayed({ adjustLayoutSize() }, 0)
            }
        }
        playerView.setImeEvent(1, 0)
    }

    /**
     * 当弹起软键盘时用来移动视图，避免底部菜单遮挡
     */
    private fun adjustKeyBoardLayout(postion: Int) =
            applyOperateKeyboardInputTopMargin(
                inputView = mDatabind.edtKeyboardInput,
                touchY = postion,
                isLandscape = mViewModel.isLandscape.get(),
                showVirtualKeys = mViewModel.showVirtualKeys.get(),
                showPageTurnOnKeys = mViewModel.showPageTurnOnKeys.get()
            )

    // 获取 Intent 数据
    private fun getIntentData() {
        // Missing extras fall back to defaults: port and tcpPort 0, dpi "720x1280", groupName 未分组
        // and groupId "-2". That id matches the all-devices entry built in groupsResult and the
        // check in the deviceListResult observer. The flags are reset so the new screen starts
        // disconnected with no pending keyboard.
        with(mViewModel) {
            domain = intent.getStringExtra("domain") ?: ""
            port = intent.getIntExtra("port", 0)
            tcpPort = intent.getIntExtra("tcpPort", 0)
            deviceName.set(intent?.getStringExtra("deviceName"))
            mSelectDeviceId.set(intent?.getStringExtra("deviceId"))
            catalogue = intent.getStringExtra("catalogue") ?: ""
            dpi.set(intent?.getStringExtra("dpi") ?: "720x1280")
            area.set(intent?.getStringExtra("area") ?: "")
            version.set(intent?.getStringExtra("version"))
            groupName.set(intent?.getStringExtra("groupName") ?: "未分组")
            mCurrentGroupId = intent.getStringExtra("groupId") ?: "-2"
            isConnected = false
            isBackground = false
            adjustLayoutComplete = false
            pendingOpenKeyboard = false
        }
    }

    /**
     * Called only from the Tencent branch of switchDevice after instanceId and idcu were checked;
     * switchPostion must already point at the target.
     */
    private fun enterStream() {
        val deviceBean = mViewModel.sortDevices[mViewModel.switchPostion]!!
        mViewModel.getStreamConnectInfo(
            deviceBean.instanceId!!,
            deviceBean.idcu!!,
            object : ICallback<StreamTokenInfo> {
                override fun onSuccess(obj: StreamTokenInfo) {
                    XLogUtil.d("getStreamConnectInfo info:$obj")
                    mViewModel.streamToken = obj.token
                    mViewModel.signalAddress = obj.signalServer.tcpAddr
                    // Only the first coturn server is used; with an empty list iceAddr keeps its
                    // earlier value.
                    if (obj.coturnServers.isNotEmpty()) {
                        mViewModel.iceAddr = obj.coturnServers[0].addr
                    }

                    // mSelectIndex is set first because sendEvent and toStreamActivity both read
                    // the device at that index.
                    mViewModel.mSelectIndex = mViewModel.switchPostion
                    mDatabind.playerview.release()
                    sendEvent()
                    toStreamActivity(
                        streamTokenInfo = obj,
                        instanceId = deviceBean.instanceId!!,
                        iceAddr = mViewModel.iceAddr
                    )
                }

                // On failure nothing is switched and the current device stays on screen.
                override fun onFailed(code: String, msg: String) {
                    ToastUtils.showShort("获取推流信息失败")
                    XLogUtil.e("getStreamConnectInfo onFailed code:${code},,,,msg:${msg}")
                }
            })
    }

    /**
     * Publishes the device at mSelectIndex as a DevModel on the shared eventViewModel; a null
     * instanceId or idcu becomes an empty string, while a null dpi throws.
     */
    fun sendEvent() {
        val selectedDevice = mViewModel.sortDevices[mViewModel.mSelectIndex]!!

        eventViewModel.switchDeviceEvent.value = DevModel(
            selectedDevice.instanceId.orEmpty(),
            selectedDevice.domain,
            selectedDevice.taskPort,
            selectedDevice.tcpPort,
            selectedDevice.lanIp,
            selectedDevice.name,
            selectedDevice.devId,
            mViewModel.dpi.get()!!,
            selectedDevice.groupName,
            selectedDevice.area,
            selectedDevice.expire_time,
            selectedDevice.phonetype,
            selectedDevice.idcu.orEmpty(),
            selectedDevice.id.toString(),
            selectedDevice.catalogue,
            selectedDevice.authStatus
        )
    }

    /**
     * 调整布局大小
     */
    private fun adjustLayoutSize() {
        // The provider yields 0 when both key bars are hidden. Otherwise it gives the left bar's
        // width in landscape or the bottom bar's height in portrait, so the player is sized around
        // whichever bar shows.
        val base = buildOperateLayoutBase(
            mViewModel.dpi.get(),
            statusBarHeightProvider = {
                if (!mViewModel.showVirtualKeys.get() && !mViewModel.showPageTurnOnKeys.get()) {
                    0
                } else {
                    if (mViewModel.isLandscape.get()) mDatabind.leftBg.layoutParams.width
                    else mDatabind.bottomBg.layoutParams.height
                }
            }
        )


        val isLandscape = mViewModel.isLandscape.get()

        // Uses calcRealSizeFitRatio when CacheUtil.isNotFullScreen is set, else
        // calcRealSizeStretch with the top safe-area inset and an extra offset of 15.
        val (w, h) = if (CacheUtil.isNotFullScreen) {
            calcRealSizeFitRatio(base)
        } else {
            calcRealSizeStretch(
                base,
                safeTopInset = SafeAreaHelper.getSafeArea(this@IcloudOperateActivity).top,
                safeExtraOffset = 15
            )
        }

        val params = mDatabind.playerview.layoutParams
        // In landscape the pair is swapped, so (w, h) = (720, 1280) gives width 1280 and height
        // 720.
        params.width = if (isLandscape) h.toInt() else w.toInt()
        params.height = if (isLandscape) w.toInt() else h.toInt()
        mDatabind.playerview.layoutParams = params

        val llLeftMenu = mDatabind.llLeftMenu

        applyLeftMenuLayout(
            leftMenu = llLeftMenu,
            isLandscape = isLandscape,
            screenBig = base.screenBig,
            screenSmall = base.screenSmall
        )

        // Set before the pending step, so a keyboard request arriving from now on is served at
        // once instead of being deferred.
        mViewModel.adjustLayoutComplete = true
        completeLayoutAndHandlePendingKeyboard(
            isPendingOpenKeyboard = mViewModel.pendingOpenKeyboard,
            clearPendingFlag = { mViewModel.pendingOpenKeyboard = false },
            openKeyboard = { showKeyboardWithSystemUI() }
        )
    }

    /**
     * 初始化菜单
     */
    private fun initMenu() {
        // Restores the key-bar flags from CacheUtil, which the disconnect handler and the toggles
        // write, before the items are built.
        mViewModel.showVirtualKeys.set(CacheUtil.virtualKey)
        mViewModel.showPageTurnOnKeys.set(CacheUtil.pageTurn)


        val items = createCommonOperateMenuItems(
            showMore = mViewModel.showMore.get(),
            showVirtualKeys = mViewModel.showVirtualKeys.get(),
            showPageTurnKeys = mViewModel.showPageTurnOnKeys.get(),
            maxFuncCodeWhenShowMore = 8
        )
        // A new adapter and a 4-column grid are set on every call; the click handler indexes the
        // items list built here.
        val adpter = IconAdapter2(items)
        mDatabind.rvMenu.adapter = adpter
        mDatabind.rvMenu.layoutManager = GridLayoutManager(this, 4)

        // 添加点击事件监听器
        adpter.setOnItemClickListener { _, _, position ->
            val selectedItem = items[position]
            handleMenuItemClick(selectedItem, adpter)
        }
    }

    // 处理菜单项点击
    private fun handleMenuItemClick(item: IconItem, adpter: IconAdapter2) {
        // funcCode chooses the action; reboot and reset go to the domain and task port, and code 8
        // is mapped in extraActions to start camera streaming.
        dispatchMenuAction(
            funcCode = item.funcCode,
            actionMap = buildCommonMenuActionMap(
                onReboot = {
                    showCustomDialog("提示",
                        "设备重启预计需要1分钟左右，是否\n开始重启？",
                        positiveAction = {
                            mViewModel.reboot(mViewModel.domain, mViewModel.port.toString())
                        })
                },
                onReset = {
                    if (mViewModel.sortDevices[mViewModel.mSelectIndex]!!.authStatus == 2) {
                        ToastUtils.showShort("被授权设备不支持恢复出厂功能")
                    } else {
                        showCustomDialog("提示",
                            "恢复出厂后将清除该设备内的所有\n数据，是否开始恢复？",
                            positiveAction = {
                                mViewModel.reset(mViewModel.domain, mViewModel.port.toString())
                            })
                    }
                },
                onPaste = {
                    mDatabind.playerview.inputText(ClipboardUtils.getText().toString())
                },
                onExit = {
                    backAndFresh()
                },
                onVolumeUp = {
                    mDatabind.playerview.volup()
                },
                onVolumeDown = {
                    mDatabind.playerview.voldown()
                },
                onToggleVirtualKeys = {
                    toggleFlagAndRelayout(
                        mViewModel.showVirtualKeys.get(),
                        setNewValue = { mViewModel.showVirtualKeys.set(it) },
                        persistNewValue = { CacheUtil.virtualKey = it },
                        markLayoutIncomplete = { mViewModel.adjustLayoutComplete = false },
                        relayout = { adjustLayoutSize() },
                        afterRelayout = { adpter.updateItem(item.funcCode) }
                    )
                },
                onTogglePageTurnKeys = {
                    toggleFlagAndRelayout(
                        mViewModel.showPageTurnOnKeys.get(),
                        setNewValue = { mViewModel.showPageTurnOnKeys.set(it) },
                        persistNewValue = { CacheUtil.pageTurn = it },
                        markLayoutIncomplete = { mViewModel.adjustLayoutComplete = false },
                        relayout = { adjustLayoutSize() },
                        afterRelayout = { adpter.updateItem(item.funcCode) }
                    )
                },
                extraActions = mapOf(
                    8 to {
                        startStreaming()
                    }
                )
            )
        )
    }


    /**
     * Builds a new TCP client for the device's tcpPort, then uses post to wait until the surface
     * view is laid out.
     */
    private fun startStreaming() {
        // mIsStreaming turns true only after the TCP connection, so this refuses a request only
        // while a session is running.
        if (mIsStreaming) {
            Toast.makeText(this, "已在传输中", Toast.LENGTH_SHORT).show()
            return
        }

        // Initialize TCP client with proper parameters
        val tcpClient = H264TcpClient(mViewModel.domain, mViewModel.tcpPort)

        // 仅发送原始 Payload
        tcpClient.setSendRawPayloadOnly(true)

        // Ensure surface is ready before starting camera
        mDatabind.surfaceView.post {
            val surfaceHolder = mDatabind.surfaceView.holder
            // With no valid surface yet, the camera starts on surfaceCreated, and the callback
            // removes itself so that it runs once.
            if (surfaceHolder.surface?.isValid != true) {
                surfaceHolder.addCallback(object : SurfaceHolder.Callback {
                    override fun surfaceCreated(holder: SurfaceHolder) {
                        LogUtils.d("Surface created, starting camera")
                        holder.removeCallback(this)
                        startCameraHelper(tcpClient, mCurrentCameraId)
                    }

                    override fun surfaceChanged(
                            holder: SurfaceHolder,
                            format: Int,
                            width: Int,
                            height: Int
                    ) {
                        LogUtils.d("Surface changed: ${width}x$height")
                    }

                    override fun surfaceDestroyed(holder: SurfaceHolder) {
                        LogUtils.d("Surface destroyed")
                    }
                })
            } else {
                startCameraHelper(tcpClient, mCurrentCameraId)
            }
        }
    }

    /**
     * Creates a capture helper for the chosen camera at 1280x720 and 2,000,000 bit/s, then
     * connects the client; the camera is started only in onConnected.
     */
    private fun startCameraHelper(tcpClient: H264TcpClient, cameraId: Int) {
        try {
            // Initialize camera helper
            mCameraHelper = LegacyCameraCaptureHelper(this)
            mCameraHelper?.apply {
                setCameraId(cameraId) // 前置或后置摄像头
                setPreviewSurfaceView(mDatabind.surfaceView)
                setTcpClient(tcpClient)
                setVideoParams(1280, 720, 2000000) // 720p, 2Mbps
            }

            // Set TCP client callback
            tcpClient.setCallback(object : H264TcpClient.ConnectionCallback {
                override fun onConnected() {
                    LogUtils.d("TCP client connected, starting camera")
                    // Camera and UI work is moved onto the UI thread, whatever thread the client
                    // calls back on.
                    runOnUiThread {
                        try {
                            mCameraHelper?.start()
                            mIsStreaming = true

                            // 检查相机是否真正开始捕获
                            Handler(Looper.getMainLooper()).postDelayed({
                                val isCapturing = mCameraHelper?.isCapturing() ?: false
                                LogUtils.d("Camera capturing status: $isCapturing")
                                if (!isCapturing) {
                                    LogUtils.e("Camera not capturing after start")
                                    ToastUtils.showShort("摄像头启动失败，请检查权限和设置")
                                } else {
                                    LogUtils.d("Camera started successfully")
                                }
                            }, 2000)

                        } catch (e: Exception) {
                            LogUtils.e("Failed to start camera after TCP: ${e.message}", e)
                            ToastUtils.showShort("启动摄像头失败: ${e.message}")
                            stopStreaming()
                        }
                    }
                }

                override fun onConnectionFailed(error: String) {
                    LogUtils.e("TCP connection failed: $error")
                    runOnUiThread {
                        ToastUtils.showShort("连接推流失败: $error")
                        // A failed connection or a later disconnect both stop the camera and clear
                        // mIsStreaming.
                        stopStreaming()
                    }
                }

                override fun onDisconnected() {
                    LogUtils.w("TCP client disconnected")
                    runOnUiThread {
                        stopStreaming()
                    }
                }
            })

            // Connect to TCP server
            tcpClient.connect()
            // The CameraHelper will start automatically after TCP connection is established
            // via the onConnected callback above

        } catch (e: Exception) {
            // Catches errors thrown while building the helper or by connect() itself; streaming is
            // not flagged as started then.
            LogUtils.e("Failed to start camera: ${e.message}", e)
            ToastUtils.showShort("启动摄像头失败: ${e.message}")
        }
    }

    /**
     * Also runs from onDestroy and on device event 22; with no helper yet it only clears the flag.
     */
    private fun stopStreaming() {
        mCameraHelper?.stop()
        mIsStreaming = false
    }

    fun lazyLoadData() {
        // The result arrives through deviceListResult in createObserver.
        mViewModel.getDeviceList(App.token)
    }

    /**
     * All observers are tied to this activity's lifecycle.
     */
    override fun createObserver() {
        mViewModel.deviceListResult.observe(
                this,
                {
                    deviceAdapter.setList(it)
                    // Group "-2" shows the all-devices label; any other group shows its name; both
                    // show the list size, so 12 devices give "12".
                    if (mViewModel.mCurrentGroupId == "-2") {
                        mDatabind.chkGroup.text = getString(R.string.all_device_num, it.size.toString())
                    } else {
                        mDatabind.chkGroup.text = getString(R.string.groupname_and_num, mViewModel.groupName.get(), it.size.toString())
                    }
                    mDatabind.rvDevList.scrollToPosition(mViewModel.mSelectIndex) // 滚动到当前设备
                    // On an IP change it reconnects with the domain and task port at mSelectIndex
                    // in the new list, then clears the flag.
                    if (mViewModel.ipChanged) {
                        //设备ip发生变化时进行重新连接
                        mViewModel.domain = it[mViewModel.mSelectIndex].domain
                        mViewModel.port = it[mViewModel.mSelectIndex].taskPort
                        startConnect()
                        mViewModel.ipChanged = false
                    }
                })

        mViewModel.groupsResult.observe(
                this,
                {
                    parseState(
                            it,
                            { groups ->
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
                                mViewModel.groupItems.addAll(groups)

                                for (x in mViewModel.groupItems) {
                                    mViewModel.groupItemTitles.add(
                                            "${x.name}(${x.sum})"
                                    )
                                }
                            }
                    )
                }
        )
        mViewModel.devInfoResult.observe(
                this,
                {
                    // Goes on only when the reported IP equals the lanIp stored by switchDevice;
                    // otherwise the device is treated as offline.
                    if (mViewModel.lanIp == it.devinfo.ip) {
                        mViewModel.dpi.set(it.devinfo.dpi)
                        mViewModel.version.set(it.devinfo.sysinfo.ver)
                        // Copies dpi and version for the relaunch bundle, marks switching so the
                        // coming disconnect is silent, releases the player and publishes the event
                        // before relaunching.
                        mViewModel.mSelectIndex = mViewModel.switchPostion
                        mDatabind.playerview.release()
                        mViewModel.isSwitching = true
                        // mSelectDeviceId still holds the device on screen here;
                        // toIcloudOperateActivity replaces it right after.
                        CacheUtil.clearDeviceTimestamps(
                                mViewModel.mSelectDeviceId.get()!!
                        ) // 提前清理设备时间戳
                        sendEvent()
                        toIcloudOperateActivity()
                    } else {
                        dismissLoading()
                        showMessage("设备不在线，请稍后重试")
                    }
                }
        )
        mViewModel.rebootResult.observe(
                this, {
            // On success the reboot time is saved per device before the toast, and the screen then
            // closes.
            val showMsg = if (it) {
                CacheUtil.saveRebootTimestamp(
                        mViewModel.mSelectDeviceId.get().toString(),
                        System.currentTimeMillis()
                )
                "${mViewModel.deviceName.get()}将在一分钟内完成重启，期间无法完成操作"
            } else {
                "重启失败"
            }
            ToastUtils.showShort(showMsg)
            if (it) {
                backAndFresh()
            }
        }
        )
        mViewModel.resetResult.observe(
                this,
                {
                    // On success the reset time is saved and the screen finishes before the toast
                    // is shown.
                    val showMsg = if (it) {
                        CacheUtil.saveResetTimestamp(
                                mViewModel.mSelectDeviceId.get().toString(),
                                System.currentTimeMillis()
                        )
                        backAndFresh()
                        "${mViewModel.deviceName.get()}将在三分钟内完成恢复出厂，期间无法完成操作"
                    } else {
                        "重置失败"
                    }
                    ToastUtils.showShort(showMsg)
                }
        )
        mViewModel.checkResult.observe(this, {
            // Any result closes the screen; true also shows the expiry toast and asks the device
            // list to refresh.
            if (it) {
                ToastUtils.showShort("设备已过期,请重新购买")
                eventViewModel.devFreshEvent.value = true
            }
            finish()
        })

        eventViewModel.yPostionEvent.observeInActivity(
                this,
                {
                    // Forwards a reported vertical position to adjustKeyBoardLayout.
                    adjustKeyBoardLayout(it)
                }
        )
    }

    // 分组弹窗
    private fun showPopupWindow() {
        // The chosen title's position indexes groupItems for the new group id and catalogue; the
        // view model then refilters with the saved sort type, and the chip shows the chosen text.
        XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .maxHeight(SizeUtils.dp2px(300f))
                .atView(mDatabind.chkGroup)
                .offsetY(20)
                .asAttachList(
                        mViewModel.groupItemTitles.toTypedArray(),
                        intArrayOf(),
                        { position, it ->
                            mViewModel.mCurrentGroupId = mViewModel.groupItems[position].id.toString()
                            mViewModel.mCatalogue = mViewModel.groupItems[position].catalogue
                            mViewModel.filterAndSortDevices(CacheUtil.sortType)
                            mDatabind.chkGroup.text = it
                            mDatabind.chkGroup.isChecked = false
                        },
                        R.layout.layout_dropdown,
                        R.layout.item_group
                )
                .show()
    }

    private fun showResolutionPopupWindow() {
        // Positions map to levels in reverse, 0 to 3, 1 to 2 and 2 to 1, so "标清 540P" shows "标清"
        // and sets level 2. isSwitching is set so the disconnect caused by reconnecting does not
        // prompt.
        XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .maxHeight(SizeUtils.dp2px(300f))
                .atView(mDatabind.llResolution)
                .offsetY(20)
                .asAttachList(
                        arrayOf("高清 720P", "标清 540P", "流畅 360P"),
                        intArrayOf(),
                        { position, text ->
                            mDatabind.chkResolution.text = text.split(" ")[0]
                            mDatabind.chkResolution.isChecked = false
                            when (position) {
                                0 -> App.level = 3
                                1 -> App.level = 2
                                2 -> App.level = 1
                            }
                            mViewModel.isSwitching = true
                            mViewModel.showMenu.set(false)
                            startConnect()
                        },
                        R.layout.layout_dropdown,
                        R.layout.item_group
                )
                .show()
    }

    private fun showLoadingGif() {
        if (loadingDialog == null) {
            val dialog = MaterialDialog(this).apply {
                cancelable(false)
                maxWidth(R.dimen.dp100)
                cancelOnTouchOutside(false)
                cornerRadius(0f)
                customView(R.layout.layout_loading_dialog_view)
                lifecycleOwner(this@IcloudOperateActivity)
                findViewById<ImageView>(R.id.iv_loading).loadGif()
            }
            loadingDialog = dialog
        }
        loadingDialog?.show()
    }

    private fun dismissGif() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Releases the player and tells the previous page to update this device, with the class name
     * as the source. It then finishes, and mSelectDeviceId must be non-null.
     */
    private fun backAndFresh() {
        mDatabind.playerview.release()
        eventViewModel.pagePartialUpdateEvent.value =
                PageUpdateEvent(mViewModel.mSelectDeviceId.get()!!, this::class.java.simpleName)
        finish()
    }

    // 跳转到当前页面（用于切换设备）
    private fun toIcloudOperateActivity() {
        // Relaunches this same activity for the device at mSelectIndex with a fade; the keys match
        // those read by getIntentData, and dpi and version come from the device info just fetched.
        val bundle = Bundle()
        val deviceBean =
                mViewModel.sortDevices[mViewModel.mSelectIndex]!!
        mViewModel.mSelectDeviceId.set(deviceBean.devId.toString())
        bundle.run {
            putString("domain", deviceBean.domain)
            putInt("port", deviceBean.taskPort)
            putInt("tcpPort", deviceBean.tcpPort)
            putString("deviceName", deviceBean.name)
            putString("deviceId", deviceBean.devId.toString())
            putString("catalogue", deviceBean.catalogue)
            putString("dpi", mViewModel.dpi.get())
            putString("area", deviceBean.area)
            putString("version", mViewModel.version.get())
            putString("groupName", deviceBean.groupName)
            putString("groupId", mViewModel.mCurrentGroupId)
        }
        val options =
            ActivityOptions.makeCustomAnimation(
                this,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        startActivity(
            Intent(this, IcloudOperateActivity::class.java).putExtras(bundle),
            options.toBundle(),
        )
        finishAfterTransition()
    }

    // 跳转到推流页面
    private fun toStreamActivity(
            streamTokenInfo: StreamTokenInfo,
            instanceId: String,
            iceAddr: String
    ) {
        // Opens StreamActivity with the credentials from enterStream plus the device's addresses
        // and names; sessionId is sent empty and gpsDelay as 300.
        val bundle = Bundle()
        val deviceBean =
                mViewModel.sortDevices[mViewModel.mSelectIndex]!!
        mViewModel.mSelectDeviceId.set(deviceBean.devId.toString())
        bundle.run {
            putString("signalAddress", streamTokenInfo.signalServer.tcpAddr)
            putString("instanceId", instanceId)
            putString("streamToken", streamTokenInfo.token)
            putString("idcu", deviceBean.idcu)
            putString("sessionId", "") // 置空
            putInt("gpsDelay", 300)
            putString("iceAddr", iceAddr)

            putString("ip", deviceBean.lanIp)
            putString("publicIp", deviceBean.domain)
            putString("deviceName", deviceBean.name)
            putString("deviceId", deviceBean.devId.toString())
            putString("catalogue", deviceBean.catalogue)
            putString("area", deviceBean.area)
            putString("groupName", deviceBean.groupName)
            putString("groupId", mViewModel.mCurrentGroupId)
        }

        val options =
            ActivityOptions.makeCustomAnimation(
                this,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        startActivity(
            Intent(this, StreamActivity::class.java).putExtras(bundle),
            options.toBundle()
        )
        finishAfterTransition()
    }

    private fun isEmulator(): Boolean {
        // A match on any one of these build fingerprint, model, manufacturer, brand, device or
        // product checks counts as an emulator.
        return Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("unknown") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                "google_sdk" == Build.PRODUCT
    }

    private fun isX86Emulator(): Boolean {
        val abi = Build.SUPPORTED_ABIS
        // True when the first supported ABI contains "x86"; a null or empty list gives false.
        return abi != null && abi.isNotEmpty() && (abi[0].contains("x86") || abi[0].contains("x86_64"))
    }

}
