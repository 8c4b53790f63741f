/*
 * Exercises the home screen's device list and the screens reached from it, driving them as a user
 * does and then checking the server, CacheUtil or the screens' view models. homeOf makes a fresh
 * user with the named devices on AppTestSupport.server, logs in, builds MainActivity from the
 * Intent the login starts and stores it in main, which list, current and menu then read. Dialogs
 * and popups sit in their own windows, so shown searches every window, last opened first, and tap,
 * tapFunc and clickRow wait for their target before clicking. The last tests call view model,
 * adapter and CacheUtil methods directly, and ScreensAnswered makes each test wait for open
 * screens' answers before it ends.
 */
package com.quaverio.ziwan

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaverio.ziwan.AppTestSupport.server
import com.quaverio.ziwan.AppTestSupport.waitUntil
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.ui.adapter.IconAdapter
import com.quaverio.ziwan.ui.fragment.home.DevInfoFragment
import com.quaverio.ziwan.ui.fragment.home.DevManageListFragment
import com.quaverio.ziwan.ui.fragment.home.HomeFragment
import com.quaverio.ziwan.ui.fragment.home.GroupAddDevFragment
import com.quaverio.ziwan.ui.fragment.home.GroupDetailFragment
import com.quaverio.ziwan.ui.fragment.home.GroupManageFragment
import com.quaverio.ziwan.ui.fragment.home.GroupSelectFragment
import com.quaverio.ziwan.ui.fragment.home.SelectSyncDeviceFragment
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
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

