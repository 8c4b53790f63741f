package com.quaverio.ziwan.app.network.stateCallback

/**
 * @Description ListView界面 UI 状态
 */
data class ListDataUiState<out T>(
    val isSuccess: Boolean,
    val errMessage: String = "", // 请求失败，错误信息
    val isRefresh: Boolean = false, // 是否是刷新
    val isEmpty: Boolean = false, // 是否显示列表为空界面
    val hasMore: Boolean = false, //是否有更多数据
    val isFirstEmpty: Boolean = false,
    val listData: List<T> = arrayListOf(),// 请求的集合数据
)
