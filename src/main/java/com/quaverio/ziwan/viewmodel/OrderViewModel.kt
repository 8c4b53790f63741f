/*
 * Loads order lists from the API with the app token and publishes them as LiveData. orderList1
 * puts a plain list into orderResult1, while orderList fetches the page in `page`, filtered by
 * `search`, and wraps it as list UI state in orderResult. Neither method changes `page` or
 * `search`, so callers set them before calling orderList.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.network.stateCallback.ListDataUiState
import com.quaverio.ziwan.app.network.stateCallback.createListDataUiState
import com.quaverio.ziwan.data.model.bean.OrderBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class OrderViewModel : BaseViewModel() {
    /**
     * 当前页
     */
    var page = 1

    /**
     * 最新的结果
     */
    val orderResult1 = MutableLiveData<List<OrderBean>>()

    /**
     * 查询订单
     */
    var search = ""

    /**
     * 订单
     */
    val orderResult = MutableLiveData<ListDataUiState<OrderBean>>()

    /**
     * 查询最新的结果
     */
    fun orderList1() {
        // Sends an empty search and no page, so this list ignores both the `page` and `search`
        // fields.
        request(
            block = {
                apiService.orderList(App.token, search = "")
            },
            success = {
                orderResult1.value = it
            }
        )
    }

    /**
     * 按页码和搜索词查询订单
     */
    fun orderList() {
        // Twenty or more rows mean another page may exist: 20 rows on page 1 give isRefresh true
        // and hasMore true, while 13 rows on page 2 give false for both. An error always reports a
        // refresh, whatever the page.
        request(
            block = {
                apiService.orderList(App.token, page, search = search)
            },
            success = {
                orderResult.value = createListDataUiState(
                    isRefresh = page == 1,
                    listData = it,
                    hasMore = it.size >= 20//是否还有下一页
                )
            },
            error = {
                orderResult.value = createListDataUiState(
                    isSuccess = false,
                    isRefresh = true,
                    errMessage = it.errorMsg
                )
            }
        )
    }

}
