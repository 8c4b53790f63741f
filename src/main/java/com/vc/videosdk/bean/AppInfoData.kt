package com.vc.videosdk.bean

import java.util.ArrayList

/** Reply to app_get_all_list: the apps installed on the cloud phone. */
data class AppInfoData(
    var request_id: String = "",
    var code: Int = -1,
    var type: String = "",
    var message: String = "",
    var content: ArrayList<AppInfo> = arrayListOf()
) {
    data class AppInfo(
        var package_name: String = "",
        var activity: String = "",
        var label: String = "",
        var size: Long = 0,
        var version: String = "",
        var icon: String = ""
    )
}
