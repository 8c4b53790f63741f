/*
 * Maps each collectable kind, article or URL, to its integer code.
 */
package com.quaverio.ziwan.data.model.enums

enum class CollectType(val type: Int) {
    Ariticle(0),//文章
    Url(1)//网址
}
