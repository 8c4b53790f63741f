/*
 * Sets up menu behaviour: it builds the items through the factory, maps function codes to actions,
 * and dispatches clicks by code. It also runs the fixed sequence for flipping a display flag.
 */
package com.quaverio.ziwan.ui.activity.operate

import com.quaverio.ziwan.data.model.IconItem

class DefaultOperateMenuCoordinator(
    private val menuFactory: MenuFactory
) : OperateMenuCoordinator {
    override fun createCommonOperateMenuItems(
        showMore: Boolean,
        showVirtualKeys: Boolean,
        showPageTurnKeys: Boolean,
        maxFuncCodeWhenShowMore: Int,
        maxFuncCodeWhenCollapsed: Int
    ): ArrayList<IconItem> {
        return menuFactory.createCommonOperateMenuItems(
            showMore = showMore,
            showVirtualKeys = showVirtualKeys,
            showPageTurnKeys = showPageTurnKeys,
            maxFuncCodeWhenShowMore = maxFuncCodeWhenShowMore,
            maxFuncCodeWhenCollapsed = maxFuncCodeWhenCollapsed
        )
    }

    override fun buildCommonMenuActionMap(
        onReboot: () -> Unit,
        onToggleVirtualKeys: () -> Unit,
        onPaste: () -> Unit,
        onExit: () -> Unit,
        onReset: () -> Unit,
        onTogglePageTurnKeys: () -> Unit,
        onVolumeUp: () -> Unit,
        onVolumeDown: () -> Unit,
        extraActions: Map<Int, () -> Unit>
    ): Map<Int, () -> Unit> {
        // Codes 0–7 are fixed here; codes not present in the map reach onUnhandled.
        val base = mapOf(
            0 to onReboot,
            1 to onToggleVirtualKeys,
            2 to onPaste,
            3 to onExit,
            4 to onReset,
            5 to onTogglePageTurnKeys,
            6 to onVolumeUp,
            7 to onVolumeDown
        )
        // Map addition lets extraActions add codes and also replace any of 0–7.
        return base + extraActions
    }

    override fun dispatchMenuAction(
        funcCode: Int,
        actionMap: Map<Int, () -> Unit>,
        onUnhandled: () -> Unit
    ) {
        // invoke returns Unit, which is never null, so onUnhandled runs only when the code has no
        // entry.
        actionMap[funcCode]?.invoke() ?: onUnhandled()
    }

    override fun toggleFlagAndRelayout(
        currentValue: Boolean,
        setNewValue: (Boolean) -> Unit,
        persistNewValue: (Boolean) -> Unit,
        markLayoutIncomplete: () -> Unit,
        relayout: () -> Unit,
        afterRelayout: () -> Unit
    ) {
        // Sets the new value in memory, persists it, marks layout as incomplete and then relays
        // out, in that order, so the relayout already sees the new value.
        val newValue = !currentValue
        setNewValue(newValue)
        persistNewValue(newValue)
        markLayoutIncomplete()
        relayout()
        afterRelayout()
    }
}
