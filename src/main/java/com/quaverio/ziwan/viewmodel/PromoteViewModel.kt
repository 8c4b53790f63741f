/*
 * Holds state and server calls for a promotion screen. Each method sends App.token through the
 * base view model's request helper and puts the result into a MutableLiveData field that the view
 * observes. Most failures show a short toast. Promotion history instead reports a failure through
 * its list state, and myInfo passes no error handler. ID card image uploads save the returned src
 * into frontImage or backImage, depending on isFrontImage.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.network.stateCallback.ListDataUiState
import com.quaverio.ziwan.app.network.stateCallback.createListDataUiState
import com.quaverio.ziwan.data.model.bean.MyInfoBean
import com.quaverio.ziwan.data.model.bean.PromotionBean
import java.io.File
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class PromoteViewModel : BaseViewModel() {
    var frontImage = ""
    var backImage = ""
    /**
     * Picks which field uploadFile fills with the returned src, so set it before calling
     * uploadFile.
     */
    var isFrontImage = true
    var attachWxUpdResult = MutableLiveData<String>()
    var attachUpdResult = MutableLiveData<Boolean>()
    var uploadImageResult = MutableLiveData<Boolean>()
    var amount = ""
    var myInfoBeanResult = MutableLiveData<MyInfoBean>()
    var promotionListResult =
        MutableLiveData<ListDataUiState<PromotionBean>>()
    var withdrawResult = MutableLiveData<Boolean>()

    fun attachWxUpd(attachTxt: String) {
        request({
            apiService.attachWxUpd(App.token, attachTxt)
        }, { attachWxUpdResult.value = it }, { ToastUtils.showShort(it.errorMsg) })
    }

    fun attachUpd(attachFile: String, backFile: String, attachTxt: String) {
        request({
            apiService.attachUpd(App.token, attachFile, backFile, attachTxt)
        }, {
            attachUpdResult.value = it
        }, {
            ToastUtils.showShort(it.errorMsg)
        })
    }

    fun uploadFile(file: File) {
        val front = isFrontImage
        request({
            val requestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            // The file goes up as a multipart part named "image" with the fixed name idcard.jpg
            // and a JPEG media type, whatever the file is really called.
            val body = MultipartBody.Part.createFormData("image", "idcard.jpg", requestBody)
            apiService.uploadIdcard(
                App.token, body
            )
        }, {
            // isFrontImage is read when the upload starts, so changing it mid-upload does not
            // move the src to the other field.
            if (front) frontImage = it.src
            else backImage = it.src
            // uploadImageResult tells which side the upload was for; failures just toast.
            uploadImageResult.value = front
        }, { ToastUtils.showShort(it.errorMsg) })
    }

    fun promotionHistory() {
        request({
            apiService.promotionHistory(App.token, System.currentTimeMillis())
        }, {
            promotionListResult.value =
                createListDataUiState(listData = it)
        }, {
            // A failure becomes an unsuccessful list state that carries the error message, so
            // observers get it in place of a toast.
            promotionListResult.value =
                createListDataUiState(isSuccess = false, errMessage = it.errorMsg)
        })
    }

    /**
     * Only a success handler is given, so a failure leaves myInfoBeanResult unchanged.
     */
    fun myInfo() {
        request({
            apiService.myInfo(App.token, System.currentTimeMillis())
        }, {
            myInfoBeanResult.value = it
        })
    }

    fun withdraw(amount: String) {
        request({
            apiService.withdraw(App.token, amount)
        }, {
            // Posts true on success without reading the response. On failure it only toasts and
            // leaves withdrawResult as it was.
            withdrawResult.value = true
        }, {
            ToastUtils.showShort(it.errorMsg)
        })
    }

}
