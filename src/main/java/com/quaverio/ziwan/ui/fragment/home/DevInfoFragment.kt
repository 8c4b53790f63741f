/*
 * Shows the detail page of one rented cloud phone and starts every device action from it: entering
 * the device, renewal, screenshots, reboot, authorization, replacement and factory reset. The
 * device fields arrive as navigation arguments and are copied into DevInfoViewModel. That view
 * model is then the shared state that dialogs, network callbacks and LiveData observers all read
 * and overwrite. DeviceType.Own devices go through HTTP calls on domain and port, and their
 * results reach the observers in createObserver. DeviceType.Tencent devices go through
 * VcOperateManager callbacks, and each call first fetches a control token. A one-minute RxJava
 * ticker keeps the remaining-time label current and leaves the page when the rental runs out, and
 * the cover is refreshed either from an HTTP snapshot or from a single live preview frame.
 */
package com.quaverio.ziwan.ui.fragment.home

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ViewUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.dismissLoadingPopup
import com.quaverio.ziwan.app.ext.loadImage
import com.quaverio.ziwan.app.ext.setDebouncedClickListener
import com.quaverio.ziwan.app.ext.showCustomDialog
import com.quaverio.ziwan.app.ext.showInputDialog
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.listener.ICallback
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.app.util.PermissionRequestHelper
import com.quaverio.ziwan.data.DeviceType
import com.quaverio.ziwan.data.event.PageUpdateEvent
import com.quaverio.ziwan.data.model.DevModel
import com.quaverio.ziwan.data.model.Device
import com.quaverio.ziwan.data.model.IconItem
import com.quaverio.ziwan.data.model.bean.tencent.ControlTokenInfo
import com.quaverio.ziwan.data.model.bean.tencent.InstanceInfo
import com.quaverio.ziwan.data.model.bean.tencent.StreamTokenInfo
import com.quaverio.ziwan.data.model.bean.tencent.TencentDevInfo
import com.quaverio.ziwan.databinding.FragmentDevInfoBinding
import com.quaverio.ziwan.ui.adapter.IconAdapter
import com.quaverio.ziwan.viewmodel.DevInfoViewModel
import com.vc.videosdk.VcOperateManager
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.custom.PreviewOperatorListener
import com.vc.videosdk.interfaces.FileOperatorListener
import com.vc.videosdk.utils.VcFileUtil
import com.vc.videosdk.xlog.XLogUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable

import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

import unnamed.ImageSaveUtils

/**
 * Every handler reads device fields from mViewModel rather than from the arguments. A
 * switchDeviceEvent that rewrites those fields therefore sends all later actions to the new
 * device.
 */
class DevInfoFragment : BaseFragment<DevInfoViewModel, FragmentDevInfoBinding>() {

    /**
     * Holds the countdown subscription started in initView. onDestroyView disposes it, so the
     * ticker cannot navigate after the view is gone.
     */
    private var mDisposable: Disposable?=null

    /**
     * True only while this fragment itself posts devFreshEvent. Its own devFreshEvent observer
     * returns early while the flag is set, so the page is popped once, by the explicit navigateUp
     * that follows.
     */
    private var mSelfExit = false

    override fun layoutId(): Int {
        return R.layout.fragment_dev_info
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Arguments must be copied first, because every line below reads the fields that
        // getIntentData fills.
        getIntentData()
        mDatabind.tvDeviceName.text = mViewModel.deviceName
        mDatabind.tvDeviceId.text = "【${mViewModel.area}】ID:${mViewModel.deviceId}"
        // Seconds from now until expireTime; the value is zero or negative once expired. For
        // example, 150 seconds left gives 150, which is used both for the exit check and for the
        // ticker length.
        val isBefore = TimeUtils.getTimeSpanByNow(mViewModel.expireTime,1000)
        // An already expired device leaves the page at once and asks the device list to refresh,
        // without building the menu or the listeners.
        if (isBefore <= 0){
            eventViewModel.devFreshEvent.value=true //退出界面要刷新一下设备列表
            nav().navigateUp()
        }else{
            updateExpireTime(mViewModel.expireTime)
            updateAuthStatus()
            initMenu()
            initListener()
            //从缓存中获取图片
            if (mViewModel.phoneType == DeviceType.Tencent.value) {
                if (App.bitmap != null) {
                    loadBitmapImage(mDatabind.ivCover, App.bitmap!!)
                }
            }
            //立即加载设备图片
            delayedLoadImage(0L)
            // Emits once a minute starting now, for (isBefore + 59) / 60 + 1 ticks. For 150
            // seconds left that is 209 / 60 + 1 = 4 ticks, at 0, 60, 120 and 180 seconds, and the
            // flow completes after the last one, shortly after expiry.
            mDisposable= Flowable.intervalRange(0, (isBefore + 59) / 60 + 1, 0, 60, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // it is the tick index, so this subtracts only a few milliseconds from
                    // expireTime. The label still advances because updateExpireTime measures
                    // against the current clock on every tick.
                    updateExpireTime(mViewModel.expireTime - it)
                }
                .doOnComplete {
                    // The flag is raised only for the duration of the assignment. This fragment's
                    // devFreshEvent observer skips while it is set and leaves the navigation to
                    // the navigateUp below.
                    mSelfExit = true
                    eventViewModel.devFreshEvent.value=true                    //退出界面要刷新一下设备列表
                    mSelfExit = false

                    nav().navigateUp()
                }
                .doOnError {
                    it.printStackTrace()
                }
                .subscribe()
        }
    }

