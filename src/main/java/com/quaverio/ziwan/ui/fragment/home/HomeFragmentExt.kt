/*
 * Supports the home screen's device cards. PreviewCallback stores the control token on the device
 * and opens an SDK preview; each frame it receives is written to the device's bitmap, then that
 * card is refreshed on the UI thread, and on a first load the preview is stopped.
 * StopPreviewOperatorListener marks the preview as closed when a stop returns. The free functions
 * either refetch the device list or copy the App.bitmap frame into the matching card.
 */
package com.quaverio.ziwan.ui.fragment.home

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ViewUtils
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.listener.ICallback
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.data.model.bean.tencent.ControlTokenInfo
import com.vc.videosdk.VcOperateManager
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.custom.PreviewOperatorListener

/**
 * 首页腾讯云手机的封面预览：拿到控制 token 后开启预览，收到一帧画面即显示并停止预览（每次只取一张图）
 */
class PreviewCallback(
    private val ip: String,
    private val instanceId: String,
    private val deviceBean: DeviceBean,
    private val publicIp: String,
    private val fragment: HomeFragment,
    private val isUpdate: Boolean
) : ICallback<ControlTokenInfo> {

    override fun onSuccess(obj: ControlTokenInfo) {
        deviceBean.controlToken = obj.token
        // Arguments follow the SDK's order: publicIp is the domain, then one frame per second at
        // 1280x720, quality 90, and 30000 ms to wait for the start reply.
        VcOperateManager.getInstance().sysPreviewStart(
            instanceId, publicIp, ip, obj.token, "1", "1280", "720", "90", 30000,
            object : PreviewOperatorListener {
                override fun operatorResult(requestId: String, instanceId: String, code: Int, type: String, message: String) {
                    // True only when the start request succeeds; a timeout or close arrives as -1
                    // and clears it.
                    deviceBean.isBuildStartPreviewConnect = code == 0 && type == "sys_preview_start"
                }

                // Frames arrive on the connection's thread, so adapter work moves to the UI
                // thread.
                override fun previewData(bitmap: Bitmap) {
                    deviceBean.bitmap = bitmap
                    ViewUtils.runOnUiThread {
                        // indexOf uses DeviceBean's equals; if the list no longer holds an equal
                        // item, no card is refreshed.
                        val index = fragment.deviceAdapter.data.indexOf(deviceBean)
                        if (index != -1) fragment.deviceAdapter.notifyItemChanged(index)
                        // A refresh keeps the preview open for the next frame; the first load stops it.
                        if (!isUpdate) fragment.stopPreviewData(instanceId, publicIp, ip, deviceBean)
                    }
                }
            })
    }

    override fun onFailed(code: String, msg: String) {
        // A failed token request leaves the device marked as not previewing.
        deviceBean.isBuildStartPreviewConnect = false
    }
}

/** 停止预览的结果：无论成功与否都视为已断开 */
class StopPreviewOperatorListener(private val deviceBean: DeviceBean, private val ip: String) : OperatorListener {
    override fun operatorResult(requestId: String, instanceId: String, code: Int, message: String, data: String) {
        // Code and message are not checked, so any result, including a timeout's -1, clears the
        // flag.
        deviceBean.isBuildStartPreviewConnect = false
    }
}

/** 展示模式弹窗的条目间距 */
class DisplayModeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converts 8 dp to pixels on each call and applies it to all four sides, so neighbouring
        // items end up 16 dp apart.
        val space = SizeUtils.dp2px(8f)
        outRect.set(space, space, space, space)
    }
}

/** 设备有变动（如领取体验卡、授权后），重新拉取设备列表 */
internal fun devFreshRefresh(fragment: HomeFragment) {
    fragment.updateData()
}

/** 支付成功后重新拉取设备列表，新购或续费的设备随之出现 */
internal fun paySuccessRefresh(fragment: HomeFragment) {
    fragment.updateData()
}

/** 设备详情页拿到了新的腾讯云手机画面（App.bitmap），同步到首页对应卡片 */
internal fun tencentImageRefresh(fragment: HomeFragment, deviceId: String) {
    // Compares devId as text with the given id; if nothing matches, the list is left untouched.
    val index = fragment.deviceAdapter.data.indexOfFirst { it.devId.toString() == deviceId }
    if (index != -1) {
        fragment.deviceAdapter.data[index].bitmap = App.bitmap
        fragment.deviceAdapter.notifyItemChanged(index)
    }
}
