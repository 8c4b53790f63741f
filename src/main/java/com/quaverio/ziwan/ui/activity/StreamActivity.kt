/*
 * Shows a remote device's screen through the SDK's VcSurfaceView, forwards key presses, touches
 * and audio or camera requests to it, and lets the user move to another device in the list.
 * initView first copies the intent extras into StreamViewModel. It then sizes the render surface,
 * picks a resolution from App.level and starts the connection. The SDK reports back through the
 * VcStreamListener overrides, and onIceConnected opens a second TopicManager channel that keeps
 * the clipboard in sync and retries a dropped link up to four times. Switching devices stops and
 * releases the surface, then opens IcloudOperateActivity for own devices or restarts this activity
 * with a fresh stream token for Tencent devices. onResume and onPause restore and pause the
 * stream, and onDestroy tears down the surface and the topic channel.
 */
package com.quaverio.ziwan.ui.activity

import android.Manifest
import android.app.ActivityOptions
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.tbruyelle.rxpermissions3.RxPermissions
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.cacheImage
import com.quaverio.ziwan.app.ext.dismissLoadingPopup
import com.quaverio.ziwan.app.ext.showCustomDialog
import com.quaverio.ziwan.app.ext.showLoadingPopup
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.listener.ICallback
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.app.util.PermissionRequestHelper
import com.quaverio.ziwan.app.util.SafeAreaHelper
import com.quaverio.ziwan.data.DeviceType
import com.quaverio.ziwan.data.event.PageUpdateEvent
import com.quaverio.ziwan.data.model.DevModel
import com.quaverio.ziwan.data.model.IconItem
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.data.model.bean.GroupItemBean
import com.quaverio.ziwan.data.model.bean.tencent.ControlTokenInfo
import com.quaverio.ziwan.data.model.bean.tencent.InstanceInfo
import com.quaverio.ziwan.data.model.bean.tencent.StreamTokenInfo
import com.quaverio.ziwan.databinding.ActivityStreamBinding
import com.quaverio.ziwan.ui.adapter.DeviceListAdapter2
import com.quaverio.ziwan.ui.adapter.IconAdapter2
import com.quaverio.ziwan.viewmodel.StreamViewModel
import com.vc.videosdk.TopicManager
import com.vc.videosdk.VcSurfaceView
import com.vc.videosdk.enums.KeyType
import com.vc.videosdk.enums.KeyboardType
import com.vc.videosdk.enums.VideoQuality
import com.vc.videosdk.interfaces.StreamOperatorListener
import com.vc.videosdk.interfaces.SubscribeTopicListener
import com.vc.videosdk.interfaces.VcStreamListener
import com.vc.videosdk.xlog.XLogUtil

import me.hgj.jetpackmvvm.ext.parseState

/**
 * Acts as its own VcStreamListener, so every SDK stream event lands in the overrides near the end
 * of the class, while the ViewModel carries the connection parameters and the selected-device
 * indexes between calls.
 */
class StreamActivity : BaseOperateActivity<StreamViewModel, ActivityStreamBinding>(), VcStreamListener {

    /**
     * Cleared when the TopicManager channel reports a connection, and set after every report of a
     * failed or dropped connection.
     */
    var isDisconnectSubscribe = false
    /**
     * Created in initView and set to null in onDestroy; every use goes through ?., so a callback
     * or click that arrives after teardown does nothing.
     */
    private var mVcSurfaceView: VcSurfaceView? = null
    /**
     * Starts empty and is filled by the deviceListResult observer in createObserver.
     */
    private val deviceAdapter: DeviceListAdapter2 by lazy {
        DeviceListAdapter2(ArrayList<DeviceBean>())
    }
    /**
     * Reconnect counter for the topic channel. It is reset to 1 on each successful connect and
     * incremented before each retry, so one drop leads to retries at 2, 3, 4 and 5, and the
     * counter stops at 6.
     */
    var connectNum = 1
    override fun layoutId(): Int {
        return R.layout.activity_stream
    }

    /**
     * The order matters here. Intent data must be read before the catalogue lookup and
     * startConnect. adjustLayoutSize writes width and height from the surface size, and
     * initResolution then overwrites them and sets mVideoQuality before startConnect reads them.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 初始化VC音视频RTC 操作SDK
        App.instance.initVcOperateSdk(applicationContext)
        mDatabind.viewModel = mViewModel
        initOperateWindow()
        // When the soft keyboard hides, the input box margin is reapplied with a fixed offset of
        // 100.
        registerKeyboardHideListener { adjustKeyBoardLayout(100) }
        getIntentData()
        initListener()
        lazyLoadData()
        // Uses the catalogue just read from the intent to show that model's icon, if App.configMap
        // has an entry for it.
        App.configMap[mViewModel.catalogue]?.let {
            mDatabind.ivDeviceModel.cacheImage(it.iconImg)
        }
        mDatabind.rvDevList.adapter = deviceAdapter
        // A double back press leaves through backAndFresh, so the surface is released and the list
        // page is told to refresh.
        registerDoubleBackExit { backAndFresh() }
        adjustLayoutSize()
        // The surface is built with a no-op callback, after the layout pass, so initResolution
        // below can reach it.
        mVcSurfaceView = VcSurfaceView(this@StreamActivity) { _, _, _ -> }
        // Runs after the surface exists, so setVideoSize takes effect, and before startConnect, so
        // the chosen quality and size are the ones sent.
        initResolution()
        mVcSurfaceView?.setAutoRotaActivity(this@StreamActivity)
        mVcSurfaceView?.setVcStreamListener(this@StreamActivity)
        // mIceAddr is the trimmed "iceAddr" extra, which enterStream may have replaced with the
        // first coturn server of a fresh token.
        mVcSurfaceView?.setIceServer(mViewModel.mIceAddr)

        // The loading popup stays up until onIceConnected dismisses it.
        showLoadingPopup("设备连接中...")
        // The value returned by startConnect is kept as text in name; if the surface were null the
        // ?. chain would store the string "null".
        mViewModel.name = mVcSurfaceView?.startConnect(
            mViewModel.signalAddress, mViewModel.mInstanceId,
            mViewModel.codec, mViewModel.fps, mViewModel.width, mViewModel.height,
            mViewModel.streamToken,
            mDatabind.surfaceViewRenderer,
            mViewModel.forwardServerAddress, mViewModel.mIp, mViewModel.controlToken,
            mViewModel.mVideoQuality
        ).toString()

        // The stored audio preference is applied now and again in onAuthResult, once the peer is
        // authenticated.
        mVcSurfaceView?.setAudioSwitch(mViewModel.audioStatus)
        mVcSurfaceView?.setCloubKeyEdt(mDatabind.edtKeyboardInput)
    }

    /**
     * Called after initView on first show and on every return to the foreground. It restores the
     * stream and handles a permission request still marked as pending.
     */
    override fun onResume() {
        super.onResume()
        enterOperateFullScreen()

        // Any value other than "0" restores the stream, matching the "0" pause in onPause.
        connectSwitch("1")

        var permissionResult = mViewModel.isQuestPermission
        // isQuestPermission is a pair of (type, pending), where type 1 means audio and anything
        // else means camera. While pending is true, the remote side gets a BACK key, the flag is
        // cleared, and a toast asks for the permission if it is still not granted.
        if (permissionResult.second) {
            var permission = when (permissionResult.first) {
                1 -> Manifest.permission.RECORD_AUDIO
                else -> Manifest.permission.CAMERA
            }
            mVcSurfaceView?.sendKeyEvent(KeyType.BACK)
            mViewModel.isQuestPermission = Pair(mViewModel.isQuestPermission.first, false)
            if (!RxPermissions(this).isGranted(permission)) {
                ToastUtils.showShort("请授予相应权限")
            }
        }
    }


