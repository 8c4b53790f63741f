package com.vc.videosdk.interfaces

import com.vc.videosdk.bean.AppInfoData
import java.util.ArrayList

/**
 * desc:  获取安卓机上的应用信息
 */
interface AppInformationListener {

    /**
     * Result of an app-info query; requestId ties it to its request.
     */
    fun onResult(
        isSuccess: Boolean,//true 成功，false 失败
        message: String,//结果说明
        requestId: String,//请求Id
        appInfos: ArrayList<AppInfoData.AppInfo>
    )
}
