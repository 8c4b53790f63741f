package com.quaverio.ziwan.app.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.quaverio.ziwan.R

/**
 * 界面设置：主题色与列表动画方式
 */
object SettingUtil {

    /** 列表动画方式，0 表示不使用动画，1-5 对应 BRVAH 的 AnimationType */
    fun getListMode(): Int = 0

    fun getColor(context: Context): Int = ContextCompat.getColor(context, R.color.color_fb8e39)
}
