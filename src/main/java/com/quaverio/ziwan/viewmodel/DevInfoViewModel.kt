/*
 * Holds the fields of one device and makes that device's network calls. getDevInfo, reboot and
 * reset call the device's own HTTP endpoint, built from a domain and port. The other calls go
 * through apiService and most of them send App.token. Results come back in one of two ways: a
 * LiveData field that the success or error handler sets, or an optional ICallback that is called
 * only on success. getDevsNetwork needs deviceId to be set first, and it fills in domain, port,
 * tcpPort, lanIp and area.
 */
package com.quaverio.ziwan.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.listener.ICallback
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.data.model.bean.DevInfoResponse
import com.quaverio.ziwan.data.model.bean.tencent.ControlTokenInfo
import com.quaverio.ziwan.data.model.bean.tencent.ControlTokenInfo2
import com.quaverio.ziwan.data.model.bean.tencent.InstanceInfo
import com.quaverio.ziwan.data.model.bean.tencent.InstanceListInfo
import com.quaverio.ziwan.data.model.bean.tencent.StreamTokenInfo
import com.quaverio.ziwan.data.model.bean.tencent.TencentDevInfo
import com.vc.videosdk.VcOperateManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck

class DevInfoViewModel : BaseViewModel() {
    var instanceId: String = ""
    var idcu: String = ""
    var deviceName: String = ""
    var catalogue: String = ""
    var domain: String = ""
    var port: Int = 0
    var tcpPort: Int = 0
    var lanIp: String = ""
    var groupName: String = ""
    var controlToken: String = ""
    var dpi: String = ""
    var version: String = ""
    /**
     * Must hold a numeric string before getDevsNetwork runs, because that method converts it with
     * toLong to find the matching entry.
     */
    var deviceId: String = ""
    var phoneType: Int = 0
    var rentalId: String = ""
    var authStatus: Int = 0
    var expireTime: Long = 0
    var area: String = ""
    var devInfoResult = MutableLiveData<DevInfoResponse>()
    var rebootResult = MutableLiveData<Boolean>()
    var updateRemarkResult = MutableLiveData<Boolean>()
    var tencentDevInfoResult = MutableLiveData<TencentDevInfo>()
    var resetResult = MutableLiveData<Boolean>()
    var isWarning = true
    var isBuildStartPreviewConnect = false
    var bitmap: Bitmap? = null

    /**
     * 1.获取设备状态
     */
    fun getDevInfo(domain: String, port: String, cmd: String = "getdevmin") {
        // The first lambda makes the request, the second handles the response and the third runs
        // on failure. The trailing flag and text show a loading dialog with that message.
        requestNoCheck({
            val addr = "http://" + domain + ":" + port + "/command"
            apiService.devInfo(addr, cmd, 2)
        }, {
            // A "200" code publishes the response. A "0" code retries once with "getdev": if
            // "getdevmin" gets "0", "getdev" is sent, and if that also gets "0" the cmd check
            // stops any more calls. Any other code is dropped without a message.
            if (it.code == "200") {
                devInfoResult.value = it
            } else if (it.code == "0" && cmd != "getdev") {
                getDevInfo(domain, port, "getdev")
            }
        }, {
            ToastUtils.showShort("设备正在重启，请稍后再试...")
        }, true, "设备连接中")
    }

    /**
     * 2.获取设备网络信息
     */
    fun getDevsNetwork(token: String, devs: String) {
        requestNoCheck({
            apiService.devsNetwork(token, devs, App.line)
        }, { data ->
            if (data.code == 200 || data.code == 0) {
                // Looks up devices by id. If two entries share an id, the last one wins. If
                // deviceId is not in the list, no field changes.
                val list = data.data.associateBy { it.id }
                val devItem = list[deviceId.toLong()]
                devItem?.let {
                    domain = it.machine.network.domain
                    port = it.machine.network.task_port
                    tcpPort = it.machine.network.tcp_port
                    lanIp = it.lan_ip //局域网ip
                    area = it.area
                }
            }
        }, {})

    }

    fun getTencentDevsNetwork(devs: String) {
        request({
            apiService.tencentDevsNetwork(App.token, devs)
        }, {
            // Only the first element of the returned list is published. On error, observers get
            // null instead.
            tencentDevInfoResult.value = it[0]
        }, {
            tencentDevInfoResult.value = null
            ToastUtils.showShort(it.message)
        })
    }

