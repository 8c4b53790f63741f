package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 银行卡信息
 */
@Parcelize
data class BankInfo(
    @SerializedName("Bank") val bank: String = "",
    @SerializedName("Id") val id: String = "",
    @SerializedName("Name") val name: String = "",
    @SerializedName("No") val no: String = "",
    @SerializedName("Phone") val phone: String = ""
) : Parcelable
