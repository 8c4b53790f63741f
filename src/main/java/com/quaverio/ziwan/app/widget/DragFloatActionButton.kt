/*
 * A draggable image button that follows the finger in raw screen coordinates, clamped to its
 * parent and kept 60dp above the parent's bottom. On release, a move of at most 10 pixels on both
 * axes counts as a tap and calls the registered lambda after a 100 ms animation. A longer move
 * slides the button to the left or right edge. Parent size is cached after attach and after each
 * configuration change, in a posted block so layout has run, and the position is then clamped
 * again.
 */
package com.quaverio.ziwan.app.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.quaverio.ziwan.R
import kotlin.math.max

class DragFloatActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * lastX/lastY hold the previous event's raw position for per-move deltas; downX/downY keep the
     * press point for the tap test.
     */
    private var lastX = 0
    private var lastY = 0
    private var downX = 0
    private var downY = 0
    /**
     * Cached parent size; 0 until the first posted update runs.
     */
    private var parentWidth = 0
    private var parentHeight = 0

    init {
        this.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.shadow_background,
            context.theme
        )
    }

    private var onClickListener: (() -> Unit)? = null

    /**
     * Overloads View.setOnClickListener; since onTouchEvent never calls super, touches here reach
     * only this lambda, not a standard OnClickListener.
     */
    fun setOnClickListener(block: () -> Unit) {
        onClickListener = block
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        visibility = VISIBLE// 明确设置可见性（防御）
        // 确保在 View 布局完成后再获取尺寸
        post {
            // The parent must be a ViewGroup when this posted block runs, otherwise the cast
            // throws.
            updateParentDimensions()
            adjustPosition()
        }
    }

    private fun updateParentDimensions() {
        parentWidth = (parent as ViewGroup).width
        parentHeight = (parent as ViewGroup).height
    }

    private fun adjustPosition() {
        // 防止负数
        val maxX = max(0f, (parentWidth - width).toFloat())
        // Example: parent 2000 px high, button 150 px, density 3 so the margin is 180 px: maxY =
        // 1670. max(0) keeps the range valid when the parent is smaller.
        val maxY = max(0f, (parentHeight - height - bottomMargin).toFloat())
        x = x.coerceIn(0f, maxX)
        y = y.coerceIn(0f, maxY)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                lastY = y
                downX = x
                downY = y
                // Stops the parent from taking over the gesture, for example as a scroll, while
                // the button is dragged.
                parent.requestDisallowInterceptTouchEvent(true)
                // 确保按下时 View 可见且可交互
                visibility = VISIBLE
                bringToFront() // 将当前 View 移到最顶层
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = x - lastX
                val dy = y - lastY

                var newX = this.x + dx
                var newY = this.y + dy

                //边界限制
                newX = newX.coerceAtLeast(0f).coerceAtMost((parentWidth - width).toFloat())
                // Same bottom limit as adjustPosition, so dragging cannot enter the 60dp bottom
                // band.
                newY = newY.coerceAtLeast(0f).coerceAtMost((parentHeight - height - bottomMargin))

                this.x = newX
                this.y = newY

                lastX = x
                lastY = y
                // 强制重新布局（触发 onMeasure, onLayout）
                requestLayout()
                // 刷新绘制
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                val dx = Math.abs(x - downX)
                val dy = Math.abs(y - downY)

                // Example: press at (100, 300), release at (106, 309): both moves are within 10,
                // so it is a tap.
                if (dx <= CLICK_THRESHOLD && dy <= CLICK_THRESHOLD) {
                    // 点击：执行回弹动画
                    animate()
                        .setInterpolator(DecelerateInterpolator())
                        .setDuration(100)
                        .withEndAction {
                            // The animator changes no property, so it only delays this callback by
                            // 100 ms.
                            onClickListener?.invoke()
                            visibility = VISIBLE
                        }
                        .start()
                } else {

                    // Raw screen x is compared with half the parent width: with a parent 1080
                    // wide, a release at x 700 slides to 1080 minus the button width, while one at
                    // x 400 slides to 0; y stays.
                    moveToEdge(x, y)
                }
                return true
            }
        }
        return true
    }

    /**
     * 60dp in pixels, recomputed on every read from the current display metrics.
     */
    private val bottomMargin: Float
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            60f, // 底部边距
            resources.displayMetrics
        )

    private fun moveToEdge(x: Int, y: Int) {
        val screenWidth: Int = parentWidth
        val targetX = if (x >= screenWidth / 2) (screenWidth - width) else 0
        val targetY = this.y
        animate()
            .setInterpolator(DecelerateInterpolator())
            .setDuration(300)
            .x(targetX.toFloat())
            .y(targetY.toFloat())
            .withEndAction {
                visibility = VISIBLE
            }.start()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        post {
            updateParentDimensions()
            adjustPosition()
        }
    }

    companion object {
        private const val CLICK_THRESHOLD = 10
    }
}
