package com.quaverio.ziwan.data.model.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 银行卡信息
 */
@Parcelize
data class BankInfo(
    val Bank: String = "",
    val Id: String = "",
    val Name: String = "",
    val No: String = "",
    val Phone: String = ""
) : Parcelable
