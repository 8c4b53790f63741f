// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by Maven Central: only the members this app calls.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for events: an observer added with observeInActivity/observeInFragment receives only
 * values set after it subscribed (no replay of the last event). A fragment's observer lives with
 * its view; when the view is recreated (back from another screen) the new observer goes on from
 * the last event that fragment saw, so an event set while it was in the back stack still arrives.
 */
open class EventLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) =
        observeEvents(activity, observer)

    /** The last event version each fragment has seen (by fragment, across its views). */
    private val seenByFragment = java.util.WeakHashMap<Fragment, Int>()

    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        val from = seenByFragment.getOrPut(fragment) { version }
        observeEvents(fragment.viewLifecycleOwnerLiveData.value ?: fragment, observer, from) {
            seenByFragment[fragment] = it
        }
    }

    private fun observeEvents(owner: LifecycleOwner, observer: Observer<in T>, from: Int = version, onSeen: (Int) -> Unit = {}) {
        var seen = from
        super.observe(owner) { value ->
            if (version > seen) {
                seen = version
                onSeen(seen)
                observer.onChanged(value)
            }
        }
    }
}
