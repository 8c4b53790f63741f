package com.quaverio.ziwan.data.model.bean

/**
 * Balances and times are Strings; callers must parse them and handle failures.
 */
data class MyInfoBean(
    val AvBalance: String,
    val Award: String,
    val AwardNum: String,
    val Balance: String,
    val FLevel: String,
    val LastTime: String,
    val PublicTime: String,
    val TempBalance: String,
    val TotalAward: String,
    val username: String
)
