// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by Maven Central: only the members this app calls.
package me.hgj.jetpackmvvm.network

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLException

/** A failed request: the server's code and message, or a local error turned into one. */
class AppException(
    val errCode: Int,
    val errorMsg: String,
    val errorLog: String? = errorMsg,
    val throwable: Throwable? = null,
) : Exception(errorMsg, throwable) {

    companion object {
        const val UNKNOWN = 1000
        const val PARSE_ERROR = 1001
        const val NETWORK_ERROR = 1002
        const val SSL_ERROR = 1004
        const val TIMEOUT_ERROR = 1006

        /** Maps any exception thrown by a request to an AppException. */
        fun from(e: Throwable): AppException = when (e) {
            is AppException -> e
            is HttpException -> AppException(e.code(), "网络连接错误", e.message(), e)
            is JsonParseException, is JSONException, is ParseException, is IllegalStateException ->
                AppException(PARSE_ERROR, "解析错误", e.message, e)
            is ConnectException, is UnknownHostException -> AppException(NETWORK_ERROR, "网络连接错误，请稍后重试", e.message, e)
            is SocketTimeoutException -> AppException(TIMEOUT_ERROR, "网络连接超时，请稍后重试", e.message, e)
            is SSLException -> AppException(SSL_ERROR, "证书出错，请稍后再试", e.message, e)
            else -> AppException(UNKNOWN, "请求失败，请稍后再试", e.message ?: e.toString(), e)
        }
    }
}
