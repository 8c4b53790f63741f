/*
 * Extension giving each DeviceType the same integer as its value property.
 */
@file:JvmName("DeviceTypeKt")

package com.quaverio.ziwan.data

fun DeviceType.toValue(): Int {
    return when (this) {
        is DeviceType.Own -> 0
        is DeviceType.Tencent -> 1
        is DeviceType.Baidu -> 2
    }
}
