/*
 * Sends purchase, renewal and device-change requests with the cached token and turns the data of a
 * successful reply into a string published on payResult. All three calls share one flow. A failed
 * request or a code other than 200 shows a toast. A code of 200 hands result.data to parsePayData,
 * and a null result from it leaves payResult unchanged. Observers get only the parsed string, not
 * which call produced it.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.util.CacheUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck

class PayViewModel : BaseViewModel() {
    
    // 解析后的支付数据
    val payResult = MutableLiveData<String>()
    
    /**
     * 购买设备
     * @param type 类型
     * @param nums 数量
     * @param areaId 地区ID
     */
    fun purchase(type: String, pid: String, nums: Int, areaId: Int) {
        // requestNoCheck hands the whole reply, with code, msg and data, to success, so the code
        // is checked here.
        requestNoCheck(
            block = {
                apiService.purchase(CacheUtil.token, type, 3, pid, nums, areaId)
            },
            success = { result ->
                if (result.code != 200) {
                    // A code other than 200 shows the server message and publishes nothing.
                    ToastUtils.showShort(result.msg)
                } else {
                    // 解析支付数据
                    parsePayData(result.data)?.let { payData ->
                        payResult.value = payData
                    }
                }
            },
            error = {
                ToastUtils.showShort(it.errorMsg)
            }
        )
    }
    
    /**
     * 续费设备
     * @param type 类型
     * @param devIds 设备ID
     * @param day 天数
     */
    fun renewal(type: String, devIds: String, day: Int) {
        // Uses the same reply handling as purchase, with devIds and day in place of pid, nums and
        // areaId.
        requestNoCheck(
            block = {
                apiService.renewal(CacheUtil.token, type, 3, devIds, day)
            },
            success = { result ->
                if (result.code != 200) {
                    ToastUtils.showShort(result.msg)
                } else {
                    // 解析支付数据
                    parsePayData(result.data)?.let { payData ->
                        payResult.value = payData
                    }
                }
            },
            error = {
                ToastUtils.showShort(it.errorMsg)
            }
        )
    }
    
    /**
     * 更换设备
     * @param type 类型
     * @param devIds 设备ID
     * @param areaId 地区ID
     */
    fun replace(type: String, devIds: String, areaId: Int) {
        // Uses the same reply handling as purchase and always passes 0 as the last argument of
        // changeDevice.
        requestNoCheck(
            block = {
                apiService.changeDevice(CacheUtil.token, type, 3, devIds, areaId, 0)
            },
            success = { result ->
                if (result.code != 200) {
                    ToastUtils.showShort(result.msg)
                } else {
                    // 解析支付数据
                    parsePayData(result.data)?.let { payData ->
                        payResult.value = payData
                    }
                }
            },
            error = {
                ToastUtils.showShort(it.errorMsg)
            }
        )
    }
    
    /**
     * 解析支付数据
     */
    private fun parsePayData(data: JsonElement?): String? {
        // Any exception thrown during conversion is caught here, shown as a toast and returned as
        // null, so nothing is published.
        return try {
            when {
                data == null -> null
                // A JSON object is serialised back to its text, so {"a":1} becomes the string
                // {"a":1}.
                data.isJsonObject -> Gson().toJson(data)
                // A primitive becomes its string form, so the number 5 becomes "5". Arrays and
                // JSON null fall through to null.
                data.isJsonPrimitive -> data.asString
                else -> null
            }
        } catch (e: Throwable) {
            ToastUtils.showShort("支付数据解析失败")
            null
        }
    }
}
