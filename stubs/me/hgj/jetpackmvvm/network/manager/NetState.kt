// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by Maven Central: only the members this app calls.
package me.hgj.jetpackmvvm.network.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import me.hgj.jetpackmvvm.network.NetworkUtil

/** Connectivity after a change: isSuccess is true when the network is available. */
data class NetState(val isSuccess: Boolean = true)

/** Posts a NetState to [netStateEvent] whenever connectivity changes. */
object NetworkStateManager {
    val netStateEvent = EventLiveData<NetState>()

    private var registered = false
    private var last: Boolean? = null

    fun register(context: Context) {
        if (registered) return
        registered = true
        val app = context.applicationContext
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        last = NetworkUtil.isNetworkAvailable(app)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = changed(true)
            override fun onLost(network: Network) = changed(false)
        }
        try {
            cm.registerDefaultNetworkCallback(callback)
        } catch (_: RuntimeException) {
        }
    }

    @Synchronized
    private fun changed(available: Boolean) {
        if (last == available) return
        last = available
        netStateEvent.postValue(NetState(available))
    }
}
