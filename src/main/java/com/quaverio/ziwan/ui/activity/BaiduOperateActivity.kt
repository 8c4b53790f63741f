/*
 * Runs a full-screen screen for a remote phone and switches the user to another device, either
 * through a device-info check or through a stream token. Intent extras are copied into
 * StreamViewModel in getIntentData, and the list, group and device-info requests return through
 * the observers in createObserver. A device switch goes from a list tap or an up/down button into
 * switchDevice. When phonetype is not 1, it ends in the devInfoResult observer and then
 * toIcloudOperateActivity. When phonetype is 1, it goes through enterStream to toStreamActivity.
 * Both paths read the shared index fields switchPostion and mSelectIndex on the view model.
 * adjustLayoutSize needs mViewModel.dpi to hold a "WxH" string whenever it runs, which is at
 * start, on rotation and on key-bar toggles.
 */
package com.quaverio.ziwan.ui.activity

import android.Manifest
import android.app.ActivityOptions
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.tbruyelle.rxpermissions3.RxPermissions
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseActivity
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.cacheImage
import com.quaverio.ziwan.app.ext.loadGif
import com.quaverio.ziwan.app.ext.setDebouncedClickListener
import com.quaverio.ziwan.app.ext.showCustomDialog
import com.quaverio.ziwan.app.ext.showLoadingPopup
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.ext.dismissLoadingPopup
import com.quaverio.ziwan.app.listener.ICallback
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.app.util.PermissionRequestHelper
import com.quaverio.ziwan.app.util.SafeAreaHelper
import com.quaverio.ziwan.data.event.PageUpdateEvent
import com.quaverio.ziwan.data.model.DevModel
import com.quaverio.ziwan.data.model.IconItem
import com.quaverio.ziwan.data.model.bean.DeviceConfig
import com.quaverio.ziwan.data.model.bean.GroupItemBean
import com.quaverio.ziwan.data.model.bean.tencent.InstanceInfo
import com.quaverio.ziwan.data.model.bean.tencent.StreamTokenInfo
import com.quaverio.ziwan.databinding.ActivityBaiduOperateBinding
import com.quaverio.ziwan.ui.adapter.DeviceListAdapter2
import com.quaverio.ziwan.ui.adapter.IconAdapter2
import com.quaverio.ziwan.viewmodel.StreamViewModel
import com.vc.videosdk.TopicManager
import com.vc.videosdk.VcSurfaceView
import com.vc.videosdk.enums.KeyType
import com.vc.videosdk.enums.KeyboardType
import com.vc.videosdk.enums.VideoQuality
import com.vc.videosdk.interfaces.VcStreamListener
import com.vc.videosdk.xlog.XLogUtil
import me.hgj.jetpackmvvm.ext.parseState
import kotlin.math.min

/**
 * Receives the video SDK's VcStreamListener callbacks directly. onPause and onResume pause and
 * restore the stream, and onDestroy stops and releases it.
 */
class BaiduOperateActivity : BaseActivity<StreamViewModel, ActivityBaiduOperateBinding>(),VcStreamListener {

    /**
     * Prefix for the XLogUtil messages written from the SDK callbacks below.
     */
    var TAG: String = "StreamActivity_"
    var connectNum = 1
    var isDisconnectSubscribe = false
    /**
     * Every use goes through ?., so while this is null all stream, key and video-size calls are
     * skipped without error.
     */
    private var mVcSurfaceView: VcSurfaceView?= null

    private var loadingDialog: MaterialDialog? = null

    // 退出时间
    var exitTime = 0L
    /**
     * Starts empty and is filled by setList in the deviceListResult observer. Its positions are
     * then used as indexes into mViewModel.sortDevices.
     */
    private val deviceAdapter: DeviceListAdapter2 by lazy {
        DeviceListAdapter2(arrayListOf())
    }

