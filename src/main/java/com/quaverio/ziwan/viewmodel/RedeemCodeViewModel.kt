/*
 * Checks, redeems and looks up areas for redeem codes by calling apiService with App.token, and
 * passes the results to the UI through LiveData or toasts. checkRedeemCode reads the response
 * itself, while checkRedeemCode1 hands the whole ResultState to its observer. getArea fills the
 * area choices, and redeemCode then sends the chosen areaId.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.data.model.bean.AreaBean
import com.quaverio.ziwan.data.model.bean.GeneralResponse
import com.quaverio.ziwan.data.model.bean.RedeemCode
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState

class RedeemCodeViewModel: BaseViewModel() {
    val checkResult = MutableLiveData<String>()
    val checkResult1 = MutableLiveData<ResultState<GeneralResponse<RedeemCode>>>()
    val areaResult = MutableLiveData<AreaBean>()
    val redeemResult = MutableLiveData<Boolean>()

    fun checkRedeemCode(cards: String) {
        requestNoCheck({
            apiService.checkRedeemCode(App.token, cards)
        }, {
            // Both 0 and 200 count as success.
            if (it.code == 0 || it.code == 200) {
                // on success, msg lists the codes that are already activated
                val msg = it.msg
                // msg has no fixed type, so missing data or a msg that is not a list means an
                // invalid card.
                if (it.data == null || msg !is List<*>){
                    ToastUtils.showShort("兑换卡无效, 请重新输入")
                }  else if (msg.isNotEmpty()){
                    ToastUtils.showShort("所列兑换码已被激活")
                } else {
                    // Data is never smart-cast, so !! leans on the null check above.
                    checkResult.value = it.data!!.cateName
                }
            } else {
                ToastUtils.showShort(it.msg as String)
                if (it.errors.other?.isNotEmpty() == true) {

                }
            }
        }, {
            ToastUtils.showShort(it.errorMsg)
        })
    }

    /**
     * The observer must read the code and msg itself.
     */
    fun checkRedeemCode1(cards: String) {
        requestNoCheck({
            apiService.checkRedeemCode(App.token, cards)
        }, checkResult1)
    }

    fun getArea() {
        requestNoCheck({
            apiService.getArea(App.token, 0)
        }, {
            // Failures are ignored, so areaResult keeps its old value.
            areaResult.value = it
        }, {

        })
    }

    /**
     * redeemResult only ever becomes true; a failure shows a toast instead.
     */
    fun redeemCode(cards: String, devices: String = "", areaId: String) {
        request({
            apiService.redeemCode(App.token, cards, devices, areaId)
        }, {
            redeemResult.value = true
        }, {
            ToastUtils.showShort(it.errorMsg)
        })
    }
}
