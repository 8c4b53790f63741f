/*
 * Fetches device groups and devices through apiService and publishes each outcome to its own
 * LiveData, which observers read after calling the matching method. The group list and device list
 * calls reshape the response before publishing it. The add, update, delete and set-group calls
 * pass their call and LiveData straight to request. Every call sends App.token except
 * getDeviceList, which uses the token its caller passes.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.network.stateCallback.ListDataUiState
import com.quaverio.ziwan.app.network.stateCallback.createListDataUiState
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.data.model.bean.GroupBean
import com.quaverio.ziwan.data.model.bean.GroupItemBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class GroupManageViewModel : BaseViewModel() {

    var groupName = ""
    var updateName = ""
    var groupId = ""
    var rentalId = ""//租赁id

    var groupsResult = MutableLiveData<ListDataUiState<GroupItemBean>>()
    var addGroupResult = MutableLiveData<ResultState<String>>()
    var updateGroupResult = MutableLiveData<ResultState<String>>()
    var deleteGroupResult = MutableLiveData<ResultState<String>>()
    var setGroupResult = MutableLiveData<ResultState<String>>()

    /**
     * 获取分组列表
     */
    fun getGroups(groupId: String = "") {
        request(
            { apiService.getGroups(App.token) },
            {
                // Leaves out the group whose id string equals groupId, plus any group with id 10;
                // with groupId "3", groups 3 and 10 are dropped.
                groupsResult.value= createListDataUiState(
                    listData = it.filter { item -> item.id.toString() != groupId && item.id.toString() != "10" }
                )
            },
            {
                // On failure, the list state is replaced with an error state that carries the
                // server message.
                groupsResult.value= createListDataUiState(
                    it.errCode == 100,
                    true,
                    errMessage = it.errorMsg
                )
            })
    }

    /**
     * The add, update, delete and set calls only forward their arguments; the paired LiveData
     * receives the request state.
     */
    fun addGroup(name: String) {
        request(
            { apiService.addGroup(App.token, name) },
            addGroupResult,
        )
    }

    fun updateGroup(id: String, name: String) {
        request(
            { apiService.updateGroup(App.token, id, name) },
            updateGroupResult,
        )
    }

    fun deleteGroup(id: String) {
        request(
            { apiService.deleteGroup(App.token, id) },
            deleteGroupResult,
        )
    }

    fun setGroup(groupId: String, rentalIds: String) {
        request(
            { apiService.setGroup(App.token, groupId, rentalIds) },
            setGroupResult,
        )
    }

    val devicesResult = MutableLiveData<ListDataUiState<DeviceBean>>()

    fun getDeviceList(token: String, groupId: String, isSame: Boolean = true) {
        request(
            { apiService.deviceList(token) },
            {
                // Beans are changed in place before the filter below, so the filter compares
                // against the derived groupId rather than the raw group field.
                for (deviceBean in it) {
                    // An object group is parsed into GroupBean for its name and id. A string group
                    // becomes the name, with groupId "-1". Any other JSON kind leaves both fields
                    // as they arrived.
                    if (deviceBean.group.isJsonObject) {
                        val groupBean = Gson().fromJson<GroupBean>(deviceBean.group, GroupBean::class.java)
                        deviceBean.groupName = groupBean.name
                        deviceBean.groupId = groupBean.id.toString()
                    } else if (deviceBean.group.isJsonPrimitive) {
                        if (deviceBean.group.asJsonPrimitive.isString) {
                            deviceBean.groupName = deviceBean.group.asString
                            deviceBean.groupId = "-1"
                        }
                    }
                }
                // With isSame, only devices in groupId are kept; otherwise all the rest are kept.
                // Passing "-1" with isSame keeps the devices whose group came as a plain string.
                devicesResult.value = createListDataUiState(
                    listData = it.filter { item -> if (isSame) item.groupId == groupId else item.groupId != groupId })
            },
            {
                devicesResult.value = createListDataUiState(
                    it.errCode == 100,
                    true,
                    errMessage = it.errorMsg
                )
            }

        )
    }
}
