package com.quaverio.ziwan.data.model.bean

/**
 * Every property is non-null with no default, so each must be supplied.
 */
data class RechargeBean(
    val __rowindex: Int,
    val Id: String,
    val username: String,
    val ReqType: Int,
    val AccountId: String,
    val Amount: Int,
    val CreateTime: String,
    val UpdateTime: String,
    val CreateIp: String,
    val Note: String,
    val State: Int,
    val PayType: String,
    val Payurl: String,
    val PayTypeMode: String,
)
