/*
 * Shows a fixed row of boxes that mirror digits typed into an EditText in the same horizontal
 * layout. The EditText is fully transparent and is added first, so it is the first child. Each
 * text change goes through afterTextChanged into updateBoxes, which repaints the boxes and sets
 * currentPosition, and then into moveCursor. moveCursor attaches a colored drawable to the box at
 * that position and restarts a blinking ValueAnimator that fades it. Callers focus the field with
 * requestInputFocus, which is also wired to clicks on the whole view, and read or reset the digits
 * with getVerificationCode and clear.
 */
package com.quaverio.ziwan.app.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.quaverio.ziwan.R

class VerificationCodeView : LinearLayout {

    // 可配置属性
    private var boxCount = 6
    /**
     * Defaults are pixels, computed from the system display density when the view is constructed;
     * initAttrs replaces them only when an AttributeSet is given.
     */
    private var boxWidth = 48.dp()
    private var boxHeight = 64.dp()
    /**
     * Stays 4dp only for views built in code; an inflated view without boxSpacing gets 8dp from
     * the fallback in initAttrs.
     */
    private var boxSpacing = 4.dp()
    private var boxCornerRadius = 4.dp()
    private var boxStrokeWidth = 1.dp()
    private var boxStrokeColor = Color.GRAY
    private var boxFilledColor = Color.LTGRAY
    private var textColor = Color.BLACK
    private var textSize = 18.sp()

    // 光标相关
    private var cursorVisible = true
    private var cursorColor = Color.BLUE
    private var cursorWidth = 2.dp()
    private var cursorHeight = 24.dp()
    private var cursorBlinkRate = 500L
    private var cursorAnimator: ValueAnimator? = null
    /**
     * Equals the current text length and picks the box that shows the cursor; a value equal to
     * boxCount means every box is full and no cursor is drawn.
     */
    private var currentPosition = 0

    /**
     * Holds boxes in display order; box i shows character i of the EditText text.
     */
    private val boxes = mutableListOf<TextView>()
    private lateinit var editText: EditText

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

