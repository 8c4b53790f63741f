// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by Maven Central: only the members this app calls.
package me.hgj.jetpackmvvm.ext

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.state.ResultState
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private const val TAG = "JetpackMvvm"
private const val DEFAULT_LOADING = "请求网络中..."

/** Runs [block] in viewModelScope; a successful envelope's data, or the error, goes to [resultState]. */
fun <T> BaseViewModel.request(
    block: suspend CoroutineScope.() -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING,
): Job = viewModelScope.launch {
    if (isShowDialog) resultState.value = ResultState.onAppLoading(loadingMessage)
    val outcome = runCall { block() }
    resultState.value = outcome.fold(
        onSuccess = { envelopeState(it) },
        onFailure = { ResultState.onAppError(AppException.from(it)) },
    )
}

/** Runs [block] in viewModelScope; a successful envelope's data goes to [success], anything else to [error]. */
fun <T> BaseViewModel.request(
    block: suspend CoroutineScope.() -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING,
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.showDialog.value = loadingMessage
    val outcome = runCall { block() }
    if (isShowDialog) loadingChange.dismissDialog.value = false
    outcome.onSuccess { response ->
        deliver(error) {
            if (response.isSucces()) success(response.getResponseData())
            else error(AppException(response.getResponseCode(), response.getResponseMsg()))
        }
    }.onFailure { error(AppException.from(it)) }
}

/** Like request, without an envelope: the raw value becomes ResultState.Success. */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend CoroutineScope.() -> T,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING,
): Job = viewModelScope.launch {
    if (isShowDialog) resultState.value = ResultState.onAppLoading(loadingMessage)
    val outcome = runCall { block() }
    resultState.value = outcome.fold(
        onSuccess = { ResultState.onAppSuccess(it) },
        onFailure = { ResultState.onAppError(AppException.from(it)) },
    )
}

/** Like request, without an envelope: the raw value goes to [success]. */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend CoroutineScope.() -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING,
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.showDialog.value = loadingMessage
    val outcome = runCall { block() }
    if (isShowDialog) loadingChange.dismissDialog.value = false
    outcome.onSuccess { value -> deliver(error) { success(value) } }
        .onFailure { error(AppException.from(it)) }
}

/** Runs [block] in viewModelScope; any exception it throws goes to [error] as an AppException. */
fun BaseViewModel.safeLaunch(
    block: suspend CoroutineScope.() -> Unit,
    error: (AppException) -> Unit = {},
): Job = launchCatching(EmptyCoroutineContext, block, error)

/** Same as safeLaunch(block, error), for callers that name the block "execute". */
fun BaseViewModel.safeLaunch(
    execute: suspend CoroutineScope.() -> Unit,
    error: (AppException) -> Unit = {},
    context: CoroutineContext = EmptyCoroutineContext,
): Job = launchCatching(context, execute, error)

private fun BaseViewModel.launchCatching(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    error: (AppException) -> Unit,
): Job = viewModelScope.launch(context) {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Log.w(TAG, "safeLaunch failed", e)
        error(AppException.from(e))
    }
}

private suspend fun <R> CoroutineScope.runCall(block: suspend CoroutineScope.() -> R): Result<R> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Log.w(TAG, "request failed", e)
        Result.failure(e)
    }

private fun <T> envelopeState(response: BaseResponse<T>): ResultState<T> =
    if (response.isSucces()) ResultState.onAppSuccess(response.getResponseData())
    else ResultState.onAppError(AppException(response.getResponseCode(), response.getResponseMsg()))

/** Runs a caller's callback; an exception in it is reported through [error] instead of crashing. */
private inline fun deliver(error: (AppException) -> Unit, action: () -> Unit) {
    try {
        action()
    } catch (e: Exception) {
        Log.w(TAG, "request callback failed", e)
        error(AppException.from(e))
    }
}

/** Activity form: Loading shows the loading dialog (or calls [onLoading]); Success/Error dismiss it and call back. */
fun <T> BaseVmDbActivity<*, *>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null,
) {
    when (resultState) {
        is ResultState.Loading -> if (onLoading == null) showLoading(resultState.loadingMessage) else onLoading()
        is ResultState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}

/** Fragment form: Loading shows the loading dialog (or calls [onLoading]); Success/Error dismiss it and call back. */
fun <T> BaseVmDbFragment<*, *>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null,
) {
    when (resultState) {
        is ResultState.Loading -> if (onLoading == null) showLoading(resultState.loadingMessage) else onLoading()
        is ResultState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}
