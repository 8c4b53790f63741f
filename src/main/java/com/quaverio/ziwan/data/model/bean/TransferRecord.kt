/*
 * Holds one transfer entry parsed by Gson, with each server field mapped from its capitalized JSON
 * key.
 */
package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Only selected is mutable and unannotated, so it can be toggled after parsing.
 */
data class TransferRecord(
    @SerializedName("Id") val id: String,
    @SerializedName("PhoneIds") val phoneIds: String,
    @SerializedName("PhoneNum") val phoneNum: Int,
    @SerializedName("FromUser") val fromUser: String,
    @SerializedName("ToUser") val toUser: String,
    @SerializedName("CreateTime") val createTime: String,
    @SerializedName("CreateIp") val createIp: String,
    @SerializedName("UpdateTime") val updateTime: String,
    @SerializedName("State") val state: Int,
    @SerializedName("Status") val status: Int,
    var selected: Boolean = false
)
