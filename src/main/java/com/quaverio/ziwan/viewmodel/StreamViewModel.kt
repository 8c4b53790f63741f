/*
 * Holds the state of a streaming screen for cloud devices and loads the device list behind it.
 * getDeviceList fills the shared devices list, then getDevsNetwork adds network details, group
 * data and an auth status to each entry. Devices whose phonetype is 1 get a further lookup in
 * getTencentDevsNetwork. getDevsNetwork and getTencentDevsNetwork both end in
 * filterAndSortDevices, which rebuilds sortDevices from devices using mCurrentGroupId, mCatalogue
 * and mSelectDeviceId and posts it to deviceListResult. The other methods each wrap one API call
 * for tokens, reboot, recovery or device info, and hand the result to a callback or a LiveData.
 */
package com.quaverio.ziwan.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.android.webrtcsdkdev.net.bean.StreamTokenInfo2
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.listener.ICallback
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.data.model.bean.DevInfoBean
import com.quaverio.ziwan.data.model.bean.DevInfoResponse
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.data.model.bean.GroupBean
import com.quaverio.ziwan.data.model.bean.GroupItemBean
import com.quaverio.ziwan.data.model.bean.tencent.ControlTokenInfo
import com.quaverio.ziwan.data.model.bean.tencent.InstanceInfo
import com.quaverio.ziwan.data.model.bean.tencent.StreamTokenInfo
import com.vc.videosdk.VcOperateManager
import com.vc.videosdk.enums.EndcodingType
import com.vc.videosdk.enums.VideoQuality
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState

class StreamViewModel : BaseViewModel() {
    var sessionId: String? = null
    var port = 0
    var name: String = "" //设备名称
    var signalAddress: String = "" //信令地址
    var mInstanceId: String = "" //实例id
    var idcu = ""
    var codec: String = "H264 High"
    var bitrate: Int = 3000 //码率
    var esize: String = ""
    var fps: Int = 30
    var width: Int = 960
    var height: Int = 540
    var streamToken: String = "" //推流token
    var controlToken: String = "" //控制token
    var mIceAddr: String = ""
    var mIp: String = ""
    var forwardServerAddress: String = ""
    var adjustLayoutComplete = false
    var audioStatus = CacheUtil.isOpenAudio
    var isNeedReConnectSubscribeChannel = true

    var mVideoQuality: VideoQuality = VideoQuality.STANDARD_DEFINITION
    var mEndcodingType: EndcodingType = EndcodingType.HARD

    var domain = ""

    var lanIp = ""
    var deviceName = ObservableField<String>()
    var dpi = ObservableField<String>("720x1280")
    var area = ObservableField<String>()
    var version = ObservableField<String>()
    var groupName = ObservableField("未分组")
    var mSelectDeviceId = ObservableField<String>()
    /**
     * Set by filterAndSortDevices to the index of the selected device in sortDevices; left
     * unchanged when that device is not in the current list.
     */
    var mSelectIndex = -1
    /**
     * Index of the device matching mSelectDeviceId in the last sorted list, or -1 when none
     * matches.
     */
    var switchPostion = -1
    var isOpenCloudkeyboard: Boolean = false //是否打开云机键盘输入
    var pendingOpenKeyboard: Boolean = false
    var mGroupControlSuccessNum = 0 //跟随分控成功感应机台数量
    var mGroupControlFailNum = 0 //跟随分控失败感应机台数量
    var isStreamConnect = false
    var isConnected = false
    var isBackground = false
    var catalogue = ""
    var isQuestPermission = Pair(1, false)
    var showMenu = ObservableBoolean(false)
    var showMore = ObservableBoolean(false)
    var showVirtualKeys = ObservableBoolean(CacheUtil.virtualKey)
    var showPageTurnOnKeys = ObservableBoolean(CacheUtil.pageTurn)
    var isLandscapeScreen = ObservableBoolean(false) //是否是横屏
    var deviceListResult = MutableLiveData<ArrayList<DeviceBean>>()
    val devices = mutableListOf<DeviceBean>()
    /**
     * "-2" leaves the list unfiltered in filterAndSortDevices; any other value is parsed as an
     * integer there, where values above 100 filter by groupId and the rest filter by mCatalogue.
     */
    var mCurrentGroupId = "-2"
    var mCatalogue = ""
    /**
     * Reused on every filterAndSortDevices call: it is cleared and refilled, and this same
     * instance is posted to deviceListResult, so observers get one list object whose contents
     * change.
     */
    val sortDevices: ArrayList<DeviceBean> = arrayListOf()
    val groupItems: MutableList<GroupItemBean> = mutableListOf<GroupItemBean>()
    val groupItemTitles: MutableList<String> = mutableListOf<String>()
    var devInfoResult = MutableLiveData<DevInfoResponse>()
    var groupsResult = MutableLiveData<ResultState<ArrayList<GroupItemBean>>>()
    var checkResult = MutableLiveData<Boolean>()

