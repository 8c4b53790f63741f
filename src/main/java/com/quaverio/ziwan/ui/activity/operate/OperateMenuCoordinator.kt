package com.quaverio.ziwan.ui.activity.operate

import com.quaverio.ziwan.data.model.IconItem

/**
 * 菜单编排接口。
 *
 * 将“创建菜单项”和“点击分发策略”集中管理，降低调用方散点分支。
 */
interface OperateMenuCoordinator {
    /**
     * 构建普通操作页菜单数据。
     *
     * @param showMore 是否展开更多菜单项
     * @param showVirtualKeys 是否显示虚拟功能键开关
     * @param showPageTurnKeys 是否显示翻页键开关
     * @param maxFuncCodeWhenShowMore 展开时透出的最大功能码
     * @param maxFuncCodeWhenCollapsed 收起时透出的最大功能码
     */
    fun createCommonOperateMenuItems(
        showMore: Boolean,
        showVirtualKeys: Boolean,
        showPageTurnKeys: Boolean,
        maxFuncCodeWhenShowMore: Int,
        maxFuncCodeWhenCollapsed: Int
    ): ArrayList<IconItem>

    /**
     * 构建统一菜单动作映射。
     *
     * 页面仅注入业务回调，按钮码位到动作的映射由此处统一维护。
     */
    fun buildCommonMenuActionMap(
        onReboot: () -> Unit,
        onToggleVirtualKeys: () -> Unit,
        onPaste: () -> Unit,
        onExit: () -> Unit,
        onReset: () -> Unit,
        onTogglePageTurnKeys: () -> Unit,
        onVolumeUp: () -> Unit,
        onVolumeDown: () -> Unit,
        extraActions: Map<Int, () -> Unit>
    ): Map<Int, () -> Unit>

    /**
     * 统一分发菜单点击动作。
     *
     * @param funcCode 当前点击的功能码
     * @param actionMap 业务层提供的码位动作映射（码位 -> 回调）
     * @param onUnhandled 未命中动作时的回调（通常用于 Toast 提示）
     */
    fun dispatchMenuAction(
        funcCode: Int,
        actionMap: Map<Int, () -> Unit>,
        onUnhandled: () -> Unit
    )

    /**
     * 执行“切换状态 + 布局重算”统一流程。
     */
    fun toggleFlagAndRelayout(
        currentValue: Boolean,
        setNewValue: (Boolean) -> Unit,
        persistNewValue: (Boolean) -> Unit,
        markLayoutIncomplete: () -> Unit,
        relayout: () -> Unit,
        afterRelayout: () -> Unit
    )
}
