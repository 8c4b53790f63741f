package com.vc.videosdk.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Shows and hides the local soft keyboard on the passthrough field. */
object KeyboardUtil {
    @JvmStatic
    fun showSoftInput(edt: EditText) {
        edt.isFocusable = true
        edt.isFocusableInTouchMode = true
        edt.requestFocus()
        val imm = edt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edt, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideSoftInput(edt: EditText) {
        val imm = edt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edt.windowToken, 0)
        edt.clearFocus()
    }
}
