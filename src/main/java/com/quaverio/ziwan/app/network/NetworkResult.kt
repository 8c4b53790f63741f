/*
 * Wraps a call's outcome as either a success envelope or a failure error.
 */
package com.quaverio.ziwan.app.network

sealed class NetworkResult<out T> {
    data class Success<T>(val envelope: NetworkEnvelope<T>) : NetworkResult<T>()
    data class Failure(val error: NetworkError) : NetworkResult<Nothing>()
}