    override fun onPause() {
        super.onPause()

        // Pausing also clears isStreamConnect, so audioSwitch refuses changes while the screen is
        // in the background.
        connectSwitch("0")
    }

    /**
     * The surface is stopped, then released, then dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        mVcSurfaceView?.stopConnect()
        mVcSurfaceView?.release()
        mVcSurfaceView = null
        // The reconnect flag is cleared before TopicManager disconnects, so a disconnect reported
        // afterwards through connectResult does not start another buildSubscribeConnect.
        mViewModel.isNeedReConnectSubscribeChannel = false
        TopicManager.getInstance().disconnect()
        releaseOperateWindow()
    }

    private fun initListener() {
        // Each toggle of the menu or of "show more" rebuilds the grid through initMenu, so it
        // always reflects the latest cached key settings.
        mDatabind.dragFloatActionButton.setOnClickListener {
            mViewModel.showMenu.set(!mViewModel.showMenu.get())
            initMenu()
        }
        mDatabind.ivShowMore.setOnClickListener {
            mViewModel.showMore.set(!mViewModel.showMore.get())
            initMenu()
        }
        // The plain and "Left" button sets send the same MENU, HOME and BACK keys to the remote
        // device.
        mDatabind.ivMenuMenu.setOnClickListener {
            mVcSurfaceView?.sendKeyEvent(KeyType.MENU)
        }
        mDatabind.ivMenuHome.setOnClickListener {
            mVcSurfaceView?.sendKeyEvent(KeyType.HOME)
        }
        mDatabind.ivMenuBack.setOnClickListener {
            mVcSurfaceView?.sendKeyEvent(KeyType.BACK)
        }
        setupDeviceNavigationButtons()
        mDatabind.ivMenuMenuLeft.setOnClickListener {
            mVcSurfaceView?.sendKeyEvent(KeyType.MENU)
        }
        mDatabind.ivMenuHomeLeft.setOnClickListener {
            mVcSurfaceView?.sendKeyEvent(KeyType.HOME)
        }
        mDatabind.ivMenuBackLeft.setOnClickListener {
            mVcSurfaceView?.sendKeyEvent(KeyType.BACK)
        }

        // An empty listener makes the left menu clickable, so taps on it are consumed here instead
        // of falling through.
        mDatabind.llLeftMenu.setOnClickListener { }
        // Tapping the mask outside the menu closes it.
        mDatabind.viewMasks.setOnClickListener { mViewModel.showMenu.set(false) }
        mDatabind.chkGroup.setOnClickListener {
            showPopupWindow()
        }
        // A tap on the device that is already selected is ignored. It is found by comparing
        // mSelectDeviceId with the item's devId as text, and any other position goes through
        // switchDevice.
        deviceAdapter.setOnItemClickListener { _, _, position ->
            //点击是自己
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

    /**
     * Up buttons step by -1 and down buttons by +1. The index and count are passed as lambdas, so
     * each click reads the current switchPostion and sortDevices size before onIndexChanged stores
     * the new index and switches.
     */
    private fun setupDeviceNavigationButtons() {
        setupDeviceNavigationButtons(
            listOf(
                mDatabind.ivMenuUp to -1,
                mDatabind.ivMenuDown to 1,
                mDatabind.ivMenuUpLeft to -1,
                mDatabind.ivMenuDownLeft to 1
            ),
            currentIndexProvider = { mViewModel.switchPostion },
            totalCountProvider = { mViewModel.sortDevices.size },
            onIndexChanged = { index ->
                mViewModel.switchPostion = index
                switchDevice(mViewModel.switchPostion)
            }
        )
    }

