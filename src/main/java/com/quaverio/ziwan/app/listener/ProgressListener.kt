package com.quaverio.ziwan.app.listener

/**
 * 进度监听接口
 */
interface ProgressListener {
    /**
     * 接口回调
     * @param percentage 进度百分比
     * @param type 类型
     */
    fun progress(percentage: Int,type: Int)
}
