/*
 * Drives the app's login and account screens under Robolectric against a test server reached as
 * AppTestSupport.server. The server is given users, devices and SMS codes; then screens are built,
 * fields filled and buttons clicked. Requests answer off the main thread, so each step waits with
 * waitUntil before it asserts: on a screen finishing, a view-model result settling, or a view
 * showing. The state that carries from step to step sits in CacheUtil and App: the current
 * account, its token and the cached accounts. Helpers build a login screen, log in to the home
 * page and move through the nav host's fragments.
 */
package com.quaverio.ziwan

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaverio.ziwan.AppTestSupport.newPhone
import com.quaverio.ziwan.AppTestSupport.server
import com.quaverio.ziwan.AppTestSupport.waitUntil
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.app.util.RegexUtil
import com.quaverio.ziwan.app.widget.ItemSettingView
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.ui.activity.WelcomeActivity
import com.quaverio.ziwan.ui.activity.login.ForgetPasswordActivity
import com.quaverio.ziwan.ui.activity.login.LoginActivity
import com.quaverio.ziwan.ui.activity.login.RegisterActivity
import com.quaverio.ziwan.ui.activity.login.VerificationActivity
import com.quaverio.ziwan.ui.fragment.my.AccountBindFragment
import com.quaverio.ziwan.ui.fragment.my.AccountManageFragment
import com.quaverio.ziwan.ui.fragment.my.NameAuthFragment
import com.quaverio.ziwan.ui.fragment.my.SecurityPasswordFragment
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** The account jobs: register, code login, captcha, passwords, verification, account screens. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // This is called once before any test runs, only for its effect; the returned URL is
            // dropped.
            server.baseUrl()
        }
    }

    @get:Rule
    val screensAnswered = AppTestSupport.ScreensAnswered()

    /**
     * Robolectric removes the intent it returns from the started queue, so a second call on the
     * same activity yields the next start or null. Each test therefore reads it once per start.
     */
    private fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /**
     * Walks the view tree depth first. A hidden view yields nothing, not even its children. Any
     * TextView, which includes buttons and edit fields, yields its text. A group yields its
     * children's texts in child order, so a hidden container around a visible label hides that
     * label's text too.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Reads the texts of the dialog shown last; it throws when no dialog has been shown.
     */
    private fun dialogTexts(): List<String> = shownTexts(ShadowDialog.getLatestDialog().window!!.decorView)

    /**
     * True once the result is set and is no longer Loading, so an error result counts as settled
     * just as a success does. A null or Loading value keeps waitUntil polling.
     */
    private fun <T : ResultState<*>> settled(value: () -> T?): Boolean = value().let { it != null && it !is ResultState.Loading }

    /**
     * setup() takes the screen through create, start and resume and makes it visible, so clicks
     * reach its views.
     */
    private fun loginScreen(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** Logs in with a password on [login] (a new login screen unless given) and opens the home page it starts. */
    private fun loginToMain(phone: String, password: String, login: LoginActivity = loginScreen()): MainActivity {
        login.mDatabind.etAccount.setText(phone)
        login.mDatabind.etPassword.setText(password)
        // Unless the protocol box is ticked, the login button stays disabled, as the
        // five-character code test shows.
        login.mDatabind.chkProtocol.isChecked = true
        login.mDatabind.btnLogin.performClick()
        // The screen finishing is the sign that the login went through.
        waitUntil { login.isFinishing }
        // This throws if the login started no screen.
        val main = nextStarted(login)!!
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The home page is built from the very intent the login started, so any extras that intent
        // carries reach it.
        return AppTestSupport.homeShown(Robolectric.buildActivity(MainActivity::class.java, main).setup().get())
    }

    private fun newUserAtHome(password: String = "abc12345"): Pair<String, MainActivity> {
        val phone = newPhone()
        server.addUser(phone, password)
        // The user exists only on the server until this password login, which also makes the phone
        // CacheUtil's current account.
        return phone to loginToMain(phone, password)
    }

    private fun MainActivity.nav() = Navigation.findNavController(this, R.id.host_fragment)

    /**
     * The navigation library marks the fragment now shown as primary in the host's child manager,
     * so this returns the current destination's fragment, or null before one is added. The !!
     * throws if the host fragment is missing.
     */
    private fun MainActivity.current(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /** My tab, then the account row at its top. */
    private fun MainActivity.openAccountInfo() {
        // Setting the selected id acts as a tap on the tab and switches to My.
        findViewById<BottomNavigationView>(R.id.mainBottom).selectedItemId = R.id.myFragment
        waitUntil { findViewById<View>(R.id.iv_enter)?.isShown == true }
        findViewById<View>(R.id.iv_enter).performClick()
        // Both conditions are awaited, since rows are then found by id in the fragment's view.
        waitUntil { nav().currentDestination?.id == R.id.accountInfoFragment && current()?.view != null }
    }

    private fun MainActivity.tapItem(id: Int) =
        findViewById<ItemSettingView>(id).findViewById<View>(R.id.item_group_layout).performClick()

    @Test
    fun registerWithSmsCodeLogsTheNewUserIn() {
        val login = loginScreen()
        login.mDatabind.tvRegister.performClick()
        // The intent the login screen started is handed on, so the register screen gets any extras
        // it was started with.
        val registering = Robolectric.buildActivity(RegisterActivity::class.java, nextStarted(login)).setup()
        val reg = registering.get()
        val phone = newPhone()
        reg.mDatabind.etPhone.setText(phone)
        reg.mDatabind.tvGetCode.performClick()
        // Once the code request settles, the get-code button is disabled while its countdown runs.
        waitUntil { settled { reg.mViewModel.phoneCodeResult.value } }
        assertFalse(reg.mDatabind.tvGetCode.isEnabled)
        // server.lastSmsCode gives the code for this phone, typed in as a user would.
        reg.mDatabind.etCode.setText(server.lastSmsCode(phone))
        reg.mDatabind.etPassword.setText("abc12345")
        reg.mDatabind.chkProtocol.isChecked = true
        // Confirm is enabled once phone, code, password and the protocol box are all set.
        assertTrue(reg.mDatabind.btnConfirm.isEnabled)
        reg.mDatabind.btnConfirm.performClick()
        waitUntil { reg.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted(reg)?.component?.className)
        // Registering also logs in: the cached account is the new phone, and a token is stored.
        assertEquals(phone, CacheUtil.account)
        assertTrue(CacheUtil.token.isNotEmpty())
        // the screen the app finished goes away, and its code countdown with it
        registering.pause().stop().destroy()
    }

    @Test
    fun registerRefusesAUsedPhoneAndAWrongCode() {
        val used = newPhone()
        // This phone is already a user, so the register code request is refused with a dialog.
        server.addUser(used, "abc12345")
        val reg = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        reg.mDatabind.etPhone.setText(used)
        reg.mDatabind.tvGetCode.performClick()
        waitUntil { settled { reg.mViewModel.phoneCodeResult.value } }
        // The shown dialog texts serve as the failure message, so a wrong dialog prints what it
        // did show; the expected text says the phone is already registered.
        assertTrue(dialogTexts().toString(), dialogTexts().any { "该手机号已注册" in it })

        val phone = newPhone()
        // A fresh register screen and phone for the wrong-code half.
        val otherScreen = Robolectric.buildActivity(RegisterActivity::class.java).setup()
        val other = otherScreen.get()
        other.mDatabind.etPhone.setText(phone)
        other.mDatabind.tvGetCode.performClick()
        waitUntil { settled { other.mViewModel.phoneCodeResult.value } }
        // Adds one and wraps within six digits, so a six-digit code never matches: 999999 gives
        // 000000, and 012345 gives 012346.
        val wrong = ((server.lastSmsCode(phone).toInt() + 1) % 1_000_000).toString().padStart(6, '0')
        other.mDatabind.etCode.setText(wrong)
        other.mDatabind.etPassword.setText("abc12345")
        other.mDatabind.chkProtocol.isChecked = true
        other.mDatabind.btnConfirm.performClick()
        waitUntil { settled { other.mViewModel.registerResult.value } }
        // The expected text says the code is wrong, and the screen stays open.
        assertTrue(dialogTexts().toString(), dialogTexts().any { "验证码错误" in it })
        assertFalse(other.isFinishing)
        // the user leaves with the back arrow: the screen goes away, and its code countdown with it
        other.mDatabind.customTopBar.findViewById<View>(R.id.iv_back).performClick()
        waitUntil { other.isFinishing }
        otherScreen.pause().stop().destroy()
    }

    @Test
    fun smsCodeLoginCountsDownAndLogsIn() {
        val phone = newPhone()
        server.addUser(phone, "abc12345")
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = screen.get()
        login.mDatabind.tvSwitchLoginWay.performClick()
        // Switching to code login shows the code row.
        assertTrue(login.mDatabind.llCode.isShown)
        login.mDatabind.etAccount.setText(phone)
        login.mDatabind.chkProtocol.isChecked = true
        login.mDatabind.tvGetCode.performClick()
        // Once the code is sent, the label turns into a countdown ending in s; waiting on the
        // label shows the countdown itself started.
        waitUntil { login.mDatabind.tvGetCode.text.endsWith("s") }
        assertFalse(login.mDatabind.tvGetCode.isEnabled)
        login.mDatabind.etCode.setText(server.lastSmsCode(phone))
        // Eleven digits, the server's code and the ticked box enable login.
        assertTrue(login.mDatabind.btnLogin.isEnabled)
        login.mDatabind.btnLogin.performClick()
        waitUntil { login.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted(login)?.component?.className)
        assertEquals(phone, CacheUtil.account)
        // the screen the app finished goes away, and its code countdown with it
        screen.pause().stop().destroy()
    }

    @Test
    fun aPhoneWhoseMakerAndModelAreNamedInChineseLogsIn() {
        // request headers carry the phone's brand and model, which OkHttp takes in ASCII only
        org.robolectric.shadows.ShadowBuild.setBrand("华为")
        org.robolectric.shadows.ShadowBuild.setModel("华为 P50")
        // The test passes only if the user is set up on the server and the full password login
        // reaches the home page with these build values set.
        newUserAtHome()
    }

    @Test
    fun loginButtonNeedsElevenDigitsTheProtocolAndAFiveCharacterCode() {
        val login = loginScreen()
        login.mDatabind.tvSwitchLoginWay.performClick()
        login.mDatabind.etAccount.setText("13800000000")
        login.mDatabind.etCode.setText("12345")
        // Eleven digits and a five-character code are there, but the box is unticked, so login
        // stays disabled.
        assertFalse(login.mDatabind.btnLogin.isEnabled)
        login.mDatabind.chkProtocol.isChecked = true
        assertTrue(login.mDatabind.btnLogin.isEnabled)
        // A four-character code disables it again.
        login.mDatabind.etCode.setText("1234")
        assertFalse(login.mDatabind.btnLogin.isEnabled)
        login.mDatabind.etCode.setText("12345")
        // Ten digits disable it even with the code and box right.
        login.mDatabind.etAccount.setText("1380000000")
        assertFalse(login.mDatabind.btnLogin.isEnabled)
    }

    @Test
    fun secondCodeWithinAMinuteGoesThroughTheCaptchaPageThenResetsThePassword() {
        val phone = newPhone()
        server.addUser(phone, "old12345")
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = screen.get()
        login.mDatabind.tvSwitchLoginWay.performClick()
        login.mDatabind.etAccount.setText(phone)
        // A first code for this phone, asked from the login screen without ticking the box, sets
        // up the second request that follows.
        login.mDatabind.tvGetCode.performClick()
        waitUntil { settled { login.mViewModel.phoneCodeResult.value } }

        login.mDatabind.tvForgetPassword.performClick()
        val forgetting = Robolectric.buildActivity(ForgetPasswordActivity::class.java, nextStarted(login)).setup()
        val forget = forgetting.get()
        forget.mDatabind.etAccount.setText(phone)
        forget.mDatabind.tvGetCode.performClick()
        // The second request for the same phone settles, and a captcha dialog is shown in place of
        // a countdown.
        waitUntil { settled { forget.mViewModel.phoneCodeResult.value } }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val web = dialog.findViewById<WebView>(R.id.webview_captcha)
        val url = shadowOf(web).lastLoadedUrl
        // The dialog's WebView loads the server's captcha page, keyed for this request.
        assertTrue(url, url.startsWith(server.baseUrl() + "loginCaptcha?key="))
        // No countdown is running yet, so the button stays enabled.
        assertTrue(forget.mDatabind.tvGetCode.isEnabled)

        // What the page does in a browser: show the sum, post the answer, call the bridge.
        val page = URL(url).readText()
        // The page carries the two addends in data-a and data-b attributes; the !! fails the test
        // if either is missing.
        val a = Regex("data-a=\"(\\d+)\"").find(page)!!.groupValues[1].toInt()
        val b = Regex("data-b=\"(\\d+)\"").find(page)!!.groupValues[1].toInt()
        // The key is everything after key= in the URL, and it goes back with the sum as a form
        // post.
        val key = url.substringAfter("key=")
        val check = URL(server.baseUrl() + "loginCaptcha/check").openConnection() as HttpURLConnection
        check.requestMethod = "POST"
        check.doOutput = true
        check.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        check.outputStream.use { it.write("key=$key&answer=${a + b}".toByteArray()) }
        // The check answers JSON containing code 200 for a right sum.
        assertTrue(check.inputStream.bufferedReader().readText().contains("\"code\":200"))
        val bridge = shadowOf(web).getJavascriptInterface("AndroidBridge")
        // The bridge is the object the dialog registered on the WebView. Reflection with
        // setAccessible reaches onCloseDialog even if the bridge class is not public, and the test
        // passes true, as the page would after a right answer.
        bridge.javaClass.getMethod("onCloseDialog", Boolean::class.javaPrimitiveType).apply { isAccessible = true }
            .invoke(bridge, true)
        // Once the dialog closes, the button is disabled, the sign that the code went out.
        waitUntil { !dialog.isShowing }
        assertFalse(forget.mDatabind.tvGetCode.isEnabled)

        // For this entry the top bar shows the forgot-password title.
        assertTrue(shownTexts(forget.mDatabind.customTopBar).contains("忘记密码"))
        // This is the code sent after the captcha.
        forget.mDatabind.etCode.setText(server.lastSmsCode(phone))
        forget.mDatabind.etNewPassword.setText("new12345")
        forget.mDatabind.btnConfirm.performClick()
        waitUntil { forget.isFinishing }
        // the screen the app finished goes away, and its code countdown with it
        forgetting.pause().stop().destroy()

        // back on the login screen, by password: the old one is refused, the new one logs in
        login.mDatabind.tvSwitchLoginWay.performClick()
        // The toggle above switches the same screen back from code login to password login; old is
        // just a second name for that screen.
        val old = login
        old.mDatabind.etAccount.setText(phone)
        old.mDatabind.etPassword.setText("old12345")
        old.mDatabind.chkProtocol.isChecked = true
        old.mDatabind.btnLogin.performClick()
        // The old password settles the login result without finishing the screen, which means it
        // was refused.
        waitUntil { settled { old.mViewModel.loginResult.value } }
        assertFalse(old.isFinishing)
        // The same screen is reused, so loginToMain overwrites its fields and ticks the box again.
        loginToMain(phone, "new12345", login)
        // the login screen the app finished goes away, and its code countdown with it
        screen.pause().stop().destroy()
    }

    @Test
    fun newDeviceVerificationRequestsACodeAndLogsIn() {
        val phone = newPhone()
        server.addUser(phone, "abc12345")
        // Account and password go in as extras. No click is needed, because the screen asks for
        // the code on its own once set up.
        val intent = Intent(AppTestSupport.app(), VerificationActivity::class.java)
            .putExtra("account", phone).putExtra("password", "abc12345")
        val verify = Robolectric.buildActivity(VerificationActivity::class.java, intent).setup().get()
        waitUntil { settled { verify.mViewModel.phoneCodeResult.value } }
        // The code view's first child is its edit field; the cast fails the test if it is not.
        val input = verify.mDatabind.verificationCodeView.getChildAt(0) as android.widget.EditText
        // Submit stays disabled until the code is typed.
        assertFalse(verify.mDatabind.btnSubmit.isEnabled)
        input.setText(server.lastSmsCode(phone))
        assertTrue(verify.mDatabind.btnSubmit.isEnabled)
        verify.mDatabind.btnSubmit.performClick()
        waitUntil { verify.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted(verify)?.component?.className)
        assertEquals(phone, CacheUtil.account)
    }

    @Test
    fun accountInfoShowsTheMaskedPhoneAndOpensPasswordChange() {
        // abcdef1 is seven letters and digits; the account page rates it as strength 2 and shows
        // the weak password hint.
        val (phone, main) = newUserAtHome("abcdef1")
        main.openAccountInfo()
        val item = { id: Int -> main.findViewById<ItemSettingView>(id).getRightText() }
        waitUntil { App.passStrength == 2 }
        // The middle four digits are masked: 13912345678 shows as 139****5678.
        assertEquals(phone.replaceRange(3, 7, "****"), item(R.id.item_phone))
        assertEquals(App.userid, item(R.id.item_userId))
        assertEquals(main.getString(R.string.pass_hint_weak_simple), item(R.id.item_update_password))
        // A new user has no security password yet.
        assertFalse(App.hasSecurityCode)

        main.tapItem(R.id.item_update_password)
        val change = nextStarted(main)!!
        assertEquals(ForgetPasswordActivity::class.java.name, change.component?.className)
        // getIntExtra defaults to 0, so this fails if the row passes no type extra.
        assertEquals(1, change.getIntExtra("type", 0))

        // nothing in the app opens the binding screen: the test takes the graph's action
        main.nav().navigate(R.id.action_accountInfoFragment_to_accountBindFragment)
        waitUntil { main.current() is AccountBindFragment && main.current()!!.view != null }
        // The binding page's title reads third-party account binding.
        assertEquals("第三方账号绑定", (main.current() as AccountBindFragment).mDatabind.layoutToolbar.topTitle.text.toString())
    }

    @Test
    fun accountManageSwitchesRemovesAndAddsAccounts() {
        val first = newPhone()
        server.addUser(first, "abc12345")
        // The first user has one phone, named 一号的云手机, which the home page shows after switching
        // back.
        server.addDevice(first, "一号的云手机")
        // firstHome stays open for the rest of the test and is checked at the end.
        val firstHome = loginToMain(first, "abc12345")
        // A second login, on a fresh screen, leaves both accounts cached with the second one
        // current.
        val (second, main) = newUserAtHome()
        main.openAccountInfo()
        main.tapItem(R.id.item_account_manage)
        waitUntil { main.current() is AccountManageFragment && main.current()!!.view != null }
        val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_accounts)
        // Waits for at least two rows, and for row 0 to be laid out, before any holder is looked
        // up.
        waitUntil { (list.adapter?.itemCount ?: 0) >= 2 && list.findViewHolderForAdapterPosition(0) != null }
        val accounts = CacheUtil.getAccountTokens().keys.toList()
        assertTrue(accounts.containsAll(listOf(first, second)))

        // The row position is taken from the order of CacheUtil's cached account keys, which the
        // list is expected to follow.
        val at = accounts.indexOf(first)
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        // Tapping an account switches to it and returns to the home destination.
        waitUntil { main.nav().currentDestination?.id == R.id.mainFragment }
        assertEquals(first, CacheUtil.account)
        // the home page reloads with the switched account's phone
        waitUntil { "一号的云手机" in shownTexts(main.window.decorView) }

        main.openAccountInfo()
        main.tapItem(R.id.item_account_manage)
        waitUntil { main.current() is AccountManageFragment && main.current()!!.view != null }
        val rv = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_accounts)
        // Edit mode shows the rows' delete buttons.
        main.findViewById<View>(R.id.iv_edit).performClick()
        val other = CacheUtil.getAccountTokens().keys.indexOf(second)
        waitUntil { rv.findViewHolderForAdapterPosition(other) != null }
        rv.findViewHolderForAdapterPosition(other)!!.itemView.findViewById<View>(R.id.iv_delete).performClick()
        // The removal is checked right after the click, with no wait.
        assertFalse(second in CacheUtil.getAccountTokens())

        main.findViewById<View>(R.id.tv_add_account).performClick()
        val add = nextStarted(main)!!
        assertEquals(LoginActivity::class.java.name, add.component?.className)
        assertTrue(add.getBooleanExtra("isAddAccount", false))
        val third = newPhone()
        server.addUser(third, "abc12345")
        // Logging in on the add-account screen makes the third account current while the first
        // stays cached; the deleted second account is not checked again.
        val adding = Robolectric.buildActivity(LoginActivity::class.java, add).setup().get()
        adding.mDatabind.etAccount.setText(third)
        adding.mDatabind.etPassword.setText("abc12345")
        adding.mDatabind.chkProtocol.isChecked = true
        adding.mDatabind.btnLogin.performClick()
        waitUntil { adding.isFinishing }
        assertEquals(third, CacheUtil.account)
        assertTrue(CacheUtil.getAccountTokens().keys.containsAll(listOf(first, third)))
        // the home page left open reloads with the added account, which has no phones
        waitUntil { "您还没有云手机" in shownTexts(firstHome.window.decorView) }
    }

    @Test
    fun securityPasswordIsSetWithASafetyCode() {
        val (phone, main) = newUserAtHome()
        main.openAccountInfo()
        main.tapItem(R.id.item_safe_password)
        waitUntil { main.current() is SecurityPasswordFragment && main.current()!!.view != null }
        val f = main.current() as SecurityPasswordFragment
        f.mDatabind.tvGetCode.performClick()
        waitUntil { settled { f.mViewModel.phoneCodeResult.value } }
        f.mDatabind.etCode.setText(server.lastSmsCode(phone))
        // abc123, six letters and digits, is a valid security password by the rules tested at the
        // end.
        f.mDatabind.etNewPassword.setText("abc123")
        f.mDatabind.etConfirmPassword.setText("abc123")
        f.mDatabind.btnConfirm.performClick()
        // Success returns to the account page and sets the security code flag.
        waitUntil { main.nav().currentDestination?.id == R.id.accountInfoFragment }
        assertTrue(App.hasSecurityCode)
    }

    @Test
    fun realNameCheckRefusesABadIdWithoutACallThenPasses() {
        val (_, main) = newUserAtHome()
        main.openAccountInfo()
        main.tapItem(R.id.item_realname_auth)
        waitUntil { main.current() is NameAuthFragment && main.current()!!.view != null }
        val f = main.current() as NameAuthFragment
        // Waits for the stored auth info to load before the fields are typed.
        waitUntil { f.mViewModel.authInfoResult.value != null }
        f.mDatabind.etRealName.setText("张三")
        // Month 13 with a right check digit: the app refuses it; the server, which checks only the
        // digits, would take it and then refuse the valid number below as already verified.
        f.mDatabind.etIdcard.setText("110105194913310021")
        f.mDatabind.btnCommit.performClick()
        // No result is expected, so there is nothing to wait on. The test sleeps, runs the main
        // looper's queue, and then finds no result, meaning no request was answered.
        Thread.sleep(200)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(f.mViewModel.realNameAuthResult.value)

        // A valid number, ending in X.
        f.mDatabind.etIdcard.setText("11010519491231002X")
        f.mDatabind.btnCommit.performClick()
        waitUntil { main.nav().currentDestination?.id == R.id.accountInfoFragment }
        // the page reloads the user on return; the row hands on whether the user is verified
        waitUntil { AppTestSupport.answered(main) }

        main.tapItem(R.id.item_realname_auth)
        waitUntil { main.current() is NameAuthFragment && main.current()!!.view != null }
        val again = main.current() as NameAuthFragment
        // Reopened, the page fills in the verified number and name, and commit is disabled.
        waitUntil { again.mDatabind.etIdcard.text.toString() == "11010519491231002X" }
        assertEquals("张三", again.mDatabind.etRealName.text.toString())
        assertFalse(again.mDatabind.btnCommit.isEnabled)
    }

    @Test
    fun deletingTheAccountNeedsNoPhonesAndThePassword() {
        val (phone, main) = newUserAtHome()
        main.openAccountInfo()
        main.tapItem(R.id.item_loginOut)
        val dialog = ShadowDialog.getLatestDialog()
        // The confirm dialog asks for the account password.
        dialog.findViewById<android.widget.EditText>(R.id.et_password).setText("abc12345")
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil { main.isFinishing }
        assertEquals(LoginActivity::class.java.name, nextStarted(main)?.component?.className)
        // Deleting also logs out: the stored token is empty.
        assertEquals("", CacheUtil.token)

        val login = loginScreen()
        login.mDatabind.etAccount.setText(phone)
        login.mDatabind.etPassword.setText("abc12345")
        login.mDatabind.chkProtocol.isChecked = true
        login.mDatabind.btnLogin.performClick()
        waitUntil { settled { login.mViewModel.loginResult.value } }
        // The deleted account's login settles, but the screen stays open, so the login was
        // refused.
        assertFalse(login.isFinishing)
    }

    @Test
    fun deletingIsRefusedWhileTheUserHasPhones() {
        val phone = newPhone()
        server.addUser(phone, "abc12345")
        server.addDevice(phone, "云手机")
        val main = loginToMain(phone, "abc12345")
        // Waits until the app has seen the user's phone, so the delete request is made for a user
        // with a device.
        waitUntil { App.hasDevice }
        main.openAccountInfo()
        main.tapItem(R.id.item_loginOut)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.widget.EditText>(R.id.et_password).setText("abc12345")
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        // Runs the main looper's pending work in place of waiting on a condition; the dialog then
        // says the phone has not expired.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(dialogTexts().toString(), dialogTexts().any { "云手机未到期" in it })
        assertFalse(main.isFinishing)
        // The account is still logged in.
        assertTrue(CacheUtil.token.isNotEmpty())
    }

    @Test
    fun expiredTokenOnTheAccountScreenGoesBackToLogin() {
        val (_, main) = newUserAtHome()
        // Swaps in a token the server never issued, so the account page's request is refused.
        App.token = "expired"
        main.openAccountInfo()
        // A refused token ends the home screen, opens login and clears the stored token.
        waitUntil { main.isFinishing }
        assertEquals(LoginActivity::class.java.name, nextStarted(main)?.component?.className)
        assertEquals("", CacheUtil.token)
    }

    @Test
    fun logoutFromSettingsEndsInLoginAndTheNextStartAsksForIt() {
        val (_, main) = newUserAtHome()
        main.findViewById<BottomNavigationView>(R.id.mainBottom).selectedItemId = R.id.myFragment
        waitUntil { main.findViewById<View>(R.id.iv_setting)?.isShown == true }
        main.findViewById<View>(R.id.iv_setting).performClick()
        waitUntil { main.nav().currentDestination?.id == R.id.settingFragment && main.current()?.view != null }
        main.tapItem(R.id.item_logout)
        // Waits for the logout confirm dialog before clicking its confirm.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil { main.isFinishing }
        assertEquals(LoginActivity::class.java.name, nextStarted(main)?.component?.className)
        assertEquals("", CacheUtil.token)

        // This is set before the welcome screen is built; with the token empty after logout, the
        // screen goes to login.
        CacheUtil.setFirst(false)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Advances the main looper's clock by 150 ms, so work the welcome screen posted with a
        // delay of up to that long runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150))
        assertEquals(LoginActivity::class.java.name, nextStarted(welcome)?.component?.className)
    }

    @Test
    fun regexRulesForPhonePasswordIdAndSecurityPassword() {
        // These pin the rules by example: 13912345678 passes while 12912345678 fails, so the
        // second digit matters.
        assertTrue(RegexUtil.isValidPhoneNumber("13912345678"))
        assertFalse(RegexUtil.isValidPhoneNumber("12912345678"))
        assertTrue(RegexUtil.isPasswordValid("abc123"))
        // For a login password, digits alone fail and so do five characters, while six letters and
        // digits pass.
        assertFalse(RegexUtil.isPasswordValid("123456"))
        assertFalse(RegexUtil.isPasswordValid("abc12"))
        assertTrue(RegexUtil.isValidIdCard("11010519491231002X"))
        assertTrue(RegexUtil.isValidIdCard("11010519491231002x"))
        // The ID number needs a matching final check character, in either case of X, and a real
        // month: ending in 1 in place of X fails, and so does month 13.
        assertFalse(RegexUtil.isValidIdCard("110105194912310021"))
        assertFalse(RegexUtil.isValidIdCard("110105194913310021"))
        assertTrue(RegexUtil.isSecurityPasswordValid("abc123"))
        assertFalse(RegexUtil.isSecurityPasswordValid("abc12"))
        // abc123 passes as a security password; five or nine characters fail, and so does a
        // hyphen.
        assertFalse(RegexUtil.isSecurityPasswordValid("abc12345x"))
        assertFalse(RegexUtil.isSecurityPasswordValid("abc-123"))
    }
}