    //切换设备流程
    private fun switchDevice(index: Int) {
        // The index is checked first: for a list of 5, both -1 and 5 show a toast and return. Own
        // devices need CacheUtil permission plus a domain and a non-zero taskPort, and their
        // result comes back through devInfoResult. Tencent devices need both idcu and instanceId
        // before enterStream runs. Any exception is logged and shown as a retry toast.
        try {
            if (index < 0 || index >= mViewModel.sortDevices.size) {
                ToastUtils.showShort("设备位置无效")
            return
        }
        // The menu is hidden before the device is looked up, even if the switch fails later.
        mViewModel.showMenu.set(false)
        val deviceBean = mViewModel.sortDevices[index]
            
            // 根据设备类型执行不同的逻辑
            if (deviceBean.phonetype == DeviceType.Own.value) {
            //判断是否能操作自己设备
                val canOperateNew = CacheUtil.canOperateDevice(deviceBean.devId.toString())

            // canOperateDevice returns a pair of (allowed, message), and the message is shown as a
            // toast when the device is refused.
            if (canOperateNew.first) {
                // Stored now so the devInfoResult observer can compare it with the IP the device
                // reports; a null lanIp becomes "".
                mViewModel.lanIp = deviceBean.lanIp ?: ""
                if (deviceBean.domain.isNullOrEmpty() || deviceBean.taskPort == 0) {
                    ToastUtils.showShort("设备信息不完整")
                    return
                }
                // The device info request and saveInstanceToken both run now. mSelectIndex changes
                // only after devInfoResult confirms the device.
                mViewModel.getDevInfo(deviceBean.domain, deviceBean.taskPort.toString())
                mViewModel.saveInstanceToken(deviceBean.devId.toString())
            } else {
                ToastUtils.showShort(canOperateNew.second)
                }
            } else if (deviceBean.phonetype == DeviceType.Tencent.value) {
                //腾讯云直接获取流地址
                if (!deviceBean.idcu.isNullOrEmpty() && !deviceBean.instanceId.isNullOrEmpty()) {
                    // enterStream reads sortDevices[switchPostion], which the caller set before
                    // calling switchDevice.
                    enterStream()
                } else {
                    ToastUtils.showShort("实例ID为空，无法进入云流模式")
                }
            } else {
                //其他类型暂不支持
                ToastUtils.showShort("暂不支持该设备")
            }
        } catch (e: Exception) {
            XLogUtil.e("switchDevice error: ${e.message}")
            ToastUtils.showShort("切换设备时发生错误，请重试")
        }
    }


    /**
     * 发送切换设备事件通知
     */
    fun sendSwitchDeviceEvent() {
        // Requires mSelectIndex to be a valid position and dpi to be set, because of the !! below.
        // Both callers set mSelectIndex from switchPostion just before calling this.
        val device = mViewModel.sortDevices[mViewModel.mSelectIndex]
        mViewModel.mSelectDeviceId.set(device.devId.toString())
        // Broadcasts the newly selected device on the shared eventViewModel. A null instanceId or
        // idcu is sent as "".
        eventViewModel.switchDeviceEvent.value = DevModel(
            device.instanceId ?: "",
            device.domain,
            device.taskPort,
            device.tcpPort,
            device.lanIp,
            device.name,
            device.devId,
            mViewModel.dpi.get()!!,
            device.groupName,
            device.area,
            device.expire_time,
            device.phonetype,
            device.idcu ?: "",
            device.id.toString(),
            device.catalogue,
            device.authStatus
        )
    }

    /**
     * y comes either from the keyboard-hide listener (100) or from yPostionEvent. The current
     * landscape and key-bar flags decide how the top margin is applied.
     */
    private fun adjustKeyBoardLayout(y: Int) {
        applyOperateKeyboardInputTopMargin(
            mDatabind.edtKeyboardInput,
            y,
            mViewModel.isLandscapeScreen.get(),
            mViewModel.showVirtualKeys.get(),
            mViewModel.showPageTurnOnKeys.get()
        )
    }

    /**
     * Extras read with toString() become the text "null" when they are missing, since toString on
     * a null String? gives that. catalogue falls back to "", groupName to "未分组" and groupId to
     * "-2". The four flags at the end reset the per-session state.
     */
    private fun getIntentData() {
        mViewModel.signalAddress =
            intent.getStringExtra("signalAddress").toString()
        mViewModel.mInstanceId =
            intent.getStringExtra("instanceId").toString()
        mViewModel.streamToken =
            intent.getStringExtra("streamToken").toString()
        // The cast to String? and toString() give the same "null"-text result for a missing extra.
        mViewModel.controlToken =
            (intent.getStringExtra("controlToken") as String?).toString()
        //屏幕编码大小
        mViewModel.esize =
            (intent.getStringExtra("encodeSize") as String?).toString()
        mViewModel.sessionId =
            intent.getStringExtra("sessionId").toString().trim()

        mViewModel.mIp = (intent.getStringExtra("ip").toString())
        mViewModel.forwardServerAddress = intent.getStringExtra("publicIp").toString()
        var intentExtra = intent.getStringExtra("iceAddr").toString()
        mViewModel.mIceAddr = intentExtra.trim()

        var idcuExtra = intent.getStringExtra("idcu").toString()
        mViewModel.idcu = idcuExtra.trim()
        mViewModel.deviceName.set(intent?.getStringExtra("deviceName"))
        mViewModel.mSelectDeviceId.set(intent?.getStringExtra("deviceId"))
        mViewModel.catalogue = intent.getStringExtra("catalogue") ?: ""
        mViewModel.area.set(intent?.getStringExtra("area"))
        mViewModel.groupName.set(intent?.getStringExtra("groupName") ?: "未分组")
        // "-2" is the id of the synthetic all-devices group built in the groupsResult observer,
        // and the deviceListResult observer checks for it when writing the header.
        mViewModel.mCurrentGroupId = intent.getStringExtra("groupId") ?: "-2"
        // Every new instance starts disconnected, in the foreground, with layout not yet done and
        // no keyboard open queued.
        mViewModel.isConnected = false
        mViewModel.isBackground = false
        mViewModel.adjustLayoutComplete = false
        mViewModel.pendingOpenKeyboard = false
    }

    /**
     * Opens the operate screen for an own device using sortDevices[mSelectIndex] and the dpi and
     * version that devInfoResult has just stored. It then closes this activity with a fade.
     */
    private fun toIcloudOperateActivity() {
        val bundle = Bundle()
        val device = mViewModel.sortDevices[mViewModel.mSelectIndex]
        bundle.putString("domain", device.domain)
        bundle.putInt("port", device.taskPort)
        bundle.putInt("tcpPort", device.tcpPort)
        bundle.putString("deviceName", device.name)
        bundle.putString("deviceId", device.devId.toString())
        bundle.putString("catalogue", device.catalogue)
        bundle.putString("dpi", mViewModel.dpi.get())
        bundle.putString("area", device.area)
        bundle.putString("version", mViewModel.version.get())
        bundle.putString("groupName", device.groupName)
        bundle.putString("groupId", mViewModel.mCurrentGroupId)
        startActivity(
            Intent(
                this,
                IcloudOperateActivity::class.java
            ).putExtras(bundle),
            ActivityOptions.makeCustomAnimation(
                this,
                android.R.anim.fade_in, android.R.anim.fade_out
            ).toBundle()
        )
        // This activity finishes after the transition, so its onDestroy still tears down the topic
        // channel.
        super.finishAfterTransition()
    }

