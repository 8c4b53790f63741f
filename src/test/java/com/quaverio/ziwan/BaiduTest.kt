/*
 * Checks BaiduOperateActivity when built directly from an Intent, since no screen of the app
 * starts it. To get a real device record, the test creates a user with two devices on
 * AppTestSupport.server, logs in, and waits for HomeFragment's view model to hold both; it then
 * copies one device's fields into the extras. It checks the SdkView's size, opens the side menu
 * with a touch on the floating button, checks the list and its selection, then taps the second
 * device and reads the Intent that starts. ScreensAnswered keeps the test open until every open
 * screen's requests are answered.
 */
package com.quaverio.ziwan

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.armvm.api.SdkView
import com.quaverio.ziwan.AppTestSupport.server
import com.quaverio.ziwan.AppTestSupport.waitUntil
import com.quaverio.ziwan.ui.activity.BaiduOperateActivity
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.ui.adapter.DeviceListAdapter2
import com.quaverio.ziwan.ui.fragment.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Baidu armvm operate screen: nothing in the app opens it, so it is started with its extras. */
@RunWith(RobolectricTestRunner::class)
class BaiduTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Touching server forces its lazy start, so the ziwan.server property is set before
            // the first App is created.
            server.baseUrl()
        }
    }

    @get:Rule
    val screensAnswered = AppTestSupport.ScreensAnswered()

    /**
     * Searches depth-first over nested fragment managers, checking each fragment before its
     * children. The first match in that order wins, and the result is null when nothing matches.
     */
    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f in fm.fragments) {
            if (type.isInstance(f)) return type.cast(f)
            find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /**
     * Unlike AppStart's helper, this ignores visibility, so texts of hidden views count too; that
     * is why the wait below also checks list.isShown.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startedWithItsExtrasShowsTheSdkViewAndTheDeviceList() {
        val phone = AppTestSupport.newPhone()
        server.addUser(phone, "right123")
        server.addDevice(phone, "百度一号")
        server.addDevice(phone, "百度二号")
        val home = AppTestSupport.logIn(phone, "right123")
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        // HomeFragment fills its view model after setup, so the device is read only once both are
        // there.
        waitUntil { find(main.supportFragmentManager, HomeFragment::class.java)?.mViewModel?.devices?.size == 2 }
        val device = find(main.supportFragmentManager, HomeFragment::class.java)!!.mViewModel.devices.first { it.name == "百度一号" }

        // The screen reads the stream screen's extras, each of them.
        val intent = Intent(main, BaiduOperateActivity::class.java)
            .putExtra("signalAddress", "").putExtra("instanceId", "").putExtra("streamToken", "").putExtra("controlToken", "")
            .putExtra("encodeSize", "").putExtra("sessionId", "").putExtra("iceAddr", "").putExtra("idcu", "")
            .putExtra("ip", device.lanIp).putExtra("publicIp", device.domain)
            .putExtra("deviceName", device.name).putExtra("deviceId", device.devId.toString())
            .putExtra("catalogue", device.catalogue).putExtra("area", device.area).putExtra("groupName", device.groupName)
        // setup drives the activity through create, start and resume, so its layout and the
        // SdkView's layout params exist before the checks.
        val screen = Robolectric.buildActivity(BaiduOperateActivity::class.java, intent).setup().get()

        // The SdkView stand-in fills the stream area, sized to the device's 720x1280 screen.
        val sdk = screen.findViewById<View>(R.id.sdk_view)
        assertTrue(sdk is SdkView)
        assertTrue(sdk.isShown)
        // Uses layout params, not measured size: 1280 / 720 ≈ 1.778 = 16 / 9, within 0.01. A width
        // of 0 gives Infinity and fails.
        assertEquals(16f / 9f, sdk.layoutParams.height.toFloat() / sdk.layoutParams.width, 0.01f)

        // The side menu lists the user's devices, the entered one selected.
        val t = SystemClock.uptimeMillis()
        // A raw down/up pair at (5, 5), 50 ms apart, goes through the button's own touch handling
        // instead of performClick.
        screen.mDatabind.dragFloatActionButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        screen.mDatabind.dragFloatActionButton.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        val list = screen.findViewById<RecyclerView>(R.id.rv_devList)
        waitUntil { list.isShown && "百度一号" in texts(list) }
        // Sorted, so only the list's contents are checked and not the adapter's order.
        assertEquals(listOf("百度一号", "百度二号"), (list.adapter as DeviceListAdapter2).data.map { it.name }.sorted())
        // single also fails if no device, or more than one, is marked selected.
        assertEquals(device.devId, screen.mViewModel.sortDevices.single { it.selected }.devId)

        // switching to the other own phone opens its screen with its camera push port
        val rows = (list.adapter as DeviceListAdapter2).data
        val other = rows.indexOfFirst { it.name == "百度二号" }
        list.scrollToPosition(other)
        // A row gets a view holder only after the RecyclerView lays out, which happens as
        // waitUntil idles the looper.
        waitUntil { list.findViewHolderForAdapterPosition(other) != null }
        list.findViewHolderForAdapterPosition(other)!!.itemView.performClick()
        // peek leaves the Intent queued, and nextStartedActivity then takes it.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals("百度二号", next.getStringExtra("deviceName"))
        // The port must be positive, so a missing extra, read as the default 0, cannot pass by
        // matching a 0 in the data.
        assertEquals(rows[other].tcpPort.also { assertTrue(it > 0) }, next.getIntExtra("tcpPort", 0))
    }
}
