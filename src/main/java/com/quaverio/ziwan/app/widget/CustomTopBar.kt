/*
 * Builds a top bar by inflating its layout into this ConstraintLayout, sizing a spacer view to the
 * status bar height, then applying XML attributes and wiring clicks. The back button, the
 * right-hand icon and the function text only forward clicks to lambdas the host registers later;
 * if none is set, a click does nothing. Title, function text and icon visibility can be changed
 * again at runtime. The function text follows the same rule in code as in XML: empty or missing
 * hides it.
 */
package com.quaverio.ziwan.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quaverio.ziwan.R
import com.quaverio.ziwan.databinding.CustomTopBarBinding
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class CustomTopBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: CustomTopBarBinding

    init {
        // Inflation must come first, since every later step reads its views from binding.
        binding = CustomTopBarBinding.inflate(LayoutInflater.from(context), this, true)
        // The spacer takes the full width and the status bar height reported by
        // getStatusBarHeight, so its height follows the device.
        binding.view.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, getStatusBarHeight(context))
        setupAttributes(attrs)
        setupListeners()
    }


    private fun setupAttributes(attrs: AttributeSet?) {
        // Without attrs (built in code) nothing is applied, so the layout's own texts,
        // visibilities and background stay.
        attrs ?: return
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.CustomTopBar, 0, 0
        ).apply {

            try {
                // 获取XML中设置的标题文本，若无则为空
                binding.topTitle.text = getString(R.styleable.CustomTopBar_titleText) ?: ""
                // 获取XML中设置的功能文本，为空时隐藏
                val funcText = getString(R.styleable.CustomTopBar_funcText)
                binding.tvFunc.text = funcText ?: ""
                binding.tvFunc.visibility = when (funcText.isNullOrEmpty()) {
                    true -> View.GONE
                    else -> View.VISIBLE
                }
                // 获取右侧图标
                val iconRight = getDrawable(R.styleable.CustomTopBar_iconRight)
                binding.ivRight.setImageDrawable(iconRight)
                // The icon stays hidden unless iconVisible is true, even when iconRight supplies a
                // drawable.
                val iconVisible = getBoolean(R.styleable.CustomTopBar_iconVisible, false)

                binding.ivRight.visibleOrGone(iconVisible)

                // 获取背景色设置，默认为白色
                val backgroundColor =
                    getColor(
                        R.styleable.CustomTopBar_backgroundColor,
                        resources.getColor(R.color.white)
                    )
                // An unset backgroundColor falls back to the white colour resource.
                binding.root.setBackgroundColor(backgroundColor)
            } finally {
                // 回收TypedArray以避免内存泄漏
                recycle()
            }
        }
    }


    /**
     * 设置监听器，包括返回按钮的点击事件
     */
    private fun setupListeners() {
        // 返回按钮点击时回调返回监听
        binding.ivBack.setOnClickListener {
            // The listener is read at click time, so one set after construction still takes
            // effect.
            onBackPressedListener?.invoke()
        }

        // 右侧图标与功能文本点击时回调功能监听，并传入被点击的 View
        binding.ivRight.setOnClickListener {
            onFuncClickListener?.invoke(binding.ivRight)
        }
        binding.tvFunc.setOnClickListener {
            onFuncClickListener?.invoke(binding.tvFunc)
        }
    }

    /**
     * 获取状态栏高度
     */
    private fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // A zero id means the system dimen was not found, so getDimensionPixelSize is skipped and
        // 44 pixels is returned.
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 44
    }

    /**
     * Declared after init, and Kotlin initialises properties in source order, so any value
     * assigned to this during init would be reset to null here.
     */
    private var onBackPressedListener: (() -> Unit)? = null

    fun setOnBackPressedListener(block: () -> Unit) {
        onBackPressedListener = block
    }

    private var onFuncClickListener: ((View) -> Unit)? = null

    /**
     * One callback serves both the icon and the text; the view passed in tells which one was
     * tapped.
     */
    fun setOnFuncClickListener(block: (View) -> Unit) {
        onFuncClickListener = block
    }

    /**
     * 允许在Activity中进一步自定义标题文本
     */
    fun setTitle(title: String) {
        binding.topTitle.text = title
    }

    fun setRightIconVisible(iconVisible: Boolean) {
        binding.ivRight.visibleOrGone(iconVisible)
    }

    fun setFuncText(text: String) {
        binding.tvFunc.text = text
        binding.tvFunc.visibility = when (text.isEmpty()) {
            true -> View.GONE
            else -> View.VISIBLE
        }

    }
}
