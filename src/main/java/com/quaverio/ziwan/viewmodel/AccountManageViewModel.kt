/*
 * Logs in with a saved token and posts the returned LoginBean to loginBeanResult for observers,
 * with a loading dialog shown while the request runs.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.data.model.bean.LoginBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class AccountManageViewModel : BaseViewModel() {

    var loginBeanResult = MutableLiveData<LoginBean>()

    fun loginByToken(token: String, account: String = "") {
        request(
            { apiService.loginByToken(token) },
            {
                loginBeanResult.value = it
            },
            {
                // Error code 1001 is the only failure that posts a result: a LoginBean made from
                // the passed account with an empty token. Any other error posts nothing.
                if (it.errCode == 1001) {
                    loginBeanResult.value = LoginBean(account, token = "")
                }
            },
            isShowDialog = true,
            loadingMessage = "安全检验中..."
        )
    }
}
