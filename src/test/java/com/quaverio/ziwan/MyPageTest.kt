/*
 * Exercises the My page and every screen reached from it under Robolectric, against a shared test
 * server that tests seed with users, devices, messages and promotion data and read back to check
 * results. Each test logs in a fresh account by building MainActivity and opens the page through
 * its bottom item. It then walks fragments found in the fragment tree, tapping views and polling
 * with waitUntil until the expected screen, row, dialog, toast or server state appears. Screens
 * opened as activities are caught from the shadows' started intents and built by the test, so web
 * pages and both pickers run too. Global fields of App and CacheUtil are read directly.
 */
package com.quaverio.ziwan

import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.os.Environment
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.quaverio.ziwan.AppTestSupport.server
import com.quaverio.ziwan.AppTestSupport.waitUntil
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.ui.activity.UniFilePickerActivity
import com.quaverio.ziwan.ui.activity.WebActivity
import com.quaverio.ziwan.ui.activity.login.LoginActivity
import com.quaverio.ziwan.ui.fragment.my.MyFragment
import com.quaverio.ziwan.ui.fragment.my.PromoteCheckInFragment
import com.quaverio.ziwan.ui.fragment.my.PromoteHistoryFragment
import com.quaverio.ziwan.ui.fragment.auth.AuthManageFragment
import com.quaverio.ziwan.ui.fragment.auth.AuthManageFragment1
import com.quaverio.ziwan.ui.fragment.auth.AuthRecordFragment
import com.quaverio.ziwan.ui.fragment.auth.AuthRecordListFragment
import com.quaverio.ziwan.ui.fragment.auth.SelectAuthDevFragment
import com.quaverio.ziwan.viewmodel.AccountInfoViewModel
import com.zhihu.matisse.ui.MatisseActivity
import io.dcloud.feature.sdk.DCUniMPSDK
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** The My page and its screens: account, badge, QR login, customer service, settings, lines, authorisations, promotion, web pages, push. */
@RunWith(RobolectricTestRunner::class)
class MyPageTest {

    /**
     * Runs once before any test in the class and calls baseUrl() on the shared server only for
     * that call's side effect.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server.baseUrl()
        }
    }

    /**
     * JUnit finds rules only on public fields or getters, hence the getter target; the rule wraps
     * each test of the class.
     */
    @get:Rule
    val screensAnswered = AppTestSupport.ScreensAnswered()

    // ---- driving the app ----

    /** A new user with one cloud phone, logged in through the login screen; returns the home screen. */
    private fun loginAs(phone: String, password: String = "right123"): MainActivity {
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so isShown can be true; the default password is the one newUser registers, and
        // the activity is passed through homeShown before it is returned.
        return Robolectric.buildActivity(MainActivity::class.java, AppTestSupport.logIn(phone, password)).setup().visible().get().let(AppTestSupport::homeShown)
    }

    /**
     * Without a device name there is no device and no one-second wait; the default gives the
     * account a device called "我的云手机".
     */
    private fun newUser(withDevice: String? = "我的云手机"): String {
        val phone = AppTestSupport.newPhone()
        server.addUser(phone, "right123")
        if (withDevice != null) {
            server.addDevice(phone, withDevice)
            // Whole days left are counted from second-precision times: let a second pass, so a
            // 30-day rental has 29 whole days left, as on a real phone.
            Thread.sleep(1100)
        }
        return phone
    }

    private fun allFragments(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    private inline fun <reified T : Fragment> FragmentActivity.find(): T? =
        allFragments(supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed }

    private fun FragmentActivity.nav() = Navigation.findNavController(this, R.id.host_fragment)

    private fun openMyPage(main: MainActivity): MyFragment {
        // The bottom item with id myFragment may not exist right after login, so the click waits
        // for it.
        waitUntil { main.findViewById<View>(R.id.myFragment) != null }
        main.findViewById<View>(R.id.myFragment).performClick()
        return myPageShown(main)
    }

    /** Waits until the My page is in front with the unread count it asks for each time it shows (the badge). */
    private fun myPageShown(main: MainActivity): MyFragment {
        // A non-null unread count means the page has loaded since it was shown, so the instance
        // returned is the one in front and its badge is current.
        waitUntil { main.find<MyFragment>()?.mViewModel?.unReadMessageCount?.value != null }
        return main.find<MyFragment>()!!
    }

    /**
     * A hidden view drops its whole subtree; Button and EditText count too, as they extend
     * TextView.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the row of a list whose texts contain [label]. */
    private fun tapRow(list: RecyclerView, label: String) {
        // Measure and layout run inside the wait, so each poll binds rows from the current adapter
        // data at an exact 1080 by 4000 pixels. The label is matched against a row's texts joined
        // with ", ", so it is found within one text or across two neighbouring ones.
        waitUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            (0 until list.childCount).any { label in texts(list.getChildAt(it)).joinToString() }
        }
        // Uses the children left by the last poll's layout; first throws if the label is gone by
        // then.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { label in texts(it).joinToString() }
        row.performClick()
        waitUntil { true }
    }

