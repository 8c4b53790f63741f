package com.vc.videosdk.enums

/** Which keyboard types on the cloud phone: the local one (passthrough) or the device's own. */
enum class KeyboardType(val value: Int) {
    LOCAL(1), CLOUD(2)
}
