/*
 * Loads the purchase screen's data and holds the selection state for it. fetchData starts the
 * product-config request and the area request at the same time, then fills the config, tab-icon,
 * store and product lists from their results. It posts true to dataResult on success. If any step
 * fails, including an empty product config, the error branch clears the lists, resets the
 * selection and count fields, and posts false.
 */
package com.quaverio.ziwan.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.data.model.AreaStoreModel
import com.quaverio.ziwan.data.model.bean.DeviceConfig
import com.quaverio.ziwan.data.model.bean.Pro
import com.quaverio.ziwan.data.model.bean.Store

import kotlinx.coroutines.async

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.safeLaunch

class PurchaseViewModel: BaseViewModel() {

    val dataResult: MutableLiveData<Boolean> = MutableLiveData()
    val areaStores = arrayListOf<AreaStoreModel>()
    val stores = arrayListOf<Store>()
    val products = arrayListOf<Pro>()
    /**
     * Holds one (icon, iconActive) pair per device config, added in the same order, so a tab's
     * index matches its index in deviceConfigArrayList.
     */
    val tabImageUrls = arrayListOf<Pair<String, String>>()
    var currentCatalogue: String = ""
    var currentStore: Int = 1
    var currentProduct: Pro? = null
    var currentIndex: Int = 0
    var areaId: String = "0"
    var isVirtual: Boolean = false
    var isRandom: Boolean = false
    var currentNum: ObservableField<String> = ObservableField("1")
    var totalAmount: ObservableField<String> = ObservableField("0")
    val deviceConfigArrayList = arrayListOf<DeviceConfig>()


    fun fetchData() {
        safeLaunch(
            block = {
                // Both requests run concurrently
                val deviceConfigList = async {
                    apiService.getProduct()
                }
                val areaConfig = async {
                    apiService.getArea(App.token, 2)
                }
                if(deviceConfigList.await().isEmpty()) {
                    throw IllegalStateException("product config is empty")
                }
                val area = areaConfig.await()
                deviceConfigArrayList.clear()
                tabImageUrls.clear()
                stores.clear()
                products.clear()
                deviceConfigArrayList.addAll(deviceConfigList.await())
                currentCatalogue = deviceConfigArrayList[0].catalogue
                deviceConfigArrayList.forEach {
                    tabImageUrls.add(it.icon to it.iconActive)
                }
                stores.addAll(area.store)
                products.addAll(area.pros.sortedBy {
                    it.proPrice
                })
                dataResult.value = true
            }, error = {
                deviceConfigArrayList.clear()
                tabImageUrls.clear()
                stores.clear()
                products.clear()
                areaStores.clear()
                currentProduct = null
                currentCatalogue = ""
                currentStore = 0
                currentIndex = 0
                areaId = "0"
                isRandom = false
                currentNum.set("1")
                totalAmount.set("0")
                dataResult.value = false
            }
        )
    }

}
