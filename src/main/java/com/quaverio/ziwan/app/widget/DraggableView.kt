/*
 * An image view that is dragged inside its parent through its own touch listener and, on release,
 * animates to the nearest corner: left or right by centre x, top or bottom by centre y. A release
 * whose finger never moved past the system touch slop from the press point also calls the
 * registered click lambda. Parent size is read once, in a block posted after attach.
 */
package com.quaverio.ziwan.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import kotlin.math.abs

class DraggableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), View.OnTouchListener {

    private var parentWidth = 0
    private var parentHeight = 0
    private var lastX = 0f
    private var lastY = 0f
    private var downX = 0f
    private var downY = 0f
    /**
     * Becomes true once the finger leaves the slop distance of the press point and stays so until
     * the next press; only this decides whether a release counts as a click.
     */
    private var dragged = false
    /**
     * Slop in pixels, from the system ViewConfiguration for this context.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    init {
        // With this listener returning true, the view's own onTouchEvent is skipped, so standard
        // click handling never runs here.
        setOnTouchListener(this)
    }

    private var onClickListener: (() -> Unit)? = null

    fun setOnClickListener(block: () -> Unit) {
        onClickListener = block
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 在视图附加到窗口后安全地获取父布局尺寸
        post {
            parentWidth = (parent as View).width
            parentHeight = (parent as View).height
        }
    }

    override fun onTouch(
        v: View?, event: MotionEvent?
    ): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                downX = event.rawX
                downY = event.rawY
                dragged = false
            }

            MotionEvent.ACTION_MOVE -> {
                // 局部变量 dx 和 dy，用于计算触摸事件在 x 轴和 y 轴上的移动距离
                val dx = event.rawX - lastX
                val dy = event.rawY - lastY
                // Slop is measured from the press point, not from the last event, so many small
                // moves add up until they pass it.
                if (abs(event.rawX - downX) > touchSlop || abs(event.rawY - downY) > touchSlop) {
                    dragged = true
                }
                //计算 View 的新位置（newX 和 newY），并确保它不会超出父容器的边界
                val newX = (x + dx).coerceIn(0f, (parentWidth - width).toFloat())
                val newY = (y + dy).coerceIn(0f, (parentHeight - height).toFloat())

                ViewCompat.setX(this, newX)
                ViewCompat.setY(this, newY)

                lastX = event.rawX
                lastY = event.rawY
            }
            // 松开手指时的逻辑，即吸附到最近的边缘
            MotionEvent.ACTION_UP -> {
                // 1. 计算当前 View 的中心点坐标（绝对位置）
                val viewCenterX = x + width / 2  // View 的中心X坐标
                // Example: parent 1080x1920, view 200x200 at (700, 500): centre (800, 600) gives
                // target x 880 and y 0, the top-right corner.
                val viewCenterY = y + height / 2  // View 的中心Y坐标

                // 2. 判断中心点靠近父容器的哪一边，设置目标位置
                val targetX = if (viewCenterX < (parentWidth / 2)) {
                    // 靠近左侧，左边缘位置为0
                    0f
                } else {
                    // 靠近右侧，右边缘位置需要考虑 View 的宽度
                    (parentWidth - width).toFloat()
                }
                val targetY = if (viewCenterY < (parentHeight / 2)) {
                    // 靠近顶部，上边缘位置为0
                    0f
                } else {
                    // 靠近底部，下边缘位置需要考虑 View 的高度
                    (parentHeight - height).toFloat()
                }

                // 3. 执行吸附动画
                animate().x(targetX).y(targetY).setDuration(300) // 动画时长 300ms
                    .start()

                // Runs only on a release that was not a drag, while the snap animation is still
                // starting.
                if (!dragged) {
                    onClickListener?.invoke()
                }
            }
        }

        // 返回 true 表示事件已处理，阻止进一步传递 ，返回 false  onClick  点击监听失败
        return true
    }

}
