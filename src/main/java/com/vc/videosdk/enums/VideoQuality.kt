package com.vc.videosdk.enums

enum class VideoQuality(val value: Int) {
    SUPER_DEFINITION(1), HIGH_DEFINITION(2), STANDARD_DEFINITION(3), SMOOTH(4)
}
