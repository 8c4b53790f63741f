package com.quaverio.ziwan.app.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Double overloads go through toString, so BigDecimal sees the short decimal form: 0.1 becomes
 * exactly 0.1, not its binary value.
 */
object BigDecimalUtils {
    // 默认除法精度
    private const val DEF_DIV_SCALE = 10

    /**
     * 提供加法运算
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    fun add(v1: Double, v2: Double): Double {
        // NaN and Infinity print as text that BigDecimal rejects, so they throw
        // NumberFormatException.
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.add(b2).toDouble()
    }

    /**
     * 提供加法运算
     * @param v1 被加数
     * @param v2 加数
     * @param scale 需要保留的小数位数
     * @return 两个参数的和
     */
    fun add(v1: String, v2: String, scale: Int): String {
        // Scale 0 is accepted despite the message; only a negative scale throws
        // IllegalArgumentException.
        require(scale >= 0) { "保留的小数位数必须大于零" }
        val b1 = BigDecimal(v1)
        val b2 = BigDecimal(v2)
        // HALF_UP rounding: add("1.005", "0", 2) gives "1.01".
        return b1.add(b2).setScale(scale, RoundingMode.HALF_UP).toString()
    }

    /**
     * 提供减法运算
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    fun sub(v1: Double, v2: Double): Double {
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.subtract(b2).toDouble()
    }

    /**
     * 提供减法运算
     * @param v1 被减数
     * @param v2 减数
     * @param scale 需要保留的小数位数
     * @return 两个参数的差
     */
    fun sub(v1: String, v2: String, scale: Int): String {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        val b1 = BigDecimal(v1)
        val b2 = BigDecimal(v2)
        return b1.subtract(b2).setScale(scale, RoundingMode.HALF_UP).toString()
    }

    /**
     * 提供乘法运算
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    fun mul(v1: Double, v2: Double): Double {
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.multiply(b2).toDouble()
    }

    /**
     * 提供乘法运算
     * @param v1 被乘数
     * @param v2 乘数
     * @param scale 需要保留的小数位数
     * @return 两个参数的积
     */
    fun mul(v1: Double, v2: Double, scale: Int): Double {
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        // The product is rounded after conversion to Double; round checks scale.
        return round(b1.multiply(b2).toDouble(), scale)
    }

    /**
     * 提供乘法运算，含小数点。
     * @param v1 被乘数
     * @param v2 乘数
     * @param scale 需要保留的小数位数
     * @return 两个参数的积
     */
    fun mul(v1: String, v2: String, scale: Int): String {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        val b1 = BigDecimal(v1)
        val b2 = BigDecimal(v2)
        return b1.multiply(b2).setScale(scale, RoundingMode.HALF_UP).toString()
    }

    /**
     * 提供除法运算（四舍五入）
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示表示需要精确到小数点以后几位(不能整除的情况下)
     * @return 两个参数的商
     */
    fun div(v1: Double, v2: Double, scale: Int = DEF_DIV_SCALE): Double {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        // A zero divisor throws ArithmeticException. Example: div(1.0, 3.0, 2) gives 0.33.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * 提供除法运算，不能整除的情况下会精确到小数点后10位（四舍五入）
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    fun div(v1: Double, v2: Double): Double {
        return div(v1, v2, DEF_DIV_SCALE)
    }

    /**
     * 提供除法运算
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示表示需要精确到小数点以后几位(不能整除的情况下)
     * @return 两个参数的商
     */
    fun div(v1: String, v2: String, scale: Int): String {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        val b1 = BigDecimal(v1)
        val b2 = BigDecimal(v2)
        // Example: div("10", "4", 0) gives "3", because 2.5 rounds up.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).toString()
    }

    /**
     * 提供精确的小数位四舍五入处理
     * @param v 需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    fun round(v: Double, scale: Int): Double {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        return BigDecimal(v.toString()).setScale(scale, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * 提供精确的小数位四舍五入处理
     * @param v 需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    fun round(v: String, scale: Int): String {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        // The string keeps trailing zeros: round("2", 2) gives "2.00".
        return BigDecimal(v).setScale(scale, RoundingMode.HALF_UP).toString()
    }

    /**
     * 取余数
     * @param v1 被除数
     * @param v2 除数
     * @param scale 小数点后保留几位
     * @return 余数
     */
    fun remainder(v1: String, v2: String, scale: Int): String {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        val b1 = BigDecimal(v1)
        val b2 = BigDecimal(v2)
        // The remainder takes the sign of v1: remainder("-7", "3", 0) gives "-1".
        return b1.remainder(b2).setScale(scale, RoundingMode.HALF_UP).toString()
    }

    /**
     * 比较大小
     * @param v1 被比较数
     * @param v2 比较数
     * @return 如果v1 大于v2 返回 true 否则false
     */
    fun compare(v1: String, v2: String): Boolean {
        val b1 = BigDecimal(v1)
        val b2 = BigDecimal(v2)
        // compareTo ignores scale, so "2.0" against "2.00" counts as equal and gives false.
        return b1.compareTo(b2) > 0
    }
}
