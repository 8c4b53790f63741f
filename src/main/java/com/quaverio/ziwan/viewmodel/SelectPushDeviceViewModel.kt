/*
 * Loads the user's device list, fills in each device's network details through one or two
 * follow-up calls, and keeps a filtered and sorted copy for a device picker. It also pushes a file
 * to the chosen devices in parallel. getDeviceList parses the group field of each device and
 * stores the list in devices. It then calls getDevsNetwork, which may go on to
 * getTencentDevsNetwork, and the last step of that chain fills sortDevices and posts
 * devicesResult. filterAndSortDevices rebuilds sortDevices from devices, so it shows data only
 * after a load. batchPushFiles needs domain, taskPort, idcu and instanceId, which only that chain
 * sets.
 */
package com.quaverio.ziwan.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.network.ApiService
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.network.stateCallback.ListDataUiState
import com.quaverio.ziwan.app.network.stateCallback.createListDataUiState
import com.quaverio.ziwan.data.DeviceType
import com.quaverio.ziwan.data.model.bean.DevInfoBean
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.data.model.bean.GroupBean
import com.quaverio.ziwan.data.model.bean.GroupItemBean
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState

class SelectPushDeviceViewModel : BaseViewModel() {

    /**
     * Index into sortTypeList, recorded by filterAndSortDevices.
     */
    var mSortType: Int = 0//当前排序类型
    /**
     * Full unfiltered list from the server; the network steps change its beans in place.
     */
    val devices = ArrayList<DeviceBean>()//设备列表
    /**
     * Filtered and sorted view holding the same DeviceBean objects as devices, so changes to a
     * bean show in both lists.
     */
    val sortDevices = ArrayList<DeviceBean>()
    val devicesResult = MutableLiveData<ListDataUiState<DeviceBean>>()//获取设备列表返回结果
    var totalAmount: ObservableField<String> = ObservableField("0")//选中总数数据

    var key = ""//搜索信息
    /**
     * "-2" turns off group filtering in filterAndSortDevices; "-1" is the groupId given to devices
     * whose group arrives as a plain string.
     */
    var mCurrentGroupId = "-2"//当前分组id
    /**
     * Compared with each device's catalogue when the current group id is 100 or less and is not
     * "10".
     */
    var mCatalogue = ""//当前分组目录

    /**
     * Filled by getGroups through the LiveData overload of request.
     */
    var groupsResult: MutableLiveData<ResultState<ArrayList<GroupItemBean>>> = MutableLiveData()

    val groupItems: MutableList<GroupItemBean> = ArrayList()
    val groupItemTitles: MutableList<String> = ArrayList()

    //排序方式
    val sortTypeList: List<String> = listOf(
        "默认",
        "名称升序", "名称降序",
        "设备id升序", "设备id名称降序",
        "设备时长升序", "设备时长降序"
    )

    /**
     * 获取设备列表
     */
    fun getDeviceList(token: String) {
        // The first lambda calls the API, the second gets the parsed list on success, and the
        // third gets the error.
        request(
            { apiService.deviceList(token) },
            {
                val gson = Gson()
                it.forEach { deviceBean ->
                    if (deviceBean.group.isJsonObject) {
                        // An object-form group carries both name and id; the string form below
                        // carries only a name. A group of any other JSON form leaves the three
                        // fields untouched.
                        val groupBean = gson.fromJson(deviceBean.group, GroupBean::class.java)
                        deviceBean.groupName = groupBean.name
                        deviceBean.groupId = groupBean.id.toString()
                        // Must run after groupId is set, because getAuthStatus checks it: a group
                        // with id 10 gives status 2.
                        deviceBean.authStatus = getAuthStatus(deviceBean)
                    } else if (deviceBean.group.isJsonPrimitive && deviceBean.group.asJsonPrimitive.isString) {
                        deviceBean.groupName = deviceBean.group.asString
                        deviceBean.groupId = "-1"
                        // The string form can never reach status 2, since its groupId is always
                        // "-1".
                        deviceBean.authStatus = if (deviceBean.auth.isEmpty()) 0 else 1
                    }
                }
                devices.clear()
                devices.addAll(it)
                val devs = devices.map { device ->
                    device.id
                }.toMutableList()

                // An empty list ends the chain here with a success and no data, and no network
                // call is made.
                if (devs.isNotEmpty()) {
                    // The server ids are sent as one JSON array string.
                    getDevsNetwork(App.token, Gson().toJson(devs))
                } else {
                    devicesResult.value = createListDataUiState(
                        isSuccess = true
                    )
                }
                // Starts on its own, without waiting for the network chain.
                getGroups()
            },
            {
                // An errCode of 100 is reported as success, still carrying the error message.
                devicesResult.value = createListDataUiState(
                    isSuccess = it.errCode == 100,
                    errMessage = it.errorMsg
                )
            }
        )
    }