    /**
     * 3.设备重启
     */
    fun reboot(domain: String, port: String) {
        requestNoCheck({
            val addr =
                "http://" + domain + ":" + port + "/action?do=reboot&token=" + App.token + "&type=1&from=2"
            apiService.reboot(addr)
        }, {
            // Compares the raw string response, so only "200" or "201" post true and anything else
            // posts false.
            rebootResult.value = it == "200" || it == "201"
        })
    }

    /**
     * 4.设备重置
     */
    fun reset(domain: String, port: String) {
        requestNoCheck({
            val addr = "http://" + domain + ":" + port + "/reset" + "?token=" + App.token + "&from=2"
            apiService.reset(addr)
        }, {
            // Here the response carries a numeric code, and 200 or 201 count as success.
            resetResult.value = it.code == 200 || it.code == 201
        })
    }

    /**
     * 5.备注设备
     */
    fun updateRemark(token: String, remark: String, devIDs: String) {
        requestNoCheck({
            apiService.updateRemark(token, remark, devIDs)
        }, {
            // Only 200 counts here, while reset also accepts 201.
            updateRemarkResult.value = it.code == 200
        })
    }

    fun getInstanceListInfo(instanceIs: List<String>, callback: ICallback<InstanceListInfo>?) {
        val map: HashMap<String, Any> = HashMap()
        map["instanceIds"] = instanceIs
        // Asks for a single first page with room for up to 1000 instances.
        map["page"] = 1
        map["pageSize"] = 1000
        request({
            apiService.getInstanceListInfo(App.token, "", map)
        }, {
            // The callback is only called from the success handler, so it never hears about a
            // failure.
            callback?.onSuccess(it)
        })
    }

    fun getWsConnectToken(
        instanceIds: ArrayList<String>,
        idcu: String,
        callback: ICallback<ControlTokenInfo>?
    ) {
        val map: HashMap<String, Any> = HashMap()
        map["instanceIds"] = instanceIds
        // This deviceId comes from the video SDK's manager, not from this class's deviceId field.
        map["deviceId"] = VcOperateManager.getInstance().deviceId
        request({
            apiService.getWsConnectToken(App.token,  idcu, map)
        }, {
            callback?.onSuccess(it)
        })
    }

    /**
     * Same request as getWsConnectToken, but it calls a different endpoint and returns a list of
     * results.
     */
    fun getWsConnectToken2(
        instanceIds: ArrayList<String>,
        idcu: String,
        callback: ICallback<List<ControlTokenInfo2>>?
    ) {
        val map: HashMap<String, Any> = HashMap()
        map["instanceIds"] = instanceIds
        map["deviceId"] = VcOperateManager.getInstance().deviceId
        request({
            apiService.getWsConnectToken2(App.token, idcu, map)
        }, {
            callback?.onSuccess(it)
        })
    }

    fun getStreamConnectInfo(instanceId: String, idcu: String, callback: ICallback<StreamTokenInfo>?) {
        // Only one instanceId is sent, so the map holds plain strings instead of a list.
        val map: HashMap<String, String> = HashMap()
        map["instanceId"] = instanceId
        map["deviceId"] = VcOperateManager.getInstance().deviceId
        request({
            apiService.getStreamConnnectToken(App.token, idcu, map)
        }, {
            callback?.onSuccess(it)
        })
    }

    fun tencentReboot(instanceId: String, idcu: String, callback: ICallback<List<InstanceInfo>>?) {
        val map: HashMap<String, Any> = HashMap()
        // The endpoint takes a list under instanceIds, so the single id is wrapped in a
        // one-element list.
        val set: ArrayList<String> = arrayListOf(instanceId)
        map["instanceIds"] = set
        request({
            apiService.reboot(App.token, idcu, map)
        }, {
            callback?.onSuccess(it)
        })
    }

    /**
     * Sends the same one-element body as tencentReboot, but to the recovery endpoint.
     */
    fun tencentRecovery(instanceId: String, idcu: String, callback: ICallback<List<InstanceInfo>>?) {
        val map: HashMap<String, Any> = HashMap()
        val set: ArrayList<String> = arrayListOf(instanceId)
        map["instanceIds"] = set
        request({
            apiService.recovery(App.token, idcu, map)
        }, {
            callback?.onSuccess(it)
        })
    }

    fun saveInstanceToken(instanceId: String) {
        request({
            // The signature is the MD5 hex string of instanceId, a fixed salt and App.token joined
            // in that order. Changing the order or any part changes the digest.
            val md5 = EncryptUtils.encryptMD5ToString(instanceId + "YOUR_SIGN_SALT" + App.token)
            // The success handler below is empty, so the response is not used.
            apiService.saveInstanceToken(instanceId, App.token, md5)
        }, {
        })
    }

}
