/*
 * Runs one streaming session on a ClustersSurfaceView and passes its events to a VcStreamListener.
 * A start call stores the connection settings and fetches the line's quality configuration through
 * VcOperateManager. When that fetch finishes, the code builds the view, registers one event
 * handler object, starts the stream and attaches the renderer. JSON text arriving on the data
 * channel shows or hides the soft keyboard and reports the keyboard type. Text typed into a bound
 * EditText goes back out as JSON over the same channel. When ICE drops, a Timer rebuilds and
 * restarts the view from the stored settings until ICE connects again or the retry limit is
 * reached.
 */
package com.vc.videosdk

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.enums.EndcodingType
import com.vc.videosdk.enums.KeyType
import com.vc.videosdk.enums.KeyboardType
import com.vc.videosdk.enums.StreamScaleType
import com.vc.videosdk.enums.VideoQuality
import com.vc.videosdk.interfaces.CustomMsgListener
import com.vc.videosdk.interfaces.GetQualityConfigListener
import com.vc.videosdk.interfaces.VcStreamListener
import com.vc.videosdk.keyboard.DeviceInfoBean
import com.vc.videosdk.keyboard.InputMethodBean
import com.vc.videosdk.keyboard.KeyboardInfoBean
import com.vc.videosdk.utils.KeyboardUtil
import com.vc.videosdk.utils.VideoInfoCalculateUtil
import com.vc.videosdk.xlog.XLogUtil

import java.nio.charset.StandardCharsets
import java.util.Random
import java.util.Timer
import java.util.TimerTask

import org.garsario.ClustersSurfaceView
import org.garsario.MediaStream
import org.webrtc.DataChannel
import org.webrtc.Loggable
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer

/**
 * The context is kept until release clears it, and reConnectStream treats a null context as a
 * released session. The loggable is handed to every view that createClustersSurfaceView builds.
 */
class VcSurfaceView(context: Context, loggable: Loggable?) {

    /**
     * Prefixes for log lines; TAG_ERROR marks the failure paths.
     */
    private val TAG = "VcSurfaceView_"
    private val TAG_ERROR = "VcSurfaceView_Error_"

    /* 音视频视图 */
    private var mClustersSurfaceView: ClustersSurfaceView? = null

    /* 上下文 */
    private var mContext: Context? = null

    /* SDK 适配 分辨率 帧率 码流编码 + 画质 参数*/
    private var mIceAddr: String? = null
    /**
     * Connection settings written by startConnect and startPreConnect and read back by
     * reConnectStream, so a retry starts with the same address, instance, codec, frame rate, size
     * and token. setVideoSize and setFrameRate also update the size and frame rate kept here.
     */
    private var mSignalAddress: String? = null
    private var mInstanceId: String? = null
    private var mVideoCodec: String? = null
    private var mFps: Int = 0
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private var mStreamToken: String? = null
    private var mForwardServerAddress: String? = null
    private var mIp: String? = null
    private var mControlToken: String? = null
    /**
     * Renderer given to startConnect or setSurfaceViewRenderer. reConnectStream reattaches it to
     * each rebuilt view, and startPreConnect leaves it as it was.
     */
    private var mSurfaceViewRender: SurfaceViewRenderer? = null

    /* 推流状态回调 */
    internal var mVcStreamListener: VcStreamListener? = null

    /* 重连逻辑 参数 */
    private var mReconnecStreamCounts = 5
    /**
     * Retry attempts made in the current reconnect cycle. It is raised on the timer thread on each
     * tick and reset to zero by stopTimeReConnect.
     */
    private var mCurrentConnectCount = 0
    /**
     * Non-null only while a reconnect cycle is scheduled. onIceConnected uses this to tell a
     * reconnect from a first connect and to report reconnectSuccess.
     */
    private var mTimer: Timer? = null
    /**
     * Set by setVideoSize and cleared by setFrameRate, since both send a size request. A failed
     * setVideoSizeRes reply reaches the listener only while this is true, so a failed frame-rate
     * change is not reported.
     */
    private var isSettingVideoSize = true

    /* 键盘 参数 */
    private var mEdt: EditText? = null
    private var isAutoEdit = false

    /**
     * Upper bound checked by setCustomQuality. It is replaced by the sixth field of a six-field
     * line configuration and otherwise stays at 8000.
     */
    private var mMaxBitrate: Int = 8000  //画质最大比特率
    private var mIsAutoRotaActivity = true //是否需要根据Activity宽高自适应
    /**
     * Quality value passed to start and setMaxBitrate. parseVideoQualityValue rewrites it and
     * setCustomQuality overwrites it with an accepted value, which a reconnect then reuses.
     */
    private var mQualityValue: Int = VideoQuality.SUPER_DEFINITION.value //云桌面当前画质
    private var mIsSupportCustomQuality: Boolean = false //是否支持自定义画质,true:则支持 false:不支持
    /**
     * All six colon-separated fields of the last fetched configuration, kept as strings, of which
     * entries 0 to 3 are read as quality values. A later fetch that fails keeps the earlier list.
     */
    private var mStreamQualityList: List<String>? = null //画质配置
    /**
     * Read only when startPreConnect builds its view, so setPreLinkEnable has to come before that
     * point.
     */
    private var mIsSetPrelinkEnable = false //--是否开启预链接,true:开启 false:不开启

    /**
     * Applied to every new view by createClustersSurfaceView; only the two start methods change
     * it.
     */
    private var mScaleType = StreamScaleType.SCALE_ASPECT_FILL //云桌面渲染模式

    /**
     * Set by pushCustomMessages; customMsgNotify drops messages while it is null.
     */
    private var mCustomMsgListener: CustomMsgListener? = null

    /* 卡片相关参数 */
    private var mCardWidth = 0
    /**
     * Card size kept for reConnectStream, taken from the start calls or setCardSize, and zero
     * unless given.
     */
    private var mCardHeight = 0
    private var mCardDensity = 0

    /**
     * Used only when auto rotation is on. If it is null, createClustersSurfaceView logs an error
     * and skips both the activity and the rotation setup.
     */
    private var mActivity: Activity? = null