    /**
     * 获取设备网络相关信息
     */
    private fun getDevsNetwork(token: String, devs: String) {
        // requestNoCheck passes the raw response, so this code checks the status itself and
        // accepts 200 or 0.
        requestNoCheck(
            { apiService.devsNetwork(token, devs, App.line) },
            { it ->
                if (it.code == 200 || it.code == 0) {
                    val devInfoBeans = it.data
                    // If two entries share an id, associateBy keeps the last one.
                    val devInfoMap = devInfoBeans.associateBy { it.id }

                    devices.forEach { device ->
                        val devInfoBean = devInfoMap[device.id] ?: return@forEach
                        updateDeviceBean(device, devInfoBean)
                    }
                    App.time = it.time//时间偏差
                    // Tencent-type devices need a second lookup, keyed by devId instead of id.
                    val tencentDevices = devices.filter {
                        it.phonetype == DeviceType.Tencent.value
                    }
                    if (tencentDevices.isEmpty()) {
                        // the search list: without vendor phones it is filled here
                        sortDevices.clear()
                        sortDevices.addAll(devices)
                        devicesResult.value = createListDataUiState(
                            listData = devices
                        )
                    } else {
                        val tencentDevs = tencentDevices.map { device ->
                            device.devId
                        }.toMutableList()
                        getTencentDevsNetwork(Gson().toJson(tencentDevs))
                    }
                } else {
                    // A status other than 200 or 0 fails the whole load, even though the device
                    // list itself was fetched.
                    devicesResult.value = createListDataUiState(
                        isSuccess = false,
                        errMessage = "获取设备网络信息失败"
                    )
                }
            },
            {
                devicesResult.value = createListDataUiState(
                    isSuccess = false,
                    errMessage = it.errorMsg
                )
            }
        )
    }

    /**
     * 更新DeviceBean属性
     */
    private fun updateDeviceBean(deviceBean: DeviceBean, devInfoBean: DevInfoBean) {
        // domain and taskPort later form the push address for Own-type devices.
        deviceBean.domain = devInfoBean.machine.network.domain
        deviceBean.taskPort = devInfoBean.machine.network.task_port
        deviceBean.udpPort = devInfoBean.machine.network.udp_port
        deviceBean.tcpPort = devInfoBean.machine.network.tcp_port
        deviceBean.lanIp = devInfoBean.lan_ip
        deviceBean.area = devInfoBean.area
    }

    /**
     * 获取云口设备网络相关信息
     */
    private fun getTencentDevsNetwork(devs: String) {
        request(
            { apiService.tencentDevsNetwork(App.token, devs) },
            { it ->
                val tencentDataBeans = it
                // Matched against devId through shebeiid, not through the server id.
                val tencentDataBeanMap = tencentDataBeans.associateBy { it.shebeiid }

                devices.forEach { device ->
                    val tencentDataBean = tencentDataBeanMap[device.devId] ?: return@forEach
                    // idcu and instanceId are set only here, and pushFileToSingleDevice needs both
                    // for Tencent devices.
                    device.apply {
                        domain = tencentDataBean.server
                        instanceId = tencentDataBean.id
                        lanIp = tencentDataBean.ip
                        idcu = tencentDataBean.idcUser
                    }
                }

                // Resets the view to the full list in server order, whatever filter or sort was
                // chosen before.
                sortDevices.clear()
                sortDevices.addAll(devices)
                devicesResult.value = createListDataUiState(
                    listData = devices
                )
            },
            {
                devicesResult.value = createListDataUiState(
                    isSuccess = false,
                    errMessage = it.errorMsg
                )
            }
        )
    }


    /**
     * 设备授权状态
     */
    private fun getAuthStatus(deviceBean: DeviceBean) = if (deviceBean.groupId == "10") {
        // 2 for group "10"; otherwise 0 when auth is empty and 1 when it is not.
        2
    } else if (deviceBean.auth.isEmpty()) {
        0
    } else {
        1
    }


    /**
     * 批量推送文件
     */
    fun batchPushFiles(
        pushDevices: List<DeviceBean>,
        id: String,
        name: String
    ) {
        // Each device gets its own async child in viewModelScope, so all pushes run at the same
        // time.
        viewModelScope.launch {
            try {
                val deferredList = pushDevices.map { device ->
                    async {
                        pushFileToSingleDevice(
                            id,
                            name,
                            device
                        )
                    }
                }
                // 等待所有推送完成
                val results = deferredList.awaitAll()
                // 检查推送结果
                val successCount = results.count { it }
                // An empty pushDevices gives 0 == 0 and counts as full success. With 5 devices of
                // which 3 succeed, the toast reports 3 succeeded and 2 failed.
                if (successCount == pushDevices.size) {
                    eventViewModel.pushFileEvent.value = true
                    ToastUtils.showShort("推送成功")
                } else {
                    eventViewModel.pushFileEvent.value = false
                    ToastUtils.showShort("推送完成，成功${successCount}个，失败${pushDevices.size - successCount}个")
                }
            } catch (e: Exception) {
                // Each per-device push turns its own exceptions into false, so this catch only
                // sees failures outside those calls.
                eventViewModel.pushFileEvent.value = false
                ToastUtils.showShort("推送过程中发生错误")
            }
        }
    }

