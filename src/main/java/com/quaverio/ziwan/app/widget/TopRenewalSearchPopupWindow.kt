/*
 * Shows a dimmed search popup from popup_renewal_search. The user types a keyword, picks a search
 * type with the radio group, and submits with the keyboard's search action or the tv_search
 * button. Both paths reject empty text with a toast; otherwise they pass the keyword and type to
 * onSearchListener and dismiss.
 */
package com.quaverio.ziwan.app.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioGroup

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R

import razerdp.basepopup.BasePopupWindow

class TopRenewalSearchPopupWindow : BasePopupWindow {
    /**
     * Search type sent to the listener: 1 for rbtn_one and 2 for rbtn_two. It stays 1 until the
     * radio group changes it.
     */
    var type = 1
    var onSearchListener: OnSearchListener? = null

    constructor(context: Context) : super(context) {
        setContentView(R.layout.popup_renewal_search)
    }

    constructor(fragment: Fragment) : super(fragment) {
        setContentView(createPopupById(R.layout.popup_renewal_search))
        setBackgroundColor(Color.parseColor("#66000000"))

        val et_search = findViewById<EditText>(R.id.et_search)

        et_search.requestFocus()
        et_search.setOnEditorActionListener { v, actionId, msg ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                var keywords  = v.text.toString()
                // Only an empty string is rejected; text made of spaces passes through unchanged.
                if (keywords.length == 0) {
                    ToastUtils.showShort("输入设备名或ID进行搜索")
                    // Returning false leaves the action unhandled, so the popup stays open with
                    // the keyboard showing.
                    return@setOnEditorActionListener false
                }
                onSearchListener?.onSearch(keywords, type)
                dismiss()
                // Only this path hides the keyboard explicitly; the button path just dismisses.
                KeyboardUtils.hideSoftInput(context)
            }
            // Every other editor action is also reported as handled.
            return@setOnEditorActionListener true
        }

        //搜索按钮点击事件
        findViewById<View>(R.id.tv_search).setOnClickListener {
            var keywords = et_search.text.toString()
            if (keywords.length == 0) {
                ToastUtils.showShort("输入设备名或ID进行搜索")
                return@setOnClickListener
            }
            onSearchListener?.onSearch(keywords, type)
            // With no listener set, the keyword is dropped, yet the popup still closes.
            dismiss()
        }

        //单选
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { radioGroup, i ->
            if (i == R.id.rbtn_one){
                // Any other checked id leaves type unchanged.
                type = 1
            }else if (i == R.id.rbtn_two) {
                type = 2
            }
        }
    }

    interface OnSearchListener {
        fun onSearch( keywords:String, type:Int)
    }
}
