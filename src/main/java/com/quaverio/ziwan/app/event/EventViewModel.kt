/*
 * Acts as a shared event bus. Each field is a separate EventLiveData channel that one component
 * posts to and others observe, so screens can pass selections, transfer progress, auth changes and
 * refresh requests without referencing each other. The class only creates the channels. Posters
 * and observers decide what each payload means and when it is sent.
 */
package com.quaverio.ziwan.app.event

import com.quaverio.ziwan.app.util.FileType
import com.quaverio.ziwan.data.DevSelectEvent
import com.quaverio.ziwan.data.event.PageUpdateEvent
import com.quaverio.ziwan.data.model.DevModel
import com.quaverio.ziwan.data.model.TransferChangeEvent
import com.quaverio.ziwan.data.model.TransferStatusEvent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 *
 * 事件在这里处理
 *
 */
class EventViewModel : BaseViewModel() {

    /**
     * Typed with DevModel, so observers receive the whole chosen device object rather than an
     * index.
     */
    val switchDeviceEvent = EventLiveData<DevModel>() //切换当前设备事件
    val tokenExpiresEvent = EventLiveData<Boolean>() //token过期事件
    val checkShareFileSelectedEvent = EventLiveData<Int>()
    val fileSelectedEvent = EventLiveData<Int>()
    val shareFileSelectedEvent = EventLiveData<Int>()
    /**
     * Pair and Triple payloads carry positional values with no field names, so posters and
     * observers must agree on what each Int, Long and String slot holds.
     */
    val apkSelectedEvent = EventLiveData<Pair<Int,Long>>()
    val localFileSelectedEvent = EventLiveData<Triple<Int,Long,String>>()
    val transferUploadSelectedEvent = EventLiveData<Int>()
    val transferDownloadSelectedEvent = EventLiveData<Int>()
    val transferChangeEvent = EventLiveData<TransferChangeEvent>()
    val transferStatusChangeEvent = EventLiveData<TransferStatusEvent>()
    val apkInstallEvent = EventLiveData<String>()
    val fileUploadDoneEvent = EventLiveData<String>()
    val downloadDoneEvent = EventLiveData<String>()
    val transferUploadAllSelectedEvent = EventLiveData<Boolean>()
    val transferDownloadAllSelectedEvent = EventLiveData<Boolean>()
    val serverErrorEvent = EventLiveData<Boolean>()
    /**
     * Pairs a Boolean with a String, so one post carries both a flag and its accompanying text.
     */
    val transferDisconnectEvent = EventLiveData<Pair<Boolean,String>>()
    val clearEvent = EventLiveData<Boolean>()
    val homeFreshEvent = EventLiveData<Boolean>()
    /**
     * These three channels are var rather than val, so the instance can be reassigned. An observer
     * attached before a reassignment keeps watching the old instance.
     */
    var deleteGroupEvent = EventLiveData<Boolean>()
    var updateGroupEvent = EventLiveData<Boolean>()
    var setGroupEvent = EventLiveData<Boolean>()
    val devFreshEvent = EventLiveData<Boolean>()
    val devSelectedEvent = EventLiveData<Int>()
    /**
     * PageUpdateEvent and DevSelectEvent payloads come from the data layer, and their fields
     * define what each post describes.
     */
    val pagePartialUpdateEvent = EventLiveData<PageUpdateEvent>()
    val authStatusChangeEvent = EventLiveData<String>()
    val selectAuthDevsEvent = EventLiveData<DevSelectEvent>()
    val authPageFreshEvent = EventLiveData<Boolean>()
    /**
     * 三个listView联动, 各自滚动到相似的位置
     */
    val yPostionEvent = EventLiveData<Int>()

    val nameAuthEvent = EventLiveData<Boolean>()

    /**
     * 排序类型更改事件
     */
    val sortTypeEvent = EventLiveData<Int>()

    /**
     * 更新图标
     */
    val tencentImageFreshEvent = EventLiveData<String>()

    /**
     * 更新备注
     */
    val updateRemarkEvent = EventLiveData<Pair<String,String>>()

    /**
     * 切换线路事件
     */
    val switchLineEvent = EventLiveData<Boolean>()

    /**
     * 会员充值成功事件
     */
    val rechargeSuccessEvent = EventLiveData<Boolean>()

    /**
     * 额外支付成功
     */
    val paySuccessEvent = EventLiveData<Boolean>()

    /**
     * 切换账号成功
     */
    val accountSwitchSuccessEvent = EventLiveData<Boolean>()

    /**
     * view file number
     */
    val fileNumberEvent = EventLiveData<Triple<Int, Int, String>>()

    /**
     * 跳转文件推送
     */
    val pushFileEvent = EventLiveData<Boolean>()

    /**
     * 云同盘删除事件
     */
    val fileDeleteEvent = EventLiveData<Boolean>()

    /**
     * 云盘列表刷新事件
     */
    val cloudFreshEvent = EventLiveData<FileType>()
}