    /**
     * 推送文件至单个设备
     */
    private suspend fun pushFileToSingleDevice(
        id: String,
        name: String,
        deviceBean: DeviceBean
    ): Boolean {
        // First asks PUSH_FILE_URL for a download URL, sending pub 1 for Tencent devices and 0
        // otherwise, then sends that URL on by phonetype.
        return try {
            val pushFileBean = apiService.getPushFileUrl(
                url = ApiService.PUSH_FILE_URL,
                token = App.token,
                id = id,
                name = name,
                sbid = deviceBean.devId.toString(),
                pub = if (deviceBean.phonetype == DeviceType.Tencent.value) 1 else 0
            )

            when (deviceBean.phonetype) {
                DeviceType.Tencent.value -> {
                    // A response with no data still goes ahead with an empty URL.
                    val shaUrl = pushFileBean.data?.url ?: ""
                    pushFileToTencentSync(
                        App.token,
                        deviceBean.idcu!!,
                        id,
                        listOf(deviceBean.instanceId),
                        name,
                        shaUrl
                    )
                }

                DeviceType.Own.value -> {
                    // For example, domain "host" and taskPort 8080 give "host:8080".
                    val url = "${deviceBean.domain}:${deviceBean.taskPort}"
                    val shaUrl = pushFileBean.data?.url ?: ""
                    pushFileToOwnSync(
                        serverUrl = url,
                        fileUrl = shaUrl,
                        isApk = name.endsWith(".apk")
                    )
                }

                else -> false
            }
        } catch (e: Exception) {
            // Any failure counts as one failed device and does not stop the others.
            false
        }
    }

    /**
     * 推送文件至云口设备
     */
    private suspend fun pushFileToTencentSync(
        token: String,
        idcu: String,
        md5: String,
        instanceIds: List<String?>,
        fileName: String,
        fileUrl: String
    ): Boolean {
        return try {
            // The id passed in goes out as md5, and files always target /data/media/0/.
            val map = hashMapOf(
                "instanceIds" to instanceIds,
                "url" to fileUrl,
                "md5" to md5,
                "path" to "/data/media/0/"
            )
            // The response is not checked; reaching the return without an exception counts as
            // success.
            if (fileName.endsWith(".apk", ignoreCase = true)) {
                apiService.pushApkToTencent(token, idcu, map)
            } else {
                apiService.pushFileToTencent(token, idcu, map)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 推送文件至自有设备
     */
    private suspend fun pushFileToOwnSync(
        serverUrl: String, fileUrl: String, isApk: Boolean
    ): Boolean {
        return try {
            val url = "http://${serverUrl}/downloadsyn"
            val result = apiService.pushFile2OwnDevice(
                url,
                "$isApk",
                App.token,
                fileUrl
            )
            // True only when the reply's status equals "success"; missing data gives false.
            result.data?.status == "success"
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 获取分组信息列表
     */
    fun getGroups() {
        request({
            apiService.getGroups(App.token)
        }, groupsResult)
    }


    /**
     * 筛选和排序设备
     * @param sortType 排序类型
     * @param key 搜索关键字
     */
    fun filterAndSortDevices(sortType: Int, key: String = "") {
        // Kept so that later calls can reuse the current sort.
        mSortType = sortType
        // "-2" means every device.
        val filteredDevices = if (mCurrentGroupId == "-2") {
            devices
        } else {
            devices.filter {
                // Ids up to 100 other than "10" are matched by catalogue, and all others by
                // groupId. For example, "5" compares catalogue with mCatalogue, while "10" or
                // "205" compares groupId. toInt throws if the id is not numeric.
                if ((mCurrentGroupId.toInt() <= 100 && mCurrentGroupId != "10")) {
                    if (it.catalogue == mCatalogue) {
                        true
                    } else {
                        false
                    }
                } else {
                    if (it.groupId == mCurrentGroupId) {
                        true
                    } else {
                        false
                    }
                }
            }
        }.filter {
            // The key here is the parameter, not the key field. It matches a substring of devId or
            // name, and an empty key keeps every device.
            it.devId.toString().contains(key) || it.name.contains(key)
        }
        sortDevices.clear()
        // The sorts are stable, so devices with equal keys keep their filtered order; an unknown
        // sortType falls back to that order.
        when (sortType) {
            //默认排序
            0 -> sortDevices.addAll(filteredDevices)
            //业务名升序
            1 -> sortDevices.addAll(filteredDevices.sortedBy { it.name })
            //业务名降序
            2 -> sortDevices.addAll(filteredDevices.sortedByDescending { it.name })
            //设备id升序
            3 -> sortDevices.addAll(filteredDevices.sortedBy { it.devId })
            //设备id降序
            4 -> sortDevices.addAll(filteredDevices.sortedByDescending { it.devId })
            //到期时间升序
            5 -> sortDevices.addAll(filteredDevices.sortedBy { it.expire_time })
            //到期时间降序
            6 -> sortDevices.addAll(filteredDevices.sortedByDescending { it.expire_time })
            else -> sortDevices.addAll(filteredDevices)
        }

        // Posts sortDevices itself, so a later clear of it also empties the list the observer
        // received.
        devicesResult.value = createListDataUiState(
            listData = sortDevices
        )
    }
}
