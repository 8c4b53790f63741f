// Stand-in for AppUpdate (com.azhon.appupdate), not served by Maven Central: only the members this app calls.
package com.azhon.appupdate.config

object Constant {
    /** FileProvider authority of the installer intent; set when a DownloadManager is built. */
    @JvmField
    var AUTHORITIES: String? = null
}
