/*
 * Holds the state of the cloud-phone operating screen and loads its device list through a chain of
 * requests. getDeviceList refills the shared devices list, then getDevsNetwork writes group, auth
 * and network fields into those same DeviceBean objects. It also starts a second lookup for
 * phonetype 1 devices, rebuilds sortDevices and loads the groups. filterAndSortDevices builds the
 * visible list from devices, mCurrentGroupId, mCatalogue and mSelectDeviceId and publishes it
 * through deviceListResult. Device info, reboot, reset, expiry checks and stream tokens report
 * back through LiveData fields or callbacks.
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
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.listener.ICallback
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.data.model.bean.DevInfoBean
import com.quaverio.ziwan.data.model.bean.DevInfoResponse
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.data.model.bean.GroupBean
import com.quaverio.ziwan.data.model.bean.GroupItemBean
import com.quaverio.ziwan.data.model.bean.tencent.StreamTokenInfo
import com.vc.videosdk.VcOperateManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState
import java.util.ArrayList
import java.util.HashMap

/**
 * Several callbacks below assign LiveData through .value, which Android only allows on the main
 * thread.
 */
class CloudOperateViewModel : BaseViewModel() {
    //是否是横屏
    var isLandscape: ObservableBoolean = ObservableBoolean(false)

    //横屏时，是否显示菜单栏
    var showMenu: ObservableBoolean = ObservableBoolean(false)

    //横屏时，菜单栏是否显示更多选项
    var showMore: ObservableBoolean = ObservableBoolean(false)

    //点击下方弹出键盘绘制虚拟键
    var pendingOpenKeyboard = false

    var adjustLayoutComplete = false

    var isBackground = false

    //是否开启虚拟手机按键
    var showVirtualKeys = ObservableBoolean(CacheUtil.virtualKey)

    var showPageTurnOnKeys = ObservableBoolean(CacheUtil.pageTurn)

    //dpi设置
    var dpi = ObservableField("720x1280")

    var phoneType = 0

    /** 是否已连接 */
    var isConnected: Boolean = false

    //域名
    var domain: String = ""

    //任务端口
    var port: Int = 0

    //TCP端口
    var tcpPort: Int = 0

    //lanIp
    var lanIp: String = ""

    //云机名字
    var deviceName: ObservableField<String> = ObservableField()

    //地区
    var area: ObservableField<String> = ObservableField()

    //设备类型
    var devType: MutableLiveData<String> = MutableLiveData()

    //分组名称
    var groupName: ObservableField<String> = ObservableField("未分组")

    // 系统版本
    var version: ObservableField<String> = ObservableField()

    /** 当前所选设备ID */
    var mSelectDeviceId: ObservableField<String> = ObservableField()

    //是选择设备用到的目录id
    var catalogue: String = ""

    /** 当前所选设备Index */
    var mSelectIndex: Int = -1

    /**
     * Index in sortDevices of the device whose devId matches mSelectDeviceId, written by
     * filterAndSortDevices; -1 when no device matches.
     */
    var switchPostion = -1

    // 标记正在切换设备
    var isSwitching = true  // 从初始状态开始标记为切换中

    //标记同一个设备IP有变化
    var ipChanged = false

    //ice地址
    var iceAddr: String = ""

    //calld url地址
    var signalAddress: String = ""

    //连接流地址口令
    var streamToken: String = ""

    //实例id
    var mInstanceId: String = ""

    //当前分组的设备列表
    var deviceListResult: MutableLiveData<ArrayList<DeviceBean>> = MutableLiveData<ArrayList<DeviceBean>>()

    //静态设备列表，用于存放所有设备数据
    val devices : MutableList<DeviceBean> = mutableListOf()

    // 当前组ID（"-2"表示全部）
    var mCurrentGroupId: String = "-2"

    //当前目录索引
    var mCatalogue: String = ""

    // 过滤排序后的设备列表
    val sortDevices: ArrayList<DeviceBean> = ArrayList()

    //组信息列表
    val groupItems: MutableList<GroupItemBean> = mutableListOf()

