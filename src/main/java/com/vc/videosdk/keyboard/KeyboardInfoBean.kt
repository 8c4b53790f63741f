package com.vc.videosdk.keyboard

/** Text typed on the local keyboard ("KeyoardInfo"); isInput -1 is a delete. */
data class KeyboardInfoBean(var type: String, var data: Data) {
    data class Data(var text: String, var isInput: Int)
}
