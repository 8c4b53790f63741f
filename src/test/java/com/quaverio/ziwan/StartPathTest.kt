/*
 * Drives the app's first screens in Robolectric against the test server from AppTestSupport: the
 * welcome screen's consent dialog, its routing by the first-launch flag and stored token, the
 * login screen's password flow, and the home page's device list, empty state and token expiry.
 * Each test builds the real activities, clicks their views, then reads the next started intent
 * from the activity's shadow or the values CacheUtil holds. Server answers arrive off the main
 * thread, so results are polled with waitUntil rather than read after a single idle.
 */
package com.quaverio.ziwan

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.quaverio.ziwan.AppTestSupport.server
import com.quaverio.ziwan.AppTestSupport.waitUntil
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.ui.activity.WelcomeActivity
import com.quaverio.ziwan.ui.activity.login.LoginActivity
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The start path: privacy consent, splash routing, password login, the device list, token expiry. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    companion object {
        /** Before the first App is created, so its "ziwan.server" setting is there. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The returned value is not used; only the call matters, and it runs once before any
            // test in the class.
            server.baseUrl()
        }
    }

    @get:Rule
    val screensAnswered = AppTestSupport.ScreensAnswered()

    /**
     * If the dialog has no view with that id, findViewById gives null and performClick throws,
     * failing the test.
     */
    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    /** The texts of the TextViews shown under [view]. */
    private fun shownTexts(view: View): List<String> = when {
        // isShown is false when the view or any ancestor is not visible, so a hidden branch is
        // skipped whole and only what a user would see is collected.
        !view.isShown -> emptyList()
        // Checked before ViewGroup; buttons and edit fields are TextViews too, so their texts are
        // collected as well.
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so a second call for the same
     * activity gives the next one, or null.
     */
    private fun nextStarted(activity: android.app.Activity): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun firstLaunchAsksForPrivacyConsentThenOpensLogin() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // setup() has already run create, start and resume, so the consent dialog is expected to
        // be showing without idling the looper.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.click(R.id.tv_agree)
        assertEquals(LoginActivity::class.java.name, nextStarted(welcome)?.component?.className)
    }

    @Test
    fun declinedConsentClosesTheAppAndAsksAgain() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().click(R.id.tv_cancel)
        // Declining finishes the welcome screen and leaves the first-launch flag set, so the next
        // launch shows the dialog again.
        assertTrue(welcome.isFinishing)
        assertTrue(CacheUtil.isFirst)
    }

    @Test
    fun laterLaunchRoutesByStoredToken() {
        // With the first-launch flag cleared the welcome screen skips the dialog and routes on its
        // own.
        CacheUtil.setFirst(false)
        val withoutToken = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Advances the paused main looper by 150 ms so delayed work runs; the test expects the
        // routing to be posted within that window, otherwise nothing is started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertEquals(LoginActivity::class.java.name, nextStarted(withoutToken)?.component?.className)

        // Any non-empty stored token sends the same launch to MainActivity instead of the login
        // screen.
        CacheUtil.token = "stored-token"
        val withToken = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertEquals(MainActivity::class.java.name, nextStarted(withToken)?.component?.className)
    }

    /** Logs in through the login screen; returns the screen once the server has answered. */
    private fun login(phone: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mDatabind.etAccount.setText(phone)
        login.mDatabind.etPassword.setText(password)
        // The login button is asserted enabled only after both fields are filled and the protocol
        // box is ticked.
        login.mDatabind.chkProtocol.isChecked = true
        assertTrue(login.mDatabind.btnLogin.isEnabled)
        login.mDatabind.btnLogin.performClick()
        // Loading is an in-between state, so the wait ends at the first success or error result
        // rather than as soon as the value is set.
        waitUntil { login.mViewModel.loginResult.value.let { it != null && it !is ResultState.Loading } }
        return login
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val phone = AppTestSupport.newPhone()
        server.addUser(phone, "right123")
        val login = login(phone, "wrong123")
        val texts = shownTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        // The texts are passed as the failure message, so a failing run shows what the dialog
        // held.
        assertTrue(texts.toString(), texts.any { it.contains("账号或密码错误") })
        assertTrue(!login.isFinishing)
        // A rejected login leaves the stored token as the empty string.
        assertEquals("", CacheUtil.token)
    }

    @Test
    fun passwordLoginStoresTheTokenAndShowsTheUsersPhones() {
        val phone = AppTestSupport.newPhone()
        server.addUser(phone, "right123")
        server.addDevice(phone, "我的云手机")
        val login = login(phone, "right123")
        val main = nextStarted(login)!!
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertTrue(CacheUtil.token.isNotEmpty())
        assertEquals(phone, CacheUtil.account)

        // The intent the login screen started is handed to MainActivity, so it is built as the app
        // would start it.
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        // A lambda rather than a value: the list may not exist at first and is looked up afresh on
        // every poll.
        val list = { home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_devList) }
        waitUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        // Items in the adapter are not enough; the first row must also be laid out before its view
        // holder can be read.
        waitUntil { list().findViewHolderForAdapterPosition(0) != null }
        val card = list().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("我的云手机", card.findViewById<TextView>(R.id.tv_device_name).text.toString())
    }

    @Test
    fun userWithoutPhonesSeesTheEmptyStateAndExpiredTokenGoesBackToLogin() {
        val phone = AppTestSupport.newPhone()
        server.addUser(phone, "right123")
        val main = nextStarted(login(phone, "right123"))!!
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        waitUntil { "您还没有云手机" in shownTexts(home.window.decorView) }

        CacheUtil.token = "expired"
        // Both holders of the token are overwritten; a fresh MainActivity is then expected to be
        // refused, finish itself and start the login screen.
        com.quaverio.ziwan.app.App.token = "expired"
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { again.isFinishing }
        assertEquals(LoginActivity::class.java.name, nextStarted(again)?.component?.className)
    }
}
