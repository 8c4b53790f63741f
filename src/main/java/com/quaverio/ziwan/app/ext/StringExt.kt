package com.quaverio.ziwan.app.ext

import com.quaverio.ziwan.app.util.DecodeUtil
import java.net.URLDecoder

fun String.trimQuotes(): String {
    // Strips one quote per end, even if unpaired.
    return this.replace("^\"|\"$".toRegex(), "")
}

fun String.showFileName(): String {
    val decoded = DecodeUtil.decodeUnicode(this)
    return try { URLDecoder.decode(decoded, "UTF-8") } catch (e: IllegalArgumentException) { decoded }
}

/** Masks characters 3 to 6 with "****"; a shorter text is masked from character 3 to its end. */
fun String.maskAccount(): String =
    replaceRange(length.coerceAtMost(3), length.coerceAtMost(7), "****").toString()

fun Double.toFixed2(): String {
    // Default locale, so the decimal separator may be a comma.
    return String.format("%.2f", this)
}

@JvmName("showFileNameOf")
fun showFileName(name: String): String = name.showFileName()
