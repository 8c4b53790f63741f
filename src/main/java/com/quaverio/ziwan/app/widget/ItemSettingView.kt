/*
 * A settings row built from layout_item_setting: a left label with an optional icon, a right-hand
 * EditText, a divider and an arrow, all styled from XML attributes. Every constructor routes to
 * initAttrs, which reads all attributes, recycles the array, inflates the row and adds it as this
 * FrameLayout's child, keeping the field and arrow for the public setters. A tap on the row or on
 * the field calls the same registered lambda. Typing is possible only when can_input makes the
 * field focusable.
 */
package com.quaverio.ziwan.app.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quaverio.ziwan.R

class ItemSettingView : FrameLayout {
    /**
     * Both are assigned inside initAttrs, which every constructor calls, so the setters below can
     * rely on them.
     */
    private lateinit var editText: EditText
    private lateinit var ivArrow: ImageView

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        initAttrs(context, attrs)
    }


    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        // With null attrs, from the one-argument constructor, every read falls back to its
        // default.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemSettingView)
        val leftText = typedArray.getString(R.styleable.ItemSettingView_left_text)
        val rightText = typedArray.getString(R.styleable.ItemSettingView_right_text)
        // 15sp converted to pixels for the current display, e.g. 45 px when sp scales by 3.
        val defaultSize: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 15f, resources.displayMetrics
        )
        val tvSize =
            typedArray.getDimension(R.styleable.ItemSettingView_title_size, defaultSize) //  默认 15sp
        // 右列字号，未设置时为 -1，沿用左列字号
        var tvSizeRight = -1f
        // Read only when set; a set value of zero or less then fails the later > 0 test and the
        // left size is used.
        if (typedArray.hasValue(R.styleable.ItemSettingView_right_title_size)) {
            tvSizeRight =
                typedArray.getDimension(R.styleable.ItemSettingView_right_title_size, tvSize)
        }
        val leftTvColor = typedArray.getColor(
            R.styleable.ItemSettingView_left_title_color,
            ContextCompat.getColor(context, R.color.black2)
        )

        val rightTvColor = typedArray.getColor(
            R.styleable.ItemSettingView_right_title_color,
            ContextCompat.getColor(context, R.color.gray99)
        )

        val rightTvHintColor = typedArray.getColor(
            R.styleable.ItemSettingView_hint_text_color,
            ContextCompat.getColor(context, R.color.grayc3)
        )


        val drawableLeft = typedArray.getDrawable(R.styleable.ItemSettingView_drawable_left)
        val drawableRight = typedArray.getDrawable(R.styleable.ItemSettingView_drawable_right)

        // The 1f default only matters for the zero test below; when unset, the layout's own
        // divider height is kept.
        val viewLineHeight = typedArray.getDimension(R.styleable.ItemSettingView_line_height, 1f) // 默认 1px
        val lineHeightSet = typedArray.hasValue(R.styleable.ItemSettingView_line_height)
        val viewLineColor = typedArray.getColor(
            R.styleable.ItemSettingView_line_color,
            ContextCompat.getColor(context, R.color.background)
        )
        val arrowVisible = typedArray.getBoolean(R.styleable.ItemSettingView_arrow_visible, true)// 默认 :  true
        val canInput = typedArray.getBoolean(R.styleable.ItemSettingView_can_input, false) // 默认 :  false
        val hint = typedArray.getString(R.styleable.ItemSettingView_hint_text)

        typedArray.recycle()

        // Inflated without a parent, then attached by addView at the end of this method.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_item_setting, null)
        view.findViewById<TextView>(R.id.tv_left).apply {
            text = leftText
            setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSize)
            setTextColor(leftTvColor)
            setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null)
        }

        // 右列
        view.findViewById<EditText>(R.id.tv_right).apply {
            // 是否允许手动输入
            setHint(hint)
            setHintTextColor(rightTvHintColor)
            setText(rightText)
            // A non-focusable field takes no keyboard input, so by default it shows text only.
            isFocusable = canInput
            if (tvSizeRight > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSizeRight)
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSize)
            }
            setTextColor(rightTvColor)
            // Every row's field has the same id, so saved view state would hand one row's text to
            // all of them on return; the screens set these texts themselves.
            isSaveEnabled = false
            // The field gets the row's callback too, so tapping the text behaves like tapping the
            // row.
            setOnClickListener {
                onItemOnClickListener?.invoke()
            }
            editText = this
        }

        view.findViewById<View>(R.id.view_divider).apply {
            setBackgroundColor(viewLineColor)
            // 0 hides the divider; a set non-zero height is cut to whole pixels but kept at least
            // 1, e.g. 0.5 gives 1.
            if (viewLineHeight == 0f) {
                visibility = View.GONE
            } else if (lineHeightSet) {
                layoutParams.height = viewLineHeight.toInt().coerceAtLeast(1)
            }
        }
        // 右侧箭头
        view.findViewById<ImageView>(R.id.iv_right).apply {
            visibility = if (arrowVisible) View.VISIBLE else View.GONE
            setImageDrawable(drawableRight)
            ivArrow = this
        }
        // 点击事件
        view.findViewById<ConstraintLayout>(R.id.item_group_layout).setOnClickListener {
            onItemOnClickListener?.invoke()
        }
        addView(view)
    }

    // 设置右边文本
    fun setRightText(rightText: String?) {
        editText.setText(rightText)
    }

    // 获取右边文本
    fun getRightText(): String {
        // Reads the live field, so it includes anything the user typed when input is enabled.
        return editText.text.toString()
    }

    // 设置右边文本颜色
    fun setRightTextColor(@ColorInt color: Int) {
        editText.setTextColor(color)
    }

    // 设置文本大小，以sp为单位
    fun setRightTextSizeSp(textSizeSp: Float) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
    }

    // 设置文本大小，以px为单位
    fun setRightTextSizePx(textSizePx: Float) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
    }

    // 设置箭头是否显示 可见 =>  View.VISIBLE
    fun setArrowVisible(arrowVisible: Int) {
        // Takes a View visibility constant such as View.GONE, not a Boolean.
        ivArrow.visibility = arrowVisible
    }

    // itemView 点击事件
    private var onItemOnClickListener: (() -> Unit)? = null
    /**
     * Read at tap time, so it can be set after inflation; if none is set, taps do nothing.
     */
    fun setItemOnClickListener(block: () -> Unit) {
        onItemOnClickListener = block
    }

}
