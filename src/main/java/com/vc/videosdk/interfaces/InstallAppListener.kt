package com.vc.videosdk.interfaces

/**
 * desc: 安装应用
 */
interface InstallAppListener {

    /**
     * Install outcome; data is nullable, so check it even on success.
     */
    fun onCallback(
        isSuccess: Boolean,//true 成功，false 失败
        message: String,//结果说明
        requestId: String,//请求Id
        data: String? //传输的安装的app信息
    )
}