    /**
     * Starts a fresh StreamActivity for a Tencent device. The extras use the same keys that
     * getIntentData reads, so the new instance connects to the token's signal server, instance and
     * ICE address.
     */
    private fun toStreamActivity(info: StreamTokenInfo, instanceId: String, iceAddr: String) {
        val bundle = Bundle()
        val device = mViewModel.sortDevices[mViewModel.mSelectIndex]
        bundle.putString("signalAddress", info.signalServer.tcpAddr)
        bundle.putString("instanceId", instanceId)
        bundle.putString("streamToken", info.token)
        bundle.putString("sessionId", "")
        bundle.putInt("gpsDelay", 300)
        bundle.putString("iceAddr", iceAddr)
        bundle.putString("idcu", device.idcu)
        bundle.putString("ip", device.lanIp)
        bundle.putString("publicIp", device.domain)
        bundle.putString("deviceName", device.name)
        bundle.putString("deviceId", device.devId.toString())
        bundle.putString("catalogue", device.catalogue)
        bundle.putString("area", device.area)
        bundle.putString("groupName", device.groupName)
        bundle.putString("groupId", mViewModel.mCurrentGroupId)
        // The current controlToken is passed on; buildSubscribeConnect may already have replaced
        // the one that came in the intent.
        bundle.putString("controlToken", mViewModel.controlToken)
        startActivity(
            Intent(
                this,
                StreamActivity::class.java
            ).putExtras(bundle),
            ActivityOptions.makeCustomAnimation(
                this,
                android.R.anim.fade_in, android.R.anim.fade_out
            ).toBundle()
        )
        // Finishing this instance lets onDestroy stop its surface and topic channel while the new
        // instance starts its own.
        super.finishAfterTransition()
    }

    /**
     * The pending flag is set before the dialog opens. On grant, local audio (1) or camera (2)
     * opens and the flag stays set, so the next onResume clears it. On denial, the flag is cleared
     * and the remote side gets a BACK key.
     */
    private fun requestAndCheckPermission(permission: String, type: Int) {
        mViewModel.isQuestPermission = Pair(type, true)

        PermissionRequestHelper.requestWithDialog(
            this,
            permission,
            onGranted = {
                when (type) {
                     1 -> mVcSurfaceView?.openLocalAudio()
                     2 -> mVcSurfaceView?.openLocalCamera()
                }
        },
            onDenied = {
                mViewModel.isQuestPermission = Pair(type, false)
                mVcSurfaceView?.sendKeyEvent(KeyType.BACK)

        })
    }

    /**
     * The lambda gives the space taken by the key bar: leftBg width in landscape, bottomBg height
     * in portrait, or 0 when neither virtual nor page-turn keys are shown. In full screen, the
     * size is stretched around the top safe-area inset with 15 as the extra argument; otherwise it
     * keeps the aspect ratio.
     */
    private fun adjustLayoutSize() {
        val operateLayoutBase = buildOperateLayoutBase(mViewModel.dpi.get()) {
            if (mViewModel.showVirtualKeys.get() || mViewModel.showPageTurnOnKeys.get()) if (mViewModel.isLandscapeScreen.get()) mDatabind.leftBg.layoutParams.width else mDatabind.bottomBg.layoutParams.height else 0
        }

        val isLand = mViewModel.isLandscapeScreen.get()
        val scaleSize = if (!CacheUtil.isNotFullScreen) {
            val statusHeight = SafeAreaHelper.getSafeArea(this@StreamActivity).top
            calcRealSizeStretch(operateLayoutBase, statusHeight, 15)
        } else {
            calcRealSizeFitRatio(operateLayoutBase)
        }
        val scaleWidth: Float = scaleSize.first
        val scaleHeight: Float = scaleSize.second
        val lp = mDatabind.surfaceViewRenderer.layoutParams
        // The computed pair is portrait width and height, so landscape swaps them. For example,
        // (1080f, 1920f) in landscape gives a surface of 1920 by 1080.
        lp.width = if (isLand) scaleHeight.toInt() else scaleWidth.toInt()
        lp.height = if (isLand) scaleWidth.toInt() else scaleHeight.toInt()
        mDatabind.surfaceViewRenderer.setLayoutParams(lp)

        // The applied surface size is kept in the ViewModel; initResolution overwrites it when
        // App.level is 1, 2 or 3.
        mViewModel.width = lp.width
        mViewModel.height = lp.height

        applyLeftMenuLayout(mDatabind.llLeftMenu, isLand, operateLayoutBase.screenBig, operateLayoutBase.screenSmall)
        // Only after layout is marked complete does a queued keyboard open run: the flag is
        // cleared through the callback and the soft input is shown.
        mViewModel.adjustLayoutComplete = true
        completeLayoutAndHandlePendingKeyboard(mViewModel.pendingOpenKeyboard, { mViewModel.pendingOpenKeyboard = false }) {
            KeyboardUtils.showSoftInput()
        }
    }

    /**
     * Reloads the virtual-key and page-turn flags from CacheUtil each time. It builds a new
     * adapter in a 4-column grid, capping function codes at 7 when "show more" is on.
     */
    private fun initMenu() {
        mViewModel.showVirtualKeys.set(CacheUtil.virtualKey)
        mViewModel.showPageTurnOnKeys.set(CacheUtil.pageTurn)

        val iconItems = createCommonOperateMenuItems(
            showMore = mViewModel.showMore.get(),
            showVirtualKeys = mViewModel.showVirtualKeys.get(),
            showPageTurnKeys = mViewModel.showPageTurnOnKeys.get(),
            maxFuncCodeWhenShowMore = 7
        )
        val adapter = IconAdapter2(iconItems)
        mDatabind.rvMenu.adapter = adapter
        mDatabind.rvMenu.layoutManager = GridLayoutManager(this, 4)
        adapter.setOnItemClickListener { _, _, position ->
            handleMenuItemClick(iconItems[position], adapter)
        }
    }

