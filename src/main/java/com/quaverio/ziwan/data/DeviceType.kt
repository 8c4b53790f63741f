/*
 * Closed set of device kinds, each carrying a fixed integer code.
 */
package com.quaverio.ziwan.data

/**
 * 设备类型的密封类
 */
sealed class DeviceType {
    abstract val value: Int

    data object Own: DeviceType() {
        override val value = 0
    }
    data object Tencent: DeviceType() {
        override val value = 1
    }
    data object Baidu: DeviceType() {
        override val value = 2
    }

    companion object {
        /**
         * Maps codes 0, 1 and 2 back to their objects; any other code, such as 3, throws
         * IllegalArgumentException.
         */
        fun fromValue(value: Int): DeviceType {
            return when (value) {
                0 -> Own
                1 -> Tencent
                2 -> Baidu
                else -> throw IllegalArgumentException("Invalid value: $value")
            }
        }
    }
}
