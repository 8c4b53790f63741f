/*
 * Robolectric tests drive the cloud-phone operate screen, IcloudOperateActivity, and its fragment
 * variant against the shared test server from AppTestSupport. Each test creates a fresh user
 * owning the named devices, logs in, builds MainActivity and enters a device. It then checks what
 * that device's agent recorded (keys, texts, touches, connections, camera bytes) or what the
 * screen shows. Answers arrive on other threads, so the helpers step the main looper in real time
 * while waiting. The RxJava computation scheduler is swapped for a TestScheduler around each test,
 * so the 10 s check timer fires only when tick() moves it.
 */
package com.quaverio.ziwan

import android.Manifest
import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ClipboardUtils
import com.quaverio.ziwan.app.util.CacheUtil
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quaverio.ziwan.AppTestSupport.server
import com.quaverio.ziwan.AppTestSupport.waitUntil
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import org.robolectric.shadows.ShadowToast
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.ui.activity.IcloudOperateActivity
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.ui.activity.login.LoginActivity
import com.quaverio.ziwan.ui.fragment.home.DevInfoFragment
import com.quaverio.ziwan.ui.fragment.home.HomeFragment
import com.quaverio.ziwan.ui.fragment.home.IcloudOperateFragment
import androidx.navigation.Navigation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Operating an own-server cloud phone: the player screen against the stand-in device. */
@RunWith(RobolectricTestRunner::class)
class OperateTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Calls server.baseUrl() once before any test of the class runs, so whatever that
            // first call sets up happens outside the individual tests.
            server.baseUrl()
        }
    }

    @get:Rule
    val screensAnswered = AppTestSupport.ScreensAnswered()

    /** Runs the main looper's clock forward, letting other threads answer in between. */
    private fun runFor(ms: Long) {
        // The loop is bounded by wall time. Each pass moves the looper clock 50 ms and sleeps 20
        // ms. runFor(400) therefore makes at most 20 passes, which is up to about 1000 ms of
        // looper time.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first search through each fragment and its child fragment manager, so fragments nested
     * inside host fragments are found too. It returns the first match in list order, or null.
     */
    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f in fm.fragments) {
            if (type.isInstance(f)) return type.cast(f)
            find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /** A new user with the named own-server phones, logged in through the login screen, on the home page. */
    private fun loggedInHome(vararg names: String): MainActivity {
        // A new phone number each time gives every test its own user and devices on the shared
        // server.
        val phone = AppTestSupport.newPhone()
        server.addUser(phone, "right123")
        names.forEach { server.addDevice(phone, it) }
        val home = AppTestSupport.logIn(phone, "right123")
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        // Waits until the home view model holds exactly as many devices as were added, so later
        // lookups by name can find them.
        waitUntil { find(main.supportFragmentManager, HomeFragment::class.java)?.mViewModel?.devices?.size == names.size }
        return main
    }

    /** The extras device details (DevInfoFragment) sends after asking the device's agent for its info. */
    private fun enterIntent(main: MainActivity, name: String): Intent {
        // first throws NoSuchElementException if no loaded device has this name.
        val device: DeviceBean = find(main.supportFragmentManager, HomeFragment::class.java)!!.mViewModel.devices.first { it.name == name }
        // The agent URL below is built from the domain, so the test waits until it is filled in.
        waitUntil { device.domain.isNotEmpty() }
        val info = runBlocking { apiService.devInfo("http://${device.domain}:${device.taskPort}/command", "getdevmin", 2) }
        return Intent(main, IcloudOperateActivity::class.java)
            .putExtra("domain", device.domain).putExtra("port", device.taskPort).putExtra("tcpPort", device.tcpPort)
            .putExtra("deviceName", device.name).putExtra("deviceId", device.devId.toString())
            .putExtra("catalogue", device.catalogue).putExtra("dpi", info.devinfo.dpi).putExtra("area", device.area)
            .putExtra("phoneType", device.phonetype).putExtra("version", info.devinfo.sysinfo.ver)
            .putExtra("groupName", device.groupName)
    }

    /** Opens the operate screen on the named phone and waits until the player has connected and the drawer's groups are in. */
    private fun enter(main: MainActivity, name: String): ActivityController<IcloudOperateActivity> {
        val controller = Robolectric.buildActivity(IcloudOperateActivity::class.java, enterIntent(main, name)).setup()
        // Lets the screen's startup work posted to the main looper run before the connection is
        // polled.
        runFor(400)
        waitConnected(controller.get())
        // The drawer's group titles load separately from the player connection, so they are
        // awaited only after it.
        waitUntil { controller.get().mViewModel.groupItemTitles.isNotEmpty() }
        return controller
    }

    /** Waits until the player is connected and the "设备连接中..." popup it showed meanwhile has closed (300 ms later). */
    private fun waitConnected(screen: IcloudOperateActivity) {
        // Waits for the connection first, because the connecting popup may still be open. It then
        // polls for up to 5 s, running the looper 50 ms per pass, until no shown dialog contains
        // that text.
        waitUntil { screen.mViewModel.isConnected }
        val end = System.currentTimeMillis() + 5_000
        while (ShadowDialog.getShownDialogs().any { it.isShowing && findText(it.window!!.decorView, "设备连接中...") != null }) {
            check(System.currentTimeMillis() < end) { "the connecting popup stays open" }
            runFor(50)
        }
    }


    /** Clicks the left menu's item titled [title], opening the menu (and its second row) first. */
    private fun clickMenu(screen: IcloudOperateActivity, title: String) {
        // Each toggle is pressed only when its flag is off, because tapping an open menu would
        // close it again.
        if (!screen.mViewModel.showMenu.get()) tap(screen.mDatabind.dragFloatActionButton)
        if (!screen.mViewModel.showMore.get()) screen.mDatabind.ivShowMore.performClick()
        runFor(100)
        val menu = screen.mDatabind.rvMenu
        // Only the rows rvMenu has laid out are searched, so the item must be visible once the
        // menu and its second row are open.
        val row = (0 until menu.childCount).map { menu.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_funName)?.text.toString() == title }
        assertTrue("menu item $title", row != null)
        row!!.performClick()
        // Runs the tasks the click posted to the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A tap (down and up at one point), as the floating menu button takes it. */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        // Down and up land at the same point 50 ms apart in event time, so the button treats them
        // as a tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    /** Clicks the row of [list] that shows [text], opening the side menu first. */
    private fun clickRow(screen: IcloudOperateActivity, list: View, text: String) {
        if (!screen.mViewModel.showMenu.get()) tap(screen.mDatabind.dragFloatActionButton)
        runFor(100)
        val rv = list as androidx.recyclerview.widget.RecyclerView
        // A RecyclerView binds only rows in view. The loop therefore scrolls one position at a
        // time, letting layout run for 60 ms, until the label shows or the items run out.
        var label = findText(list, text)
        for (p in 0 until (rv.adapter?.itemCount ?: 0)) {
            if (label != null) break
            rv.scrollToPosition(p)
            runFor(60)
            label = findText(list, text)
        }
        assertTrue("row $text", label != null)
        var row: View = label!!
        // Climbs from the label to the item view, the RecyclerView's direct child, and clicks that
        // instead of the label.
        while ((row.parent as View) !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly. Unlike
     * shownTexts, it does not check visibility.
     */
    private fun findText(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Confirms the latest custom dialog. */
    private fun confirmDialog() {
        // The !! throws if the latest dialog has no tv_confirm view.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the named phone's details from the home list, as a user does before entering it. */
    private fun openDetails(main: MainActivity, name: String): DevInfoFragment {
        val list = find(main.supportFragmentManager, HomeFragment::class.java)!!.mDatabind.rvDevList
        waitUntil { findText(list, name) != null }
        var row: View = findText(list, name)!!
        // Climbs from the matching label to the list's item view, which takes the click.
        while ((row.parent as View) !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        row.performClick()
        // The details page opens asynchronously, so the wait lasts until its fragment exists and
        // has a view.
        waitUntil { find(main.supportFragmentManager, DevInfoFragment::class.java)?.view != null }
        return find(main.supportFragmentManager, DevInfoFragment::class.java)!!
    }

    @Test
    fun enteringAnOwnPhoneConnectsThePlayerToIt() {
        val main = loggedInHome("云手机一")
        val details = openDetails(main, "云手机一")
        // The phone answers from another LAN address than the list showed: refused, and the details refresh.
        server.changeLanIp("云手机一", "10.200.0.8")
        details.mDatabind.ivCover.performClick()
        waitUntil { latestDialogTexts().contains("网络异常，刷新重试") }
        // The refused attempt must not have started the operate screen.
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
        // latestDialogTexts reads only the latest dialog, so this error dialog is closed before
        // the next step.
        ShadowDialog.getLatestDialog().dismiss()
        // the details refresh the phone's network; tapped again once that answer is in
        waitUntil { details.mViewModel.lanIp == "10.200.0.8" }

        // A second tap, made once the refreshed LAN address has been read, now opens the operate
        // screen.
        details.mDatabind.ivCover.performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val next = shadowOf(main).nextStartedActivity
        assertEquals(IcloudOperateActivity::class.java.name, next.component?.className)
        val screen = Robolectric.buildActivity(IcloudOperateActivity::class.java, next).setup().get()
        runFor(400)
        waitConnected(screen)
        // Exactly one player connection reached the device, which the server counts per device.
        assertEquals(1, server.phone("云手机一").connections())
        assertTrue(!screen.isFinishing)
        waitUntil { screen.mViewModel.groupItemTitles.isNotEmpty() }
    }

    @Test
    fun keysTextAndTouchesReachThePhone() {
        val main = loggedInHome("云手机二")
        val screen = enter(main, "云手机二").get()
        val phone = server.phone("云手机二")
        screen.mDatabind.ivMenuBack.performClick()
        screen.mDatabind.ivMenuHome.performClick()
        screen.mDatabind.ivMenuMenu.performClick()
        clickMenu(screen, "声音+")
        clickMenu(screen, "声音-")
        waitUntil { phone.keys().size >= 5 }
        // Keys arrive in the order pressed as Android key codes: BACK 4, HOME 3, MENU 82,
        // VOLUME_UP 24, VOLUME_DOWN 25.
        assertEquals(listOf(4, 3, 82, 24, 25), phone.keys())

        // Typing is sent as the added text; a shorter text is one DEL.
        val input = screen.mDatabind.edtKeyboardInput
        // Traced: "" to "ab" sends "ab"; "ab" to "ab中文" sends "中文". setText("ab") then shortens
        // the field, which sends one DEL and takes the key count from 5 to 6.
        input.text.append("ab")
        input.text.append("中文")
        input.setText("ab")
        waitUntil { phone.texts().size == 2 && phone.keys().size == 6 }
        assertEquals(listOf("ab", "中文"), phone.texts())
        assertEquals(KeyEvent.KEYCODE_DEL, phone.keys().last())
        // The DEL key itself goes straight to the phone and leaves the field as it was.
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        waitUntil { phone.keys().size == 7 }
        assertEquals("ab", input.text.toString())
        // A replacement of the same length sends nothing: the next addition follows at once.
        input.setText("xy")
        input.text.append("z")
        waitUntil { phone.texts().size == 3 }
        assertEquals("z", phone.texts().last())
        assertEquals(7, phone.keys().size)

        val player = screen.mDatabind.playerview
        val t = SystemClock.uptimeMillis()
        player.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 20f, 0))
        player.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 30f, 40f, 0))
        waitUntil { phone.touches().size == 2 }
        val w = player.width
        val h = player.height
        // Each touch arrives as a code for its action, the coordinates as dispatched, and the
        // player view's current width and height.
        assertEquals(listOf("2 10 20 $w $h", "3 30 40 $w $h"), phone.touches())
    }

    @Test
    fun menuPastesTogglesKeysAndExits() {
        val main = loggedInHome("云手机三")
        val screen = enter(main, "云手机三").get()
        val phone = server.phone("云手机三")
        // The clipboard is filled before the paste item is clicked, and its whole content arrives
        // as one text.
        ClipboardUtils.copyText("剪贴板内容")
        clickMenu(screen, "粘贴")
        waitUntil { phone.texts() == listOf("剪贴板内容") }

        val before = CacheUtil.virtualKey
        // The menu title depends on the cached setting, so the test reads it first. It then checks
        // that the view model and the cache both flipped.
        clickMenu(screen, if (before) "关闭虚拟键" else "显示虚拟键")
        assertEquals(!before, screen.mViewModel.showVirtualKeys.get())
        assertEquals(!before, CacheUtil.virtualKey)
        val pageTurn = CacheUtil.pageTurn
        clickMenu(screen, if (pageTurn) "关闭翻页键" else "开启翻页键")
        assertEquals(!pageTurn, CacheUtil.pageTurn)

        // The exit item finishes the activity directly, so no waiting is needed before the check.
        clickMenu(screen, "退出")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun rebootAndResetGoThroughTheAgent() {
        val main = loggedInHome("云手机四", "云手机五")
        val screen = enter(main, "云手机四").get()
        clickMenu(screen, "重启")
        confirmDialog()
        waitUntil { screen.isFinishing }
        // The server keeps a record per device; a reboot raises its first entry, and a reset
        // raises the second, checked below.
        assertTrue(server.rebootAndReset("云手机四")[0] > 0)

        val other = enter(main, "云手机五").get()
        clickMenu(other, "恢复出厂")
        confirmDialog()
        waitUntil { other.isFinishing }
        assertTrue(server.rebootAndReset("云手机五")[1] > 0)
        // The reset holds the phone for its cool-down.
        assertEquals("设备正在恢复出厂，请稍后再试", CacheUtil.canOperateDevice(other.mViewModel.mSelectDeviceId.get()!!).third)
    }

    /** The texts of the TextViews shown under [view]. */
    private fun shownTexts(view: View): List<String> = when {
        // A view that is not shown contributes nothing, so hidden texts inside a dialog are
        // skipped.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text of the latest toast (ToastUtils shows it in its own view). */
    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Yields an empty list when there is no dialog or the latest one has already closed.
     */
    private fun latestDialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { shownTexts(it) } ?: emptyList()

    /**
     * On a device the manifest's utilcodex provider initialises Utils at start; Robolectric creates
     * a provider only when it is first queried, so the test does that step.
     */
    @org.junit.Before
    fun initUtils() {
        com.blankj.utilcode.util.Utils.init(AppTestSupport.app())
    }

    /** The expiry check's 10 s timer, on a clock the test moves. */
    private val clock = TestScheduler()

    @Before
    fun controlTheTimer() {
        // Schedulers.computation() now returns the TestScheduler. JUnit builds a new test object
        // per test, so each test gets its own clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun releaseTheTimer() {
        // Removes the handler so later tests and classes get RxJava's real schedulers.
        RxJavaPlugins.reset()
    }

    private fun tick() {
        // Advancing exactly one 10 s period fires the check timer once.
        clock.advanceTimeBy(10, TimeUnit.SECONDS)
    }

    @Test
    fun expiredPhoneClosesTheScreen() {
        val main = loggedInHome("云手机六")
        val screen = enter(main, "云手机六").get()
        // The first check sees a valid device, so the screen must stay open after the looper runs.
        tick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!screen.isFinishing)
        server.expireDevice("云手机六")
        // After the server marks the device expired, the next check finishes the screen and shows
        // the expiry toast.
        tick()
        waitUntil { screen.isFinishing }
        waitUntil { toastText() == "设备已过期,请重新购买" }
        waitUntil { main.findViewById<View>(R.id.rv_devList)?.isShown != true } // the home page reloads: the empty page replaces the list
    }

    @Test
    fun newerNetworkTimeReconnectsThePlayer() {
        val main = loggedInHome("云手机七")
        val screen = enter(main, "云手机七").get()
        Thread.sleep(1100) // the network time counts in seconds
        server.networkChanged()
        // The check that this tick starts sees the newer network time, so the player reconnects
        // and the device counts a second connection.
        tick()
        waitUntil { server.phone("云手机七").connections() == 2 && screen.mViewModel.isConnected }
        // The reconnect must not have shown a disconnected dialog.
        assertTrue(latestDialogTexts().none { it.contains("断开") })
        waitConnected(screen)
    }

    @Test
    fun expiredTokenDuringTheCheckEndsInLogin() {
        val main = loggedInHome("云手机八")
        val screen = enter(main, "云手机八").get()
        // With the token replaced, the next check's request fails. That must close both screens
        // and start LoginActivity from MainActivity.
        App.token = "expired"
        tick()
        waitUntil { screen.isFinishing && main.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test
    fun lostConnectionAsksToReconnect() {
        val main = loggedInHome("云手机九")
        val screen = enter(main, "云手机九").get()
        val phone = server.phone("云手机九")
        // The device drops the player's connection from its side. The screen must then report it
        // disconnected and ask whether to reconnect.
        phone.dropConnection()
        waitUntil { latestDialogTexts().contains("设备已断开连接，是否重新连接") }
        assertTrue(!screen.mViewModel.isConnected)
        confirmDialog()
        runFor(200)
        // Confirming reconnects, which the device counts as its second connection.
        waitUntil { phone.connections() == 2 && screen.mViewModel.isConnected }
        waitConnected(screen)
    }

    /** Presses the previous/next button that leads from the shown phone to [name]. */
    private fun switchTo(screen: IcloudOperateActivity, name: String) {
        val target = screen.mViewModel.sortDevices.indexOfFirst { it.name == name }
        // Example: a target at index 1 with switchPostion 0 presses ivMenuDown. If the name is
        // missing, indexOfFirst gives -1 and ivMenuUp is pressed.
        val button = if (target > screen.mViewModel.switchPostion) screen.mDatabind.ivMenuDown else screen.mDatabind.ivMenuUp
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun nextPhoneRelaunchesTheScreenOnIt() {
        val main = loggedInHome("甲机", "乙机")
        val screen = enter(main, "甲机").get()
        waitUntil { screen.mViewModel.sortDevices.size == 2 }
        switchTo(screen, "乙机")
        waitUntil { screen.isFinishing }
        // Switching finishes this screen and starts a new one. Its intent must carry the target's
        // id and TCP port.
        val next = shadowOf(screen).nextStartedActivity!!
        val target = screen.mViewModel.sortDevices.first { it.name == "乙机" }
        assertEquals(target.devId.toString(), next.getStringExtra("deviceId"))
        assertEquals(target.tcpPort, next.getIntExtra("tcpPort", 0))
        val again = Robolectric.buildActivity(IcloudOperateActivity::class.java, next).setup()
        runFor(400)
        waitConnected(again.get())
        // The relaunched screen must have connected to the second device exactly once.
        assertEquals(1, server.phone("乙机").connections())
        waitUntil { again.get().mViewModel.groupItemTitles.isNotEmpty() }
    }

    @Test
    fun phoneOnAnotherLanAddressIsRefused() {
        val main = loggedInHome("丙机", "丁机")
        val screen = enter(main, "丙机").get()
        waitUntil { screen.mViewModel.sortDevices.size == 2 }
        server.changeLanIp("丁机", "10.200.0.9")
        clickRow(screen, screen.mDatabind.rvDevList, "丁机") // from the device drawer
        // The device drawer refuses a device whose LAN address changed and keeps the current
        // screen open.
        waitUntil { latestDialogTexts().contains("设备不在线，请稍后重试") }
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun rebootingPhoneCannotBeEnteredDuringItsCoolDown() {
        val main = loggedInHome("戊机", "己机")
        val rebooting = enter(main, "己机").get()
        // Rebooting one device first starts its cool-down, which the switch below must respect.
        clickMenu(rebooting, "重启")
        confirmDialog()
        waitUntil { rebooting.isFinishing }
        val screen = enter(main, "戊机").get()
        waitUntil { screen.mViewModel.sortDevices.size == 2 }
        switchTo(screen, "己机")
        // Switching to the device in cool-down shows a toast instead of leaving the screen.
        waitUntil { toastText() == "设备正在重启中，请稍后再试" }
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun cameraPushStreamsToThePhoneUntilItAsksToStop() {
        val main = loggedInHome("庚机")
        val screen = enter(main, "庚机").get()
        val phone = server.phone("庚机")
        // Camera permission is granted before the device asks for the camera, so the screen can
        // open it.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        phone.sendEventEx(21, "")
        waitUntil { screen.mDatabind.ivCameraSwitch.visibility == View.VISIBLE }
        // Gives the screen time to set up the camera path after the switch button appears.
        runFor(1300)
        // The preview surface appears, as the window system would create it.
        val holder = shadowOf(screen.mDatabind.surfaceView).fakeSurfaceHolder
        // Robolectric creates no surface itself, so the callbacks are invoked by hand. They are
        // copied with toList first so that callbacks changing the list during the calls cannot
        // disturb the iteration.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        // The camera's preview frames (NV21, 1280x720) as the hardware would deliver them.
        val helper = field(screen, "mCameraHelper")
        // Reflection reaches the private helper and its camera. Both are read again on each poll
        // until the camera has been opened.
        waitUntil { helper() != null && field(helper()!!, "mCamera")() != null }
        val camera = field(helper()!!, "mCamera")() as Camera
        // An NV21 frame takes width × height × 3 / 2 bytes, which is 1,382,400 for 1280x720. It is
        // filled with a repeating byte pattern.
        val frame = ByteArray(1280 * 720 * 3 / 2) { (it % 251).toByte() }
        repeat(3) { shadowOf(camera).invokePreviewCallback(frame) }
        waitUntil { phone.cameraBytes().size > 1000 }

        // This event asks the screen to stop. That hides the switch button and releases the
        // camera.
        phone.sendEventEx(22, "")
        waitUntil { screen.mDatabind.ivCameraSwitch.visibility == View.GONE }
        assertTrue(shadowOf(camera).isReleased)
    }

    private fun field(owner: Any, name: String): () -> Any? {
        val f = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }
        // Returns a getter instead of a value, so each call reads the field's current content.
        return { f.get(owner) }
    }

    @Test
    fun resolutionPopupSetsTheLevelAndReconnects() {
        val main = loggedInHome("辛机")
        val screen = enter(main, "辛机").get()
        val phone = server.phone("辛机")
        // The tap opens the floating menu so the resolution entry can be clicked.
        tap(screen.mDatabind.dragFloatActionButton)
        screen.mDatabind.llResolution.performClick()
        runFor(100)
        val option = findText(screen.window.decorView, "流畅 360P")!!
        (option.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, App.level)
        assertEquals("流畅", screen.mDatabind.chkResolution.text.toString())
        // Changing the level reconnects the player, which the device counts as a second
        // connection.
        waitUntil { phone.connections() == 2 && screen.mViewModel.isConnected }
        assertEquals(1, phone.maxFps())
        assertTrue(latestDialogTexts().none { it.contains("断开") })
        waitConnected(screen)
    }

    @Test
    fun playerIsSizedToThePhonesAspectWhenTheScreenTurns() {
        // Both key bars are turned off so the player starts with the full screen height.
        CacheUtil.virtualKey = false
        CacheUtil.pageTurn = false
        val main = loggedInHome("壬机")
        val screen = enter(main, "壬机").get()
        server.phone("壬机").rotate(0)
        waitUntil { screen.mViewModel.adjustLayoutComplete }
        // 320x470 screen, 720x1280 phone: the height fills the screen, the width keeps 9:16.
        val player = screen.mDatabind.playerview
        // 470 × 720 / 1280 = 338400 / 1280, which integer division cuts to 264.
        assertEquals(470 * 720 / 1280, player.layoutParams.width)
        assertEquals(470, player.layoutParams.height)
        // With the virtual keys shown, the picture leaves the key bar's height free.
        clickMenu(screen, "显示虚拟键")
        // The key bar's height comes out of the 470, and the width is scaled from what is left.
        val free = 470 - screen.mDatabind.bottomBg.layoutParams.height
        assertEquals((free * 720f / 1280).toInt(), player.layoutParams.width)
        assertEquals(free, player.layoutParams.height)
    }

    /** The player's size on a [w]x[h] screen once the phone reports its rotation. */
    private fun playerSize(main: MainActivity, name: String, w: Int, h: Int): Pair<Int, Int> {
        // The screen size is set in dp before the activity is built, so the new screen is laid out
        // at that size.
        RuntimeEnvironment.setQualifiers("w${w}dp-h${h}dp")
        val controller = enter(main, name)
        val screen = controller.get()
        server.phone(name).rotate(0)
        waitUntil { screen.mViewModel.adjustLayoutComplete }
        val size = screen.mDatabind.playerview.layoutParams.let { it.width to it.height }
        clickMenu(screen, "退出") // the phone serves one player at a time
        // The lifecycle is run to the end so the next call builds a fresh screen.
        controller.pause().stop().destroy()
        return size
    }

    @Test
    fun fullScreenStretchesThePlayerAndTheSettingKeepsThePhonesRatio() {
        CacheUtil.virtualKey = false
        CacheUtil.pageTurn = false
        CacheUtil.isNotFullScreen = false
        val main = loggedInHome("寅机")
        // 720x1280 phone. A tall 320x720 screen: full width, and the height all but 15 px of the screen.
        assertEquals(320 to 705, playerSize(main, "寅机", 320, 720))
        // A screen a little short of 9:16 (320x540): the width within a tenth of the screen's snaps to it.
        assertEquals(320 to 540, playerSize(main, "寅机", 320, 540))
        // With full screen off in the settings the player keeps 9:16.
        CacheUtil.isNotFullScreen = true
        // 1280 × 320 / 720 = 568 after integer division, and 540 × 720 / 1280 = 303.
        assertEquals(320 to 1280 * 320 / 720, playerSize(main, "寅机", 320, 720))
        assertEquals(540 * 720 / 1280 to 540, playerSize(main, "寅机", 320, 540))
    }

    @Test
    fun groupPopupNarrowsTheDrawerToTheChosenGroup() {
        val main = loggedInHome("癸机", "子机")
        val screen = enter(main, "癸机").get()
        waitUntil { screen.mViewModel.groupItemTitles.size >= 2 }
        // Index 0 is the all-devices entry with its device count. The chosen group below is at
        // index 1.
        assertEquals("全部设备(2)", screen.mViewModel.groupItemTitles[0])
        tap(screen.mDatabind.dragFloatActionButton)
        screen.mDatabind.chkGroup.performClick()
        runFor(100)
        val modelGroup = screen.mViewModel.groupItems[1]
        val title = screen.mViewModel.groupItemTitles[1]
        (findText(screen.window.decorView, title)!!.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(title, screen.mDatabind.chkGroup.text.toString())
        assertEquals(modelGroup.id.toString(), screen.mViewModel.mCurrentGroupId)
        assertTrue(screen.mViewModel.sortDevices.isNotEmpty())
        // After choosing a group, the drawer's list holds only devices from that group's
        // catalogue.
        assertTrue(screen.mViewModel.sortDevices.all { it.catalogue == modelGroup.catalogue })
    }

    @Test
    fun fragmentVariantConnectsThePlayerAndSendsKeys() {
        val main = loggedInHome("丑机")
        val phone = server.phone("丑机")
        // The graph's icloudOperateFragment destination, opened with the arguments it reads.
        Navigation.findNavController(main, R.id.host_fragment).navigate(R.id.icloudOperateFragment, enterIntent(main, "丑机").extras)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = find(main.supportFragmentManager, IcloudOperateFragment::class.java)!!
        waitUntil { screen.mViewModel.isConnected }
        assertEquals(1, phone.connections())
        screen.mDatabind.ivMenuBack.performClick()
        screen.mDatabind.ivMenuHome.performClick()
        waitUntil { phone.keys().size >= 2 }
        // The fragment's back and home buttons must reach the device as key codes 4 and 3.
        assertEquals(listOf(4, 3), phone.keys())
        waitUntil { screen.mViewModel.groupItemTitles.isNotEmpty() } // its drawer's groups
    }
}
