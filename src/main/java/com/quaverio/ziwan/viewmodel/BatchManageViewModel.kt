/*
 * Sends batch actions for devices and posts each outcome as a Boolean on its own LiveData. Reboot
 * and wipe go to a URL built from a device's domain and port, and a remark change goes through the
 * API. Each call is independent, and only its success path writes a value.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData

import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck

/**
 *（真机计时表）批量操作
 */
class BatchManageViewModel : BaseViewModel() {

    //页码
    var pageIndex = 0

    //结果 True成功
    var rebootResult = MutableLiveData<Boolean>()

    //结果 True成功
    var resetResult = MutableLiveData<Boolean>()
    var updateRemarkResult = MutableLiveData<Boolean>()

    //租赁id
    var rentalId = ""

    /**
     * 计时表重启
     */
    fun reboot(
            domain: String,
            port: String
    ) {
        // The URL carries App.token as a query parameter, and the reply is compared as a plain
        // string, where either "200" or "201" counts as success.
        requestNoCheck(
                {
                    apiService.reboot(
                            "http://$domain:$port/action?do=reboot&token=${App.token}&type=1&from=2"
                    )
                },

                success = {
                    rebootResult.value = it == "200" || it == "201"
                }
        )
    }

    /**
     * 计时表初始化
     */
    fun reset(
            domain: String,
            port: String
    ) {
        // Same URL shape as reboot but with do=wipe; this reply has a code field, and only 200
        // counts as success.
        requestNoCheck(
                {
                    apiService.reset(
                            "http://$domain:$port/action?do=wipe&token=${App.token}&type=1&from=2"
                    )
                },
                success = {
                    resetResult.value = it.code == 200
                }
        )
    }

    /**
     * 修改备注
     */
    fun updateRemark(
            token: String,
            remark: String,
            devIDs: String
    ) {
        // Uses the token argument rather than App.token, sending remark as name and devIDs as
        // devArray.
        requestNoCheck(
                {
                    apiService.updateRemark(
                            token = token,
                            name = remark,
                            devArray = devIDs
                    )
                },
                success = {
                    updateRemarkResult.value = it.code == 200
                }
        )
    }


}
