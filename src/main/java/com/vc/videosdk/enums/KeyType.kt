package com.vc.videosdk.enums

/** Keys sent to the cloud phone; the value is the Android key code the device injects. */
enum class KeyType(val value: Int) {
    BACK(4), HOME(3), MENU(82), VOLUME_UP(24), VOLUME_DOWN(25)
}