    /**
     * Missing string keys become empty strings. Bundle.getInt and getLong already return 0 for an
     * absent key, so each elvis fallback applies only when arguments itself is null. For example,
     * phoneType becomes DeviceType.Own.value only when there are no arguments at all; an absent
     * key yields 0.
     */
    private fun getIntentData() {
        mViewModel.run {
            instanceId = arguments?.getString("instanceId") ?: ""
            idcu = arguments?.getString("idcu") ?: ""
            domain = arguments?.getString("domain") ?: ""
            deviceName = arguments?.getString("deviceName") ?: ""
            area = arguments?.getString("area") ?: ""
            phoneType = arguments?.getInt("phoneType") ?: DeviceType.Own.value
            deviceId = arguments?.getString("deviceId") ?: ""
            catalogue = arguments?.getString("catalogue") ?: ""
            rentalId = arguments?.getString("rentalId") ?: ""
            // This argument key is "lan_ip", unlike the camelCase keys around it.
            lanIp = arguments?.getString("lan_ip") ?: ""
            groupName = arguments?.getString("groupName") ?: ""
            port = arguments?.getInt("port") ?: 0
            tcpPort = arguments?.getInt("tcpPort") ?: 0
            // expireTime is an epoch-millisecond value; initView and updateExpireTime compare it
            // with the current time.
            expireTime = arguments?.getLong("expireTime") ?: 0
            authStatus = arguments?.getInt("authStatus") ?: 0
        }
    }

    // 更新授权状态显示,
    private fun updateAuthStatus() {
        // authStatus 1 and 2 are shown with a label and an icon; any other value, including 0,
        // hides the label. The same values drive the menu. Status 2 blocks renewal, replacement
        // and factory reset and can trigger the safety dialog. Status 0 opens authorization
        // management, and any other value opens the record page.
        val (visible, text, iconRes) = when (mViewModel.authStatus) {
            1 -> Triple(true, "授权", R.drawable.ic_authing)
            2 -> Triple(true, "被授权", R.drawable.ic_authed)
            else -> Triple(false, "", null)
        }

        mDatabind.tvAuthStatus.visibleOrGone(visible)

        if (visible) {
            mDatabind.tvAuthStatus.text = text
            iconRes?.let { resId ->
                val drawable = AppCompatResources.getDrawable(requireContext(), resId)
                mDatabind.tvAuthStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }
        }
    }

    // 更新设备有效期
    private fun updateExpireTime(remainTime:Long) {
        val isBefore = TimeUtils.getTimeSpanByNow(mViewModel.expireTime,86400000)
        if (isBefore < 1) {
            mDatabind.tvRemainTime.text = "剩余" + TimeUtils.getFitTimeSpanByNow(remainTime, 3)
            mDatabind.tvRemainTime.setTextColor(Color.parseColor("#EA0000"))
        } else {
            mDatabind.tvRemainTime.text = "剩余" + TimeUtils.getFitTimeSpanByNow(remainTime, 2)
            mDatabind.tvRemainTime.setTextColor(Color.parseColor("#666666"))
        }
    }

    private fun initListener(){
        mDatabind.ivBack.setOnClickListener {
            nav().navigateUp()
        }

        mDatabind.ivEdit.setOnClickListener {
            ClipboardUtils.copyText(mViewModel.deviceId)
        }

        // The remark typed here is kept in remark until updateRemarkResult reports back, because
        // that observer needs the new text. rentalId must parse as a Long, or toLong throws. For
        // example, rentalId "7" is sent as the JSON array [7].
        mDatabind.ivEdit.setOnClickListener {
            showInputDialog(mViewModel.deviceName, positiveAction = { _, text ->
                remark=text
                mViewModel.updateRemark(
                    App.token,
                    remark, Gson().toJson(longArrayOf(mViewModel.rentalId.toLong()))
                )
            })
        }

        // Copies the plain device id, without the area prefix shown in tvDeviceId.
        mDatabind.tvCopy.setOnClickListener {
            ClipboardUtils.copyText(mViewModel.deviceId)
            ToastUtils.showShort("复制成功")
        }

        //点击图片确保安全改机环境进入云机
        mDatabind.ivCover.setOnClickListener {
            showRiskWarningDialog()
        }

        // 设置刷新按钮点击监听
        mDatabind.ivFresh.setDebouncedClickListener(2000) {
            delayedLoadImage(0L)
        }
    }

    /**
     * Last remark entered in the edit dialog. The updateRemarkResult observer reads it to set the
     * title and to fill the updateRemarkEvent payload.
     */
    private var remark: String = ""