    /**
     * Replaces the contents of devices with the server list, then sends their ids as a JSON array
     * to getDevsNetwork; that follow-up call uses App.token, not the token argument.
     */
    fun getDeviceList(token: String) {
        request({
            apiService.deviceList(token)
        }, {
            devices.clear()
            devices.addAll(it)

            val devs = devices.map { it.id }
            getDevsNetwork(App.token, Gson().toJson(devs))
        })
    }

    private fun getDevsNetwork(token: String, devs: String) {
        requestNoCheck({
            apiService.devsNetwork(token, devs, App.line)
        }, { devsNetworkResponse ->
            if (devsNetworkResponse.code == 200 || devsNetworkResponse.code == 0) {
                val data = devsNetworkResponse.data
                // Indexes network details by id so each device finds its entry in one lookup; with
                // duplicate ids the last entry wins.
                val dataMap = data.associateBy { it.id }

                devices.forEach {
                    // group is a JSON element that may be an object with a name and id, or a plain
                    // string with only a name; any other form leaves the group fields as they
                    // were.
                    if (it.group.isJsonObject) {
                        val group = Gson().fromJson(it.group, GroupBean::class.java)
                        it.groupName = group.name
                        it.groupId = group.id.toString()
                        // authStatus is 2 for group "10", otherwise 0 when auth is empty and 1
                        // when it has content; for example groupId "7" with empty auth gives 0.
                        it.authStatus = if (it.groupId == "10") {
                            2
                        } else {
                            if (it.auth.isEmpty()) {
                                0
                            } else {
                                1
                            }
                        }

                    } else if (it.group.isJsonPrimitive && it.group.asJsonPrimitive.isString) {
                        it.groupName = it.group.asString
                        // A string group carries no id, so groupId takes the device's own id.
                        it.groupId = it.id.toString()
                        it.authStatus = if (it.groupId == "10") {
                            2
                        } else {
                            if (it.auth.isEmpty()) {
                                0
                            } else {
                                1
                            }
                        }
                    }
                    // Devices with no entry in the network response keep their earlier network
                    // fields.
                    dataMap[it.id]?.let { devInfo ->
                        updateDeviceBean(it, devInfo)
                    }
                }
                App.time = devsNetworkResponse.time

                // Only phonetype 1 devices get the extra lookup, keyed by devId; when there are
                // none it is skipped and the sort below works with what is known so far.
                val list = devices.filter { it.phonetype == 1 }
                if (list.isNotEmpty()) {
                    getTencentDevsNetwork(Gson().toJson(list.map { it.devId }))
                }

                // Sorts with the current data; getTencentDevsNetwork sorts again when its results
                // arrive, so the list can be posted twice.
                filterAndSortDevices(CacheUtil.sortType)
                getGroups()
            }
        })
    }

    fun getTencentDevsNetwork(devs: String) {
        request({
            apiService.tencentDevsNetwork(App.token, devs)
        }, { tencentDevInfos ->
            val tencentDevInfoMap = tencentDevInfos.associateBy { it.shebeiid }
            devices.forEach {
                val info = tencentDevInfoMap[it.devId] ?: return@forEach
                it.domain = info.server
                it.instanceId = info.id
                it.idcu = info.idcUser
                it.lanIp = info.ip
            }
            // Sorts again so the added domain, instance and LAN details reach deviceListResult.
            filterAndSortDevices(CacheUtil.sortType)

        }, {

        })
    }

    /**
     * Copies the network endpoint fields, LAN address and area from the network response onto the
     * device in place.
     */
    private fun updateDeviceBean(deviceBean: DeviceBean, devInfo: DevInfoBean) {
        deviceBean.domain = devInfo.machine.network.domain;
        deviceBean.taskPort = devInfo.machine.network.task_port;
        deviceBean.udpPort = devInfo.machine.network.udp_port;
        deviceBean.tcpPort = devInfo.machine.network.tcp_port;
        deviceBean.lanIp = devInfo.lan_ip
        deviceBean.area = devInfo.area
    }

