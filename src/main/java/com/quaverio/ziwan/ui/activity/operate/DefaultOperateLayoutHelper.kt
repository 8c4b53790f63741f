/*
 * Turns the screen size and the remote resolution into a layout base, then passes that base to the
 * injected strategy in stretch or fit mode. It also sizes the left menu and runs a pending
 * keyboard open once layout is complete. Callers build the base first and then feed it to either
 * sizing call.
 */
package com.quaverio.ziwan.ui.activity.operate

import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.max
import kotlin.math.min

class DefaultOperateLayoutHelper internal constructor(
    private val layoutStrategy: LayoutStrategy
) : OperateLayoutHelper {
    override fun buildOperateLayoutBase(
        dpi: String?,
        statusBarHeightProvider: () -> Int
    ): OperateLayoutBase {
        val screenBigSide = max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        val screenSmallSide = min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())

        // Null fails here with IllegalArgumentException. A string without an "x", or with parts
        // that are not numbers, fails in split/toFloat with an index or NumberFormatException.
        if (dpi == null) {
            throw IllegalArgumentException("Invalid dpi format")
        }

        val dpiSplit = dpi.split("x")
        // Sides are sorted by size, so "1080x2400" and "2400x1080" give the same base.
        val remoteBigSide = max(dpiSplit[0].toFloat(), dpiSplit[1].toFloat())
        val remoteSmallSide = min(dpiSplit[0].toFloat(), dpiSplit[1].toFloat())

        return OperateLayoutBase(
            screenBig = screenBigSide,
            screenSmall = screenSmallSide,
            remoteBig = remoteBigSide,
            remoteSmall = remoteSmallSide,
            statusBarHeight = statusBarHeightProvider()
        )
    }

    override fun calcRealSizeStretch(
        base: OperateLayoutBase,
        safeTopInset: Int,
        safeExtraOffset: Int
    ): Pair<Float, Float> {
        return layoutStrategy.calculate(
            input = LayoutCalcInput(
                screenSmall = base.screenSmall,
                screenBig = base.screenBig,
                remoteSmall = base.remoteSmall,
                remoteBig = base.remoteBig,
                statusBarHeight = base.statusBarHeight,
                safeTopInset = safeTopInset,
                safeExtraOffset = safeExtraOffset
            ),
            mode = LayoutMode.STRETCH_MODE
        )
    }

    override fun calcRealSizeFitRatio(base: OperateLayoutBase): Pair<Float, Float> {
        // Unlike stretch, no inset values are passed, because fit mode leaves the status-bar area
        // alone.
        return layoutStrategy.calculate(
            input = LayoutCalcInput(
                screenSmall = base.screenSmall,
                screenBig = base.screenBig,
                remoteSmall = base.remoteSmall,
                remoteBig = base.remoteBig,
                statusBarHeight = base.statusBarHeight
            ),
            mode = LayoutMode.FIT_RATIO
        )
    }

    override fun applyLeftMenuLayout(
        leftMenu: View,
        isLandscape: Boolean,
        screenBig: Int,
        screenSmall: Int
    ) {
        leftMenu.layoutParams.apply {
            // Landscape uses half the long side and portrait 80% of the short side; e.g. 2400x1080
            // gives 1200 in landscape and 864 in portrait.
            width = if (isLandscape) {
                (screenBig * 0.5).toInt()
            } else {
                (screenSmall * 0.8).toInt()
            }
            height = 0
        }.also {
            leftMenu.layoutParams = it
        }
    }

    override fun completeLayoutAndHandlePendingKeyboard(
        isPendingOpenKeyboard: Boolean,
        clearPendingFlag: () -> Unit,
        openKeyboard: () -> Unit
    ) {
        if (!isPendingOpenKeyboard) {
            return
        }

        // The flag is cleared only after openKeyboard returns, so a throw there leaves it pending.
        openKeyboard()
        clearPendingFlag()
    }
}
