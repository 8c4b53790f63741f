package com.quaverio.ziwan

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.Request
import kotlinx.coroutines.job
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.ui.activity.login.LoginActivity
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.quaverio.ziwan.app.App
import server.StubServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * One stand-in server for the whole test JVM, started before the first App is created: the
 * "ziwan.server" setting points every host of the app at it.
 */
object AppTestSupport {

    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty("ziwan.server", it.baseUrl()) }
    }

    private var phoneSeq = 13800000000L + (System.nanoTime() % 100000) * 1000

    /** A phone number no other test has used in this run. */
    fun newPhone(): String = (phoneSeq++).toString()

    fun app(): App = RuntimeEnvironment.getApplication() as App

    /** Runs the main looper until [done] holds, letting OkHttp's threads answer in between. */
    fun waitUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    /** The image loads Glide holds for the views under [view]. */
    private fun glideRequests(view: View): List<Request> =
        listOfNotNull(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { glideRequests(group.getChildAt(it)) } } ?: emptyList())

    /** Whether the view models of [activity] and its fragments, nested ones too, have handled the answer to each request they sent. */
    fun answered(activity: FragmentActivity) =
        viewModels(activity).all { model -> model.viewModelScope.coroutineContext.job.children.none { it.isActive } }

    /**
     * The screens opened in this test JVM and not destroyed. Robolectric leaves a test's activities open, and the
     * app's event hub (eventViewModel) lives as long as the JVM, so earlier tests' screens still hear this test's
     * events (a payment, a refresh) and send their own requests.
     */
    private val openScreens = mutableListOf<FragmentActivity>()
    private var trackedApp: Application? = null

    /** Notes the screens that the test's App opens and destroys. */
    private fun trackScreens() {
        val app = RuntimeEnvironment.getApplication()
        if (app === trackedApp) return
        trackedApp = app
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is FragmentActivity) openScreens += activity
            }
            override fun onActivityDestroyed(activity: Activity) {
                openScreens.remove(activity)
            }
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        })
    }

    /**
     * A rule of each class: it notes the screens the test opens, and the test ends only when every open screen, its
     * own and those earlier tests left, has handled the answers to its requests and shows its images, so none of them
     * lands in the next test's setup.
     */
    class ScreensAnswered : ExternalResource() {
        override fun before() = trackScreens()

        override fun after() = waitUntil {
            openScreens.all { answered(it) && glideRequests(it.window.decorView).none { request -> request.isRunning } }
        }
    }

    private fun viewModels(activity: FragmentActivity): List<ViewModel> {
        fun fragments(manager: FragmentManager): List<Fragment> =
            manager.fragments.flatMap { listOf(it) + (runCatching { fragments(it.childFragmentManager) }.getOrNull() ?: emptyList()) }
        val stores = listOf(activity.viewModelStore) + fragments(activity.supportFragmentManager).mapNotNull { runCatching { it.viewModelStore }.getOrNull() }
        return stores.flatMap { store -> store.keys().mapNotNull { store[it] } }
    }

    /** Logs [phone] in on the login screen as a user does; returns the screen it starts (home). */
    fun logIn(phone: String, password: String): Intent {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mDatabind.etAccount.setText(phone)
        login.mDatabind.etPassword.setText(password)
        login.mDatabind.chkProtocol.isChecked = true
        login.mDatabind.btnLogin.performClick()
        waitUntil { login.mViewModel.loginResult.value.let { it != null && it !is ResultState.Loading } }
        return shadowOf(login).nextStartedActivity
    }

    /**
     * Whether a toast with [text] has shown in this test, by its text or (ToastUtils) on its own view: a later toast,
     * from the same screen or from one an earlier test left open, covers the latest.
     */
    fun toastShown(text: String): Boolean {
        fun texts(view: View?): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        return ShadowToast.showedToast(text) || shadowOf(app()).shownToasts.any { text in texts(it.view) }
    }

    /** Waits until [home] shows the user's phones (the list's first card), or the page saying there are none. */
    fun homeShown(home: MainActivity): MainActivity {
        fun shownTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
        waitUntil {
            home.findViewById<RecyclerView>(R.id.rv_devList)?.findViewHolderForAdapterPosition(0) != null ||
                "您还没有云手机" in shownTexts(home.window.decorView)
        }
        return home
    }
}
