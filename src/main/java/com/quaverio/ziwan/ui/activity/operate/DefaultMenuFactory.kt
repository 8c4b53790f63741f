/*
 * Builds the common operate-menu items from the spec list, in spec order, and then trims them by
 * function code. Which cap applies depends on whether the menu is expanded.
 */
package com.quaverio.ziwan.ui.activity.operate

import com.quaverio.ziwan.data.model.IconItem

/**
 * DefaultMenuFactory：默认菜单工厂实现
 */
class DefaultMenuFactory : MenuFactory {

    override fun createCommonOperateMenuItems(
        showMore: Boolean,
        showVirtualKeys: Boolean,
        showPageTurnKeys: Boolean,
        maxFuncCodeWhenShowMore: Int,
        maxFuncCodeWhenCollapsed: Int
    ): ArrayList<IconItem> {
        val menuItems = OperateMenuSpecs.common.map { spec ->
            val checked = when (spec.funcCode) {
                1 -> showVirtualKeys
                5 -> showPageTurnKeys
                else -> false
            }
            if (spec.supportsToggle) {
                IconItem(
                    spec.funcCode,
                    spec.iconRes,
                    spec.title,
                    checked,
                    spec.checkedTitle,
                    spec.checkedIconRes
                )
            } else {
                IconItem(spec.funcCode, spec.iconRes, spec.title)
            }
        }

        val maxFuncCode = if (showMore) maxFuncCodeWhenShowMore else maxFuncCodeWhenCollapsed
        // Keeps codes at or below the cap, so an expanded menu with cap 7 keeps codes 0–7 and a
        // collapsed one with cap 3 keeps 0–3.
        return ArrayList(menuItems.filter { it.funcCode <= maxFuncCode })
    }
}
