/*
 * Fetches devices with a token and fills groupName, groupId and authStatus from each device's
 * group, which may be a JSON object or a string. It keeps the devices that match catalogue and
 * whose authStatus is not 2, then posts them to devicesResult; errors post a failed state.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.network.stateCallback.ListDataUiState
import com.quaverio.ziwan.app.network.stateCallback.createListDataUiState
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.data.model.bean.GroupBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class SelectDevViewModel : BaseViewModel() {

    /**
     * Read only when the response arrives, so it must be set before the result returns.
     */
    var catalogue: String = ""
    val devices = arrayListOf<DeviceBean>()

    val devicesResult = MutableLiveData<ListDataUiState<DeviceBean>>()

    fun getDeviceList(token: String) {
        request(
            { apiService.deviceList(token) },
            { devs ->
                val gson = Gson()
                for (dev in devs) {
                    if (dev.group.isJsonObject) {
                        val group = gson.fromJson(dev.group, GroupBean::class.java)
                        dev.groupName = group.name
                        // Set before getAuthStatus, which reads it: a group with id 10 gives "10"
                        // and authStatus 2, so the filter drops that device.
                        dev.groupId = group.id.toString()
                        dev.authStatus = getAuthStatus(dev)
                    } else if (dev.group.isJsonPrimitive && dev.group.asJsonPrimitive.isString) {
                        dev.groupName = dev.group.asString
                        // A string group gets id "-1", so authStatus here is only 0 or 1.
                        dev.groupId = "-1"
                        dev.authStatus = if (dev.auth.isEmpty()) 0 else 1
                    }
                }
                // Cleared only on success, so a failed request leaves the previous list in place.
                devices.clear()
                val list = devs.filter { dev: DeviceBean ->
                    dev.catalogue == catalogue && dev.authStatus != 2
                }
                devices.addAll(list)
                devicesResult.value = createListDataUiState(listData = devices)
            },
            { err ->
                devicesResult.value = createListDataUiState(
                    isSuccess = false,
                   errMessage = err.errorMsg
                )
            }
        )
    }

    /**
     * Returns 2 for group id "10", otherwise 1 if auth is non-empty and 0 if it is empty.
     */
    private fun getAuthStatus(dev: DeviceBean): Int {
        if (dev.groupId == "10") {
            return 2
        }
        return if (dev.auth.isEmpty()) 0 else 1
    }
}
