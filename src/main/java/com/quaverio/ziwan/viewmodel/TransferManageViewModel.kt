/*
 * ViewModel behind device-transfer screens: it sends a transfer to another user, withdraws pending
 * transfers, accepts incoming ones and loads transfer records, publishing each outcome through its
 * own LiveData. Callers set page and isTransferOut before calling getTransferData, which picks the
 * outgoing or incoming list, and both paths post to the same transferListResult. Request errors on
 * the action calls show a toast, and list errors become a failed list state.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.network.stateCallback.ListDataUiState
import com.quaverio.ziwan.app.network.stateCallback.createListDataUiState
import com.quaverio.ziwan.data.model.bean.TransferRecord
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class TransferManageViewModel : BaseViewModel() {
    /**
     * Page 1 marks a refresh in the list state; this class reads it but never advances it, so
     * callers change it.
     */
    var page: Int = 1
    var devId: String = ""
    var devName: String = ""

    /** 是否为转出（转让他人） */
    var isTransferOut: Boolean = true

    /** 转让结果 (true: 成功, false: 失败) */
    val transferToResult: MutableLiveData<Boolean> = MutableLiveData()

    /** 撤回转让结果 */
    val transferBackResult: MutableLiveData<Boolean> = MutableLiveData()

    /** 接受转让结果 */
    val transferAcceptResult: MutableLiveData<Boolean> = MutableLiveData()

    /** 转让记录列表 UI 状态 */
    val transferListResult: MutableLiveData<ListDataUiState<TransferRecord>> = MutableLiveData()

    /** 转让设备给他人 */
    fun transferTo(devIds: String, user: String, safetyCode: String) {
        request(
            {
                apiService.transferRequest(App.token, devIds, user, safetyCode)
            },
            {
                // Posts the server's boolean as returned, so a false reply still arrives here
                // rather than in the error branch.
                transferToResult.value = it
            },
            {
                ToastUtils.showShort(it.errorMsg)
            },
            true
        )
    }

    /** 撤回转让 */
    fun transferBack(requestIds: List<String>) {
        // An empty list returns without posting, so observers of transferBackResult get no update.
        if (requestIds.isEmpty()) return
        request(
            {
                // Ids are sent as one comma-joined string, e.g. ["a","b"] becomes "a,b".
                apiService.transferCancel(App.token, requestIds.joinToString(","))
            },
            {
                transferBackResult.value = it
            },
            {
                ToastUtils.showShort(it.errorMsg)
            },
            true
        )
    }

    /** 获取转让数据（转出/转入根据 isTransferOut 判断） */
    fun getTransferData(isManage: Boolean = false) {
        // Both branches post into transferListResult, so only one list type is shown at a time.
        if (isTransferOut) {
            transferRequestList(isManage)
        } else {
            transferAcceptList(isManage)
        }
    }

    /** 获取我发出的转让请求记录（转让他人） */
    private fun transferRequestList(isManage: Boolean) {
        request(
            {
                // Int.MAX_VALUE as page size asks for all records at once.
                apiService.transferRequestList(App.token, page, Int.MAX_VALUE)
            },
            {
                val isRefresh = page == 1
                // hasMore uses the unfiltered size: 25 records give true even if filtering later
                // keeps 3.
                val hasMore = it.size >= 20
                // 管理模式下仅保留 status 为 1 的记录
                val filtered = if (isManage) it.filter { item -> item.status == 1 } else it
                transferListResult.value = createListDataUiState(
                    isRefresh = isRefresh,
                    listData = filtered,
                    hasMore = hasMore
                )
            },
            {
                // Failure keeps the refresh flag so the UI can tell a failed reload from a failed
                // next page.
                transferListResult.value = createListDataUiState(
                    isRefresh = page == 1,
                    isSuccess = false,
                    errMessage = it.errorMsg
                )
            }
        )
    }

    /** 获取他人转让给我的转让请求记录（接受转让） */
    private fun transferAcceptList(isManage: Boolean) {
        request(
            {
                // Same flow as transferRequestList, against the incoming-transfer endpoint.
                apiService.transferAcceptList(App.token, page, Int.MAX_VALUE)
            },
            {
                val isRefresh = page == 1
                val hasMore = it.size >= 20
                // 管理模式下仅保留 status 为 1 的记录
                val filtered = if (isManage) it.filter { item -> item.status == 1 } else it
                transferListResult.value = createListDataUiState(
                    isRefresh = isRefresh,
                    listData = filtered,
                    hasMore = hasMore
                )
            },
            {
                transferListResult.value = createListDataUiState(
                    isRefresh = page == 1,
                    isSuccess = false,
                    errMessage = it.errorMsg
                )
            }
        )
    }

    /** 接受转让（单条） */
    fun acceptTransfer(requestId: String) {
        // Failure only toasts; transferAcceptResult is not posted on error.
        request(
            {
                apiService.transferAccept(App.token, requestId)
            },
            {
                transferAcceptResult.value = it
            },
            {
                ToastUtils.showShort(it.errorMsg)
            }
        )
    }

    /** 批量接受转让 */
    fun acceptTransfer(requestIds: List<String>) {
        if (requestIds.isEmpty()) return
        // Requests run one after another, and one failure does not stop the rest.
        viewModelScope.launch {
            var allSuccess = true
            requestIds.forEach { requestId ->
                try {
                    val response = apiService.transferAccept(App.token, requestId)
                    // Only a successful response whose data is exactly true counts; false or null
                    // marks failure.
                    if (!response.isSucces() || response.data != true) {
                        allSuccess = false
                    }
                } catch (e: Throwable) {
                    // Catching here keeps one thrown request from cancelling the remaining
                    // accepts.
                    allSuccess = false
                }
            }
            if (!allSuccess) {
                ToastUtils.showShort("部分接收失败，请稍后重试")
            }
            // Posted once after the loop: with ids a, b, c where b fails, a and c stay accepted, a
            // toast shows and false is posted.
            transferAcceptResult.value = allSuccess
        }
    }
}
