/*
 * Loads the devices for a token, one region record and the product search keys, and posts each
 * result to LiveData for observers. getDeviceList turns each device's raw group JSON into a group
 * name, id and auth status, then refills the shared devices list and posts it. page, currentDays,
 * totalAmount, key and systemType are kept for the UI and are not read by these methods.
 */
package com.quaverio.ziwan.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.network.stateCallback.ListDataUiState
import com.quaverio.ziwan.app.network.stateCallback.createListDataUiState
import com.quaverio.ziwan.data.model.KeyModel
import com.quaverio.ziwan.data.model.bean.AreaBean
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.data.model.bean.GroupBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck

class RenewalViewModel : BaseViewModel() {
    //当前页码
    var page = 1
    /**
     * Cleared and refilled on each successful getDeviceList, so it holds only the latest reply.
     */
    val devices = arrayListOf<DeviceBean>()
    val devicesResult = MutableLiveData<ListDataUiState<DeviceBean>?>()
    val areaResult=MutableLiveData<AreaBean?>()

    var currentDays = 1

    var totalAmount=ObservableField<String>("0")

    fun getDeviceList(token: String) {
        request(
            block = { apiService.deviceList(token) },
            success = {
                val jsonser = Gson()
                it.forEach { item ->
                    if (item.group.isJsonObject) {
                        // An object group gives a name and a numeric id, and the id becomes a
                        // string so getAuthStatus can compare it with "10".
                        val groupBean = jsonser.fromJson(item.group, GroupBean::class.java)
                        item.groupName = groupBean.name;
                        item.groupId = groupBean.id.toString()
                        item.authStatus = getAuthStatus(item)
                    } else if (item.group.isJsonPrimitive && item.group.asJsonPrimitive.isString) {
                        item.groupName = item.group.asString
                        // A plain-string group has no id, so "-1" is set and status 2 cannot
                        // result here. A group that is neither an object nor a string leaves these
                        // fields as the reply set them.
                        item.groupId = "-1"
                        item.authStatus = if (item.auth.isEmpty()) {
                            0
                        } else {
                            1
                        }
                    }
                }
                devices.clear()
                // devices with auth status 2 (group "10") are not listed
                devices.addAll(it.filter { item -> item.authStatus != 2 })
                devicesResult.value = createListDataUiState(listData = devices)
            },
            error = {
                devicesResult.value = createListDataUiState(it.errCode == 100, errMessage = it.errorMsg)
            }
        )
    }

    /**
     * Needs groupId set first. Returns 2 for group "10", otherwise 0 for empty auth and 1 for
     * non-empty; for example groupId "7" with non-empty auth gives 1.
     */
    private fun getAuthStatus(deviceBean: DeviceBean): Int {
        return if (deviceBean.groupId == "10") {
            2
        } else {
            if (deviceBean.auth.isEmpty()) {
                0
            } else {
                1
            }
        }
    }

    fun getArea(){
        requestNoCheck({
            // Always sends App.token with type 2, and a failure leaves areaResult unchanged.
            apiService.getArea(App.token,2)
        },success = {
            areaResult.value=it
        },error = {
        })
    }


    var key=ObservableField<String>()
    val keysResult=MutableLiveData<List<KeyModel>?>()

    var systemType:String=""

    fun getSearchKeys(){
        requestNoCheck({
            apiService.getProduct()
        },{
            var list=it.map { item-> KeyModel(item.name,item.catalogue,false)}
            // Puts an all-types entry first, with every catalogue joined by commas as its
            // catalogue (for example "a,b" for two products) and its flag set to true; the other
            // entries have it false.
            val other= KeyModel("全部类型",list.joinToString(","){it.catalogue},true)
            keysResult.value=listOf(other)+list
        },{
        })
    }

}
