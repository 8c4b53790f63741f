package com.quaverio.ziwan.app.network.stateCallback

/**
 * 收藏类 UI 状态
 */
data class CollectUiState(
    var isSuccess: Boolean = true,
    var collect: Boolean = false,
    var errorMsg: String = ""
)