    /**
     * Attributes must be read before setupEditText and setupBoxes, because both the length filter
     * and the number of boxes come from boxCount.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        orientation = HORIZONTAL

        // 初始化EditText
        editText = EditText(context)


        // 处理属性
        initAttrs(attrs)

        // 设置EditText
        setupEditText()

        // 初始化验证码框
        setupBoxes()
    }

    private fun initAttrs(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.VerificationCodeView)
            boxCount =
                typedArray.getInt(R.styleable.VerificationCodeView_boxCount, 6)
            boxWidth = typedArray.getDimension(
                R.styleable.VerificationCodeView_boxWidth,
                48.dp()
            )
            boxHeight =
                typedArray.getDimension(R.styleable.VerificationCodeView_boxHeight, 64.dp())
            boxSpacing =
                typedArray.getDimension(R.styleable.VerificationCodeView_boxSpacing, 8.dp())
            boxCornerRadius =
                typedArray.getDimension(R.styleable.VerificationCodeView_boxCornerRadius, 4.dp())
            boxStrokeWidth =
                typedArray.getDimension(R.styleable.VerificationCodeView_boxStrokeWidth, 1.dp())
            boxStrokeColor =
                typedArray.getColor(R.styleable.VerificationCodeView_boxStrokeColor, Color.GRAY)
            boxFilledColor = typedArray.getColor(
                R.styleable.VerificationCodeView_boxFilledColor, Color.LTGRAY
            )
            textColor = typedArray.getColor(R.styleable.VerificationCodeView_textColor, Color.BLACK)
            textSize = typedArray.getDimension(R.styleable.VerificationCodeView_textSize, 18.sp())
            cursorVisible =
                typedArray.getBoolean(R.styleable.VerificationCodeView_cursorVisible, true)
            cursorColor =
                typedArray.getColor(R.styleable.VerificationCodeView_cursorColor, Color.BLUE)
            cursorWidth =
                typedArray.getDimension(R.styleable.VerificationCodeView_cursorWidth, 2.dp())
            cursorHeight =
                typedArray.getDimension(R.styleable.VerificationCodeView_cursorHeight, 24.dp())
            cursorBlinkRate =
                typedArray.getInt(R.styleable.VerificationCodeView_cursorBlinkRate, 500).toLong()

            typedArray.recycle()
        }
    }

    private fun setupEditText() {
        editText.apply {
            // With alpha 0 and a 3x3 px size, the field still takes focus and key input while only
            // the boxes are seen.
            alpha = 0f
            inputType = InputType.TYPE_CLASS_NUMBER
            // Caps input at boxCount characters, so typing never produces more characters than
            // there are boxes.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(boxCount))
            isFocusable = true
            isFocusableInTouchMode = true
            layoutParams = LayoutParams(3, 3)

            // 监听文本变化
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Runs for typing and also for the setText calls in handleDelete and clear.
                override fun afterTextChanged(s: Editable?) {
                    updateBoxes(s)
                    moveCursor()
                }
            })

            // 监听删除键
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    // Returning true consumes the key event, so only handleDelete's own trimming
                    // removes the character.
                    handleDelete()
                    true
                } else {
                    false
                }
            }
        }

        // 将EditText添加到最底部
        addView(editText)
    }

    /**
     * The posted block runs on the UI thread after the current pass, by which time the focus
     * request has taken effect.
     */
    fun requestInputFocus() {
        editText.requestFocus()  // 确保 EditText 获得焦点
        // 延迟一帧后显示键盘（确保焦点已生效）
        post {
            KeyboardUtils.showSoftInput(editText)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener { requestInputFocus() }
    }

    private fun setupBoxes() {
        boxes.clear()

        for (i in 0 until boxCount) {
            val textView = TextView(context).apply {
                layoutParams = LayoutParams(
                    boxWidth.toInt(),
                    boxHeight.toInt()
                ).apply {
                    // Spacing is only a right margin and the last box gets none, so six 48dp boxes
                    // with 8dp spacing span 6*48 + 5*8 = 328dp.
                    if (i != boxCount - 1) {
                        setMargins(0, 0, boxSpacing.toInt(), 0)
                    }
                }
                gravity = android.view.Gravity.CENTER
                setTextColor(textColor)
                // textSize is already in pixels from sp(), so COMPLEX_UNIT_PX keeps it from being
                // scaled a second time.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                background = createBoxBackground(false)
            }

            boxes.add(textView)
            addView(textView)
        }
    }


    //根据屏幕宽度计算框大小
    private fun calculateBoxWidth(): Float {
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val totalSpacing = boxSpacing * (boxCount - 1)
        val availableWidth = screenWidth - totalSpacing
        // Dividing by boxCount + 1 leaves one box width of slack; for example, 1080px screen,
        // density 3, 6 boxes, 24px spacing: (1080 - 120) / 7 ≈ 137px, within [60, 144], so 137px
        // is kept.
        val calculatedWidth = availableWidth / (boxCount + 1)

        //设置边界值

        val maxWidth = boxWidth  // 不超过XML预设宽度
        val minWidth = 20.dp()      // 不小于20dp（避免过小）

        // coerceIn throws IllegalArgumentException if boxWidth is below 20dp, since the minimum
        // would then exceed the maximum.
        return calculatedWidth.coerceIn(minWidth, maxWidth)
    }

    /**
     * An empty box is filled with boxStrokeColor and a filled box with boxFilledColor, because the
     * second setColor replaces the first; each call returns a new drawable, so boxes share no
     * drawable state.
     */
    private fun createBoxBackground(filled: Boolean): Drawable {
        val drawable = GradientDrawable().apply {
            cornerRadius = boxCornerRadius
            setColor(boxStrokeColor)
            if (filled) {
                setColor(boxFilledColor)
            }
        }
        return drawable
    }

    private fun updateBoxes(s: Editable?) {
        // For text "12" and six boxes, boxes 0 and 1 show 1 and 2 with the filled background,
        // boxes 2 to 5 are blanked, and currentPosition becomes 2; a null text leaves boxes and
        // position unchanged.
        s?.let {
            for (i in 0 until it.length) {
                if (i < boxes.size) {
                    boxes[i].text = it[i].toString()
                    boxes[i].background = createBoxBackground(true)
                }
            }

            for (i in it.length until boxCount) {
                if (i < boxes.size) {
                    boxes[i].text = ""
                    boxes[i].background = createBoxBackground(false)
                }
            }

            currentPosition = it.length
        }
        moveCursor()
    }

    private fun moveCursor() {
        stopCursorAnimation()

        // When the position is in range, the cursor goes into the right-hand compound slot of that
        // box. setCompoundDrawables keeps the cursorWidth by cursorHeight bounds set in
        // createCursorDrawable, and every other box is cleared.
        if (currentPosition < boxCount && currentPosition < boxes.size) {
            boxes.forEachIndexed { index, box ->
                if (cursorVisible && index == currentPosition) {
                    // 创建动态光标Drawable
                    val cursorDrawable = createCursorDrawable()

                    // 保留光标Drawable自身设置的尺寸
                    box.setCompoundDrawables(
                        null,   //左
                        null,   //上
                        cursorDrawable,  //右
                        null    //下
                    )
                } else {
                    box.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }

            // 启动闪烁动画
            startCursorAnimation()
        } else {
            boxes.forEach { it.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null) }
        }
    }

    private fun createCursorDrawable(): Drawable {
        val cursorDrawable = ColorDrawable(cursorColor)
        cursorDrawable.setBounds(0, 0, cursorWidth.toInt(), cursorHeight.toInt())
        return cursorDrawable
    }

    private fun startCursorAnimation() {
        // Uses the same guard as moveCursor, so no animator runs while no box holds a cursor.
        if (!cursorVisible || currentPosition >= boxCount || currentPosition >= boxes.size) return

        cursorAnimator?.cancel()
        // Alpha runs from 1 to 0 over cursorBlinkRate, then back again (REVERSE, INFINITE), so at
        // 500 ms one full blink takes 1000 ms.
        cursorAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = cursorBlinkRate
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE

            addUpdateListener { animator ->
                boxes.getOrNull(currentPosition)?.compoundDrawables?.get(2)?.apply {
                    alpha =
                        ((animator.animatedValue as Float) * 255).toInt()
                }
            }
            start()
        }
    }

