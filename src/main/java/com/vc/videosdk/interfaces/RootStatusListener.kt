package com.vc.videosdk.interfaces

/**
 * desc: 安卓设备是否Root获取接口
 */
interface RootStatusListener {


    /**
     * Root query result; status is an Int code, not a boolean.
     */
    fun onResult(
        status: Int, //根状态
        message: String,//结果说明
        requestId: String,//请求Id
    )

}
