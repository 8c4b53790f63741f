@file:JvmName("ListDataUiStateKt")

package com.quaverio.ziwan.app.network.stateCallback

/**
 * @param isSuccess     接口请求是否成功
 * @param isRefresh     是否是刷新动作
 * @param listData      本次刷新返回的数据
 * @param hasMore       是否有更多数据
 * @param errMessage    错误信息
 */
fun <T> createListDataUiState(
    isSuccess: Boolean = true,
    isRefresh: Boolean = true,
    listData: List<T> = arrayListOf(),
    hasMore: Boolean = false,
    errMessage: String = "",
): ListDataUiState<T> {
    val isEmpty = listData.isEmpty()
    // isFirstEmpty is set only when a refresh returns no rows; an empty load-more page sets
    // isEmpty alone.
    val isFirstEmpty = isRefresh && listData.isEmpty()
    return ListDataUiState(isSuccess, errMessage, isRefresh, isEmpty, hasMore, isFirstEmpty, listData)
}
