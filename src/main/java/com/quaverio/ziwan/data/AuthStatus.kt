package com.quaverio.ziwan.data

/**
 * 认证状态
 */
object AuthStatus {
    /**
     * Plain Int constants; any other integer matches none of these states.
     */
    const val NONE = 0 // 未认证
    const val AUTHING = 1 // 待审核
    const val AUTHED = 2 // 已认证
}
