/*
 * Thin implementation of device navigation that hands each binding to its own binder.
 */
package com.quaverio.ziwan.ui.activity.operate

import android.view.View

class DefaultOperateDeviceNavigation : OperateDeviceNavigation {
    private val binder = DeviceNavigationBinder()

    override fun bind(
        buttons: List<Pair<View, Int>>,
        currentIndexProvider: () -> Int,
        totalCountProvider: () -> Int,
        onIndexChanged: (Int) -> Unit,
        onBoundary: (Int) -> Unit
    ) {
        // onBoundary is always passed here, so the binder's default toast never applies on this
        // path.
        binder.bind(
            buttons = buttons,
            currentIndexProvider = currentIndexProvider,
            totalCountProvider = totalCountProvider,
            onIndexChanged = onIndexChanged,
            onBoundary = onBoundary
        )
    }
}
