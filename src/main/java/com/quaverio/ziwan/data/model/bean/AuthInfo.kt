package com.quaverio.ziwan.data.model.bean

/**
 * 姓名和身份证信息
 */
data class AuthInfo(val IdNo: String, val Name: String)
