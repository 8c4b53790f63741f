package com.quaverio.ziwan.data.model.bean

/**
 * 版本信息
 */
data class VersionBean(
    val code: Int,
    val data: String,
    val msg: String,
    val updateLog: String,
    val apkUrl: String,
    val apkSize: String,
    val isForce: Boolean
)
