/*
 * Works out the width and height at which the remote screen is shown, from the local screen's
 * sides, the remote's sides and the status bar height. There are two modes: a stretch mode and a
 * mode that keeps the aspect ratio. Both treat width as the short side and height as the long
 * side, with the ratio taken as long over short.
 */
package com.quaverio.ziwan.ui.activity.operate

import kotlin.math.max
import kotlin.math.min

internal class DefaultLayoutStrategy : LayoutStrategy {
    override fun calculate(input: LayoutCalcInput, mode: LayoutMode): Pair<Float, Float> {
        return when (mode) {
            LayoutMode.STRETCH_MODE -> calcStretchRatio(input)
            LayoutMode.FIT_RATIO -> calcFitRatio(input)
        }
    }

    /**
     * Fits the remote ratio into the space below the status bar, then widens the result. If the
     * width exactly fills the short side and the status bar plus height use under 90% of the long
     * side, the height grows to everything left after the insets. A width above 90% of the short
     * side snaps to full width. E.g. screen 1080x2000, status bar 100, remote 1000x1900: height is
     * min(2052, 1900) = 1900, width 1000, and 1000/1080 ≈ 0.93, so the result is (1080, 1900).
     */
    private fun calcStretchRatio(input: LayoutCalcInput): Pair<Float, Float> {
        val rRatio = input.remoteBig / input.remoteSmall
        val tHeight = min(
            input.screenSmall * rRatio,
            input.screenBig - input.statusBarHeight.toFloat()
        )
        val tWidth = tHeight / rRatio

        return if (tWidth == input.screenSmall * 1.0f &&
            (input.statusBarHeight + tHeight) / input.screenBig < 0.9f
        ) {
            Pair(
                tWidth,
                input.screenBig.toFloat() -
                    input.statusBarHeight -
                    input.safeTopInset -
                    input.safeExtraOffset
            )
        } else if (tWidth / input.screenSmall > 0.9f) {
            Pair(input.screenSmall.toFloat(), tHeight)
        } else {
            Pair(tWidth, tHeight)
        }
    }

    /**
     * Keeps the remote ratio exactly and fills whichever side runs out first; max(0, …) stops the
     * height going negative. E.g. screen 1080x2400, status bar 100: a 1280x720 remote yields
     * (1080, 1920), and a 2400x1080 remote yields about (1035, 2300).
     */
    private fun calcFitRatio(input: LayoutCalcInput): Pair<Float, Float> {
        val rRatio = input.remoteBig / input.remoteSmall
        val sRatio = (input.screenBig - input.statusBarHeight).toFloat() / input.screenSmall
        var tHeight = max(0, input.screenBig - input.statusBarHeight).toFloat()
        var tWidth: Float

        if (sRatio > rRatio) {
            tWidth = input.screenSmall * 1.0f
            val scaledHeight = tWidth * rRatio
            if (scaledHeight > tHeight) {
                tWidth = tHeight / rRatio
            } else {
                tHeight = scaledHeight
            }
        } else {
            tWidth = tHeight / rRatio
            if (tWidth > input.screenSmall) {
                tWidth = input.screenSmall * 1.0f
                tHeight = tWidth * rRatio
            }
        }

        return Pair(tWidth, tHeight)
    }
}
