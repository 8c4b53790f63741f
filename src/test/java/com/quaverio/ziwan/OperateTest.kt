package com.quaverio.ziwan

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quaverio.ziwan.AppTestSupport.server
import com.quaverio.ziwan.AppTestSupport.waitUntil
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.ui.activity.IcloudOperateActivity
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.ui.activity.login.LoginActivity
import com.quaverio.ziwan.ui.fragment.home.HomeFragment
import kotlinx.coroutines.runBlocking
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
            server.baseUrl()
        }
    }

    /** Runs the main looper's clock forward, letting other threads answer in between. */
    private fun runFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f in fm.fragments) {
            if (type.isInstance(f)) return type.cast(f)
            find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /** A new user with the named own-server phones, logged in through the login screen, on the home page. */
    private fun loggedInHome(vararg names: String): MainActivity {
        val phone = AppTestSupport.newPhone()
        server.addUser(phone, "right123")
        names.forEach { server.addDevice(phone, it) }
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mDatabind.etAccount.setText(phone)
        login.mDatabind.etPassword.setText("right123")
        login.mDatabind.chkProtocol.isChecked = true
        login.mDatabind.btnLogin.performClick()
        waitUntil { login.mViewModel.loginResult.value.let { it != null && it !is ResultState.Loading } }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        waitUntil { find(main.supportFragmentManager, HomeFragment::class.java)?.mViewModel?.devices?.size == names.size }
        return main
    }

    /** The extras device details (DevInfoFragment) sends after asking the device's agent for its info. */
    private fun enterIntent(main: MainActivity, name: String): Intent {
        val device: DeviceBean = find(main.supportFragmentManager, HomeFragment::class.java)!!.mViewModel.devices.first { it.name == name }
        waitUntil { device.domain.isNotEmpty() }
        val info = runBlocking { apiService.devInfo("http://${device.domain}:${device.taskPort}/command", "getdevmin", 2) }
        return Intent(main, IcloudOperateActivity::class.java)
            .putExtra("domain", device.domain).putExtra("port", device.taskPort).putExtra("tcpPort", device.tcpPort)
            .putExtra("deviceName", device.name).putExtra("deviceId", device.devId.toString())
            .putExtra("catalogue", device.catalogue).putExtra("dpi", info.devinfo.dpi).putExtra("area", device.area)
            .putExtra("phoneType", device.phonetype).putExtra("version", info.devinfo.sysinfo.ver)
            .putExtra("groupName", device.groupName)
    }

    /** Opens the operate screen on the named phone and waits until the player has connected. */
    private fun enter(main: MainActivity, name: String): ActivityController<IcloudOperateActivity> {
        val controller = Robolectric.buildActivity(IcloudOperateActivity::class.java, enterIntent(main, name)).setup()
        runFor(400)
        waitUntil { controller.get().mViewModel.isConnected }
        return controller
    }

    @Test
    fun enteringAnOwnPhoneConnectsThePlayerToIt() {
        val main = loggedInHome("云手机一")
        val screen = enter(main, "云手机一").get()
        assertEquals(1, server.phone("云手机一").connections())
        assertTrue(!screen.isFinishing)
    }
}
