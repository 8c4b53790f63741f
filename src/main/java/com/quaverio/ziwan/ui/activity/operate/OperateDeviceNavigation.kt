package com.quaverio.ziwan.ui.activity.operate

import android.view.View

/**
 * 操作页设备切换标签策略。
 *
 * 目标：
 * 1) 封装“上一台/下一台”标签点击流程；
 * 2) 统一边界提示调用点。
 */
interface OperateDeviceNavigation {
    /**
     * 绑定一组“上一台/下一台”标签点击事件。
     *
     * @param buttons 标签到方向的映射（first=标签视图，second=左上右下方向常量）
     * @param currentIndexProvider 当前索引读取回调
     * @param totalCountProvider 设备总数读取回调
     * @param onIndexChanged 索引变化后的回调
     * @param onBoundary 越界时提示回调（direction=左上传 -1；右下传 +1）
     */
    fun bind(
        buttons: List<Pair<View, Int>>,
        currentIndexProvider: () -> Int,
        totalCountProvider: () -> Int,
        onIndexChanged: (newIndex: Int) -> Unit,
        onBoundary: (direction: Int) -> Unit
    )
}
