/*
 * Runs the device and group requests for device management: each method hands one apiService call
 * to the request helper, which runs it and publishes its ResultState into a matching LiveData that
 * the screen observes. The group calls read the token from App.token.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.data.model.bean.GroupItemBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import java.util.ArrayList

class DevManageViewModel: BaseViewModel() {

    var groupsResult = MutableLiveData<ResultState<ArrayList<GroupItemBean>>>()
    var pageIndex = 1
    var groupName = ""
    var updateName = ""
    var groupId = ""
    var rentalId = ""
    var addGroupResult = MutableLiveData<ResultState<String>>()
    var updateGroupResult = MutableLiveData<ResultState<String>>()
    var deleteGroupResult = MutableLiveData<ResultState<String>>()
    var setGroupResult = MutableLiveData<ResultState<String>>()
    val devicesResult = MutableLiveData<ResultState<ArrayList<DeviceBean>>>()
    val devices = arrayListOf<DeviceBean>()

    /**
     * 获取设备列表
     */
     fun getDeviceList(token: String) {
        // Unlike the group calls, this one uses the token passed in by the caller rather than
        // App.token.
        request({ apiService.deviceList(token) }, devicesResult)
    }
    /**
     *  分组列表
     */
    fun getGroups() {
        request({apiService.getGroups(App.token)}, groupsResult)
    }
    /**
     *  新建分组
     */
    fun addGroup(name: String){
        request({apiService.addGroup(App.token,name)}, addGroupResult)
    }
    /**
     *  修改分组
     */
    fun updateGroup(id: String,name: String){
        // Both the id and the new name are passed to the server, and the outcome is published to
        // updateGroupResult.
        request({apiService.updateGroup( App.token,id,name)}, updateGroupResult)
    }
    /**
     *  删除分组
     */
    fun deleteGroup(id: String){
        request({apiService.deleteGroup(App.token,id)}, deleteGroupResult)
    }
    /**
     * 设备设置分组
     */
    fun setGroup(groupId: String,rentalIds: String){
        // Here groupId is the parameter, which shadows the groupId field, so the field is neither
        // read nor changed.
        request({apiService.setGroup(App.token,groupId,rentalIds)}, setGroupResult)
    }

}
