/*
 * Exercises the streaming SDK directly, without the stream screen, against CloudPhone objects that
 * signal through a NATS server started once for the class. Each test creates a user on the test
 * server, logs in, and waits on the home page until the vendor phone's card has its instance id,
 * idcu and cover bitmap; a control token and stream connect info are then fetched the way the
 * app's view models fetch them. VcSurfaceView, TopicManager, VcOperateManager and VcFileUtil are
 * then driven, and assertions compare the SDK's callbacks with what the phone recorded. After each
 * test the TopicManager connection is dropped and each phone the test created is stopped.
 */
package com.quaverio.ziwan

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.quaverio.ziwan.AppTestSupport.server
import com.quaverio.ziwan.AppTestSupport.waitUntil
import com.quaverio.ziwan.app.listener.ICallback
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.data.model.bean.tencent.ControlTokenInfo
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.ui.adapter.DeviceListAdapter
import com.quaverio.ziwan.viewmodel.HomeViewModel
import com.quaverio.ziwan.data.model.bean.tencent.StreamTokenInfo
import com.quaverio.ziwan.viewmodel.StreamViewModel
import com.vc.videosdk.TopicManager
import com.vc.videosdk.VcSurfaceView
import com.vc.videosdk.enums.KeyType
import com.vc.videosdk.enums.KeyboardType
import com.vc.videosdk.enums.VideoQuality
import com.vc.videosdk.interfaces.VcStreamListener
import org.webrtc.SurfaceViewRenderer
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.vc.videosdk.VcOperateManager
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.FileOperatorListener
import com.vc.videosdk.interfaces.StreamOperatorListener
import com.vc.videosdk.utils.VcFileUtil
import com.vc.videosdk.interfaces.SubscribeTopicListener
import device.CloudPhone
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The streaming SDK layer against the stand-in cloud phone: the home page's cover preview of a
 * vendor phone, the control channel (requests answered by request_id, clipboard pushes), and a
 * request the phone never answers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StreamSdkTest {

    /**
     * Holds the class-wide NATS server, which lives from the first test to the last while phones
     * are made per test.
     */
    companion object {
        /** NATS signalling of the stand-in phones: Debian's nats-server on a free loopback port. */
        lateinit var nats: NatsServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server.baseUrl()
            // Started after the test server and before any test, because each CloudPhone signals
            // on nats.url when it is created.
            nats = NatsServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stopNats() {
            nats.stop()
        }

        /** The colour the stand-in phone's screen shows. */
        val SCREEN = java.awt.Color(0x20, 0x90, 0xD0)
    }

    @get:Rule
    val screensAnswered = AppTestSupport.ScreensAnswered()

    private val phones = mutableListOf<CloudPhone>()

    @After
    fun stopPhones() {
        // TopicManager is a process-wide singleton, so its connection would otherwise carry over
        // into the next test.
        TopicManager.getInstance().disconnect()
        phones.forEach { it.stop() }
    }

    /**
     * The phone is added to phones before startSignalling, so it is still stopped after the test
     * even if starting its signalling throws.
     */
    private fun cloudPhone(): CloudPhone = CloudPhone(server.vendorSecret(), SCREEN).also {
        phones += it
        it.startSignalling(nats.url)
    }

    /** A new user with one vendor phone, logged in through the login screen: the home page and its device. */
    private fun homeWithVendorPhone(cloud: CloudPhone): Pair<MainActivity, DeviceBean> {
        val phone = AppTestSupport.newPhone()
        server.addUser(phone, "right123")
        // Links the phone to the new user as a vendor device under that name; the home page then
        // lists it.
        server.addTencentDevice(phone, "腾讯云手机", cloud)
        val home = Robolectric.buildActivity(MainActivity::class.java, AppTestSupport.logIn(phone, "right123")).setup().get()
        val list = { home.findViewById<RecyclerView>(R.id.rv_devList) }
        waitUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        // The list is a SwipeRecyclerView wrapping the app's adapter; originAdapter reaches the
        // DeviceListAdapter. The waits below read this object's fields, so they rely on the page
        // updating the item in place.
        val item = ((list() as SwipeRecyclerView).originAdapter as DeviceListAdapter).data[0]
        // controlToken and streamInfo need both the instance id and idcu, which must have arrived
        // before the helper returns.
        waitUntil { !item.instanceId.isNullOrEmpty() && item.idcu != null }
        // the card's cover: the page previews the phone for one frame, then stops the preview
        waitUntil { item.bitmap != null && !item.isBuildStartPreviewConnect }
        return home to item
    }

    private fun sameColour(bitmap: Bitmap): Boolean {
        // Only the centre pixel is compared, each channel within 7 of SCREEN; for example a pixel
        // off by 2, 2 and 5 in red, green and blue still passes.
        val c = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        return Math.abs(Color.red(c) - SCREEN.red) < 8 && Math.abs(Color.green(c) - SCREEN.green) < 8 &&
                Math.abs(Color.blue(c) - SCREEN.blue) < 8
    }

    /** A control token for the phone, asked for as the app asks (HomeViewModel.getWsConnectToken). */
    private fun controlToken(instanceId: String, idcu: String): String {
        // null means not answered yet; a failure sets the empty string so the wait still ends and
        // the test goes on with an empty token.
        var token: String? = null
        HomeViewModel().getWsConnectToken(arrayListOf(instanceId), idcu, object : ICallback<ControlTokenInfo> {
            override fun onSuccess(obj: ControlTokenInfo) {
                token = obj.token
            }

            override fun onFailed(code: String, msg: String) {
                token = ""
            }
        })
        waitUntil { token != null }
        return token!!
    }

    /** Stream connect info for the phone, asked for as the stream screen asks (StreamViewModel). */
    private fun streamInfo(instanceId: String, idcu: String): StreamTokenInfo {
        var info: StreamTokenInfo? = null
        StreamViewModel().getStreamConnectInfo(instanceId, idcu, object : ICallback<StreamTokenInfo> {
            override fun onSuccess(obj: StreamTokenInfo) {
                info = obj
            }

            // Failures are ignored, so a failed request leaves info null and the test stays in the
            // wait below.
            override fun onFailed(code: String, msg: String) {}
        })
        waitUntil { info != null }
        return info!!
    }

    /** How many of the media stream's peer connections have been closed. */
    private fun closedStreams() = ShadowLog.getLogsForTag("MediaStream").count { it.msg == "close 13" }

    /**
     * One streamInfo callback without its decode time, compared field by field with the peer
     * connection's stats reports.
     */
    private data class Info(val width: Int?, val height: Int?, val rate: String?, val delay: Float, val kbps: Int, val loss: String?)

    /** What a VcSurfaceView reports, as StreamActivity hears it. */
    private class StreamEvents : VcStreamListener {
        /**
         * Copy-on-write lists because the SDK may call back on threads other than the test thread,
         * which polls them meanwhile.
         */
        val events = CopyOnWriteArrayList<String>()
        /**
         * Only the code is kept; the tests read "auth:0" as a successful authentication.
         */
        override fun onAuthResult(peerName: String, code: Int, descriptions: String) { events += "auth:$code" }
        override fun onDisConnected(peerName: String) { events += "signalling-lost" }
        override fun reconnectSuccess() { events += "reconnected" }
        override fun videoSizeSettingFail(reason: String) {}
        override fun onCameraOpenRequest() {}
        override fun onAudioOpenRequest() {}
        override fun onKeyboardType(type: KeyboardType) {}
        override fun onAbnormalDisconnected() { events += "abnormal" }
        val infos = CopyOnWriteArrayList<Info>()
        /**
         * decodeTime is dropped; the other figures are each checked against a stats report.
         */
        override fun streamInfo(frameWidth: Int?, frameHeight: Int?, frameRate: String?, delay: Float, receivePerSecond: Int, packetLossRate: String?, decodeTime: String) {
            infos += Info(frameWidth, frameHeight, frameRate, delay, receivePerSecond, packetLossRate)
        }
        override fun onFirstFrameRendered() { events += "first-frame" }
        override fun onChannelConnect() { events += "channel" }
        override fun onIceConnected(peerName: String) { events += "ice-connected" }
        override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) { events += "frame:${videoWidth}x$videoHeight" }
        override fun reconnectFail() { events += "reconnect-failed" }
    }

    /** A plain activity showing a renderer, streamed into by a VcSurfaceView as StreamActivity does. */
    private fun stream(item: DeviceBean, info: StreamTokenInfo, events: StreamEvents): Pair<VcSurfaceView, SurfaceViewRenderer> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val renderer = SurfaceViewRenderer(activity)
        // The renderer is the activity's only content, so its frameColor and background show what
        // the stream drew.
        activity.setContentView(renderer)
        val vc = VcSurfaceView(activity, null)
        vc.setVcStreamListener(events)
        // Only the first coturn server from the connect info is used; an empty list would throw
        // here.
        vc.setIceServer(info.coturnServers[0].addr)
        // The control token is fetched before startConnect, which takes it along with the stream
        // token and the card's domain and LAN address.
        val control = controlToken(item.instanceId!!, item.idcu!!)
        vc.startConnect(info.signalServer.tcpAddr, item.instanceId!!, "H264", 30, 720, 1280, info.token, renderer,
            item.domain, item.lanIp, control, VideoQuality.HIGH_DEFINITION)
        return vc to renderer
    }

    @Test
    fun vcSurfaceViewStreamsTheVendorPhoneThroughNatsAndSendsKeysOverTheDataChannel() {
        val cloud = cloudPhone()
        val (_, item) = homeWithVendorPhone(cloud)
        val info = streamInfo(item.instanceId!!, item.idcu!!)
        val events = StreamEvents()
        val (vc, renderer) = stream(item, info, events)
        // the auth result may come after the first frame
        waitUntil { "ice-connected" in events.events && "first-frame" in events.events && events.events.any { it.startsWith("auth:") } }
        // java.awt.Color.getRGB includes an alpha of 0xFF, so this expects an opaque pixel of the
        // phone's screen colour.
        assertEquals(SCREEN.rgb, renderer.frameColor)
        assertEquals(SCREEN.rgb, (renderer.background as ColorDrawable).color)
        assertTrue(events.events.toString(), "auth:0" in events.events)
        // The phone took a publish carrying the stream token, and the client's answer.
        val signals = cloud.signals()
        // The token is checked inside the publish message itself, so the stream token from
        // streamInfo is what reached the phone.
        assertTrue(signals.toString(), signals.any { it.contains("\"action\":\"publish\"") && it.contains(info.token) })
        assertTrue(signals.toString(), signals.any { it.contains("\"action\":\"answer\"") })

        // Keys are sent only once the phone has the client's clientInfo message, so the data
        // channel is known to be carrying messages.
        waitUntil { cloud.channelMessages().any { it.contains("\"clientInfo\"") } }
        // BACK goes out as Android key code 4, the value looked for in the phone's channel
        // messages.
        assertTrue(vc.sendKeyEvent(KeyType.BACK))
        waitUntil { cloud.channelMessages().any { it.contains("\"keyCode\":4") } }
        // The quality config from the control channel maps the quality to its bitrate (high: 4000).
        assertTrue(vc.setVideoQuality(VideoQuality.HIGH_DEFINITION))
        waitUntil { cloud.channelMessages().any { it.contains("\"maxBitrate\"") && it.contains("4000") } }
        // The count before stopping is the baseline, so only a close logged after stopConnect and
        // release ends the wait.
        val closed = closedStreams()
        vc.stopConnect()
        vc.release()
        waitUntil { closedStreams() > closed } // the stream is closed
    }

    @Test
    fun streamInfoFiguresFollowThePeerConnectionsStatsReports() {
        val cloud = cloudPhone()
        val (_, item) = homeWithVendorPhone(cloud)
        val events = StreamEvents()
        val (vc, _) = stream(item, streamInfo(item.instanceId!!, item.idcu!!), events)
        // At least two callbacks are needed, since each figure after the first is worked out from
        // the difference between two reports.
        waitUntil { events.infos.size >= 2 }
        // The phone answers each new size with a frame of that size: about 3 KB and 40 frames come in.
        repeat(40) { assertTrue(if (it % 2 == 0) vc.setVideoSize(720, 1280) else vc.setVideoSize(360, 640)) }
        // A longer limit than usual, for the 40 size changes to be answered and reported.
        waitUntil(15_000) { events.infos.takeLast(2).let { l -> l.size == 2 && l.all { it.width == 360 } } }
        val closed = closedStreams()
        vc.stopConnect()
        // The peer connection's reports, in the order the figures were worked out from them.
        val reports = ShadowLog.getLogsForTag("PeerConnection").filter { it.msg.startsWith("stats ") }
            .map { org.json.JSONObject(it.msg.removePrefix("stats ")).getJSONArray("stats") }
        // The first entry of that type, and of that kind when one is given; an absent entry throws
        // and fails the test.
        fun org.json.JSONArray.of(type: String, kind: String? = null) = (0 until length()).map { getJSONObject(it) }
            .first { it.getString("type") == type && (kind == null || it.optString("kind") == kind) }
        val infos = events.infos.toList()
        // There may be more reports than callbacks, but never fewer, since each callback is
        // matched to the report at its index.
        assertTrue(reports.size >= infos.size)
        var sawBytes = false
        // The first figures are worked out against the last connection's report: from the second on.
        for (i in 1 until infos.size) {
            val (w, h, rate, delay, kbps, loss) = infos[i]
            val video = reports[i].of("inbound-rtp", "video")
            val audio = reports[i].of("inbound-rtp", "audio")
            val transport = reports[i].of("transport")
            val before = reports[i - 1]
            assertEquals(video.getInt("frameWidth") to video.getInt("frameHeight"), w to h)
            // The frame rate string must parse to exactly the report's framesPerSecond.
            assertEquals(video.getDouble("framesPerSecond"), rate!!.toDouble(), 0.0)
            // Round-trip time in seconds becomes milliseconds: 0.025 s is reported as a delay of
            // 25.
            assertEquals(reports[i].of("candidate-pair").getDouble("currentRoundTripTime").toFloat() * 1000, delay, 0.001f)
            val bytes = transport.getInt("bytesReceived") - before.of("transport").getInt("bytesReceived")
            val micros = transport.getLong("timestampUs") - before.of("transport").getLong("timestampUs")
            // Bytes per second over the interval in KiB, truncated: 51200 bytes over 1,000,000
            // microseconds gives 51200 / 1 * 1 / 1024 = 50.
            assertEquals((bytes.toFloat() / micros * 1_000_000 / 1024).toInt(), kbps)
            if (kbps > 0) sawBytes = true
            // Packets lost in the interval, audio and video together, as the difference from the
            // previous report.
            val lost = audio.getInt("packetsLost") + video.getInt("packetsLost") -
                before.of("inbound-rtp", "audio").getInt("packetsLost") - before.of("inbound-rtp", "video").getInt("packetsLost")
            val packets = transport.getInt("packetsReceived") - before.of("transport").getInt("packetsReceived")
            // Lost over received plus lost, as a percentage: 2 lost and 98 received give 2 / 100 *
            // 100 = 2.0. With nothing received or lost the result is NaN, which is not above 0.
            val rateOfLoss = lost.toDouble() / (packets + lost) * 100
            // A positive rate is formatted with one decimal, for example "2.0"; zero or NaN must
            // be reported as "0".
            assertEquals(if (rateOfLoss > 0) java.text.DecimalFormat("#.0").format(rateOfLoss) else "0", loss)
        }
        // Guards against a loop that passed trivially: at least one interval carried bytes and at
        // least one callback had a non-zero frame rate.
        assertTrue(infos.toString(), sawBytes && infos.any { it.rate!!.toDouble() > 0 })
        vc.release()
        waitUntil { closedStreams() > closed } // the stream is closed
    }

    @Test
    fun homePageShowsTheVendorPhonesCoverFromItsPreviewThenStopsThePreview() {
        val cloud = cloudPhone()
        val (_, item) = homeWithVendorPhone(cloud)
        waitUntil { item.bitmap != null }
        assertTrue(sameColour(item.bitmap!!))
        // 1280 wide, matching the width the preview start request asked for below.
        assertEquals(1280, item.bitmap!!.width)
        // One frame is enough for the cover: the preview is stopped again.
        waitUntil { cloud.received().any { it.contains("\"sys_preview_stop\"") } }
        waitUntil { !item.isBuildStartPreviewConnect }
        // The preview start request carried width 1280 and a rate of 1 fps, both as JSON strings.
        val start = cloud.received().first { it.contains("\"sys_preview_start\"") }
        assertTrue(start, start.contains("\"width\":\"1280\"") && start.contains("\"fps\":\"1\""))
    }

    @Test
    fun controlChannelAnswersByRequestIdAndPushesTheClipboard() {
        val cloud = cloudPhone()
        val (_, item) = homeWithVendorPhone(cloud)
        val token = controlToken(item.instanceId!!, item.idcu!!)
        val events = CopyOnWriteArrayList<String>()
        // Connects the control channel with the instance id, domain, LAN address and control
        // token; only the connect result, the clipboard subscription result and clipboard pushes
        // are recorded.
        TopicManager.getInstance().buildConnect(item.instanceId!!, item.domain, item.lanIp, token, object : SubscribeTopicListener {
            override fun connectResult(isConnected: Boolean) { events += "connected:$isConnected" }
            override fun subClipboardTransmissResult(isSubSuccess: Boolean, message: String, requestId: String) { events += "subscribed:$isSubSuccess" }
            override fun clipboardCallback(content: String) { events += "clipboard:$content" }
            override fun messageCallback(packageName: String, message: String) {}
            override fun resolutionChange(width: Int, height: Int) {}
            override fun screenBrightChange(value: Int) {}
            override fun volumeChange(streamType: Int, volumeValue: Int) {}
            override fun appShortCutCallback(packageName: String, activity: String, label: String, size: Long, version: String, icon: String, instanceId: String) {}
            override fun subAppShortCutResult(isSubSuccess: Boolean, message: String, requestId: String) {}
            override fun subMessageTransmissResult(isSubSuccess: Boolean, message: String, requestId: String) {}
            override fun subResolutionChangeResult(isSubSuccess: Boolean, message: String, requestId: String) {}
            override fun subScreenBrightResult(isSubSuccess: Boolean, message: String, requestId: String) {}
            override fun subStreamVolumeResult(isSubSuccess: Boolean, message: String, requestId: String) {}
        })
        waitUntil { "connected:true" in events }
        // Subscribes only after the connection reported true, then waits for the subscription to
        // succeed before using the clipboard.
        TopicManager.getInstance().subscribeClipboardTopic()
        waitUntil { "subscribed:true" in events }

        var answer: Pair<Boolean, String>? = null
        TopicManager.getInstance().setClipBoard("本机复制的文字", object : StreamOperatorListener {
            override fun onCallback(isSuccess: Boolean, message: String, requestId: String) {
                // Keeps the success flag with the request id the SDK reports, to be matched
                // against what the phone received.
                answer = isSuccess to requestId
            }
        })
        waitUntil { answer != null }
        val sent = cloud.received().last { it.contains("\"sys_clipboard\"") }
        assertTrue(answer!!.first)
        // The last clipboard request the phone received carries the same request_id the callback
        // reported, showing the answer was matched to its request by id.
        assertTrue(sent, sent.contains("\"request_id\":\"${answer!!.second}\""))
        assertEquals("本机复制的文字", cloud.clipboard())

        // The other direction: a copy made on the phone must reach clipboardCallback through the
        // subscribed topic.
        cloud.copyOnPhone("云手机上复制的文字")
        waitUntil { "clipboard:云手机上复制的文字" in events }
    }

    @Test
    fun qualityConfigIsAnsweredByThePhone() {
        val cloud = cloudPhone()
        val (_, item) = homeWithVendorPhone(cloud)
        val token = controlToken(item.instanceId!!, item.idcu!!)
        val results = CopyOnWriteArrayList<String>()
        val listener = object : OperatorListener {
            override fun operatorResult(requestId: String, instanceId: String, code: Int, message: String, data: String) {
                results += "$code|$data"
            }
        }
        VcOperateManager.getInstance().getStreamQualityConfig(item.instanceId!!, item.domain, item.lanIp, token, 5000, listener)
        // Exactly one result is expected from one request.
        waitUntil { results.size == 1 }
        // A success is code 0 with data equal to the phone's quality config, unchanged.
        assertEquals("0|" + cloud.qualityConfig, results[0])
    }

    @Test
    fun screenshotIsTakenOnThePhoneThenDownloaded() {
        val cloud = cloudPhone()
        val (_, item) = homeWithVendorPhone(cloud)
        val token = controlToken(item.instanceId!!, item.idcu!!)
        var path: String? = null
        VcOperateManager.getInstance().sysScreenshot(item.instanceId!!, item.domain, item.lanIp, token, 100, 5000, true,
            object : OperatorListener {
                override fun operatorResult(requestId: String, instanceId: String, code: Int, message: String, data: String) {
                    // A non-zero code becomes the empty path, which then fails the startsWith
                    // check below with an empty message.
                    path = if (code == 0) data else ""
                }
            })
        waitUntil { path != null }
        // The screenshot is saved on the phone's storage; the path returned is then downloaded
        // with the same control token.
        assertTrue(path!!, path!!.startsWith("/sdcard/"))
        var local: String? = null
        VcFileUtil.getInstance().downloadScreenshotFile(path!!, token, item.lanIp, item.domain, object : FileOperatorListener {
            override fun onSuccess(message: String, requestId: String, filePath: String) { local = filePath }
            override fun onFail(message: String, requestId: String) { local = "" }
            override fun onProgress(progressValue: Int) {}
        })
        waitUntil { local != null }
        val bytes = java.io.File(local!!).readBytes()
        // If the downloaded bytes are not an image, decoding gives null and sameColour fails the
        // test.
        assertTrue(sameColour(BitmapFactory.decodeByteArray(bytes, 0, bytes.size)))
    }

    @Test
    fun unansweredRequestEndsWithATimeout() {
        val cloud = cloudPhone()
        val (_, item) = homeWithVendorPhone(cloud)
        val token = controlToken(item.instanceId!!, item.idcu!!)
        cloud.qualityConfig = null // a phone that never answers this request
        var result: String? = null
        // A limit of 300 instead of 5000, so the SDK gives up quickly; the listener then gets code
        // -1 and the message "timeout".
        VcOperateManager.getInstance().getStreamQualityConfig(item.instanceId!!, item.domain, item.lanIp, token, 300,
            object : OperatorListener {
                override fun operatorResult(requestId: String, instanceId: String, code: Int, message: String, data: String) {
                    result = "$code|$message"
                }
            })
        waitUntil { result != null }
        assertEquals("-1|timeout", result)
    }
}