    /**
     * Must be assigned in initView before setFullScreen first runs, otherwise reading this
     * lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var windowInsetsController: WindowInsetsControllerCompat

    override fun layoutId(): Int{
        return R.layout.activity_baidu_operate
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Exposes the view model to the layout's data-binding expressions.
        mDatabind.setViewModel(mViewModel)

        // Created ahead of setFullScreen below, which is the first reader of this controller.
        windowInsetsController=
            WindowInsetsControllerCompat(window, window.decorView)
        // 设置软件盘监听
        KeyboardUtils.registerSoftInputChangedListener(window,{height: Int ->
            if (height > 0) {
                println("${this@BaiduOperateActivity}键盘显示")

            } else {
                println("${this@BaiduOperateActivity}键盘隐藏")
                // When the soft keyboard hides, the input box is moved back near the top. In
                // portrait without key bars this gives topMargin = min(screenHeight - 24dp, 100 +
                // 24dp).
                adjustKeyBoardLayout(100)
            }
        })
        setFullScreen()
        // getIntentData must run before the catalogue lookup below, because it fills
        // mViewModel.catalogue.
        getIntentData()
        initListener()
        // Starts the device-list request. Its result is applied later in the deviceListResult
        // observer.
        lazyLoadData()
        // A missing catalogue entry yields null, and then no device icon is loaded.
        val deviceConfig = App.configMap[mViewModel.catalogue] as DeviceConfig?
        deviceConfig?.run {
            mDatabind.ivDeviceModel.cacheImage(deviceConfig.cataIconActive)
        }
        mDatabind.rvDevList.adapter = deviceAdapter
        // Back needs two presses within 2000 ms to leave. With exitTime 0, a press at 10000 ms
        // shows the toast and stores 10000, and a second press at 11500 ms (difference 1500) calls
        // backAndFresh.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ToastUtils.showShort("再按一次退出程序")
                    exitTime = System.currentTimeMillis()
                } else {
                    backAndFresh()
                }
            }
        })
        // Throws IllegalArgumentException if mViewModel.dpi is still null at this point.
        adjustLayoutSize()
        initResolution()
        // This popup stays up until onIceConnected dismisses it.
        showLoadingPopup("设备连接中...")
        //绑定键盘推流输入框
        mVcSurfaceView?.setCloubKeyEdt(mDatabind.edtKeyboardInput)
    }

    override fun onResume() {
        super.onResume()
        setFullScreen()
        connectSwitch("1")
        // The pair holds a request type (1 means microphone, anything else camera) and a pending
        // flag. When the flag is set, the remote device gets a BACK key and the flag is cleared so
        // this check runs once. The toast appears only when the permission is still not granted.
        if (mViewModel.isQuestPermission.second) {
            val permission = when (mViewModel.isQuestPermission.first) {
                1 -> {
                    Manifest.permission.RECORD_AUDIO
                }
                else -> {
                    Manifest.permission.CAMERA
                }
            }
            mVcSurfaceView?.sendKeyEvent(KeyType.BACK)
            // Keeps the request type and drops only the pending flag.
            mViewModel.isQuestPermission = mViewModel.isQuestPermission.first to false
            if(!RxPermissions(this).isGranted(permission)){
                ToastUtils.showShort("请授予相应权限")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the remote stream while the screen is not in the foreground, and onResume
        // restores it.
        connectSwitch("0")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the connection before releasing the view, then disables resubscribing and
        // disconnects the shared TopicManager.
        mVcSurfaceView?.stopConnect()
        mVcSurfaceView?.release()
        mViewModel.isNeedReConnectSubscribeChannel = false
        TopicManager.getInstance().disconnect()
        KeyboardUtils.unregisterSoftInputChangedListener(window);
        // Resets the cutout mode that setFullScreen switched to SHORT_EDGES on API 28 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        }

    }

    /**
     * Called from initView and again from every onResume, so the bars are hidden again after
     * returning to the screen. A swipe from the edge only shows them temporarily.
     */
    private fun setFullScreen() {
        // 隐藏导航栏和状态栏
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        // 设置系统栏的行为，以便用户可以通过滑动从屏幕边缘显示系统栏
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    private fun initListener() {
        // Rebuilds the menu on every toggle, so the two switch items reflect the current CacheUtil
        // values.
        mDatabind.dragFloatActionButton.setOnClickListener {
            mViewModel.showMenu.set(!mViewModel.showMenu.get())
            initMenu()
        }
        mDatabind.ivShowMore.setOnClickListener {
            // Expands or collapses the menu between 4 items (funcCode 0–3) and 8 items (funcCode
            // 0–7). The filter in initMenu applies this.
            mViewModel.showMore.set(!mViewModel.showMore.get())
            initMenu()
        }
        mDatabind.ivMenuMenu.setOnClickListener {
            mVcSurfaceView?.sendKeyEvent(KeyType.MENU)
        }
        mDatabind.ivMenuHome.setOnClickListener {
            mVcSurfaceView?.sendKeyEvent(KeyType.HOME)
        }
        mDatabind.ivMenuBack.setOnClickListener {
            mVcSurfaceView?.sendKeyEvent(KeyType.BACK)
        }
        // Up/down device buttons, set up for both the bottom bar and the left bar.
        setupDeviceNavigationButtons()
        // The left-bar buttons send the same MENU, HOME and BACK keys to the remote device as the
        // bottom-bar ones.
        mDatabind.ivMenuMenuLeft.setOnClickListener {
            mVcSurfaceView?.sendKeyEvent(KeyType.MENU)
        }
        mDatabind.ivMenuHomeLeft.setOnClickListener {
            mVcSurfaceView?.sendKeyEvent(KeyType.HOME)
        }
        mDatabind.ivMenuBackLeft.setOnClickListener {
            mVcSurfaceView?.sendKeyEvent(KeyType.BACK)
        }
        mDatabind.llLeftMenu.setOnClickListener {
            // 防止点击事件穿透
        }
        // Tapping the mask outside the menu closes it.
        mDatabind.viewMasks.setOnClickListener {
            mViewModel.showMenu.set(false)
        }
        mDatabind.chkGroup.setOnClickListener {
            showPopupWindow()
        }
        // 设置列表子项点击事件
        deviceAdapter.setOnItemClickListener { adapter, view, position ->
            if (mViewModel.mSelectDeviceId.get() == deviceAdapter.data[position].devId.toString()) {
                return@setOnItemClickListener
            }
            mViewModel.switchPostion = position
            switchDevice(mViewModel.switchPostion)
        }
        mDatabind.llResolution.setOnClickListener {
            showResolutionPopupWindow()
        }
    }
    //上下切换设备按钮
    private fun setupDeviceNavigationButtons() {
        // Each button is paired with a step through sortDevices: -1 for up, +1 for down.
        val buttonConfigs = arrayOf(
            mDatabind.ivMenuUp to -1,
            mDatabind.ivMenuDown to 1,
            mDatabind.ivMenuUpLeft to -1,
            mDatabind.ivMenuDownLeft to 1
        )
        buttonConfigs.forEach { (button, direction) ->
            button.setDebouncedClickListener {
                // Moves only inside the list bounds. From position 0, up gives -1 and shows the
                // "first device" toast. With 5 devices, down from position 4 gives 5, which is
                // outside 0..4, and shows the "last page" toast. In both cases switchPostion is
                // unchanged.
                val targetPosition = mViewModel.switchPostion + direction
                if (targetPosition in mViewModel.sortDevices.indices) {
                    mViewModel.switchPostion = targetPosition
                    switchDevice(mViewModel.switchPostion)
                }else{
                    // 已到列表边界时提示
                    ToastUtils.showShort(
                        if (direction < 0)
                            "当前是第一台云手机"
                        else
                            "已经翻到最后一页啦"
                    )
                }
            }
        }
    }
    /**
     * Closes the menu, then branches on phonetype. A value of 1 takes the stream-token path. Any
     * other value takes the device-info path, but only if the device may be operated now.
     */
    private fun switchDevice(i: Int) {
        mViewModel.showMenu.set(false)
        val deviceBean = mViewModel.sortDevices[i]
        if (deviceBean.phonetype != 1) {
            // 判断该设备当前是否允许操作
            val permission = CacheUtil.canOperateDevice(deviceBean.devId.toString())
            if (permission.first) {
                // Stored so the devInfoResult observer can check the IP the device reports against
                // this address.
                mViewModel.lanIp = deviceBean.lanIp
                // Asynchronous. The reply lands in the devInfoResult observer, which finishes the
                // switch.
                mViewModel.getDevInfo(deviceBean.domain, deviceBean.taskPort.toString())
            } else {
                ToastUtils.showShort(permission.second)
            }
        } else {
            // enterStream reads sortDevices[switchPostion], which both callers set just before
            // calling switchDevice.
            enterStream()
        }
    }
    /**
     * Reads sortDevices[mSelectIndex], so callers set mSelectIndex from switchPostion first. Marks
     * that device as selected and publishes a DevModel built from its fields on the shared event
     * view model. The dpi.get()!! throws NullPointerException if dpi was never set.
     */
    fun sendSwitchDeviceEvent() {
        // 被选中的的设备Id
        val deviceBean = mViewModel.sortDevices[mViewModel.mSelectIndex]
        mViewModel.mSelectDeviceId.set(deviceBean.devId.toString())
        // A null instanceId or idcu is sent as an empty string.
        eventViewModel.switchDeviceEvent.value = DevModel(
            deviceBean.instanceId ?: "",
            deviceBean.domain,
            deviceBean.taskPort,
            deviceBean.tcpPort,
            deviceBean.lanIp,
            deviceBean.name,
            deviceBean.devId,
            mViewModel.dpi.get()!!,
            deviceBean.groupName,
            deviceBean.area,
            deviceBean.expire_time,
            deviceBean.phonetype,
            deviceBean.idcu ?: "",
            deviceBean.id.toString(),
            deviceBean.catalogue,
            deviceBean.authStatus,
        )

    }

    /**
     * Pins the input box to the parent's top-start corner and sets its topMargin from a touch Y.
     * In landscape, or in portrait without key bars, the margin is y + 24dp; in portrait with a
     * key bar it is y - 24dp. Both are capped at screenHeight - 24dp. At density 3 on a 2400 px
     * screen, y=100 gives min(2328, 172) = 172 or min(2328, 28) = 28.
     */
    private fun adjustKeyBoardLayout(touchPointY: Int) {
        val layoutParams = mDatabind.edtKeyboardInput.layoutParams
        // 设置约束（例如，顶部与父布局顶部对齐）
        (layoutParams as ConstraintLayout.LayoutParams).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            println("触摸点Y坐标:${touchPointY}")
            if (mViewModel.isLandscapeScreen.get()) {
                topMargin =
                    min(ScreenUtils.getScreenHeight() - SizeUtils.dp2px(24f),
                        touchPointY + SizeUtils.dp2px(24f))
            } else {
                if (mViewModel.showVirtualKeys.get() || mViewModel.showPageTurnOnKeys.get()) {
                    topMargin = min(ScreenUtils.getScreenHeight() - SizeUtils.dp2px(24f),
                        touchPointY - SizeUtils.dp2px(24f))
                } else {
                    topMargin =
                        min(ScreenUtils.getScreenHeight() - SizeUtils.dp2px(24f),
                            touchPointY + SizeUtils.dp2px(24f))
                }
            }
        }
        // Assigning the mutated params back makes the view request a new layout with the new
        // margin.
        mDatabind.edtKeyboardInput.layoutParams = layoutParams
        //输入框置顶
        mDatabind.edtKeyboardInput.bringToFront()
        println("topMargin:${layoutParams.topMargin}")
    }

