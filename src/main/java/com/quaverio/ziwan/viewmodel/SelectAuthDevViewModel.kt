/*
 * Loads two lists for choosing devices to authorize: authorization records fetched by page with
 * App.token, and the device list for a given token. Each request keeps the items in a plain
 * ArrayList and posts a ListDataUiState to its LiveData for the UI. Error code 1001 on the record
 * request also raises the shared token-expired event. page is only read here, so it must be set
 * before calling myPhone to load a later page.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.network.stateCallback.ListDataUiState
import com.quaverio.ziwan.app.network.stateCallback.createListDataUiState
import com.quaverio.ziwan.data.model.bean.AuthRecord
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.data.model.bean.GroupBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class SelectAuthDevViewModel : BaseViewModel() {
    // 选中的设备id
    var selectDevIds: String = ""

    val authListResult = MutableLiveData<ListDataUiState<AuthRecord>>()
    /**
     * Accumulates records across pages and is cleared whenever page 1 loads.
     */
    val authRecords = ArrayList<AuthRecord>()

    var page = 1

    val devices = ArrayList<DeviceBean>()

    val devicesResult = MutableLiveData<ListDataUiState<DeviceBean>>()

    fun myPhone() {
        request(block = {
            apiService.myPhone(
                App.token,
                page,
                1000,
                0,
                0
            )
        }, success = {
            if (page == 1) {
                authRecords.clear()
            }
            authRecords.addAll(it)
            authListResult.value = createListDataUiState(
                isRefresh = page == 1,
                listData = it,
                hasMore = it.size >= 1000,
            )
        }, error = {
            if (it.errCode == 1001) {
                //发送token失效通知
                eventViewModel.tokenExpiresEvent.value = true
            }
            authListResult.value = createListDataUiState(
                isSuccess = false,
                isRefresh = page == 1,
                errMessage = it.errorMsg,
            )

        })
    }

    fun getDeviceList(token: String) {
        request({ apiService.deviceList(token) }, {
            for (d in it) {
                // group can arrive as an object or a plain string. An object supplies both name
                // and id. A string supplies only the name, with "-1" as the id. Any other shape
                // leaves both fields unset.
                if (d.group.isJsonObject) {
                    val groupBean: GroupBean = Gson().fromJson(d.group, GroupBean::class.java)
                    d.groupName = groupBean.name
                    d.groupId = groupBean.id.toString()
                } else if (d.group.isJsonPrimitive && d.group.asJsonPrimitive.isString) {
                    d.groupName = d.group.asString
                    d.groupId = "-1"
                }
            }
            // Unlike authRecords, devices is replaced in full on each call.
            devices.clear()
            devices.addAll(it)
            devicesResult.value = createListDataUiState(
                listData = it
            )
        }, {
            devicesResult.value = createListDataUiState(
                isSuccess = it.errCode == 100,
                errMessage = it.errorMsg
            )
        })
    }


}