    /**
     * Returns the same sortDevices instance it posts. Example: with mCurrentGroupId "-2" and
     * sortType 4, every device is listed in descending devId order; an unknown sortType keeps the
     * filtered order.
     */
    fun filterAndSortDevices(sortType: Int): ArrayList<DeviceBean> {

        // Step 1: Filter devices by group id or catalogue
        var filteredDevices = if (mCurrentGroupId == "-2") {
            devices
        } else {
            // With an id above 100, such as "150", only devices whose groupId is "150" remain;
            // with an id of 100 or less, devices whose catalogue equals mCatalogue remain and the
            // id is not compared.
            devices.filter { device ->
                if (mCurrentGroupId.toInt() > 100) {
                    device.groupId == mCurrentGroupId
                } else {
                    device.catalogue == mCatalogue
                }
            }
        }
        // Step 2: Sort devices based on sortType
        sortDevices.clear()
        sortDevices.addAll(
            when (sortType) {
                1 -> filteredDevices.sortedBy {
                    it.name
                } // 名称从小到大
                2 -> filteredDevices.sortedByDescending {
                    it.name
                } // 名称从大到小
                3 -> filteredDevices.sortedBy {
                    it.devId
                } // 序列从小到大
                4 -> filteredDevices.sortedByDescending {
                    it.devId
                } // 序列从大到小
                5 -> filteredDevices.sortedBy {
                    it.expire_time
                } // 失效时间从早到晚
                6 -> filteredDevices.sortedByDescending {
                    it.expire_time
                } // 失效时间从晚到早
                else -> filteredDevices
            }
        )

        // Step 3: Find the position of the selected device
        switchPostion = sortDevices.indexOfFirst { it.devId.toString() == mSelectDeviceId.get() }
        // The match compares devId as text with mSelectDeviceId; when one is found, that entry is
        // flagged selected and its index is saved in mSelectIndex.
        if (switchPostion != -1) {
            sortDevices[switchPostion].selected = true
            mSelectIndex = switchPostion
        }
        // Step 4: Update the LiveData with the sorted list
        deviceListResult.value = sortDevices
        return sortDevices
    }


    /**
     * Queries the command endpoint built from domain and port. Code "200" is posted to
     * devInfoResult, while code "0" retries with cmd "getdev"; because the retry carries "getdev",
     * it cannot retry again. Other codes are dropped, and a request failure shows a toast.
     */
    fun getDevInfo(domain: String, port: String, cmd: String = "getdevmin") {
        requestNoCheck({
            apiService.devInfo("http://$domain:$port/command", cmd, 2)
        }, {
            if (it.code == "200") {
                devInfoResult.value = it
            } else if (it.code == "0" && cmd != "getdev") {
                getDevInfo(domain, port, "getdev")
            }
        }, {
            ToastUtils.showShort("设备切换失败,请稍后再试...")
        }, false, "设备切换中")

    }

    fun getGroups() {
        // Passes groupsResult so the call's ResultState is published there for observers.
        request({ apiService.getGroups(App.token) }, groupsResult)
    }

    fun getWsConnectToken(
        instanceIds: ArrayList<String>,
        idcu: String,
        callback: ICallback<ControlTokenInfo>?
    ) {
        // The request body lists the target instances plus the SDK's device id.
        val map = HashMap<String, Any>()
        map["instanceIds"] = instanceIds
        map["deviceId"] = VcOperateManager.getInstance().deviceId
        // Success goes to the optional callback; no error handler is passed here.
        request({ apiService.getWsConnectToken(App.token, idcu, map) }, {
            callback?.onSuccess(it)
        })
    }

    /**
     * Same request shape as getStreamConnectInfo, but it calls the second token endpoint and
     * returns StreamTokenInfo2.
     */
    fun getStreamConnectInfo2(instanceId: String, idcu: String, callback: ICallback<StreamTokenInfo2>?) {
        val map = HashMap<String, String>()
        map["instanceId"] = instanceId
        map["deviceId"] = VcOperateManager.getInstance().deviceId
        request({ apiService.getStreamConnnectToken2(App.token, idcu, map) }, {
            callback?.onSuccess(it)
        })
    }

    fun getStreamConnectInfo(instanceId: String, idcu: String, callback: ICallback<StreamTokenInfo>?) {
        val map = HashMap<String, String>()
        map["instanceId"] = instanceId
        map["deviceId"] = VcOperateManager.getInstance().deviceId
        request({ apiService.getStreamConnnectToken(App.token, idcu, map) }, {
            callback?.onSuccess(it)
        })
    }

    /**
     * Wraps the single instance id in a list because the body field takes instanceIds.
     */
    fun tencentReboot(instanceId: String, idcu: String, callback: ICallback<List<InstanceInfo>>?) {
        val map = HashMap<String, Any>()
        map["instanceIds"] = arrayListOf(instanceId)
        request({ apiService.reboot(App.token, idcu, map) }, {
            callback?.onSuccess(it)
        })

    }

    /**
     * Same body as tencentReboot, sent to the recovery endpoint.
     */
    fun tencentRecovery(instanceId: String, idcu: String, callback: ICallback<List<InstanceInfo>>?) {
        val map = HashMap<String, Any>()
        map["instanceIds"] = arrayListOf(instanceId)
        request({ apiService.recovery(App.token, idcu, map) }, {
            callback?.onSuccess(it)
        })
    }

    fun saveInstanceToken(instanceId: String) {
        request({
            val secret = "YOUR_SIGN_SECRET"
            // The sign is the MD5 hex string of instanceId, secret and App.token joined in that
            // order; any change to the order changes the sign.
            val sign = EncryptUtils.encryptMD5ToString(instanceId + secret + App.token)
            apiService.saveInstanceToken(instanceId, App.token, sign)
        }, {

        })
    }
}
