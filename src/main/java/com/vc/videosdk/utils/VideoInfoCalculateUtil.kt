/*
 * Turns one JSON dump of WebRTC statistics into display figures for a video stream.
 * getRoundTripTime parses the "stats" array through getJsonArray and toJsonElement and sorts the
 * entries by type. It then derives delay, bandwidth, packet loss and decode time and hands them to
 * a VideoInfoListener. Byte, packet and timestamp counters stay in this singleton between calls,
 * so bandwidth and loss are differences from the previous report, and calls should come from one
 * stream in time order.
 */
package com.vc.videosdk.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.vc.videosdk.xlog.XLogUtil
import java.text.DecimalFormat

/**
 * @describe 视频信息计算util
 */
object VideoInfoCalculateUtil {

    private const val TAG = "VideoInfoCalculateUtil_"
    /**
     * Counters from the previous report; bandwidth and loss are computed against them, and
     * lastReportTime stays 0 until a transport timestamp has been stored.
     */
    private var lastBytesReceived: Int = 0
    private var lastReportTime: Long = 0L

    private var lastPacketsLost: Int = 0
    private var lastPacketsReceived: Int = 0

    /**
     * Set to 2 when either selected candidate is relay, otherwise 1.
     */
    private var connectStatus = 0

    /**
     * Receives the figures of one report; width, height and frame rate may be null when the video
     * entry lacks those keys.
     */
    fun interface VideoInfoListener {
        fun callbackStatus(
            frameWidth: Int?,
            frameHeight: Int?,
            frameRate: String?,
            delay: Float,
            receivePerSecond: Int,
            packetLossRate: String?,
            decodeTime: String
        )
    }

