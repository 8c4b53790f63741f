/*
 * Pairs a src string with a title as an immutable value with data-class equality.
 */
package com.quaverio.ziwan.data.model.bean

data class UrlBean(
    val src: String,
    val title: String
)
