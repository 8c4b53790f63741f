package com.quaverio.ziwan.ui.activity.operate

/**
 * 菜单项配置规格。
 *
 * 单个菜单动作的定义（码位、文案、图标、是否可切换等）都收敛在这里，
 * 避免在构建函数里出现长条件分支。
 */
internal data class OperateMenuSpec(
    val funcCode: Int,
    val iconRes: Int,
    val title: String,
    val supportsToggle: Boolean = false,
    val checkedTitle: String = "",
    val checkedIconRes: Int = 0
)
