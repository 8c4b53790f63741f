/*
 * Backs the login, registration and password-reset screens by turning each user action into one
 * apiService call. Each method passes that call to the library's request helper, which posts
 * loading, success or error states into one of the LiveData fields below for the UI to observe.
 * Methods keep no other state, and no call order is enforced between them.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.data.model.bean.GraphicsCaptcha
import com.quaverio.ziwan.data.model.bean.LoginBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class LoginViewModel : BaseViewModel() {

    var phoneCodeResult = MutableLiveData<ResultState<String>>()
    var forgetResult = MutableLiveData<ResultState<String>>()
    var loginResult = MutableLiveData<ResultState<LoginBean>>()
    var loginByCodeResult = MutableLiveData<ResultState<String>>()
    var registerResult = MutableLiveData<ResultState<String>>()
    var checkTokenResult = MutableLiveData<ResultState<String>>()
    var graphicsCaptchaResult = MutableLiveData<ResultState<GraphicsCaptcha>>()

    fun login(phone: String, password: String = "", telUuid: String = "", telCode: String = ""){
        // Passes true and a message so request shows a loading indicator with this text while the
        // login runs; it is the only call here that asks for one.
        request({apiService.login(phone,password,telUuid,telCode)},loginResult,true,"正在登录中...")
    }

    fun loginByCode(tel: String, telCode: String ="", telUuid: String ="") {
        // Posts into loginResult, so observers of password login also receive this outcome.
        request({apiService.loginByCode(tel,telCode,telUuid)},loginResult)
    }

    fun checktoken(token: String){
        request({apiService.checktoken(token)},checkTokenResult)
    }

    fun getGraphicCaptcha(){
        request({apiService.getGraphicsCaptcha()},graphicsCaptchaResult)
    }

    fun getPhoneCode(tel: String, captchaCode: String ="", captchaUuid: String ="", type: String ="register"){
        request({apiService.getPhoneCode(tel,captchaCode,captchaUuid,type)},phoneCodeResult)
    }

    fun forgetPassword(tel: String, telCode: String="", telUuid: String="", password: String){
        request({apiService.forgetPassword(tel,telCode,telUuid,password)},forgetResult)
    }

    fun register(tel: String, telCode: String,telUuid: String,password: String, ruser: String = "", registerOrgin: Int = 1){
        // Adds App.oaid, read at the moment of the call, to the form fields sent for registration.
        request({apiService.register(tel,telCode,telUuid,password,ruser,registerOrgin, App.oaid)},registerResult)
    }

}
