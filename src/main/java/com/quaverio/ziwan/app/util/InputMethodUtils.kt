/*
 * Reads the default input method id from secure settings and finds an enabled method's id by its
 * label; a null context gives null.
 */
package com.quaverio.ziwan.app.util

import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodManager

/**
 * 输入法：当前默认输入法的 id，按名称查找已启用输入法的 id（没有时为 null）
 */
object InputMethodUtils {
    fun getCurrentInputMethodId(context: Context?): String? =
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD) }

    fun getInputMethodIdByName(context: Context?, name: String): String? {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return null
        // The first enabled method whose loaded label equals name exactly supplies the id.
        return imm.enabledInputMethodList.firstOrNull { it.loadLabel(context.packageManager).toString() == name }?.id
    }
}
