/*
 * Keeps paging, device and amount state and fetches one region record, which it posts to
 * areaResult for observers.
 */
package com.quaverio.ziwan.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.data.model.bean.AreaBean
import com.quaverio.ziwan.data.model.bean.DeviceBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck

class ReplaceDeviceViewModel : BaseViewModel() {
    //当前页码
    var page = 1
    val devices = arrayListOf<DeviceBean>()
    val areaResult=MutableLiveData<AreaBean?>()

    var totalAmount=ObservableField<String>("0")


    /**
     * type defaults to 2, the value RenewalViewModel always sends. The token comes from App.token,
     * and a failed request leaves areaResult unchanged.
     */
    fun getArea(type:Int=2){
        requestNoCheck({
            apiService.getArea(App.token,type)
        },success = {
            areaResult.value=it
        },error = {
        })
    }
}