    /**
     * Moves listener calls, keyboard work, the view stop and the completion of the quality fetch
     * onto the main looper.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())

    private var mLoggable: Loggable? = null

    init {
        mContext = context
        mLoggable = loggable
    }


    /**
     * Replaces the view with a new one configured from the current fields: rotation mode, ICE
     * server, scaling and one event handler object that forwards to this class. It runs from the
     * start paths after the quality fetch finishes and from each reconnect, so only fields set
     * before those points reach the new view.
     */
    private fun createClustersSurfaceView() {
        // Only drops the reference to the old view; nothing is stopped here.
        destroyClustersSurfaceView()
        mClustersSurfaceView = ClustersSurfaceView(mContext, mLoggable)
        // With auto rotation the view gets the activity and zero rotation. Otherwise the frame is
        // fixed at 90 degrees with no activity. setAutoRotaActivity and setAutoRotaFlow apply the
        // same two pairs to a live view.
        if (mIsAutoRotaActivity) {
            if (null == mActivity) {
                XLogUtil.e(TAG_ERROR + "setActivity fail mActivity==null")
            } else {
                mClustersSurfaceView!!.setActivity(mActivity!!)
                mClustersSurfaceView!!.setFrameRotation(
                    ClustersSurfaceView.VideoRotation.kVideoRotation_0, ClustersSurfaceView.TerminalType.TERMINAL_TYPE_CLIENT
                )
            }
        } else {
            mClustersSurfaceView!!.setFrameRotation(ClustersSurfaceView.VideoRotation.kVideoRotation_90, ClustersSurfaceView.TerminalType.TERMINAL_TYPE_CLIENT)
            mClustersSurfaceView!!.setActivity(null)
        }
        // A missing ICE address is only logged and the view is still started, for example after
        // release has cleared mIceAddr and setIceServer was not called again.
        if (null == mIceAddr) {
            XLogUtil.e(TAG_ERROR + "setIceServer fail,mIceAddr=null")
        } else {
            mClustersSurfaceView!!.setIceServer(mIceAddr!!)
        }
        // Must run after the view is assigned, because setRenderMode returns false while the view
        // is null.
        setRenderMode(mScaleType)
        mClustersSurfaceView!!.setClientEvents(object : MediaStream.MediaStreamClientEvents {

            override fun onAuthResult(peerName: String, authResult: Int, errorMessage: String) {
                XLogUtil.d(
                    TAG + "onAuthResult code:" + authResult + ",,,peerName:" + peerName +
                            ",,,descriptions:" + errorMessage
                )
                // The listener is called directly on the callback's thread, not posted to the main
                // looper.
                if (null != mVcStreamListener) {
                    mVcStreamListener!!.onAuthResult(peerName, authResult, errorMessage)
                }
            }

            override fun onDisConnected(peerName: String) {
                XLogUtil.d(TAG + "onDisConnected() 信令服务器异常 peerName=" + peerName)
                if (null != mVcStreamListener) {
                    mVcStreamListener!!.onDisConnected(peerName)
                }

            }

            override fun onVideoInfo(videoInfo: String?) {

            }

            // clientInfo is sent as soon as the data channel opens, right after the listener is
            // told.
            override fun onChannelConnect() {
                XLogUtil.d(TAG + "onChannelConnect()")
                if (null != mVcStreamListener) {
                    mVcStreamListener!!.onChannelConnect()
                }
                sendDeviceInfo()
            }

            // Handles control messages from the remote side. Only text frames are read; each is
            // decoded as UTF-8 JSON and dispatched on its type field, and unknown types are
            // ignored.
            override fun onChannelData(buffer: DataChannel.Buffer, peerName: String) {
                try {
                    if (!buffer.binary) {
                        val jsonString: String = StandardCharsets.UTF_8.decode(buffer.data).toString()
                        XLogUtil.d(TAG + "onChannelData jsonString :" + jsonString)
                        // A frame that is not JSON, or that has no type field, raises an exception
                        // that the catch below logs, so the message is dropped.
                        val json = JSON.parseObject(jsonString)
                        val type = json.getString("type")
                        if (type.isNotEmpty()) {
                            when (type) {
                                "setVideoSizeRes" -> {
                                    // Success replies are ignored. A failure message is posted to
                                    // the listener only while isSettingVideoSize is true.
                                    val succeed = json.getBooleanValue("succeed")
                                    if (!succeed) {
                                        if (isSettingVideoSize) {
                                            val msg = json.getString("msg")
                                            mMainHandler.post {
                                                if (mVcStreamListener != null) {
                                                    mVcStreamListener!!.videoSizeSettingFail(msg)
                                                }
                                            }
                                        }
                                    }
                                }

                                "KeyboardHidden" -> {
                                    /**
                                     * 隐藏键盘通知
                                     */
                                    XLogUtil.d(TAG + "收到隐藏键盘通知->hideKeyBoard")
                                    // Keyboard work is posted to the main looper because it
                                    // touches the EditText and the input method.
                                    mMainHandler.post {
                                        hideKeyBoard()
                                    }
                                }

                                "keyboardFeedbackBean" -> {
                                    /**
                                     * 调起键盘通知
                                     */
                                    XLogUtil.d(TAG + "收到调起键盘通知->showKeyboard")
                                    mMainHandler.post {
                                        showKeyboard()
                                    }
                                }

                                "InputMethod" -> {
                                    // These locals shadow the outer json and type. data.type 1
                                    // reports LOCAL, 2 reports CLOUD and any other value is
                                    // ignored, with the listener called on the callback's thread.
                                    // A missing data object throws and is logged by the catch.
                                    var json = json.getJSONObject("data")
                                    var type = json.getInteger("type")
                                    if (type == 1) {
                                        //本地键盘
                                        if (null != mVcStreamListener) {
                                            mVcStreamListener!!.onKeyboardType(KeyboardType.LOCAL)
                                        }
                                    } else if (type == 2) {
                                        //云键盘
                                        if (null != mVcStreamListener) {
                                            mVcStreamListener!!.onKeyboardType(KeyboardType.CLOUD)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    XLogUtil.e(TAG_ERROR + "onChannelData parse json Exception:" + e.stackTraceToString())
                }
            }

            override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
                XLogUtil.d(TAG + "onFrameResolutionChanged videoWidth:" + videoWidth + ",,,videoHeight:" + videoHeight + ",,,rotation:" + rotation)
                mMainHandler.post {
                    if (mVcStreamListener != null) {
                        mVcStreamListener!!.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
                    }
                }
            }

            override fun onSelectedCandidatePairChanged(
                pairType: String?,
                localCandidateInfo: String?,
                remoteCandidateInfo: String?
            ) {

            }

            // Tells the listener, then starts the retry timer; each tick of that timer rebuilds
            // the view from the stored settings.
            override fun onIceDisconnected(peerName: String) {
                XLogUtil.d(TAG + "onIceDisconnected 断开连接,通知上层 peerName:" + peerName)
                if (null != mVcStreamListener) {
                    mVcStreamListener!!.onAbnormalDisconnected()
                }
                try {
                    timeReConnect()
                } catch (e: Exception) {
                    XLogUtil.e(TAG + "reConnectStream() Exception:" + e.message)
                }
            }

            // Always answers with an empty string.
            override fun onNatsData(subject: String, headers: String): String {
                return ""
            }

            override fun onIceConnected(peerName: String) {
                XLogUtil.d(TAG + "onIceConnected() 音视频通道连接成功 peerName:" + peerName)
                if (null != mVcStreamListener) {
                    mVcStreamListener!!.onIceConnected(peerName)
                }
                // mTimer is non-null only while retries are pending, so reconnectSuccess is
                // reported for a connection reached through retries and not for the first one.
                // stopTimeReConnect then resets the count for the next cycle.
                if (null != mTimer) {
                    mMainHandler.post {
                        if (mVcStreamListener != null) {
                            mVcStreamListener!!.reconnectSuccess()
                        }
                    }
                }
                stopTimeReConnect()
            }

            override fun onConnectedError(peerName: String, description: String) {
                XLogUtil.e(TAG + "onConnectedError() peerName:" + peerName + ",,,description:" + description + ",,,mIceAddr:" + mIceAddr)
            }

            // The raw stats string goes to VideoInfoCalculateUtil, and the values it reports are
            // posted to the listener's streamInfo on the main looper.
            override fun onStatsDeliverd(stats: String) {
                VideoInfoCalculateUtil.getRoundTripTime(stats, object : VideoInfoCalculateUtil.VideoInfoListener {
                    override fun callbackStatus(
                        frameWidth: Int?,
                        frameHeight: Int?,
                        frameRate: String?,
                        delay: Float,
                        receivePerSecond: Int,
                        packetLossRate: String?,
                        decodeTime: String
                    ) {
                        mMainHandler.post {
                            if (mVcStreamListener != null) {
                                mVcStreamListener!!.streamInfo(
                                    frameWidth,
                                    frameHeight,
                                    frameRate,
                                    delay,
                                    receivePerSecond,
                                    packetLossRate,
                                    decodeTime
                                )
                            }
                        }
                    }
                })
            }

            // Replies to pushCustomMessages arrive here and go to whichever listener the most
            // recent push stored.
            override fun customMsgNotify(targetPeer: String, report: String) {
                XLogUtil.d(TAG + "customMsgNotify() pusher:" + targetPeer + ",,,userData:" + report + ",,,listener:" + mCustomMsgListener)
                if (null != mCustomMsgListener) {
                    mCustomMsgListener!!.onMsgNotify(targetPeer, report)
                }
            }


            // Camera and audio requests are forwarded on the callback's thread without being
            // posted.
            override fun onCameraOpen() {
                XLogUtil.d(TAG + "onCameraOpen")
                if (null != mVcStreamListener) {
                    mVcStreamListener!!.onCameraOpenRequest()
                }
            }

            override fun onAudioOpen() {
                XLogUtil.d(TAG + "onAudioOpen")
                if (null != mVcStreamListener) {
                    mVcStreamListener!!.onAudioOpenRequest()
                }
            }

            override fun virtualMicrophoneCameraOccupiedNotify(virtualMicrophoneOccupied: Boolean, cameraOccupied: Boolean, message: String) {
            }

            override fun onFirstFrameRendered() {
                XLogUtil.d(TAG + "onFirstFrameRendered")
                if (null != mVcStreamListener) {
                    mVcStreamListener!!.onFirstFrameRendered()
                }
            }

            override fun serverMessageNotice(doc: String) {}

            override fun onSimpleLog(message: String, terminalType: ClustersSurfaceView.TerminalType?) {
                XLogUtil.d("${TAG}onSimpleLog() log:$message,,,terminalType:$terminalType")
            }

        })
    }

    /**
     * Clears the reference only. Callers that need the stream stopped call stopConnect, as release
     * does before posting this.
     */
    private fun destroyClustersSurfaceView() {
        if (null != mClustersSurfaceView) {
            mClustersSurfaceView = null
        }
    }

    fun setVcStreamListener(listener: VcStreamListener) {
        this.mVcStreamListener = listener
    }

    /**
     * Only stores the address and always returns true. It takes effect when the next view is
     * created, by a start call or a reconnect.
     */
    fun setIceServer(iceServerNetwork: String): Boolean {
        XLogUtil.d(TAG + "setIceServer iceServerNetwork:" + iceServerNetwork)
        mIceAddr = iceServerNetwork
        return true
    }

    /**
     * Binds the EditText used for keyboard passthrough. It works before or after connecting,
     * because the listeners read the view when each event fires.
     */
    fun setCloubKeyEdt(edt: EditText) {
        XLogUtil.d(TAG + "setCloubKeyEdt edt:" + edt)
        initEditText(edt)
    }

    /**
     * Stores every argument, then fetches the line quality configuration. Only once that fetch
     * finishes, on the main looper, does it build and start the view and attach render. The method
     * returns before the view exists, so calls that need the view return false until then.
     */
    fun startConnect(
        signalAddress: String,
        instanceId: String,
        videoCodec: String,
        fps: Int,
        width: Int,
        height: Int,
        streamToken: String,
        render: SurfaceViewRenderer,
        forwardServerAddress: String,
        ip: String,
        controlToken: String,
        videoQuality: VideoQuality,
        scaleType: StreamScaleType = StreamScaleType.SCALE_ASPECT_FILL,
        cardWidth: Int =0,
        cardHeight: Int = 0,
        cardDensity: Int =0,
    ) {
        XLogUtil.d("${TAG}startConnect signalAddress:$signalAddress,,,instanceId:$instanceId,,,videoCodec:$videoCodec," + "" + ",fps:$fps,,,width:$width,,,height:$height,,,streamToken:***,,,forwardServerAddress:$forwardServerAddress,,,ip:$ip,,,controlToken:***,,,videoQuality:$videoQuality" + ",,,scaleType:$scaleType,,,cardWidth:$cardWidth,,,cardHeight:$cardHeight,,,cardDensity:$cardDensity")
        mSignalAddress = signalAddress
        mInstanceId = instanceId
        mVideoCodec = videoCodec
        mFps = fps
        mWidth = width
        mHeight = height
        mStreamToken = streamToken
        mSurfaceViewRender = render

        mForwardServerAddress = forwardServerAddress
        mIp = ip
        mControlToken = controlToken
        mScaleType = scaleType

        mCardWidth = cardWidth
        mCardHeight = cardHeight
        mCardDensity = cardDensity

        // onFinish runs whether the fetch succeeds, fails or is skipped, so starting never depends
        // on getting a usable configuration.
        getStreamQualityConfig(object : GetQualityConfigListener {
            override fun onFinish() {
                // The quality is mapped before the view is created so start receives the line's
                // value for it. For example, with the list 6000:4000:2000:1000:1:8000,
                // HIGH_DEFINITION becomes 4000.
                parseVideoQualityValue(videoQuality)

                createClustersSurfaceView()
                XLogUtil.d(TAG + "startConnect begin videoQuality:" + videoQuality + ",,,value:" + mQualityValue + ",,,mIsSupportCustomQuality:" + mIsSupportCustomQuality + ",,,mMaxBitrate:" + mMaxBitrate + ",,,mStreamQualityList:" + mStreamQualityList)
                if (mClustersSurfaceView != null) {
                    // The eight boolean flags are passed as true on every start path: here, in
                    // startPreConnect and in reConnectStream.
                    mClustersSurfaceView!!.start(
                        signalAddress, instanceId, videoCodec, fps, mQualityValue, width, height, true, true, true, true, true,
                        true, true, true, mCardWidth, mCardHeight, mCardDensity, streamToken
                    )
                    // Set after start so the stream is drawn into the caller's renderer.
                    mClustersSurfaceView!!.setRemoteTarget(render)
                } else {
                    XLogUtil.e(TAG + "startConnect fail,mClustersSurfaceView==null")
                }
            }
        })
    }

    /**
     * sdk 预链接接口
     */
    fun startPreConnect(
        signalAddress: String,
        instanceId: String,
        videoCodec: String,
        fps: Int,
        width: Int,
        height: Int,
        streamToken: String,
        forwardServerAddress: String,
        ip: String,
        controlToken: String,
        videoQuality: VideoQuality,
        scaleType: StreamScaleType = StreamScaleType.SCALE_ASPECT_FILL,
        cardWidth: Int =0,
        cardHeight: Int = 0,
        cardDensity: Int =0,
    ) {
        XLogUtil.d(
            TAG + "startPreConnect signalAddress:" + signalAddress + ",,,instanceId:" + instanceId + ",,,videoCodec:" + videoCodec +
                    ",,,fps:" + fps + ",,,width:" + width + ",,,height:" + height + ",,,streamToken:" + "***" +
                    ",,,forwardServerAddress:" + forwardServerAddress + ",,,ip:" + ip + ",,,controlToken:" + "***" + ",,,videoQuality:" +
                    videoQuality + ",,,scaleType:" + scaleType + ",,,cardWidth:" + cardWidth + ",,,cardHeight:" + cardHeight + ",,,cardDensity:" + cardDensity
        )
        // Stores the same settings as startConnect except the renderer, which keeps its earlier
        // value. The renderer is attached later with setSurfaceViewRenderer, once the view exists.
        mSignalAddress = signalAddress
        mInstanceId = instanceId
        mVideoCodec = videoCodec
        mFps = fps
        mWidth = width
        mHeight = height
        mStreamToken = streamToken

        mForwardServerAddress = forwardServerAddress
        mIp = ip
        mControlToken = controlToken
        mScaleType = scaleType

        mCardWidth = cardWidth
        mCardHeight = cardHeight
        mCardDensity = cardDensity
        getStreamQualityConfig(object : GetQualityConfigListener {
            override fun onFinish() {
                parseVideoQualityValue(videoQuality)

                createClustersSurfaceView()
                // Applies the stored prelink flag before start; this is the only place it reaches
                // a view.
                mClustersSurfaceView?.setPrelinkEnable(mIsSetPrelinkEnable)
                XLogUtil.d(
                    TAG + "startPreConnect begin videoQuality:" + videoQuality + ",,,value:" + mQualityValue + ",,,mIsSupportCustomQuality:"
                            + mIsSupportCustomQuality + ",,,mMaxBitrate:" + mMaxBitrate + ",,,mStreamQualityList:" + mStreamQualityList
                )
                if (mClustersSurfaceView != null) {
                    mClustersSurfaceView!!.start(
                        signalAddress, instanceId, videoCodec, fps, mQualityValue, width, height, true, true, true, true, true,
                        true, true, true, mCardWidth, mCardHeight, mCardDensity, streamToken
                    )
                } else {
                    XLogUtil.e(TAG + "startConnect fail,mClustersSurfaceView==null")
                }
            }
        })
    }

    /**
     * Works only after a start path has built the view. It also stores the renderer so that
     * reconnects reattach it.
     */
    fun setSurfaceViewRenderer(render: SurfaceViewRenderer) {
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "setSurfaceViewRenderer fail mClustersSurfaceView==null")
            return
        }
        XLogUtil.d(TAG_ERROR + "setSurfaceViewRenderer ")
        mSurfaceViewRender = render
        mClustersSurfaceView!!.setRemoteTarget(render)
    }

    /**
     * The stop is posted, so it runs later on the main looper while the method always returns true
     * at once. The view reference is kept, so control calls still find a view after stopping.
     */
    fun stopConnect(): Boolean {
        XLogUtil.d(TAG + "stopConnect()")
        mMainHandler.post {
            if (mClustersSurfaceView != null) {
                mClustersSurfaceView!!.stop()
            }
        }
        return true
    }

    /**
     * Sends the enum's value as a key code; it returns false only when no view exists.
     */
    fun sendKeyEvent(event: KeyType): Boolean {
        XLogUtil.d(TAG + "sendKeyEvent event :" + event + ",,,value:" + event.value)
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "sendKeyEvent fail mClustersSurfaceView==null")
            return false
        }
        mClustersSurfaceView!!.sendKey(event.value)
        return true
    }

    /**
     * 发送键盘数据
     */
    private fun sendKeyboardContent(data: String, isInput: Int) {
        // Serializes a KeyoardInfo message: inserted text with isInput 1, or empty data with -1
        // for one delete. The JSON is built before the view check, so with no view it is discarded
        // and only an error is logged.
        val bean = KeyboardInfoBean("KeyoardInfo", KeyboardInfoBean.Data(data, isInput))
        val jsonData = JSONObject.toJSONString(bean)
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "sendKeyboardContent fail,mClustersSurfaceView==null")
            return;
        }
        mClustersSurfaceView!!.sendData(jsonData)
        XLogUtil.d(TAG + "keyboard 发送键盘数据 KeyBoardData:" + jsonData)
    }

    /**
     * 持久化键盘
     */
    private fun initEditText(edt: EditText?) {
        // A null EditText leaves keyboard passthrough off, and any earlier mEdt is kept in that
        // case.
        if (edt == null) {
            XLogUtil.e(TAG_ERROR+ "initEditText fail,edt==null,"+ "键盘透传将不可用")
            return
        }
        mEdt = edt
        // Stops the input method from taking over the screen. The assignment replaces any
        // imeOptions the layout had set.
        mEdt!!.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN
        mEdt?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(p0: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
                if (keyEvent == null) {
                    return false
                }
                XLogUtil.d(TAG + "keyboard setOnKeyListener KeyEvent:" + keyEvent)
                // Delete is sent as -1 and the event is consumed, so the EditText does not delete
                // on its own; the local delete below keeps the field in step. Because the text
                // watcher sends nothing for shrinking text, this is the only delete that is sent.
                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN) {
                    XLogUtil.d(TAG + "keyboard KeyEvent.KEYCODE_DEL")
                    sendKeyboardContent("", -1)
                    // Removes one character before the cursor: with the cursor at 3 in "abc", the
                    // range 2 to 3 goes. At position 0 nothing is removed locally, but the delete
                    // has still been sent.
                    val inputIndex = mEdt!!.selectionStart
                    if (inputIndex > 0) {
                        mEdt!!.text.delete(inputIndex - 1, inputIndex)
                    }
                    return true
                }
                // Enter is forwarded as a key code rather than as text and is consumed, so no
                // newline reaches the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN) {
                    XLogUtil.d(TAG + "SteamKeyboardUtils KeyEvent.KEYCODE_ENTER")
                    mClustersSurfaceView?.sendKey(KeyEvent.KEYCODE_ENTER)
                    return true
                }
                return false;
            }
        })
        mEdt?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
                XLogUtil.d(TAG + "keyboard  keyEvent:" + p2)

                // The input method's Done action is also sent as Enter; other actions fall through
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mClustersSurfaceView?.sendKey(KeyEvent.KEYCODE_ENTER)
                    return true
                }
                return false
            }
        })
        // Removing first keeps a single registration of the shared watcher when the same EditText
        // is bound twice.
        mEdt?.removeTextChangedListener(mTextWatcher)
        mEdt?.addTextChangedListener(mTextWatcher)
    }

    /**
     * One watcher shared by every EditText bound here; it turns inserted text into KeyoardInfo
     * messages.
     */
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        }

        // Sends only the text past the replaced region, taken from the new text. Typing "a" at the
        // end of "hi" gives start 2, before 0, count 1, so "a" is sent. An IME turning "h" into
        // "he" gives start 0, before 1, count 2, so "e" is sent. A deletion leaves count not
        // greater than before, so nothing is sent; deletes travel through the
        // key listener instead.
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            try {
                if (!TextUtils.isEmpty(charSequence) && count > before) {
                    val data = charSequence.toString().substring(start + before, start + count)
                    sendKeyboardContent(data, 1)
                } else if (charSequence.length <= 0) {
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * 键盘销毁
     */
    private fun editFinish() {
        // Clears the field before hiding, so the next typed text starts from empty.
        mEdt?.setText(null)
        hideKeyBoard()
    }

    /**
     * 清空输入并弹出键盘
     */
    private fun showKeyboard() {
        // Clearing first means the watcher sees the next text as new input from position 0; the
        // clear itself sends nothing because the text shrinks. Errors from the input method call
        // are logged, not thrown.
        if (mEdt != null) {
            try {
                mEdt!!.setText(null)
                KeyboardUtil.showSoftInput(mEdt!!)
            } catch (e: java.lang.Exception) {
                XLogUtil.e(TAG_ERROR + "showKeyboard showSoftInput Exception:" + e.message)
            }
        }
    }

    /**
     * 关闭键盘
     */
    private fun hideKeyBoard() {
        // Does nothing when no EditText is bound.
        try {
            if (mEdt != null) {
                KeyboardUtil.hideSoftInput(mEdt!!)
            }
        } catch (e: java.lang.Exception) {
            XLogUtil.e(TAG_ERROR + "hideKeyBoard hideSoftInput Exception:" + e.message)
        }
    }

    /**
     * 重连
     */
    private fun timeReConnect() {
        // Starts the retry cycle: after 5000 ms and then every 5000 ms, a tick counts one attempt.
        // With the default limit of 5, attempts run at 5, 10, 15, 20 and 25 seconds, and the tick
        // at 30 seconds ends the cycle with reconnectFail.
        try {
            // An existing timer is reused. A new task is then scheduled on it beside any earlier
            // one, and both share mCurrentConnectCount.
            if (mTimer == null) {
                mTimer = Timer()
            }
            if (mTimer != null) {
                mTimer!!.schedule(object : TimerTask() {
                    override fun run() {
                        // The count is updated on the timer thread. The limit is read on each
                        // tick, so setReconnecStreamCounts takes effect within a running cycle.
                        mCurrentConnectCount++
                        if (mCurrentConnectCount <= mReconnecStreamCounts) {
                            // Posts a stop of the current view, then posts the rebuild 500 ms
                            // later, so the stop runs on the main looper before the new view is
                            // created.
                            stopConnect()
                            mMainHandler.postDelayed({ reConnectStream(mCurrentConnectCount) }, 500)
                        } else {
                            // Timer allows cancelling from inside its own task. The count is reset
                            // and the failure is posted to the listener.
                            stopTimeReConnect()
                            mMainHandler.post {
                                if (mVcStreamListener != null) {
                                    mVcStreamListener!!.reconnectFail()
                                }
                            }
                            XLogUtil.e(TAG_ERROR + "do reConnectStream fail reconnecStreamCounts=" + mReconnecStreamCounts)
                        }
                    }
                }, 5000, 5000)
            }
        } catch (e: java.lang.Exception) {
            XLogUtil.e(TAG_ERROR + "timeReConnect Exception:" + e.message)
        }
    }

    /**
     * Rebuilds the view and starts it with the stored settings, returning start's result string.
     * It returns an empty string when the context has been released or an exception occurs. count
     * is used only in the log lines.
     */
    fun reConnectStream(count: Int): String {
        try {
            // A null context means release has run, so the retry cycle is stopped instead of
            // reconnecting.
            if (mContext != null) {
                XLogUtil.d(
                    TAG + "reConnectStream 第" + count + "次重连:mSignalAddress:" + mSignalAddress + ",,,mInstanceId:" + mInstanceId + ",,,mVideoCodec:" + mVideoCodec +
                            ",,,mFps:" + mFps + ",,,mMaxBitrate:" + mMaxBitrate + ",,,mWidth:" + mWidth + ",,,mHeight:" + mHeight + ",,,mStreamToken:" + "***" +
                            ",,,mIsSupportCustomQuality:" + mIsSupportCustomQuality + ",,,mMaxBitrate:" + mMaxBitrate + ",,,mQualityValue:" + mQualityValue
                )

                createClustersSurfaceView()
                // Rebuilds the view with the values stored by the last start or setter calls,
                // card size included.
                val msg = mClustersSurfaceView!!.start(
                    mSignalAddress,
                    mInstanceId,
                    mVideoCodec,
                    mFps,
                    mQualityValue,
                    mWidth,
                    mHeight,
                    true, true, true, true, true,
                    true, true, true, mCardWidth, mCardHeight, mCardDensity,
                    mStreamToken
                )
                // The renderer is reattached only if one was stored; after startPreConnect alone
                // there is none.
                if (mSurfaceViewRender != null) {
                    mClustersSurfaceView!!.setRemoteTarget(mSurfaceViewRender)
                }
                return msg
            } else {
                stopTimeReConnect()
                XLogUtil.e(TAG_ERROR + "reConnectStream fail mContext==null,client->release()" + ",,,mInstanceId:" + mInstanceId + ",,,count:" + count)
            }
        } catch (e: java.lang.Exception) {
            XLogUtil.e(TAG_ERROR + "reConnectStream Exception:" + e.message + ",,,mInstanceId:" + mInstanceId + ",,,count:" + count)
        }
        return ""

    }

    /**
     * Resets the count even when no timer exists. cancel drops every task on that timer, and
     * clearing the field makes the next disconnect create a new one.
     */
    private fun stopTimeReConnect() {
        mCurrentConnectCount = 0
        if (mTimer != null) {
            XLogUtil.d(TAG + "stopTimeReConnect()")
            mTimer?.cancel()
            mTimer = null
        }
    }

    /**
     * 设置重连次数
     */
    fun setReconnecStreamCounts(count: Int) {
        // Read on every tick; a value of 0 or less makes the first tick report reconnectFail.
        XLogUtil.d(TAG + "setReconnecStreamCounts count:" + count)
        mReconnecStreamCounts = count
    }

    /**
     * sdk调用 调整分辨率传后台
     */
    fun setVideoSize(width: Int, height: Int): Boolean {
        // The size is stored before the view check, so it is kept for a reconnect even when this
        // returns false. The current frame rate is sent with it, and a later start call overwrites
        // the stored size.
        mWidth = width
        mHeight = height
        isSettingVideoSize = true
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "setVideoSize width:" + width + ",,,height:" + height)
            return false
        }
        XLogUtil.d(TAG + "setVideoSize width:" + width + ",,,height:" + height)
        mClustersSurfaceView!!.setVideoSize(width, height, mFps)
        return true
    }

    /**
     * Passes through to setEnableAudio; it returns false only when no view exists.
     */
    fun setAudioSwitch(isOpen: Boolean): Boolean {
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "setAudioSwitch isOpen:" + isOpen)
            return false
        }
        XLogUtil.d(TAG + "setAudioSwitch isOpen:" + isOpen)
        mClustersSurfaceView!!.setEnableAudio(isOpen)
        return true
    }

    /**
     * 暂停推流 不释放资源
     */
    fun pauseStream(): Boolean {
        // pauseStream and restoreStream both toggle setEnable on the current view. No pause state
        // is stored, so a view rebuilt by a reconnect does not receive it.
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "pauseStream")
            return false
        }
        XLogUtil.d(TAG + "pauseStream")
        mClustersSurfaceView!!.setEnable(false)
        return true
    }

    /**
     * 恢复推流
     */
    fun restoreStream(): Boolean {
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "restoreStream")
            return false
        }
        XLogUtil.d(TAG + "restoreStream")
        mClustersSurfaceView!!.setEnable(true)
        return true
    }

    /**
     * 软解码开关
     */
    fun setEncodType(type: EndcodingType): Boolean {
        // SOFTWARE turns hardware codec acceleration off and every other value turns it on. The
        // choice is not stored, so a view rebuilt by a reconnect does not get it again.
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "setEncodType type:" + type)
            return false
        }
        XLogUtil.d(TAG + "setEncodType type:" + type)
        if (type == EndcodingType.SOFTWARE) {
            /**
             * 软件编码 解码
             */
            mClustersSurfaceView!!.setVideoCodecHwAcceleration(false)
        } else {
            /**
             * 硬件编码 解码
             */
            mClustersSurfaceView!!.setVideoCodecHwAcceleration(true)
        }
        return true
    }

    /**
     * 键盘模式切换
     */
    fun setKeyboardType(type: KeyboardType): Boolean {
        // Sends an InputMethod JSON message carrying the type's value. Incoming InputMethod
        // messages are read separately in onChannelData.
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "setKeyboardType type:" + type)
            return false
        }
        XLogUtil.d(TAG + "setKeyboardType type:" + type)
        val bean = InputMethodBean("InputMethod", InputMethodBean.Data(type.value))
        val jsonData = JSONObject.toJSONString(bean)
        mClustersSurfaceView!!.sendData(jsonData)
        return true
    }

    /**
     * Sends a clientInfo message holding a fixed version string and the device id from
     * VcOperateManager, with the last field left empty.
     */
    private fun sendDeviceInfo() {
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "sendDeviceInfo")
            return
        }

        val bean = DeviceInfoBean("clientInfo", "V2.0.8-20260427", VcOperateManager.getInstance().getDeviceId(), "")
        val jsonData = JSONObject.toJSONString(bean)
        mClustersSurfaceView!!.sendData(jsonData)
        XLogUtil.d(TAG + "sendDeviceInfo jsonData:" + jsonData)
    }

    /**
     * 帧率调整接口 其他参数不变
     */
    fun setFrameRate(frameRate: Int): Boolean {
        // Changes only the frame rate by resending the stored size along with it. The stored mFps
        // is updated only when a view exists, and clearing isSettingVideoSize keeps a failed reply
        // from reaching the listener.
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "setFrameRate width:" + mWidth + ",,,height:" + mWidth + ",,,frameRate:" + frameRate)
            return false
        }
        XLogUtil.d(TAG + "setFrameRate width:" + mWidth + ",,,height:" + mWidth + ",,,frameRate:" + frameRate)
        mFps = frameRate
        isSettingVideoSize = false
        mClustersSurfaceView!!.setVideoSize(mWidth, mHeight, frameRate)
        return true
    }

    /**
     * 画质切换
     */
    fun setVideoQuality(quality: VideoQuality): Boolean {
        // Maps the quality through the line config and sends it as the maximum bitrate.
        // mQualityValue is updated first, so a reconnect reuses the new value.
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "setVideoQuality err,mClustersSurfaceView == null,VideoQuality:" + quality + ",,,value:" + mQualityValue)
            return false
        }
        parseVideoQualityValue(quality)
        XLogUtil.d(TAG + "setVideoQuality VideoQuality:" + quality + ",,,value:" + mQualityValue)
        mClustersSurfaceView!!.setMaxBitrate(mQualityValue)
        return true
    }


    /**
     * 恒定码流接口
     */
    fun setVideoQualityConstantBitrate(quality: VideoQuality): Boolean {
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "setVideoQualityConstantBitrate err,mClustersSurfaceView == null,VideoQuality:" + quality + ",,,value:" + mQualityValue)
            return false
        }
        parseVideoQualityValue(quality)
        XLogUtil.d(TAG + "setVideoQualityConstantBitrate VideoQuality:" + quality + ",,,value:" + mQualityValue)
        val random = Random()
        // Subtracts a random 1 to 10 from the mapped value, so a mapped 4000 yields 3990 to 3999.
        // That value is sent with auto bitrate turned off.
        val randomInt = random.nextInt(10) + 1
        mClustersSurfaceView!!.setAutoBitrateEnabled(false, mQualityValue - randomInt)
        return true
    }

    /**
     * Uses the fetched list only when it holds exactly six entries, reading index 0 to 3 for the
     * four qualities; otherwise the enum's own value is used. The result is stored in
     * mQualityValue and also returned. An entry that is not an integer throws
     * NumberFormatException to the caller.
     */
    private fun parseVideoQualityValue(quality: VideoQuality): Int {
        if (null != mStreamQualityList) {
            if (mStreamQualityList!!.size == 6) {
                mQualityValue = when (quality) {
                    VideoQuality.SUPER_DEFINITION -> {
                        mStreamQualityList!![0].toInt()
                    }

                    VideoQuality.HIGH_DEFINITION -> {
                        mStreamQualityList!![1].toInt()
                    }

                    VideoQuality.STANDARD_DEFINITION -> {
                        mStreamQualityList!![2].toInt()
                    }

                    VideoQuality.SMOOTH -> {
                        mStreamQualityList!![3].toInt()
                    }

                }
            } else {
                mQualityValue = quality.value
            }
        } else {
            mQualityValue = quality.value
        }
        return mQualityValue
    }

    /**
     * 自定义画质接口
     */
    fun setCustomQuality(qualityValue: Int): String {
        // Returns one of three messages rather than a boolean. The value must not exceed
        // mMaxBitrate: with 8000, a value of 8000 is accepted and 8001 is refused. Support depends
        // on the fifth config field being 1, so without a successful six-field fetch every call is
        // refused.
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "setCustomQuality fail value:" + qualityValue + ",,,mMaxBitrate:" + mMaxBitrate)
            return "Fail"
        }
        if (!mIsSupportCustomQuality) {
            XLogUtil.e(TAG + "setCustomQuality fail value:" + qualityValue + ",,,mMaxBitrate:" + mMaxBitrate)
            return "Custom image quality values are not supported"
        }
        if (qualityValue <= mMaxBitrate) {
            XLogUtil.d(TAG + "setCustomQuality value:" + qualityValue + ",,,mMaxBitrate:" + mMaxBitrate)
            mQualityValue = qualityValue
            mClustersSurfaceView!!.setMaxBitrate(qualityValue)
            return "Success"
        }
        XLogUtil.e(TAG + "setCustomQuality fail value:" + qualityValue + ",,,mMaxBitrate:" + mMaxBitrate)
        return "Exceeding the maximum image quality value, setting failed," + "supportMaxBitrate value:" + mMaxBitrate
    }

    /**
     * 获取云桌面线路的配置信息
     */
    private fun getStreamQualityConfig(listener: GetQualityConfigListener) {
        // Fetches the line's quality configuration through VcOperateManager. Every path ends by
        // posting listener.onFinish to the main looper exactly once.
        XLogUtil.d(
            TAG + "getStreamQualityConfig mInstanceId:" + mInstanceId + ",,,mForwardServerAddress:" + mForwardServerAddress + ",,,mIp:" + mIp + ",,,mControlToken:" + "***"
        )
        // Copies the fields to locals so that the null checks below allow smart casts on values
        // that cannot change mid-call.
        val instanceId = mInstanceId
        val forwardServerAddress = mForwardServerAddress
        val ip = mIp
        val controlToken = mControlToken

        // If any value is missing, the fetch is skipped and the method finishes at once, leaving
        // the earlier config fields as they were.
        if (instanceId != null && forwardServerAddress != null && ip != null && controlToken != null) {
            VcOperateManager.getInstance().getStreamQualityConfig(
                instanceId, forwardServerAddress, ip, controlToken, 1000, object :
                    OperatorListener {
                    override fun operatorResult(requestId: String, instanceId: String, code: Int, message: String, streamConfig: String) {
                        try {
                            XLogUtil.d(
                                TAG + "getStreamQualityConfig result:requestId:" + requestId + ",,,instanceId:" + instanceId + ",,,code:" + code + ",,,message:" + message +
                                        ",,,streamConfig:" + streamConfig
                            )
                            // The expected form is six colon-separated fields: four quality
                            // values, a custom-quality flag and the maximum bitrate. For example,
                            // 6000:4000:2000:1000:1:8000 turns custom quality on with a maximum of
                            // 8000. Any other field count is logged and ignored.
                            if (streamConfig.isNotEmpty()) {
                                val streamConfigList = streamConfig.split(":")
                                if (streamConfigList.isNotEmpty()) {
                                    //超清:高清:标清:流畅:自定义画质:最大比特率
                                    if (streamConfigList.size == 6) {
                                        // The list is stored before fields 4 and 5 are parsed, so
                                        // a bad maximum bitrate still leaves the new list and flag
                                        // in place, and the exception is logged.
                                        mStreamQualityList = streamConfigList
                                        val isSupportCustomQuality = streamConfigList[4].trim()
                                        if (isSupportCustomQuality.isNotEmpty()) {
                                            mIsSupportCustomQuality = isSupportCustomQuality == "1"
                                        } else {
                                            XLogUtil.e(TAG_ERROR + "getStreamQualityConfig parse isSupportCustomQuality Value fail, streamConfigList:" + streamConfigList)
                                        }
                                        val maxBitrate = streamConfigList[5].trim()
                                        if (maxBitrate.isNotEmpty()) {
                                            mMaxBitrate = maxBitrate.toInt()
                                        } else {
                                            XLogUtil.e(TAG_ERROR + "getStreamQualityConfig parse maxBitrate Value fail, streamConfigList:" + streamConfigList)
                                        }
                                    } else {
                                        XLogUtil.e(TAG_ERROR + "getStreamQualityConfig parse streamConfig Value error, streamConfig size err,streamConfigList:" + streamConfigList)
                                    }
                                } else {
                                    XLogUtil.e(TAG_ERROR + "getStreamQualityConfig parse streamConfig Value error, streamConfig format is error,streamConfigList:" + streamConfigList)
                                }
                            } else {
                                XLogUtil.w(TAG_ERROR + "getStreamQualityConfig error, streamConfig is empty,streamConfig:" + streamConfig)
                            }
                        } catch (e: java.lang.Exception) {
                            XLogUtil.e(TAG_ERROR + "getStreamQualityConfig error, parse value exception,exception:" + e.message)
                        } finally {
                            // finally ensures onFinish is posted even when parsing throws.
                            mMainHandler.post {

                                listener.onFinish()
                            }
                        }
                    }
                })
        } else {
            mMainHandler.post {
                listener.onFinish()
            }
            XLogUtil.d(
                TAG_ERROR + "getStreamQualityConfig fail,param is empty," + "mInstanceId:" + mInstanceId + ",,,mForwardServerAddress:" + mForwardServerAddress +
                        ",,,mIp:" + mIp + ",,,mControlToken:" + "***"
            )
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Ends the session. The context is cleared first, so a retry that runs afterwards stops
        // the cycle instead of rebuilding. The stop is then posted, and 500 ms later the view,
        // activity and ICE address are dropped. A later start therefore needs setIceServer again,
        // and setAutoRotaActivity if auto rotation is on.
        XLogUtil.d(TAG + "release()")
        mContext = null
        stopConnect()
        // The stop posted by stopConnect is queued earlier on the same looper, so it runs before
        // the references are dropped.
        mMainHandler.postDelayed({
            destroyClustersSurfaceView()
            mActivity = null
            mIceAddr = null
        }, 500)
    }

    /**
     * 设置渲染模式
     */
    private fun setRenderMode(scaleType: StreamScaleType): Boolean {
        // Maps the SDK scale type to the WebRTC scaling type of the same name. It is private, so
        // it applies only to views as they are created.
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "setRenderMode err,mClustersSurfaceView == null,ScalingType:" + scaleType)
            return false
        }
        XLogUtil.d(TAG + "setRenderMode ScalingType:" + scaleType)
        if (scaleType == StreamScaleType.SCALE_ASPECT_FIT) {
            mClustersSurfaceView?.setScaling(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        } else if (scaleType == StreamScaleType.SCALE_ASPECT_FILL) {
            mClustersSurfaceView?.setScaling(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        } else if (scaleType == StreamScaleType.SCALE_ASPECT_BALANCED) {
            mClustersSurfaceView?.setScaling(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED)
        }
        return true
    }

    /**
     * 关闭根据Activity的自动旋转适配,画面固定旋转90度
     */
    fun setAutoRotaFlow() {
        // Turns auto rotation off for the live view and for views built later. mActivity is kept
        // but not used while the flag is off, so setAutoRotaActivity passes an activity again to
        // turn it back on.
        XLogUtil.d(TAG + "setAutoRotaFlow")
        mIsAutoRotaActivity = false
        mClustersSurfaceView?.setFrameRotation(ClustersSurfaceView.VideoRotation.kVideoRotation_90, ClustersSurfaceView.TerminalType.TERMINAL_TYPE_CLIENT)
        mClustersSurfaceView?.setActivity(null) //数据流横屏自动适配关闭
    }

    /**
     * Stores the activity so that later views get it, and applies it with zero rotation to the
     * current view, if any.
     */
    fun setAutoRotaActivity(activity: Activity) {
        mIsAutoRotaActivity = true
        XLogUtil.d(TAG + "setAutoRotaActivity")
        mActivity = activity
        mClustersSurfaceView?.setActivity(activity) //设置Activity
        mClustersSurfaceView?.setFrameRotation(ClustersSurfaceView.VideoRotation.kVideoRotation_0, ClustersSurfaceView.TerminalType.TERMINAL_TYPE_CLIENT)
    }

    /**
     * 将输入框移到触摸点下方
     */
    fun setEditTextFocus(touchX: Float, touchY: Float) {
        // Moves the EditText so it sits 100 pixels below the touch point: touchY 250.7 gives a
        // topMargin of 350. The layout params must be MarginLayoutParams, or the cast throws
        // ClassCastException.
        XLogUtil.d(TAG + "setEditTextFocus touchX:" + touchX + ",,,touchY:" + touchY + ",,,edt:" + mEdt)
        mEdt?.let { editText ->
            val lp = editText.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = touchY.toInt() + 100
            editText.layoutParams = lp
            editText.requestLayout()
        }
    }

    /**
     * 是否开启预链接
     */
    fun setPreLinkEnable(enable: Boolean): Boolean {
        // The flag is only stored, and the method always returns true; it reaches a view only in
        // startPreConnect.
        XLogUtil.d(TAG + "setPreLinkEnable enable:" + enable)
        mIsSetPrelinkEnable = enable
        return true
    }

    /**
     * 开启预链接播放
     */
    fun setPreLinkPlay(): Boolean {
        // Calls setPrelinkPlay on the view built by startPreConnect; it returns false while that
        // view does not yet exist.
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "setPreLinkPlay fail,mClustersSurfaceView == null")
            return false
        }
        XLogUtil.d(TAG + "setPreLinkPlay")
        mClustersSurfaceView!!.setPrelinkPlay()
        return true
    }

    /**
     * 设置卡片窗口大小
     */
    fun setCardSize(width: Int, height: Int, density: Int): Boolean {
        // The stored values are updated only when a view exists, and reConnectStream starts the
        // rebuilt view with them.
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "setCardSize fail,width:" + width + ",,,height:" + height + ",,,density:" + density)
            return false
        }
        XLogUtil.d(TAG + "setCardSize width:" + width + ",,,height:" + height + ",,,density:" + density)
        mCardWidth = width
        mCardHeight = height
        mCardDensity = density
        mClustersSurfaceView!!.setCardSize(width, height, density)
        return true
    }

    /**
     * 云桌面 服务器自定义消息
     */
    fun pushCustomMessages(pusher: String, userData: String, listener: CustomMsgListener): Boolean {
        // Each call replaces the stored listener, so replies to earlier pushes also go to the
        // newest one.
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "pushCustomMessages fail,mClustersSurfaceView == null,pusher:" + pusher + ",,,userData:" + userData)
            return false
        }
        XLogUtil.d(TAG + "pushCustomMessages pusher:" + pusher + ",,,userData:" + userData + ",,,CustomMsgListener:" + listener)
        mCustomMsgListener = listener
        mClustersSurfaceView!!.pushCustomMessages(pusher, userData)
        return true
    }

    /**
     * 最大码流和最小码流
     */
    fun setAutoBitrateRange(minBitrateKbps: Int, maxBitrateKbps: Int): Boolean {
        // Passes the range through as given. The values are not stored, so a rebuilt view does not
        // receive them.
        if (null == mClustersSurfaceView) {
            XLogUtil.e(TAG_ERROR + "setAutoBitrateRange fail,mClustersSurfaceView == null,minBitrateKbps:" + minBitrateKbps + ",,,maxBitrateKbps:" + maxBitrateKbps)
            return false
        }
        XLogUtil.d(TAG + "setAutoBitrateRange minBitrateKbps:" + minBitrateKbps + ",,,maxBitrateKbps:" + maxBitrateKbps)
        mClustersSurfaceView!!.setAutoBitrateRange(minBitrateKbps, maxBitrateKbps)
        return true
    }

    /**
     * 打开本地摄像头
     */
    fun openLocalCamera(): Boolean {
        // Returns the view's own result, or false when no view exists.
        if (null == mClustersSurfaceView) {
            XLogUtil.e("$mIp${TAG_ERROR}openLocalCamera fail,mClustersSurfaceView == null")
            return false
        }
        XLogUtil.d(TAG + "openLocalCamera->invokeOpenCamera")
        return mClustersSurfaceView!!.invokeOpenCamera()
    }

    /**
     * 打开本地麦克风
     */
    fun openLocalAudio(): Boolean {
        if (null == mClustersSurfaceView) {
            XLogUtil.e("$mIp${TAG_ERROR}openLocalAudio fail,mClustersSurfaceView == null")
            return false
        }
        XLogUtil.d(TAG + "openLocalAudio->invokeOpenMicrophone")
        return mClustersSurfaceView!!.invokeOpenMicrophone()
    }
}