/** The device list's tools, the trial card, device details and its actions, groups and the sync picker. */
@RunWith(RobolectricTestRunner::class)
class DevicesTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Touching server forces its lazy start before the first App is created, so the app
            // sees the ziwan.server property.
            server.baseUrl()
        }
    }

    @get:Rule
    val screensAnswered = AppTestSupport.ScreensAnswered()

    /**
     * Set by homeOf. list, current, menu and the tests read it, so homeOf runs first in each test.
     */
    private lateinit var main: MainActivity

    // ---- driving the app ----

    /** A new user with phones named [names], logged in through the login screen; returns the home screen. */
    private fun homeOf(vararg names: String, vendor: String? = null): MainActivity {
        // A phone number unused in this run keeps earlier tests' users and devices out of this
        // list.
        val phone = AppTestSupport.newPhone()
        server.addUser(phone, "right123")
        names.forEach { server.addDevice(phone, it) }
        vendor?.let { server.addVendorDevice(phone, it) }
        val home = AppTestSupport.logIn(phone, "right123")
        main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        // The list must hold every named device plus the vendor one, so homeOf("a", "b", vendor =
        // "x") waits for 3 rows. With no devices the wait is skipped, because list() throws when
        // rv_devList is absent and that would end waitUntil at once.
        if (names.isNotEmpty() || vendor != null) waitUntil { names.size + (if (vendor == null) 0 else 1) == list().adapter?.itemCount }
        return main
    }

    /**
     * findViewById returns null when the list is not in the current layout, such as on the empty
     * page.
     */
    private fun list(): RecyclerView = main.findViewById(R.id.rv_devList) ?: error("the list is not shown")

    /** Names on the cards of the home list, in order. */
    private fun cardNames(): List<String> {
        // Rows get view holders only once laid out, so this waits until each position has one,
        // which holds only while all rows fit in the list.
        waitUntil { (0 until list().adapter!!.itemCount).all { list().findViewHolderForAdapterPosition(it) != null } }
        return (0 until list().adapter!!.itemCount).map {
            list().findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_device_name).text.toString()
        }
    }

    /** The screen the navigation graph shows now. */
    private fun current(): Fragment? {
        // The NavHostFragment's child manager marks the shown destination as its primary
        // navigation fragment.
        val host = main.supportFragmentManager.findFragmentById(R.id.host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment
    }

    private inline fun <reified T : Fragment> waitFor(): T {
        // Waiting for the view as well lets callers use requireView at once.
        waitUntil { current() is T && current()!!.view != null }
        return current() as T
    }

    /** Every view shown in any window (activity, dialogs, popups). */
    private fun windows(): List<View> {
        // WindowManagerGlobal is not public API, so its instance and its mViews list of every
        // window's root view are read by reflection. toList copies the list, so windows opened
        // later don't change the result.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val f = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (f.get(instance) as List<View>).toList()
    }

    /** A shown view with that id in any window; the last window opened first. */
    private fun shown(id: Int): View? = windows().asReversed().firstNotNullOfOrNull { find(it, id) }

    /** Walks the children itself: the popup library's window views don't search their content. */
    private fun find(v: View, id: Int): View? = when {
        // isShown checks every ancestor, so a hidden view rules out its whole subtree.
        !v.isShown -> null
        v.id == id -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), id) }
        else -> null
    }

    private fun tap(id: Int) {
        // The view may appear only after a popup opens or an answer arrives, so it is looked up
        // again after the wait.
        waitUntil { shown(id) != null }
        shown(id)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle() // what the tap posted
    }

    /** Texts of the TextViews shown under [view]. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun menu(id: Int) {
        // The menu popup opens in its own window, and tap then waits for the item to show there.
        main.findViewById<View>(R.id.iv_menu).performClick()
        tap(id)
    }

    /** Taps the top bar's function text once it shows [label]. */
    private fun tapFunc(label: String) {
        // tv_func shows a different action on each screen, so waiting for the label keeps the tap
        // from landing on the previous screen's action.
        waitUntil { (shown(R.id.tv_func) as? TextView)?.text == label }
        tap(R.id.tv_func)
    }

    /**
     * findViewById returns null for an id the dialog lacks, and performClick then throws.
     */
    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    private fun RecyclerView.clickRow(pos: Int) {
        // Scrolling first gets the row laid out, so the wait can also end for rows that start off
        // screen.
        scrollToPosition(pos)
        waitUntil { findViewHolderForAdapterPosition(pos) != null }
        findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    private fun RecyclerView.rowTexts(): List<List<String>> {
        waitUntil { (0 until adapter!!.itemCount).all { findViewHolderForAdapterPosition(it) != null } }
        // Returns one list of shown texts per row, in adapter order.
        return (0 until adapter!!.itemCount).map { texts(findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    private fun openDetails(pos: Int = 0): DevInfoFragment {
        // Tapping a card navigates to DevInfoFragment, which is returned once its view exists.
        list().clickRow(pos)
        return waitFor()
    }

    /** Taps a function of the details screen's bottom menu by its label. */
    private fun DevInfoFragment.menuItem(label: String) {
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_bottom_menu)
        // indexOfFirst gives -1 when no item carries the label, and clickRow(-1) then waits until
        // it times out.
        val pos = (rv.adapter as IconAdapter).data.indexOfFirst { it.title == label }
        rv.clickRow(pos)
        shadowOf(android.os.Looper.getMainLooper()).idle() // what the tap posted
    }

    /** The text of the last toast (ToastUtils sets its text on the toast's own view). */
    private fun toast(): String? {
        // Returns null when no toast has shown yet.
        val t = ShadowToast.getLatestToast() ?: return null
        // The shadow's text comes first; if it is null, the last text in the toast's own view is
        // used.
        return ShadowToast.getTextOfLatestToast()?.toString() ?: t.view?.let { v -> allTexts(v).lastOrNull() }
    }

    /**
     * Unlike texts, this ignores isShown, so it reads a toast's view whether or not that view sits
     * in a shown window.
     */
    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    // ---- list and its tools ----

    @Test
    fun listToolsFilterByGroupSortShowModeAndSearch() {
        // The first order is the order in which the devices were added on the server.
        homeOf("乙机", "甲机", "丙机")
        assertEquals(listOf("乙机", "甲机", "丙机"), cardNames())

        // sort: name descending, kept in CacheUtil
        menu(R.id.menu_device_sort)
        tap(R.id.menu_name_descending)
        // Name descending is stored as 2, the same sort type that filterAndSortDevices(2) is
        // checked with below.
        assertEquals(2, CacheUtil.sortType)
        // sortedDescending compares the names by UTF-16 code unit, and the list's order is
        // expected to match it.
        waitUntil { cardNames() == listOf("乙机", "甲机", "丙机").sortedDescending() }

        // display mode: two columns
        menu(R.id.menu_display_mode)
        // The display-mode sheet is the latest dialog, and its rows are picked by label, not
        // position.
        val sheet = ShadowDialog.getLatestDialog()
        val modes = sheet.findViewById<RecyclerView>(R.id.rv_display_mode)
        modes.clickRow(modes.rowTexts().indexOfFirst { "大图模式" in it })
        // Picking 大图模式 stores mode 2, and the grid switches to two columns.
        assertEquals(2, CacheUtil.displayMode)
        assertEquals(2, (list().layoutManager as GridLayoutManager).spanCount)

        // search
        menu(R.id.menu_search_device)
        (shown(R.id.et_search) as EditText).setText("甲")
        // After the search, the count label reads 全部搜索(1): one match for 甲.
        tap(R.id.tv_search)
        assertEquals(listOf("甲机"), cardNames())
        assertEquals("全部搜索(1)", main.findViewById<TextView>(R.id.tv_device_num).text.toString())

        // group filter: the model group holds all three
        main.findViewById<View>(R.id.tv_device_num).performClick()
        // The group popup's list is found through shown, which looks at the newest window first.
        val groups = shown(R.id.recyclerView) as RecyclerView
        val rows = groups.rowTexts()
        // The last row whose texts include (3) is the group holding all three devices. After the
        // tap, the count label shows that row's first text.
        groups.clickRow(rows.indexOfLast { r -> r.any { it.contains("(3)") } })
        assertEquals(rows.last { r -> r.any { it.contains("(3)") } }.first(), main.findViewById<TextView>(R.id.tv_device_num).text.toString())
        // The group filter reloads the list, so the wait ends when all three cards are back.
        waitUntil { list().adapter?.itemCount == 3 }
    }

    // ---- trial card ----

    @Test
    fun newUserClaimsTheTrialCardAndTheListShowsIt() {
        // With no devices, homeOf returns without waiting, so the trial button is awaited here
        // instead.
        homeOf()
        val button = main.findViewById<View>(R.id.btn_experience)
        waitUntil { button.isShown }
        button.performClick()
        // Confirming in the dialog claims the card: the list gains one row and the button hides.
        ShadowDialog.getLatestDialog().click(R.id.experience)
        waitUntil { main.findViewById<RecyclerView>(R.id.rv_devList)?.adapter?.itemCount == 1 }
        waitUntil { !button.isShown }
    }

    // ---- details and rename ----

    @Test
    fun detailsShowNameAreaIdAndTimeLeftCopyAndRename() {
        homeOf("老名字")
        val info = openDetails()
        val v = info.requireView()
        assertEquals("老名字", v.findViewById<TextView>(R.id.tv_device_name).text.toString())
        val idText = v.findViewById<TextView>(R.id.tv_device_id).text.toString()
        // The id text is a bracketed label followed by ID: and digits, for example 【x】ID:123.
        assertTrue(idText, idText.matches(Regex("【.+】ID:\\d+")))
        val left = v.findViewById<TextView>(R.id.tv_remain_time).text.toString()
        // Either prefix passes, so the check holds whether the shown time reads thirty days or
        // just under.
        assertTrue(left, left.startsWith("剩余29天23小时") || left.startsWith("剩余30天"))

        v.findViewById<View>(R.id.tv_copy).performClick()
        val clip = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy puts only the digits after ID: on the clipboard.
        assertEquals(idText.substringAfter("ID:"), clip.primaryClip!!.getItemAt(0).text.toString())

        v.findViewById<View>(R.id.iv_edit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_remark).setText("新名字")
        dialog.click(R.id.tv_confirm)
        waitUntil { v.findViewById<TextView>(R.id.tv_device_name).text.toString() == "新名字" }
        // Going back pops the details screen, and the home list then reloads with the new name.
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { cardNames() == listOf("新名字") }

        // the screen's one-minute timer closes it at expiry and the list is reloaded
        val clock = TestScheduler()
        // Rx computation timers created after this line run on the TestScheduler, so the details
        // screen is opened again below to get one. Its timers fire only as the clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val again = openDetails().requireView().findViewById<TextView>(R.id.tv_remain_time)
            // Clearing the text shows that the advance below really rewrites it.
            again.text = ""
            // After 29 days on the test clock the rental has not ended, so the screen stays open
            // and shows a new remaining time.
            clock.advanceTimeBy(29, TimeUnit.DAYS)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertTrue(current() is DevInfoFragment)
            assertTrue(again.text.toString(), again.text.startsWith("剩余"))
            // The server ends the rental before the clock moves again, so the next ticks find it
            // ended and close the screen.
            server.expireDevice("新名字")
            clock.advanceTimeBy(2, TimeUnit.DAYS)
            waitUntil { current() !is DevInfoFragment }
            waitUntil { main.findViewById<View>(R.id.rv_devList)?.isShown != true } // the empty page replaces it
        } finally {
            // reset runs in finally, so later tests get real schedulers even when an assertion
            // here fails.
            RxJavaPlugins.reset()
        }
    }

    // ---- reboot and reset ----

    @Test
    fun rebootOwnDeviceThroughItsAgentAndASecondWithinAMinuteIsRefused() {
        homeOf("重启机")
        val info = openDetails()
        // The view model keeps deviceId as a String, while the server's reboot record is keyed by
        // its Long value.
        val devId = info.mViewModel.deviceId.toLong()
        info.menuItem("重启设备")
        ShadowDialog.getLatestDialog().click(R.id.tv_confirm)
        // lastReboot stays 0 until the server records a reboot of that device.
        waitUntil { server.lastReboot(devId) > 0 }
        waitUntil { toast() == "重启机将在一分钟内完成重启，期间无法完成操作" }

        // Counting dialogs lets the second tap be shown to open no confirm dialog.
        val dialogs = ShadowDialog.getShownDialogs().size
        info.menuItem("重启设备")
        assertEquals("设备正在重启中，请稍后再试", toast())
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun rebootOfAnEndedRentalIsRefusedByItsAgent() {
        homeOf("到期机")
        val info = openDetails()
        // The rental ends only after the details screen has opened, so the menu is still there
        // when the reboot fails.
        server.expireDevice("到期机")
        info.menuItem("重启设备")
        ShadowDialog.getLatestDialog().click(R.id.tv_confirm)
        waitUntil { toast() == "重启失败" }
        assertEquals(0L, server.lastReboot(info.mViewModel.deviceId.toLong()))
        // A refused reboot leaves the device operable: the first value of canOperateDevice stays
        // true.
        assertTrue(CacheUtil.canOperateDevice(info.mViewModel.deviceId).first)
    }

    @Test
    fun factoryResetOwnDeviceThroughItsAgentThenRebootIsRefused() {
        homeOf("重置机")
        val info = openDetails()
        info.menuItem("恢复出厂")
        ShadowDialog.getLatestDialog().click(R.id.tv_confirm)
        waitUntil { toast() == "重置机将在三分钟内完成恢复出厂，期间无法完成操作" }
        // Within the reset cool-down, the reboot is refused with the reset message.
        info.menuItem("重启设备")
        assertEquals("设备正在恢复出厂，请稍后再试", toast())
    }

    @Test
    fun vendorDeviceRebootsThroughTheServerAndTheCoolDownHolds() {
        // A vendor device comes from addVendorDevice, and its reboot goes through the server
        // instead of an agent.
        homeOf(vendor = "天机")
        val info = openDetails()
        info.menuItem("重启设备")
        ShadowDialog.getLatestDialog().click(R.id.tv_confirm)
        waitUntil { toast() == "天机将在一分钟内完成重启，期间无法完成操作" }
        // The server-side reboot still starts the cool-down kept in CacheUtil.
        assertFalse(CacheUtil.canOperateDevice(info.mViewModel.deviceId).first)
        waitUntil { !info.mViewModel.isBuildStartPreviewConnect } // the cover's preview, asked for on opening, is answered
    }

    @Test
    fun vendorDeviceRecoversThroughTheServer() {
        homeOf(vendor = "恢复机")
        val info = openDetails()
        info.menuItem("恢复出厂")
        ShadowDialog.getLatestDialog().click(R.id.tv_confirm)
        waitUntil { toast() == "恢复机将在三分钟内完成恢复出厂，期间无法完成操作" }
        waitUntil { !info.mViewModel.isBuildStartPreviewConnect } // the cover's preview, asked for on opening, is answered
    }

    // ---- screenshot ----

    @Test
    fun screenshotOfOwnDeviceIsSavedToTheAlbum() {
        homeOf("截图机")
        val info = openDetails()
        // the media store has no provider here: Robolectric numbers its inserts from 1
        val images = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val saved = java.io.ByteArrayOutputStream()
        // The test content resolver has no media provider, so the stream for the first insert,
        // images/1, is registered here to catch the bytes the app writes.
        shadowOf(main.contentResolver).registerOutputStream(android.net.Uri.parse("$images/1"), saved)
        info.menuItem("截屏")
        waitUntil(20_000) { toast() == "图片已保存到相册" }
        // single also fails if the screenshot was inserted more than once.
        val row = shadowOf(main.contentResolver).insertStatements.single { it.uri == images }.contentValues
        assertEquals(android.os.Environment.DIRECTORY_PICTURES, row.getAsString(android.provider.MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals("image/jpeg", row.getAsString(android.provider.MediaStore.MediaColumns.MIME_TYPE))
        // A non-empty stream shows the image bytes were written.
        assertTrue(saved.size() > 0)
    }

    // ---- groups ----

    @Test
    fun groupsCreateOpenAddDevicesRenameMoveAndDelete() {
        homeOf("一号", "二号")
        menu(R.id.menu_group_manage)
        val manage = waitFor<GroupManageFragment>()
        // 新建分组 opens the name dialog, and the new group's row then appears in the manage list.
        tapFunc("新建分组")
        ShadowDialog.getLatestDialog().let {
            it.findViewById<EditText>(R.id.et_remark).setText("工作组")
            it.click(R.id.tv_confirm)
        }
        val groups = manage.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { groups.rowTexts().any { "工作组" in it } }
        groups.clickRow(groups.rowTexts().indexOfFirst { "工作组" in it })

        // add both devices
        val detail = waitFor<GroupDetailFragment>()
        // On the group detail screen, btn_login opens GroupAddDevFragment.
        detail.requireView().findViewById<View>(R.id.btn_login).performClick()
        val add = waitFor<GroupAddDevFragment>()
        val candidates = add.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { candidates.adapter?.itemCount == 2 }
        // the rows carry check boxes with the same id: the select-all one is in the bottom bar
        add.requireView().findViewById<View>(R.id.ll_bottom).findViewById<View>(R.id.cb_device).performClick()
        // Confirming adds the checked devices and returns to a new GroupDetailFragment.
        add.requireView().findViewById<View>(R.id.btn_login).performClick()
        val detail2 = waitFor<GroupDetailFragment>()
        // This is a lambda, so each call looks the list up again in the view as it is then.
        val members = { detail2.requireView().findViewById<RecyclerView>(R.id.recyclerView) }
        waitUntil { members()?.adapter?.itemCount == 2 }

        // rename
        tapFunc("管理")
        // The 管理 sheet's rename item opens a second dialog, which is now the latest one.
        ShadowDialog.getLatestDialog().click(R.id.tv_rename_group)
        ShadowDialog.getLatestDialog().let {
            it.findViewById<EditText>(R.id.et_remark).setText("新组")
            it.click(R.id.tv_confirm)
        }
        waitUntil { "新组" in texts(detail2.requireView()) }

        // move one device out, to its model group
        members().clickRow(0)
        // Tapping the first member opened GroupSelectFragment, where the first target row is
        // taken.
        val select = waitFor<GroupSelectFragment>()
        val targets = select.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { (targets.adapter?.itemCount ?: 0) > 0 }
        targets.clickRow(0)
        ShadowDialog.getLatestDialog().click(R.id.tv_confirm)
        // After the move, the detail screen holds one member.
        val detail3 = waitFor<GroupDetailFragment>()
        waitUntil { detail3.requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1 }

        // move several: batch transfer of what is left
        tapFunc("管理")
        ShadowDialog.getLatestDialog().click(R.id.tv_batch_transfer)
        val batch = waitFor<GroupAddDevFragment>()
        // The batch screen lists the one member that is left.
        waitUntil { batch.requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1 }
        batch.requireView().findViewById<View>(R.id.ll_bottom).findViewById<View>(R.id.cb_device).performClick()
        batch.requireView().findViewById<View>(R.id.btn_login).performClick()
        val select2 = waitFor<GroupSelectFragment>()
        select2.requireView().findViewById<RecyclerView>(R.id.recyclerView).let { rv ->
            waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
            rv.clickRow(0)
        }
        ShadowDialog.getLatestDialog().click(R.id.tv_confirm)
        // After the transfer, the batch screen comes back and reloads with no rows.
        val batchAgain = waitFor<GroupAddDevFragment>()
        // Elvis binds tighter than ==, so a missing adapter counts as zero rows.
        waitUntil { batchAgain.requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 == 0 }
        // Back returns to the group detail screen for the delete.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor<GroupDetailFragment>()

        // delete
        tapFunc("管理")
        ShadowDialog.getLatestDialog().click(R.id.tv_delete_group)
        // The delete is confirmed in a second dialog, after which the manage screen shows again.
        ShadowDialog.getLatestDialog().click(R.id.tv_confirm)
        val back = waitFor<GroupManageFragment>()
        // the list reloaded: it left the screen showing the group under its first name
        waitUntil { back.requireView().findViewById<RecyclerView>(R.id.recyclerView)?.rowTexts()?.let { rows -> rows.isNotEmpty() && rows.none { "新组" in it || "工作组" in it } } == true }
    }

    // ---- sync picker ----

    @Test
    fun syncPickerListsDevicesByModelAndChecksTheSelection() {
        homeOf("同步一", "同步二")
        menu(R.id.menu_synchronized)
        val sync = waitFor<SelectSyncDeviceFragment>()
        val v = sync.requireView()
        val devs = v.findViewById<RecyclerView>(R.id.rv_devList)
        waitUntil { devs.adapter?.itemCount == 2 }
        // The sync picker also fills a second list, rv_keys.
        assertTrue((v.findViewById<RecyclerView>(R.id.rv_keys).adapter?.itemCount ?: 0) > 0)
        v.findViewById<View>(R.id.btn_confirm).performClick()
        // Confirming with nothing checked is refused with a toast.
        assertEquals("请选择要同步的设备", toast())
        v.findViewById<View>(R.id.cb_all_checked).performClick()
        // Select all checks both devices, and its label shows the count.
        assertEquals("全选(2)", v.findViewById<TextView>(R.id.cb_all_checked).text.toString())
    }

    // ---- batch list ----

    @Test
    fun batchListLoadsAllDevicesOrThoseExpiringWithinADayAndFiltersByKey() {
        homeOf("批量一", "批量二")
        // Two instances of the batch list, with arguments 0 and 1, are checked side by side.
        val all = DevManageListFragment.newInstance(0)
        val soon = DevManageListFragment.newInstance(1)
        // The fragments are added without a container and committed at once, so both load while
        // the home screen stays shown.
        main.supportFragmentManager.beginTransaction().add(all, "all").add(soon, "soon").commitNow()
        waitUntil { all.mViewModel.devices.size == 2 && soon.mViewModel.devices.size == 2 }
        assertEquals(2, all.groupManageDetailAdapter.data.size)
        // Both view models hold the two devices, yet the second adapter is expected to stay empty
        // for devices this far from expiry.
        assertEquals(0, soon.groupManageDetailAdapter.data.size)
        // The filter keeps only devices whose name matches the key, here 批量二.
        all.filter("二", 0)
        assertEquals(listOf("批量二"), all.groupManageDetailAdapter.data.map { it.name })
    }

    // ---- rules ----

    @Test
    fun filterAndSortDevicesByGroupAndEachSort() {
        homeOf("b", "c", "a")
        // HomeFragment sits two or three fragment levels under the nav host, so the levels are
        // flattened before it is picked.
        val vm = (main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { listOf(it) + it.childFragmentManager.fragments }
            .first { it is HomeFragment } as HomeFragment).mViewModel
        val ids = vm.devices.map { it.devId }
        // -2 takes every device, so only the sort differs: 0 keeps the server's order, 1 and 2
        // sort by name, and 3 and 4 sort by devId.
        vm.mCurrentGroupId = "-2"
        assertEquals(listOf("b", "c", "a"), vm.filterAndSortDevices(0).map { it.name })
        assertEquals(listOf("a", "b", "c"), vm.filterAndSortDevices(1).map { it.name })
        assertEquals(listOf("c", "b", "a"), vm.filterAndSortDevices(2).map { it.name })
        assertEquals(ids.sorted(), vm.filterAndSortDevices(3).map { it.devId })
        assertEquals(ids.sortedDescending(), vm.filterAndSortDevices(4).map { it.devId })
        // a model group filters by catalogue, the authorised group (10) and user groups by group id
        vm.mCurrentGroupId = "1"
        // All three devices share the first device's catalogue, so that model group holds three,
        // and an unknown catalogue holds none.
        vm.mCatalogue = vm.devices[0].catalogue
        assertEquals(3, vm.filterAndSortDevices(0).size)
        vm.mCatalogue = "no-such-model"
        assertEquals(0, vm.filterAndSortDevices(0).size)
        vm.mCurrentGroupId = "10"
        // Group 10 holds authorised devices, and this user owns all three, so it is empty.
        assertEquals(0, vm.filterAndSortDevices(0).size)
    }

    @Test
    fun searchFindsOwnDevicesByNameOrIdAndAuthorisedOnesOnlyInTheirTab() {
        homeOf("搜索甲", "搜索乙")
        val home = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.first { it is HomeFragment } as HomeFragment
        val devices = home.mViewModel.devices
        val adapter = home.deviceAdapter
        // Type 1 searches own devices by part of the name or by devId. Type 2, the authorised tab,
        // finds none of these own devices.
        assertEquals(listOf("搜索乙"), adapter.searchDevice("乙", devices, 1).map { it.name })
        assertEquals(listOf(devices[0].devId), adapter.searchDevice(devices[0].devId.toString(), devices, 1).map { it.devId })
        assertEquals(0, adapter.searchDevice("搜索", devices, 2).size)
    }

    @Test
    fun resetCoolDownHoldsThreeMinutesAndRebootOne() {
        // Timestamps are set relative to the wall clock, so each check sits one second inside or
        // outside its window.
        val now = System.currentTimeMillis()
        CacheUtil.saveRebootTimestamp("1", now - 59_000)
        // 59,000 ms is under the one-minute reboot cool-down, so the device is refused; at 61,000
        // ms it is allowed.
        assertFalse(CacheUtil.canOperateDevice("1").first)
        CacheUtil.saveRebootTimestamp("1", now - 61_000)
        assertTrue(CacheUtil.canOperateDevice("1").first)
        CacheUtil.saveResetTimestamp("2", now - 179_000)
        // At 179,000 ms the three-minute reset cool-down still holds and second reads 1; at
        // 181,000 ms it has passed.
        assertEquals(1, CacheUtil.canOperateDevice("2").second)
        CacheUtil.saveResetTimestamp("2", now - 181_000)
        assertTrue(CacheUtil.canOperateDevice("2").first)
    }
}
