package com.vc.videosdk.interfaces

import com.vc.videosdk.enums.KeyboardType

/**
 * Stream session events. streamInfo takes the same parameters as
 * VideoInfoCalculateUtil.VideoInfoListener.callbackStatus.
 */
interface VcStreamListener {

    /**
     * code carries the auth outcome and descriptions explains it.
     */
    fun onAuthResult(peerName: String, code: Int, descriptions: String)
    fun onDisConnected(peerName: String)
    fun reconnectSuccess()
    fun videoSizeSettingFail(reason: String)
    fun onCameraOpenRequest()
    fun onAudioOpenRequest()
    fun onKeyboardType(type: KeyboardType)
    fun onAbnormalDisconnected()

    /**
     * 流信息
     *
     * @param frameWidth 视频宽度
     * @param frameHeight 视频高度
     * @param frameRate 视频帧率
     * @param delay 延迟ms
     * @param receivePerSecond 码流
     * @param packetLossRate 丢包率
     * @param decodeTime 解码时间
     */
    fun streamInfo(
        frameWidth: Int?,
        frameHeight: Int?,
        frameRate: String?,
        delay: Float,
        receivePerSecond: Int,
        packetLossRate: String?,
        decodeTime: String,
    )

    fun onFirstFrameRendered()
    fun onChannelConnect()
    fun onIceConnected(peerName: String)
    fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int)
    fun reconnectFail()
}