    /**
     * Returns the selected pair's current round-trip time in whole milliseconds, after first
     * reporting the other figures to listener. Any exception is swallowed and 0 is returned
     * without calling listener, for example a missing stats array or a missing packetsLost on the
     * audio or video entry.
     */
    fun getRoundTripTime(info: String, listener: VideoInfoListener): Long {
        val localMap = HashMap<String, JSONObject>()
        val remoteMap = HashMap<String, JSONObject>()
        val pairMap = HashMap<String?, JSONObject?>()
        try {
            val stats = getJsonArray(info, "stats")!!
            var transService: JSONObject? = null
            var videoService: JSONObject? = null
            var audioService: JSONObject? = null
            // For transport and inbound audio or video, a later entry of the same type replaces an
            // earlier one; candidates and pairs are kept by id.
            for (i in 0 until stats.size) {
                val jsonIndex = JSONObject.parseObject(stats[i].toString())
                val types = jsonIndex.getString("type")
                val ids = jsonIndex.getString("id")
                if (types.equals("transport")) {
                    transService = jsonIndex
                }
                if (types.equals("candidate-pair")) {
                    pairMap[ids] = jsonIndex
                }
                if (types.equals("local-candidate")) {
                    localMap[ids] = jsonIndex
                }
                if (types.equals("remote-candidate")) {
                    remoteMap[ids] = jsonIndex
                }
                if (types.equals("inbound-rtp")) {
                    val kind = jsonIndex?.getString("kind")
                    if (kind.equals("video")) {
                        videoService = jsonIndex
                    }
                    if (kind.equals("audio")) {
                        audioService = jsonIndex
                    }
                }
            }
            // Without a transport entry this id is null, so no pair that carries an id matches and
            // the delay stays 0.
            val selectedCandidatePairId = transService?.getString("selectedCandidatePairId")
            var roundTripTime = 0F
            var localCandidateId = ""
            var remoteCandidateId = ""
            // currentRoundTripTime is in seconds; it is multiplied by 1000 for both the callback
            // and the return value.
            pairMap.values.forEach {
                if (it?.getString("id").equals(selectedCandidatePairId)) {
                    roundTripTime = it!!.getFloat("currentRoundTripTime")//延迟
                    localCandidateId = it.getString("localCandidateId")
                    remoteCandidateId = it.getString("remoteCandidateId")
                }
            }
            val timeStamp = transService?.getLong("timestampUs")
            val bytesReceived = transService?.getInteger("bytesReceived")
            val packetsReceived = transService?.getInteger("packetsReceived") ?: 0
            val framesPerSecond = videoService?.getString("framesPerSecond")
            val frameWidth = videoService?.getInteger("frameWidth")
            val frameHeight = videoService?.getInteger("frameHeight")
            var avg_delay3 = "0" // 解码时间(ms)
            videoService?.let {
                val totalDecodeTime = it.getDouble("totalDecodeTime")//解码时间(s)
                val framesDecoded = it.getInteger("framesDecoded")//解码帧数

                // Average decode time per frame in ms. For example, totalDecodeTime 2.0 s over 400
                // frames gives 5.0. The pattern "#.0" drops a leading zero, so 0.5 ms reads ".5".
                val decodtime = totalDecodeTime * 1000 / framesDecoded
                if (decodtime > 0) {
                    avg_delay3 = DecimalFormat("#.0").format(decodtime)
                }
            }

            //丢包率(packetsLost 丢包数量
            val audioLost = audioService?.getInteger("packetsLost")!!
            val videoLost = videoService?.getInteger("packetsLost")!!
            val sumLost = audioLost + videoLost

            // Lost and received packets are deltas since the last call; the lost count sums audio
            // and video, while the received count comes from the transport entry.
            var loss = sumLost - lastPacketsLost
            var pkt = packetsReceived - lastPacketsReceived

            // For example, 5 lost and 95 received gives 5 / 100 × 100 = 5.0%. When both deltas are
            // 0 the result is NaN, which fails the > 0 test below and leaves "0".
            var loss_rate = loss.toDouble() / (pkt + loss) * 100
            lastPacketsLost = sumLost
            lastPacketsReceived = packetsReceived

            //码流(KB/s)
            var videoBandWidth: Int = 0
            // The first report has no earlier timestamp, so its bandwidth stays 0.
            if (lastReportTime > 0) {
                // timestampUs is in microseconds. For example, 1,048,576 new bytes over 1,000,000
                // µs gives 1,048,576 / 1,000,000 × 1,000,000 / 1024 = 1024 KB/s. A shrinking byte
                // counter gives a negative value, which is clamped to 0.
                videoBandWidth =
                    ((bytesReceived!! - lastBytesReceived).toFloat() / (timeStamp!! - lastReportTime) * 1000000 / 1024).toInt()
                if (videoBandWidth < 0) {
                    videoBandWidth = 0
                }
            }
            // Stored even on the first report, so the next call has a base to subtract from.
            lastBytesReceived = bytesReceived!!
            timeStamp?.let {
                lastReportTime = timeStamp
            }

            //取得候选端类型 relay P2P
            //本地候选类型
            var connectType = ""
            //关联地址
            var arguse = ""
            //远端ip
            var remoteip = ""
            // Finds the selected pair's local and remote candidates, to tell a relayed path from a
            // direct one.
            localMap.values.forEach {
                if (it.getString("id").equals(localCandidateId)) {
                    connectType = it.getString("candidateType")
                    // relatedAddress may be absent; the resulting failure is caught here, so it
                    // doesn't abort the whole report.
                    arguse = try {
                        it.getString("relatedAddress")!!
                    } catch (e: Exception) {
                        ""
                    }
                }
            }
            //远端候选类型
            var zhuanhuanip = ""
            remoteMap.values.forEach {
                if (it.getString("id").equals(remoteCandidateId)) {
                    zhuanhuanip = it.getString("candidateType").toString()
                    remoteip = it.getString("ip").toString()
                }
            }

            val connectStr: String
            // If either side is relay, the path counts as relayed.
            if (connectType.equals("relay") || zhuanhuanip.equals("relay")) {
                connectStr = "中转 ${zhuanhuanip}"
                connectStatus = 2
            } else {
                connectStr = "P2P $zhuanhuanip"
                connectStatus = 1
            }
            var packetLossRate = "0"
            if (loss_rate > 0) {
                packetLossRate = DecimalFormat("#.0").format(loss_rate)  //保留一位小数
            }
            // Delay is converted from seconds to milliseconds; bandwidth is in KB/s, and loss and
            // decode time are preformatted strings.
            listener.callbackStatus(
                frameWidth = frameWidth,
                frameHeight = frameHeight,
                frameRate = framesPerSecond,
                delay = roundTripTime * 1000,
                receivePerSecond = videoBandWidth, // 码流(KB/s)
                packetLossRate = packetLossRate, //丢包率
                decodeTime = avg_delay3 // 解码时间
            )
            return (roundTripTime * 1000).toLong()
        } catch (e: Exception) {
        }
        // Reached only after an exception.
        return 0
    }

    /**
     * Trims and parses json; a parse error is printed, logged through XLogUtil and turned into
     * null.
     */
    fun toJsonElement(json: String?): JSONObject? {
        return try {
            JSON.parseObject(json.toString().trim())
        } catch (e: Exception) {
            e.printStackTrace()
            XLogUtil.e("${TAG}toJsonElement Exception:${e.stackTraceToString()}")
            null
        }
    }

    /**
     * Returns the array under key, or null when parsing fails; in getRoundTripTime, the !! turns
     * that null into an exception, which is caught there.
     */
    fun getJsonArray(json: String?, key: String): JSONArray? {
        return try {
            toJsonElement(json)?.getJSONArray(key)
        } catch (e: Exception) {
            e.printStackTrace()
            XLogUtil.e("${TAG}getJsonArray Exception:${e.stackTraceToString()}")
            null
        }
    }
}