    //组标题列表
    val groupItemTitles: MutableList<String> = mutableListOf()

    //设备信息结果
    var devInfoResult: MutableLiveData<DevInfoResponse> = MutableLiveData()

    //设备分组结果
    var groupsResult: MutableLiveData<ResultState<ArrayList<GroupItemBean>>> = MutableLiveData()

    //设备重启结果
    var rebootResult: MutableLiveData<Boolean> = MutableLiveData()

    //设备重置结果
    var resetResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Set true by checkDeviceExpire when the selected device id is in the returned data, and false
     * on error 1001; other outcomes leave it unchanged.
     */
    var checkResult: MutableLiveData<Boolean> = MutableLiveData()

    // 获取设备列表
    fun getDeviceList(token: String) {
        // request unwraps the response, so success receives the device list itself. The contents
        // of devices are replaced in place, and their ids are joined with commas, for example ids
        // 3 and 7 become "3,7".
        request(
            block = { apiService.deviceList(token) },
            success = { devices ->
                // 1. 先清空并更新静态设备列表
                this.devices.clear()
                this.devices.addAll(devices)

                val deviceIds = this.devices.joinToString(",") { it.id.toString() }
                // 获取网络状态
                getDevsNetwork(App.token, deviceIds)
            }
        )
    }

    /**
     * Acts only on code 200 or 0; any other code leaves devices untouched and skips the re-sort
     * and the group reload.
     */
    private fun getDevsNetwork(token: String, devs: String) {
        requestNoCheck(
            block = { apiService.devsNetwork(token, devs, App.line) },
            success = { result ->
                if(result.code == 200 || result.code == 0){
                    // 转换设备信息列表为Map以便快速查找
                    val devInfoMap = result.data.associateBy { it.id }

                    // 遍历静态设备列表更新状态
                    devices.forEach { deviceBean ->
                        val group = deviceBean.group
                        // A group sent as an object is parsed into GroupBean for its name and id.
                        // authStatus becomes 2 for group id "10", else 0 when auth is empty, else
                        // 1.
                        if (group.isJsonObject) {
                            val groupBean = Gson().fromJson(group, GroupBean::class.java)
                            deviceBean.groupName = groupBean.name
                            deviceBean.groupId = groupBean.id.toString()
                            deviceBean.authStatus = when {
                                deviceBean.groupId == "10" -> 2
                                deviceBean.auth.isEmpty() -> 0
                                else -> 1
                            }
                        } else if (group.isJsonPrimitive && group.asJsonPrimitive.isString) {
                            // 分组只有名称时，分组id取设备id
                            deviceBean.groupName = group.asString
                            // With only a group name, the device's own id becomes its groupId. A
                            // group that is neither an object nor a string leaves groupName,
                            // groupId and authStatus as they were.
                            deviceBean.groupId = deviceBean.id.toString()
                            deviceBean.authStatus = when {
                                deviceBean.groupId == "10" -> 2
                                deviceBean.auth.isEmpty() -> 0
                                else -> 1
                            }
                        }

                        // If ids repeat, associateBy keeps the last entry. Devices absent from the
                        // response keep their earlier network fields.
                        val devInfo = devInfoMap[deviceBean.id]
                        if (devInfo != null) updateDeviceBean(deviceBean, devInfo)
                    }

                    // Stored so that checkDeviceExpire can compare it with iptime.
                    App.time = result.time

                    // phonetype 1 devices are looked up again, keyed by devId, sent as a JSON
                    // array of those devId values.
                    val tencentList = devices.filter { it.phonetype == 1}
                    if (tencentList.isNotEmpty()) {
                        val map = tencentList.map { it.devId }.toMutableList()
                        val devIDs = Gson().toJson(map)
                        getTencentDevsNetwork(devIDs)
                    }

                    // 5. 同步到动态列表
                    filterAndSortDevices(CacheUtil.sortType)
                    // Runs after the first sort; the phonetype 1 lookup may finish later and sorts
                    // the list once more.
                    getGroups()
                }
            }
        )
    }

