/*
 * Pairs a captcha img string with the uuid sent alongside it.
 */
package com.quaverio.ziwan.data.model.bean

data class GraphicsCaptcha(
    val img: String,
    val uuid: String
)
