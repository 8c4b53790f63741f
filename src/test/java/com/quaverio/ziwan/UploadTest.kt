/*
 * Drives the app's upload screens end to end under Robolectric and checks what reaches the test
 * server's drive and the app's own task records. Each test logs in a fresh user, opens the home
 * activity, then walks the navigation graph by clicking the same views a user would. Files, media
 * rows and an installed package are seeded first, so the screens list them. The in-memory
 * MediaProvider answers the gallery's MediaStore queries. waitFor interleaves main-looper time
 * with real sleeps, so the app's worker threads and server calls can finish between checks.
 */
package com.quaverio.ziwan

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaverio.ziwan.AppTestSupport.server
import com.quaverio.ziwan.data.database.RoomUtils
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.ui.fragment.cloud.AppInfoListFragment
import com.quaverio.ziwan.ui.fragment.cloud.CloudFragment
import com.quaverio.ziwan.ui.fragment.cloud.FileUploadFragment
import com.quaverio.ziwan.ui.fragment.cloud.IcloudFragment
import com.quaverio.ziwan.ui.fragment.cloud.LocalFileListFragment
import com.quaverio.ziwan.ui.fragment.cloud.LocalImageListFragment
import com.quaverio.ziwan.ui.fragment.transfer.TransferListFragment
import kotlinx.coroutines.runBlocking
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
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

