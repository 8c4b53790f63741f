// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by Maven Central: only the members this app calls.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData

/** Base view model: carries the loading-dialog events that request { } sends to the screen. */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    inner class UiLoadingChange {
        /** Show the loading dialog with this message. */
        val showDialog: UnPeekLiveData<String> by lazy { UnPeekLiveData.Builder<String>().setAllowNullValue(true).create() }

        /** Dismiss the loading dialog. */
        val dismissDialog: UnPeekLiveData<Boolean> by lazy { UnPeekLiveData.Builder<Boolean>().setAllowNullValue(true).create() }
    }
}
