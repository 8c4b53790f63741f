/*
 * Immutable record holding a title, a url, integer width and height, and a show value.
 */
package com.quaverio.ziwan.data.model.bean

data class Msg(
    val height: Int,
    val show: Int,
    val title: String,
    val url: String,
    val width: Int
)
