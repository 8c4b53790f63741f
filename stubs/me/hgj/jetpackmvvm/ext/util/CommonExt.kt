// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by Maven Central: only the members this app calls.
package me.hgj.jetpackmvvm.ext.util

import android.content.ClipboardManager
import android.content.Context
import android.view.View

/** The system clipboard service. */
fun Context.getClipboardManager(): ClipboardManager? =
    getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

/** Sets one click listener on all these views. */
fun setOnclick(vararg views: View?, onClick: (View) -> Unit) {
    views.forEach { it?.setOnClickListener { v -> onClick(v) } }
}

/** Sets one click listener on all views of the list. */
fun List<View?>.setOnclick(onClick: (View) -> Unit) {
    forEach { it?.setOnClickListener { v -> onClick(v) } }
}
