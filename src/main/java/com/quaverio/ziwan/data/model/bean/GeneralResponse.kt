/*
 * Generic response wrapper whose data type T is chosen per request.
 */
package com.quaverio.ziwan.data.model.bean

import com.quaverio.ziwan.data.model.ErrorBean

data class GeneralResponse<T>(
    val code: Int,
    val msg: Any?,
    val data: T,
    val used: List<String>,
    val errors: ErrorBean
)
