/*
 * Declares how the shared side-menu IconItem list is built from the three visibility flags.
 */
package com.quaverio.ziwan.ui.activity.operate

import com.quaverio.ziwan.data.model.IconItem

/**
 * 菜单构建工厂接口。
 *
 * 对外仅暴露创建公共侧边菜单项能力。
 */
interface MenuFactory {
    /**
     * The defaults 7 and 3 equal OperateMenuCode.VOLUME_DOWN and OperateMenuCode.EXIT.
     */
    fun createCommonOperateMenuItems(
        showMore: Boolean,
        showVirtualKeys: Boolean,
        showPageTurnKeys: Boolean,
        maxFuncCodeWhenShowMore: Int = 7,
        maxFuncCodeWhenCollapsed: Int = 3
    ): ArrayList<IconItem>
}
