// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by Maven Central: only the members this app calls.
package me.hgj.jetpackmvvm.base

import android.app.Application

/** Holds the Application; BaseApp and the app's own onCreate set it. */
object Ktx {
    lateinit var app: Application
}

/** The Application context. */
val appContext: Application
    get() = Ktx.app
