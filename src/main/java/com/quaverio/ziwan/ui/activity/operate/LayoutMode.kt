/*
 * Names the two layout modes passed to LayoutStrategy.calculate.
 */
package com.quaverio.ziwan.ui.activity.operate

/**
 * 布局模式枚举。
 *
 * 模块内部使用，不暴露给外部。
 */
internal enum class LayoutMode {
    STRETCH_MODE,
    FIT_RATIO
}