    /**
     * Each item's funcCode must match a branch in handleMenuItemClick. Code 4 is not listed, and a
     * code without a branch would only show the "in development" toast.
     */
    private fun initMenu(){
        // 准备数据
        val menuItems = arrayListOf<IconItem>()
        menuItems.add(IconItem(1, R.drawable.ic_enter, "进入设备"))
        menuItems.add(IconItem(2, R.drawable.ic_renewal, "续费"))
        menuItems.add(IconItem(3, R.drawable.ic_take_screenshot, "截屏"))
        menuItems.add(IconItem(5, R.drawable.ic_restart_device, "重启设备"))
        menuItems.add(IconItem(6, R.drawable.ic_auth_manage, "授权管理"))
        menuItems.add(IconItem(7, R.drawable.ic_replace_device, "更换设备"))
        menuItems.add(IconItem(8, R.drawable.ic_factory_reset, "恢复出厂"))


        // 设置适配器
        val adapter = IconAdapter(menuItems)
        mDatabind.rvBottomMenu.adapter = adapter

        // 设置点击监听
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = menuItems[position]
            // position indexes menuItems directly, so the adapter must keep the order of the list
            // it was given.
            handleMenuItemClick(item)
        }
    }

    /**
     * 显示被授权设备的安全提醒弹窗，不需要提醒时直接进入设备
     */
    private fun showRiskWarningDialog() {
        // The safety dialog appears only for devices authorized to this user (authStatus 2) while
        // CacheUtil.isFirstAuthed is set. Every other case enters the device directly.
        if(mViewModel.authStatus == 2 && CacheUtil.isFirstAuthed){
            val dialog = MaterialDialog(requireContext()).apply {
                cornerRadius(res = R.dimen.dp12)
                cancelOnTouchOutside(false)
                customView(R.layout.dialog_authed_safe_reminder)
                lifecycleOwner(viewLifecycleOwner)
            }
            // 设置spannable文本
            val text = getString(R.string.authed_safe_reminder)
            // setSpan uses the fixed indices 32 to 54, so the authed_safe_reminder string must be
            // at least 54 characters long in every locale. Otherwise setSpan throws
            // IndexOutOfBoundsException.
            val spannable = SpannableString(text)
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFFE3253")),
                32,
                54,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            dialog.findViewById<TextView>(R.id.tv_remind_tip).text = spannable
            // 取消按钮点击事件
            dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }

            // 查看协议点击事件
            dialog.findViewById<TextView>(R.id.tv_protocal).setOnClickListener {
                // Opens the agreement page and leaves the dialog open behind it.
                nav().navigateAction(R.id.action_devInfoFragment_to_webActivity, bundleOf("type" to 8))
            }

            // 确定按钮点击事件
            dialog.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
                //相反：记录下本次对话框不再显示
                val isChecked = dialog.findViewById<CheckBox>(R.id.cb_agree).isChecked
                // A checked box means "don't remind again", so isWarning is stored inverted. It is
                // written back to CacheUtil.isFirstAuthed only when toIcloudOperateActivity or
                // toStreamActivity builds its arguments, so leaving without entering the device
                // does not save the choice.
                mViewModel.isWarning=!isChecked
                // confirmOperate runs before dismiss, so the entry requests are already sent when
                // the dialog closes.
                confirmOperate()
                dialog.dismiss()
            }
            dialog.show()
        }else{
            confirmOperate()
        }
    }

    /**
     * 确认操作设备
     * 1.检查设备是否可以进行操作，不可操作时提示相应信息
     * 2.根据设备的操作平台进行不同的操作，如果是自有设备则调用自有平台的进入设备功能，如果是腾讯云设备则调用腾讯云的进入设备功能
     */
    private fun confirmOperate(){
        // canOperateDevice returns three values: whether the device can be used now, a mode that
        // delayedLoadImage uses to pick the placeholder image, and the message shown when it
        // cannot be used.
        val (canOperate,mode,errorMsg) = CacheUtil.canOperateDevice(mViewModel.deviceId)
        if (canOperate){
            when (mViewModel.phoneType) {
                DeviceType.Own.value -> {
                    // The getDevInfo answer arrives in devInfoResult. That observer opens the
                    // operate screen once the reported ip matches lanIp.
                    mViewModel.getDevInfo(mViewModel.domain, mViewModel.port.toString())
                    mViewModel.saveInstanceToken(mViewModel.deviceId)
                }
                DeviceType.Tencent.value -> {
                    // The id list is sent as JSON; deviceId "42" becomes ["42"]. The answer
                    // arrives in tencentDevInfoResult, which closes the page on null and otherwise
                    // continues to enterStream.
                    val deviceIds = listOf(mViewModel.deviceId)
                    val json = Gson().toJson(deviceIds)
                    mViewModel.getTencentDevsNetwork(json)
                    // saveInstanceToken is keyed by deviceId for own devices but by instanceId for
                    // DeviceType.Tencent devices.
                    mViewModel.saveInstanceToken(mViewModel.instanceId)
                }
                else -> {
                    ToastUtils.showShort("暂不支持该设备类型！")
                }
            }
        }else{
            ToastUtils.showShort(errorMsg)
        }
    }

    /**
     * 处理菜单项点击事件的函数
     * @param item 被点击的图标项，包含图标资源和标题信息
     */
    private fun handleMenuItemClick(item: IconItem) {
        // Dispatches on the funcCode values assigned in initMenu.
        when (item.funcCode) {
            1 -> {
                //进入设备
                showRiskWarningDialog()
            }
            2 -> {
                //续费
                navigateToRenewalProduct()
            }
            3 -> {
                //截屏
                handleScreenshotWithPermissionCheck()
            }
            5 -> {
                //重启设备
                handleDeviceReboot()
            }
            6 -> {
                //设备授权管理
                handleAuthManagement()
            }
            7->{
                //更换设备
                navigateToReplaceDevice()
            }
            8->{
                //恢复出厂
                handleFactoryReset()
            }

            else -> {
                ToastUtils.showShort("开发中,敬请期待...")
            }
        }
    }

    /**
     * 跳转到设备更换页面
     */
    private fun navigateToReplaceDevice() {
        // Devices authorized to this user (authStatus 2) cannot be replaced. Others pass a
        // one-element device list. The third Device argument is true for every type except
        // DeviceType.Own, and deviceId must parse as a Long.
        if (mViewModel.authStatus == 2) {
            ToastUtils.showShort("被授权设备不支持更换设备功能")
        }else{
            val deviceList = listOf(
                Device(
                    mViewModel.deviceId.toLong(),
                    mViewModel.catalogue,
                    mViewModel.phoneType != DeviceType.Own.value
                )
            )
            // bundleOf accepts the list because toMutableList yields an ArrayList, which is
            // Serializable.
            nav().navigateAction(
                R.id.action_devInfoFragment_to_replaceDeviceFragment,
                bundleOf(
                    "devices" to deviceList.toMutableList()
                )
            )
        }
    }

    /**
     * 跳转到续费产品选择页面
     */
    private fun navigateToRenewalProduct() {
        // Uses the same authStatus 2 restriction and the same one-device list as
        // navigateToReplaceDevice.
        if (mViewModel.authStatus == 2) {
            ToastUtils.showShort("被授权设备不支持使用续费功能")
        }else{
            val deviceList = listOf(
                Device(
                    mViewModel.deviceId.toLong(),
                    mViewModel.catalogue,
                    mViewModel.phoneType != DeviceType.Own.value
                )
            )
            nav().navigate(
                R.id.action_devInfoFragment_to_selectRenewalProductFragment,
                bundleOf(
                    "devices" to deviceList.toMutableList()
                )
            )
        }
    }


    /**
     * 初始化恢复出厂流程，并判断设备是否允许操作。
     */
    private fun handleFactoryReset() {
        // Unlike reboot, factory reset is refused for authStatus 2 before the operability check.
        // The confirmation dialog appears only when both checks pass.
        if (mViewModel.authStatus == 2) {
            ToastUtils.showShort("被授权设备不支持恢复出厂功能")
        }else{
            val (canOperate, _, errorMsg) = CacheUtil.canOperateDevice(mViewModel.deviceId)
            if (!canOperate) {
                ToastUtils.showShort(errorMsg)
                return
            }
            showFactoryResetConfirmationDialog() // 二次确认弹窗
        }
    }

    private fun showFactoryResetConfirmationDialog() {
        showCustomDialog(
            title = "提示",
            content = "恢复出厂后将清除该设备内的所有\n数据，是否开始恢复？",
            positiveAction = {
                when (mViewModel.phoneType) {
                    // Own devices report through resetResult in createObserver, and
                    // DeviceType.Tencent devices through the ICallback in resetTencentDevice. Both
                    // apply the same success steps.
                    DeviceType.Tencent.value -> resetTencentDevice()
                    DeviceType.Own.value -> resetRegularDevice()
                    else -> ToastUtils.showShort("暂不支持该设备类型！")
                }
            }
        )
    }


    //自有平台恢复出厂
    private fun resetRegularDevice() {
        // The result reaches the resetResult observer rather than being returned here.
        mViewModel.reset(mViewModel.domain, mViewModel.port.toString())
    }

    //腾讯云平台恢复出厂
    private fun resetTencentDevice() {
        mViewModel.tencentRecovery(
            mViewModel.instanceId,
            mViewModel.idcu,
            object : ICallback<List<InstanceInfo>> {
                override fun onSuccess(obj: List<InstanceInfo>) {
                    // Records the reset time for this device in CacheUtil, then notifies other
                    // pages. The senderId is this view model's class name, so this fragment's own
                    // pagePartialUpdateEvent observer ignores the event.
                    CacheUtil.saveResetTimestamp(mViewModel.deviceId,System.currentTimeMillis())
                    eventViewModel.pagePartialUpdateEvent.value = PageUpdateEvent(mViewModel.deviceId, mViewModel::class.java.simpleName)
                    // Shows the reset placeholder right away instead of waiting for the next cover
                    // refresh.
                    mDatabind.ivCover.setImageResource(R.drawable.error_reset)
                    ToastUtils.showShort("${mViewModel.deviceName}将在三分钟内完成恢复出厂，期间无法完成操作")
                }
                override fun onFailed(code: String, msg: String) {
                    ToastUtils.showShort("恢复出厂失败：原因${msg}")
                }
            }
        )
    }




    /**
     * 处理授权管理的主要方法
     */
    private fun handleAuthManagement() {
        // authStatus 0 opens authorization management. Status 1 or 2 opens the record page, which
        // receives the status as an argument.
        if (mViewModel.authStatus == 0) {
            navigateToAuthManagementIfEligible()
        } else {
            navigateToAuthRecord()
        }
    }

    /**
     * 导航到授权记录页面
     */
    private fun navigateToAuthRecord() {
        nav().navigateAction(R.id.action_devInfoFragment_to_authRecordFragment,
            Bundle().apply {
                putInt("authStatus", mViewModel.authStatus)
            })
    }


    /**
     * 处理授权功能的主要方法
     * 判断设备剩余时间是否足够，若足够则进入授权页面；
     * 若不足则提示用户无法进行授权操作。
     */
    private fun navigateToAuthManagementIfEligible() {
        // Whole days from now to expiry, truncated by integer division. With 36 hours left this
        // gives 1, and authorization opens with day = 1. With 20 hours left it gives 0, and the
        // refusal toast is shown.
        val duration = TimeUtils.getTimeSpan(
            mViewModel.expireTime,
            System.currentTimeMillis(),
            86400000
        )

        if (duration >= 1) {
            navigateToAuthManage(duration)
        } else {
            ToastUtils.showShort("设备剩余时间少于24小时，不能进行授权操作")
        }
    }


    /**
     * The remaining day count is passed as "day", together with the device name and id.
     */
    private fun navigateToAuthManage(remainingDays: Long) {
        nav().navigateAction(R.id.action_devInfoFragment_to_authManageFragment, Bundle().apply {
            putString("devName", mViewModel.deviceName)
            putString("devId", mViewModel.deviceId)
            putLong("day", remainingDays)
        })
    }

    /**
     * 处理设备重启的主要方法
     * 检查设备当前是否可以操作，在满足条件时显示重启确认弹窗。
     */
    private fun handleDeviceReboot() {
        // 检查设备当前是否可以操作
        val (canOperate, _, errorMsg) = CacheUtil.canOperateDevice(mViewModel.deviceId)

        // Reboot has no authStatus check, so authorized devices can be rebooted too; only
        // operability is checked.
        if (!canOperate) {
            ToastUtils.showShort(errorMsg)
            return
        }

        // 显示重启确认弹窗
        showRebootConfirmationDialog()
    }

  /**
     * 显示设备重启确认弹窗
     */
    private fun showRebootConfirmationDialog() {
        showCustomDialog(
            title = "提示",
            content = "设备重启预计需要1分钟左右，是否\n开始重启？",
            positiveAction = {
                when (mViewModel.phoneType) {
                    // Same split as factory reset: Own results come through rebootResult, and
                    // DeviceType.Tencent results through the callback in rebootTencentDevice.
                    DeviceType.Tencent.value -> rebootTencentDevice()
                    DeviceType.Own.value -> rebootRegularDevice()
                    else -> ToastUtils.showShort("暂不支持该设备类型！")
                }
            }
        )
    }

    //自有平台设备重启
    private fun rebootRegularDevice() {
        mViewModel.reboot(mViewModel.domain, mViewModel.port.toString())
    }

    //腾讯云平台设备重启
    private fun rebootTencentDevice() {
        mViewModel.tencentReboot(
            mViewModel.instanceId,
            mViewModel.idcu,
            object : ICallback<List<InstanceInfo>> {
                override fun onSuccess(obj: List<InstanceInfo>) {
                    // Takes the same success steps as the rebootResult observer: a timestamp in
                    // CacheUtil, an event tagged with this view model's class name so this page
                    // ignores it, and the reboot placeholder image.
                    CacheUtil.saveRebootTimestamp(mViewModel.deviceId, System.currentTimeMillis())
                    eventViewModel.pagePartialUpdateEvent.value = PageUpdateEvent(mViewModel.deviceId, mViewModel::class.java.simpleName)
                    mDatabind.ivCover.setImageResource(R.drawable.error_reboot)
                    ToastUtils.showShort("${mViewModel.deviceName}将在一分钟内完成重启，期间无法完成操作")

                }
                override fun onFailed(code: String, msg: String) {
                    ToastUtils.showShort("重启失败：原因${msg}")
                }
            }
        )
    }

    /**
     * 处理截屏的主要方法，包含权限检查和截屏操作逻辑。
     */
    private fun handleScreenshotWithPermissionCheck() {
        // Storage permission is requested first. Nothing happens unless every requested permission
        // is granted.
        PermissionRequestHelper.requestStorage(
            requireActivity(),
            onAllGranted = {
                performScreenshot()
            },
        )
    }




    /**
     * 执行截屏操作的主要方法，根据设备平台类型调用不同的截屏逻辑
     */
    private fun performScreenshot() {

        // 检查设备状态
        val (canOperate, _, errorMsg) = CacheUtil.canOperateDevice(mViewModel.deviceId)
        // Checked after the permission prompt, so the device state is current when the screenshot
        // actually starts.
        if (!canOperate) {
            ToastUtils.showShort(errorMsg)
            return
        }

        when (mViewModel.phoneType) {
            DeviceType.Tencent.value -> doScreenShot()
            DeviceType.Own.value -> captureAndSaveScreenshot()
            else -> ToastUtils.showShort("暂不支持该设备类型！")
        }
    }

    /**
     * ImageSaveUtils fetches the snapshot from the device's HTTP endpoint with the session token
     * and reports back. The loading overlay is dismissed on both outcomes, and isSave in the query
     * follows CacheUtil.isSavePicture.
     */
    private fun captureAndSaveScreenshot() {
        showLoading("正在截屏...")
        ImageSaveUtils.saveImageFromUrl(requireContext(),
            "http://${mViewModel.domain}:${mViewModel.port}/snapex?index=3&isSave=${CacheUtil.isSavePicture}&type=png&token=${App.token}",
            object : ImageSaveUtils.SaveCallback {
                override fun onSuccess() {
                    ToastUtils.showShort("图片已保存到相册")
                    dismissLoading()
                }

                override fun onFailure(error: String) {
                    ToastUtils.showShort("截屏失败：$error")
                    dismissLoading()
                }
            }
        )
    }




    override fun createObserver() {
        mViewModel.run {
            // The reported ip must equal lanIp before entering. On a mismatch, dpi and version are
            // left as they were and getDevsNetwork is called again.
            devInfoResult.observe(viewLifecycleOwner) { resp ->
                if (lanIp == resp.devinfo.ip) {
                    dismissLoadingPopup()
                    // dpi and version are stored because toIcloudOperateActivity reads them from
                    // the view model.
                    dpi = resp.devinfo.dpi
                    version = resp.devinfo.sysinfo.ver
                    toIcloudOperateActivity()
                } else {
                    //拿到的是两个ip不同，就是网络异常了，重新获取设备信息
                    dismissLoadingPopup()
                    showMessage("网络异常，刷新重试")
                    getDevsNetwork(App.token, deviceId)
                }
            }

            // A null result closes the page. The mSelfExit guard again stops the devFreshEvent
            // observer from popping a second time.
            tencentDevInfoResult.observe(viewLifecycleOwner) {
                if (it == null) {
                    mSelfExit = true
                    eventViewModel.devFreshEvent.value=true                    //退出界面要刷新一下设备列表
                    mSelfExit = false
                    nav().navigateUp()
                } else {
                    enterStream(it.id, it)
                }
            }

            // Own-device reboot result. On success it takes the same steps as onSuccess in
            // rebootTencentDevice.
            rebootResult.observe(viewLifecycleOwner) { success ->
                val message = if (success) {
                    CacheUtil.saveRebootTimestamp(deviceId, System.currentTimeMillis())
                    eventViewModel.pagePartialUpdateEvent.value = PageUpdateEvent(deviceId, mViewModel::class.java.simpleName)
                    mDatabind.ivCover.setImageResource(R.drawable.error_reboot)
                    "${deviceName}将在一分钟内完成重启，期间无法完成操作"
                } else {
                    "重启失败"
                }
                ToastUtils.showShort(message)
            }

            resetResult.observe(viewLifecycleOwner) { success  ->
                val message = if (success) {
                    CacheUtil.saveResetTimestamp(deviceId, System.currentTimeMillis())
                    eventViewModel.pagePartialUpdateEvent.value = PageUpdateEvent(deviceId, mViewModel::class.java.simpleName)
                    mDatabind.ivCover.setImageResource(R.drawable.error_reset)
                    "${deviceName}将在三分钟内完成恢复出厂，期间无法完成操作"
                } else {
                    "重置失败"
                }
                ToastUtils.showShort(message)
            }

            // On success the title shows the remark entered in the dialog, and updateRemarkEvent
            // carries the pair (deviceId, remark) to other pages.
            updateRemarkResult.observe(viewLifecycleOwner) { ok ->
                if (ok) {
                    ToastUtils.showShort("修改备注成功")
                    mDatabind.tvDeviceName.text = remark
                    eventViewModel.updateRemarkEvent.value=Pair(deviceId,remark)
                } else {
                    ToastUtils.showShort("修改备注失败")
                }
            }
        }
        // Registration of the shared event observers is wrapped so that an exception there is
        // printed instead of ending the page.
        try {
            eventViewModel.run {
                // Switching device rewrites every device field in the view model, then refreshes
                // the labels and the cover for the new device.
                switchDeviceEvent.observeInFragment(
                    this@DevInfoFragment,
                    Observer<DevModel> { device ->
                        mViewModel.apply {
                            instanceId = device.instanceId ?: ""
                            idcu = device.idcu
                            domain = device.domain
                            deviceName = device.deviceName
                            area = device.area
                            phoneType = device.phoneType
                            deviceId = device.deviceId.toString()
                            lanIp = device.lanIp
                            groupName = device.groupName
                            port = device.port
                            tcpPort = device.tcpPort
                            // Here expireTime arrives as a formatted string and is parsed with
                            // TimeUtils' default pattern, unlike the epoch-millisecond argument in
                            // getIntentData.
                            expireTime = TimeUtils.string2Millis(device.expireTime)
                            rentalId = device.rentalId
                            catalogue = device.catalogue
                            authStatus = device.authStatus
                        }
                        updateAuthStatus()
                        mDatabind.tvDeviceName.text = mViewModel.deviceName
                        // This label omits the area prefix used in initView.
                        mDatabind.tvDeviceId.text ="ID:${mViewModel.deviceId}"
                        // Two-unit precision is used here whatever the days left. The next ticker
                        // emission applies updateExpireTime's rules again.
                        mDatabind.tvRemainTime.text ="剩余" + TimeUtils.getFitTimeSpanByNow(mViewModel.expireTime, 2)

                        delayedLoadImage(0L)
                    }
                )

                // 观察页面局部更新事件
                pagePartialUpdateEvent.observeInFragment(this@DevInfoFragment, Observer<PageUpdateEvent> { event ->
                    if(event != null && event.senderId == mViewModel::class.java.simpleName) return@Observer
                    LogUtils.e("devInfoFragment收到了pagePartialUpdateEvent事件")
                    delayedLoadImage(2000)
                })

                authStatusChangeEvent.observeInFragment(this@DevInfoFragment,Observer{
                    mViewModel.apply {
                        // Any authStatusChangeEvent sets the status to 1 and refreshes the label,
                        // which then reads "授权".
                        authStatus=1
                    }
                    updateAuthStatus()
                })

                devFreshEvent.observeInFragment(this@DevInfoFragment,Observer{
                    // Refresh requests raised by other pages close this page. Those raised here
                    // are skipped through mSelfExit.
                    if (mSelfExit) return@Observer
                    nav().navigateUp()
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转到云机详情界面（手机操作页面）
     * 携带控制设备所需的所有参数
     */
    private fun toIcloudOperateActivity() {
        // Opens the own-device operate screen with the connection data. dpi and version come from
        // the last devInfoResult.
        nav().navigateAction(
            R.id.action_devInfoFragment_to_icloudOperateActivity,
            Bundle().apply {
                // 基础设备信息
                putString("domain", mViewModel.domain)
                putInt("port", mViewModel.port)
                putInt("tcpPort", mViewModel.tcpPort)
                putString("deviceName", mViewModel.deviceName)
                putString("deviceId", mViewModel.deviceId)
                putString("catalogue", mViewModel.catalogue)
                putString("dpi", mViewModel.dpi)
                putString("area", mViewModel.area)
                putInt("phoneType", mViewModel.phoneType)

                // 版本与分组信息
                putString("version", mViewModel.version)
                putString("groupName", mViewModel.groupName)
                // Runs while the bundle is built, just before navigation, and saves the inverted
                // "don't remind again" choice from the safety dialog.
                CacheUtil.isFirstAuthed = mViewModel.isWarning
            }
        )
    }


    /**
     * 延迟加载设备图片的方法，根据设备状态选择不同的加载方式
     * @param delayMillis 延迟时间（毫秒），默认为2000毫秒
     */
    private fun delayedLoadImage(delayMillis: Long = 2000L) {
        // An inoperable device gets the placeholder for its mode and no image request.
        // DeviceType.Tencent devices start a live preview and ignore delayMillis. Types other than
        // Own and Tencent load nothing.
        val (canOperate, mode, errorMsg) = CacheUtil.canOperateDevice(mViewModel.deviceId)
        if (!canOperate) {
            showDeviceErrorImage(mode)
            return
        }

        if (mViewModel.phoneType == DeviceType.Tencent.value) {
            // 腾讯云设备直接启动实时预览
            getPreviewData(mViewModel.instanceId, mViewModel.domain, mViewModel.lanIp)
        } else if (mViewModel.phoneType == DeviceType.Own.value) {
            loadImageWithDelay(delayMillis)
        }
    }

    /**
     * 根据设备模式显示设备错误图片
     * @param mode 设备模式类型，1表示重置相关错误图片，2表示重启相关错误图片，默认为重置相关错误图片
     */
    private fun showDeviceErrorImage(mode: Int) {
        // Mode 2 shows the reboot image; 1 and any other value show the reset image.
        val imageRes = when (mode) {
            1 -> R.drawable.error_reset
            2 -> R.drawable.error_reboot
            else -> R.drawable.error_reset
        }
        mDatabind.ivCover.setImageResource(imageRes)
    }

    /**
     * 延迟加载图片的方法
     * @param delayMillis 延迟时间（毫秒）
     */
    private fun loadImageWithDelay(delayMillis: Long) {
        // Launched in the view lifecycle scope, so the delay is cancelled together with the view.
        // The isAdded and isDetached check covers the time after the delay.
        viewLifecycleOwner.lifecycleScope.launch {
            // 延迟加载图片
            delay(delayMillis)
            if (isAdded && !isDetached) {
                // cacheKey is the device id, so each device keeps its own memory-cached snapshot.
                // This URL always sends isSave=false, unlike captureAndSaveScreenshot, which
                // follows CacheUtil.isSavePicture.
                mDatabind.ivCover.loadImage(
                    "http://${mViewModel.domain}:${mViewModel.port}/snapex?index=3&isSave=false&type=png&token=${App.token}",
                    SizeUtils.dp2px(15f),
                    cacheKey = mViewModel.deviceId,
                    isMemoryCached = true
                )
            }
        }
    }

    /**
     * 启动实时预览
     * @param instanceId 实例ID
     * @param domain  域名
     * @param ip  ip地址
     */
    private fun getPreviewData(instanceId: String, domain: String, ip: String) {
        // isBuildStartPreviewConnect is set before the token request, so a second call during
        // setup is ignored. It is cleared on token failure, on a non-zero start code, and by
        // stopPreviewData after a frame.
        if (!mViewModel.isBuildStartPreviewConnect) {
            mViewModel.apply { isBuildStartPreviewConnect = true }
            val instanceIdList = ArrayList<String>()
            instanceIdList.add(instanceId)
            mViewModel.getWsConnectToken(
                instanceIdList,
                mViewModel.idcu,
                object : ICallback<ControlTokenInfo> {
                    override fun onSuccess(obj: ControlTokenInfo) {
                        XLogUtil.d("startPreview get ws token success,token:${obj.token},,,ip:$ip,,,instanceId:$instanceId,,,是否主线程:${Looper.getMainLooper() == Looper.myLooper()}")
                        mViewModel.controlToken = obj.token
                        VcOperateManager.getInstance().sysPreviewStart(
                            instanceId,
                            domain,
                            ip,
                            obj.token,
                            "1",
                            "1280",
                            "720",
                            "90",
                            30000,
                            object : PreviewOperatorListener {
                                override fun operatorResult(
                                    requestId: String,
                                    instanceId: String,
                                    code: Int,
                                    type: String,
                                    message: String
                                ) {
                                    XLogUtil.d("startPreview result code:${code},,,message:${message},,,ip:${ip},,,type:${type},,,requestId:${requestId},,,instanceId:${instanceId}")
                                    if (code == 0) {
                                        mViewModel.apply {
                                            // A zero code keeps the flag set only for the
                                            // "sys_preview_start" result type; any other type
                                            // clears it.
                                            isBuildStartPreviewConnect = type == "sys_preview_start"
                                        }
                                    } else {
                                        mViewModel.apply {
                                            isBuildStartPreviewConnect = false
                                        }
                                    }
                                }

                                override fun previewData(bitmap: Bitmap) {
                                    XLogUtil.d("startPreview previewData:${bitmap},,,width:${bitmap.width},,,,height:${bitmap.height},,,,,,ip:$ip")
                                    // The frame is stored in the view model at once. App.bitmap is
                                    // set before the UI check, so the cache is updated even if the
                                    // page is already gone, and initView shows that frame on the
                                    // next open.
                                    mViewModel.apply { this.bitmap = bitmap }
                                    //拿到图片后停止数据流，每次只发一张图片
                                    ViewUtils.runOnUiThread {
                                        App.bitmap = bitmap
                                        if (!canUpdatePreviewUi()) return@runOnUiThread
                                        loadBitmapImage(mDatabind.ivCover, bitmap)
                                        eventViewModel.tencentImageFreshEvent.value = mViewModel.deviceId
                                    }
                                    // Stopping right after the first frame makes each start
                                    // deliver a single picture. The call is made outside the
                                    // runOnUiThread block, and domain is passed as the public
                                    // address.
                                    stopPreviewData(
                                        instanceId,
                                        domain,
                                        ip
                                    ) //停止数据流，下次再获取
                                }
                            })
                    }

                    override fun onFailed(code: String, msg: String) {
                        mViewModel.apply {
                            isBuildStartPreviewConnect = false
                        }
                        XLogUtil.d("startPreview get ws token fail code:${code},,,msg${msg},,,ip:$ip,,,instanceId:$instanceId")
                    }
                })
        }
    }

    /**
     * Preview and screenshot callbacks can arrive after the user has left. UI work therefore goes
     * ahead only while the fragment is added, its activity is neither finishing nor destroyed, and
     * the view and context exist. Glide.with(fragment) also needs an attached fragment.
     */
    private fun canUpdatePreviewUi(): Boolean {
        if (!isAdded) return false
        val hostActivity = activity ?: return false
        return !hostActivity.isFinishing && !hostActivity.isDestroyed && view != null && context != null
    }
    /**
     * 加载并显示带有圆角效果的Bitmap图片到指定的ImageView中。
     * @param target 目标ImageView控件，用于显示图片
     * @param bitmap 要显示的原始Bitmap图片对象
     */
    fun loadBitmapImage(target: ImageView, bitmap: Bitmap) {
        // initView also calls this method with the cached App.bitmap, so the same guard covers
        // that path.
        if (!canUpdatePreviewUi()) return
        val corners = SizeUtils.dp2px(15f)
        val transformation = RoundedCornersTransformation(
            corners, 0, RoundedCornersTransformation.CornerType.ALL
        )
        // 使用Glide加载带有圆角效果的Bitmap
        Glide.with(this@DevInfoFragment)
            .asBitmap()
            .load(bitmap.rotateBitmapIfNeeded())
            .transform(transformation)  // 设置圆角效果
            .into(target)
    }

    /**
     * Fetches a control token, asks the instance for a screenshot, downloads the file from the
     * returned address, then registers it with the media scanner. The loading overlay is dismissed
     * on success and on every failure branch.
     */
    private fun doScreenShot(){
        showLoading("正在截屏...")
        val instanceIdList = ArrayList<String>()
        instanceIdList.add(mViewModel.instanceId)
        mViewModel.getWsConnectToken(
            instanceIdList,
            mViewModel.idcu,
            object : ICallback<ControlTokenInfo> {
                override fun onSuccess(obj: ControlTokenInfo) {
                    mViewModel.controlToken = obj.token
                    // An empty token ends the flow with a toast, because sysScreenshot and the
                    // download both use it.
                    if (mViewModel.controlToken.isNotEmpty()) {
                        VcOperateManager.getInstance().sysScreenshot(
                            mViewModel.instanceId,
                            mViewModel.domain,
                            mViewModel.lanIp,
                            mViewModel.controlToken,
                            100,
                            30000,
                            !CacheUtil.isSavePicture,
                            object : OperatorListener {
                                override fun operatorResult(
                                    requestId: String,
                                    instanceId: String,
                                    code: Int,
                                    message: String,
                                    data: String,
                                ) {
                                    XLogUtil.d("sysScreenshot requestId:${requestId},,,data:${data},,,code:${code},,,wsAddress:${mViewModel.domain}")
                                    //0表示获取下载截图地址成功
                                    if (code == 0) {
                                        if (data.isNotEmpty()) {
                                            VcFileUtil.getInstance().downloadScreenshotFile(
                                                data,
                                                mViewModel.controlToken,
                                                mViewModel.lanIp,
                                                mViewModel.domain,
                                                object : FileOperatorListener {
                                                    override fun onFail(msg: String, requestId: String) {
                                                        dismissLoading()
                                                        XLogUtil.d("screenshot download File onFail,requestId:${requestId},,,message:$msg")
                                                        ToastUtils.showShort("截图失败-下载截图文件失败:$msg")
                                                    }

                                                    override fun onProgress(progress: Int) {
                                                    }

                                                    override fun onSuccess(
                                                        msg: String,
                                                        requestId: String,
                                                        file: String
                                                    ) {
                                                        dismissLoading()
                                                        XLogUtil.d("screenshot download File Success,requestId:${requestId},,,message:${msg},,,filePath:${file}")
                                                        // Registers the downloaded file with the media
                                                        // scanner so it shows up in the system gallery.
                                                        scanMediaFile(file)
                                                        ToastUtils.showShort("截图成功")
                                                    }
                                                },
                                            )
                                        } else {
                                            XLogUtil.d("sysScreenshot 截图失败,返回的下载地址为空,requestId:${requestId},,,data:${data},,,instanceId:${instanceId},,,message:${message}")
                                            ViewUtils.runOnUiThread {
                                                dismissLoading()
                                                ToastUtils.showShort("截图失败-返回的下载地址为空")
                                            }
                                        }
                                    } else {
                                        XLogUtil.d("sysScreenshot 调用截图接口返回失败,requestId:${requestId},,,data:${data},,,instanceId:${instanceId},,,message:${message}")
                                        ViewUtils.runOnUiThread {
                                            dismissLoading()
                                            ToastUtils.showShort("截图失败,调用截图接口返回失败")
                                        }
                                    }
                                }
                            },
                        )
                    } else {
                        XLogUtil.d("sysScreenshot 截图失败,获取token为空,,,,mInstanceId:${mViewModel.instanceId},,,wsAddress:${mViewModel.domain}")
                        dismissLoading()
                        ToastUtils.showShort("截图失败-返回token为空")
                    }
                }

                override fun onFailed(code: String, msg: String) {
                    dismissLoading()
                    ToastUtils.showShort("截图失败-获取token失败")
                }
            })
    }

    //将图片更新到系统图库(系统图库更新后要通知图库更新)，更新完后可以在系相册中显示
    private fun scanMediaFile(filePath: String) {
        val file = File(filePath)
        // appContext is used, so the scan does not depend on this fragment staying attached. The
        // callback only logs whether a uri was assigned.
        MediaScannerConnection.scanFile(appContext, arrayOf(file.absolutePath), null,
            MediaScannerConnection.OnScanCompletedListener { path, uri ->
                if (uri != null) {
                    LogUtils.wTag("MediaScanner", "File scanned successfully: $path")
                } else {
                    LogUtils.wTag("MediaScanner", "File scan failed: $path")
                }
            })
    }

    /**
     * 停止实时预览
     */
    fun stopPreviewData(instanceId: String, publicIp: String, ip: String) {
        // The flag is cleared before the stop request is answered, so a new preview can start
        // without waiting for the stop result.
        mViewModel.apply { isBuildStartPreviewConnect = false }
        VcOperateManager.getInstance().sysPreviewStop(
            instanceId,
            publicIp,
            ip,
            mViewModel.controlToken,
            30000,
            object : OperatorListener {
                override fun operatorResult(
                    requestId: String,
                    instanceId: String,
                    code: Int,
                    message: String,
                    data: String,
                ) {
                    mViewModel.apply { isBuildStartPreviewConnect = false }
                    XLogUtil.d("sysPreviewStop result code:${code},,,message:${message},,,ip:${ip},,,requestId:${requestId},,,instanceId:${instanceId}")
                }
            })
    }


    /**
     * 进入数据流
     */
    private fun enterStream(
        instanceId: String,
        tencentDevInfo: TencentDevInfo,
    ) {
        // idcUser comes from the device info returned for getTencentDevsNetwork. On success the
        // first coturn server address becomes the ICE address, or an empty string when the list is
        // empty.
        mViewModel.getStreamConnectInfo(
            instanceId,
            tencentDevInfo.idcUser,
            object : ICallback<StreamTokenInfo> {
                override fun onSuccess(obj: StreamTokenInfo) {
                    XLogUtil.d("getStreamConnectInfo info:${obj}")
                    val coturnServers: List<StreamTokenInfo.CoturnServer> = obj.coturnServers
                    toStreamActivity(
                        obj,
                        instanceId,
                        if (coturnServers.size > 0) coturnServers[0].addr else "",
                        tencentDevInfo.ip,
                        tencentDevInfo.server
                    )
                }

                override fun onFailed(code: String, msg: String) {
                    ToastUtils.showShort("获取推流信息失败")
                    XLogUtil.e("getStreamConnectInfo onFailed code:${code},,,,msg:${msg}")
                }
            })
    }

    /**
     * 进入腾讯云流操作界面
     */
    private fun toStreamActivity(streamTokenInfo: StreamTokenInfo, instanceId: String, iceaddr: String, ip: String, publicIp: String) {
        // publicIp takes the device info's server field, and sessionId is sent empty.
        nav().navigateAction(R.id.action_devInfoFragment_to_streamActivity, Bundle().apply {
            // 基础信号服务信息
            putString("signalAddress", streamTokenInfo.signalServer.tcpAddr)
            putString("instanceId", instanceId)
            putString("streamToken", streamTokenInfo.token)
            putString("sessionId", "")

            // 网络与延迟参数
            putInt("gpsDelay", 300)
            putString("iceAddr", iceaddr)
            putString("ip", ip)
            putString("publicIp", publicIp)

            // 设备基本信息
            putString("deviceName", mViewModel.deviceName)
            putString("deviceId", mViewModel.deviceId)
            putString("catalogue", mViewModel.catalogue)
            putString("area", mViewModel.area)
            putString("groupName", mViewModel.groupName)

            // 控制与授权信息
            putString("controlToken", mViewModel.controlToken)
            putString("idcu", mViewModel.idcu)
            // Saves the safety dialog's choice, as toIcloudOperateActivity does.
            CacheUtil.isFirstAuthed = mViewModel.isWarning
        })
    }



    /**
     * 处理位图旋转逻辑，当位图宽度大于高度时，将其旋转90度以调整为竖向显示
     * @return 返回处理后的Bitmap对象，如果不需要旋转则返回原始Bitmap
     */
    private fun Bitmap.rotateBitmapIfNeeded(): Bitmap {
        var resultBitmap = this

        // Only frames wider than they are tall are rotated. A 1280 x 720 frame becomes 720 x 1280,
        // while square or portrait frames come back as the same instance.
        if (this.width > this.height) {
            // 宽度大于高度，旋转90度
            val matrix = Matrix()
            matrix.postRotate(90f)
            resultBitmap = Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, true)
        }

        return resultBitmap
    }


    /**
     * Disposing stops the ticker, so doOnComplete cannot call nav() after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mDisposable?.dispose()
        mDisposable=null
    }
}
