/*
 * Drives the app's cloud-drive screens end to end under Robolectric against one shared fake
 * server: listing, search, upload and download through the file socket, resume, pause, delete,
 * rename, share, push and saving a shared link. Each test seeds files or users on the server, logs
 * a fresh phone number in through loginAndOpenHome, navigates with the nav controller and then
 * clicks real views. Every wait goes through waitFor, which advances the main looper's simulated
 * clock and also sleeps in real time so the socket threads can make progress. The phone and
 * activity fields are per-test state. Before each test the transfer database is reopened, and the
 * tests read Room tasks of type 1 for uploads and type 2 for downloads, treating transferStatus 2
 * as finished.
 */
package com.quaverio.ziwan

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.quaverio.ziwan.AppTestSupport.server
import com.quaverio.ziwan.data.database.RoomUtils
import com.quaverio.ziwan.data.database.TransferTask
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.ui.fragment.cloud.CloudFragment
import com.quaverio.ziwan.ui.fragment.cloud.CloudListFragment
import com.quaverio.ziwan.ui.fragment.cloud.IcloudFragment
import com.quaverio.ziwan.ui.fragment.cloud.SelectPushDeviceFragment
import com.quaverio.ziwan.ui.fragment.transfer.DownloadListFragment
import com.quaverio.ziwan.ui.fragment.transfer.TransferListFragment
import com.quaverio.ziwan.ui.fragment.transfer.UploadListFragment
import com.quaverio.ziwan.app.socket.SocketManager
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.listener.ProgressListener
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.util.FileUploadUtil
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.runBlocking
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
import java.security.MessageDigest
import java.time.Duration

