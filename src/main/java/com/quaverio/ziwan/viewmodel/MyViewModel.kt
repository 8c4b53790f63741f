/*
 * Backs the My page with two requests: the promotion application info, sent through
 * single-delivery live data, and the unread message count.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.data.model.bean.AttachInfoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck

class MyViewModel : BaseViewModel() {

    //推广申请资料，state 决定去填写、审核中、推广记录或重新提交；只发给点击时的观察者，返回我的页时不再重发而又跳走
    val attachInfoBeanResult = UnPeekLiveData<AttachInfoBean>()

    //未读消息数
    val unReadMessageCount = MutableLiveData<Int>()

    fun attachInfo() {
        // On failure a toast shows the server's message and nothing is posted, so the observer
        // does not run.
        request({ apiService.attachInfo(App.token, System.currentTimeMillis()) }, {
            attachInfoBeanResult.value = it
        }, {
            ToastUtils.showShort(it.errorMsg)
        })
    }

    fun unReadMessageCount() {
        // Codes 0 and 200 both count as success; any other code, or a failed request, leaves the
        // previous count as it was.
        requestNoCheck({ apiService.unReadMessageCount(App.userid) }, {
            if (it.code == 0 || it.code == 200) unReadMessageCount.value = it.unread
        }, {})
    }
}
