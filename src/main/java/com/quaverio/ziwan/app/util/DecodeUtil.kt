package com.quaverio.ziwan.app.util

object DecodeUtil {

    /**
     * 将 Unicode 字符串解码为中文
     * 例："%u6211%u662F" → "我是"
     */
    fun decodeUnicode(unicodeStr: String): String {
        val sb = StringBuilder()
        var str = unicodeStr
        while (str.contains("%u")) {
            val index = str.indexOf("%u")
            sb.append(str, 0, index)
            val hex = str.substring(index + 2, index + 6)
            val code = hex.toInt(16)
            sb.append(code.toChar())
            str = str.substring(index + 6)
        }
        sb.append(str)
        return sb.toString()
    }
}