/** Uploading local files: by category (FileUploadFragment) and installed apps from the drive. */
@RunWith(RobolectricTestRunner::class)
class UploadTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server.baseUrl()
        }
    }

    @get:Rule
    val screensAnswered = AppTestSupport.ScreensAnswered()

    /**
     * The system media provider, which Robolectric does not have: rows go in as the media scanner
     * puts them (path, name, size, title, time added); queries keep their projection and order.
     */
    class MediaProvider : ContentProvider() {
        // Holds one in-memory SQLite database per provider instance, with a table each for images,
        // audio and video.
        private lateinit var db: SQLiteDatabase
        override fun onCreate(): Boolean {
            // A null path gives an in-memory database, so each test's provider starts with no
            // rows.
            db = SQLiteDatabase.create(null)
            listOf("images", "audio", "video").forEach {
                // Only the columns the gallery reads or the tests write exist; _id as INTEGER
                // PRIMARY KEY gives each insert a fresh row id.
                db.execSQL("CREATE TABLE $it (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER, title TEXT, date_added INTEGER)")
            }
            return true
        }
        // Takes the second path segment, so the standard images URI "external/images/media" maps
        // to the "images" table.
        private fun table(uri: Uri) = uri.pathSegments[1]
        // The caller's projection, selection and sort order go straight to SQLite, with no
        // grouping, so a "date_added DESC" order is applied as written.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
            db.query(table(uri), projection, selection, args, null, null, sortOrder)
        // Returns the content URI with the new row id appended, as the real provider does;
        // db.insert gives -1 on failure, and that id is appended as is.
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert(table(uri), null, values))
        override fun getType(uri: Uri): String? = null
        // Deletes and updates change nothing and report zero rows.
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Before
    fun setUp() {
        com.blankj.utilcode.util.Utils.init(AppTestSupport.app())
        // Registered under the MediaStore authority, so the app's content resolver queries on
        // MediaStore URIs reach MediaProvider.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        // Granted up front so the app's runtime permission checks pass and no request dialog
        // blocks the screens.
        shadowOf(AppTestSupport.app()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.QUERY_ALL_PACKAGES
        )
    }

    /** Runs the main looper with its clock moving, letting the worker threads answer in between. */
    private fun waitFor(timeoutMs: Long = 15_000, done: () -> Boolean) {
        // The deadline is measured in wall-clock time, whereas idleFor advances only Robolectric's
        // main-looper clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Runs posted main-thread work and delayed messages due within the next 50 ms of
            // looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            // Checked after done(), so a condition first met on the last pass still succeeds;
            // otherwise check throws IllegalStateException.
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            // A real pause that gives background threads and the server time to answer before the
            // looper is idled again.
            Thread.sleep(20)
        }
    }

    private lateinit var phone: String
    private lateinit var main: MainActivity

    private fun loginAndOpenHome() {
        // A new phone number per test means the drive starts empty, which the "0/0" count and the
        // five-file check depend on.
        phone = AppTestSupport.newPhone()
        server.addUser(phone, "right123")
        val home = AppTestSupport.logIn(phone, "right123")
        // setup() moves the activity through create, start and resume, so its NavHost fragment is
        // attached.
        main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        waitFor { current() != null }
    }

    /**
     * Returns the nav host's primary navigation fragment, which is the fragment currently shown,
     * or null before the host has one.
     */
    private fun current(): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Produces deterministic content: with seed 3, byte 0 is 3 and byte 9 is (279 + 3) % 251 = 31.
     * Values stay in 0..250 before toByte, so those above 127 wrap negative.
     */
    private fun bytes(n: Int, seed: Int) = ByteArray(n) { ((it * 31 + seed) % 251).toByte() }
    /**
     * Formats each digest byte as two lowercase hex digits, giving a 32-character key for
     * server.driveBlob.
     */
    private fun md5(b: ByteArray) = MessageDigest.getInstance("MD5").digest(b).joinToString("") { "%02x".format(it) }

    private fun latestToast(): String? {
        // Returns null when no toast has been shown yet.
        val toast = ShadowToast.getLatestToast() ?: return null
        // Uses the toast's plain text when it is set and not empty.
        ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() }?.let { return it }
        // For toasts with a custom view, collects TextView texts depth-first; the first one found
        // is returned.
        fun texts(v: View?): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(toast.view).firstOrNull()
    }

    /** The push screen's upload button (tvUpload) opens the category tabs; returns tab [index]. */
    private fun <T : Fragment> openUploadTab(index: Int, type: Class<T>): T {
        // Starts from the home destination, because action_mainFragment_to_cloudFragment is the
        // action these tests use to reach the push screen.
        Navigation.findNavController(main, R.id.host_fragment).navigate(R.id.action_mainFragment_to_cloudFragment)
        waitFor { current() is CloudFragment }
        val push = current() as CloudFragment
        // the push screen has checked the drive's token and listed the (empty) drive
        waitFor { push.mDatabind.tvNum.text.toString() == "0/0" }
        push.mDatabind.tvUpload.performClick()
        waitFor { current() is FileUploadFragment }
        val upload = current() as FileUploadFragment
        // Selecting the tab by index. The tests use 2 for documents and 3 for images.
        upload.mDatabind.viewPager.currentItem = index
        // Waits until the tab's fragment is both created and resumed, so its binding and list are
        // ready before the test touches them.
        waitFor { upload.childFragmentManager.fragments.any { type.isInstance(it) && it.isResumed } }
        // Returns the first fragment of the requested type.
        return type.cast(upload.childFragmentManager.fragments.first { type.isInstance(it) })
    }

    /** The rows' texts in view [nameId] (the empty view has none). */
    private fun RecyclerView.names(nameId: Int): List<String> = (0 until (adapter?.itemCount ?: 0)).mapNotNull { i ->
        scrollToPosition(i)
        // Scrolling first is needed because only rows near the viewport have a bound view holder.
        // Rows without the nameId view are dropped by mapNotNull.
        waitFor { findViewHolderForAdapterPosition(i) != null }
        findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(nameId)?.text?.toString()
    }

    /** The upload tasks the app has recorded as finished (transfer status 2). */
    private fun finishedUploads(): List<String> =
        runBlocking { RoomUtils.getInstance().getTasksByType(1) }.filter { it.transferStatus == 2 }.map { it.fileName }

    /**
     * Scrolls to and clicks the row at adapter position i, waiting for the row's view holder to be
     * bound first.
     */
    private fun RecyclerView.clickRow(i: Int) {
        scrollToPosition(i)
        waitFor { findViewHolderForAdapterPosition(i) != null }
        findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }

    @Test
    fun documentTabBrowsesFoldersAndUploadsTheChosenDocument() {
        loginAndOpenHome()
        val root = Environment.getExternalStorageDirectory()
        // Two folder levels are created so that browsing into Work and then 2026 is exercised.
        val folder = File(root, "Work/2026").apply { mkdirs() }
        val content = bytes(120_000, 3)
        File(folder, "plan.pdf").writeBytes(content)
        File(folder, "photo.jpg").writeBytes(bytes(100, 4))
        // The picture and the dot-prefixed file sit beside the PDF, so the later exact-list check
        // shows both are filtered out.
        File(folder, ".hidden.txt").writeBytes(bytes(10, 5))

        val docs = openUploadTab(2, LocalFileListFragment::class.java)
        val rv = docs.mDatabind.rvFiles
        waitFor { rv.names(R.id.tv_file_name).contains("Work") }
        rv.clickRow(rv.names(R.id.tv_file_name).indexOf("Work"))
        // Inside a folder, row 0 is ".." and the entries follow, so index 1 is the first child.
        waitFor { rv.names(R.id.tv_file_name) == listOf("..", "2026") }
        rv.clickRow(1)
        // in a folder: the way up, then its documents; pictures and hidden files are not listed
        waitFor { rv.names(R.id.tv_file_name) == listOf("..", "plan.pdf") }
        // Selecting a document shows the bottom bar holding the confirm button.
        rv.clickRow(1)
        assertEquals(View.VISIBLE, docs.mDatabind.llBottom.visibility)
        docs.mDatabind.btnConfirm.performClick()

        waitFor { current() is TransferListFragment }
        waitFor { server.driveFileNames(phone).contains("plan.pdf") }
        // Checks the stored bytes, not just the name: the server's blob under the content's MD5
        // must equal all 120,000 bytes.
        assertArrayEquals(content, server.driveBlob(md5(content)))
        waitFor { "plan.pdf" in finishedUploads() }
    }

    @Test
    fun imageTabUploadsAtMostFiveOfTheGallerysImages() {
        loginAndOpenHome()
        val camera = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").apply { mkdirs() }
        // Seeds six images, with IMG_i holding 20,000 + i × 1,000 bytes. Each is also added as a
        // media row, so the gallery finds it through the provider and not by scanning.
        val images = (1..6).map { i ->
            val content = bytes(20_000 + i * 1000, i)
            val file = File(camera, "IMG_$i.jpg").apply { writeBytes(content) }
            AppTestSupport.app().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.MediaColumns.DATA, file.path)
                put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                put(MediaStore.MediaColumns.SIZE, content.size.toLong())
                // A larger i means a later date_added, so IMG_6 is the newest and IMG_1 the
                // oldest.
                put(MediaStore.MediaColumns.DATE_ADDED, 1_700_000_000L + i)
            })
            file.name to content
        }

        val gallery = openUploadTab(3, LocalImageListFragment::class.java)
        val rv = gallery.mDatabind.rvUserFile
        waitFor { rv.adapter?.itemCount == 6 }
        (0 until 6).forEach { rv.clickRow(it) }
        // All six rows are clicked, but the sixth click, on IMG_1, is refused with this toast.
        assertEquals("一次最多只能上传5张图片哦", latestToast())
        @Suppress("UNCHECKED_CAST")
        val chosen = (rv.adapter as BaseQuickAdapter<com.quaverio.ziwan.data.model.cloud.ImageInfo, *>).data.filter { it.isSelected }
        // newest first: the five most recently added
        assertEquals((6 downTo 2).map { "IMG_$it.jpg" }, chosen.map { it.displayName })
        gallery.mDatabind.btnConfirm.performClick()

        waitFor { current() is TransferListFragment }
        waitFor(30_000) { server.driveFileNames(phone).size == 5 }
        assertEquals((2..6).map { "IMG_$it.jpg" }.toSet(), server.driveFileNames(phone).toSet())
        // drop(1) skips IMG_1, which was never selected; each of the other five must arrive byte
        // for byte.
        images.drop(1).forEach { (_, content) -> assertArrayEquals(content, server.driveBlob(md5(content))) }
    }

    @Test
    fun installedAppUploadSendsItsApkFromTheDrive() {
        val content = bytes(90_000, 21)
        // The APK file lives in the cache directory, and sourceDir points at it, so the upload can
        // only read its bytes from there.
        val apk = File(AppTestSupport.app().cacheDir, "notes-base.apk").apply { writeBytes(content) }
        val app = ApplicationInfo().apply {
            packageName = "com.example.notes"
            nonLocalizedLabel = "Notes"
            sourceDir = apk.path
            publicSourceDir = apk.path
        }
        val pm = AppTestSupport.app().packageManager
        // Installed before login, so the app list already sees the package when it is built.
        shadowOf(pm).installPackage(PackageInfo().apply {
            packageName = app.packageName
            versionName = "1.0"
            applicationInfo = app
        })
        // A launcher entry for the package, matched by ACTION_MAIN with CATEGORY_LAUNCHER.
        shadowOf(pm).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply {
                activityInfo = ActivityInfo().apply {
                    packageName = app.packageName
                    name = "com.example.notes.MainActivity"
                    applicationInfo = app
                }
            })

        loginAndOpenHome()
        Navigation.findNavController(main, R.id.host_fragment).navigate(R.id.action_mainFragment_to_icloudFragment)
        waitFor { current() is IcloudFragment }
        // as a user uploads once the drive shows its files: the list is asked for with the drive token that the
        // screen stores for the upload
        waitFor { (current() as IcloudFragment).mViewModel.userFileListResult.value.let { it != null && it !is ResultState.Loading } }
        (current() as IcloudFragment).mDatabind.btnUpload.performClick()
        // The upload button opens a dialog; its ll_app entry leads to the installed-app list.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_app).performClick()
        waitFor { current() is AppInfoListFragment }
        val apps = current() as AppInfoListFragment
        val rv = apps.mDatabind.rvApps
        waitFor { rv.names(R.id.appName).contains("Notes") }
        rv.clickRow(rv.names(R.id.appName).indexOf("Notes"))
        apps.mDatabind.btnConfirm.performClick()

        waitFor { current() is TransferListFragment }
        // The drive name is built as label, then the package in parentheses, then ".apk".
        waitFor { server.driveFileNames(phone).contains("Notes(com.example.notes).apk") }
        assertArrayEquals(content, server.driveBlob(md5(content)))
        // the app has taken in the end of the upload
        waitFor { "Notes(com.example.notes).apk" in finishedUploads() }
    }
}
