/*
 * Keeps one WebSocket control channel per process to a remote device instance, and turns SDK calls
 * into JSON requests or binary sensor frames sent over it. buildConnect must run first: it opens
 * the channel through WebSocketManager, stores the token, forward address and ip used later for
 * file upload and download, and installs one handler that dispatches every incoming reply by its
 * type field. Request methods register their listener in a map, under a fixed key or, for
 * installs, under the request id, and then send; the handler later looks the listener up and casts
 * it back to its interface. When no connection is held, each request method reports failure at
 * once instead of sending. Sensor methods pack readings into fixed-size big-endian frames, most of
 * them throttled by elapsed time and by a change threshold.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.vc.videosdk.bean.AppInfoData
import com.vc.videosdk.bean.InstallMsg
import com.vc.videosdk.bean.ReqClipboard
import com.vc.videosdk.bean.ReqDisplayApp
import com.vc.videosdk.bean.ReqHideApp
import com.vc.videosdk.bean.ReqInstallApp
import com.vc.videosdk.bean.ReqScreenShot
import com.vc.videosdk.bean.ReqSetVolume
import com.vc.videosdk.bean.ReqSettingBlow
import com.vc.videosdk.bean.ReqSettingShake
import com.vc.videosdk.bean.ReqStartApp
import com.vc.videosdk.bean.ReqSubscribeTopic
import com.vc.videosdk.bean.ReqSysRoot
import com.vc.videosdk.bean.ReqTransmissAppMessage
import com.vc.videosdk.bean.ReqVirtualLocation
import com.vc.videosdk.interfaces.AppInformationListener
import com.vc.videosdk.interfaces.BarStatusListener
import com.vc.videosdk.interfaces.FileOperatorListener
import com.vc.videosdk.interfaces.InstallAppListener
import com.vc.videosdk.interfaces.RootStatusListener
import com.vc.videosdk.interfaces.ScreenOrientationListener
import com.vc.videosdk.interfaces.ScreenResolutionListener
import com.vc.videosdk.interfaces.ScreenShotListener
import com.vc.videosdk.interfaces.StreamOperatorListener
import com.vc.videosdk.interfaces.SubscribeTopicListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.message.MessageInfo3
import com.vc.videosdk.message.MessageResult
import com.vc.videosdk.utils.RequestIdCreatUtil
import com.vc.videosdk.utils.VcFileUtil
import com.vc.videosdk.xlog.XLogUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import org.java_websocket.handshake.ServerHandshake

/**
 * Singleton: the private constructor sends every caller through getInstance. All listener maps,
 * the connection field and the per-sensor throttle state below are therefore shared by every user
 * of the SDK in the process.
 */
class TopicManager private constructor() {
    companion object {
        private var singleInstance: TopicManager?=null
        private fun getSingleInstance(): TopicManager? {
            if (null == singleInstance) {
                singleInstance = TopicManager()
            }
            return singleInstance
        }

        @Synchronized
        fun getInstance(): TopicManager {
            // getSingleInstance assigns the field before returning it, so the !! here cannot see
            // null.
            return getSingleInstance()!!
        }
    }

    /**
     * TAG is prepended to debug log lines and TAG_ERROR to error log lines, so every message from
     * this class can be filtered by prefix.
     */
    val TAG = "TopicManager_"
    val TAG_ERROR = "TopicManager_Error_"
    /**
     * The *_KEY strings below are only keys into mOperatorListenerMap and are never sent. The
     * reply dispatcher matches the incoming type by its own string literal and then reads the
     * listener stored under the key. Some keys equal the type string and others do not;
     * SETTING_BLOW_RESULT_KEY, for example, serves type sys_blow. A key's text can change as long
     * as the registering method and the dispatcher keep using the same constant.
     */
    private val SETTING_BLOW_RESULT_KEY = "setttingBlowResult"//设置吹风机风速回调结果标志
    private val SETTING_SHAKE_RESULT_KEY = "setttingShakeResult"//设置摇一摇结果回调标志
    private val SETTING_GPS_RESULT_KEY = "setttingGpsResult"//设置gps结果回调标志
    private val SETTING_CLIP_BOARD_RESULT_KEY = "setClipBoardResult"//设置剪贴板结果回调标志
    private val HIDE_BAR_RESULT_KEY = "hideBarResult"//隐藏状态栏导航栏回调结果标志
    private val DISPLAY_BAR_RESULT_KEY = "displayBarResult"//恢复状态栏导航栏回调结果标志
    private val GET_BAR_STATUS_KEY = "sys_get_bar_status"//获取状态栏导航栏隐藏状态回调结果标志
    private val GET_SCREEN_ORIENTATION_KEY = "sys_get_screen_orientation"//获取云端屏幕方向回调结果标志
    private val SYS_SCREEN_SHOT_KEY = "sysScreenshot"//截屏结果回调标志
    private val APP_INSTALL_KEY = "app_install"//安装应用回调标志
    private val GET_RESOLUTION_KEY = "sys_get_resolution_key"//获取手机分辨率分辨率回调标志
    private val START_APP_KEY = "startAppResult"//打开应用回调标志
    private val GET_ALL_APP_INFORMATION_KEY = "app_get_all_list"//获取应用列表回调标志
    private val SYS_SET_STREAM_VOLUME_KEY = "sys_set_stream_volume"//设置镜像音量回调标志
    private val SYS_GET_ROOT_KEY = "sys_get_root"//获取当前root权限状态回调标志
    private val SYS_SET_ROOT_KEY = "sys_set_root"//设置当前root权限状态回调标志
    private val DISPLAY_APP_KEY = "app_display"//恢复多个应用显示标志
    private val HIDE_APP_KEY = "app_hide"//隐藏多个应用标志

    /**
     * Holds the connection returned by WebSocketManager.addClient, and every send reads client,
     * instanceId and ip from it. It is null before buildConnect, after disconnect and after
     * onClose. Each request method tests it to choose between sending and failing at once.
     */
    private var mClientConnect: ClientConnect? = null
    /**
     * Also passed to addClient when connecting. It is kept so that screenshot download and APK
     * upload, which run through VcFileUtil and not the socket, reuse the same credentials.
     */
    private var mControlToken: String = ""//用于上传下载文件使用
    /**
     * mForwardServerAddress and mIp are also handed to VcFileUtil for every upload and download.
     * They stay empty strings until buildConnect sets them.
     */
    private var mForwardServerAddress: String = ""
    private var mIp: String = ""
    /**
     * Used only by the not-connected fallbacks in the subscribe methods and in sendMessageToApp.
     * Replies that arrive over the socket use the listener captured by buildConnect instead.
     * disconnect sets this field back to null.
     */
    private var mSubscribeTopicListener: SubscribeTopicListener? = null
    /**
     * Values are stored as Any and cast when a reply arrives, so the type a request method stores
     * must match the cast in onRecMessage: for example, a BarStatusListener under
     * GET_BAR_STATUS_KEY. A mismatch throws ClassCastException, which the catch in onRecMessage
     * logs without calling anyone. Only one listener is kept per operation: a second request of
     * the same kind replaces the first, and entries stay in the map after their reply arrives.
     */
    private val mOperatorListenerMap = ConcurrentHashMap<String, Any>()//存放StreamOperatorListener的map，键值为不同的标识SETTING_BLOW_RESULT_KEY等，值为需要执行的回调
    /**
     * Values are InstallMsg objects that pair the srcData to echo back with the listener. Each
     * entry is removed when its app_install reply arrives, so several installs can be pending at
     * once without overwriting one another.
     */
    private val mInstallAppListenerMap =
        ConcurrentHashMap<String, Any>()//存放InstallAppListener的回调map，APP安装使用，需要键值为request_id，值为需要执行的回调

