/*
 * Request payload holding the package names to hide in package_list.
 */
package com.vc.videosdk.bean

import java.util.ArrayList

data class ReqHideApp(
    var package_list: ArrayList<String>
)
