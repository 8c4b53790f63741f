/*
 * Drives the real app screens under Robolectric against a shared test server to check two flows:
 * deleting drive files chosen by category, and handing a cloud phone from one account to another.
 * Each test creates fresh accounts on the server and logs in by building MainActivity. It then
 * walks fragments found in the fragment tree, tapping views and polling with waitUntil until the
 * expected screen, row, dialog or toast appears. The helpers build on each other:
 * tapTransferEntry, then openTransfer, openRecords and openManageList go one screen deeper each,
 * and requestTransfer runs a whole request. Server state is read back directly to confirm what the
 * screens did.
 */
package com.quaverio.ziwan

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.quaverio.ziwan.AppTestSupport.server
import com.quaverio.ziwan.AppTestSupport.waitUntil
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.ui.fragment.auth.SelectAuthDevFragment
import com.quaverio.ziwan.ui.fragment.cloud.CloudDeleteFragment
import com.quaverio.ziwan.ui.fragment.cloud.CloudDeleteListFragment
import com.quaverio.ziwan.ui.fragment.my.MyFragment
import com.quaverio.ziwan.ui.fragment.transfer.TransferManageFragment
import com.quaverio.ziwan.ui.fragment.transfer.TransferManageListFragment
import com.quaverio.ziwan.ui.fragment.transfer.TransferRecordFragment
import com.quaverio.ziwan.ui.fragment.transfer.TransferRecordListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Deleting drive files by category, and handing devices to another account. */
@RunWith(RobolectricTestRunner::class)
class HandoverTest {

    /**
     * Runs once before any test in the class and calls baseUrl() on the shared server only for
     * that call's side effect; the returned URL is dropped.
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
     * every test of the class.
     */
    @get:Rule
    val screensAnswered = AppTestSupport.ScreensAnswered()

    // ---- driving the app ----

    private fun loginAs(phone: String): MainActivity {
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window, which lets isShown report true for the views that texts() and tapText() look at.
        // The password matches the one newUser registers.
        return Robolectric.buildActivity(MainActivity::class.java, AppTestSupport.logIn(phone, "right123")).setup().visible().get()
    }

    /**
     * Each call registers a new phone number with the password loginAs uses; a device name and a
     * security code are added only when given, so newUser() alone yields an account with neither.
     */
    private fun newUser(device: String? = null, securityCode: String? = null): String {
        val phone = AppTestSupport.newPhone()
        server.addUser(phone, "right123")
        if (device != null) server.addDevice(phone, device)
        if (securityCode != null) server.setSecurityCode(phone, securityCode)
        return phone
    }

