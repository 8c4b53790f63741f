package com.quaverio.ziwan.data.model.bean

/**
 * Property names keep their exact casing, including __rowindex, because name-based JSON mapping
 * matches them as written.
 */
data class OrderBean(
    val Amount: Int,
    val AreaId: String,
    val CreateIp: String,
    val CreateTime: String,
    val ErrorMsg: String,
    val FromOId: String,
    val Id: String,
    val Nums: Int,
    val Payurl: String,
    val ProDays: Int,
    val ProId: String,
    val Sbids: String,
    val State: Int,
    val Subject: String,
    val TradeNo: String,
    val UpdateTime: String,
    val Username: String,
    val __rowindex: Int,
    val catalogue: String,
    val ptype: Int
)