    /**
     * Maps the tapped funcCode to an action. Reboot and reset ask for confirmation and then call
     * the ViewModel. Each toggle flips its flag in the ViewModel, persists it in CacheUtil, marks
     * layout incomplete and reruns adjustLayoutSize, and the trailing lambda refreshes that menu
     * item.
     */
    private fun handleMenuItemClick(item: IconItem, adapter: IconAdapter2) {
        dispatchMenuAction(
            item.funcCode,
            buildCommonMenuActionMap(
                onReboot = {
                    showCustomDialog("提示", "设备重启预计需要1分钟左右，是否\n开始重启？", false, {
                        // Both requests pass the current instance id and idcu, so they act on the
                        // device this screen is connected to.
                        mViewModel.tencentReboot(mViewModel.mInstanceId, mViewModel.idcu,
                            object : ICallback<List<InstanceInfo>> {
                                override fun onSuccess(responseInfo: List<InstanceInfo>) {
                                    // The reboot time is saved under the selected device id; the
                                    // success path then leaves through backAndFresh so the list
                                    // can refresh.
                                    CacheUtil.saveRebootTimestamp(mViewModel.mSelectDeviceId.get().toString(), System.currentTimeMillis())
                                    ToastUtils.showShort("${mViewModel.deviceName.get()}将在一分钟内完成重启，期间无法完成操作")
                                    backAndFresh()
                                }

                                override fun onFailed(code: String, msg: String) {
                                    ToastUtils.showShort("重启失败：原因$msg")
                                }
                            })
                    })
                },
                onToggleVirtualKeys = {
                    toggleFlagAndRelayout(
                        currentValue = mViewModel.showVirtualKeys.get(),
                        setNewValue = { mViewModel.showVirtualKeys.set(it) },
                        persistNewValue = { CacheUtil.virtualKey = it },
                        markLayoutIncomplete = { mViewModel.adjustLayoutComplete = false },
                        relayout = { adjustLayoutSize() }
                    ) { adapter.updateItem(item.funcCode) }
                },
                onPaste = {
                },
                onExit = {
                    backAndFresh()
                },
                onReset = {
                    if (mViewModel.mSelectIndex == -1) {
                        // mSelectIndex of -1 means no device is selected, and the reset stops
                        // before the list is indexed.
                        ToastUtils.showShort("当前未选中设备，请先选择设备后再试")
                        return@buildCommonMenuActionMap
                    }
                    with(mViewModel.sortDevices[mViewModel.mSelectIndex]) {
                        val priv = this.authStatus
                        // An authStatus of 2 marks a device that was authorised to this user, and
                        // reset is refused for it before any dialog appears.
                        if (priv == 2) {
                            ToastUtils.showShort("被授权设备不支持恢复出厂功能")
                            return@buildCommonMenuActionMap
                        }
                    }

                    showCustomDialog("提示", "恢复出厂后将清除该设备内的所有\n数据，是否开始恢复？", false, {
                        mViewModel.tencentRecovery(mViewModel.mInstanceId, mViewModel.idcu,
                            object : ICallback<List<InstanceInfo>> {
                                override fun onSuccess(responseInfo: List<InstanceInfo>) {
                                    ToastUtils.showShort("${mViewModel.deviceName.get()}将在三分钟内完成恢复出厂，期间无法完成操作")
                                    // The reset time is saved under the device id, as for a
                                    // reboot, before the screen closes.
                                    CacheUtil.saveResetTimestamp(mViewModel.mSelectDeviceId.get().toString(), System.currentTimeMillis())
                                    backAndFresh()
                                }

                                override fun onFailed(code: String, msg: String) {
                                    ToastUtils.showShort("恢复出厂失败：原因$msg")
                                }
                            })
                    })
                },
                onTogglePageTurnKeys = {
                    toggleFlagAndRelayout(
                        currentValue = mViewModel.showPageTurnOnKeys.get(),
                        setNewValue = { mViewModel.showPageTurnOnKeys.set(it) },
                        persistNewValue = { CacheUtil.pageTurn = it },
                        markLayoutIncomplete = { mViewModel.adjustLayoutComplete = false },
                        relayout = { adjustLayoutSize() }
                    ) { adapter.updateItem(item.funcCode) }
                },
                onVolumeUp = {
                    mVcSurfaceView?.sendKeyEvent(KeyType.VOLUME_UP)
                },
                onVolumeDown = {
                    mVcSurfaceView?.sendKeyEvent(KeyType.VOLUME_DOWN)
                }
            )
        )
    }

    /**
     * The list is requested with the app token, and the result arrives in the deviceListResult
     * observer.
     */
    fun lazyLoadData() {
        mViewModel.getDeviceList(App.token)
    }

    override fun createObserver() {
        mViewModel.deviceListResult.observe(this) {
            // Each new list replaces the adapter contents. The header shows the total count for
            // group "-2" or the group name with the count otherwise, and the list scrolls to the
            // selected row.
            deviceAdapter.setList(it)

            if (mViewModel.mCurrentGroupId == "-2")
                mDatabind.chkGroup.text = getString(R.string.all_device_num, it.size.toString())
            else mDatabind.chkGroup.text =
                getString(R.string.groupname_and_num, mViewModel.groupName.get(), it.size.toString())
            mDatabind.rvDevList.scrollToPosition(mViewModel.mSelectIndex)
        }

        eventViewModel.yPostionEvent.observeInActivity(this) {
            adjustKeyBoardLayout(it)
        }

        mViewModel.groupsResult.observe(this) { groupsResult ->
            parseState(groupsResult, {
                // On success, a synthetic "all devices" group with id -2 and the count of
                // mViewModel.devices is added first, then the server groups. The titles are built
                // as name(sum), so title positions line up with groupItems for showPopupWindow.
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
                mViewModel.groupItems.addAll(it)
                for (item in mViewModel.groupItems) {
                    mViewModel.groupItemTitles.add(item.name + "(" + item.sum + ")")
                }
            })
        }

        mViewModel.devInfoResult.observe(this) {
            // The switch goes ahead only when the device reports the same IP as the lanIp stored
            // in switchDevice. Otherwise the loading popup is dismissed and an offline message is
            // shown.
            if (mViewModel.lanIp == it.devinfo.ip) {
                mViewModel.dpi.set(it.devinfo.dpi)
                mViewModel.version.set(it.devinfo.sysinfo.ver)
                // The new selection is committed, broadcast and the stream is released before the
                // operate screen is opened.
                mViewModel.mSelectIndex = mViewModel.switchPostion
                sendSwitchDeviceEvent()
                mVcSurfaceView?.stopConnect()
                mVcSurfaceView?.release()
                toIcloudOperateActivity()
            } else {
                dismissLoading()
                showMessage("设备不在线，请稍后重试")
            }
        }
    }