    /**
     * Copies the launch extras into the view model. Extras read with .toString() turn a missing
     * value into the text "null", while extras read with ?: fall back to a default.
     */
    private fun getIntentData() {
        // 推流信息
        mViewModel.signalAddress = getIntent().getStringExtra("signalAddress").toString()
        mViewModel.mInstanceId = getIntent().getStringExtra("instanceId").toString()
        mViewModel.streamToken = getIntent().getStringExtra("streamToken").toString()
        mViewModel.controlToken = getIntent().getStringExtra("controlToken").toString()
        mViewModel.esize = getIntent().getStringExtra("encodeSize").toString()
        // sessionId, iceAddr and idcu are trimmed of surrounding whitespace.
        mViewModel.sessionId = getIntent().getStringExtra("sessionId").toString().trim()
        mViewModel.mIp = getIntent().getStringExtra("ip").toString()
        mViewModel.forwardServerAddress = getIntent().getStringExtra("publicIp").toString()
        mViewModel.mIceAddr = getIntent().getStringExtra("iceAddr").toString().trim()
        mViewModel.idcu = getIntent().getStringExtra("idcu").toString().trim()

        mViewModel.deviceName.set(intent?.getStringExtra("deviceName"))
        mViewModel.mSelectDeviceId.set(intent?.getStringExtra("deviceId"))
        mViewModel.catalogue = getIntent().getStringExtra("catalogue") ?: ""

        mViewModel.area.set(intent?.getStringExtra("area"))
        // "-2" stands for all devices, matching the synthetic group added in the groupsResult
        // observer and the header check in deviceListResult.
        mViewModel.groupName.set(intent?.getStringExtra("groupName") ?: "未分组")
        mViewModel.mCurrentGroupId = getIntent().getStringExtra("groupId") ?: "-2"
        // Resets the per-launch connection and layout flags.
        mViewModel.isConnected = false
        mViewModel.isBackground = false
        mViewModel.adjustLayoutComplete = false
        mViewModel.pendingOpenKeyboard = false
    }
    /**
     * Passes the device at mSelectIndex, plus the dpi and version just taken from devInfoResult,
     * to IcloudOperateActivity. The transition is a fade, and finishAfterTransition closes this
     * screen once it completes.
     */
    private fun toIcloudOperateActivity() {
        val bundle = Bundle()
        val deviceBean = mViewModel.sortDevices[mViewModel.mSelectIndex]
        bundle.putString("domain", deviceBean.domain)
        bundle.putInt("port", deviceBean.taskPort)
        bundle.putInt("tcpPort", deviceBean.tcpPort)
        bundle.putString("deviceName", deviceBean.name)
        bundle.putString("deviceId", deviceBean.devId.toString())
        bundle.putString("catalogue", deviceBean.catalogue)
        bundle.putString("dpi", mViewModel.dpi.get())
        bundle.putString("area", deviceBean.area)
        bundle.putString("version", mViewModel.version.get())
        bundle.putString("groupName", deviceBean.groupName)
        bundle.putString("groupId", mViewModel.mCurrentGroupId)
        ActivityOptions.makeCustomAnimation(
            this,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        ).also {
            startActivity(Intent(this, IcloudOperateActivity::class.java).putExtras(bundle),
                it.toBundle())
        }
        finishAfterTransition()
    }
//到推流页面
    private fun toStreamActivity(streamTokenInfo: StreamTokenInfo, instanceId: String, iceAddr: String) {
        // Builds the StreamActivity extras from the token reply and sortDevices[mSelectIndex].
        // sessionId is sent empty, gpsDelay is fixed at 300, and the device's domain is sent as
        // publicIp.
        val bundle = Bundle()
        val deviceBean = mViewModel.sortDevices[mViewModel.mSelectIndex]
        bundle.putString("signalAddress",streamTokenInfo.signalServer.tcpAddr)
        bundle.putString("instanceId", instanceId)
        bundle.putString("streamToken", streamTokenInfo.token)
        bundle.putString("sessionId", "")
        bundle.putInt("gpsDelay", 300)
        bundle.putString("iceAddr", iceAddr)
        bundle.putString("ip", deviceBean.lanIp)
        bundle.putString("publicIp", deviceBean.domain)
        bundle.putString("deviceName", deviceBean.name)
        bundle.putString("deviceId", deviceBean.devId.toString())
        bundle.putString("catalogue", deviceBean.catalogue)
        bundle.putString("area", deviceBean.area)
        bundle.putString("groupName", deviceBean.groupName)
        bundle.putString("groupId", mViewModel.mCurrentGroupId)

        // The control token is not taken from the token reply. It is the one this screen received
        // in its own intent.
        bundle.putString("controlToken",mViewModel.controlToken)

        ActivityOptions.makeCustomAnimation(
            this,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        ).also {
            startActivity(Intent(this, StreamActivity::class.java).putExtras(bundle),
                it.toBundle())
        }
        finishAfterTransition()
    }
    //相机或麦克风权限申请、授权
    private fun requestAndCheckPermission(permission: String, questType: Int) {
        // Shows the helper's permission dialog. On denial, the pending flag is cleared and BACK is
        // sent to the remote device; a permanent denial also shows a toast pointing to system
        // settings.
        PermissionRequestHelper.requestWithDialog(
            activity = this,
            permission = permission,
            onDenied = { denialType ->
                mViewModel.isQuestPermission = questType to false
                mVcSurfaceView?.sendKeyEvent(KeyType.BACK)
                if (denialType == PermissionRequestHelper.DenialType.DENIED_PERMANENT) {
                    // 用户选择了永久拒绝，提示用户前往应用设置页面手动开启权限
                    ToastUtils.showShort("权限已被永久拒绝，请在设置中手动开启")
                }

            }
        )
    }


