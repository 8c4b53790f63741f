/*
 * Checks phone numbers, passwords and 18-digit ID card numbers against fixed patterns.
 */
package com.quaverio.ziwan.app.util

/**
 * 输入格式校验
 */
object RegexUtil {

    private val PHONE = Regex("^1[3-9]\\d{9}$")

    /** 6-16 位，字母与数字都要有 */
    private val PASSWORD = Regex("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d!@#\$%^&*._-]{6,16}$")

    /** 6-8 位数字或字母 */
    private val SECURITY_PASSWORD = Regex("^[A-Za-z\\d]{6,8}$")

    private val ID_CARD = Regex("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$")
    private val ID_CARD_WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val ID_CARD_CHECK_CODES = "10X98765432"

    fun isValidPhoneNumber(phone: String): Boolean = PHONE.matches(phone)

    fun isPasswordValid(password: String): Boolean = PASSWORD.matches(password)

    fun isSecurityPasswordValid(password: String): Boolean = SECURITY_PASSWORD.matches(password)

    /** 18 位居民身份证号：格式、出生日期段与末位校验码 */
    fun isValidIdCard(idCard: String): Boolean {
        if (!ID_CARD.matches(idCard)) return false
        // This is the weighted sum of the first 17 characters. The regex has already ensured they
        // are digits, so idCard[it] - '0' is 0 to 9.
        val sum = (0 until 17).sumOf { (idCard[it] - '0') * ID_CARD_WEIGHTS[it] }
        // The sum mod 11 indexes the check table, so a remainder of 2 needs 'X'; uppercasing means
        // a lowercase 'x' is also accepted.
        return ID_CARD_CHECK_CODES[sum % 11] == idCard[17].uppercaseChar()
    }
}