    /**
     * Stops and releases the stream, then posts a PageUpdateEvent with the selected device id and
     * this class's simple name before finishing. The !! requires mSelectDeviceId to be set.
     */
    internal fun backAndFresh() {
        mVcSurfaceView?.stopConnect()
        mVcSurfaceView?.release()
        eventViewModel.pagePartialUpdateEvent.value = PageUpdateEvent(
            mViewModel.mSelectDeviceId.get()!!,
            javaClass.simpleName
        )
        finish()
    }


    private fun initResolution() {
        // App.level 1, 2 and 3 select 360x640 SMOOTH, 540x960 STANDARD_DEFINITION and 720x1280
        // HIGH_DEFINITION. Any other level leaves the label, the quality and the layout-derived
        // size unchanged.
        when (App.level) {
            1 -> {
                mDatabind.chkResolution.text = "流畅"
                mViewModel.mVideoQuality = VideoQuality.SMOOTH
                mVcSurfaceView?.setVideoSize(360, 640)
                mViewModel.width = 360
                mViewModel.height = 640
            }

            2 -> {
                mDatabind.chkResolution.text = "标清"
                mViewModel.mVideoQuality = VideoQuality.STANDARD_DEFINITION
                mVcSurfaceView?.setVideoSize(540, 960)
                mViewModel.width = 540
                mViewModel.height = 960
            }

            3 -> {
                mDatabind.chkResolution.text = "高清"
                mViewModel.mVideoQuality = VideoQuality.HIGH_DEFINITION
                mVcSurfaceView?.setVideoSize(720, 1280)
                mViewModel.width = 720
                mViewModel.height = 1280
            }
        }
    }

    /**
     * The list runs from best to worst, so position maps to level as 3 minus position: position 0
     * gives level 3 and 720x1280. The label keeps the text before the space, for example "高清" from
     * "高清 720P".
     */
    private fun showResolutionPopupWindow() {
        // 创建 PopupWindow
        val resolution =
            arrayOf("高清 720P", "标清 540P", "流畅 360P")

        XPopup.Builder(this)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
            .maxHeight(SizeUtils.dp2px(300f))
            .atView(mDatabind.llResolution)
            .offsetY(20)
            .asAttachList(
                resolution, intArrayOf(), { position, text ->
                mDatabind.chkResolution.text = text.split(" ")[0]
                mDatabind.chkResolution.isChecked = false
                when (position) {
                    0 -> {
                        // App.level is written so the next StreamActivity starts at this quality
                        // through initResolution. The live surface is updated at once with
                        // setVideoQuality and setVideoSize.
                        App.level = 3
                        mVcSurfaceView?.setVideoQuality(VideoQuality.HIGH_DEFINITION)
                        mViewModel.mVideoQuality = VideoQuality.HIGH_DEFINITION
                        mVcSurfaceView?.setVideoSize(720, 1280)
                    }

                    1 -> {
                        App.level = 2
                        mVcSurfaceView?.setVideoQuality(VideoQuality.STANDARD_DEFINITION)
                        mViewModel.mVideoQuality = VideoQuality.STANDARD_DEFINITION
                        mVcSurfaceView?.setVideoSize(540, 960)
                    }

                    2 -> {
                        App.level = 1
                        mVcSurfaceView?.setVideoQuality(VideoQuality.SMOOTH)
                        mViewModel.mVideoQuality = VideoQuality.SMOOTH
                        mVcSurfaceView?.setVideoSize(360, 640)
                    }
                }
                mViewModel.showMenu.set(false)
            }, R.layout.layout_dropdown, R.layout.item_group).show()
    }

    /**
     * The chosen position indexes groupItems in parallel with groupItemTitles. It sets the group
     * id and catalogue, refilters with the cached sort type and shows the chosen title in the
     * header.
     */
    private fun showPopupWindow() {
        // 创建 PopupWindow
        XPopup.Builder(this)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
            .maxHeight(SizeUtils.dp2px(300f))
            .atView(mDatabind.chkGroup)
            .offsetY(20)
            .asAttachList(
                mViewModel.groupItemTitles.toTypedArray(), intArrayOf(), { position, text ->
                mViewModel.mCurrentGroupId = mViewModel.groupItems[position].id.toString()
                mViewModel.mCatalogue = mViewModel.groupItems[position].catalogue
                mViewModel.filterAndSortDevices(CacheUtil.sortType)
                mDatabind.chkGroup.text = text
                mDatabind.chkGroup.isChecked = false
            }, R.layout.layout_dropdown, R.layout.item_group)
            .show()

    }

    /**
     * switchDevice only calls this after checking that idcu and instanceId are non-empty. On
     * success it stores the new token and signal address, commits the index, broadcasts the
     * switch, releases the stream and restarts this activity.
     */
    private fun enterStream() {
        val deviceBean = mViewModel.sortDevices[mViewModel.switchPostion]
        val instanceId = deviceBean.instanceId!!
        val idcu = deviceBean.idcu!!
        mViewModel.getStreamConnectInfo(instanceId,idcu,object : ICallback<StreamTokenInfo> {
            override fun onSuccess(responseInfo: StreamTokenInfo) {
                XLogUtil.d("getStreamConnectInfo success")

                mViewModel.streamToken = responseInfo.token
                mViewModel.signalAddress = responseInfo.signalServer.tcpAddr
                val coturnServers = responseInfo.coturnServers
                // Only the first coturn server is used. With an empty list, the current mIceAddr
                // is passed on unchanged.
                if (coturnServers.size>0){
                    mViewModel.mIceAddr = coturnServers[0].addr
                }
                mViewModel.mSelectIndex = mViewModel.switchPostion
                sendSwitchDeviceEvent()
                mVcSurfaceView?.stopConnect()
                mVcSurfaceView?.release()
                toStreamActivity(responseInfo,deviceBean.instanceId!!,mViewModel.mIceAddr)
            }

            // On failure the current stream keeps running and switchPostion keeps the new value,
            // but mSelectIndex does not change.
            override fun onFailed(code: String, msg: String) {
                ToastUtils.showShort("获取推流信息失败")
                XLogUtil.e("getStreamConnectInfo onFailed code:$code,,,,msg:$msg")
            }
        })
    }

