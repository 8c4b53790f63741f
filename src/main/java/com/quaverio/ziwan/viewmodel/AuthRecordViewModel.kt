/*
 * Loads one page of authorization records for a screen and performs the revoke action, reporting
 * results through LiveData. getData picks the endpoint from isAuthorized and pageIndex, which the
 * caller sets beforehand, and both requests take their page number from the page field. Both list
 * calls post into the same authListResult. Page 1 is marked as a refresh, and a full page of ten
 * items means more may follow. authBack posts the server's Boolean to authBackResult.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData

import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.network.stateCallback.ListDataUiState
import com.quaverio.ziwan.app.network.stateCallback.createListDataUiState
import com.quaverio.ziwan.data.model.bean.AuthRecord

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class AuthRecordViewModel : BaseViewModel() {

    /**
     * Page number sent with each list request. Nothing here advances it, so callers set it before
     * getData, and a value of 1 marks the posted result as a refresh.
     */
    var page = 1

    var pageIndex: Int = 1          //切换页，1授权管理2登录记录

    var isAuthorized: Boolean = true        //是否是已授权的页面

    /**
     * Shared by myPhone and authList, so observers can't tell from a value which endpoint produced
     * it.
     */
    val authListResult = MutableLiveData<ListDataUiState<AuthRecord>>()

    val authBackResult = MutableLiveData<Boolean>()


    /**
     * The default arguments matter only on the myPhone branch; the authList branch ignores both
     * and derives phoneType from pageIndex.
     */
    fun getData(shareUser: Int = 1, phoneType: Int = 2){
        if (isAuthorized) {
            myPhone(shareUser, phoneType)
        }else{
            // Any pageIndex other than 1 sends phoneType 2, so pageIndex 1 calls authList(1) and
            // pageIndex 2 calls authList(2).
            authList(if (pageIndex == 1) 1 else 2)
        }
    }

    //获取授权列表（作为别人使用记录）
    fun authList(phoneType: Int = 1) {
        // The limit of 10 and the it.size >= 10 check go together: 10 returned items give hasMore
        // true and 7 give false, so changing one means changing the other.
        request(
                {
                    apiService.authList(
                            token = App.token,
                            page = page,
                            limit = 10,
                            phoneType = phoneType
                    )
                },
                success = {
                    authListResult.value = createListDataUiState(
                            isRefresh = page == 1,
                            listData = it,
                            hasMore = it.size >= 10
                    )
                },
                error = {
                    authListResult.value = createListDataUiState(
                            isSuccess = false,
                            isRefresh = page == 1,
                           errMessage = it.errorMsg
                    )
                }
        )
    }

    //获取我的授权(授权的，和被授权的)
    fun myPhone(shareUser: Int = 1, phoneType: Int) {
        // Same paging and result shape as authList, with shareUser added to the query.
        request(
                {
                    apiService.myPhone(
                            token = App.token,
                            page = page,
                            limit = 10,
                            shareUser = shareUser,
                            phoneType = phoneType
                    )
                },
                success = {
                    authListResult.value = createListDataUiState(
                            isRefresh = page == 1,
                            listData = it,
                            hasMore = it.size >= 10
                    )
                },
                error = {
                    authListResult.value = createListDataUiState(
                            isSuccess = false,
                            isRefresh = page == 1,
                           errMessage = it.errorMsg
                    )
                }
        )
    }

    /**
     * 计时表列表解除授权
     */
    fun authBack(
            devIds: String
    ) {
        // devIds goes to the server as a single string in ids, and only the success path sets
        // authBackResult.
        request(
                {
                    apiService.authBack(
                            token = App.token,
                            ids = devIds
                    )
                },
                success = {
                  authBackResult.value = it
                }
        )
    }

}
