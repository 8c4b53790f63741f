/*
 * Wraps a server reply of code, message and payload so it fits BaseResponse. It also nests
 * ApiResult, the Success or Error outcome that awaitResult returns.
 */
package com.quaverio.ziwan.data.model.bean

import me.hgj.jetpackmvvm.network.BaseResponse

data class ApiResponse<T>(val code: Int, val msg: String, var data: T) : BaseResponse<T>() {
    sealed class ApiResult<out T> {
        data class Success<out T>(val data: T) : ApiResult<T>()
        data class Error(val code: Int, val message: String) : ApiResult<Nothing>()
    }

    /**
     * Both 0 and 200 count as success, and any other code is a failure.
     */
    override fun isSucces(): Boolean {
        return code == 0 || code == 200
    }

    override fun getResponseCode(): Int = code

    override fun getResponseData(): T = data

    override fun getResponseMsg(): String = msg

    /**
     * data is a var, so this replaces the payload in place.
     */
    fun setResponseData(data: T) {
        this.data = data
    }
}
