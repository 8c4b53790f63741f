/*
 * Callbacks for topic subscriptions, in two groups. The first seven methods deliver pushed
 * content: app messages, resolution, brightness, volume, clipboard text, connection state and app
 * shortcuts. The sub…Result methods report whether a subscription request succeeded, with a
 * message and the request id.
 */
package com.vc.videosdk.interfaces

/**
 * desc:订阅主题回调
 */
interface SubscribeTopicListener {

    /**
     * 订阅 应用消息
     */
    fun messageCallback( packageName: String,message: String)

    /**
     * 订阅 手动设分辩率
     */
    fun resolutionChange(width:Int,height:Int)

    /**
     * 订阅 设置亮度值
     */
    fun screenBrightChange(value:Int)

    /**
     * 订阅 设置系统音量大小
     */
    fun volumeChange(streamType: Int, volumeValue: Int)

    /**
     * 订阅 设备app 剪切板
     */
    fun clipboardCallback( content: String)
    /**
     * 订阅连接结果
     */
    fun connectResult(isConnected: Boolean)

    /**
     * 订阅 应用快捷方式
     */
    fun appShortCutCallback( packageName: String,
                             activity: String, label: String,
                             size: Long, versionName: String,
                             icon: String, instanceId: String)

    /**
     * Each sub…Result method reports success or failure for one subscription request, identified
     * by requestId.
     */
    fun subAppShortCutResult(isSubSuccess: Boolean, message: String, requestId: String)

    fun subMessageTransmissResult(isSubSuccess: Boolean, message: String, requestId: String)

    fun subResolutionChangeResult(isSubSuccess: Boolean, message: String, requestId: String)

    fun subScreenBrightResult(isSubSuccess: Boolean, message: String, requestId: String)

    fun subStreamVolumeResult(isSubSuccess: Boolean, message: String, requestId: String)

    fun subClipboardTransmissResult(isSubSuccess: Boolean, message: String, requestId: String)
}
