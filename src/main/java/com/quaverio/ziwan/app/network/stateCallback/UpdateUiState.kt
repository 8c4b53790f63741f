package com.quaverio.ziwan.app.network.stateCallback

/**
 * 状态更新类
 */
data class UpdateUiState<T>(
    var isSuccess: Boolean = true,
    var data: T? = null,
    var errorMsg: String = ""
)
