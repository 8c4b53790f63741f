package com.quaverio.ziwan.ui.activity.operate

/**
 * 布局基准参数。
 *
 * 统一承载画面比例计算所需的屏幕尺寸、远端设备尺寸与状态栏信息，
 * 避免跨方法散传同义参数。
 */
data class OperateLayoutBase(
    val screenBig: Int,
    val screenSmall: Int,
    val remoteBig: Float,
    val remoteSmall: Float,
    val statusBarHeight: Int
)