    /**
     * Walks depth first, each fragment before those of its own child manager, so nested screens
     * such as tab pages are included.
     */
    private fun allFragments(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /**
     * Keeps the last resumed instance of the type, so a screen in front wins over an older one of
     * the same type paused below it; null until one is resumed, which is why callers wait on it.
     */
    private inline fun <reified T : Fragment> FragmentActivity.find(): T? =
        allFragments(supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed }

    private fun FragmentActivity.nav() = Navigation.findNavController(this, R.id.host_fragment)

    /**
     * A hidden view drops its whole subtree; Button and EditText count as well, since they extend
     * TextView.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rowTexts(list: RecyclerView): List<String> {
        // Measures and lays out the list at an exact 1080 by 4000 pixels so it binds rows as
        // children without a real frame; only rows that fit in that height become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
    }

    /** Taps the row of a list whose texts contain [label]. */
    private fun tapRow(list: RecyclerView, label: String) {
        // Matching is by substring within each single text, so "单号：" picks the first row holding
        // any order number; the click goes to the first matching child left by the layout done
        // during the wait.
        waitUntil { rowTexts(list).any { label in it } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { v -> texts(v).any { label in it } }.performClick()
        waitUntil { true }
    }

    /** Taps the shown text [label] under [root] (a tab title, a button). */
    private fun tapText(root: View, label: String) {
        // Collects the view and every descendant in pre-order, hidden ones included; the filter
        // below keeps shown TextViews whose text equals label exactly, and first throws if none
        // does.
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        views(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == label }.performClick()
        waitUntil { true }
    }

    /** The text of the latest toast (ToastUtils shows its text in a view of its own). */
    private fun toast(): String? {
        // Unlike texts(), this includes hidden views.
        fun all(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { all(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Prefers the shadow's recorded toast text; when that is null or empty it joins every text
        // of the toast's own view with ", ", so a view holding two texts never equals a single
        // expected message.
        return ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it.isNotEmpty() }
            ?: ShadowToast.getLatestToast()?.view?.let { all(it).joinToString() }
    }

    private fun confirmDialog() {
        // Waits for the most recent dialog to be showing, then clicks its tv_confirm view; the
        // click throws if that dialog has no such view.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil { true }
    }

    private fun deviceNames(home: MainActivity): List<String> {
        // A lambda rather than a value, so each call looks the list up again in the current view
        // tree.
        val list = { home.findViewById<RecyclerView>(R.id.rv_devList) }
        waitUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        waitUntil { list().findViewHolderForAdapterPosition(0) != null }
        // mapNotNull drops positions with no bound view holder, so the result can hold fewer names
        // than the adapter has items.
        return (0 until list().adapter!!.itemCount).mapNotNull {
            list().findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_device_name)?.text?.toString()
        }
    }

    /** The My page's "云机转移" entry, once the home page has read the account's security password. */
    private fun tapTransferEntry(main: MainActivity, hasCode: Boolean) {
        // The security-password flag must first match the expected state, since the entry leads to
        // the transfer screen with a password and to a dialog without one, and the bottom item
        // with id myFragment must exist before it is clicked.
        waitUntil { App.hasSecurityCode == hasCode && main.findViewById<View>(R.id.myFragment) != null }
        main.findViewById<View>(R.id.myFragment).performClick()
        waitUntil { main.find<MyFragment>() != null }
        tapRow(main.find<MyFragment>()!!.mDatabind.rvMenu, "云机转移")
    }

    private fun openTransfer(main: MainActivity): TransferManageFragment {
        // Always expects a security password, so only accounts made with a code reach the transfer
        // screen this way.
        tapTransferEntry(main, true)
        waitUntil { main.find<TransferManageFragment>() != null }
        return main.find<TransferManageFragment>()!!
    }

    /** Hands the device [name] to [account] through the transfer screen. */
    private fun requestTransfer(main: MainActivity, name: String, account: String, password: String) {
        val screen = openTransfer(main)
        // The device is picked on SelectAuthDevFragment first; screen keeps the instance fetched
        // before the picker opened, and its fields are filled only after the transfer screen is
        // resumed again.
        screen.mDatabind.itemSelect.findViewById<View>(R.id.item_group_layout).performClick()
        waitUntil { main.find<SelectAuthDevFragment>() != null }
        val select = main.find<SelectAuthDevFragment>()!!
        tapRow(select.mDatabind.recyclerView, name)
        select.mDatabind.btnLogin.performClick()
        waitUntil { main.find<TransferManageFragment>() != null }
        screen.mDatabind.etAccount.setText(account)
        screen.mDatabind.etSafePassword.setText(password)
        // Agreement, account and password are all set before the transfer button; a confirm dialog
        // follows, and success is both a return to mainFragment and the toast "发起转移成功".
        screen.mDatabind.cbProtocal.isChecked = true
        screen.mDatabind.btnTransfer.performClick()
        confirmDialog()
        waitUntil { main.nav().currentDestination?.id == R.id.mainFragment }
        waitUntil { toast() == "发起转移成功" }
    }

    /** Transfer screen → its records, on the tab [tab] ("转出" or "转入"), once they are listed. */
    private fun openRecords(main: MainActivity, tab: String): TransferRecordListFragment {
        // The top bar shows its action either as text (tv_func) or as an icon (iv_right);
        // whichever is shown is clicked, and first throws if neither is.
        openTransfer(main).mDatabind.topBar.let { bar ->
            listOf(R.id.tv_func, R.id.iv_right).map { bar.findViewById<View>(it) }.first { it.isShown }.performClick()
        }
        waitUntil { main.find<TransferRecordFragment>() != null }
        val records = main.find<TransferRecordFragment>()!!
        tapText(records.mDatabind.magicIndicator, tab)
        // A list from the previous tab can still be resumed, so the wait checks its view model's
        // direction: "转出" needs isTransferOut true, any other tab false.
        waitUntil { main.find<TransferRecordListFragment>()?.mViewModel?.isTransferOut == (tab == "转出") }
        val list = main.find<TransferRecordListFragment>()!!
        // A row starting with "单号：" means at least one record has been bound.
        waitUntil { rowTexts(list.mDatabind.rvTransferRecords).any { it.startsWith("单号：") } }
        return list
    }

    /** The records' manage list of the tab [tab]: the pending transfers. */
    private fun openManageList(main: MainActivity, tab: String): TransferManageListFragment {
        openRecords(main, tab).mDatabind.btnManageTransfer.performClick()
        waitUntil { main.find<TransferManageListFragment>() != null }
        return main.find<TransferManageListFragment>()!!
    }

    // ---- delete by category ----

    @Test
    fun deleteByCategoryRemovesTheChosenFilesFromTheDrive() {
        // Three files of 200, 300 and 400 bytes with different contents; only photo.jpg belongs to
        // the image category tested below.
        val phone = newUser()
        server.putDriveFile(phone, "notes.txt", ByteArray(200) { it.toByte() })
        server.putDriveFile(phone, "photo.jpg", ByteArray(300) { (it * 3).toByte() })
        server.putDriveFile(phone, "song.mp3", ByteArray(400) { (it * 7).toByte() })
        val main = loginAs(phone)
        // Nothing in the app navigates to the screen (the push screen's delete icon says 功能开发中):
        // the test takes the graph's actions.
        main.nav().navigate(R.id.action_mainFragment_to_cloudFragment)
        main.nav().navigate(R.id.action_cloudFragment_to_CloudDeleteFragment)
        waitUntil { main.find<CloudDeleteFragment>()?.view != null }
        val screen = main.find<CloudDeleteFragment>()!!
        // The delete screen holds one child fragment per category tab; the tab is tapped only once
        // all six exist.
        waitUntil { screen.childFragmentManager.fragments.size == 6 }
        tapText(screen.mDatabind.magicIndicator, "图片")
        // The list fragment carries its category as the file_type argument, which tells the image
        // tab's list apart from the others.
        waitUntil { main.find<CloudDeleteListFragment>()?.arguments?.getString("file_type") == "图片" }
        val images = main.find<CloudDeleteListFragment>()!!
        waitUntil { rowTexts(images.mDatabind.rvUserFile).contains("photo.jpg") }
        assertTrue(rowTexts(images.mDatabind.rvUserFile).none { it == "notes.txt" || it == "song.mp3" })

        tapRow(images.mDatabind.rvUserFile, "photo.jpg")
        images.mDatabind.btnConfirm.performClick()
        // The server must drop exactly the chosen file and keep the other two, and the row must
        // then leave the list as it reloads.
        waitUntil { server.driveFileNames(phone).size == 2 }
        assertEquals(setOf("notes.txt", "song.mp3"), server.driveFileNames(phone).toSet())
        waitUntil { !rowTexts(images.mDatabind.rvUserFile).contains("photo.jpg") }
    }

    // ---- hand devices to another account ----

    @Test
    fun transferIsBehindTheSecurityPassword() {
        // This account has a device but no security code, so the transfer entry opens a dialog
        // instead of the transfer screen, and confirming it leads to the security-password screen.
        val main = loginAs(newUser("我的云手机"))
        tapTransferEntry(main, false)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("请先设置安全密码"))
        confirmDialog()
        waitUntil { main.nav().currentDestination?.id == R.id.securityPasswordFragment }
    }

    @Test
    fun handedOverDeviceIsListedForTheOtherAccountOnceAccepted() {
        // Both accounts get codes; the request is confirmed with the owner's own code, "safe123".
        val owner = newUser("转移机", "safe123")
        val other = newUser(null, "safe456")
        requestTransfer(loginAs(owner), "转移机", other, "safe123")

        // The receiver opens the incoming tab ("转入") in a new session; there the manage button
        // reads "接收转移" and the pending row shows the owner's number.
        val manage = openManageList(loginAs(other), "转入")
        assertEquals("接收转移", manage.mDatabind.btnCancelTransfer.text.toString())
        waitUntil { rowTexts(manage.mDatabind.recyclerView).contains(owner) }
        tapRow(manage.mDatabind.recyclerView, "单号：")
        manage.mDatabind.btnCancelTransfer.performClick()
        confirmDialog()
        waitUntil { toast() == "接受转移成功" }

        // After acceptance the device appears in the receiver's home list and the owner's home
        // shows the empty-state text.
        assertTrue(deviceNames(loginAs(other)).contains("转移机"))
        val ownerHome = loginAs(owner)
        waitUntil { "您还没有云手机" in texts(ownerHome.window.decorView) }
    }

    @Test
    fun cancelledTransferLeavesTheDeviceWithItsOwner() {
        // Same set-up as the accepted case, but the owner cancels from the outgoing tab ("转出"),
        // where the button reads "取消转移".
        val owner = newUser("撤回机", "safe123")
        val other = newUser(null, "safe456")
        val main = loginAs(owner)
        requestTransfer(main, "撤回机", other, "safe123")

        val manage = openManageList(main, "转出")
        assertEquals("取消转移", manage.mDatabind.btnCancelTransfer.text.toString())
        tapRow(manage.mDatabind.recyclerView, "单号：")
        manage.mDatabind.btnCancelTransfer.performClick()
        confirmDialog()
        waitUntil { toast() == "取消转移成功" }
        // Only pending transfers are managed: the list reloads without it.
        waitUntil { rowTexts(manage.mDatabind.recyclerView).none { it.startsWith("单号：") } }

        // The receiver still sees the request in its incoming records, marked "已取消", while the
        // server keeps one device rental for the owner and none for the receiver.
        val received = openRecords(loginAs(other), "转入")
        assertTrue(rowTexts(received.mDatabind.rvTransferRecords).contains("已取消"))
        assertEquals(1, server.deviceExpiries(owner).size)
        assertTrue(server.deviceExpiries(other).isEmpty())
    }
}
