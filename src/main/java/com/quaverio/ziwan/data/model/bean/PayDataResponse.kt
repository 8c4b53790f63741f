/*
 * Carries code and msg, and keeps data as a nullable, unparsed JsonElement.
 */
package com.quaverio.ziwan.data.model.bean

import com.google.gson.JsonElement

data class PayDataResponse(
    val code: Int,
    val msg: String,
    val data: JsonElement?
)
