/*
 * Holds the integer function codes that menu specs and action maps share as keys.
 */
package com.quaverio.ziwan.ui.activity.operate

/**
 * 操作页左侧菜单功能码。
 *
 * 设计目标：
 * 1) 禁止在交互链路散落魔法数字；
 * 2) 作为“创建菜单项编码 <-> 分发逻辑”的单一真源。
 */
object OperateMenuCode {
    const val REBOOT = 0
    const val TOGGLE_VIRTUAL_KEYS = 1
    const val PASTE = 2
    const val EXIT = 3
    const val RESET = 4
    const val TOGGLE_PAGE_TURN_KEYS = 5
    const val VOLUME_UP = 6
    const val VOLUME_DOWN = 7
    /**
     * STREAMING has no entry in OperateMenuSpecs.common.
     */
    const val STREAMING = 8
}