/** The cloud drive: list, upload and download over the file socket, delete, rename, share. */
@RunWith(RobolectricTestRunner::class)
class DriveTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The returned URL is discarded. The call only puts the shared server object into use
            // once, before the first test of the class.
            server.baseUrl()
        }
    }

    /**
     * The annotation must target the getter so JUnit sees a public rule member; ScreensAnswered
     * then wraps every test.
     */
    @get:Rule
    val screensAnswered = AppTestSupport.ScreensAnswered()

    /** Runs the main looper with its clock moving (the transfer progress ticks every 200 ms). */
    private fun waitFor(timeoutMs: Long = 15_000, done: () -> Boolean) {
        // The deadline is wall-clock time, not the shadow looper's simulated clock, so slow
        // background threads count against it.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Advances the simulated main-looper clock by 50 ms and runs whatever became due, so a
            // 200 ms progress tick fires after four turns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The condition is checked after each step, so a condition that is already true
            // returns after one 50 ms turn.
            if (done()) return
            // check throws IllegalStateException once the deadline has passed, so a stuck flow
            // fails with a message instead of hanging the run.
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            // Idling only moves simulated time; the real sleep lets socket and network threads
            // deliver results that the next turn can pick up.
            Thread.sleep(20)
        }
    }

    /**
     * On a device the manifest's utilcodex provider initialises Utils at start; Robolectric creates
     * a provider only when it is first queried, so the test does that step. Each test opens the
     * transfer database anew, in its own app's files.
     */
    @org.junit.Before
    fun initUtils() {
        // Without this, utilcode helpers such as ClipboardUtils and ToastUtils have no application
        // context to work with.
        com.blankj.utilcode.util.Utils.init(AppTestSupport.app())
        // Runs before every test, so no test sees transfer tasks left in the database by an
        // earlier one.
        reopenDatabase()
    }

    /** As a new start of the app does: RoomUtils keeps its database in a static field. */
    private fun reopenDatabase() =
        RoomUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    /**
     * Set by loginAndOpenHome; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var phone: String
    /**
     * Replaced in the upload test when the app is restarted, so helpers always read the activity
     * that is currently live.
     */
    private lateinit var main: MainActivity

    /** A new user logs in through the login screen and lands on the home page. */
    private fun loginAndOpenHome() {
        // A number unused by earlier tests keeps each test's drive files, devices and shares apart
        // on the shared server.
        phone = AppTestSupport.newPhone()
        server.addUser(phone, "right123")
        // setup runs create, start and resume; the intent from logIn makes MainActivity start from
        // the login screen with these credentials.
        main = Robolectric.buildActivity(MainActivity::class.java, AppTestSupport.logIn(phone, "right123")).setup().get()
        // Login and navigation finish asynchronously, so this waits until the nav host shows some
        // destination.
        waitFor { current() != null }
    }

    /**
     * Returns the nav host's current destination fragment, or null while the host or its child
     * manager has nothing shown.
     */
    private fun current(): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /** The home menu's "云盘" entry (action_mainFragment_to_icloudFragment); waits for the list. */
    private fun openDrive(): IcloudFragment {
        // Uses the same graph action as the home menu entry, so arguments and back-stack behaviour
        // match a real tap.
        Navigation.findNavController(main, R.id.host_fragment).navigate(R.id.action_mainFragment_to_icloudFragment)
        waitFor { current() is IcloudFragment }
        val drive = current() as IcloudFragment
        // Waits until the list request has settled as either success or error, not just started.
        // After an error, names() may be empty.
        waitFor { drive.mViewModel.userFileListResult.value.let { it != null && it !is ResultState.Loading } }
        return drive
    }

    /**
     * Every lookup goes through requireView, so it throws if the fragment's view has already been
     * destroyed.
     */
    private fun IcloudFragment.list(): RecyclerView = requireView().findViewById(R.id.rv_userFile)

    /**
     * Names are URL-decoded because the adapter holds them encoded; a stored "+" therefore reads
     * back as a space.
     */
    private fun IcloudFragment.names(): List<String> =
        (list().adapter as com.quaverio.ziwan.ui.adapter.HomeFileListAdapter).data.map { java.net.URLDecoder.decode(it.name, "UTF-8") }

    private fun IcloudFragment.clickRow(name: String) {
        // The assertion message lists all visible names, so a missing row shows what was there
        // instead.
        val i = names().indexOf(name)
        assertTrue("$name in ${names()}", i >= 0)
        // RecyclerView binds only rows near the screen; without the scroll, the view holder of a
        // far row stays null.
        list().scrollToPosition(i)
        waitFor { list().findViewHolderForAdapterPosition(i) != null }
        // A real click on the row runs the adapter's own listener, which selects the file and
        // shows the bottom action bar.
        list().findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }

    /**
     * Looks up the view inside the dialog's own window, not the activity's, since sheets and
     * prompts are separate windows.
     */
    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Only the dialog shown most recently, so callers must invoke this after the click that opens
     * the dialog they want.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** The text of the latest toast (ToastUtils shows its text in a view of its own). */
    private fun latestToast(): String? {
        // With no toast shown at all, this returns null rather than an empty string.
        val toast = ShadowToast.getLatestToast() ?: return null
        // An empty text means the toast carried a custom view instead of plain text, so the search
        // falls through to the view tree.
        ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() }?.let { return it }
        fun texts(v: View?): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // The first TextView in depth-first order is taken as the message text.
        return texts(toast.view).firstOrNull()
    }

    /**
     * Byte i is (i*31+seed) mod 251; for example, seed 7 at index 2 gives 69. Because 251 is
     * prime, the pattern repeats every 251 bytes, and different seeds give different MD5s.
     */
    private fun bytes(n: Int, seed: Int) = ByteArray(n) { ((it * 31 + seed) % 251).toByte() }
    /**
     * Each byte becomes two lowercase hex digits, and Formatter treats negative bytes as unsigned,
     * so -1 becomes "ff" and the digest is always 32 characters.
     */
    private fun md5(b: ByteArray) = MessageDigest.getInstance("MD5").digest(b).joinToString("") { "%02x".format(it) }
    /**
     * The DAO call suspends, so runBlocking waits for the Room query on the calling thread.
     */
    private fun tasks(type: Int): List<TransferTask> = runBlocking { RoomUtils.getInstance().getTasksByType(type) }

    /** Picks a local file in the upload sheet's document picker. */
    private fun IcloudFragment.uploadThroughPicker(file: File) {
        // The upload button opens a sheet; its ll_file entry starts the system document picker for
        // a result.
        this.mDatabind.btnUpload.performClick()
        latestDialog().click(R.id.ll_file)
        // This consumes the started intent, which proves the picker was actually launched and not
        // merely the sheet shown.
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // Feeds back a file URI as if the user had picked it, and the fragment's result callback
        // then starts the upload.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun driveListsTheUsersFilesRefreshesAndSearches() {
        loginAndOpenHome()
        server.putDriveFile(phone, "旅行 照片.jpg", bytes(300, 1))
        server.putDriveFile(phone, "notes.txt", bytes(200, 2))
        val drive = openDrive()
        // An exact list comparison, so both the order and the decoded names of the two seeded
        // files must match.
        assertEquals(listOf("notes.txt", "旅行 照片.jpg"), drive.names())

        server.putDriveFile(phone, "game.apk", bytes(400, 3))
        // the pull-to-refresh gesture ends in the layout's refresh listener
        val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(drive.mDatabind.swipeRefresh)
        (listener as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh reloads from the server asynchronously, so the third file appears only after
        // the list request returns.
        waitFor { drive.names().size == 3 }

        // There is no waitFor after this: the assertion relies on the filter being applied
        // synchronously when the query text changes, with submit false.
        drive.requireView().findViewById<android.widget.SearchView>(R.id.searchView).setQuery("照片", false)
        assertEquals(listOf("旅行 照片.jpg"), drive.names())
        drive.requireView().findViewById<android.widget.SearchView>(R.id.searchView).setQuery("", false)
        // Clearing the query must restore all three rows, which shows the filter works on a kept
        // full list rather than on a narrowed one.
        assertEquals(3, drive.names().size)
    }

    @Test
    fun uploadSendsTheFileOverTheSocketAndListsTheTask() {
        loginAndOpenHome()
        val drive = openDrive()
        // 200 000 bytes is large enough to need several progress ticks before the task completes.
        val content = bytes(200_000, 7)
        val file = File(main.cacheDir, "report.pdf").apply { writeBytes(content) }
        drive.uploadThroughPicker(file)

        // Starting an upload moves the app to the transfer list, which is why the later back press
        // returns to the drive.
        waitFor { current() is TransferListFragment }
        waitFor { server.driveFileNames(phone).contains("report.pdf") }
        // The server stores uploaded content by its MD5, so this compares the exact bytes that
        // arrived.
        assertArrayEquals(content, server.driveBlob(md5(content)))
        // A resume offset of 0 means the socket upload began from the start, since the server held
        // no earlier part.
        assertEquals(0L, server.lastUploadResume())
        waitFor { tasks(1).any { it.fileName == "report.pdf" && it.transferStatus == 2 } }
        // the task is found again by its file's MD5
        val task = tasks(1).first { it.fileName == "report.pdf" }
        // Looking the task up again by MD5 must return the same row, with the same uuid, as the
        // one found by type.
        assertEquals(task.uuid, runBlocking { RoomUtils.getInstance().getTaskByMd5(task.fileMD5) }?.uuid)

        // back on the drive, the file just uploaded downloads in the same session
        main.onBackPressedDispatcher.onBackPressed()
        // Waits for both a live view and the new name, because the drive reloads its list when it
        // is shown again.
        waitFor { (current() as? IcloudFragment)?.let { it.view != null && "report.pdf" in it.names() } == true }
        (current() as IcloudFragment).apply { clickRow("report.pdf"); mDatabind.tvDownload.performClick() }
        // The download prompt's confirm starts the socket download.
        latestDialog().click(R.id.tv_confirm)
        waitFor { tasks(2).any { it.fileName == "report.pdf" && it.transferStatus == 2 } }
        // A finished download lands in the public Download folder under the file's own name.
        assertArrayEquals(content, File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "report.pdf").readBytes())

        // after a restart (a new home screen, the database opened anew) the transfer list still has it
        main.finish()
        // Clears the static database so that the new activity reads the tasks back from disk, as
        // after a process restart.
        reopenDatabase()
        // Built without the login intent: the session must survive, since the drive opens without
        // logging in again.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { current() != null }
        openDrive().mDatabind.ivTransfer.performClick()
        val uploads = transferPage(UploadListFragment::class.java) as UploadListFragment
        // The tab label carries the finished count, so "已完成(1)" shows the restored task was
        // counted as completed.
        waitFor { uploads.mDatabind.rbtnTwo.text.toString() == "已完成(1)" }
        assertTrue(uploads.mViewModel.tasks.any { it.fileName == "report.pdf" })
    }

    @Test
    fun aDownloadResumedFromAStartIndexKeepsThePartAlreadySaved() {
        loginAndOpenHome()
        openDrive()
        val content = bytes(100_000, 13)
        server.putDriveFile(phone, "resume.bin", content)
        // Asks the API for the download host; the body is "size:md5name", for example
        // "100000:<md5>resume.bin".
        val host = runBlocking {
            apiService.downloadFile(App.icouldToken, "", "${content.size}:${md5(content)}resume.bin".toRequestBody())
        }.data
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "resume.bin")
        saved.parentFile!!.mkdirs()
        // copyOf keeps only the first 40 000 bytes, standing for a download that was cut off at
        // that point.
        saved.writeBytes(content.copyOf(40_000))
        var progress = 0
        // Passes 40 000 as the start index, so only bytes from that offset should be requested and
        // appended to the saved part.
        FileUploadUtil.downloadFile(host, "resume.bin", content.size.toLong(), 40_000, md5(content), phone,
            object : ProgressListener {
                override fun progress(percentage: Int, type: Int) {
                    progress = percentage
                }
            })
        // Both must hold: the server saw a request starting at 40 000, and the file grew to the
        // full 100 000 bytes.
        waitFor { server.lastDownloadStart() == 40_000L && saved.length() == content.size.toLong() }
        assertArrayEquals(content, saved.readBytes())
        // The listener keeps only the latest percentage, so this waits for the final report of
        // 100.
        waitFor { progress == 100 }
    }

    @Test
    fun transfersRunWhereTheDecimalSeparatorIsAComma() {
        val before = java.util.Locale.getDefault()
        // In the German locale the decimal separator is a comma, so any locale-dependent number
        // formatting on the transfer path gets exercised.
        java.util.Locale.setDefault(java.util.Locale.GERMANY)
        try {
            loginAndOpenHome()
            val content = bytes(200_000, 9)
            openDrive().uploadThroughPicker(File(main.cacheDir, "bericht.pdf").apply { writeBytes(content) })
            waitFor { server.driveFileNames(phone).contains("bericht.pdf") }
            assertArrayEquals(content, server.driveBlob(md5(content)))
            waitFor { tasks(1).any { it.fileName == "bericht.pdf" && it.transferStatus == 2 } }
        } finally {
            // The default locale is JVM-wide, so it is restored in finally even when an assertion
            // fails.
            java.util.Locale.setDefault(before)
        }
    }

    @Test
    fun uploadingAFileAlreadyOnTheDriveIsReportedAsExisting() {
        loginAndOpenHome()
        val content = bytes(5000, 9)
        // The server already holds the same name and content, and therefore the same MD5, before
        // the picker is used.
        server.putDriveFile(phone, "same.bin", content)
        val drive = openDrive()
        val file = File(main.cacheDir, "same.bin").apply { writeBytes(content) }
        drive.uploadThroughPicker(file)
        // The upload is refused with the "云盘中已存在该文件" toast instead of sending any bytes.
        waitFor { AppTestSupport.toastShown("云盘中已存在该文件") }
        // The server still lists a single entry, so no duplicate was stored.
        assertEquals(listOf("same.bin"), server.driveFileNames(phone))
        // No transfer was started, so the app stays on the drive instead of moving to the transfer
        // list.
        assertTrue(current() is IcloudFragment)
    }

    @Test
    fun brokenUploadResumesFromTheOffsetTheServerHolds() {
        loginAndOpenHome()
        val content = bytes(100_000, 11)
        // The server already holds the first 60 000 of the 100 000 bytes as an unfinished upload
        // for this name.
        server.putPartialUpload(phone, "big.zip", content, 60_000)
        val drive = openDrive()
        drive.uploadThroughPicker(File(main.cacheDir, "big.zip").apply { writeBytes(content) })
        waitFor { server.driveFileNames(phone).contains("big.zip") }
        // The client asked the server for its offset and sent only from 60 000 on, yet the stored
        // blob is still complete.
        assertEquals(60_000L, server.lastUploadResume())
        assertArrayEquals(content, server.driveBlob(md5(content)))
        // back on the drive (the transfer list's back arrow), it says the upload is done
        waitFor { current() is TransferListFragment }
        val toolbar = (current() as TransferListFragment).mDatabind.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        // The completion toast names the file, in the form "big.zip已完成上传".
        waitFor { current() is IcloudFragment && AppTestSupport.toastShown("big.zip已完成上传") }
    }

    @Test
    fun downloadWritesTheFileIntoTheDownloadFolderAndOffersApkInstall() {
        // as on a device, the public folders (Download) lie under the storage root, which the
        // FileProvider's external paths start from (Robolectric keeps the two apart)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
            Environment.getExternalStoragePublicDirectory(null).toPath())
        // Environment is redirected first, so the FileProvider paths that the install intent uses
        // can resolve a file in Download.
        loginAndOpenHome()
        val content = bytes(150_000, 13)
        server.putDriveFile(phone, "tool.apk", content)
        val drive = openDrive()
        drive.clickRow("tool.apk")
        drive.mDatabind.tvDownload.performClick()
        latestDialog().click(R.id.tv_confirm)

        waitFor { current() is TransferListFragment }
        val target = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "tool.apk")
        waitFor { tasks(2).any { it.fileName == "tool.apk" && it.transferStatus == 2 } }
        assertArrayEquals(content, target.readBytes())

        // the transfer list opens on its download tab; the finished apk row's install button
        shadowOf(main.packageManager).setCanRequestPackageInstalls(true)
        // Both install permission and storage permission are granted, so the install button goes
        // straight to the installer intent.
        shadowOf(AppTestSupport.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val rows = (transferPage(DownloadListFragment::class.java) as DownloadListFragment).mDatabind.rvTransfer
        // the row is reloaded from Room, with the file's path, 2 s after the transfer finishes
        val row = { (rows.adapter as com.quaverio.ziwan.ui.adapter.TransferListAdapter).data.indexOfFirst { it.fileName == "tool.apk" && it.filePath.isNotEmpty() } }
        // The row must both exist with a non-empty file path and be bound to a view holder before
        // its button can be clicked.
        waitFor { row() >= 0 && rows.findViewHolderForAdapterPosition(row()) != null }
        // The row's own install button, not the row itself, starts the installer.
        rows.findViewHolderForAdapterPosition(row())!!.itemView.findViewById<View>(R.id.tv_install).performClick()
        // nextStartedActivity removes this intent from the queue, so the later peek only sees a
        // start made after returning to the drive.
        val fromList = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, fromList.action)
        assertEquals("application/vnd.android.package-archive", fromList.type)
        // Reading through the content resolver proves that the intent's URI resolves to the
        // downloaded bytes.
        assertArrayEquals(content, main.contentResolver.openInputStream(fromList.data!!)!!.readBytes())

        // back on the drive (the transfer list's back arrow), the finished apk is offered to the installer
        val toolbar = (current() as TransferListFragment).mDatabind.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        // peek does not consume the intent, so the next line can still take and check it.
        waitFor { current() is IcloudFragment && shadowOf(main).peekNextStartedActivity() != null }
        val install = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertArrayEquals(content, main.contentResolver.openInputStream(install.data!!)!!.readBytes())
    }

    @Test
    fun deleteAndRenameChangeTheDrive() {
        loginAndOpenHome()
        server.putDriveFile(phone, "old.txt", bytes(100, 1))
        server.putDriveFile(phone, "trash.txt", bytes(100, 2))
        val drive = openDrive()

        drive.clickRow("trash.txt")
        drive.mDatabind.tvDelete.performClick()
        latestDialog().click(R.id.tv_confirm)
        // The drive reloads after the delete, so this waits until only the kept file remains.
        waitFor { drive.names() == listOf("old.txt") }
        assertEquals(listOf("old.txt"), server.driveFileNames(phone))

        drive.clickRow("old.txt")
        drive.mDatabind.tvRename.performClick()
        val sheet = latestDialog()
        // The new name is typed into the rename sheet before its confirm is clicked.
        sheet.findViewById<EditText>(R.id.et_new_name).setText("new.txt")
        sheet.click(R.id.tv_confirm)
        waitFor { drive.names() == listOf("new.txt") }
        assertEquals(listOf("new.txt"), server.driveFileNames(phone))
    }

    @Test
    fun renameWithAnotherExtensionWarnsFirst() {
        loginAndOpenHome()
        server.putDriveFile(phone, "movie.mp4", bytes(100, 3))
        val drive = openDrive()
        drive.clickRow("movie.mp4")
        drive.mDatabind.tvRename.performClick()
        val sheet = latestDialog()
        sheet.findViewById<EditText>(R.id.et_new_name).setText("movie.txt")
        sheet.click(R.id.tv_confirm)
        val warning = latestDialog()
        // Identity comparison: confirming with a new extension must open a second dialog instead
        // of renaming straight away.
        assertTrue(warning !== sheet)
        assertEquals("更改文件类型", warning.findViewById<TextView>(R.id.tv_title).text.toString())
        // Runs everything queued on the main looper, so a rename request sent too early would
        // already show on the server.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("movie.mp4"), server.driveFileNames(phone))
        // Only the warning's confirm actually sends the rename.
        warning.click(R.id.tv_confirm)
        waitFor { server.driveFileNames(phone) == listOf("movie.txt") }
        // Waits for both the "重命名成功" toast and the reloaded list with the new name.
        waitFor { AppTestSupport.toastShown("重命名成功") && drive.names() == listOf("movie.txt") }
    }

    @Test
    fun shareCreatesALinkAndTheQrDialogListsTheFiles() {
        loginAndOpenHome()
        server.putDriveFile(phone, "a.txt", bytes(10, 1))
        server.putDriveFile(phone, "b.txt", bytes(10, 2))
        val drive = openDrive()
        drive.clickRow("a.txt")
        // Clicking a second row adds to the selection, so the share covers both files.
        drive.clickRow("b.txt")
        drive.mDatabind.tvShare.performClick()
        val time = latestDialog()
        // fl_three is the validity option that the later sheet shows as "30天有效".
        time.click(R.id.fl_three)
        time.click(R.id.btn_confirm)
        // The link is created asynchronously, and the share sheet reads it once the view model
        // holds it.
        waitFor { drive.mViewModel.shareUrl.isNotEmpty() }
        val sheet = latestDialog()
        assertEquals("30天有效", sheet.findViewById<TextView>(R.id.tv_expireTime).text.toString())
        sheet.click(R.id.ll_copy_link)
        // ClipboardUtils reads the clipboard through the context set up by Utils.init before each
        // test.
        assertEquals(drive.mViewModel.shareUrl, ClipboardUtils.getText().toString())
        // The link points at the test server under its "s/" path.
        assertTrue(drive.mViewModel.shareUrl.startsWith(server.baseUrl() + "s/"))

        sheet.click(R.id.ll_qrcode)
        // The QR dialog replaces the share sheet as the latest dialog only after the QR content is
        // ready.
        waitFor { latestDialog() !== sheet }
        val qr = latestDialog()
        val title = qr.findViewById<TextView>(R.id.tv_title).text.toString()
        // The title names one file and then counts the whole selection, ending in "等2个文件".
        assertTrue(title, title.endsWith("等2个文件"))
    }

    private fun openPushScreen(): CloudFragment {
        Navigation.findNavController(main, R.id.host_fragment).navigate(R.id.action_mainFragment_to_cloudFragment)
        waitFor { current() is CloudFragment }
        val push = current() as CloudFragment
        // The pager must have added all six tabs with their views before any tab's adapter can be
        // read.
        waitFor { tabs(push).size == 6 && tabs(push).all { it.isAdded && it.view != null } }
        // A count starting with "0/", or an empty one, means the file statistics have not arrived
        // yet.
        waitFor { push.mDatabind.tvNum.text.toString().let { it.isNotEmpty() && !it.startsWith("0/") } }
        return push
    }

    /**
     * Lists only the tab fragments the pager has added so far; tabs not yet created are missing.
     */
    private fun tabs(push: CloudFragment): List<CloudListFragment> =
        push.childFragmentManager.fragments.filterIsInstance<CloudListFragment>()

    /**
     * Throws NoSuchElementException when no tab with that name has been added.
     */
    private fun tab(push: CloudFragment, name: String) = tabs(push).first { it.fileTypeName == name }

    /** Taps 推送 on the first file of the push screen's tab [name]; returns the device picker. */
    private fun pushFirstFile(name: String): SelectPushDeviceFragment {
        // Opens the push screen first, so each call starts from the home page.
        val rows = tab(openPushScreen(), name).requireView().findViewById<RecyclerView>(R.id.rv_userFile)
        waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        // The row's 推送 button, not the row, opens the device picker.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_push).performClick()
        waitFor { current() is SelectPushDeviceFragment }
        return current() as SelectPushDeviceFragment
    }

    /** Picks entry [index] of the attach-list popup that is showing. */
    private fun pickFromPopup(index: Int) {
        // A depth-first search from the window's decor view, because the popup is attached there
        // and not to the fragment's view.
        fun find(v: View): com.lxj.xpopup.impl.AttachListPopupView? = when (v) {
            is com.lxj.xpopup.impl.AttachListPopupView -> v
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // The popup shows after an animation posted on the looper, so it has to be waited for.
        waitFor { find(main.window.decorView) != null }
        val popup = find(main.window.decorView)!!
        fun recycler(v: View): RecyclerView? = when (v) {
            is RecyclerView -> v
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { recycler(v.getChildAt(it)) }
            else -> null
        }
        val list = recycler(popup)!!
        // Entries are bound lazily like any RecyclerView, so the holder at index may still be
        // null.
        waitFor { list.findViewHolderForAdapterPosition(index) != null }
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    @Test
    fun pushScreenSortsTheFilesIntoSixTabsWithCounts() {
        loginAndOpenHome()
        listOf("a.txt", "b.jpg", "c.mp3", "d.mp4", "e.apk", "f.zip").forEachIndexed { i, n ->
            server.putDriveFile(phone, n, bytes(50, i))
        }
        val push = openPushScreen()
        val counts = listOf("全部", "文档", "图片", "应用", "视频", "音频").associateWith {
            tab(push, it).filesAdapter.data.size
        }
        // Both e.apk and f.zip count under "应用", so the six files fill five type tabs with seven
        // entries in total.
        assertEquals(mapOf("全部" to 6, "文档" to 1, "图片" to 1, "应用" to 2, "视频" to 1, "音频" to 1), counts)
        assertEquals("6/6", push.mDatabind.tvNum.text.toString())
        // All six files are counted, so the share shown is "100%".
        assertEquals("100%", push.mDatabind.tvPercent.text.toString())
    }

    @Test
    fun pushSendsTheFileToEachChosenOwnDevice() {
        loginAndOpenHome()
        server.addDevice(phone, "手机一")
        server.addDevice(phone, "手机二")
        server.addDevice(phone, "备用机")
        val content = bytes(3000, 5)
        server.putDriveFile(phone, "game.apk", content)
        val select = pushFirstFile("应用")
        val adapter = select.mDatabind.rvDevList.originAdapter as com.quaverio.ziwan.ui.adapter.RenewalListAdapter
        // The three devices load asynchronously into the picker's adapter.
        waitFor { adapter.data.size == 3 }

        select.mDatabind.etSearch.setText("手机")
        // The search narrows the adapter's data itself, leaving the two names that contain "手机".
        assertEquals(setOf("手机一", "手机二"), adapter.data.map { it.name }.toSet())
        select.mDatabind.ivSort.performClick()
        pickFromPopup(2) // 名称降序
        // Entry 2 of the sort popup orders by name descending, and it keeps the search filter in
        // place.
        assertEquals(listOf("手机二", "手机一"), adapter.data.map { it.name })

        // Select-all checks only the two devices still shown, so the third never receives the
        // push.
        select.mDatabind.cbAllChecked.performClick()
        select.mDatabind.btnPush.performClick()
        waitFor { current() !is SelectPushDeviceFragment }
        // One push is recorded per chosen device, so the same name appears twice.
        assertEquals(listOf("game.apk", "game.apk"), server.pushedToDevices(phone))
        // The success text is read from the toast's views, since it may not be available as plain
        // toast text.
        assertEquals("推送成功", latestToast())
    }

    @Test
    fun pushSendsTheFileToAVendorPhoneThroughTheVendorApi() {
        loginAndOpenHome()
        // The fake phone is built with the server's vendor secret, so it accepts the push requests
        // that the server relays.
        val cloud = device.CloudPhone(server.vendorSecret(), java.awt.Color.GRAY)
        try {
            server.addTencentDevice(phone, "云机", cloud)
            val content = bytes(2000, 9)
            server.putDriveFile(phone, "notes.txt", content)
            val select = pushFirstFile("全部")
            val adapter = select.mDatabind.rvDevList.originAdapter as com.quaverio.ziwan.ui.adapter.RenewalListAdapter
            waitFor { adapter.data.size == 1 }
            select.mDatabind.cbAllChecked.performClick()
            select.mDatabind.btnPush.performClick()
            waitFor { current() !is SelectPushDeviceFragment }
            // The file arrives under the phone's shared-storage path, with the same bytes as on
            // the drive.
            assertArrayEquals(content, cloud.pushedFiles()["/data/media/0/notes.txt"])
            assertEquals("推送成功", latestToast())
        } finally {
            // Stopped in finally, so the fake phone does not outlive a failing test.
            cloud.stop()
        }
    }

    private fun transferPage(type: Class<out Fragment>): Fragment {
        waitFor { current() is TransferListFragment }
        val list = current() as TransferListFragment
        // Waits for a child page of the requested type that already has its view.
        waitFor { list.childFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        // The page is returned only once resumed, so its data loading has started.
        waitFor { list.childFragmentManager.fragments.first { type.isInstance(it) }.isResumed }
        return list.childFragmentManager.fragments.first { type.isInstance(it) }
    }

    @Test
    fun pausedUploadResumesFromTheServersOffset() {
        loginAndOpenHome()
        // 8 MB combined with slow transfers keeps the upload running long enough to pause it
        // partway through.
        val content = bytes(8_000_000, 17)
        server.slowTransfers(true)
        try {
            val drive = openDrive()
            drive.uploadThroughPicker(File(main.cacheDir, "movie.mp4").apply { writeBytes(content) })
            val uploads = transferPage(UploadListFragment::class.java) as UploadListFragment
            waitFor { uploads.mViewModel.tasks.any { it.fileName == "movie.mp4" } }
            // More than 1 MB recorded in Room shows that the upload is really in progress when the
            // pause is clicked.
            waitFor { tasks(1).first { it.fileName == "movie.mp4" }.offset > 1_000_000 }

            val row = uploads.mDatabind.rvTransfer.let { rv ->
                val index = { (rv.adapter as com.quaverio.ziwan.ui.adapter.TransferListAdapter).data.indexOfFirst { it.fileName == "movie.mp4" } }
                // The row index is looked up again on every check, because reloads can reorder the
                // adapter's data.
                waitFor { index() >= 0 && rv.findViewHolderForAdapterPosition(index()) != null }
                rv.findViewHolderForAdapterPosition(index())!!.itemView
            }
            row.findViewById<View>(R.id.iv_operate).performClick()
            // Pausing must remove the task's socket at once, without waiting for a looper turn.
            assertTrue(SocketManager.getSockets().none { it.task.fileName == "movie.mp4" })
            server.slowTransfers(false)
            // Half a second of real time with fast transfers would be enough for a still-running
            // upload to finish.
            Thread.sleep(500)
            // Nothing has completed on the server, so the pause really stopped sending.
            assertTrue(server.driveFileNames(phone).isEmpty())

            row.findViewById<View>(R.id.iv_operate).performClick()
            // The whole rest of the 8 MB has to arrive, so the wait is longer than the default 15
            // s.
            waitFor(30_000) { server.driveFileNames(phone).contains("movie.mp4") }
            // A non-zero resume offset shows that the second start continued from what the server
            // held.
            assertTrue(server.lastUploadResume() > 0)
            assertArrayEquals(content, server.driveBlob(md5(content)))
            // the upload tab counts it as finished once the upload's last progress event says so
            waitFor { uploads.mDatabind.rbtnTwo.text.toString() == "已完成(1)" }
        } finally {
            // Slow mode is switched off in finally so that it never carries over into later tests.
            server.slowTransfers(false)
        }
    }

    @Test
    fun pauseAllStopsTheRunningDownload() {
        loginAndOpenHome()
        server.putDriveFile(phone, "film.mp4", bytes(8_000_000, 19))
        server.slowTransfers(true)
        try {
            val drive = openDrive()
            drive.clickRow("film.mp4")
            drive.mDatabind.tvDownload.performClick()
            latestDialog().click(R.id.tv_confirm)
            val downloads = transferPage(DownloadListFragment::class.java) as DownloadListFragment
            waitFor { downloads.mViewModel.tasks.any { it.fileName == "film.mp4" } }
            // More than 1 MB received shows that the download is in progress before it is paused.
            waitFor { tasks(2).first { it.fileName == "film.mp4" }.offset > 1_000_000 }

            downloads.mDatabind.tvAllPause.performClick()
            // Pause-all removes the running download's socket at once.
            assertTrue(SocketManager.getSockets().none { it.task.fileName == "film.mp4" })
        } finally {
            // Slow mode is switched off in finally so that it never carries over into later tests.
            server.slowTransfers(false)
        }
    }

    @Test
    fun sharedLinkIsSavedToTheDrive() {
        // A second user owns the files, so saving the share copies them into another user's drive.
        val owner = AppTestSupport.newPhone()
        server.addUser(owner, "right123")
        server.putDriveFile(owner, "one.txt", bytes(40, 1))
        server.putDriveFile(owner, "two.txt", bytes(40, 2))
        // The share is returned as a path and key pair, which the screen then receives as
        // navigation arguments.
        val (path, key) = server.shareAll(owner, 7)
        loginAndOpenHome()
        // Opens the check screen with the share's path and key, as a received link would.
        Navigation.findNavController(main, R.id.host_fragment).navigate(
            R.id.action_mainFragment_to_checkShareFragment, androidx.core.os.bundleOf("path" to path, "key" to key)
        )
        waitFor { current() is com.quaverio.ziwan.ui.fragment.home.CheckShareFragment }
        val check = current() as com.quaverio.ziwan.ui.fragment.home.CheckShareFragment
        // Saving only after both shared rows are listed ensures the save covers both files.
        waitFor { (check.mDatabind.rvShareList.adapter?.itemCount ?: 0) >= 2 }
        check.mDatabind.tvSave.performClick()
        latestDialog().click(R.id.tv_confirm)
        // Compared as sets, since the order of saved files is not fixed.
        waitFor { server.driveFileNames(phone).toSet() == setOf("one.txt", "two.txt") }
        // The save ends with the "成功保存到爱玩云盘" toast.
        waitFor { AppTestSupport.toastShown("成功保存到爱玩云盘") }
    }

    @Test
    fun myShareListListsTheSharesAndClosesOne() {
        loginAndOpenHome()
        server.putDriveFile(phone, "kept.txt", bytes(40, 3))
        server.shareAll(phone, 7)
        // The second share has a validity of 0, so the list holds two shares of the same file.
        server.shareAll(phone, 0) // permanent
        // nothing in the app navigates here: the test takes the graph's action
        Navigation.findNavController(main, R.id.host_fragment).navigate(R.id.action_mainFragment_to_shareListFragment)
        waitFor { current() is com.quaverio.ziwan.ui.fragment.my.ShareListFragment && current()!!.view != null }
        val shares = current() as com.quaverio.ziwan.ui.fragment.my.ShareListFragment
        val rv = shares.mDatabind.rvShareList
        // Both rows must be bound before their expiry texts can be read.
        waitFor { (rv.adapter?.itemCount ?: 0) == 2 && rv.findViewHolderForAdapterPosition(1) != null }
        val left = (0..1).map { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_expiration_time).text.toString() }
        // The row texts are kept in the assertion message, so a failure shows what each row said.
        assertTrue(left.toString(), left.all { it.endsWith("天后过期") })

        // Clicking the row selects that share for the close action.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shares.mDatabind.tvClose.performClick()
        // Closing reloads the list, leaving the other share.
        waitFor { rv.adapter?.itemCount == 1 }
    }
}