    /**
     * 连接被控端，用于订阅相关消息
     *
     * @param instanceId
     * @param forwardServerAddress
     * @param ip
     * @param controlToken
     * @param listener
     */fun buildConnect(
    instanceId: String,
    forwardServerAddress: String,
    ip: String,
    controlToken: String,
    listener: SubscribeTopicListener
) {

        // These four fields are written before the connection is created, so file transfers and
        // the fallback paths can already read them while the handshake is in progress. A second
        // call overwrites all of them, including mClientConnect below.
        mControlToken=controlToken
        mForwardServerAddress=forwardServerAddress
        mIp=ip
        mSubscribeTopicListener=listener
        // The client id is the instance id with -topic appended. The handlers in the object below
        // call the listener passed to this call, which the closure captures, and not
        // mSubscribeTopicListener, so they keep reporting after disconnect clears that field.
        mClientConnect = WebSocketManager.getInstance().addClient(
            instanceId+"-topic",
            forwardServerAddress,
            ip,
            controlToken,
            VcOperateManager.getInstance().deviceId,
            object : WebSocketConnectListener {
                // Only reports success. Nothing is subscribed automatically here, and the
                // subscribe methods send only once mClientConnect is set.
                override fun onOpen(handshakedata: ServerHandshake) {
                    XLogUtil.d("${TAG}connect success")
                    if (null != listener) {
                        listener.connectResult(true)
                    }
                }

                // Every reply and broadcast arrives here as text. The top-level type field picks
                // the branch, and a type not listed falls through the when and is dropped, with
                // only the debug line that logs every message. Any exception thrown while reading
                // fields or casting listeners ends in the catch at the bottom, so one malformed
                // message does not stop later ones from being handled.
                override fun onRecMessage(message: String) {
                    XLogUtil.d("${TAG}onRecMessage message:$message")
                    try {
                        val jsonObject = JSON.parseObject(message)
                        // getString returns null for a missing type, and null matches no branch,
                        // so such a message is ignored.
                        when (jsonObject.getString("type")) {

                            "publish_topic" -> {//订阅topic广播时返回数据结构固定，统一在此处理
                                // Broadcasts share one shape: content.topic names the event, and
                                // content.data carries a payload whose form depends on the topic.
                                // A topic not listed here is ignored. The request id is not read
                                // for broadcasts; they go straight to the subscribe listener. A
                                // message without content throws on the next line and is logged by
                                // the catch.
                                val contentJsonObject = jsonObject.getJSONObject("content")
                                val topic = contentJsonObject.getString("topic")
                                when (topic) {
                                    "stream_volume" -> {
                                        // data is an object carrying stream_type and percentage,
                                        // and both are passed to volumeChange as read.
                                        val tempObject = contentJsonObject.getJSONObject("data")
                                        val streamType = tempObject.getInteger("stream_type")
                                        val percentage = tempObject.getInteger("percentage")
                                        if (null != listener) {
                                            listener.volumeChange(streamType, percentage)
                                        }
                                    }
                                    "sys_resolution" -> {//监听到分辨率更换回调
                                        val tempObject = contentJsonObject.getJSONObject("data")
                                        val width = tempObject.getInteger("width")
                                        val height = tempObject.getInteger("height")
                                        if (null != listener) {
                                            listener.resolutionChange(width, height)
                                        }
                                    }
                                    "screen_brightness" -> {//监听屏幕亮度变化
                                        // Unlike the other topics, data here is a bare integer and
                                        // not an object, so it is read straight from content.
                                        val screenBright = contentJsonObject.getInteger("data")
                                        listener.screenBrightChange(screenBright)
                                    }
                                    "message_transmission" -> {//监听到message_transmission回调
                                        // The local message shadows the raw message parameter
                                        // until the end of this branch; only the inner value
                                        // reaches messageCallback.
                                        val tempObject = contentJsonObject.getJSONObject("data")
                                        val packageName = tempObject.getString("package_name")
                                        val message = tempObject.getString("message")
                                        listener.messageCallback(packageName, message)
                                    }
                                    "app_shortcut" -> {//监听到app_shortcut回调
                                        // All seven fields come from data and go to
                                        // appShortCutCallback in this order. size is read as a
                                        // Long and the rest as strings. The instanceId here is the
                                        // value in the message, and it shadows the instanceId
                                        // given to buildConnect.
                                        val tempObject = contentJsonObject.getJSONObject("data")
                                        val packageName = tempObject.getString("package_name")
                                        val activity = tempObject.getString("activity")
                                        val label = tempObject.getString("label")
                                        val size = tempObject.getLong("size")
                                        val version = tempObject.getString("version")
                                        val icon = tempObject.getString("icon")
                                        val instanceId = tempObject.getString("instance_id")
                                        if (null != listener) {
                                            listener.appShortCutCallback(packageName,activity,label,size,version,icon,instanceId)
                                        }
                                    }
                                    "clipboard_transmission" -> {//监听到clipboard_transmission回调
                                        // data here is a plain string holding the clipboard text.
                                        val clipboard = contentJsonObject.getString("data")
                                        listener.clipboardCallback(clipboard)
                                    }
                                }
                            }
                            "subscribe_topic" -> {//订阅事件成功时回调
                                // Acknowledgement for one of the subscribe methods. parseMessage
                                // supplies request id, code and message, and success means code ==
                                // 0. For example, a reply with code 0 and topic sys_resolution
                                // becomes subResolutionChangeResult(true, message, request id). An
                                // unknown topic is dropped.
                                val result = parseMessage(message)
                                val requestId = result.request_id
                                val code = result.code
                                val resultMessage = result.message
                                // content is read from the raw JSON. A reply without it throws on
                                // the next line and is only logged by the catch, so no result
                                // callback fires.
                                val contentJsonObject = jsonObject.getJSONObject("content")
                                val topic = contentJsonObject.getString("topic")
                                when (topic) {
                                    "screen_brightness" -> {//订阅到屏幕亮度事件回调成功
                                        listener.subScreenBrightResult(
                                            code == 0,
                                            resultMessage,
                                            requestId
                                        )
                                    }
                                    "stream_volume" -> {//订阅手机镜像音量变化topic回调结果
                                        listener.subStreamVolumeResult(
                                            code == 0,
                                            resultMessage,
                                            requestId
                                        )
                                    }
                                    "sys_resolution" -> {//订阅分辨率变化topic回调结果
                                        listener.subResolutionChangeResult(
                                            code == 0,
                                            resultMessage,
                                            requestId
                                        )
                                    }
                                    "message_transmission" -> {//订阅消息透传topic回调结果
                                        listener.subMessageTransmissResult(
                                            code == 0,
                                            resultMessage,
                                            requestId
                                        )
                                    }
                                    "app_shortcut" -> {//订阅应用快捷方式topic回调结果
                                        listener.subAppShortCutResult(
                                            code == 0,
                                            resultMessage,
                                            requestId
                                        )
                                    }
                                    "clipboard_transmission" -> {//订阅剪贴板topic回调结果
                                        listener.subClipboardTransmissResult(
                                            code == 0,
                                            resultMessage,
                                            requestId
                                        )
                                    }
                                }
                            }
                            "virtual_location" -> {//设置虚拟定位服务，，requestid可利用回调映射关系产看到，任何时候执行设置gps都会触发此虚拟定位回调
                                // Every setter reply follows this pattern: look up the listener by
                                // its fixed key, parse the common fields, and report code == 0 as
                                // success. Without a registered listener the reply is only logged.
                                // The key belongs to the operation and not to the request, so a
                                // reply for an older request reaches the most recently registered
                                // listener. The request_id it carries is what tells the two
                                // requests apart.
                                if (null != mOperatorListenerMap.get(SETTING_GPS_RESULT_KEY)) {
                                    val result = parseMessage(message)
                                    (mOperatorListenerMap.get(SETTING_GPS_RESULT_KEY) as StreamOperatorListener).onCallback(
                                        result.code == 0,
                                        result.message,
                                        result.request_id
                                    )
                                } else {
                                    XLogUtil.e("${TAG_ERROR}setttingGps callback fail,listener==null")
                                }
                            }
                            "sys_blow" -> {//设置吹风机风速回调，，requestid可利用回调映射关系产看到，任何时候执行吹风机设置都会触发此回调
                                if (null != mOperatorListenerMap.get(SETTING_BLOW_RESULT_KEY)) {
                                    val result = parseMessage(message)
                                    (mOperatorListenerMap.get(SETTING_BLOW_RESULT_KEY) as StreamOperatorListener).onCallback(
                                        result.code == 0,
                                        result.message,
                                        result.request_id
                                    )
                                } else {
                                    XLogUtil.e("${TAG_ERROR}setttingBlow callback fail,listener==null")
                                }
                            }
                            "sys_clipboard" -> {//设置剪贴板回调，，requestid可利用回调映射关系产看到，任何时候执行设置剪贴板都会触发此回调
                                if (null != mOperatorListenerMap.get(SETTING_CLIP_BOARD_RESULT_KEY)) {
                                    val result = parseMessage(message)
                                    (mOperatorListenerMap.get(SETTING_CLIP_BOARD_RESULT_KEY) as StreamOperatorListener).onCallback(
                                        result.code == 0,
                                        result.message,
                                        result.request_id
                                    )
                                } else {
                                    XLogUtil.e("${TAG_ERROR}setClipBoard callback fail,listener==null")
                                }
                            }
                            "sys_shake" -> {//设置摇一摇回调，，requestid可利用回调映射关系产看到，任何时候执行摇一摇都会触发此回调
                                if (null != mOperatorListenerMap.get(SETTING_SHAKE_RESULT_KEY)) {
                                    val result = parseMessage(message)
                                    (mOperatorListenerMap.get(SETTING_SHAKE_RESULT_KEY) as StreamOperatorListener).onCallback(
                                        result.code == 0,
                                        result.message,
                                        result.request_id
                                    )
                                } else {
                                    XLogUtil.e("${TAG_ERROR}setttingShake callback fail,listener==null")
                                }
                            }
                            "sys_hide_bar" -> {//隐藏状态栏导航栏
                                if (null != mOperatorListenerMap.get(HIDE_BAR_RESULT_KEY)) {
                                    val result = parseMessage(message)
                                    (mOperatorListenerMap.get(HIDE_BAR_RESULT_KEY) as StreamOperatorListener).onCallback(
                                        result.code == 0,
                                        result.message,
                                        result.request_id
                                    )
                                } else {
                                    XLogUtil.e("${TAG_ERROR}hideBar callback fail,listener==null")
                                }
                            }
                            "sys_get_bar_status" -> {//获取状态栏导航栏是否隐藏状态
                                // Fields are read straight from the raw JSON and not through
                                // parseMessage, so message and request_id reach the listener even
                                // when code is missing.
                                if (null != mOperatorListenerMap.get(GET_BAR_STATUS_KEY)) {
                                    val contentJson = jsonObject.getJSONObject("content")
                                    var status = -1 //-1为失败
                                    // Status is taken from content.status only when the top-level
                                    // code is exactly 0. A missing code compares unequal to 0, so
                                    // status stays -1; a success reply with no content or no
                                    // status also gives -1.
                                    if (jsonObject.getInteger("code")==0){
                                        status=  contentJson?.getInteger("status") ?: -1
                                    }
                                    (mOperatorListenerMap.get(GET_BAR_STATUS_KEY) as BarStatusListener).onResult(
                                        status,
                                        jsonObject.getString("message"),
                                        jsonObject.getString("request_id")
                                    )
                                } else {
                                    XLogUtil.e("${TAG_ERROR}getBarStatus callback fail,listener==null")
                                }
                            }
                            "sys_display_bar" -> {//恢复状态栏导航栏
                                if (null != mOperatorListenerMap.get(DISPLAY_BAR_RESULT_KEY)) {
                                    val result = parseMessage(message)
                                    (mOperatorListenerMap.get(DISPLAY_BAR_RESULT_KEY) as StreamOperatorListener).onCallback(
                                        result.code == 0,
                                        result.message,
                                        result.request_id
                                    )
                                } else {
                                    XLogUtil.e("${TAG_ERROR}displayBar callback fail,listener==null")
                                }
                            }
                            "sys_get_screen_orientation" -> {//获取云端屏幕方向
                                if (null != mOperatorListenerMap.get(GET_SCREEN_ORIENTATION_KEY)) {
                                    // Orientation is read whatever the code is. If content or
                                    // orientation is missing, -1 is reported to the listener.
                                    val contentJson = jsonObject.getJSONObject("content")
                                    (mOperatorListenerMap.get(GET_SCREEN_ORIENTATION_KEY) as ScreenOrientationListener).onResult(
                                        contentJson?.getInteger("orientation") ?: -1,
                                        jsonObject.getString("message"),
                                        jsonObject.getString("request_id")
                                    )
                                } else {
                                    XLogUtil.e("${TAG_ERROR}getScreenOrientation callback fail,listener==null")
                                }
                            }
                            "sys_screenshot" -> {//截屏回调
                                // A screenshot result arrives in two steps. The reply names a
                                // remote file, and the listener is called only after that file has
                                // been downloaded, or at once if the reply already reports
                                // failure.
                                if (null != mOperatorListenerMap.get(SYS_SCREEN_SHOT_KEY)) {
                                    val result = mOperatorListenerMap.get(SYS_SCREEN_SHOT_KEY) as ScreenShotListener
                                    val code = jsonObject.getInteger("code")
                                    val message = jsonObject.getString("message")
                                    val requestId = jsonObject.getString("request_id")
                                    // A non-zero code reports failure with an empty path, and no
                                    // download is attempted.
                                    if (code!=0) {
                                        XLogUtil.e("${TAG_ERROR}sysScreenshot callback fail,message:${message},,,ip:${ip},,,requestId:${requestId}")
                                        result.onResult(false, message, requestId,"")
                                    } else{
                                        // content.data holds the remote file path. A null content,
                                        // a missing data field and an empty string all take the
                                        // failure branch below.
                                        val contentJson = jsonObject.getJSONObject("content")
                                        val filePath = contentJson?.getString("data")
                                        if (null!=filePath&&filePath.isNotEmpty()){
                                            // 下载截图文件后再回调结果
                                            VcFileUtil.getInstance().downloadScreenshotFile(filePath,mControlToken,mIp,mForwardServerAddress,object : FileOperatorListener {
                                                // message, requestId and filePath here are the
                                                // download callback's own parameters and shadow the
                                                // reply's values. The listener therefore receives
                                                // whatever VcFileUtil reports, including the path
                                                // the download gives and not the remote path.
                                                override fun onSuccess(message: String, requestId: String, filePath: String) {
                                                    XLogUtil.d("${TAG}sysScreenshot download onSuccess,requestId:$requestId,,,message:$message,,,filePath:$filePath,,,ip:$ip")
                                                    result.onResult(true, message, requestId, filePath)
                                                }

                                                override fun onFail(message: String, requestId: String) {
                                                    XLogUtil.e("${TAG_ERROR}sysScreenshot download onFail,requestId:$requestId,,,message:$message,,,ip:$ip")
                                                    result.onResult(false, message, requestId, "")
                                                }

                                                // Download progress is not forwarded; the screenshot
                                                // listener hears only the final outcome.
                                                override fun onProgress(progressValue: Int) {
                                                }
                                            })
                                        }else{
                                            // The listener still gets the reply's request id here,
                                            // with a fixed text in place of the server's message.
                                            XLogUtil.e("${TAG_ERROR}sysScreenshot callback fail,filePath is null,message:${message},,,ip:${ip},,,requestId:${requestId}")
                                            result.onResult(false, "filePath is null,download fail ", requestId,"")
                                        }

                                    }
                                } else {
                                    XLogUtil.e("${TAG_ERROR}sysScreenshot callback fail,listener==null")
                                }
                            }
                            "app_install" -> {//安装app回调
                                // Install replies are matched by request_id and not by a fixed
                                // key, so each pending install reaches its own listener and
                                // srcData.
                                val result = parseMessage(message)
                                if (null != mInstallAppListenerMap.get(result.request_id)) {
                                    // srcData goes back to the listener so it can tell which
                                    // source the result belongs to: the uploaded path for
                                    // installApkFromFile, or the URL for installApkFromUrl.
                                    val msg = mInstallAppListenerMap.get(result.request_id) as InstallMsg
                                    val installAppListener = msg.listener
                                    if (null != installAppListener) {
                                        installAppListener.onCallback(
                                            result.code == 0,
                                            result.message,
                                            result.request_id,
                                            msg.srcData
                                        )
                                    }
                                    //每次获取完回调即表示此次安装结束，不管成功或失败，随即删除这个requestId,即每次回调时，需要重新调用设置此installAppListener
                                    mInstallAppListenerMap.remove(result.request_id)
                                } else {
                                    XLogUtil.e("${TAG_ERROR}appInstall callback fail,listener==null")
                                }
                            }
                            "sys_get_resolution" -> {//获取手机分辨率回调
                                // Width and height come from content whatever the code is, and
                                // each missing value is reported as -1. message and request_id are
                                // read directly from the reply.
                                if (null != mOperatorListenerMap.get(GET_RESOLUTION_KEY)) {
                                    val contentJson = jsonObject.getJSONObject("content")
                                    (mOperatorListenerMap.get(GET_RESOLUTION_KEY) as ScreenResolutionListener).onResult(
                                        contentJson?.getInteger("width") ?: -1,
                                        contentJson?.getInteger("height") ?: -1,
                                        jsonObject.getString("message"),
                                        jsonObject.getString("request_id")
                                    )
                                } else {
                                    XLogUtil.e("${TAG_ERROR}getScreenResolution callback fail,listener==null")
                                }
                            }
                            "app_start" -> {//打开应用回调
                                if (null != mOperatorListenerMap.get(START_APP_KEY)) {
                                    val result = parseMessage(message)
                                    (mOperatorListenerMap.get(START_APP_KEY) as StreamOperatorListener).onCallback(
                                        result.code == 0,
                                        result.message,
                                        result.request_id
                                    )
                                } else {
                                    XLogUtil.e("${TAG_ERROR}startApp callback fail,listener==null")
                                }
                            }
                            "app_get_all_list" -> {//获取安装所有应用信息回调
                                // The full list is parsed only when code is 0; in that case the
                                // whole reply is read a second time as AppInfoData and its content
                                // list is handed over. Any other code, including the -1 from a
                                // failed parseMessage, reports failure with an empty list.
                                if (null != mOperatorListenerMap.get(GET_ALL_APP_INFORMATION_KEY)) {
                                    val listener =
                                        mOperatorListenerMap.get(GET_ALL_APP_INFORMATION_KEY) as AppInformationListener
                                    val result = parseMessage(message)
                                    if (result.code==0){
                                        // This second parse reads the same text into the typed
                                        // bean. The success flag, message and request id given to
                                        // the listener then come from this bean, not from result.
                                        val data = JSON.parseObject(message, AppInfoData::class.java)
                                        listener.onResult(
                                            data.code == 0,
                                            data.message,
                                            data.request_id,
                                            data.content
                                        )
                                    }else{
                                        listener.onResult(
                                            result.code == 0,
                                            result.message,
                                            result.request_id,
                                            arrayListOf()
                                        )
                                    }

                                } else {
                                    XLogUtil.e("${TAG_ERROR}startApp callback fail,listener==null")
                                }
                            }
                            "sys_root" -> {//设置是否获取root权限回调
                                if (null != mOperatorListenerMap.get(SYS_SET_ROOT_KEY)) {
                                    val result = parseMessage(message)
                                    (mOperatorListenerMap.get(SYS_SET_ROOT_KEY) as StreamOperatorListener).onCallback(
                                        result.code == 0,
                                        result.message,
                                        result.request_id
                                    )
                                } else {
                                    XLogUtil.e("${TAG_ERROR}setRootStatus callback fail,listener==null")
                                }
                            }
                            "sys_get_root" -> {//获取是否获取root权限回调
                                if (null != mOperatorListenerMap.get(SYS_GET_ROOT_KEY)) {
                                    // root is read from content without checking code. A missing
                                    // content or root field is reported as -1, the same value
                                    // getRootStatus passes when not connected.
                                    val contentJson = jsonObject.getJSONObject("content")
                                    (mOperatorListenerMap.get(SYS_GET_ROOT_KEY) as RootStatusListener).onResult(
                                        contentJson?.getInteger("root") ?: -1,
                                        jsonObject.getString("message"),
                                        jsonObject.getString("request_id")
                                    )
                                } else {
                                    XLogUtil.e("${TAG_ERROR}getRootStatus callback fail,listener==null")
                                }
                            }
                            "app_display" -> {//恢复多个应用展示回调
                                if (null != mOperatorListenerMap.get(DISPLAY_APP_KEY)) {
                                    val result = parseMessage(message)
                                    (mOperatorListenerMap.get(DISPLAY_APP_KEY) as StreamOperatorListener).onCallback(
                                        result.code == 0,
                                        result.message,
                                        result.request_id
                                    )
                                } else {
                                    XLogUtil.e("${TAG_ERROR}displayApp callback fail,listener==null")
                                }
                            }
                            "app_hide" -> {//隐藏多个应用回调
                                if (null != mOperatorListenerMap.get(HIDE_APP_KEY)) {
                                    val result = parseMessage(message)
                                    (mOperatorListenerMap.get(HIDE_APP_KEY) as StreamOperatorListener).onCallback(
                                        result.code == 0,
                                        result.message,
                                        result.request_id
                                    )
                                } else {
                                    XLogUtil.e("${TAG_ERROR}hideApp callback fail,listener==null")
                                }
                            }
                            "sys_set_stream_volume" -> {//设置手机镜像音量回调
                                if (null != mOperatorListenerMap.get(SYS_SET_STREAM_VOLUME_KEY)) {
                                    val result = parseMessage(message)
                                    (mOperatorListenerMap.get(SYS_SET_STREAM_VOLUME_KEY) as StreamOperatorListener).onCallback(
                                        result.code == 0,
                                        result.message,
                                        result.request_id
                                    )
                                } else {
                                    XLogUtil.e("${TAG_ERROR}setVolume callback fail,listener==null")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Parse errors from any branch end up here, including a listener cast that
                        // does not match. They are logged with the full stack trace, and no
                        // listener is told.
                        XLogUtil.e("${TAG_ERROR}onRecMessage parse message Exception:${e.stackTraceToString()}")
                    }
                }

                // mClientConnect is set to null here, so later calls take the not-connected
                // branch and report failure at once.
                override fun onClose(code: Int, reason: String, remote: Boolean) {
                    XLogUtil.e("${TAG_ERROR}connect onClose code:$code,,,reason:$reason,,,remote:$remote")
                    // The manager is asked to close the stored connection before the field is
                    // cleared. connectResult(false) then tells the caller the channel is gone.
                    // Listeners in both maps stay registered.
                    mClientConnect?.let {
                        WebSocketManager.getInstance().closeConnect(it)
                    }
                    mClientConnect = null
                    if (null != listener) {
                        listener.connectResult(false)
                    }
                }

                // Only asks the manager to close the connection. Unlike onClose, it neither clears
                // mClientConnect nor calls connectResult.
                override fun onError(ex: Exception) {
                    XLogUtil.e("${TAG_ERROR}connect onError Exception:${ex.message}")
                    mClientConnect?.let {
                        WebSocketManager.getInstance().closeConnect(it)
                    }
                }
            })
    }

    /**
     * topic订阅屏幕亮度
     */fun subscribeScreenBrightnessTopic(
) {

        // Subscription requests share this shape: a fresh request id, a ReqSubscribeTopic naming
        // the topic, the type subscribe_topic and a timeout argument of 30 * 1000. The
        // acknowledgement comes back through the subscribe_topic branch of onRecMessage to the
        // listener given to buildConnect. Broadcasts for the topic then arrive through
        // publish_topic.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}subscribeScreenBrightnessTopic requestId:$requestId")
        val requestBean = ReqSubscribeTopic(
            topic = "screen_brightness",
        )
        val messageInfo = MessageInfo(requestId, "subscribe_topic", requestBean, 30 * 1000)
        // When not connected, the failure goes to mSubscribeTopicListener. That field is null
        // after disconnect, so in that state only the error log is written.
        if (null != mClientConnect) {
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            if (null != mSubscribeTopicListener) {
                mSubscribeTopicListener!!.subScreenBrightResult(
                    false,
                    "connection error,subscribe screen bright fail",
                    requestId
                )
            }
            XLogUtil.e("${TAG_ERROR}subscribeScreenBrightnessTopic fail mClientConnect==null,,,requestId:$requestId")
        }
    }

    /**
     * topic订阅消息透传
     */fun subscribeMessageTransmissTopic(
) {
        // Same flow as subscribeScreenBrightnessTopic, for the message_transmission topic. Once
        // subscribed, app messages arrive as publish_topic broadcasts and reach messageCallback
        // with the sending package name.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}subscribeMessageTransmissTopic requestId:$requestId")
        val requestBean = ReqSubscribeTopic(
            topic = "message_transmission",
        )
        val messageInfo = MessageInfo(requestId, "subscribe_topic", requestBean, 30 * 1000)
        if (null != mClientConnect) {
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            if (null != mSubscribeTopicListener) {
                mSubscribeTopicListener!!.subMessageTransmissResult(
                    false,
                    "connection error,subscribe message transmiss fail",
                    requestId
                )
            }
            XLogUtil.e("${TAG_ERROR}subscribeMessageTransmissTopic fail mClientConnect==null,,,requestId:$requestId")
        }
    }

    /**
     * topic透传消息
     */fun sendMessageToApp(
    packageName: String,
    message: String,
) {
        // Sends text to one app on the device under type app_message_transmission. No listener is
        // registered, and onRecMessage has no branch for a reply of this type, so a success is
        // never reported back.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}sendMessageToApp requestId:$requestId,,,packageName:$packageName,,,message:$message")
        val requestBean = ReqTransmissAppMessage(packageName,message)
        val messageInfo = MessageInfo(requestId, "app_message_transmission", requestBean, 30 * 1000)
        if (null != mClientConnect) {
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            // When not connected, the error text is delivered through messageCallback, the same
            // callback that carries incoming app messages, together with the package name that was
            // passed in.
            if (null != mSubscribeTopicListener) {
                mSubscribeTopicListener!!.messageCallback(
                    packageName,
                    "connection error,send message to app fail",
                )
            }
            XLogUtil.e("${TAG_ERROR}sendMessageToApp fail mClientConnect==null,,,requestId:$requestId,,,packageName:$packageName,,,message:$message")
        }
    }

    /**
     * Does nothing when no connection is held. Otherwise it closes the connection and clears both
     * the connection and the fallback listener. Both listener maps keep their entries, and the
     * handlers built by buildConnect keep their captured listener.
     */
    fun disconnect(
) {
        if (null != mClientConnect) {
            WebSocketManager.getInstance().closeConnect(mClientConnect!!)
            mClientConnect = null
            mSubscribeTopicListener = null
        }
    }

    /**
     * 订阅剪贴板变化回调
     */fun subscribeClipboardTopic(
) {
        // Subscribes to clipboard_transmission. After a successful acknowledgement, clipboard
        // changes on the device arrive as publish_topic broadcasts and reach clipboardCallback
        // with the text.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}subscribeClipboardTopic requestId:$requestId")
        val requestBean = ReqSubscribeTopic(
            topic = "clipboard_transmission",
        )
        val messageInfo = MessageInfo(requestId, "subscribe_topic", requestBean, 30 * 1000)
        if (null != mClientConnect) {
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            if (null != mSubscribeTopicListener) {
                mSubscribeTopicListener!!.subClipboardTransmissResult(
                    false,
                    "connection error,subscribe clipboard fail",
                    requestId
                )
            }
            XLogUtil.e("${TAG_ERROR}subscribeClipboardTopic fail mClientConnect==null,,,requestId:$requestId")
        }
    }

    /**
     * 设置吹风机风速
//     * param value 风速值
     */fun setttingBlow(
    value: Int,
    listener: StreamOperatorListener,
) {

        // Setter requests share this shape: a fresh request id, a request bean, a type string and
        // a timeout argument of 15 * 1000. The listener is registered only when connected, and
        // before the send, so a reply handled on the socket's callback finds it already in the
        // map.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}setttingBlow requestId:$requestId")
        val requestBean = ReqSettingBlow(value)
        val messageInfo = MessageInfo(requestId, "sys_blow", requestBean, 15 * 1000)
        if (null != mClientConnect) {
            mOperatorListenerMap[SETTING_BLOW_RESULT_KEY] = listener

            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            // Not connected: the listener is called synchronously on the caller's thread with
            // false and the request id just created. Nothing is stored in the map.
            listener.onCallback(false, "not connected,settting blow fail", requestId)
            XLogUtil.e("${TAG_ERROR}setttingBlow fail mClientConnect==null,,,requestId:$requestId,,,StreamOperatorListener:$listener")
        }
    }

    /**
     * 设置摇一摇
     */fun setttingShake(
    value: Int,
    listener: StreamOperatorListener,
) {
        // Same flow as setttingBlow, with type sys_shake; the reply reaches the listener under
        // SETTING_SHAKE_RESULT_KEY.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}setttingShake requestId:$requestId")
        val requestBean = ReqSettingShake(value)
        val messageInfo = MessageInfo(requestId, "sys_shake", requestBean, 15 * 1000)
        if (null != mClientConnect) {
            mOperatorListenerMap[SETTING_SHAKE_RESULT_KEY] = listener
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            listener.onCallback(false, "not connected,settting shake fail", requestId)
            XLogUtil.e("${TAG_ERROR}setttingShake fail mClientConnect==null,,,requestId:$requestId,,,StreamOperatorListener:$listener")
        }
    }

    /**
     * 获取返回消息体对象
     */private fun parseMessage(
    message: String,
): MessageResult {
        // Reads the fields every reply shares into a MessageResult and returns a result instead of
        // throwing. It can fail at two levels. If the text is not JSON, or request_id is missing
        // (the non-null String declaration throws on null), the outer catch returns an empty id
        // with code -1. If request_id is present but code, message or type is missing, the inner
        // catch keeps the id and returns code -1. For example, request_id a with code 0 and no
        // message gives MessageResult(a, -1, "", parseMessage exception, ""). Callers test code ==
        // 0, so both cases count as failure.
        try {
            var jsonObject = JSON.parseObject(message)
            val requestId: String = jsonObject.getString("request_id")
            try {

                val code = jsonObject.getInteger("code")
                val messageStr = jsonObject.getString("message")
                val type = jsonObject.getString("type")
                return MessageResult(requestId, code!!, type!!, messageStr!!, "")
            } catch (e: Exception) {
                XLogUtil.e("${TAG_ERROR}parseMessage exception,,,Exception message:${e.message},,,requestId:$requestId")
                return MessageResult(requestId, -1, "", "parseMessage exception", "")
            }
        } catch (e: Exception) {
            XLogUtil.e("${TAG_ERROR}parseMessage exception,,,Exception message:${e.message},,,requestId:")
            return MessageResult("", -1, "", "parseMessage exception", "")
        }


    }

    /**
     * 设置虚拟经纬度
     *
//     * param longitude gps经度
//     * param latitude  gps纬度
     */fun setttingGps(
    longitude: String,
    latitude: String,
    listener: StreamOperatorListener,
) {
        // Longitude and latitude travel unchanged as strings inside ReqVirtualLocation. The reply,
        // of type virtual_location, goes to the listener under SETTING_GPS_RESULT_KEY.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}setttingGps requestId:$requestId,,,longitude:$longitude,,,latitude:$latitude")
        val requestBean = ReqVirtualLocation(longitude, latitude)
        val messageInfo = MessageInfo(requestId, "virtual_location", requestBean, 15 * 1000)
        if (null != mClientConnect) {
            mOperatorListenerMap[SETTING_GPS_RESULT_KEY] = listener
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            listener.onCallback(false, "not connected,settting gps fail", requestId)
            XLogUtil.e("${TAG_ERROR}setttingGps fail mClientConnect==null,,,requestId:$requestId,,,StreamOperatorListener:$listener")
        }
    }

    /**
     * 发送重力传感器数据，TopicManager内部实现节流功能，内部满足条件时手动发送
     */private var lastGravityUpdate: Long = 0
    /**
     * Throttle state for sendGravitySensorData: the time of the last accepted sample, starting at
     * 0, and its three components. Each throttled sensor below keeps its own copy of these four
     * fields, so the sensors never throttle one another.
     */
    private var lastGravityX: Float = 0f
    private var lastGravityY: Float = 0f
    private var lastGravityZ: Float = 0f

    /**
     * A sample that comes 100 ms or less after the last accepted one is dropped without touching
     * state. An accepted sample is sent only if the change in x + y + z per millisecond, scaled by
     * 10000, exceeds 40; either way it becomes the new reference. The first call measures against
     * time 0, so the elapsed time is the whole epoch clock in milliseconds and the speed is close
     * to zero: that sample is normally stored but not sent.
     */
    fun sendGravitySensorData(
    x: Float,
    y: Float,
    z: Float,
) {
        val currentTimeMillis = System.currentTimeMillis()
        // The old time is copied before the field is overwritten on the next line, because the
        // divisor below needs the gap since the previous accepted sample. Without the copy that
        // gap would be zero.
        val lastGravityUpdate = this.lastGravityUpdate
        if ((currentTimeMillis - lastGravityUpdate) > 100) {
            this.lastGravityUpdate = currentTimeMillis

            // Worked example: the stored sum is 9.8 and the new reading (0.5, 0.0, 10.3) sums to
            // 10.8, with a gap of 120 ms, so speed = 1.0 / 120 * 10000 ≈ 83.3 and the frame is
            // sent. A change of 0.2 over 150 ms gives about 13.3 and is not sent. Only the sum is
            // compared, so changes that cancel across axes, such as x up by 1 and y down by 1,
            // count as zero. The gap is always over 100 here, so the division is never by zero.
            var speed =abs(x + y + z - this.lastGravityX - this.lastGravityY - this.lastGravityZ) / (currentTimeMillis - lastGravityUpdate)* 10000
            if(speed > 40){
                val requestId = RequestIdCreatUtil.creatId()
                XLogUtil.d("${TAG}sendGravitySensorData requestId:$requestId,,,x:$x,,,y:$y,,,z:$z")

                // Frame layout, big-endian: a 2-byte event code, a 4-byte payload length, then the
                // payload. That makes 2 + 4 + 3 * 4 = 18 bytes, and the length field holds 12, the
                // size of the payload alone.
                val byteBuffer =  ByteBuffer.allocate(18)

                // 设置字节顺序为大端
                byteBuffer.order(ByteOrder.BIG_ENDIAN)
                // Each sensor method writes its own code, 13 through 22 across this class. The
                // code is the only field in the frame that tells the receiver which sensor the
                // values came from.
                byteBuffer.putShort(13) //对应事件
                byteBuffer.putInt(12)//字节长度，x.y,z加起来是12字节
                // 写入 XYZ 数据
                byteBuffer.putFloat(x)
                byteBuffer.putFloat(y)
                byteBuffer.putFloat(z)
                // flip sets the limit to the 18 bytes written and moves the position back to 0, so
                // the sender reads the whole frame from its start. Without it, the buffer would
                // appear to have nothing left to read.
                byteBuffer.flip()
                // The connection is tested only after throttling. While disconnected, an accepted
                // sample still becomes the reference below and is then lost, with only an error
                // logged.
                if (null != mClientConnect) {
                    WebSocketManager.getInstance().sendMessage(
                        mClientConnect!!.client,
                        mClientConnect!!.instanceId,
                        mClientConnect!!.ip,
                        byteBuffer
                    )
                } else {
                    XLogUtil.e("${TAG_ERROR}sendGravitySensorData fail mClientConnect==null,,,requestId:$requestId")
                }
            }

            // The reference moves on every accepted sample, sent or not. The next change is
            // therefore measured against this reading, not against the last frame actually sent.
            lastGravityX = x
            lastGravityY = y
            lastGravityZ = z
        }

    }

    /**
     * 获取手机屏幕方向
//     * param listener 接口回调
     */fun getScreenOrientation(
    listener: ScreenOrientationListener,
) {
        // Query requests share this shape: MessageInfo3 takes only the id, the type and the
        // timeout, with no request bean. The reply is handled in the sys_get_screen_orientation
        // branch, which reports -1 when orientation is missing, the same value used below when not
        // connected.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}getScreenOrientation requestId:$requestId,,,ScreenOrientationListener:$listener")
        val info = MessageInfo3(requestId, "sys_get_screen_orientation", 15 * 1000)
        if (null != mClientConnect) {
            mOperatorListenerMap[GET_SCREEN_ORIENTATION_KEY] = listener
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(info)
            )
        } else {
            listener.onResult(-1, "not connected,getScreenOrientation fail", requestId)
            XLogUtil.e("${TAG_ERROR}getScreenOrientation fail mClientConnect==null,,,requestId:$requestId,,,ScreenOrientationListener:$listener")
        }
    }

    /**
     * 设置剪贴板内容
//     * param content 剪贴板内容
     */fun setClipBoard(
    content: String,
    listener: StreamOperatorListener,
) {
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}setClipBoard requestId:$requestId")
        // The clipboard text goes into ReqClipboard as given. Its reply, of type sys_clipboard,
        // reaches the listener under SETTING_CLIP_BOARD_RESULT_KEY. This is separate from the
        // clipboard_transmission topic, which reports changes made on the device.
        val requestBean = ReqClipboard(content)
        val messageInfo = MessageInfo(requestId, "sys_clipboard", requestBean, 15 * 1000)
        if (null != mClientConnect) {
            mOperatorListenerMap[SETTING_CLIP_BOARD_RESULT_KEY] = listener

            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            listener.onCallback(false, "not connected,setClipBoard fail", requestId)
            XLogUtil.e("${TAG_ERROR}setClipBoard fail mClientConnect==null,,,requestId:$requestId,,,StreamOperatorListener:$listener")
        }
    }

    /**
     * 隐藏状态栏和导航栏
     */fun hideBar(
    listener: StreamOperatorListener,
) {
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}hideBar requestId:$requestId")
        // hideBar and displayBar use different keys, so a pending hide and a pending display each
        // keep their own listener.
        val messageInfo = MessageInfo3(requestId, "sys_hide_bar", 15 * 1000)
        if (null != mClientConnect) {
            mOperatorListenerMap[HIDE_BAR_RESULT_KEY] = listener
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            listener.onCallback(false, "not connected,hideBar fail", requestId)
            XLogUtil.e("${TAG_ERROR}hideBar fail mClientConnect==null,,,requestId:$requestId,,,StreamOperatorListener:$listener")
        }
    }

