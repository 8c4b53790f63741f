/*
 * Loads the user's devices and groups from the backend, fills in each device's network details,
 * then filters and sorts the list for display. fetchDataAndProcess or getDeviceList first turn
 * each device's group JSON into groupName, groupId and authStatus, and replace devices. They then
 * call getDevsNetwork, which merges address data by device id and, when Tencent-type devices
 * exist, continues to getTencentDevsNetwork. The network paths end in filterAndSortDevices, which
 * publishes through deviceListResult. The filter reads mCurrentGroupId and mCatalogue, so callers
 * set those before asking for a re-sort.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.listener.ICallback
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.network.stateCallback.ListDataUiState
import com.quaverio.ziwan.app.network.stateCallback.createListDataUiState
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.data.DeviceType
import com.quaverio.ziwan.data.model.KeyModel
import com.quaverio.ziwan.data.model.bean.DevInfoBean
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.data.model.bean.DeviceConfig
import com.quaverio.ziwan.data.model.bean.GroupBean
import com.quaverio.ziwan.data.model.bean.GroupItemBean
import com.quaverio.ziwan.data.model.bean.tencent.ControlTokenInfo
import com.quaverio.ziwan.data.model.bean.tencent.InstanceListInfo
import com.quaverio.ziwan.data.model.bean.tencent.TencentDevInfo
import com.vc.videosdk.VcOperateManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.safeLaunch
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState
import kotlinx.coroutines.async

class HomeViewModel : BaseViewModel() {
    //获取设备列表
    var deviceListResult = MutableLiveData<ListDataUiState<DeviceBean>>()

    /**
     * 之前获取过的list
     */
    val devices: MutableList<DeviceBean> = ArrayList()
    /**
     * Cleared and refilled in place by filterAndSortDevices, so deviceListResult always carries
     * this same list instance.
     */
    val sortDevices = arrayListOf<DeviceBean>()
    val groupItems: MutableList<GroupItemBean> = ArrayList()
    val groupItemTitles: MutableList<String> = ArrayList()
    /**
     * "-2" disables filtering. Any other value is parsed with toInt, so it must be numeric or
     * filterAndSortDevices throws NumberFormatException.
     */
    var mCurrentGroupId: String = "-2"
    /**
     * Only read when mCurrentGroupId is neither "-2", "10" nor above 100.
     */
    var mCatalogue: String = ""

    //检查token
    var checkTokenResult = MutableLiveData<ResultState<String>>()

    //获取分组
    var groupsResult = MutableLiveData<ResultState<ArrayList<GroupItemBean>>>()

    //用户性质
    var userFlag = MutableLiveData(1)

    //腾讯设备网络信息
    var tencentNetworkResult = MutableLiveData<ArrayList<TencentDevInfo>>()

    //获取体验卡结果
    var experienceResult = MutableLiveData<Boolean?>()
    val keysResult = MutableLiveData<List<KeyModel>>()


    /**
     * The three requests run concurrently, but nothing is handled until all three have been
     * awaited. An exception from any of them skips every branch below and goes to the error block.
     */
    fun fetchDataAndProcess() {
        safeLaunch(
            execute = {
                val aResult = async {
                    apiService.checklogin(App.token, System.currentTimeMillis())
                }

                val bResult = async {
                    apiService.deviceList(App.token)
                }

                val cResult = async {
                    apiService.getGroups(App.token)
                }


                val responseA = aResult.await()
                val responseB = bResult.await()
                val responseC = cResult.await()




                if (responseA.code == 0 || responseA.code == 200) {
                    // Success is code 0 or 200. hasSecurityCode is true for any securityCode other
                    // than the string "0".
                    userFlag.value = responseA.data!!.userFlag
                    App.passStrength = responseA.data!!.passStrength
                    App.hasSecurityCode = responseA.data!!.securityCode != "0"
                } else if (responseA.code == 1001) {
                    //token过期
                    eventViewModel.tokenExpiresEvent.value = true
                }


                //处理设备列表
                if (responseB.code == 0 || responseB.code == 200) {
                    // group arrives either as an object or as a plain string. Example:
                    // {"id":10,"name":"A"} gives groupId "10" and authStatus 2; {"id":5} gives
                    // authStatus 0 with empty auth, else 1; "Home" gives groupName "Home" and
                    // groupId "-1". Other JSON shapes leave these fields unset.
                    val gson = Gson()
                    val devicesTemp = ArrayList<DeviceBean>()
                    responseB.data!!.forEach { devicesTemp.add(it) }
                    for (it in devicesTemp) {
                        if (it.group.isJsonObject) { //group是对象
                            val groupBean = gson.fromJson(it.group, GroupBean::class.java)
                            it.groupName = groupBean.name
                            it.groupId = groupBean.id.toString()
                            it.authStatus = if (it.groupId == "10") 2 else if (it.auth.isEmpty()) 0 else 1
                        } else {
                            if (it.group.isJsonPrimitive && it.group.asJsonPrimitive.isString) {
                                it.groupName = it.group.asString
                                it.groupId = "-1"
                                it.authStatus = if (it.auth.isEmpty()) 0 else 1
                            }
                        }
                    }
                    // devices is only replaced after every entry has been normalized.
                    devices.clear()
                    devices.addAll(devicesTemp)

                    // The group JSON is parsed again here. Devices with a string group count
                    // toward neither flag.
                    App.hasAuthedDevice = devicesTemp.any {
                        it.group.isJsonObject && Gson().fromJson(
                            it.group, GroupBean::class.java
                        ).id.toString() == "10"
                    }
                    App.hasDevice = devicesTemp.any {
                        it.group.isJsonObject && Gson().fromJson(
                            it.group, GroupBean::class.java
                        ).id.toString() != "10"
                    }

                    // Ids are sent as a JSON array such as [12,34]. On this path the list is
                    // published only once the network chain reaches filterAndSortDevices.
                    val devs1: MutableList<Long> = arrayListOf()
                    devicesTemp.forEach { devs1.add(it.id) }
                    getDevsNetwork(App.token, Gson().toJson(devs1.toMutableList()))
                } else {
                    // A failed device response still publishes the now-empty list so the screen
                    // leaves its loading state.
                    devices.clear()
                    filterAndSortDevices(CacheUtil.sortType)
                }

                //处理分组
                if (responseC.code == 0 || responseC.code == 200) {
                    // groupsResult is left unchanged when the groups request fails.
                    groupsResult.value = ResultState.onAppSuccess(responseC.data!!)
                }
            },
            error = {
                deviceListResult.value = createListDataUiState(
                    isSuccess = false, errMessage = it.errorMsg
                )
            }
        )
    }

    /**
     * 获取设备列表
     */
    fun getDeviceList(token: String) {
        // Same normalization as fetchDataAndProcess, but request delivers only the unwrapped list
        // on success and routes failures to the third lambda.
        request({ apiService.deviceList(token) }, {
            val devicesTemp = ArrayList<DeviceBean>()
            it.forEach { devicesTemp.add(it) }
            for (it1 in devicesTemp) {
                if (it1.group.isJsonObject) {//group是对象
                    val groupBean = Gson().fromJson(it1.group, GroupBean::class.java)
                    it1.groupName = groupBean.name
                    it1.groupId = groupBean.id.toString()
                    it1.authStatus = if (it1.groupId == "10") 2 else if (it1.auth.isEmpty()) 0 else 1
                } else {
                    if (it1.group.isJsonPrimitive && it1.group.asJsonPrimitive.isString) {
                        it1.groupName = it1.group.asString
                        it1.groupId = "-1"
                        it1.authStatus = if (it1.auth.isEmpty()) 0 else 1
                    }
                }
            }
            devices.clear()
            devices.addAll(devicesTemp)
            App.hasAuthedDevice = devicesTemp.any {
                it.group.isJsonObject && Gson().fromJson(
                    it.group, GroupBean::class.java
                ).id.toString() == "10"
            }
            App.hasDevice = devicesTemp.any {
                it.group.isJsonObject && Gson().fromJson(
                    it.group, GroupBean::class.java
                ).id.toString() != "10"
            }
            val devs1: MutableList<Long> = arrayListOf()
            devicesTemp.forEach { devs1.add(it.id) }
            getDevsNetwork(App.token, Gson().toJson(devs1.toMutableList()))

        }, {
            // After token expiry the old devices are kept. Any other error clears them, resets
            // both App flags, publishes an empty list directly and reloads groups.
            if (it.errCode == 1001) {
                //token过期
                eventViewModel.tokenExpiresEvent.value = true
            } else {
                devices.clear()
                val data = ArrayList<DeviceBean>()
                App.hasDevice = false
                App.hasAuthedDevice = false
                deviceListResult.value = createListDataUiState(
                    listData = data
                )
                getGroups()
            }
        })
    } /**
     * 获取设备网络广播
     */

    private fun getDevsNetwork(
        token: String, devs: String
    ) {
        // requestNoCheck hands over the whole response, so the code is checked here. Both success
        // and failure codes end in a published list.
        requestNoCheck({ apiService.devsNetwork(token, devs, App.line) }, {
            if (it.code == 200 || it.code == 0) {
                // If ids repeat, associateBy keeps the last entry. Devices without a match keep
                // their earlier network fields.
                val dmap: Map<Long, DevInfoBean> = it.data.associateBy { it.id }
                devices.forEach {
                    val devInfoBean = dmap[it.id] ?: return@forEach
                    updateDeviceBean(it, devInfoBean)
                }
                App.time = it.time
                // Tencent devices need a second lookup keyed by devId rather than id.
                val tencentDevices = devices.filter {
                    it.phonetype == DeviceType.Tencent.value
                }
                if (tencentDevices.isEmpty()) {
                    filterAndSortDevices(CacheUtil.sortType)
                } else {
                    val devIds: MutableList<Long> = ArrayList()
                    tencentDevices.forEach {
                        devIds.add(it.devId)
                    }
                    getTencentDevsNetwork(devs = Gson().toJson(devIds.toMutableList()))
                }
            } else {
                filterAndSortDevices(CacheUtil.sortType)
            }
        }, {
            // On transport failure a failure state is posted and sortDevices keeps its previous
            // contents.
            deviceListResult.value = createListDataUiState(
                isSuccess = false, errMessage = it.errorMsg
            )
        })
    }

    /**
     * 获取腾讯设备网络广播
     */
    private fun getTencentDevsNetwork(devs: String) {
        request({ apiService.tencentDevsNetwork(App.token, devs) }, {
            // Entries are matched by shebeiid against devId; for duplicate keys the last one wins.
            val devInfoBeanMap = it.associateBy { it1 -> it1.shebeiid }
            devices.forEach {
                val tencentDevInfo = devInfoBeanMap[it.devId] ?: return@forEach
                it.domain = tencentDevInfo.server
                it.instanceId = tencentDevInfo.id
                it.lanIp = tencentDevInfo.ip
                it.idcu = tencentDevInfo.idcUser
            }
            // deviceListResult is set before tencentNetworkResult, so observers of the latter see
            // devices with these fields already merged.
            filterAndSortDevices(CacheUtil.sortType)
            tencentNetworkResult.value = it
        }, {
            deviceListResult.value = createListDataUiState(
                isSuccess = false, errMessage = it.errorMsg
            )
        })
    }

    /**
     * Mutates the DeviceBean in place. The same objects sit in devices and sortDevices, so both
     * see the change.
     */
    private fun updateDeviceBean(deviceBean: DeviceBean, devInfo: DevInfoBean) {
        deviceBean.apply {
            domain = devInfo.machine.network.domain
            taskPort = devInfo.machine.network.task_port
            udpPort = devInfo.machine.network.udp_port
            tcpPort = devInfo.machine.network.tcp_port
            lanIp = devInfo.lan_ip
            area = devInfo.area
        }
    }

    //设置排序的值
    fun filterAndSortDevices(sortType: Int): ArrayList<DeviceBean> {
        // Example: "150" keeps devices whose groupId is "150". "3" keeps devices whose catalogue
        // equals mCatalogue, whatever their group.
        var filteredDevices =
            if (mCurrentGroupId == "-2") devices else devices.filter { device: DeviceBean ->
                if (mCurrentGroupId.toInt() == 10 || mCurrentGroupId.toInt() > 100) {
                    device.groupId == mCurrentGroupId
                } else {
                    device.catalogue == mCatalogue
                }
            }
        // Clearing first is safe because filteredDevices is devices or a new list, never
        // sortDevices itself.
        sortDevices.clear()
        // Sort types 1 to 6 pick the key and direction; any other value keeps server order.
        // Kotlin's sorts are stable, so ties keep server order too.
        filteredDevices = when (sortType) {
            1 -> { // 按设备名称升序
                filteredDevices.sortedBy { device -> device.name }
            }

            2 -> { // 按设备名称降序
                filteredDevices.sortedByDescending { it.name }
            }

            3 -> { // 按设备ID升序
                filteredDevices.sortedBy { it.devId }
            }

            4 -> { // 按设备ID降序
                filteredDevices.sortedByDescending { it.devId }
            }

            5 -> { // 按设备到期时间升序
                filteredDevices.sortedBy { it.expire_time }
            }

            6 -> { // 按设备到期时间降序
                filteredDevices.sortedByDescending { it.expire_time }
            }

            else -> {
                // 不排序
                filteredDevices
            }
        }
        sortDevices.addAll(filteredDevices)
        deviceListResult.value = createListDataUiState(
            listData = sortDevices
        )
        // The returned list is the same instance posted to observers, so later calls change what
        // callers hold.
        return sortDevices
    }


    //获取分组
    private fun getGroups() {
        // request writes the ResultState straight into groupsResult, including failures.
        request({ apiService.getGroups(App.token) }, groupsResult)
    }

    /**
     *
     * 获取实例列表
     */
    fun getInstanceListInfo(instanceIs: List<String>, idcu: String, callback: ICallback<InstanceListInfo>?) {
        // Asks for a single page of up to 1000 instances. Failures have no handler here, so
        // callback is only reached on success.
        val map = HashMap<String, Any>()
        map["instanceIds"] = instanceIs
        map["page"] = 1
        map["pageSize"] = 1000
        request({ apiService.getInstanceListInfo(App.token, idcu, map) },
            {
                callback?.onSuccess(it)
            })
    }

    /**
     *
     * 获取控制设备的Token
     */
    fun getWsConnectToken(instanceIds: ArrayList<String>, idcu: String, callback: ICallback<ControlTokenInfo>?) {
        val data = HashMap<String, Any>()
        data["instanceIds"] = instanceIds
        // deviceId comes from the VcOperateManager singleton of the video SDK.
        data["deviceId"] = VcOperateManager.getInstance().deviceId
        request({ apiService.getWsConnectToken(App.token, idcu, data) },
            {
                callback?.onSuccess(it)
            })
    }

    fun getSearchKeys() {
        // Errors are ignored, leaving configMap and keysResult untouched.
        requestNoCheck({ apiService.getProduct() }, {
            // The model configs by catalogue, read by the device cards, the group lists and the sync picker.
            it.forEach { config -> App.configMap[config.catalogue] = config }
            // Only the first entry is created with the selected flag true, so the first catalogue
            // starts out active.
            keysResult.value = it.mapIndexed { index: Int, deviceConfig: DeviceConfig ->
                KeyModel(
                    deviceConfig.name, deviceConfig.catalogue, index == 0
                )
            }
        }, {})
    }


    /**
     * 获取体验卡
     */
    fun getExperienceCard() {
        // Success only sets experienceResult to true. Failure shows the server message as a toast
        // and leaves experienceResult unchanged.
        request({ apiService.getTest(App.token, System.currentTimeMillis()) }, {
            experienceResult.value = true
        }, {
            ToastUtils.showShort(it.errorMsg)
        })
    }
}
