/*
 * Suspends on a Retrofit call and turns every outcome into an ApiResult. A non-2xx reply carries
 * its HTTP status. A rejected body or empty payload carries the server code. A missing body or
 * thrown failure carries -1.
 */
@file:JvmName("ApiResponseKt")

package com.quaverio.ziwan.data.model.bean

import java.io.IOException
import java.util.concurrent.CancellationException

import retrofit2.Call
import retrofit2.awaitResponse

/**
 * Throws only on cancellation: any other failure becomes Error, with -1 when there is no server code.
 */
suspend fun <T> Call<ApiResponse<T>>.awaitResult(): ApiResponse.ApiResult<T> {
    return try {
        val response = this.awaitResponse()
        if (response.isSuccessful) {
            val body = response.body()
            body?.let {
                // These are the same success codes isSucces accepts, but Success also needs a
                // non-null data field.
                if (it.code in listOf(0, 200)) {
                    val payload = it.data
                    if (payload != null) {
                        ApiResponse.ApiResult.Success(payload)
                    } else {
                        ApiResponse.ApiResult.Error(it.code, "Data field is null")
                    }
                } else {
                    ApiResponse.ApiResult.Error(it.code, it.msg)
                }
            } ?: ApiResponse.ApiResult.Error(-1, "Response body is null")
        } else {
            // Here the HTTP status and reason phrase are used, for example 404 with its message,
            // because no body was parsed.
            ApiResponse.ApiResult.Error(response.code(), response.message())
        }
    } catch (e: IOException) {
        ApiResponse.ApiResult.Error(-1, "Network error: ${e.message}")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResponse.ApiResult.Error(-1, "Unexpected error: ${e.message}")
    }
}
