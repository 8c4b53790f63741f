/*
 * Turns %uXXXX escapes in a string into characters and leaves all other text as it is.
 */
package com.quaverio.ziwan.app.util

object DecodeUtil {

    /**
     * 将 Unicode 字符串解码为中文
     * 例："%u6211%u662F" → "我是"
     */
    fun decodeUnicode(unicodeStr: String): String {
        val sb = StringBuilder()
        var str = unicodeStr
        // Each pass copies the text before the next "%u" and consumes one escape; if four hex
        // digits do not follow, "%u" is kept as text and scanning resumes after it, so "a%uZZ"
        // stays "a%uZZ" while "%u0041" gives code 65, "A".
        while (str.contains("%u")) {
            val index = str.indexOf("%u")
            sb.append(str, 0, index)
            val hex = str.substring(index + 2, minOf(index + 6, str.length))
            val code = if (hex.length == 4) hex.toIntOrNull(16) else null
            if (code == null) {
                sb.append("%u")
                str = str.substring(index + 2)
                continue
            }
            // toChar maps the code to one UTF-16 unit, so a character outside the Basic
            // Multilingual Plane needs two escapes.
            sb.append(code.toChar())
            str = str.substring(index + 6)
        }
        sb.append(str)
        return sb.toString()
    }
}
