package com.quaverio.ziwan

import android.view.View
import android.view.ViewGroup
import com.quaverio.ziwan.AppTestSupport.server
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.ui.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugScratchTest {
    companion object {
        @JvmStatic
        @org.junit.BeforeClass
        fun s() { server.baseUrl() }
    }
    fun dump(v: View, d: Int = 0) {
        println("  ".repeat(d) + v.javaClass.simpleName + " id=" + (try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "-" }) + " shown=" + v.isShown + " " + (if (v is android.widget.TextView) v.text else "") + " " + v.width + "x" + v.height)
        if (v is ViewGroup) (0 until v.childCount).forEach { dump(v.getChildAt(it), d + 1) }
    }
    @Test
    fun dumpMain() {
        server.baseUrl()
        val phone = AppTestSupport.newPhone()
        server.addUser(phone, "right123")
        server.addDevice(phone, "我的云手机")
        CacheUtil.setFirst(false)
        val login = Robolectric.buildActivity(com.quaverio.ziwan.ui.activity.login.LoginActivity::class.java).setup().get()
        login.mDatabind.etAccount.setText(phone); login.mDatabind.etPassword.setText("right123"); login.mDatabind.chkProtocol.isChecked = true
        login.mDatabind.btnLogin.performClick()
        AppTestSupport.waitUntil { login.isFinishing }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        try { AppTestSupport.waitUntil(3000) { false } } catch (e: IllegalStateException) {}
        dump(main.window.decorView)
    }
}
