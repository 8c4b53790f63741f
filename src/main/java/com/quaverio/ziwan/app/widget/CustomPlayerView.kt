package com.quaverio.ziwan.app.widget

import android.content.Context
import android.util.AttributeSet
import com.sollavan.lrykplayer.LrykPlayerView

/**
 * 自建云手机的画面（fragment_icloud_operate 的 playerview），播放与按键由 LrykPlayerView 完成
 */
class CustomPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LrykPlayerView(context, attrs)
