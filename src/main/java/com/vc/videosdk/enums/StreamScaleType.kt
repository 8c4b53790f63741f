package com.vc.videosdk.enums

/** How the stream fills its renderer. */
enum class StreamScaleType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }
