/*
 * Handles account recharge requests and the paged recharge history. recharge posts order info as a
 * string to rechargeResult and shows a toast for server or network errors. rechargeList reads page
 * and search and posts a list UI state to rechargeHistoryResult.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.network.stateCallback.ListDataUiState
import com.quaverio.ziwan.app.network.stateCallback.createListDataUiState
import com.quaverio.ziwan.data.model.bean.RechargeBean

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck

class RechargeViewModel : BaseViewModel() {

    var rechargeResult: MutableLiveData<String> = MutableLiveData()
    /**
     * This is a 1-based page number. rechargeList never changes it, so the caller must set it
     * before each load.
     */
    var page = 1
    var search: String = ""
    val rechargeHistoryResult: MutableLiveData<ListDataUiState<RechargeBean>> = MutableLiveData()

    fun recharge(amount: String, payType: String = "") {
        // requestNoCheck passes on the whole response, which lets the code check its status code
        // itself.
        requestNoCheck({
            apiService.recharge(App.token, 3, "", amount, payType)
        }, {
            // Both 200 and 0 are treated as success.
            if (it.code == 200 || it.code == 0) {
                // If data is a JSON object, it is serialized back to JSON text. If data is a
                // primitive, its string value is used. Null or any other shape gives "".
                val orderInfo = Gson().run {
                    if (it.data != null && it.data!!.isJsonObject) {
                        toJson(it.data)
                    } else {
                        if (it.data != null && it.data!!.isJsonPrimitive) {
                            it.data!!.asString
                        } else ""
                    }
                }
                rechargeResult.value = orderInfo
            } else {
                ToastUtils.showShort(it.msg)
            }
        }, {
            ToastUtils.showShort(it.errorMsg)
        })
    }

    fun rechargeList() {
        request({
            val token = App.token
            apiService.rechargeHistory(token, page, state = 0, note = search)
        },{
            // A page with 20 or more items sets hasMore, while a shorter page ends paging. Page 1
            // is flagged as a refresh.
            rechargeHistoryResult.value =
                createListDataUiState(
                    isRefresh = page == 1,
                    listData = it,
                    hasMore = it.size >= 20
                )
        }, {
            // Failures are always reported as a refresh, whatever the current page.
            rechargeHistoryResult.value =
                createListDataUiState(
                    isSuccess = false,
                    isRefresh = true,
                    errMessage = it.errorMsg
                )

        })
    }
}