    //控制推流进入不同状态（后台，前台等）
    private fun connectSwitch(switchStatus: String) {
        // "0" pauses the stream and marks it disconnected. Any other value marks it connected,
        // resets isOpenCloudkeyboard and restores the stream.
        if (switchStatus== "0"){
            mVcSurfaceView?.pauseStream()
            mViewModel.isStreamConnect=false
        }else{
            mViewModel.isStreamConnect=true
            mViewModel.isOpenCloudkeyboard = false
            mVcSurfaceView?.restoreStream()
        }
    }

    //音频开关，"0"表示关闭，其他表示打开
    private fun audioSwitch(switchStatus: String) {
        // Audio can change only while isStreamConnect is true. "0" turns it off and any other
        // value turns it on, and the choice is kept in audioStatus for initView and onAuthResult.
        if (!mViewModel.isStreamConnect) {
            Toast.makeText(this, "请恢复连接后再设置", Toast.LENGTH_SHORT).show()
            return
        }
        if (switchStatus == "0") {
            mVcSurfaceView?.setAudioSwitch(false)
            mViewModel.audioStatus = false
        } else {
            mVcSurfaceView?.setAudioSwitch(true)
            mViewModel.audioStatus = true
        }
    }

    /**
     * Fetches a control token for this instance, then opens the TopicManager channel with the
     * forward server address and device IP. The token is also stored so toStreamActivity can pass
     * it on.
     */
    fun buildSubscribeConnect(){
        mViewModel.getWsConnectToken(arrayListOf(mViewModel.mInstanceId),mViewModel.idcu,
            object :ICallback<ControlTokenInfo>{
            override fun onSuccess(controlTokenInfo: ControlTokenInfo) {
                var controlToken = controlTokenInfo.token
                mViewModel.controlToken = controlToken
                TopicManager.getInstance().buildConnect(mViewModel.mInstanceId,
                    mViewModel.forwardServerAddress, mViewModel.mIp, controlToken,
                    object : SubscribeTopicListener {
                        override fun connectResult(isConnected: Boolean) {
                            XLogUtil.d("StreamActivity_connectResult isConnected:$isConnected" +
                                    ",,,isNeedReConnectSubscribeChannel:${mViewModel.isNeedReConnectSubscribeChannel}" +
                                    ",,,connectNum:${connectNum},,,是否主线程:${Looper.getMainLooper() == Looper.myLooper()}")
                            // Retries run only after one successful connect has set
                            // isNeedReConnectSubscribeChannel. A failure on the very first attempt
                            // therefore does not retry, and onDestroy clears the flag to stop
                            // retries.
                            if (isConnected) {
                                isDisconnectSubscribe=false
                                // 连接成功后设置需要重连标志
                                mViewModel.isNeedReConnectSubscribeChannel = true
                                // 重置重连计数，表示连接已成功
                                connectNum = 1

                                // 连接成功后订阅剪贴板topic
                                TopicManager.getInstance().subscribeClipboardTopic()

                                // After each successful connect, the phone's clipboard text is
                                // pushed to the remote device unless it is empty; the result is
                                // only logged.
                                val text = ClipboardUtils.getText().toString()
                                if (text.isNotEmpty()){
                                    TopicManager.getInstance().setClipBoard(text, object : StreamOperatorListener {
                                        override fun onCallback(
                                            isSuccess: Boolean,
                                            message: String,
                                            requestId: String
                                        ) {
                                            XLogUtil.d("StreamActivity_setClipBoardResult isSuccess:$isSuccess,,,message:$message,,,requestId:$requestId")
                                        }

                                    })
                                }
                            } else {
                                // 断开连接时处理
                                if (mViewModel.isNeedReConnectSubscribeChannel) {
                                    // 增加重连计数
                                    connectNum++
                                    // 检查重连次数是否超过限制
                                    if (connectNum <= 5) {
                                        buildSubscribeConnect()
                                    } else {
                                        // 重连次数过多，记录日志并停止重连
                                        XLogUtil.d("StreamActivity_buildSubscribeConnect fail,已达到重连次数 connectNum:$connectNum")
                                    }
                                }
                                // 记录断开连接的状态
                                isDisconnectSubscribe = true
                            }
                        }

                        override fun appShortCutCallback(
                            packageName: String,
                            activity: String,
                            label: String,
                            size: Long,
                            versionName: String,
                            icon: String,
                            instanceId: String
                        ) {
                        }

                        override fun messageCallback(
                            packageName: String,
                            message: String
                        ) {
                            XLogUtil.d("StreamActivity_messageCallback packageName:$packageName:$message")
                        }

                        override fun screenBrightChange(
                            value: Int
                        ) {
                            XLogUtil.d("StreamActivity_screenBrightChange value:$value")
                        }

                        override fun resolutionChange(width: Int, height: Int) {
                        }

                        override fun clipboardCallback(content: String) {
                            XLogUtil.d("StreamActivity_clipboardCallback content:$content")
                            // Text copied on the remote device replaces the local primary
                            // clipboard as plain text.
                            var clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            var clipData = ClipData.newPlainText("simple text",content)
                            clipboardManager.setPrimaryClip(clipData)
                        }

                        override fun subAppShortCutResult(
                            isSubSuccess: Boolean,
                            message: String,
                            requestId: String
                        ) {
                        }

                        override fun subClipboardTransmissResult(
                            isSubSuccess: Boolean,
                            message: String,
                            requestId: String
                        ) {
                            XLogUtil.d("StreamActivity_subClipboardTransmissResult isSubSuccess:$isSubSuccess,,,message:$message,,,requestId:$requestId")
                        }

                        override fun subMessageTransmissResult(
                            isSubSuccess: Boolean,
                            message: String,
                            requestId: String
                        ) {
                        }

                        override fun subResolutionChangeResult(
                            isSubSuccess: Boolean,
                            message: String,
                            requestId: String
                        ) {
                        }

                        override fun subScreenBrightResult(
                            isSubSuccess: Boolean,
                            message: String,
                            requestId: String
                        ) {
                            XLogUtil.d("StreamActivity_subScreenBrightResult isSubSuccess:$isSubSuccess,,,message:$message,,,requestId:$requestId")
                        }

                        override fun subStreamVolumeResult(
                            isSubSuccess: Boolean,
                            message: String,
                            requestId: String
                        ) {
                        }

                        override fun volumeChange(streamType: Int, volumeValue: Int) {
                        }
                    })
            }

            override fun onFailed(code: String, msg: String) {
                XLogUtil.e("StreamActivity_buildSubscribeConnect onFailed 获取token失败")
            }
        })

    }