    /**
     * An INFINITE animator keeps running until cancelled, so moveCursor calls this before each
     * redraw and the view calls it on detach.
     */
    private fun stopCursorAnimation() {
        cursorAnimator?.cancel()
        cursorAnimator = null
    }

    private fun handleDelete() {
        val text = editText.text
        if (text.isNotEmpty()) {
            // 删除最后一个字符
            val newText = text.subSequence(0, text.length - 1).toString()
            editText.setText(newText)
            editText.setSelection(newText.length)
        } else {
            // 如果EditText已空，但可能需要手动更新位置
            if (currentPosition > 0) {
                // Only acts while currentPosition is still positive with the text already empty.
                currentPosition--
                editText.setText("")
                editText.setSelection(0)
            }
        }
    }

    // 公开方法：获取当前输入的验证码
    fun getVerificationCode(): String {
        // Returns whatever has been typed so far, which may be shorter than boxCount.
        return editText.text.toString()
    }

    // 公开方法：清空验证码
    fun clear() {
        // setText already triggers the box watcher; resetting the position and calling updateBoxes
        // leaves every box empty with the cursor on the first one.
        editText.setText("")
        currentPosition = 0
        updateBoxes(editText.text)
    }

    // 公开方法：设置输入完成监听
    fun setOnCodeCompleteListener(listener: (String) -> Unit) {
        // Each call adds another watcher without removing earlier ones. It runs after the box
        // watcher from setupEditText and fires every time the length reaches boxCount, including
        // after a deleted last digit is typed again.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == boxCount) {
                    listener(s.toString())
                }
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCursorAnimation()
    }
}