    /**
     * Matches devId against shebeiid and overwrites domain, instanceId, idcu and lanIp. The empty
     * error handler drops failures, so the list stays as getDevsNetwork left it.
     */
    fun getTencentDevsNetwork(devs: String) {
        request(
            block = { apiService.tencentDevsNetwork(App.token, devs) },
            success = {
                // 转换设备信息列表为Map以便快速查找
                val devInfoMap = it.associateBy { info -> info.shebeiid }

                // 遍历静态设备列表更新状态
                devices.forEach { deviceBean ->
                    val devInfo = devInfoMap[deviceBean.devId]
                    if (devInfo != null){
                        deviceBean.domain = devInfo.server
                        deviceBean.instanceId = devInfo.id
                        deviceBean.idcu = devInfo.idcUser
                        deviceBean.lanIp = devInfo.ip
                    }
                }
                // 5. 同步到动态列表
                filterAndSortDevices(CacheUtil.sortType)
            },
            error = { }
        )
    }

    /**
     * Copies the nested machine.network ports, the LAN IP and the area onto the bean that the list
     * shows.
     */
    private fun updateDeviceBean(deviceBean: DeviceBean, devInfo: DevInfoBean) {
        deviceBean.domain = devInfo.machine.network.domain
        deviceBean.taskPort = devInfo.machine.network.task_port
        deviceBean.udpPort = devInfo.machine.network.udp_port
        deviceBean.tcpPort = devInfo.machine.network.tcp_port
        deviceBean.lanIp = devInfo.lan_ip
        deviceBean.area = devInfo.area
    }

    // 过滤并排序
    fun filterAndSortDevices(sortType: Int): ArrayList<DeviceBean> {
        // "-2" keeps every device. A numeric id above 100 matches groupId, and any other id
        // matches catalogue against mCatalogue. For example, "105" keeps devices whose groupId is
        // "105", and "3" keeps devices whose catalogue equals mCatalogue.
        devices.filter {
            if (mCurrentGroupId == "-2") true
            else if (mCurrentGroupId.toInt() > 100) it.groupId == mCurrentGroupId
            else it.catalogue == mCatalogue
        }.let { filteredList ->
            // 执行排序
            val sortedList = when (sortType) {
                // Types 1–6 sort by name, devId or expire_time, ascending or descending; any other
                // value keeps the server order.
                1 -> filteredList.sortedBy { it.name }
                2 -> filteredList.sortedByDescending { it.name }
                3 -> filteredList.sortedBy { it.devId }
                4 -> filteredList.sortedByDescending { it.devId }
                5 -> filteredList.sortedBy { it.expire_time }
                6 -> filteredList.sortedByDescending { it.expire_time }
                else -> filteredList
            }

            // 更新动态列表
            sortDevices.apply {
                // sortDevices is refilled in place, so deviceListResult gets the same ArrayList
                // instance on each call.
                clear()
                addAll(sortedList)
            }
        }
        // Compares devId as a string with the selected id. If the selected device sits at index 2,
        // switchPostion and mSelectIndex both become 2; with no match, mSelectIndex keeps its old
        // value.
        switchPostion = sortDevices.indexOfFirst { it.devId.toString() == mSelectDeviceId.get() }

        if (switchPostion != -1) {
            sortDevices[switchPostion].selected = true
            mSelectIndex = switchPostion
        }

        // 直接更新LiveData（必须确保在主线程调用）
        deviceListResult.value = sortDevices
        // Returns the same instance that was just posted to deviceListResult.
        return sortDevices
    }

    // 获取设备信息
    fun getDevInfo(domain: String, port: String, cmd: String = "getdevmin") {
        // Code "200" publishes the response. Code "0" retries once with "getdev", and because that
        // retry passes cmd "getdev" it cannot loop. Other codes are ignored, and network errors
        // show a toast.
        requestNoCheck(
            block = { apiService.devInfo("http://$domain:$port/command", cmd, 2) },
            success = {
                if (it.code == "200") {
                    devInfoResult.value = it
                }else if(it.code == "0" && cmd != "getdev"){
                    getDevInfo(domain,port,"getdev")
                }
            },
            error = { ToastUtils.showShort("设备切换失败,请稍后再试...") },
            isShowDialog = false,
            loadingMessage = "设备切换中"
        )
    }