    /**
     *调整远程手机布局
     */
    private fun adjustLayoutSize() {
        // Uses the long and short screen sides, so the same calculation works in either
        // orientation.
        val maxValue = Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        val minValue = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        val orientation = if (mViewModel.isLandscapeScreen.get()) "横屏" else "竖屏"
        println("$this$orientation:${ScreenUtils.getScreenWidth()}x${ScreenUtils.getScreenHeight()}")
        // The "WxH" text is split on "x". A null dpi throws IllegalArgumentException. Text without
        // "x" fails on resolution[1], and non-numeric parts fail in toFloat.
        mViewModel.dpi.get()?.split("x")?.let { resolution ->
            val remoteMax = Math.max(resolution[0].toFloat(), resolution[1].toFloat())
            val remoteMin = Math.min(resolution[0].toFloat(), resolution[1].toFloat())
            // 计算按键栏占用的尺寸
            val statusBarHeight =
                if (mViewModel.showVirtualKeys.get() || mViewModel.showPageTurnOnKeys.get()) {
                    // Space taken by the key bar: the left bar's width in landscape, the bottom
                    // bar's height in portrait, and 0 when neither virtual keys nor page-turn keys
                    // are shown.
                    if (mViewModel.isLandscapeScreen.get())
                        mDatabind.leftBg.layoutParams.width
                    else
                        mDatabind.bottomBg.layoutParams.height
                } else {
                    0
                }
            println("${this}statusBarHeight:${statusBarHeight}")
            // 获取真实尺寸
            val (realWidth, realHeight) = getRealSize(
                screenSmall = minValue,
                screenBig = maxValue,
                remoteSmall = remoteMin,
                remoteBig = remoteMax,
                statusBarHeight = statusBarHeight
            )
            println("${this}realScaleRatio:${realHeight.div(realWidth)}--realHeight:$realHeight----realWidth:$realWidth")

            // getRealSize works in portrait terms (width is the short side), so landscape swaps
            // the two values. The applied size is also stored in the view model's width and
            // height.
            mDatabind.sdkView.updateLayoutParams<ViewGroup.LayoutParams> {
                width = if (mViewModel.isLandscapeScreen.get()) {
                    realHeight.toInt()
                } else {
                    realWidth.toInt()
                }
                height = if (mViewModel.isLandscapeScreen.get()) {
                    realWidth.toInt()
                } else {
                    realHeight.toInt()
                }
                mViewModel.width = this.width
                mViewModel.height = this.height

            }
            // The side menu takes half of the long side in landscape and 80% of the short side in
            // portrait.
            mDatabind.llLeftMenu.updateLayoutParams<ViewGroup.LayoutParams> {
                width = if (mViewModel.isLandscapeScreen.get()) {
                    (maxValue * 0.5).toInt()
                } else {
                    (minValue * 0.8).toInt()
                }
                height = 0
            }
            // A keyboard request that was waiting for layout is honoured once, here, and then
            // cleared.
            mViewModel.adjustLayoutComplete = true
            if (mViewModel.pendingOpenKeyboard) {
                KeyboardUtils.showSoftInput()
                mViewModel.pendingOpenKeyboard = false
            }
            println("${this}布局已调整完毕")
        } ?: throw IllegalArgumentException("Invalid dpi format")
    }