    override fun onAbnormalDisconnected() {
        XLogUtil.e("StreamActivity_onAbnormalDisconnected() 异常断开")
        // Marking the stream as disconnected makes audioSwitch refuse until onIceConnected or
        // onResume sets it again.
        mViewModel.isStreamConnect = false
    }

    override fun onAudioOpenRequest() {
        // The permission flow is moved to the UI thread, and type 1 means audio here and in
        // onResume.
        runOnUiThread {
            requestAndCheckPermission(Manifest.permission.RECORD_AUDIO, 1)
        }
    }

    override fun onCameraOpenRequest() {
        // Type 2 is the camera in requestAndCheckPermission; onResume treats any type other than 1
        // as the camera.
        runOnUiThread {
            requestAndCheckPermission(Manifest.permission.CAMERA, 2)
        }
    }

    override fun onChannelConnect() {
    }

    override fun onAuthResult(peerName: String, code: Int, descriptions: String) {
        XLogUtil.d("onAuthResult peerName:$peerName code:$code descriptions:$descriptions")

        // The stored audio choice is applied again once the peer has authenticated.
        mVcSurfaceView?.setAudioSwitch(mViewModel.audioStatus)
    }

    override fun onDisConnected(peerName: String) {
        Toast.makeText(this, "连接异常", Toast.LENGTH_SHORT).show()
    }

    override fun onFirstFrameRendered() {
        XLogUtil.d("StreamActivity_onFirstFrameRendered")

        // Once video is showing, typing is switched to the local keyboard.
        mVcSurfaceView?.setKeyboardType(KeyboardType.LOCAL)
    }

    override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
    }

    /**
     * Closes the popup opened in initView, marks the stream connected and sets the encoding. Every
     * ICE connect then opens the topic channel again through buildSubscribeConnect.
     */
    override fun onIceConnected(peerName: String) {
        XLogUtil.d("StreamActivity_onIceConnected 连接成功")
        dismissLoadingPopup()
        mViewModel.isStreamConnect = true
        mViewModel.isOpenCloudkeyboard = false
        //音视频编码格式设置
        mVcSurfaceView?.setEncodType(mViewModel.mEndcodingType)
        buildSubscribeConnect()
    }

    override fun onKeyboardType(type: KeyboardType) {
    }

    override fun reconnectFail() {
        XLogUtil.d("StreamActivity_reconnectFail() 重连音视频流失败")
        Toast.makeText(this, "重连音视频流失败", Toast.LENGTH_SHORT).show()
    }

    override fun reconnectSuccess() {
        XLogUtil.e("StreamActivity_reconnectSuccess() 重连音视频流成功")
        Toast.makeText(this, "重连音视频流成功", Toast.LENGTH_SHORT).show()
    }

    override fun streamInfo(
        frameWidth: Int?,
        frameHeight: Int?,
        frameRate: String?,
        delay: Float,
        receivePerSecond: Int,
        packetLossRate: String?,
        decodeTime: String
    ) {
        // Joins the reported stats into one multi-line text: size as width x height, frame rate,
        // delay, rate in KB, loss as a percentage and decode time in ms.
        val info =
            "宽高: " + frameWidth + "x" + frameHeight + " " + "\n帧率: " + frameRate + "\n延迟:  "  + delay + " " + "\n码率: "  +
                    receivePerSecond + "KB" + "\n丢包率: " + packetLossRate + "% " + "\n解码时间:" + decodeTime + "ms"
    }

    override fun videoSizeSettingFail(reason: String) {
        XLogUtil.e("StreamActivity_videoSizeSettingFail reason:$reason")
        Toast.makeText(this, "videoSizeSettingFail reason:$reason", Toast.LENGTH_SHORT).show()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Only portrait and landscape are handled. Each sets the orientation flag before
        // adjustLayoutSize, which uses it to swap the surface width and height.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                //竖屏
                mViewModel.isLandscapeScreen.set(false)
                adjustLayoutSize()
            }

            Configuration.ORIENTATION_LANDSCAPE    //横屏
            -> {
                mViewModel.isLandscapeScreen.set(true)
                adjustLayoutSize()
            }
        }
    }

    //dispatchTouchEvent分发事件的顺序是Activity-->ViewGroup-->View。顺序是从外(大)向里(小)的传递。
    //onTouchEvent和onInterceptTouchEvent则是从里向外的传递。
    //调用父类的分发方法：super.dispatchTouchEvent(ev) 是将触摸事件传递给父类的 dispatchTouchEvent 方法进行进一步处理，
    //事件会继续按照正常的事件分发机制进行。
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 按下时根据触点坐标设置输入框焦点
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // On each ACTION_DOWN, the touch point is passed to the surface so it can focus its
            // input box. The event is still dispatched normally, so touches keep reaching the
            // views.
            val x = ev.x
            val y = ev.y
            mVcSurfaceView?.setEditTextFocus(x, y)
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        private const val LOG_TAG = "StreamActivity_"
    }

}
