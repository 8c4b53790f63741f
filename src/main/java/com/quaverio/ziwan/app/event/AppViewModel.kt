/*
 * Holds app-wide shared state (user, theme colour, list animation mode, location and token) as
 * observable LiveData. Each field is filled from cached settings when the view model is created.
 */
package com.quaverio.ziwan.app.event

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.UserInfo
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

class AppViewModel: BaseViewModel() {
    /**
     * 用户信息，全局共享
     */
    var userInfo: UnPeekLiveData<UserInfo>

    /**
     * 系统颜色
     */
    var appColor: EventLiveData<Int>

    /**
     * 列表动画
     */
    var appAnimation: EventLiveData<Int>

    /**
     * 当前位置
     */
    var location: EventLiveData<String>

    /**
     * 当前token
     */
    var token: EventLiveData<String>

    init {
        // Unlike the other fields, userInfo is built to accept null values, so it can be set even
        // when no user value exists.
        userInfo = UnPeekLiveData.Builder<UserInfo>()
            .setAllowNullValue(true)
            .create()
        appColor = EventLiveData()
        appAnimation = EventLiveData()
        location = EventLiveData()
        token = EventLiveData()

        // These lines seed every field with .value, which LiveData requires to run on the main
        // thread, so the view model must be created there.
        userInfo.value = CacheUtil.user
        appColor.value = SettingUtil.getColor(appContext)
        appAnimation.value = SettingUtil.getListMode()
        location.value = CacheUtil.location
        token.value = CacheUtil.token
    }
}
