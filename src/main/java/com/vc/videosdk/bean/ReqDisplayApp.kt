/*
 * Request payload holding the package names to display in package_list.
 */
package com.vc.videosdk.bean

import java.util.ArrayList

data class ReqDisplayApp(
    var package_list: ArrayList<String>
)
