package com.vc.videosdk.enums

enum class EndcodingType { SOFTWARE, HARD }