    /**
     * Fits the remote aspect ratio to the short screen side, limited by the long side minus the
     * key bar. Screen 1080x2200, remote 1000x2000, bar 0: height min(2160, 2200) = 2160, width
     * 1080, and 1080/1080 > 0.9 keeps width 1080, giving 1080x2160. Remote 800x1200 on a 1080x2400
     * screen: height 1620, and 1620/2400 = 0.675 < 0.9, so height becomes 2400 - safe-area top,
     * which no longer keeps the ratio.
     */
    private fun getRealSize(
        screenSmall: Int,
        screenBig: Int,
        remoteSmall: Float,
        remoteBig: Float,
        statusBarHeight: Int
    ): Pair<Float, Float> {
        // 步骤1: 计算目标宽高比
        val ratio = remoteBig / remoteSmall

        // 步骤2: 以屏幕短边为基准
        var realWidth = screenSmall.toFloat()

        // 步骤3: 计算长边（保持宽高比，不超过可用长边）
        var realHeight = (realWidth * ratio.toFloat()).coerceAtMost(screenBig.toFloat() - statusBarHeight)

        // 步骤4: 从长边反推短边
        realWidth = realHeight / ratio.toFloat()

        // 步骤5: 屏幕占比检查
        if (realWidth == screenSmall.toFloat() && (realHeight+statusBarHeight) / screenBig.toFloat() < 0.9) {
            // 短边占满且长边占屏幕不足90%时，长边取可用高度减去安全区
            realHeight = screenBig.toFloat() - statusBarHeight - SafeAreaHelper.getSafeArea(this).top
        } else if (realWidth / screenSmall.toFloat() > 0.9) {
            // 短边占屏幕90%以上时取等于屏幕短边
            realWidth = screenSmall.toFloat()
        }

        // Returned as (short side, long side), before the orientation swap in adjustLayoutSize.
        return Pair(realWidth, realHeight)
    }
    //动态加载左侧菜单
    private fun initMenu() {
        // 创建菜单项数据
        mViewModel.showVirtualKeys.set(CacheUtil.virtualKey)
        // Loads the saved switch states before the items are built, so each toggle item shows its
        // checked title and icon.
        mViewModel.showPageTurnOnKeys.set(CacheUtil.pageTurn)
        val menuItems = arrayListOf(
            IconItem(
                0,
                R.drawable.ic_left_menu_restart,
                "重启"
            ),
            IconItem(
                1,
                R.drawable.ic_menu_toggle_on,
                "显示虚拟键",
                checked = mViewModel.showVirtualKeys.get(),
                titleChecked = "关闭虚拟键",
                iconCheckedResId = R.drawable.ic_menu_toggle_off
            ),
            IconItem(
                2,
                R.drawable.ic_left_menu_paste,
                "粘贴"
            ),
            IconItem(
                3,
                R.drawable.ic_left_menu_exit,
                "退出"
            ),
            IconItem(
                4,
                R.drawable.ic_left_menu_reset,
                "恢复出厂",
            ),
            IconItem(
                5,
                R.drawable.ic_menu_page_turn_on,
                "开启翻页键",
                checked = mViewModel.showPageTurnOnKeys.get(),
                titleChecked = "关闭翻页键",
                iconCheckedResId = R.drawable.ic_menu_page_turn_off
            ),
            IconItem(
                6,
                R.drawable.ic_left_menu_volume_up,
                "声音+",
            ),
            IconItem(
                7,
                R.drawable.ic_left_menu_volume_down,
                "声音-"
            )
        )
        // Keeps funcCode 0–3 when collapsed and 0–7 when expanded. With a 4-column grid this is
        // one or two rows.
        val filterMenuItems =
            menuItems.filterTo(ArrayList()) { it.funcCode <= if (mViewModel.showMore.get()) 7 else 3 }
        // 创建Adapter并设置给RecyclerView
        val menuAdapter = IconAdapter2(filterMenuItems)
        // A new adapter is created on each call, which replaces the previous one along with its
        // click listener.
        mDatabind.rvMenu.adapter = menuAdapter
        mDatabind.rvMenu.layoutManager = GridLayoutManager(this, 4)
        // 设置菜单项点击事件
        menuAdapter.setOnItemClickListener { _, _, position ->
            // 这里需要使用filterMenuItems列表来保持数据一致性
            val item = filterMenuItems[position]
            handleMenuItemClick(item, menuAdapter)
        }
    }

    /**
     * Dispatches on funcCode, not on position, so it works the same for the collapsed and the
     * expanded list.
     */
    private fun handleMenuItemClick(item: IconItem, menuAdapter: IconAdapter2) {
        when (item.funcCode) {
            0 -> {
                // Only a confirmed dialog calls the reboot request. On success the reboot time is
                // stored under the selected device id before this screen closes with backAndFresh.
                showCustomDialog(
                    title = "提示",
                    content = "设备重启预计需要1分钟左右，是否\n开始重启？",
                    positiveAction = {
                        mViewModel.tencentReboot(
                            mViewModel.mInstanceId,
                            mViewModel.idcu,
                            object : ICallback<List<InstanceInfo>> {
                                override fun onSuccess(obj: List<InstanceInfo>) {
                                    // 重启成功后的操作
                                    CacheUtil.saveRebootTimestamp(
                                        mViewModel.mSelectDeviceId.get().toString(),
                                        System.currentTimeMillis()
                                    )
                                    ToastUtils.showShort(mViewModel.deviceName.get().toString() + "将在一分钟内完成重启，期间无法完成操作")
                                    backAndFresh()
                                }

                                override fun onFailed(code: String, msg: String) {
                                    // 重启失败
                                    ToastUtils.showShort("重启失败：原因${msg}")
                                }

                            }
                        )
                    }
                )
            }

            1 -> {
                // 显示虚拟键 切换
                mViewModel.showVirtualKeys.set(!mViewModel.showVirtualKeys.get())
                CacheUtil.virtualKey = mViewModel.showVirtualKeys.get()
                // Cleared before relaying out. adjustLayoutSize sets it back once the new key-bar
                // size is applied.
                mViewModel.adjustLayoutComplete = false
                adjustLayoutSize()
                menuAdapter.updateItem(item.funcCode)
            }

            3 -> {
                // 退出
                backAndFresh()
            }

            4 -> {
                //恢复出厂
                if (mViewModel.sortDevices[mViewModel.mSelectIndex].authStatus == 2) {
                    ToastUtils.showShort("被授权设备不支持恢复出厂功能")
                    return
                }
                showCustomDialog(
                    title = "提示",
                    content = "恢复出厂后将清除该设备内的所有\n数据，是否开始恢复？",
                    positiveAction = {
                        mViewModel.tencentRecovery(
                            mViewModel.mInstanceId,
                            mViewModel.idcu,
                            object : ICallback<List<InstanceInfo>> {
                                override fun onSuccess(obj: List<InstanceInfo>) {
                                    ToastUtils.showShort(mViewModel.deviceName.get().toString() + "将在三分钟内完成恢复出厂，期间无法完成操作")
                                    // Stores the reset time under the selected device id, as the
                                    // reboot path does, then closes the screen.
                                    CacheUtil.saveResetTimestamp(
                                        mViewModel.mSelectDeviceId.get().toString(),
                                        System.currentTimeMillis()
                                    )
                                    backAndFresh()
                                }

                                override fun onFailed(code: String, msg: String) {
                                    ToastUtils.showShort("恢复出厂失败：原因" + msg)
                                }

                            }
                        )
                    }
                )
            }

            5 -> {
                // 开启翻页键
                mViewModel.showPageTurnOnKeys.set(!mViewModel.showPageTurnOnKeys.get())
                CacheUtil.pageTurn = mViewModel.showPageTurnOnKeys.get()
                mViewModel.adjustLayoutComplete = false
                // 调整整体布局
                adjustLayoutSize()
                // 更新菜单Adapter来更新图标和标题
                menuAdapter.updateItem(item.funcCode)
            }

            6 -> {
                //音量+
                mVcSurfaceView?.sendKeyEvent(KeyType.VOLUME_UP)
            }

            7 -> {
                //音量-
                mVcSurfaceView?.sendKeyEvent(KeyType.VOLUME_DOWN)
            }
        }
    }

    fun lazyLoadData(){
        // The reply arrives through deviceListResult in createObserver.
        mViewModel.getDeviceList(App.token)
    }

    override fun createObserver() {
        // Fills the device list and the group header. Group "-2" shows the total count; any other
        // group shows its name and count. The list then scrolls to the selected index.
        mViewModel.deviceListResult.observe(this) {

            deviceAdapter.setList(it)

            if (mViewModel.mCurrentGroupId == "-2") {
                mDatabind.chkGroup.text = getString(R.string.all_device_num, it.size.toString())
            } else {
                mDatabind.chkGroup.text =
                    getString(
                        R.string.groupname_and_num,
                        mViewModel.groupName.get(),
                        it.size.toString()
                    )
            }
            mDatabind.rvDevList.scrollToPosition(mViewModel.mSelectIndex)
        }

        // A Y position published elsewhere moves the keyboard input box next to that point.
        eventViewModel.yPostionEvent.observeInActivity(this, { y ->
            // 收到事件后的处理逻辑
            adjustKeyBoardLayout(y)
        })

        // On success, a synthetic "all devices" group with id -2 and the current device count is
        // added first, then the server groups. Titles are built in the same order as groupItems,
        // so a popup position indexes both lists.
        mViewModel.groupsResult.observe(this, { resultState ->
            parseState(
                resultState,
                {
                    mViewModel.groupItems.add(GroupItemBean(-2,
                        "全部设备",
                        1,
                        mViewModel.devices.size,
                        "",
                        true))
                    mViewModel.groupItems.addAll(it)
                    mViewModel.groupItems.forEach { groupItem ->
                        mViewModel.groupItemTitles.add("${groupItem.name}(${groupItem.sum})")
                    }
                }
            )
        })
        // The switch goes ahead only when the IP in the reply matches the lanIp stored by
        // switchDevice. On a match, dpi and version are stored and switchPostion becomes
        // mSelectIndex before the event and the navigation. On a mismatch, loading is dismissed
        // and an offline message is shown.
        mViewModel.devInfoResult.observe(this) {
            // 检查IP是否一致
            if (mViewModel.lanIp == it.devinfo.ip) {
                mViewModel.dpi.set(it.devinfo.dpi)
                mViewModel.version.set(it.devinfo.sysinfo.ver)
                mViewModel.mSelectIndex = mViewModel.switchPostion
                sendSwitchDeviceEvent()
                toIcloudOperateActivity()
            } else {
                dismissLoading()
                showMessage("设备不在线，请稍后重试")
            }

        }

    }

    /**
     * Tells other pages which device to refresh, then closes. The !! throws if no device id is
     * selected.
     */
    fun backAndFresh() {
        eventViewModel.pagePartialUpdateEvent.value = PageUpdateEvent(mViewModel.mSelectDeviceId.get()!!, this::class.java.simpleName)
        finish()
    }

