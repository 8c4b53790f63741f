/*
 * Holds the state for one authorization-management screen and sends its authorize, revoke,
 * delete-invalid-account and list requests through apiService with App.token. Each action posts
 * its outcome to its own LiveData. getData chooses which list to load, and both list calls share
 * page and authListResult.
 */
package com.quaverio.ziwan.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.network.stateCallback.ListDataUiState
import com.quaverio.ziwan.app.network.stateCallback.createListDataUiState
import com.quaverio.ziwan.data.model.bean.AuthRecord
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class AuthManageViewModel : BaseViewModel() {

    /**
     * Nothing here changes page, so callers must set it before loading; page 1 marks a refresh.
     */
    var page = 1
    var devId = ""
    var devName = ""
    var maxDay = 1L//最大授权时长
    var authToResult = MutableLiveData<Boolean>()
    var authBackResult = MutableLiveData<Boolean>()//收回授权
    var authUserBackResult = MutableLiveData<Boolean>()//删除无效账户
    val currentDay = ObservableField<String>("1")//输入的天数
    var isAuthorized = true //授权状态（默认已授权）
    val authListResult = MutableLiveData<ListDataUiState<AuthRecord>>()//授权 删除无效列表返回数据


    /**授权*/
    fun authTo(devIds: String, day: Int, user: String) {
        request(
            { apiService.authto(App.token, devIds, 1, day, user) },
            { authToResult.value = it }, {
                // Only authTo shows a toast on failure; authBack and authUserBack pass no error
                // handler.
                ToastUtils.showShort(it.errorMsg)
            }
        )
    }

    /**收回授权*/
    fun authBack(devIds: String) {
        request(
            { apiService.authBack(App.token, devIds) },
            { authBackResult.value = it }
        )
    }

    /**删除无效账号*/
    fun authUserBack(devIds: String) {
        request(
            { apiService.authuserback(App.token, devIds) },
            { authUserBackResult.value = it }
        )
    }

    fun getData(shareUser: Int = 1, phoneType: Int = 2) {
        // When true, this loads myPhone with shareUser; when false, it loads authList, which
        // ignores shareUser.
        if (isAuthorized) {
            myPhone(shareUser, phoneType)
        } else {
            //无效共享
            authList(phoneType)
        }
    }

    fun authList(phoneType: Int = 1) {
        request({
            apiService.authList(App.token, page, 10, phoneType)
        }, {
            // The page size is fixed at 10, and hasMore means a full page came back. For example,
            // 10 items gives true and 7 gives false, so a last page of exactly 10 leads to one
            // more load.
            authListResult.value = createListDataUiState(isRefresh = page == 1, listData = it, hasMore = it.size >= 10)
        }, {
            // The failure state sets isRefresh only when page is 1, so the view can tell a failed
            // first load from a failed later page.
            authListResult.value = createListDataUiState(false, page == 1, errMessage = it.errorMsg)
        })
    }

    fun myPhone(shareUser: Int = 1, phoneType: Int) {
        request({ apiService.myPhone(App.token, page, 10, shareUser, phoneType) }, {
            // This uses the same page-size rule as authList.
            authListResult.value = createListDataUiState(isRefresh = page == 1, listData = it, hasMore = it.size >= 10)
        }, {
            authListResult.value = createListDataUiState(false, page == 1, errMessage = it.errorMsg)
        })
    }
}
