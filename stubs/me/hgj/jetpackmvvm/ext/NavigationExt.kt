// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by Maven Central: only the members this app calls.
package me.hgj.jetpackmvvm.ext

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The NavController of the NavHostFragment that hosts this fragment. */
fun Fragment.nav(): NavController = NavHostFragment.findNavController(this)

private var lastActionId = 0
private var lastActionTime = 0L
private var lastArrivedAt = 0

/**
 * Navigates by action or destination id. A repeat of the same action within [interval] ms while
 * still on the screen it opened (a double tap) is ignored, and an action the current destination
 * does not have is logged instead of crashing.
 */
fun NavController.navigateAction(resId: Int, bundle: Bundle? = null, interval: Long = 500) {
    val now = SystemClock.elapsedRealtime()
    val here = currentDestination?.id ?: 0
    if (resId == lastActionId && here == lastArrivedAt && now - lastActionTime < interval) return
    try {
        navigate(resId, bundle)
        lastActionId = resId
        lastActionTime = now
        lastArrivedAt = currentDestination?.id ?: 0
    } catch (e: IllegalArgumentException) {
        Log.w("JetpackMvvm", "navigateAction($resId) not possible from $here", e)
    }
}
