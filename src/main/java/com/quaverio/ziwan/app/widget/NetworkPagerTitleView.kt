/*
 * Shows an image instead of text as a MagicIndicator tab title, inflating custom_tab_image and
 * loading one of two URLs into it with Glide. setImageUrls stores a normal and a selected URL and
 * shows the normal one. The navigator's onSelected and onDeselected callbacks then swap between
 * them.
 */
package com.quaverio.ziwan.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quaverio.ziwan.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class NetworkPagerTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IPagerTitleView {

    private val imageView: ImageView
    /**
     * Index 0 holds the normal URL and index 1 the selected URL. setImageUrls must run before
     * either selection callback, or get throws IndexOutOfBoundsException.
     */
    private val tabImageUrls = mutableListOf<String>();

    init{
        //自定义的layout xml
        LayoutInflater.from(context).inflate(R.layout.custom_tab_image, this)
        imageView = findViewById(R.id.tab_image)
    }


    /**
     * Appends rather than replaces, so the callbacks keep using the first pair passed in.
     */
    fun setImageUrls(normalUrl: String, selectedUrl: String) {
        tabImageUrls.addAll(listOf(normalUrl, selectedUrl))
        loadImage(normalUrl)
    }


    override fun onSelected(index: Int, totalCount: Int) {
        loadImage(tabImageUrls.get(1))
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        loadImage(tabImageUrls.get(0))
    }

    private fun loadImage(url: String) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
    }


    /**
     * Scroll progress is ignored; the image changes only on full selection or deselection.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }
}
