/*
 * Reports an app launch to the server, identified by App.oaid.
 */
package com.quaverio.ziwan.viewmodel

import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class WelcomeViewModel : BaseViewModel() {

    /**
     * 打开App
     */
    fun openApp() {
        // The success callback is empty, so the response is ignored.
        request({ apiService.openapp(App.oaid) },
            {

            })
    }
}
