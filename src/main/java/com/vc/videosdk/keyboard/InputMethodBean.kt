package com.vc.videosdk.keyboard

/** Chooses the keyboard the cloud phone uses ("InputMethod"): 1 local, 2 cloud. */
data class InputMethodBean(var type: String, var data: Data) {
    data class Data(var type: Int)
}
