/*
 * Pairs mutable source data with an optional InstallAppListener.
 */
package com.vc.videosdk.bean

import com.vc.videosdk.interfaces.InstallAppListener

data class InstallMsg(var srcData: String, var listener: InstallAppListener?)
