package com.quaverio.ziwan.data.model

/**
 * 用户角色数据类
 */
data class AccountModel(
    val account: String, // 用户账号
    val token: String, // 用户token
    var isChecked: Boolean // 角色是否选中
)