    /** A settings row (ItemSettingView) tapped where the user taps it. */
    private fun View.tapItem() {
        // Clicks the inner view with id item_group_layout, not the ItemSettingView itself.
        findViewById<View>(R.id.item_group_layout).performClick()
        waitUntil { true }
    }

    /**
     * Unlike texts(), hidden views are included.
     */
    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun toast(): String? {
        // Any earlier toast meets this wait, since ShadowToast is reset only in openPromote; the
        // shadow's text is then used unless empty, else the texts of the toast's own view joined
        // with ", ".
        waitUntil { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it.isNotEmpty() }
            ?: ShadowToast.getLatestToast()?.view?.let { allTexts(it).joinToString() }
    }

    /**
     * Assumes a dialog has been shown; with none, the call on its window throws.
     */
    private fun latestDialogTexts(): List<String> = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    private fun Dialog.tap(id: Int) {
        findViewById<View>(id).performClick()
        waitUntil { true }
    }

    /** What a browser would get for the page the web screen loaded. */
    private fun fetch(url: String): String = URL(url).readText()

    private fun loadedUrl(web: Activity): String {
        // Builds the view tree level by level from the decor view, ending at the first level with
        // no children, and takes the first WebView met, so the shallowest one wins; first throws
        // if there is none.
        val view = generateSequence(listOf(web.window.decorView)) { level ->
            level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<WebView>().first()
        // The shadow records the last URL passed to the WebView, not a rendered page.
        return shadowOf(view).lastLoadedUrl
    }

    // ---- the My page ----

    @Test
    fun myPageShowsTheMaskedAccountCopiesItAndCountsUnreadMessages() {
        val phone = newUser()
        server.addMessage(phone, "您的云手机即将到期")
        server.addMessage(phone, "欢迎使用")
        val main = loginAs(phone)
        val my = openMyPage(main)
        val account = my.mDatabind.tvAccount
        // replaceRange(3, 7, …) swaps indices 3 to 6 for four stars, so an 11-digit number keeps
        // its first three and last four digits. Two server messages give the badge "2", checked
        // once it is visible.
        assertEquals(phone.replaceRange(3, 7, "****"), account.text.toString())
        waitUntil { my.mDatabind.tvMessage.visibility == View.VISIBLE }
        assertEquals("2", my.mDatabind.tvMessage.text.toString())

        // A click on the account copies the full, unmasked number; the clipboard's first item is
        // compared.
        account.performClick()
        val clip = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(phone, clip.getItemAt(0).text.toString())
    }

    @Test
    fun myMenuEntriesOpenTheirScreens() {
        // Each entry is reached from a fresh My page, since popBackStack returns to the page and
        // openMyPage clicks its bottom item again.
        val main = loginAs(newUser())
        val my = openMyPage(main)
        my.mDatabind.ivSetting.performClick()
        waitUntil { main.nav().currentDestination?.id == R.id.settingFragment }
        main.nav().popBackStack()
        tapRow(openMyPage(main).mDatabind.rvMenu, "云机授权")
        waitUntil { main.nav().currentDestination?.id == R.id.authManageFragment }
        main.nav().popBackStack()
        tapRow(openMyPage(main).mDatabind.rvMenu, "云机设置")
        waitUntil { main.nav().currentDestination?.id == R.id.icloudSettingFragment }
    }

    // ---- QR login on the web ----

    private fun scan(main: MainActivity, text: String) {
        val my = openMyPage(main)
        my.mDatabind.ivScan.performClick()
        // The scan icon must start ToolbarCaptureActivity for a result; the test then delivers
        // RESULT_OK for that same request, with the text under SCAN_RESULT and QR_CODE under
        // SCAN_RESULT_FORMAT.
        val capture = shadowOf(main).nextStartedActivityForResult
        assertEquals("com.quaverio.ziwan.ui.activity.ToolbarCaptureActivity", capture.intent.component?.className)
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK,
            Intent().putExtra("SCAN_RESULT", text).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"))
        waitUntil { true }
    }

    @Test
    fun scannedLoginCodeOpensTheLoginBridgeThatLogsTheWebIn() {
        val phone = newUser()
        val main = loginAs(phone)
        // For "login:web-42" the page starts WebActivity with type 15; the loaded URL carries a
        // token and ends with "&state=web-42", so the text after "login:" is passed on as the
        // state, and the served page reports the web login for this phone.
        scan(main, "login:web-42")
        val started = shadowOf(main).nextStartedActivity!!
        assertEquals(WebActivity::class.java.name, started.component?.className)
        assertEquals(15, started.getIntExtra("type", 0))
        val web = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        val url = loadedUrl(web)
        assertTrue(url, url.startsWith(server.baseUrl() + "loginback.html?token="))
        assertTrue(url.endsWith("&state=web-42"))
        assertTrue(fetch(url).contains("网页端已登录：$phone"))
    }

    @Test
    fun otherScannedTextIsRefused() {
        val main = loginAs(newUser())
        scan(main, "https://example.org/login:abc")
        // Drains every started intent until none is left, so no WebActivity start can hide behind
        // another one, and expects the format toast instead.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertFalse(started.any { it.component?.className == WebActivity::class.java.name })
        assertEquals("二维码格式错误", toast())
    }

    // ---- customer service ----

    @Test
    fun customerServiceOpensTheMiniProgramWithTheTokenAndItsFileChooserAnswers() {
        val main = loginAs(newUser())
        // The start initialises the mini-program SDK once privacy consent is given.
        AppTestSupport.app().initUniSdK()
        val my = openMyPage(main)
        my.mDatabind.flCustomerService.performClick()
        // The last opened app id carries the page path with the current login token as a query
        // parameter.
        assertEquals("__UNI__PLACEHOLDER/pages/index/index?token=${CacheUtil.token}", DCUniMPSDK.getInstance().openedAppIds.last())

        var answer: Any? = null
        // Raises a "chooseFile" event with a callback that stores whatever the app answers; the
        // app then starts UniFilePickerActivity from the application context, which is why the
        // application's shadow is asked.
        DCUniMPSDK.getInstance().onUniMPEventCallBack.onUniMPEventReceive("__UNI__PLACEHOLDER", "chooseFile", null) { answer = it }
        waitUntil { true }
        val pickerIntent = shadowOf(RuntimeEnvironmentApp.app()).nextStartedActivity!!
        assertEquals(UniFilePickerActivity::class.java.name, pickerIntent.component?.className)

        // The file is written into the app's own files directory, and its Uri is handed back as
        // the picked document.
        val file = java.io.File(main.filesDir, "feedback.txt").apply { writeText("截图说明") }
        val picker = Robolectric.buildActivity(UniFilePickerActivity::class.java, pickerIntent).setup().get()
        val choose = shadowOf(picker).nextStartedActivityForResult
        shadowOf(picker).receiveResult(choose.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        // The answer is a JSON object: code 0 and a path whose file holds the picked text; the
        // picker finishes once it has answered.
        waitUntil { answer != null }
        val json = answer as org.json.JSONObject
        assertEquals(0, json.getInt("code"))
        assertEquals("截图说明", java.io.File(json.getString("path")).readText())
        assertTrue(picker.isFinishing)
    }

    // ---- settings, about and the update ----

    @Test
    fun aboutOpensItsThreePages() {
        val main = loginAs(newUser())
        openMyPage(main).mDatabind.ivSetting.performClick()
        waitUntil { main.nav().currentDestination?.id == R.id.settingFragment }
        waitUntil { main.find<com.quaverio.ziwan.ui.fragment.my.SettingFragment>() != null }
        main.find<com.quaverio.ziwan.ui.fragment.my.SettingFragment>()!!.mDatabind.itemAboutUs.tapItem()
        waitUntil { main.find<com.quaverio.ziwan.ui.fragment.my.AboutUsFragment>() != null }
        val about = main.find<com.quaverio.ziwan.ui.fragment.my.AboutUsFragment>()!!
        val pages = listOf(about.mDatabind.root.findViewById<View>(R.id.tv_privacy), about.mDatabind.root.findViewById(R.id.tv_protocal), about.mDatabind.root.findViewById(R.id.tv_disclaimer))
        val types = pages.map { v ->
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            v.performClick()
            waitUntil { true }
            // The start may be recorded on the activity or on the application, so both shadows are
            // asked.
            val started = (shadowOf(main).nextStartedActivity ?: shadowOf(RuntimeEnvironmentApp.app()).nextStartedActivity)!!
            val web = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
            assertTrue(fetch(loadedUrl(web)).contains("<html>"))
            started.getIntExtra("type", 0)
        }
        // Privacy, protocol and disclaimer pages map to web types 2, 10 and 9, in the order
        // clicked, and each served page is HTML.
        assertEquals(listOf(2, 10, 9), types)
    }

    @Test
    fun updateCheckDownloadsTheReleaseAndOffersToInstallIt() {
        // The download status lives in App, shared across tests, so it is reset before the check
        // starts.
        App.downloadStatus = 0
        val main = loginAs(newUser())
        openMyPage(main).mDatabind.ivSetting.performClick()
        waitUntil { main.find<com.quaverio.ziwan.ui.fragment.my.SettingFragment>() != null }
        val setting = main.find<com.quaverio.ziwan.ui.fragment.my.SettingFragment>()!!
        assertTrue(texts(setting.mDatabind.itemUpdate).contains("版本:1.0.0"))
        setting.mDatabind.itemUpdate.tapItem()
        // The first tap starts the check and download; the wait has the longer limit of 20_000,
        // and the file must then hold 64 * 1024 = 65536 bytes.
        waitUntil(20_000) { App.downloadStatus == 3 }
        assertEquals(64 * 1024L, App.apkFileL!!.length())

        // A second tap with the file in place asks to install it; confirming starts a VIEW intent
        // with the package-archive MIME type from the application context.
        setting.mDatabind.itemUpdate.tapItem()
        waitUntil { true }
        assertTrue(latestDialogTexts().contains("新版本已下载完成，是否立即安装？"))
        ShadowDialog.getLatestDialog().tap(R.id.tv_confirm)
        val install = shadowOf(RuntimeEnvironmentApp.app()).nextStartedActivity!!
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun compareVersionsOrdersByNumericParts() {
        val vm = AccountInfoViewModel()
        // Parts compare as numbers: "1.9" is below "1.10" though text order would put it above.
        // The results also show a leading "v" ignored and missing parts counted as zero, so "v1.2"
        // equals "1.2.0" and "2.0.1" is above "2.0".
        assertEquals(-1, vm.compareVersions("1.0.0", "9.9.9"))
        assertEquals(-1, vm.compareVersions("1.9", "1.10"))
        assertEquals(0, vm.compareVersions("v1.2", "1.2.0"))
        assertEquals(1, vm.compareVersions("2.0.1", "2.0"))
    }

    // ---- cloud-phone settings and lines ----

    @Test
    fun cloudPhoneSwitchesAndTheLineAreKept() {
        val main = loginAs(newUser())
        tapRow(openMyPage(main).mDatabind.rvMenu, "云机设置")
        waitUntil { main.find<com.quaverio.ziwan.ui.fragment.my.IcloudSettingFragment>() != null }
        val settings = main.find<com.quaverio.ziwan.ui.fragment.my.IcloudSettingFragment>()!!
        // Setting isChecked fires the switches' listeners at once, so CacheUtil is checked with no
        // wait in between.
        settings.mDatabind.switchAudio.isChecked = true
        settings.mDatabind.switchSavePicture.isChecked = true
        assertTrue(CacheUtil.isOpenAudio)
        assertTrue(CacheUtil.isSavePicture)

        var lineEvents = 0
        // observeForever delivers a value already held at once, so the count is taken as a
        // baseline after subscribing and only later events count.
        com.quaverio.ziwan.app.eventViewModel.switchLineEvent.observeForever { lineEvents++ }
        val before = lineEvents
        settings.mDatabind.switchLines.tapItem()
        waitUntil { main.find<com.quaverio.ziwan.ui.fragment.my.SwitchLinesFragment>() != null }
        // Picks the second line's radio button, then returns; the settings row must show "线路二", a
        // switch event must have followed and App.line must be 2.
        main.find<com.quaverio.ziwan.ui.fragment.my.SwitchLinesFragment>()!!.mDatabind.root.findViewById<View>(R.id.rb_line_two).performClick()
        main.nav().navigateUp()
        waitUntil { main.find<com.quaverio.ziwan.ui.fragment.my.IcloudSettingFragment>() != null }
        val label = allTexts(main.find<com.quaverio.ziwan.ui.fragment.my.IcloudSettingFragment>()!!.mDatabind.switchLines)
        assertTrue(label.toString(), label.contains("线路二"))
        assertTrue(lineEvents > before)
        assertEquals(2, App.line)
    }


    // ---- authorisations ----

    private fun openAuthorise(main: MainActivity): AuthManageFragment {
        tapRow(openMyPage(main).mDatabind.rvMenu, "云机授权")
        waitUntil { main.find<AuthManageFragment>() != null }
        return main.find<AuthManageFragment>()!!
    }

    /** Picks a device on the device screen of the authorise screen; returns the authorise screen. */
    private fun pickDevice(main: MainActivity, name: String): AuthManageFragment {
        // The select row opens the device picker; the chosen device is confirmed with btnLogin,
        // which returns to the authorise screen.
        main.find<AuthManageFragment>()!!.mDatabind.itemSelect.tapItem()
        waitUntil { main.find<SelectAuthDevFragment>() != null }
        val select = main.find<SelectAuthDevFragment>()!!
        tapRow(select.mDatabind.recyclerView, name)
        select.mDatabind.btnLogin.performClick()
        waitUntil { main.find<AuthManageFragment>() != null }
        return main.find<AuthManageFragment>()!!
    }

    /** Authorises the device [name] to [account] for [days] through the My menu. */
    private fun authorise(main: MainActivity, name: String, account: String, days: Int) {
        // Days are set before the account and the agreement is ticked; success is a return to
        // mainFragment followed by the My page loading its count again.
        openAuthorise(main)
        val screen = pickDevice(main, name)
        screen.mDatabind.etDay.setText(days.toString())
        screen.mDatabind.etAccount.setText(account)
        screen.mDatabind.cbProtocal.isChecked = true
        screen.mDatabind.btnAuth.performClick()
        waitUntil { main.nav().currentDestination?.id == R.id.mainFragment }
        myPageShown(main)
    }

    private fun deviceNames(home: MainActivity): List<String> {
        // Looked up again on each call, in the current view tree.
        val list = { home.findViewById<RecyclerView>(R.id.rv_devList) }
        waitUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        waitUntil { list().findViewHolderForAdapterPosition(0) != null }
        // Positions without a bound view holder are dropped, so fewer names than items can come
        // back.
        return (0 until list().adapter!!.itemCount).mapNotNull {
            list().findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_device_name)?.text?.toString()
        }
    }

    private fun topBarFunc(root: View) {
        // The top bar's action is either text (tv_func) or icon (iv_right); whichever is shown is
        // clicked.
        listOf(R.id.tv_func, R.id.iv_right).map { root.findViewById<View>(it) }.first { it.isShown }.performClick()
        waitUntil { true }
    }

    private fun rowTexts(list: RecyclerView): List<String> {
        // Uses allTexts, so texts of hidden views inside rows are included too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).flatMap { allTexts(list.getChildAt(it)) }
    }

    @Test
    fun authorisedDeviceShowsUpForTheOtherAccount() {
        val owner = newUser("授权机")
        val other = newUser(null)
        // Three days to an account without devices; the toast and the receiver's home list both
        // confirm it.
        authorise(loginAs(owner), "授权机", other, 3)
        assertEquals("授权成功", toast())
        assertTrue(deviceNames(loginAs(other)).contains("授权机"))
    }

    @Test
    fun authoriseRefusesOwnAccountUntickedProtocolAndCapsTheDays() {
        val owner = newUser("授权机")
        val other = newUser(null)
        val main = loginAs(owner)
        openAuthorise(main)
        val screen = pickDevice(main, "授权机")
        // The chosen device row shows the name followed by an opening bracket.
        assertTrue(allTexts(screen.mDatabind.itemSelect).any { it.startsWith("授权机(") })
        // The phone has 30 days less a moment left: 29 whole days.
        screen.mDatabind.etDay.setText("400")
        waitUntil { true }
        // The field is corrected to the cap once its text changes; the plus button then refuses to
        // go higher, naming the cap in its toast.
        assertEquals("29", screen.mDatabind.etDay.text.toString())
        screen.mDatabind.ivAdd.performClick()
        assertEquals("授权天数不能大于29天", toast())

        screen.mDatabind.etDay.setText("5")
        // Checks come in this order: own account, empty days, unticked agreement, each with its
        // own toast, and the screen stays open throughout.
        screen.mDatabind.etAccount.setText(owner)
        screen.mDatabind.btnAuth.performClick()
        assertEquals("授权账号不能与当前账号一致", toast())
        screen.mDatabind.etAccount.setText(other)
        screen.mDatabind.etDay.setText("")
        screen.mDatabind.btnAuth.performClick()
        assertEquals("请输入授权天数", toast())
        screen.mDatabind.etDay.setText("5")
        screen.mDatabind.cbProtocal.isChecked = false
        screen.mDatabind.btnAuth.performClick()
        assertEquals("请阅读协议并同意", toast())
        assertEquals(R.id.authManageFragment, main.nav().currentDestination?.id)
    }

    @Test
    fun recordsListGivenAndReceivedAuthorisations() {
        val owner = newUser("共享机")
        val other = newUser(null)
        authorise(loginAs(owner), "共享机", other, 2)
        val main = loginAs(owner)
        // The owner's records open on given authorisations, where the other account's number and
        // the device line are listed.
        topBarFunc(openAuthorise(main).mDatabind.topBar)
        waitUntil { main.find<AuthRecordListFragment>() != null }
        val given = main.find<AuthRecordListFragment>()!!
        waitUntil { other in rowTexts(given.mDatabind.rvAuthRecords) }
        assertTrue(rowTexts(given.mDatabind.rvAuthRecords).contains("授权设备：共享机"))

        val otherMain = loginAs(other)
        topBarFunc(openAuthorise(otherMain).mDatabind.topBar)
        waitUntil { otherMain.find<AuthRecordFragment>() != null }
        // Received records are reached through the records screen's top-bar menu: a popup added to
        // the content view, whose first RecyclerView, found level by level, holds the "被授权记录"
        // entry.
        topBarFunc(otherMain.find<AuthRecordFragment>()!!.mDatabind.customTopBar)
        val popup = otherMain.findViewById<ViewGroup>(android.R.id.content).let { c ->
            (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<com.lxj.xpopup.impl.AttachListPopupView>().last()
        }
        tapRow(generateSequence(listOf<View>(popup)) { l -> l.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<RecyclerView>().first(), "被授权记录")
        // After the switch the last resumed AuthRecordListFragment is the received list, which
        // names the owner.
        val received = otherMain.find<AuthRecordListFragment>()!!
        waitUntil { owner in rowTexts(received.mDatabind.rvAuthRecords) }
    }

    /**
     * With received true it switches to received records through the same popup first; the manage
     * button is clicked only once shown.
     */
    private fun openManage(main: MainActivity, received: Boolean): AuthManageFragment1 {
        topBarFunc(openAuthorise(main).mDatabind.topBar)
        waitUntil { main.find<AuthRecordFragment>() != null }
        if (received) {
            topBarFunc(main.find<AuthRecordFragment>()!!.mDatabind.customTopBar)
            val c = main.findViewById<ViewGroup>(android.R.id.content)
            val popup = (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<com.lxj.xpopup.impl.AttachListPopupView>().last()
            tapRow(generateSequence(listOf<View>(popup)) { l -> l.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<RecyclerView>().first(), "被授权记录")
        }
        waitUntil { main.find<AuthRecordListFragment>()?.mDatabind?.btnManageAuth?.isShown == true }
        main.find<AuthRecordListFragment>()!!.mDatabind.btnManageAuth.performClick()
        waitUntil { main.find<AuthManageFragment1>() != null }
        return main.find<AuthManageFragment1>()!!
    }

    @Test
    fun ownerExtendsWithinTheShortestSpanThenRevokes() {
        val owner = newUser("延时机")
        val other = newUser(null)
        authorise(loginAs(owner), "延时机", other, 2)
        val main = loginAs(owner)
        // The manage list of given authorisations; the row is picked by device name.
        val manage = openManage(main, received = false)
        tapRow(manage.mDatabind.recyclerView, "延时机")
        manage.mDatabind.btnDelayAuth.performClick()
        waitUntil { true }
        val input = ShadowDialog.getLatestDialog()
        // 30 days of rental, 2 authorised: 27 more whole days at most.
        input.findViewById<android.widget.EditText>(R.id.et_remark).setText("40")
        input.tap(R.id.tv_confirm)
        // The input dialog stays open after the refused value, so the same field then takes the
        // allowed 5.
        assertEquals("授权的时间不能大于27天", toast())
        input.findViewById<android.widget.EditText>(R.id.et_remark).setText("5")
        input.tap(R.id.tv_confirm)
        waitUntil { toast() == "延时授权成功" }
        // 2 + 5 days authorised, shown in whole days left (6 once a second has passed).
        waitUntil { rowTexts(manage.mDatabind.recyclerView).any { it.contains("6天") || it.contains("7天") } }

        tapRow(manage.mDatabind.recyclerView, "延时机")
        // Revoking goes through a confirm dialog and leaves the receiver's home with the empty
        // state.
        manage.mDatabind.btnCancelAuth.performClick()
        waitUntil { true }
        ShadowDialog.getLatestDialog().tap(R.id.tv_confirm)
        waitUntil { toast() == "取消授权成功" }
        val otherHome = loginAs(other)
        waitUntil { "您还没有云手机" in texts(otherHome.window.decorView) }
    }

    @Test
    fun recipientReturnsTheAuthorisation() {
        val owner = newUser("归还机")
        val other = newUser(null)
        authorise(loginAs(owner), "归还机", other, 2)
        val main = loginAs(other)
        val manage = openManage(main, received = true)
        // On the received side the manage button reads "归还授权".
        assertEquals("归还授权", manage.mDatabind.btnCancelAuth.text.toString())
        tapRow(manage.mDatabind.recyclerView, "归还机")
        manage.mDatabind.btnCancelAuth.performClick()
        waitUntil { true }
        ShadowDialog.getLatestDialog().tap(R.id.tv_confirm)
        waitUntil { toast() == "归还授权成功" }
        // The list reloads empty: the empty state replaces it.
        waitUntil { !manage.mDatabind.recyclerView.isShown }
        val ownerHome = loginAs(owner)
        // The owner keeps the device after its return.
        assertTrue(deviceNames(ownerHome).contains("归还机"))
    }


    // ---- promotion ----

    private fun openPromote(main: MainActivity) {
        // Clears toasts so toast() waits for one raised by this visit, not an older one.
        ShadowToast.reset()
        tapRow(openMyPage(main).mDatabind.rvMenu, "推广入驻")
    }

    private fun openCheckIn(main: MainActivity): PromoteCheckInFragment {
        openPromote(main)
        waitUntil { main.find<PromoteCheckInFragment>() != null }
        return main.find<PromoteCheckInFragment>()!!
    }

    /**
     * Fills all five text fields with fixed values; after a rejection the form is expected to show
     * them again.
     */
    private fun PromoteCheckInFragment.fill() {
        mDatabind.etName.setText("张三")
        mDatabind.etIdcard.setText("110101199001011234")
        mDatabind.etPhone.setText("13912345678")
        mDatabind.etBank.setText("招商银行")
        mDatabind.etBankNumber.setText("6225880112345678")
    }

    /** Applies on the WeChat form, the one the screen opens on; returns the intent that sends the browser to the face check. */
    private fun applyByWeChat(main: MainActivity): Intent {
        val form = openCheckIn(main)
        form.fill()
        form.mDatabind.btnAuth.performClick()
        // peek leaves the intent queued until it is a VIEW intent, then it is consumed and
        // returned; the form opens on the WeChat option, so no photos are needed.
        waitUntil { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        return shadowOf(main).nextStartedActivity
    }

    /** Taps an ID-photo box, picks the image [name] in the picker and waits for its upload. */
    private fun pickPhoto(main: MainActivity, form: PromoteCheckInFragment, box: View, name: String) {
        // Picks which view-model field to watch by checking whether box is the front-photo view
        // itself.
        val uploaded = if (box === form.mDatabind.ivUploadCardFront) { { form.mViewModel.frontImage } } else { { form.mViewModel.backImage } }
        box.performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(MatisseActivity::class.java.name, request.intent.component?.className)
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, request.intent).setup().get()
        // The picker's content holds a ListView of file names; the row whose adapter item equals
        // name is clicked, which finishes the picker.
        val list = picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == name }, 0)
        assertTrue(picker.isFinishing)
        // The picker's result code and intent are handed to the main activity as the answer to its
        // request; the wait then holds until the chosen side's image is set.
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitUntil { uploaded().isNotEmpty() }
    }

    @Test
    fun promoteByWeChatOpensTheFaceCheckAndWaitsInReview() {
        val phone = newUser(null)
        val main = loginAs(phone)
        // Opening the face check leaves the server state at 1, and the served page says the data
        // was submitted.
        val face = applyByWeChat(main).dataString!!
        assertTrue(face, face.startsWith(server.baseUrl() + "faceid?id="))
        assertTrue(fetch(face).contains("资料已提交，等待审核"))
        assertEquals(1, server.promoteState(phone))
        main.nav().navigateUp()
        openPromote(main)
        // Opening the entry again gives the review toast instead of the form.
        assertEquals("审核中，请耐心等待", toast())
    }

    @Test
    fun promoteWithIdPhotosUploadsThemAndWaitsInReview() {
        val phone = newUser(null)
        val main = loginAs(phone)
        // The permissions are granted before the form opens, so the photo boxes start the picker
        // rather than the explanation dialog.
        shadowOf(RuntimeEnvironmentApp.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        // Two files with different sizes and contents in the public Pictures folder.
        val front = File(pictures, "id-front.jpg").apply { writeBytes(ByteArray(3000) { (it * 7).toByte() }) }
        val back = File(pictures, "id-back.jpg").apply { writeBytes(ByteArray(2000) { (it * 13).toByte() }) }
        val form = openCheckIn(main)
        form.mDatabind.rbtnMan.performClick()
        form.fill()
        pickPhoto(main, form, form.mDatabind.ivUploadCardFront, "id-front.jpg")
        pickPhoto(main, form, form.mDatabind.ivUploadCardBack, "id-back.jpg")
        form.mDatabind.btnAuth.performClick()
        waitUntil { main.nav().currentDestination?.id == R.id.mainFragment }
        assertEquals("申请提交成功", toast())
        assertEquals(1, server.promoteState(phone))
        val photos = server.promoteIdPhotos(phone)
        // The server must hold the uploaded photos in the order front then back, byte for byte.
        assertArrayEquals(front.readBytes(), photos[0])
        assertArrayEquals(back.readBytes(), photos[1])
        openPromote(main)
        assertEquals("审核中，请耐心等待", toast())
    }

    @Test
    fun checkInAsksForEachFieldThePhotosAndThePermissions() {
        val phone = newUser(null)
        val main = loginAs(phone)
        val form = openCheckIn(main)
        form.mDatabind.rbtnMan.performClick()
        form.mDatabind.btnAuth.performClick()
        // Validation goes field by field: the name first, the bank among the later fields, and the
        // front photo only once every text field is filled.
        assertEquals("请输入姓名", toast())
        form.fill()
        form.mDatabind.etBank.setText("")
        form.mDatabind.btnAuth.performClick()
        assertEquals("请输入开户行", toast())
        form.fill()
        form.mDatabind.btnAuth.performClick()
        assertEquals("请上传身份证正面照", toast())
        // Without the storage and camera permissions the picker does not open; the dialog explains.
        form.mDatabind.ivUploadCardFront.performClick()
        waitUntil { true }
        // No permissions were granted here, so the photo box shows a dialog and no picker start is
        // found among the pending intents; the server state stays 0.
        assertTrue(latestDialogTexts().contains("需要存储和拍照权限"))
        assertFalse(generateSequence { shadowOf(main).nextStartedActivityForResult }.any { it.intent.component?.className == MatisseActivity::class.java.name })
        assertEquals(0, server.promoteState(phone))
    }

    @Test
    fun rejectedApplicationShowsTheReasonAndReopensTheFilledForm() {
        val phone = newUser(null)
        val main = loginAs(phone)
        applyByWeChat(main)
        main.nav().navigateUp()
        // The rejection is set on the server after the application, so reopening the entry shows
        // the reason in a dialog.
        server.rejectPromoter(phone, "银行卡号与姓名不符")
        openPromote(main)
        waitUntil { "审核不通过" in latestDialogTexts() }
        assertTrue(latestDialogTexts().contains("原因：银行卡号与姓名不符"))
        ShadowDialog.getLatestDialog().tap(R.id.tv_confirm)
        // Confirming reopens the form holding the values sent before.
        waitUntil { main.find<PromoteCheckInFragment>() != null }
        val form = main.find<PromoteCheckInFragment>()!!
        assertEquals("张三", form.mDatabind.etName.text.toString())
        assertEquals("6225880112345678", form.mDatabind.etBankNumber.text.toString())
    }

    @Test
    fun promoterSeesTheirDaysAndWithdraws() {
        val phone = newUser(null)
        val main = loginAs(phone)
        applyByWeChat(main)
        main.nav().navigateUp()
        server.approvePromoter(phone)
        server.addPromotionDay(phone, "2026-12-01", 3, 2, 20, 1, 10)
        server.addPromotionDay(phone, "2026-12-02", 1, 1, 8, 0, 0)
        openPromote(main)
        waitUntil { main.find<PromoteHistoryFragment>() != null }
        val history = main.find<PromoteHistoryFragment>()!!
        waitUntil { rowTexts(history.mDatabind.recyclerView).isNotEmpty() }
        // Newest day first, each row giving date, income and count; the earlier day's ￥30 is the
        // sum of the ￥20 and ￥10 shares its dialog shows, and the balance ￥38 is 30 + 8.
        assertEquals(listOf("2026-12-02", "收益：￥8", "推广：1", "2026-12-01", "收益：￥30", "推广：3"), rowTexts(history.mDatabind.recyclerView))
        waitUntil { history.mDatabind.tvBalance.text.toString() == "可提现余额：￥38.00" }
        tapRow(history.mDatabind.recyclerView, "2026-12-01")
        assertTrue(latestDialogTexts().containsAll(listOf("推广注册：3人，订单3笔", "本级收益：￥20", "上级收益：￥10")))
        ShadowDialog.getLatestDialog().tap(R.id.tv_confirm)

        history.mDatabind.tvWithdraw.performClick()
        waitUntil { true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_amount).setText("25")
        dialog.tap(R.id.tv_confirm)
        // Withdrawing 25 leaves 38 − 25 = 13 as the shown balance.
        assertEquals("提现申请已提交：￥25", toast())
        waitUntil { history.mDatabind.tvBalance.text.toString() == "可提现余额：￥13.00" }

        // The promotion code: the masked account, and the link it holds to copy.
        history.mDatabind.tvCheckCode.performClick()
        // The promotion-code views are searched in every window, dialogs and popups included, not
        // only in the activity.
        waitUntil { shownInWindows(R.id.tv_copy) != null }
        assertEquals(phone.replaceRange(3, 7, "****"), (shownInWindows(R.id.tv_name) as TextView).text.toString())
        shownInWindows(R.id.tv_copy)!!.performClick()
        val link = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // The copied link starts with the server's base URL and ends with this account's number as
        // ruser.
        assertTrue(link, link.startsWith(server.baseUrl()) && link.endsWith("ruser=$phone"))
    }

    /** The shown view with that id in any window (dialogs and popups too), the last opened first. */
    private fun shownInWindows(id: Int): View? {
        // Reads WindowManagerGlobal's private mViews list by reflection; it holds the root view of
        // every window added, dialogs and popups included.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        fun find(v: View): View? = when {
            !v.isShown -> null
            v.id == id -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Reversed so newer windows come first; within a window, hidden views and their subtrees
        // are skipped.
        return views.filterIsInstance<View>().asReversed().firstNotNullOfOrNull { find(it) }
    }

    // ---- push message ----

    @Test
    fun pushMessageExtrasShowADialogAtStartAndOnANewIntent() {
        // Push extras for title and alert go to LoginActivity; the dialog appears after setup, and
        // a new intent with another title shows one with that title.
        val intent = Intent(RuntimeEnvironmentApp.app(), LoginActivity::class.java)
            .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "维护通知")
            .putExtra("cn.jpush.android.ALERT", "今晚 2 点维护")
        val controller = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        assertTrue(latestDialogTexts().containsAll(listOf("维护通知", "今晚 2 点维护")))
        controller.newIntent(Intent(intent).putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "到期提醒"))
        waitUntil { true }
        assertTrue(latestDialogTexts().contains("到期提醒"))
    }

    // ---- web pages ----

    @Test
    fun tutorialOpensItsPageAndBackStepsThroughHistory() {
        val main = loginAs(newUser())
        tapRow(openMyPage(main).mDatabind.rvMenu, "新手教程")
        val started = shadowOf(main).nextStartedActivity!!
        // The tutorial entry starts WebActivity with type 16, which loads baseUrl + "teach".
        assertEquals(16, started.getIntExtra("type", 0))
        val web = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        assertEquals(server.baseUrl() + "teach", loadedUrl(web))
        assertTrue(fetch(loadedUrl(web)).contains("<html>"))
        // With only that page loaded, back finishes the activity.
        web.onBackPressedDispatcher.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test
    fun trialPageRefreshesTheDeviceListOnReturn() {
        val phone = newUser()
        val main = loginAs(phone)
        var fresh = false
        // Subscribing may deliver a value already held, so the flag is cleared after
        // observeForever; only a true sent later counts.
        com.quaverio.ziwan.app.eventViewModel.devFreshEvent.observeForever { if (it) fresh = true }
        fresh = false
        // Type 14 opens the trial page; the device is added on the server before leaving it.
        val intent = Intent(RuntimeEnvironmentApp.app(), WebActivity::class.java).putExtra("type", 14)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // The trial page gives the user a trial phone: the reloaded home list shows it.
        server.addDevice(phone, "体验机")
        // The back icon finishes the activity and posts the refresh, and the home list reloaded
        // from the server shows the new device.
        web.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(web.isFinishing)
        assertTrue(fresh)
        waitUntil { "体验机" in deviceNames(main) }
    }
}

/**
 * Gives tests the Application Robolectric built, used where the app starts activities from the
 * application context rather than from an activity; private to this file.
 */
private object RuntimeEnvironmentApp {
    fun app(): android.app.Application = org.robolectric.RuntimeEnvironment.getApplication()
}
