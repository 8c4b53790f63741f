/*
 * Plain holder for a name, a package string and a URL.
 */
package com.quaverio.ziwan.data.model.bean

data class FileBean(
    val name: String,
    val pkg: String,
    val url: String
)