    // 设备重启
    fun reboot(domain: String, port: String) {
        // The response is a plain string, and both "200" and "201" count as success.
        requestNoCheck(
            block = {
                apiService.reboot(
                    "http://$domain:$port/action?do=reboot&" +
                            "token=${App.token}&type=1&from=2"
                )
            },
            success = {
                rebootResult.value = (it == "200" || it == "201")
            }
        )
    }

    //重置设备
    fun reset(domain: String, port: String) {
        // Only code 200 counts as a successful reset.
        requestNoCheck(
            block = {
                apiService.reset(
                    "http://$domain:$port/reset?" +
                            "token=${App.token}&from=2"
                )
            },
            success = { resetResult.value = (it.code == 200) }
        )
    }

    // 获取分组
    fun getGroups() {
        // This request overload posts loading, success and error ResultState values into
        // groupsResult.
        request({ apiService.getGroups(App.token) }, groupsResult)
    }

    // 验证有效期
    fun checkDeviceExpire() {
        // If iptime is newer than App.time, the whole list's network data is reloaded. For
        // example, App.time 100 and iptime 120 trigger a refresh, and getDevsNetwork then stores
        // the new time.
        requestNoCheck(
            block = { apiService.checkDeviceExpire(App.token) },
            success = { result ->
                if (result.code == 0 || result.code == 200) {
                    if (result.iptime > App.time){
                        isSwitching = true
                        // 同一个设备IP有变化
                        ipChanged = true

                        // 触发设备刷新事件
                        eventViewModel.devFreshEvent.value = true

                        val deviceIds = devices.joinToString(",") { it.id.toString() }
                        getDevsNetwork(App.token, deviceIds)
                    }
                    // Set only when the selected id appears in data; otherwise checkResult keeps
                    // its previous value.
                    if (result.data.contains(mSelectDeviceId.get())) checkResult.value = true
                }
            },
            error = {
                if (it.errCode == 1001){
                    checkResult.value = false
                    eventViewModel.tokenExpiresEvent.value = true
                }
            },
        )
    }

    // 获取token
    fun getStreamConnectInfo(instanceId: String, idcu: String, callback: ICallback<StreamTokenInfo>?) {
        // The body carries the instance id and the device id from VcOperateManager.
        val params = HashMap<String, String>().apply {
            this["instanceId"] = instanceId
            this["deviceId"] = VcOperateManager.getInstance().deviceId
        }
        // The callback is nullable and receives success only; failures never reach it.
        request(
            block = { apiService.getStreamConnnectToken(App.token, idcu, params) },
            success = {
                callback?.onSuccess(it)
            },
        )
    }

    // 获取token
    fun getStreamConnectInfo2(instanceId: String, idcu: String, callback: ICallback<StreamTokenInfo2>?) {
        // Same body as getStreamConnectInfo, but sent to the second endpoint, and the result comes
        // back as StreamTokenInfo2.
        val params = HashMap<String, String>().apply {
            this["instanceId"] = instanceId
            this["deviceId"] = VcOperateManager.getInstance().deviceId
        }
        request(
            block = { apiService.getStreamConnnectToken2(App.token, idcu, params) },
            success = {
                callback?.onSuccess(it)
            },
        )
    }

    // 保存自己服务器生成的token
    fun saveInstanceToken(instanceId: String) {
        // The sign is the MD5 hex string of instanceId, a fixed string and App.token joined in
        // that order. The success handler does nothing with the result.
        request(
            block = {
                val getSign = EncryptUtils.encryptMD5ToString(instanceId + "SIGN_SALT_PLACEHOLDER" + App.token)
                apiService.saveInstanceToken(instanceId, App.token, getSign)
            },
            success = { }
        )
    }
}
