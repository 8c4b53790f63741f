/*
 * Adapts a server reply to BaseResponse by returning status, message and data.
 */
package com.quaverio.ziwan.data.model

import me.hgj.jetpackmvvm.network.BaseResponse

data class ResultData<T>(val status: Int, val message: String, var data: T) : BaseResponse<T>() {
    /**
     * Only status 0 or 200 counts as success, so 201 fails.
     */
    override fun isSucces(): Boolean = status == 0 || status == 200

    override fun getResponseCode(): Int = status

    override fun getResponseData(): T = data

    override fun getResponseMsg(): String = message

}
