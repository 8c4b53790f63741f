/*
 * Lists the side-menu specs in code order, so each spec's funcCode equals its index in common,
 * from 0 through 7. Only codes 1 and 5 set supportsToggle, and each of them carries its own
 * checked title and checked icon. The other six leave those checked fields at their defaults.
 */
package com.quaverio.ziwan.ui.activity.operate

import com.quaverio.ziwan.R

/**
 * 当前菜单透出的规格列表。
 */
internal object OperateMenuSpecs {
    /**
     * Each funcCode here is a literal that matches an OperateMenuCode constant rather than a
     * reference to it. Keep the two in step when reordering or adding entries, or clicks will
     * dispatch to the wrong action.
     */
    val common: List<OperateMenuSpec> = listOf(
        OperateMenuSpec(
            funcCode = 0,
            iconRes = R.drawable.ic_left_menu_restart,
            title = "重启"
        ),
        OperateMenuSpec(
            funcCode = 1,
            iconRes = R.drawable.ic_menu_toggle_on,
            title = "显示虚拟键",
            supportsToggle = true,
            checkedTitle = "关闭虚拟键",
            checkedIconRes = R.drawable.ic_menu_toggle_off
        ),
        OperateMenuSpec(
            funcCode = 2,
            iconRes = R.drawable.ic_left_menu_paste,
            title = "粘贴"
        ),
        OperateMenuSpec(
            funcCode = 3,
            iconRes = R.drawable.ic_left_menu_exit,
            title = "退出"
        ),
        OperateMenuSpec(
            funcCode = 4,
            iconRes = R.drawable.ic_left_menu_reset,
            title = "恢复出厂"
        ),
        OperateMenuSpec(
            funcCode = 5,
            iconRes = R.drawable.ic_menu_page_turn_on,
            title = "开启翻页键",
            supportsToggle = true,
            checkedTitle = "关闭翻页键",
            checkedIconRes = R.drawable.ic_menu_page_turn_off
        ),
        OperateMenuSpec(
            funcCode = 6,
            iconRes = R.drawable.ic_left_menu_volume_up,
            title = "声音+"
        ),
        OperateMenuSpec(
            funcCode = 7,
            iconRes = R.drawable.ic_left_menu_volume_down,
            title = "声音-"
        )
    )
}
