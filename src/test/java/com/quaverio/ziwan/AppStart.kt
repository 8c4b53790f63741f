/*
 * Runs the app's first launch under Robolectric and records each screen it reaches. It starts with
 * the launcher activity named by the manifest, then the privacy dialog that activity shows, then
 * the login screen. When both start.phone and start.password are set, it goes on to the home
 * screen after a real login against AppTestSupport.server. Robolectric only records the Intents an
 * activity starts, so each next screen is built by hand from the Intent its predecessor recorded,
 * and show prints that screen's visible texts and writes its PNG.
 */
package com.quaverio.ziwan

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.core.view.drawToBitmap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.quaverio.ziwan.ui.activity.login.LoginActivity
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (README): the stand-in server on loopback, then the app from the manifest's
 * launcher as on a first launch. Prints what each screen shows and saves screenshots under target/.
 * Run alone: mvn -q test -Dtest=AppStart
 * With -Dstart.phone=… -Dstart.password=… the server holds that user with one cloud phone, and the
 * start goes on through the login screen to the home page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class AppStart {

    companion object {
        @JvmStatic
        @org.junit.BeforeClass
        fun startServer() {
            // Reading server here triggers its lazy start, which sets the ziwan.server property
            // before Robolectric creates the App for the test.
            println("stand-in server: " + AppTestSupport.server.baseUrl())
        }
    }

    /**
     * Walks the tree depth-first in child order. A hidden view drops its whole subtree and blank
     * texts are left out, so the printout holds only what a user could read.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(name: String, root: View) {
        println("== $name ==")
        shownTexts(root).forEach { println("  $it") }
        // The directory comes from the screenshot.dir property, else target, and a rerun
        // overwrites start-privacy.png, start-login.png and start-home.png. With NATIVE graphics
        // mode, drawToBitmap renders real pixels.
        val file = File(System.getProperty("screenshot.dir", "target"), "start-$name.png")
        file.outputStream().use { root.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: $file")
    }

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val welcome = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<android.app.Activity>, launcher)
            .setup().get()
        // The privacy dialog is taken to be the latest dialog shown, which the launcher screen
        // opened during setup.
        val privacy = ShadowDialog.getLatestDialog()
        show("privacy", privacy.window!!.decorView)

        privacy.findViewById<View>(R.id.tv_agree).performClick()
        // nextStartedActivity removes the Intent from the shadow's queue as it returns it.
        val next: Intent = org.robolectric.Shadows.shadowOf(welcome).nextStartedActivity
        val login = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next)
            .setup().get()
        show("login", login.window.decorView)

        // Without both properties the test stops here and passes, having shown only the privacy
        // and login screens.
        val phone = System.getProperty("start.phone") ?: return
        val password = System.getProperty("start.password") ?: return
        AppTestSupport.server.addUser(phone, password)
        AppTestSupport.server.addDevice(phone, "云手机1")
        (login as LoginActivity).mDatabind.apply {
            etAccount.setText(phone)
            etPassword.setText(password)
            chkProtocol.isChecked = true
            btnLogin.performClick()
        }
        // waitUntil idles the main looper every 20 ms so the network answer can reach the login
        // screen, and it throws after 20 s if the screen never finishes.
        AppTestSupport.waitUntil { login.isFinishing }
        val main = org.robolectric.Shadows.shadowOf(login).nextStartedActivity
        val home = Robolectric.buildActivity(Class.forName(main.component!!.className) as Class<android.app.Activity>, main)
            .setup().get()
        // The home list loads after setup, so the screenshot waits until the device name added
        // above is among the shown texts.
        AppTestSupport.waitUntil { "云手机1" in shownTexts(home.window.decorView) }
        show("home", home.window.decorView)
    }
}
