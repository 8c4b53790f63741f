/*
 * Holds state for a web page screen: title, URL, redirect URL and a refresh flag.
 */
package com.quaverio.ziwan.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WebViewModel : BaseViewModel() {

    var showTitle: String = ""
    var isFresh = true
    var url = ""
    var redirect_url = ""
}
