/*
 * Validates dotted IPv4 text after trimming.
 */
package com.quaverio.ziwan.app.util

/**
 * 通用校验
 */
object Util {

    /** 是否为点分十进制 IPv4 地址（四段，每段 0-255），如 "127.0.2.1" */
    fun isCorrectIp2(ip: String?): Boolean {
        if (ip.isNullOrEmpty()) return false
        val parts = ip.trim().split(".")
        if (parts.size != 4) return false
        return parts.all { p ->
            p.isNotEmpty() && p.length <= 3 && p.all { it.isDigit() } && p.toInt() in 0..255
        }
    }
}
