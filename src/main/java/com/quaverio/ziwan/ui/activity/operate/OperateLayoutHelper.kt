package com.quaverio.ziwan.ui.activity.operate

import android.view.View

/**
 * 操作页布局辅助接口。
 */
interface OperateLayoutHelper {
    /**
     * 执行左侧菜单布局。
     *
     * @param leftMenu 左侧菜单根布局
     * @param isLandscape 是否横屏
     * @param screenBig 大边尺寸
     * @param screenSmall 小边尺寸
     */
    fun applyLeftMenuLayout(
        leftMenu: View,
        isLandscape: Boolean,
        screenBig: Int,
        screenSmall: Int
    )

    /**
     * 构建统一布局基准参数。
     *
     * @param dpi 远端 DPI 字符串
     * @param statusBarHeightProvider 状态栏高度提供器
     * @return 可衍生多模式计算的基准参数
     */
    fun buildOperateLayoutBase(
        dpi: String?,
        statusBarHeightProvider: () -> Int
    ): OperateLayoutBase

    /**
     * 计算 FIT_RATIO 模式下真实渲染尺寸。
     */
    fun calcRealSizeFitRatio(base: OperateLayoutBase): Pair<Float, Float>

    /**
     * 计算 STRETCH_MODE 模式下真实渲染尺寸（扣减安全区）。
     */
    fun calcRealSizeStretch(
        base: OperateLayoutBase,
        safeTopInset: Int,
        safeExtraOffset: Int
    ): Pair<Float, Float>

    /**
     * 完成布局后执行延迟逻辑，并在必要时触发键盘打开流程。
     *
     * @param isPendingOpenKeyboard 是否存在待自动打开键盘标记
     * @param clearPendingFlag 清理待打开标记回调
     * @param openKeyboard 打开键盘回调
     */
    fun completeLayoutAndHandlePendingKeyboard(
        isPendingOpenKeyboard: Boolean,
        clearPendingFlag: () -> Unit,
        openKeyboard: () -> Unit
    )
}
