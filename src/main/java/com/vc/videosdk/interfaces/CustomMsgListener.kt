/*
 * Callback that receives a custom message as a pusher string and a user data string.
 */
package com.vc.videosdk.interfaces

/**
 * desc: 自定义消息
 */
interface CustomMsgListener {

    fun onMsgNotify(pusher: String,userData:String)
}