    /**
     * 恢复状态栏和导航栏显示
     */fun displayBar(
    listener: StreamOperatorListener,
) {
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}displayBar requestId:$requestId")
        val messageInfo = MessageInfo3(requestId, "sys_display_bar", 15 * 1000)
        if (null != mClientConnect) {
            mOperatorListenerMap[DISPLAY_BAR_RESULT_KEY] = listener
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            listener.onCallback(false, "not connected,displayBar fail", requestId)
            XLogUtil.e("${TAG_ERROR}displayBar fail mClientConnect==null,,,requestId:$requestId,,,StreamOperatorListener:$listener")
        }
    }

    /**
     * 获取当前状态栏和导航栏显示隐藏状态
//     * param listener 接口回调
     */fun getBarStatus(
    listener: BarStatusListener,
) {
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}getBarStatus requestId:$requestId,,,BarStatusListener:$listener")
        // The reply comes through the sys_get_bar_status branch, where status is -1 unless code is
        // 0. The not-connected branch below uses the same -1.
        val messageInfo = MessageInfo3(requestId, "sys_get_bar_status", 15 * 1000)
        if (null != mClientConnect) {
            mOperatorListenerMap[GET_BAR_STATUS_KEY] = listener
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            listener.onResult(-1, "not connected,getBarStatus fail", requestId)
            XLogUtil.e("${TAG_ERROR}getBarStatus fail mClientConnect==null,,,requestId:$requestId,,,BarStatusListener:$listener")
        }
    }

    /**
     * 发送加速度传感器数据，TopicManager内部实现节流功能，内部满足条件时手动发送
//     * param x 加速度x值
//     * param y 加速度y值
//     * param z 加速度z值
     */private var lastAccelerometerUpdate: Long = 0
    /**
     * Accelerometer throttle state, kept apart from the other sensors and following the same rules
     * as the gravity fields.
     */
    private var lastAccelerometerX: Float = 0f
    private var lastAccelerometerY: Float = 0f
    private var lastAccelerometerZ: Float = 0f

    /**
     * Same algorithm as sendGravitySensorData, with a higher threshold of 60 and event code 14.
     * For example, a sum change of 0.8 over 120 ms gives 0.8 / 120 * 10000 ≈ 66.7 and is sent,
     * while the same change over 150 ms gives about 53.3 and is only stored.
     */
    fun sendAccelerometerSensorData(
    x: Float,
    y: Float,
    z: Float,
) {
        val currentTimeMillis = System.currentTimeMillis()
        val lastAccelerometerUpdate = this.lastAccelerometerUpdate
        if ((currentTimeMillis - lastAccelerometerUpdate) > 100) {
            this.lastAccelerometerUpdate = currentTimeMillis

            var speed =abs(x + y + z - this.lastAccelerometerX - this.lastAccelerometerY - this.lastAccelerometerZ) / (currentTimeMillis - lastAccelerometerUpdate)* 10000
            if(speed > 60){
                val requestId = RequestIdCreatUtil.creatId()
                XLogUtil.d("${TAG}sendAccelerometerSensorData requestId:$requestId,,,x:$x,,,y:$y,,,z:$z")

                val byteBuffer =  ByteBuffer.allocate(18)
                byteBuffer.order(ByteOrder.BIG_ENDIAN)
                byteBuffer.putShort(14) //对应事件
                byteBuffer.putInt(12)//字节长度，x.y,z加起来是12字节
                // 写入 XYZ 数据
                byteBuffer.putFloat(x)
                byteBuffer.putFloat(y)
                byteBuffer.putFloat(z)
                byteBuffer.flip()

                if (null != mClientConnect) {
                    WebSocketManager.getInstance().sendMessage(
                        mClientConnect!!.client,
                        mClientConnect!!.instanceId,
                        mClientConnect!!.ip,
                        byteBuffer
                    )
                } else {
                    XLogUtil.e("${TAG_ERROR}sendAccelerometerSensorData fail mClientConnect==null,,,requestId:$requestId")
                }
            }
            lastAccelerometerX = x
            lastAccelerometerY = y
            lastAccelerometerZ = z
        }

    }

    /**
     * 发送磁场传感器数据，TopicManager内部实现节流功能，内部满足条件时手动发送
//     * param x 磁场x值
//     * param y 磁场y值
//     * param z 磁场z值
     */private var lastMagneticFieldUpdate: Long = 0
    private var lastMagneticFieldX: Float = 0f
    private var lastMagneticFieldY: Float = 0f
    private var lastMagneticFieldZ: Float = 0f

    /**
     * Magnetic field uses threshold 30 and code 15. The metric divides by elapsed milliseconds, so
     * a slow drift does not pass it: a change of 2.0 since a sample accepted 1000 ms earlier gives
     * 2.0 / 1000 * 10000 = 20, under 30, while 0.5 within 110 ms gives about 45.5 and is sent.
     */
    fun sendMagneticFieldSensorData(
    x: Float,
    y: Float,
    z: Float,
) {
        val currentTimeMillis = System.currentTimeMillis()
        val lastMagneticFieldUpdate = this.lastMagneticFieldUpdate
        if ((currentTimeMillis - lastMagneticFieldUpdate) > 100) {
            this.lastMagneticFieldUpdate = currentTimeMillis

            var speed =abs(x + y + z - this.lastMagneticFieldX - this.lastMagneticFieldY - this.lastMagneticFieldZ) / (currentTimeMillis - lastMagneticFieldUpdate)* 10000
            if(speed > 30){
                val requestId = RequestIdCreatUtil.creatId()
                XLogUtil.d("${TAG}sendMagneticFieldSensorData requestId:$requestId,,,x:$x,,,y:$y,,,z:$z")

                val byteBuffer =  ByteBuffer.allocate(18)
                byteBuffer.order(ByteOrder.BIG_ENDIAN)
                byteBuffer.putShort(15) //对应事件
                byteBuffer.putInt(12)//字节长度，x.y,z加起来是12字节
                // 写入 XYZ 数据
                byteBuffer.putFloat(x)
                byteBuffer.putFloat(y)
                byteBuffer.putFloat(z)
                byteBuffer.flip()
                if (null != mClientConnect) {
                    WebSocketManager.getInstance().sendMessage(
                        mClientConnect!!.client,
                        mClientConnect!!.instanceId,
                        mClientConnect!!.ip,
                        byteBuffer
                    )
                } else {
                    XLogUtil.e("${TAG_ERROR}sendMagneticFieldSensorData fail mClientConnect==null,,,requestId:$requestId")
                }
            }
            lastMagneticFieldX = x
            lastMagneticFieldY = y
            lastMagneticFieldZ = z
        }
    }

    /**
     * 发送角度传感器数据，TopicManager内部实现节流功能，内部满足条件时手动发送
     * param x 方位角值
     * param y x轴方向的旋转角度
     * param z y轴方向的旋转角度
     */private var lastOrientationUpdate: Long = 0
    private var lastOrientationX: Float = 0f
    private var lastOrientationY: Float = 0f
    private var lastOrientationZ: Float = 0f

    /**
     * Orientation uses the highest threshold, 100, and code 16. A change of 1.5 in the angle sum
     * within 120 ms gives 125 and is sent; a change of 1.0 gives about 83.3 and is only stored.
     */
    fun sendOrientationSensorData(
    x: Float,
    y: Float,
    z: Float,
) {
        val currentTimeMillis = System.currentTimeMillis()
        val lastOrientationUpdate = this.lastOrientationUpdate
        if ((currentTimeMillis - lastOrientationUpdate) > 100) {
            this.lastOrientationUpdate = currentTimeMillis


            var speed =abs(x + y + z - this.lastOrientationX - this.lastOrientationY - this.lastOrientationZ) / (currentTimeMillis - lastOrientationUpdate)* 10000
            if(speed > 100){
                val requestId = RequestIdCreatUtil.creatId()
                XLogUtil.d("${TAG}sendOrientationSensorData requestId:$requestId,,,x:$x,,,y:$y,,,z:$z")

                val byteBuffer =  ByteBuffer.allocate(18)
                byteBuffer.order(ByteOrder.BIG_ENDIAN)
                byteBuffer.putShort(16) //对应事件
                byteBuffer.putInt(12)//字节长度，x.y,z加起来是12字节
                // 写入 XYZ 数据
                byteBuffer.putFloat(x)
                byteBuffer.putFloat(y)
                byteBuffer.putFloat(z)
                byteBuffer.flip()

                if (null != mClientConnect) {
                    WebSocketManager.getInstance().sendMessage(
                        mClientConnect!!.client,
                        mClientConnect!!.instanceId,
                        mClientConnect!!.ip,
                        byteBuffer
                    )
                } else {
                    XLogUtil.e("${TAG_ERROR}sendOrientationSensorData fail mClientConnect==null,,,requestId:$requestId")
                }
            }

            lastOrientationX = x
            lastOrientationY = y
            lastOrientationZ = z
        }
    }

    /**
     * 发送陀螺仪，TopicManager内部实现节流功能，内部满足条件时手动发送
     *
     *
//     * param x 绕 x 轴旋转的角度
//     * param y 绕 y 轴旋转角度
//     * param z 绕 z 轴旋转一定的角度
     */private var lastGyroscopeUpdate: Long = 0
    private var lastGyroscopeX: Float = 0f
    private var lastGyroscopeY: Float = 0f
    private var lastGyroscopeZ: Float = 0f

    /**
     * Gyroscope uses threshold 30 and code 17. It is otherwise the same as the gravity method,
     * including keeping the last accepted reading as the reference.
     */
    fun sendGyroscopeSensorData(
    x: Float,
    y: Float,
    z: Float,
) {
        val currentTimeMillis = System.currentTimeMillis()
        val lastGyroscopeUpdate = this.lastGyroscopeUpdate
        if ((currentTimeMillis - lastGyroscopeUpdate) > 100) {
            this.lastGyroscopeUpdate = currentTimeMillis

            // For example, a sum change of 0.4 in 110 ms gives 0.4 / 110 * 10000 ≈ 36.4, over 30,
            // so the frame is sent.
            var speed = abs(x + y + z - this.lastGyroscopeX - this.lastGyroscopeY - this.lastGyroscopeZ) / (currentTimeMillis - lastGyroscopeUpdate) * 10000
            if(speed > 30){
                val requestId = RequestIdCreatUtil.creatId()
                XLogUtil.d("${TAG}sendGyroscopeSensorData requestId:$requestId,,,x:$x,,,y:$y,,,z:$z")
                val byteBuffer =  ByteBuffer.allocate(18)
                byteBuffer.order(ByteOrder.BIG_ENDIAN)
                byteBuffer.putShort(17) //对应事件
                byteBuffer.putInt(12)//字节长度，x.y,z加起来是12字节
                // 写入 XYZ 数据
                byteBuffer.putFloat(x)
                byteBuffer.putFloat(y)
                byteBuffer.putFloat(z)
                byteBuffer.flip()
                if (null != mClientConnect) {
                    WebSocketManager.getInstance().sendMessage(
                        mClientConnect!!.client,
                        mClientConnect!!.instanceId,
                        mClientConnect!!.ip,
                        byteBuffer
                    )
                } else {
                    XLogUtil.e("${TAG_ERROR}sendGyroscopeSensorData fail mClientConnect==null,,,requestId:$requestId")
                }
            }

            lastGyroscopeX = x
            lastGyroscopeY = y
            lastGyroscopeZ = z
        }
    }

    /**
     * 发送光线传感器数据
//     * param lightLevel 当前光线亮度值
     */fun sendLightSensorData(
    lightLevel: Float,
) {
        // Light, pressure and proximity readings are not throttled: every call builds a frame and
        // sends it when connected. The request id appears only in the log lines and is not part of
        // the frame.
        val requestId = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}sendLightSensorData requestId:$requestId,,,lightLevel:$lightLevel")

        // 10 bytes: 2 for event code 18, 4 for the length field, which holds 4, and 4 for the
        // single float.
        val byteBuffer =  ByteBuffer.allocate(10)
        byteBuffer.order(ByteOrder.BIG_ENDIAN)
        byteBuffer.putShort(18) //对应事件
        byteBuffer.putInt(4)//字节长度，4字节
        // 写入光线值
        byteBuffer.putFloat(lightLevel)
        byteBuffer.flip()
        if (null != mClientConnect) {
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                byteBuffer
            )
        } else {
            XLogUtil.e("${TAG_ERROR}sendLightSensorData fail mClientConnect==null,,,requestId:$requestId")
        }
    }

    /**
     * 发送压力传感器数据
//     * param pressureValue 压力值,空气压强
     */fun sendPressureSensorData(
    pressureValue: Float,
) {
        // The same unthrottled 10-byte frame as sendLightSensorData, with event code 19 and the
        // pressure value as its float.
        val requestId = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}sendPressureSensorData requestId:$requestId,,,pressureValue:$pressureValue")

        val byteBuffer =  ByteBuffer.allocate(10)
        byteBuffer.order(ByteOrder.BIG_ENDIAN)
        byteBuffer.putShort(19) //对应事件
        byteBuffer.putInt(4)//字节长度，4字节
        // 写入压力值
        byteBuffer.putFloat(pressureValue)
        byteBuffer.flip()
        if (null != mClientConnect) {
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                byteBuffer
            )
        } else {
            XLogUtil.e("${TAG_ERROR}sendPressureSensorData fail mClientConnect==null,,,requestId:$requestId")
        }
    }

    /**
     * 发送距离传感器数据
//     * param distanceValue 距离
     */fun sendProximitySensorData(
    distanceValue: Float,
) {
        // The same unthrottled 10-byte frame, with event code 20; the distance is written as
        // given, without conversion.
        val requestId = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}sendProximitySensorData requestId:$requestId,,,distanceValue:$distanceValue")

        val byteBuffer =  ByteBuffer.allocate(10)
        byteBuffer.order(ByteOrder.BIG_ENDIAN)
        byteBuffer.putShort(20) //对应事件
        byteBuffer.putInt(4)//字节长度，4字节
        // 写入距离值
        byteBuffer.putFloat(distanceValue)
        byteBuffer.flip()
        if (null != mClientConnect) {
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                byteBuffer
            )
        } else {
            XLogUtil.e("${TAG_ERROR}sendProximitySensorData fail mClientConnect==null,,,requestId:$requestId")
        }
    }

    /**
     * 发送线性加速度传感器数据，TopicManager内部实现节流功能，内部满足条件时手动发送
     *  param x x轴的线性加速度值
     *  param y y轴的线性加速度值
     *  param z z轴的线性加速度值
     */private var lastLinearAccelerationUpdate: Long = 0
    private var lastLinearAccelerationX: Float = 0f
    private var lastLinearAccelerationY: Float = 0f
    private var lastLinearAccelerationZ: Float = 0f

    /**
     * Linear acceleration uses threshold 60 and code 21, with the same throttle rules as the
     * gravity method and its own state fields.
     */
    fun sendLinearAccelerationSensorData(
    x: Float,
    y: Float,
    z: Float,
) {
        val currentTimeMillis = System.currentTimeMillis()
        val lastLinearAccelerationUpdate = this.lastLinearAccelerationUpdate
        if ((currentTimeMillis - lastLinearAccelerationUpdate) > 100) {
            this.lastLinearAccelerationUpdate = currentTimeMillis

            var speed =abs(x + y + z - this.lastLinearAccelerationX - this.lastLinearAccelerationY - this.lastLinearAccelerationZ) / (currentTimeMillis - lastLinearAccelerationUpdate)* 10000
            if(speed > 60){
                val requestId = RequestIdCreatUtil.creatId()
                XLogUtil.d("${TAG}sendLinearAccelerationSensorData requestId:$requestId,,,x:$x,,,y:$y,,,z:$z")

                val byteBuffer =  ByteBuffer.allocate(18)
                byteBuffer.order(ByteOrder.BIG_ENDIAN)
                byteBuffer.putShort(21) //对应事件
                byteBuffer.putInt(12)//字节长度，x.y,z加起来是12字节
                // 写入 XYZ 数据
                byteBuffer.putFloat(x)
                byteBuffer.putFloat(y)
                byteBuffer.putFloat(z)
                byteBuffer.flip()

                if (null != mClientConnect) {
                    WebSocketManager.getInstance().sendMessage(
                        mClientConnect!!.client,
                        mClientConnect!!.instanceId,
                        mClientConnect!!.ip,
                        byteBuffer
                    )
                } else {
                    XLogUtil.e("${TAG_ERROR}sendLinearAccelerationSensorData fail mClientConnect==null,,,requestId:$requestId")
                }
            }
            lastLinearAccelerationX = x
            lastLinearAccelerationY = y
            lastLinearAccelerationZ = z
        }
    }

    /**
     * 发送旋转向量传感器数据，TopicManager内部实现节流功能，内部满足条件时手动发送
//     * param x 旋转向量的x轴分量
//     * param y 旋转向量的y轴分量
//     * param z 旋转向量的z轴分量
     */private var lastRotationVectorUpdate: Long = 0
    private var lastRotationVectorX: Float = 0f
    private var lastRotationVectorY: Float = 0f
    private var lastRotationVectorZ: Float = 0f

    /**
     * Rotation vector uses the lowest threshold, 2, and code 22, so small movements pass. A sum
     * change of 0.03 in 120 ms gives 0.03 / 120 * 10000 = 2.5 and is sent.
     */
    fun sendRotationVectorSensorData(
    x: Float,
    y: Float,
    z: Float,
) {
        val currentTimeMillis = System.currentTimeMillis()
        val lastRotationVectorUpdate = this.lastRotationVectorUpdate
        if ((currentTimeMillis - lastRotationVectorUpdate) > 100) {
            this.lastRotationVectorUpdate = currentTimeMillis

            var speed =abs(x + y + z - this.lastRotationVectorX - this.lastRotationVectorY - this.lastRotationVectorZ) / (currentTimeMillis - lastRotationVectorUpdate)* 10000
            if(speed > 2){
                val requestId = RequestIdCreatUtil.creatId()
                XLogUtil.d("${TAG}sendRotationVectorSensorData requestId:$requestId,,,x:$x,,,y:$y,,,z:$z")

                val byteBuffer =  ByteBuffer.allocate(18)
                byteBuffer.order(ByteOrder.BIG_ENDIAN)
                byteBuffer.putShort(22) //对应事件
                byteBuffer.putInt(12)//字节长度，x.y,z加起来是12字节
                // 写入 XYZ 数据
                byteBuffer.putFloat(x)
                byteBuffer.putFloat(y)
                byteBuffer.putFloat(z)
                byteBuffer.flip()

                if (null != mClientConnect) {
                    WebSocketManager.getInstance().sendMessage(
                        mClientConnect!!.client,
                        mClientConnect!!.instanceId,
                        mClientConnect!!.ip,
                        byteBuffer
                    )
                } else {
                    XLogUtil.e("${TAG_ERROR}sendRotationVectorSensorData fail mClientConnect==null,,,requestId:$requestId")
                }
            }

            lastRotationVectorX = x
            lastRotationVectorY = y
            lastRotationVectorZ = z
        }
    }

    /**
     *  手机屏幕截屏
//     * param listener 回调结果
     */fun sysScreenshot(
    quality: Int,
    disable: Boolean = false,
    listener: ScreenShotListener,
): Unit {
        // quality and disable go into ReqScreenShot unchanged. The sys_screenshot branch finishes
        // the request and downloads the file before calling the listener, so the listener receives
        // either the path the download reports or an empty string.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}sysScreenshot requestId:$requestId,,,disable:$disable,,,ScreenShotListener:$listener")
        val requestBean = ReqScreenShot(quality, disable)
        val messageInfo = MessageInfo(requestId, "sys_screenshot", requestBean, 15 * 1000)
        if (null != mClientConnect) {
            mOperatorListenerMap[SYS_SCREEN_SHOT_KEY] = listener
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            // Not connected: failure is reported synchronously with an empty path.
            listener.onResult(false, "not connected,sysScreenshot fail", requestId,"")
            XLogUtil.e("${TAG_ERROR}sysScreenshot fail mClientConnect==null,,,requestId:$requestId,,,ScreenShotListener:$listener")
        }
    }

    /**
     * APP安装，先上传本地Apk文件，上传成功后向其发送安装指令
//     * param apkFilePath    // 待安装Apk文件路径
//     * param timeout        // 等待时间限制
//     * param listener       // 监听器对象，监听Apk安装结果
     */fun installApkFromFile(
    apkFilePath: String,

    timeout: Int,
    listener: InstallAppListener,
) {
        // Works in two stages. First the APK is uploaded through VcFileUtil with the stored token,
        // ip and forward address; only if the upload succeeds is an app_install request sent. An
        // upload failure reaches the listener with the upload's request id and the local
        // apkFilePath. An install result reaches it with the install request id and the uploaded
        // filePath.
        XLogUtil.d("${TAG}installApkFromFile apkFilePath:$apkFilePath,,,timeout:$timeout,,,listener:$listener")
        VcFileUtil.getInstance().uploadApkFileToInstall(apkFilePath,mControlToken,mIp,mForwardServerAddress,object:FileOperatorListener{
            override fun onSuccess(message: String, requestId: String, filePath: String) {
                // The install request carries only the file name taken from the uploaded path. The
                // full uploaded path travels as srcData and comes back in the install callback.
                val fileName = VcFileUtil.getInstance().getFileNameFromPath(filePath)
                XLogUtil.d("${TAG}installApkFromFile upload onSuccess,requestId:$requestId,,,message:$message,,,filePath:$filePath,,,fileName:$fileName,,,listener:$listener")
                appInstall(fileName!!, timeout, filePath, listener)
            }

            override fun onFail(message: String, requestId: String) {
                XLogUtil.e("${TAG_ERROR}installApkFromFile upload onFail,requestId:$requestId,,,message:$message,,,apkFilePath:$apkFilePath,,,listener:$listener")
                if(null!=listener){
                    listener.onCallback(false,message,requestId,apkFilePath)
                }
            }

            // Upload progress is only logged; the InstallAppListener is not told about it.
            override fun onProgress(progressValue: Int) {
                XLogUtil.d("${TAG}installApkFromFile upload onProgress,progressValue:$progressValue,,,apkFilePath:$apkFilePath,,,listener:$listener")
            }
        })

    }

    /**
     * APP安装，通过Apk文件地址向其发送安装指令
//     * param fileUrl        // 待安装Apk文件地址
//     * param timeout        // 等待时间限制
//     * param listener       // 监听器对象，监听Apk安装结果
     */fun installApkFromUrl(
    fileUrl: String,
    timeout: Int,
    listener: InstallAppListener,
) {
        // There is no upload step: the URL is sent as the install path and also used as srcData,
        // so the install callback echoes the same URL.
        XLogUtil.d("${TAG}installApkFromUrl fileUrl:$fileUrl,,,listener:$listener")

        appInstall(fileUrl, timeout, fileUrl, listener)

    }

    /**
     * Shared by both install entry points. The listener is stored with srcData under this
     * request's id before the send, so the app_install reply can find it. The entry is removed
     * when that reply arrives or when removeAppInstallListener clears the map.
     */
    private fun appInstall(
    path: String,
    timeout: Int,
    srcData: String ,
    listener: InstallAppListener?,
) {
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}appInstall requestId:$requestId,,,path:$path,,,timeout:$timeout,,,listener:$listener")
        val requestBean = ReqInstallApp(path)
        // timeout is passed as given, whereas most setters here use a fixed 15 * 1000.
        val messageInfo = MessageInfo(requestId, "app_install", requestBean, timeout)
        if (null != mClientConnect) {
            val msg = InstallMsg(srcData, listener)
            mInstallAppListenerMap.put(requestId, msg)
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            // Not connected: the listener, if given, is called at once with the request id and
            // srcData. Nothing is stored, so no map entry is left behind.
            if (null != listener) {
                listener.onCallback(false, "not connected,do appInstall fail", requestId, srcData)
            }
            XLogUtil.e("${TAG_ERROR}appInstall fail mClientConnect==null,,,requestId:$requestId,,,path:$path,,,listener:$listener")
        }
    }

    /**
     * Drops every pending install listener at once. Replies that arrive afterwards find no entry
     * and are only logged.
     */
    fun removeAppInstallListener(
) {
        mInstallAppListenerMap.clear()
    }

    /**
     * topic订阅阅分辨率切换变化的回调，
     */fun subscribeResolutionTopic(
) {

        // Subscribes to sys_resolution. Later resolution changes arrive as publish_topic
        // broadcasts and reach resolutionChange with width and height.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}subscribeResolutionTopic requestId:$requestId")
        val requestBean = ReqSubscribeTopic(
            topic = "sys_resolution",
        )
        val messageInfo = MessageInfo(requestId, "subscribe_topic", requestBean, 30 * 1000)
        if (null != mClientConnect) {
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            if (null != mSubscribeTopicListener) {
                mSubscribeTopicListener!!.subResolutionChangeResult(
                    false,
                    "connection error,subscribe resolution change fail",
                    requestId
                )
            }
            XLogUtil.e("${TAG_ERROR}subscribeResolutionTopic fail mClientConnect==null,,,requestId:$requestId")
        }
    }

    /**
     *  获取当前手机分辨率
//     * param listener 接口回调
     */fun getScreenResolution(
    listener: ScreenResolutionListener,
) {
        // The reply comes through the sys_get_resolution branch, which reports -1 for any missing
        // dimension, matching the -1, -1 used here when not connected.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}getScreenResolution requestId:$requestId,,,ScreenResolutionListener:$listener")
        val info = MessageInfo3(requestId, "sys_get_resolution", 15 * 1000)
        if (null != mClientConnect) {
            mOperatorListenerMap[GET_RESOLUTION_KEY] = listener
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(info)
            )
        } else {
            listener.onResult(-1, -1, "not connected,getScreenResolution fail", requestId)
            XLogUtil.e("${TAG_ERROR}getScreenResolution fail mClientConnect==null,,,requestId:$requestId,,,ScreenResolutionListener:$listener")
        }
    }

    /**
     * 打开应用
     *
//     * param timeout 等待时间限制
     */fun startApp(
    packageName: String ,
    timeout: Int = 30 * 1000,
    listener: StreamOperatorListener,
) {
        // timeout defaults to 30 * 1000 when not given. The reply, of type app_start, reaches the
        // listener under START_APP_KEY.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}startApp requestId:$requestId,,,timeout:$timeout,StreamOperatorListener:$listener")
        val requestBean = ReqStartApp(packageName)
        val messageInfo = MessageInfo(requestId, "app_start", requestBean, timeout)
        if (null != mClientConnect) {
            mOperatorListenerMap[START_APP_KEY] = listener
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            listener.onCallback(false, "not connected,startApp fail", requestId)
            XLogUtil.e("${TAG_ERROR}startApp fail mClientConnect==null,,,requestId:$requestId,,,StreamOperatorListener:$listener")
        }
    }

    /**
     * 获取安装应用列表信息
     *
//     * @param timeout  // 等待时间限制
//     * @param listener // 接口回调对象
     */fun getAllAppInformation(
    timeout: Int = 30 * 1000,
    listener: AppInformationListener,

) {
        // When the reply's code is 0 it is parsed twice, so the listener gets the typed list from
        // AppInfoData. On a failure code, or when not connected, the listener gets an empty list
        // instead of null.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}getAllAppInformation requestId:$requestId,,,AppInformationListener:$listener")
        val info = MessageInfo3(requestId, "app_get_all_list", timeout)
        if (null != mClientConnect) {
            mOperatorListenerMap[GET_ALL_APP_INFORMATION_KEY] = listener
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(info)
            )
        } else {
            listener.onResult(
                false, "not connected,getAllAppInformation fail", requestId,
                arrayListOf()
            )
            XLogUtil.e("${TAG_ERROR}getAllAppInformation fail mClientConnect==null,,,requestId:$requestId,,,AppInformationListener:$listener")
        }
    }

    /**
     * topic订阅应用短捷方式
     *topic由云机上报，返回包名、activity、应用名称、应用apk大小、应用版本号、应用图标地址、instance_id，
     */fun subscribeAppShortCutTopic(
) {

        // Subscribes to app_shortcut. Each later broadcast passes seven fields, read from its data
        // object, to appShortCutCallback.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}subscribeAppShortCutTopic requestId:$requestId")
        val requestBean = ReqSubscribeTopic(
            topic = "app_shortcut",
        )
        val messageInfo = MessageInfo(requestId, "subscribe_topic", requestBean, 30 * 1000)
        if (null != mClientConnect) {
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            if (null != mSubscribeTopicListener) {
                mSubscribeTopicListener!!.subAppShortCutResult(
                    false,
                    "connection error,subscribe app shortcut  fail",
                    requestId
                )
            }
            XLogUtil.e("${TAG_ERROR}subscribeAppShortCutTopic fail mClientConnect==null,,,requestId:$requestId")
        }
    }

    /**
     * topic订阅音量变化回调
     */fun subscribeStreamVolumeTopic(
) {

        // Subscribes to stream_volume. Later broadcasts reach volumeChange with stream_type and
        // percentage.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}subscribeStreamVolumeTopic requestId:$requestId")
        val requestBean = ReqSubscribeTopic(
            topic = "stream_volume",
        )
        val messageInfo = MessageInfo(requestId, "subscribe_topic", requestBean, 30 * 1000)
        if (null != mClientConnect) {
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            if (null != mSubscribeTopicListener) {
                mSubscribeTopicListener!!.subStreamVolumeResult(
                    false,
                    "connection error,subscribe stream volume fail",
                    requestId
                )
            }
            XLogUtil.e("${TAG_ERROR}subscribeStreamVolumeTopic fail mClientConnect==null,,,requestId:$requestId")
        }
    }

    /**
     * 设置音量
//     *  param streamType   // 音频流类型
//     *  param volumeValue  // 音量值
//     *  param timeout      // 等待时间限制
     */fun setVolume(
    streamType: Int,
    volumeValue: Int,
    timeout: Int ,

    listener: StreamOperatorListener,
) {

        // streamType and volumeValue go into ReqSetVolume unchanged, and the caller supplies the
        // timeout. The reply, of type sys_set_stream_volume, reaches the listener under
        // SYS_SET_STREAM_VOLUME_KEY.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}setVolume requestId:$requestId,,,streamType:$streamType,,,volumeValue:$volumeValue,,,timeout:$timeout,,,StreamOperatorListener:$listener")
        val requestBean = ReqSetVolume(streamType, volumeValue)
        val messageInfo = MessageInfo(requestId, "sys_set_stream_volume", requestBean, timeout)
        if (null != mClientConnect) {
            mOperatorListenerMap[SYS_SET_STREAM_VOLUME_KEY] = listener
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            listener.onCallback(false, "not connected,setVolume fail", requestId)
            XLogUtil.e("${TAG_ERROR}setVolume fail mClientConnect==null,,,requestId:$requestId,,,StreamOperatorListener:$listener")
        }
    }

    /**
     * 获取当前是否开启了root权限
//     * param timeout // 等待时间限制
//     * param listener 接口回调
     */fun getRootStatus(
    timeout: Int = 30 * 1000,
    listener: RootStatusListener,
) {
        // The reply comes through the sys_get_root branch, which reports content.root or -1. The
        // not-connected branch below also passes -1.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}getRootStatus requestId:$requestId,,,RootStatusListener:$listener")
        val info = MessageInfo3(requestId, "sys_get_root", timeout)
        if (null != mClientConnect) {
            mOperatorListenerMap[SYS_GET_ROOT_KEY] = listener
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(info)
            )
        } else {
            listener.onResult(-1, "not connected,getRootStatus fail", requestId)
            XLogUtil.e("${TAG_ERROR}getRootStatus fail mClientConnect==null,,,requestId:$requestId,,,RootStatusListener:$listener")
        }
    }

    /**
     * 设置是否开启root权限
     *
//     * param rootStatus // root权限状态
//     * param timeout // 等待时间限制
     */fun setRootStatus(
    rootStatus: Int ,
    timeout: Int,
    listener: StreamOperatorListener,
) {
        // rootStatus goes into ReqSysRoot unchanged. The reply type is sys_root, not the
        // sys_get_root of the query, and each has its own key, so a set and a get can be pending
        // together.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}setRootStatus requestId:$requestId,,,rootStatus:$rootStatus,,,timeout:$timeout,,,StreamOperatorListener:$listener")
        val requestBean = ReqSysRoot(rootStatus)
        val messageInfo = MessageInfo(requestId, "sys_root", requestBean, timeout)
        if (null != mClientConnect) {
            mOperatorListenerMap[SYS_SET_ROOT_KEY] = listener
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            listener.onCallback(false, "not connected,setRootStatus fail", requestId)
            XLogUtil.e("${TAG_ERROR}setRootStatus fail mClientConnect==null,,,requestId:$requestId,,,StreamOperatorListener:$listener")
        }
    }

    /**
     * 显示多个应用
     *
//     * param packageList 应用包名列表
     */fun displayApp(
    packageList: ArrayList<String>,
    timeout: Int ,
    listener: StreamOperatorListener,
) {
        // The package list goes into ReqDisplayApp as given. displayApp and hideApp have separate
        // keys, so each keeps its own listener, but two displayApp calls share one.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}displayApp requestId:$requestId,,,timeout:$timeout,StreamOperatorListener:$listener")
        val requestBean = ReqDisplayApp(packageList)
        val messageInfo = MessageInfo(requestId, "app_display", requestBean, timeout)
        if (null != mClientConnect) {
            mOperatorListenerMap[DISPLAY_APP_KEY] = listener
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            listener.onCallback(false, "not connected,displayApp fail", requestId)
            XLogUtil.e("${TAG_ERROR}displayApp fail mClientConnect==null,,,requestId:$requestId,,,StreamOperatorListener:$listener")
        }
    }

    /**
     * 隐藏多个应用
     *
//     * param packageList 应用包名列表
     */fun hideApp(
    packageList: ArrayList<String>,
    timeout: Int ,
    listener: StreamOperatorListener,
) {
        // Mirrors displayApp, using type app_hide and HIDE_APP_KEY; the package list goes into
        // ReqHideApp as given.
        val requestId: String = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}hideApp requestId:$requestId,,,timeout:$timeout,packageListStreamOperatorListener:$listener")
        val requestBean = ReqHideApp(packageList)
        val messageInfo = MessageInfo(requestId, "app_hide", requestBean, timeout)
        if (null != mClientConnect) {
            mOperatorListenerMap[HIDE_APP_KEY] = listener
            WebSocketManager.getInstance().sendMessage(
                mClientConnect!!.client,
                mClientConnect!!.instanceId,
                mClientConnect!!.ip,
                JSONObject.toJSONString(messageInfo)
            )
        } else {
            listener.onCallback(false, "not connected,hideApp fail", requestId)
            XLogUtil.e("${TAG_ERROR}hideApp fail mClientConnect==null,,,requestId:$requestId,,,StreamOperatorListener:$listener")
        }
    }

}