    private fun initResolution() {
        // Maps App.level 1, 2 and 3 to 360x640, 540x960 and 720x1280, with a matching quality and
        // label. Any other level leaves these settings unchanged.
        when (App.level) {
            1 -> {
                //流畅
                mDatabind.chkResolution.text = "流畅"
                mViewModel.mVideoQuality = VideoQuality.SMOOTH
                mVcSurfaceView?.setVideoSize(360, 640)
                mViewModel.width = 360
                mViewModel.height = 640

            }

            2 -> {
                //标清
                mDatabind.chkResolution.text = "标清"
                mViewModel.mVideoQuality = VideoQuality.STANDARD_DEFINITION
                mVcSurfaceView?.setVideoSize(540, 960)
                mViewModel.width = 540
                mViewModel.height = 960
            }

            3 -> {
                //高清
                mDatabind.chkResolution.text = "高清"
                mViewModel.mVideoQuality = VideoQuality.HIGH_DEFINITION
                mVcSurfaceView?.setVideoSize(720, 1280)
                mViewModel.width = 720
                mViewModel.height = 1280
            }

        }
    }
    //切换分辨率
    private fun showResolutionPopupWindow() {
        // The list order runs from high to low quality, so position 0 sets level 3 and position 2
        // sets level 1. The label keeps only the text before the space, such as "高清" from "高清
        // 720P".
        XPopup.Builder(this)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop) // 设置动画
            // 可选：设置最大高度
            .maxHeight(SizeUtils.dp2px(300f))
            .atView(mDatabind.llResolution)
            .offsetY(20)
            .asAttachList(
                arrayOf(
                    "高清 720P",
                    "标清 540P",
                    "流畅 360P"
                ), // 选项列表
                intArrayOf(),
                // 回调
                { position, text ->
                    // 点击选项后的处理
                    mDatabind.chkResolution.text = text.split(" ")[0]
                    // Clears the checked state so the dropdown indicator resets after a choice.
                    mDatabind.chkResolution.isChecked = false
                    when (position) {
                        0 -> {
                            App.level = 3
                            // 设置视频分辨率为 HIGH_DEFINITION
                            mVcSurfaceView?.setVideoQuality(VideoQuality.HIGH_DEFINITION)
                            mViewModel.mVideoQuality = VideoQuality.HIGH_DEFINITION
                            mVcSurfaceView?.setVideoSize(720, 1280)
                        }

                        1 -> {
                            App.level = 2
                            // 设置视频分辨率为 STANDARD_DEFINITION
                            mVcSurfaceView?.setVideoQuality(VideoQuality.STANDARD_DEFINITION)
                            mViewModel.mVideoQuality = VideoQuality.STANDARD_DEFINITION
                            mVcSurfaceView?.setVideoSize(540, 960)
                        }

                        2 -> {
                            App.level = 1
                            // 设置视频分辨率为 SMOOTH
                            mVcSurfaceView?.setVideoQuality(VideoQuality.SMOOTH)
                            mViewModel.mVideoQuality = VideoQuality.SMOOTH
                            mVcSurfaceView?.setVideoSize(360, 640)
                        }
                    }
                    mViewModel.showMenu.set(false)
                }, R.layout.layout_dropdown, R.layout.item_group)
            .show()
    }

    /**
     * Popup positions index groupItems because groupItemTitles was built in the same order. A
     * choice stores the group id and catalogue, then re-filters and re-sorts devices with the
     * saved sort type.
     */
    private fun showPopupWindow() {
        // 显示分组列表弹窗
        XPopup.Builder(this)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop) // 设置动画
            // 可选：设置最大高度
            .maxHeight(SizeUtils.dp2px(300f))
            .atView(mDatabind.chkGroup)
            .offsetY(20)
            .asAttachList(
                mViewModel.groupItemTitles.toTypedArray(), // 选项列表
                intArrayOf(),
                // 回调
                { position, text ->
                    // 点击选项后的处理
                    mViewModel.mCurrentGroupId =
                        mViewModel.groupItems[position].id.toString()
                    mViewModel.catalogue = mViewModel.groupItems[position].catalogue
                    // 筛选设备并进行排序
                    mViewModel.filterAndSortDevices(CacheUtil.sortType)

                    mDatabind.chkGroup.text = text
                    mDatabind.chkGroup.isChecked = false
                }, R.layout.layout_dropdown, R.layout.item_group)
            .show()

    }

    private fun enterStream() {
        // Uses switchPostion, which the caller has just set. A null instanceId or idcu throws
        // NullPointerException at the !! below.
        val deviceBean = mViewModel.sortDevices[mViewModel.switchPostion]
        // 获取到instanceId和idcu
        val instanceId = deviceBean.instanceId!!
        val idcu = deviceBean.idcu!!
        mViewModel.getStreamConnectInfo(instanceId, idcu, object : ICallback<StreamTokenInfo> {
            override fun onSuccess(obj: StreamTokenInfo) {
                XLogUtil.d("getStreamConnectInfo info:" + obj)
                mViewModel.streamToken = obj.token
                mViewModel.signalAddress = obj.signalServer.tcpAddr
                // Only the first coturn server's address is used. With an empty list, mIceAddr
                // keeps its previous value.
                for (coturnServer in obj.coturnServers) {
                    mViewModel.mIceAddr = coturnServer.addr
                    break
                }
                // 被选中的的设备Index
                mViewModel.mSelectIndex = mViewModel.switchPostion
                sendSwitchDeviceEvent()
                // Stops the current connection before StreamActivity opens its own.
                mVcSurfaceView?.stopConnect()
                toStreamActivity(obj,deviceBean.instanceId!!,mViewModel.mIceAddr)
            }

            override fun onFailed(code: String, msg: String) {
                ToastUtils.showShort("获取推流信息失败")
                XLogUtil.e("getStreamConnectInfo onFailed code:" + code + ",,,," + "msg:" + msg)
            }
        })
    }
    /**
     * "0" pauses the stream; any other value restores it and marks the cloud keyboard as closed.
     */
    private fun connectSwitch(status: String) {
        if (status == "0") {
            mVcSurfaceView?.pauseStream()
            mViewModel.isStreamConnect = false
        } else {
            mViewModel.isStreamConnect = true
            mViewModel.isOpenCloudkeyboard = false
            mVcSurfaceView?.restoreStream()
        }
    }
    /**
     * 声音打开关闭
     */
    private fun audioSwitch(status: String) {
        if (!mViewModel.isStreamConnect) {
            Toast.makeText(this, "请恢复连接后再设置", Toast.LENGTH_SHORT).show()
            return
        }
        if (status == "0") {
            mVcSurfaceView?.setAudioSwitch(false)
            mViewModel.audioStatus = false
        } else {
            mVcSurfaceView?.setAudioSwitch(true)
            mViewModel.audioStatus = true
        }
    }

    private fun showLoadingGif() {
        if (loadingDialog == null) {
            loadingDialog = MaterialDialog(this).cancelable(false)
                .maxWidth(R.dimen.dp100)
                .cancelOnTouchOutside(false)
                .cornerRadius(0f)
                .customView(R.layout.layout_loading_dialog_view)
                .lifecycleOwner(this)
            val findViewById1: ImageView =
                loadingDialog?.findViewById(R.id.iv_loading,)!!
            findViewById1.loadGif()
        }
        loadingDialog?.show()
    }

    private fun dismissGif() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {

    }

    /**
     * 连接异常断开
     */
    override fun onAbnormalDisconnected() {
        // Only the flag is cleared here. No reconnect is started.
        XLogUtil.e(TAG + "onAbnormalDisconnected() 异常断开")
        mViewModel.isStreamConnect = false
    }

    /**
     * 键盘样式切换（云手机系统键盘或SDK自定义键盘）
     *
     * @param type
     */
    override fun onKeyboardType(type: KeyboardType) {
    }

    /**
     * 麦克风申请 可根据业务自定义交互方式
     */
    override fun onAudioOpenRequest() {
        // Runs on the UI thread, whichever thread delivers the callback. Type 1 matches the
        // RECORD_AUDIO mapping in onResume.
        runOnUiThread {
            requestAndCheckPermission(Manifest.permission.RECORD_AUDIO, 1)
        }
    }

    /**
     * 相机 申请 可根据业务自定义交互方式
     */
    override fun onCameraOpenRequest() {
        // Type 2 falls to the else branch in onResume, which checks CAMERA.
        runOnUiThread {
            requestAndCheckPermission(Manifest.permission.CAMERA, 2)
        }
    }

    override fun onAuthResult(peerName: String, code: Int, descriptions: String) {
        XLogUtil.d("onAuthResult peerName:" + peerName + " code:" + code + " descriptions:" + descriptions)
        // Reapplies the stored audio on/off state once authentication reports back.
        mVcSurfaceView?.setAudioSwitch(mViewModel.audioStatus)
    }
    /**
     * 通道连接成功
     */
    override fun onChannelConnect() {
    }

    /**
     * 连接异常
     *
     * @param peerName
     */
    override fun onDisConnected(peerName: String) {
        Toast.makeText(this, "连接异常", Toast.LENGTH_SHORT).show()
    }

    /**
     * 首帧渲染完成
     */
    override fun onFirstFrameRendered() {
        XLogUtil.d(TAG + "onFirstFrameRendered")
        // Switches to the local keyboard once video is visible.
        mVcSurfaceView?.setKeyboardType(KeyboardType.LOCAL)
    }

    /**
     * 连接成功
     */
    override fun onIceConnected(peerName: String) {
        XLogUtil.d(TAG + "onIceConnected 连接成功")
        // Closes the "connecting" popup shown at the end of initView, then applies the stored
        // encoding type.
        this.dismissLoadingPopup()
        mViewModel.isStreamConnect = true
        mViewModel.isOpenCloudkeyboard = false
        mVcSurfaceView?.setEncodType(mViewModel.mEndcodingType)
    }

    /**
     * 重连失败
     */
    override fun reconnectFail() {
        XLogUtil.d(TAG + "reconnectFail() 重连音视频流失败")
        // Only reports the failure. No further retry is started here.
        Toast.makeText(this, "重连音视频流失败", Toast.LENGTH_SHORT).show()
    }

    /**
     * 重连成功
     */
    override fun reconnectSuccess() {
        XLogUtil.e(TAG + "reconnectSuccess() 重连音视频流成功")
        Toast.makeText(this, "重连音视频流成功", Toast.LENGTH_SHORT).show()
    }

    /**
     * 编码 分辨率 帧率 等信息回调
     */
    override fun streamInfo(
        frameWidth: Int?,
        frameHeight: Int?,
        frameRate: String?,
        delay: Float,
        receivePerSecond: Int,
        packetLossRate: String?,
        decodeTime: String
    ) {
        val streamInfo = "宽高: ${frameWidth}x${frameHeight} \n帧率: $frameRate\n延迟:  $delay \n码率: ${receivePerSecond}KB\n丢包率: $packetLossRate% \n解码时间:${decodeTime}ms"
    }

    /**
     * 拉流分辨率长与宽 配置失败这边会有具体失败原因提示
     */
    override fun videoSizeSettingFail(reason: String) {
        // Shows the SDK's reason for rejecting the requested stream size.
        XLogUtil.e(TAG + "videoSizeSettingFail reason:" + reason)
        Toast.makeText(this, "videoSizeSettingFail reason:" + reason, Toast.LENGTH_SHORT).show()

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Each orientation change updates isLandscapeScreen before recomputing the layout, because
        // adjustLayoutSize reads it to pick the key-bar dimension and to swap sides. Orientations
        // other than landscape and portrait are ignored.
        when {
            newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                // 屏幕方向变为横屏 true
                println("${this}屏幕方向变为横屏")
                mViewModel.isLandscapeScreen.set(true)
                adjustLayoutSize()
            }

            newConfig.orientation == Configuration.ORIENTATION_PORTRAIT -> {
                // 屏幕方向变为竖屏 false
                println("${this}屏幕方向变为竖屏")
                mViewModel.isLandscapeScreen.set(false)
                adjustLayoutSize()
            }
        }
    }
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Every touch-down position is first given to the stream view so it can set input-box
            // focus, and the event still goes through normal dispatch.
            MotionEvent.ACTION_DOWN -> {
                // 按下时将触摸点坐标交给推流视图处理输入框焦点
                val x = ev.x
                val y = ev.y
                mVcSurfaceView?.setEditTextFocus(x,y)
            }
        }
        return super.dispatchTouchEvent(ev) // 保持原有事件传递链
    }
}
