/*
 * Backs a security-code screen with two requests. One asks for a phone verification code for the
 * "safetyCode" purpose. The other submits that code, its uuid and the new security code together
 * with App.token. Each request posts its ResultState to its own LiveData.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class SecurityPasswordViewModel : BaseViewModel() {
    var phoneCodeResult: MutableLiveData<ResultState<String>> = MutableLiveData()

    var setSecurityCodeResult: MutableLiveData<ResultState<Boolean>> = MutableLiveData()

    /**
     * The captcha arguments default to empty, so callers that have no captcha can leave them out.
     */
    fun getPhoneCode(tel : String ,captchaCode:String ="",captchaUuid:String ="") {
        request({ apiService.getPhoneCode(tel,captchaCode,captchaUuid,"safetyCode") }, phoneCodeResult)
    }

    fun setSecurityCode(telCode: String, telUuid: String, securityCode: String) {
        request({ apiService.setSecurityCode(App.token, telCode, telUuid, securityCode) }, setSecurityCodeResult, isShowDialog = true)
    }
}
