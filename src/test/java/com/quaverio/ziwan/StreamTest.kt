package com.quaverio.ziwan

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.quaverio.ziwan.AppTestSupport.server
import com.quaverio.ziwan.AppTestSupport.waitUntil
import com.quaverio.ziwan.ui.activity.IcloudOperateActivity
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.ui.activity.StreamActivity
import com.quaverio.ziwan.ui.adapter.DeviceListAdapter
import com.quaverio.ziwan.ui.adapter.IconAdapter
import com.quaverio.ziwan.ui.fragment.home.DevInfoFragment
import com.quaverio.ziwan.ui.fragment.my.IcloudSettingFragment
import com.vc.videosdk.TopicManager
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import device.CloudPhone
import me.hgj.jetpackmvvm.ext.nav
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Streaming a vendor (Tencent) cloud phone from the app's start: a new user logs in, opens the
 * phone's details and enters it; the stream screen (StreamActivity) then talks to the stand-in
 * phone over NATS signalling, its data channel and its control channel.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StreamTest {

    companion object {
        lateinit var nats: NatsServer

        @JvmStatic
        @BeforeClass
        fun startServers() {
            server.baseUrl()
            nats = NatsServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stopNats() {
            nats.stop()
        }

        val SCREEN = java.awt.Color(0x30, 0xA0, 0x60)
        val OTHER_SCREEN = java.awt.Color(0xC0, 0x40, 0x80)
    }

    @get:Rule
    val screensAnswered = AppTestSupport.ScreensAnswered()

    private lateinit var main: MainActivity
    private val phones = mutableListOf<CloudPhone>()
    private val screens = mutableListOf<ActivityController<StreamActivity>>()

    @After
    fun stopAll() {
        // Streams still shown are left as a user leaves them: back twice.
        screens.map { it.get() }.filter { !it.isFinishing }.forEach {
            it.onBackPressedDispatcher.onBackPressed()
            it.onBackPressedDispatcher.onBackPressed()
        }
        runFor(600)
        screens.forEach { runCatching { it.pause().stop().destroy() } }
        TopicManager.getInstance().disconnect()
        phones.forEach { it.stop() }
    }

    // ---- driving the app ----

    private fun cloudPhone(screen: java.awt.Color = SCREEN): CloudPhone =
        CloudPhone(server.vendorSecret(), screen).also {
            phones += it
            it.startSignalling(nats.url)
        }

    /** A new user holding these vendor phones (by name) and own-server phones, logged in: the home page. */
    private fun home(tencent: Map<String, CloudPhone>, own: List<String> = emptyList(), beforeHome: () -> Unit = {}): MainActivity {
        val phone = AppTestSupport.newPhone()
        server.addUser(phone, "right123")
        tencent.forEach { (name, cloud) -> server.addTencentDevice(phone, name, cloud) }
        own.forEach { server.addDevice(phone, it) }
        val home = AppTestSupport.logIn(phone, "right123")
        main = Robolectric.buildActivity(MainActivity::class.java, home).setup().visible().get()
        beforeHome()
        waitUntil { homeDevices().size == tencent.size + own.size }
        // The vendor phones' instance ids arrive with a second lookup (tencentDevsNetwork).
        waitUntil { homeDevices().filter { it.phonetype == 1 }.all { !it.instanceId.isNullOrEmpty() && it.idcu != null } }
        return main
    }

    private fun homeList(): RecyclerView = main.findViewById(R.id.rv_devList) ?: error("the list is not shown")

    private fun homeDevices() = main.findViewById<RecyclerView>(R.id.rv_devList)
        ?.let { ((it as SwipeRecyclerView).originAdapter as? DeviceListAdapter)?.data } ?: emptyList()

    private fun current(): Fragment? {
        val host = main.supportFragmentManager.findFragmentById(R.id.host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment
    }

    /**
     * Taps the phone's card on the home page: its details. As a user taps a vendor phone's card: once its cover has
     * come in and the home page's preview of it has stopped (a preview of the same phone that the home page starts
     * later takes over the details' preview connection).
     */
    private fun openDetails(name: String): DevInfoFragment {
        waitUntil { AppTestSupport.answered(main) && homeDevices().first { it.name == name }.let { it.phonetype != 1 || it.bitmap != null && !it.isBuildStartPreviewConnect } }
        val pos = homeDevices().indexOfFirst { it.name == name }
        homeList().scrollToPosition(pos)
        waitUntil { homeList().findViewHolderForAdapterPosition(pos) != null }
        homeList().findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        waitUntil { (current() as? DevInfoFragment)?.view != null }
        return current() as DevInfoFragment
    }

    /** Taps a function of the details screen's bottom menu by its label. */
    private fun DevInfoFragment.menuItem(label: String) {
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_bottom_menu)
        val pos = (rv.adapter as IconAdapter).data.indexOfFirst { it.title == label }
        rv.scrollToPosition(pos)
        waitUntil { rv.findViewHolderForAdapterPosition(pos) != null }
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        waitUntil { true }
    }

    /**
     * "进入设备" on the details, tapped once they show the phone's preview (their control token, which the stream
     * screen is handed for its quality config, is in): the stream screen the app starts, once its phone's frames show.
     */
    private fun enter(info: DevInfoFragment): StreamActivity {
        waitUntil { info.mViewModel.bitmap != null }
        info.menuItem("进入设备")
        waitUntil { shadowOf(main).peekNextStartedActivity()?.component?.className == StreamActivity::class.java.name }
        return start(shadowOf(main).nextStartedActivity)
    }

    /** Starts the stream screen the app asked for and waits for its phone's frames. */
    private fun start(intent: Intent): StreamActivity {
        val controller = Robolectric.buildActivity(StreamActivity::class.java, intent).setup()
        screens += controller
        val screen = controller.get()
        waitUntil { screen.mDatabind.surfaceViewRenderer.frameColor != 0 }
        return screen
    }

    private fun controller(screen: StreamActivity) = screens.first { it.get() === screen }

    /** Runs the main looper's clock forward, letting other threads answer in between. */
    private fun runFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** A tap (down and up at one point), as the floating menu button takes it. */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    /** Clicks the left menu's item titled [title], opening the menu (and its second row) first. */
    private fun clickMenu(screen: StreamActivity, title: String) {
        if (!screen.mViewModel.showMenu.get()) tap(screen.mDatabind.dragFloatActionButton)
        if (!screen.mViewModel.showMore.get()) screen.mDatabind.ivShowMore.performClick()
        runFor(100)
        val menu = screen.mDatabind.rvMenu
        val row = (0 until menu.childCount).map { menu.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_funName)?.text.toString() == title }
        assertTrue("menu item $title", row != null)
        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the row of the side menu's device list that shows [text], opening the side menu first. */
    private fun clickDevice(screen: StreamActivity, text: String) {
        if (!screen.mViewModel.showMenu.get()) tap(screen.mDatabind.dragFloatActionButton)
        runFor(100)
        val rv = screen.mDatabind.rvDevList
        var label = findText(rv, text)
        for (p in 0 until (rv.adapter?.itemCount ?: 0)) {
            if (label != null) break
            rv.scrollToPosition(p)
            runFor(60)
            label = findText(rv, text)
        }
        assertTrue("row $text", label != null)
        var row: View = label!!
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks [text] in the list popup attached to the screen (XPopup's attach list). */
    private fun pickInPopup(screen: StreamActivity, text: String) {
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        val popup = (0 until content.childCount).map { content.getChildAt(it) }
            .filterIsInstance<com.lxj.xpopup.impl.AttachListPopupView>().last()
        val list = generateSequence(listOf<View>(popup)) { l ->
            l.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<RecyclerView>().first()
        waitUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
            findText(list, text) != null
        }
        var row: View = findText(list, text)!!
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun findText(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What the phone took over the data channel, as JSON objects of the given type. */
    private fun channel(phone: CloudPhone, type: String): List<JSONObject> =
        phone.channelMessages().filter { it.startsWith("{") }.map { JSONObject(it) }.filter { it.optString("type") == type }

    // ---- entering from device details ----

    @Test
    fun enteringAVendorPhoneFromItsDetailsStreamsItsScreen() {
        val phone = cloudPhone()
        home(mapOf("腾讯一号" to phone))
        val screen = enter(openDetails("腾讯一号"))
        assertEquals(SCREEN.rgb, screen.mDatabind.surfaceViewRenderer.frameColor)
        // The screen was opened with the stream token and signalling address the server handed out.
        assertEquals(phone.instanceId(), screen.intent.getStringExtra("instanceId"))
        assertEquals(phone.signalUrl(), screen.intent.getStringExtra("signalAddress"))
        val token = screen.intent.getStringExtra("streamToken")!!
        assertTrue(phone.signals().any { "\"action\":\"publish\"" in it && token in it })
        // Entering saved the session for the instance.
        assertTrue(phone.instanceId() in server.savedInstanceTokens())
    }

    @Test
    fun aPhoneThatDropsOffIsRetriedFiveTimesThenGivenUp() {
        val phone = cloudPhone()
        home(mapOf("断线机" to phone))
        enter(openDetails("断线机"))
        val before = phone.signals().count { "\"action\":\"publish\"" in it }
        phone.goOffline()
        // A retry every five seconds.
        val end = System.currentTimeMillis() + 60_000
        while (!AppTestSupport.toastShown("重连音视频流失败")) {
            check(System.currentTimeMillis() < end) { "no give-up after ${phone.signals().count { "\"action\":\"publish\"" in it } - before} retries" }
            runFor(500)
        }
        assertEquals(5, phone.signals().count { "\"action\":\"publish\"" in it } - before)
    }

    // ---- keys and the keyboard ----

    @Test
    fun keysAndTypedTextReachThePhoneOverTheDataChannel() {
        val phone = cloudPhone()
        home(mapOf("按键机" to phone))
        val screen = enter(openDetails("按键机"))
        screen.mDatabind.ivMenuBack.performClick()
        screen.mDatabind.ivMenuHome.performClick()
        screen.mDatabind.ivMenuMenu.performClick()
        clickMenu(screen, "声音+")
        clickMenu(screen, "声音-")
        waitUntil { channel(phone, "keyCode").size >= 5 }
        assertEquals(listOf(4, 3, 82, 24, 25), channel(phone, "keyCode").map { it.getInt("keyCode") })

        screen.mDatabind.edtKeyboardInput.text.append("你好")
        waitUntil { channel(phone, "KeyoardInfo").isNotEmpty() }
        assertEquals("你好", channel(phone, "KeyoardInfo").last().getJSONObject("data").getString("text"))
    }

    // ---- the control channel ----

    @Test
    fun controlChannelSynchronisesTheClipboardBothWays() {
        val phone = cloudPhone()
        home(mapOf("剪贴板机" to phone))
        ClipboardUtils.copyText("手机上复制的文字")
        enter(openDetails("剪贴板机"))
        // Once the stream is up the app opens the control channel and hands over its clipboard.
        waitUntil { phone.clipboard() == "手机上复制的文字" }
        assertTrue(phone.received().any { "\"subscribe_topic\"" in it && "clipboard_transmission" in it })

        phone.copyOnPhone("云手机上复制的文字")
        waitUntil { ClipboardUtils.getText().toString() == "云手机上复制的文字" }
    }

    // ---- the left menu ----

    @Test
    fun leftMenuSetsResolutionAndAudioPausesInTheBackgroundAndExits() {
        val phone = cloudPhone()
        home(mapOf("菜单机" to phone)) {
            // The sound is switched on in the cloud-phone settings of the My page.
            main.findViewById<View>(R.id.myFragment).performClick()
            waitUntil { main.supportFragmentManager.fragments.isNotEmpty() && findText(main.window.decorView, "云机设置") != null }
            var row: View = findText(main.window.decorView, "云机设置")!!
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            waitUntil { current() is IcloudSettingFragment && current()!!.view != null }
            (current() as IcloudSettingFragment).mDatabind.switchAudio.isChecked = true
            (current() as IcloudSettingFragment).nav().navigateUp()
            waitUntil { current() !is IcloudSettingFragment }
            main.findViewById<View>(R.id.homeFragment).performClick()
            waitUntil { main.findViewById<View>(R.id.rv_devList) != null }
        }
        val screen = enter(openDetails("菜单机"))
        waitUntil { channel(phone, "controlAudio").isNotEmpty() }
        assertTrue(channel(phone, "controlAudio").last().getBoolean("enable"))

        screen.mDatabind.llResolution.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        pickInPopup(screen, "流畅 360P")
        // The phone's quality config gives the smooth quality 1000 kbps.
        waitUntil { channel(phone, "setVideoSize").isNotEmpty() && channel(phone, "maxBitrate").any { it.getInt("bitrate") == 1000 } }
        channel(phone, "setVideoSize").last().let { assertEquals(360 to 640, it.getInt("width") to it.getInt("height")) }
        assertEquals("流畅", screen.mDatabind.chkResolution.text.toString())

        // In the background the stream is paused, and resumed on return.
        controller(screen).pause()
        waitUntil { channel(phone, "control").isNotEmpty() }
        assertEquals(false, channel(phone, "control").last().getBoolean("enable"))
        controller(screen).resume()
        waitUntil { channel(phone, "control").size == 2 }
        assertEquals(true, channel(phone, "control").last().getBoolean("enable"))

        clickMenu(screen, "退出")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun leftMenuRebootAndFactoryResetGoThroughTheServer() {
        val first = cloudPhone()
        val second = cloudPhone(OTHER_SCREEN)
        home(mapOf("重启机" to first, "重置机" to second))
        val rebooting = enter(openDetails("重启机"))
        waitUntil { rebooting.mViewModel.mSelectIndex >= 0 }
        clickMenu(rebooting, "重启")
        confirmDialog()
        waitUntil { AppTestSupport.toastShown("重启机将在一分钟内完成重启，期间无法完成操作") }
        assertTrue(rebooting.isFinishing)

        (current() as DevInfoFragment).nav().navigateUp()
        waitUntil { main.findViewById<View>(R.id.rv_devList) != null }
        val resetting = enter(openDetails("重置机"))
        waitUntil { resetting.mViewModel.mSelectIndex >= 0 }
        clickMenu(resetting, "恢复出厂")
        confirmDialog()
        waitUntil { AppTestSupport.toastShown("重置机将在三分钟内完成恢复出厂，期间无法完成操作") }
        assertTrue(resetting.isFinishing)
    }

    // ---- switching devices inside the screen ----

    @Test
    fun switchingInsideTheScreenOpensTheOtherVendorPhoneThenAnOwnPhone() {
        val first = cloudPhone()
        val second = cloudPhone(OTHER_SCREEN)
        home(mapOf("甲机" to first, "乙机" to second), own = listOf("丙机"))
        val other = homeDevices().first { it.name == "乙机" }
        val details = openDetails("甲机")
        val screen = enter(details)
        // as a user taps once the screen's list and its refreshes (which set the switch position back) are in
        waitUntil { AppTestSupport.answered(screen) && screen.mViewModel.sortDevices.any { it.name == "乙机" && !it.instanceId.isNullOrEmpty() } }

        clickDevice(screen, "乙机")
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertTrue(screen.isFinishing)
        val next = start(shadowOf(screen).nextStartedActivity)
        assertEquals(OTHER_SCREEN.rgb, next.mDatabind.surfaceViewRenderer.frameColor)
        assertEquals(second.instanceId(), next.intent.getStringExtra("instanceId"))
        // the details under the screen now stand for the other phone: its rental, for a remark or a renewal
        waitUntil { details.mViewModel.deviceName == "乙机" }
        assertEquals(other.id.toString(), details.mViewModel.rentalId)

        waitUntil { AppTestSupport.answered(next) && next.mViewModel.sortDevices.any { it.name == "丙机" && it.domain.isNotEmpty() } }
        clickDevice(next, "丙机")
        waitUntil { shadowOf(next).peekNextStartedActivity() != null }
        val own = shadowOf(next).nextStartedActivity
        assertEquals(IcloudOperateActivity::class.java.name, own.component!!.className)
        assertEquals("丙机", own.getStringExtra("deviceName"))
        // the camera push port is handed on as the own phone's screen hands it on
        assertEquals(next.mViewModel.sortDevices.first { it.name == "丙机" }.tcpPort.also { assertTrue(it > 0) }, own.getIntExtra("tcpPort", 0))
        // saved with the request that the switch sends beside the device lookup
        waitUntil { own.getStringExtra("deviceId") in server.savedInstanceTokens() }
        assertTrue(next.isFinishing)
    }

    @Test
    fun switchingFromAnOwnPhonesScreenStreamsTheVendorPhone() {
        val phone = cloudPhone()
        home(mapOf("乙机" to phone), own = listOf("甲机"))
        openDetails("甲机").menuItem("进入设备")
        waitUntil { shadowOf(main).peekNextStartedActivity()?.component?.className == IcloudOperateActivity::class.java.name }
        val controller = Robolectric.buildActivity(IcloudOperateActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val own = controller.get()
        // as a user taps: once the screen's list has loaded and its refreshes (which set the switch position back
        // to the phone shown) are in
        waitUntil { AppTestSupport.answered(own) && own.mViewModel.sortDevices.any { it.name == "乙机" && !it.instanceId.isNullOrEmpty() } }
        val target = own.mViewModel.sortDevices.indexOfFirst { it.name == "乙机" }
        (if (target > own.mViewModel.switchPostion) own.mDatabind.ivMenuDown else own.mDatabind.ivMenuUp).performClick()
        waitUntil { shadowOf(own).peekNextStartedActivity() != null }
        val next = start(shadowOf(own).nextStartedActivity)
        assertEquals(SCREEN.rgb, next.mDatabind.surfaceViewRenderer.frameColor)
        assertEquals(phone.instanceId(), next.intent.getStringExtra("instanceId"))
        runCatching { controller.pause().stop().destroy() }
    }

    // ---- the details' preview and screenshot ----

    @Test
    fun detailsShowThePhonesPreviewAndTakeItsScreenshot() {
        val phone = cloudPhone()
        home(mapOf("截图机" to phone))
        val info = openDetails("截图机")
        waitUntil { info.mViewModel.bitmap != null }
        val c = info.mViewModel.bitmap!!.let { it.getPixel(it.width / 2, it.height / 2) }
        // A JPEG of the phone's screen colour.
        assertTrue(Math.abs(Color.red(c) - SCREEN.red) < 8 && Math.abs(Color.green(c) - SCREEN.green) < 8 && Math.abs(Color.blue(c) - SCREEN.blue) < 8)
        waitUntil { !info.mViewModel.isBuildStartPreviewConnect }

        info.menuItem("截屏")
        waitUntil { AppTestSupport.toastShown("截图成功") }
        assertTrue(phone.received().any { "\"sys_screenshot\"" in it })
    }
}
