// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by Maven Central: only the members this app calls.
package me.hgj.jetpackmvvm.base

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager

/** An Application that owns a ViewModelStore, for view models shared by the whole app. */
open class BaseApp : Application(), ViewModelStoreOwner {

    private val appViewModelStore = ViewModelStore()

    private val factory: ViewModelProvider.Factory by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(this)
    }

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        Ktx.app = this
        NetworkStateManager.register(this)
    }

    fun getAppViewModelProvider(): ViewModelProvider = ViewModelProvider(this, factory)
}
