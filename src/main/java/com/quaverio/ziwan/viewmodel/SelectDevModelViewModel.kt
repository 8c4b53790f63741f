/*
 * Fetches the device model list and publishes it through deviceConfigArrayList. The error callback
 * does nothing, so after a failure the LiveData keeps its last value.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.data.model.bean.DeviceConfig
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck

class SelectDevModelViewModel : BaseViewModel() {
    // 型号数据
    val deviceConfigArrayList: MutableLiveData<ArrayList<DeviceConfig>> = MutableLiveData()

    fun getProduct() {
        requestNoCheck(block = {
            apiService.getProduct()
        }, success = {
            deviceConfigArrayList.value = it
        }, error = {
        })
    }
}
