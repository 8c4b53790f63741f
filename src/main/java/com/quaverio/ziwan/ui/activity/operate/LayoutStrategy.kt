/*
 * Turns a LayoutCalcInput plus a LayoutMode into a pair of floats.
 */
package com.quaverio.ziwan.ui.activity.operate

/**
 * 布局策略接口。
 *
 * 模块内部抽象，不暴露给外部。
 */
internal interface LayoutStrategy {
    fun calculate(
        input: LayoutCalcInput,
        mode: LayoutMode
    ): Pair<Float, Float>
}
