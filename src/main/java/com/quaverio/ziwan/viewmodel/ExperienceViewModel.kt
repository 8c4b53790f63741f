/*
 * Loads device specs and package prices at the same time, joins them by catalogue into display
 * entries, and reports the outcome through dataResult. fetchData rebuilds pros and list before
 * posting true, so observers should read those lists only after that signal.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.data.model.ExperienceModel
import com.quaverio.ziwan.data.model.bean.Pro
import kotlinx.coroutines.async
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.safeLaunch

class ExperienceViewModel : BaseViewModel() {
    // 设备列表
    val list: MutableList<ExperienceModel> = arrayListOf()
    // 获取套餐
    val pros: MutableList<Pro> = arrayListOf()
    // 选择的套餐
    var currentProduct: Pro? = null
    val dataResult = MutableLiveData<Boolean>()

    fun fetchData() {
        safeLaunch({
            // Both requests start before either await, so they run in parallel.
            val deviceAsync = async {
                apiService.getProduct()
            }
            val proAsync = async {
                apiService.getArea(App.token, 1)
            }
            val productResponse = deviceAsync.await()
            val product = proAsync.await()
            // Clearing first makes repeated calls replace the lists instead of appending to them.
            pros.clear()
            list.clear()
            pros.addAll(product.pros)
            // Each device is paired with every package of the same catalogue, so one device with
            // two matching packages yields two entries.
            for (deviceInfo in productResponse){
                for (proInfo in product.pros){
                    if (deviceInfo.catalogue == proInfo.catalogue){
                        val expModel = ExperienceModel(
                            catalogue = deviceInfo.catalogue,
                            isChecked = false,
                            isVirtual = deviceInfo.virtual,
                            price = proInfo.proPrice,
                            dpi = deviceInfo.dpi,
                            mem = deviceInfo.mem,
                            flash = deviceInfo.flash,
                            cpu = deviceInfo.cpu,
                        )
                        list.add(expModel)
                    }
                }
            }
            dataResult.value = true
        }, {
            // Set by the second block passed to safeLaunch.
            dataResult.value = false
        })
    }
}
