/*
 * Sets up process-wide state when the app starts: it pins the font scale, initializes MMKV
 * storage, maps network domains, configures third-party libraries, creates a notification channel
 * and restores cached credentials. The companion object holds mutable global state that other code
 * reads and writes, including the view model instances created in onCreate. The VcOperateManager
 * SDK has a guarded lifecycle. It is initialized at most once under vcSdkInitLock, and it is
 * released after a short delay once the last tracked activity is destroyed. The VcOperateManager
 * SDK and JPush are only initialized when CacheUtil.isFirst is false.
 */
package com.quaverio.ziwan.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import androidx.multidex.MultiDex
import cat.ereza.customactivityoncrash.config.CaocConfig
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.tencent.mmkv.MMKV
import com.quaverio.ziwan.app.event.AppViewModel
import com.quaverio.ziwan.app.event.EventViewModel
import com.quaverio.ziwan.app.network.ApiService
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.app.widget.loadCallBack.EmptyCallback
import com.quaverio.ziwan.app.widget.loadCallBack.EmptyDeviceCallback
import com.quaverio.ziwan.app.widget.loadCallBack.ErrorCallback
import com.quaverio.ziwan.app.widget.loadCallBack.LoadingCallback
import com.quaverio.ziwan.data.model.bean.DeviceConfig
import com.quaverio.ziwan.ui.activity.ErrorActivity
import com.quaverio.ziwan.ui.activity.WelcomeActivity
import com.vc.videosdk.VcOperateManager
import io.dcloud.common.util.RuningAcitvityUtil
import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.sdk.MenuActionSheetItem
import io.dcloud.feature.unimp.DCUniMPJSCallback
import java.io.File
import java.lang.reflect.Array
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.base.Ktx
import me.hgj.jetpackmvvm.ext.util.jetpackMvvmLog
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import net.gotev.uploadservice.UploadServiceConfig

class App : BaseApp(){

    companion object {

        /**
         * Delay between the last activity being destroyed and the SDK being released, in
         * milliseconds. An activity created within this window cancels the pending release in
         * onActivityCreated.
         */
        private const val VC_OPERATE_SDK_RELEASE_DELAY_MS = 500L

        /**
         * 全局保存一个文件的的地址
         */
        var apkFileL: File? = null
        /**
         * The same channel ID is created by createNotificationChannel and passed to
         * UploadServiceConfig as its default channel.
         */
        const val  notificationChannelID="TestChannel"
        var downloadStatus: Int = 0
        var isLogin: Boolean = false
        var hasDevice: Boolean = false
        var hasAuthedDevice: Boolean = false
        var hasSecurityCode: Boolean = false
        var userid = ""
        var token = ""
        var icouldToken = ""
        var oaid = ""
        var passStrength: Int = 0
        var line: Int = 0

        /**
         * Assigned in onCreate. Because it is lateinit, reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App

        /**
         * Assigned in onCreate. The top-level appViewModel and eventViewModel in AppKt read these
         * on first access.
         */
        lateinit var appViewModelInstance: AppViewModel

        lateinit var eventViewModelInstance: EventViewModel

        var configMap = HashMap<String, DeviceConfig>()

        var level = 2
        var bitmap : Bitmap? = null
        var currentCallback: DCUniMPJSCallback? = null
        var time: Long = 0

        var sdkPreLoadSuccess = false
    }

    /**
     * Written only while holding vcSdkInitLock, so init and release each run only when the flag is
     * in the opposite state.
     */
    @Volatile
    private var vcOperateSdkInitialized = false
    /**
     * Counts activities created but not yet destroyed since the tracker was registered. It can be
     * zero while the process is still alive.
     */
    private val vcActivityRefCount = AtomicInteger(0)
    /**
     * Uses the main looper, so the delayed release runs on the same thread as the lifecycle
     * callbacks that post and cancel it.
     */
    private val vcReleaseHandler = Handler(Looper.getMainLooper())
    private val vcSdkInitLock = Any()

    /**
     * Re-checks the count when it runs. If an activity was created after posting, the count is
     * non-zero and the SDK stays up.
     */
    private val vcReleaseRunnable = Runnable {
        if (vcActivityRefCount.get() != 0) {
            return@Runnable
        }
        releaseVcOperateSdkNow()
    }

    /**
     * Returns early when the name from RuningAcitvityUtil.getAppName contains "unimp". Otherwise
     * it initializes with the application context, never the caller's context.
     */
    fun initVcOperateSdk(context: Context) {
        val pkg = RuningAcitvityUtil.getAppName(context)
        if (pkg.contains("unimp")) {
            return
        }
        // Holding the lock makes the check and the init atomic, so two concurrent callers cannot
        // both init. It also serializes init against releaseVcOperateSdkNow.
        synchronized(vcSdkInitLock) {
            if (vcOperateSdkInitialized) {
                return
            }
            VcOperateManager.getInstance().init(context.applicationContext)
            vcOperateSdkInitialized = true
        }
    }

    /**
     * 通过反射以 AndroidPrinter 预初始化 XLog（仅在 XLog 存在且尚未初始化时）。
     */
    private fun preInitXLogAndroidPrinterOnlyIfPossible() {
        runCatching {
            val xlogCls = Class.forName("com.elvishew.xlog.XLog")
            val sIsInitialized = runCatching {
                xlogCls.getDeclaredField("sIsInitialized").apply { isAccessible = true }
            }.getOrNull() ?: return

            if (sIsInitialized.getBoolean(null)) {
                return
            }

            val builderCls = Class.forName("com.elvishew.xlog.LogConfiguration\$Builder")
            val config = builderCls.getConstructor().newInstance()
            val logConfigCls = Class.forName("com.elvishew.xlog.LogConfiguration")
            val buildMethod = builderCls.getMethod("build")
            val logCfg = buildMethod.invoke(config)
            val printerCls = Class.forName("com.elvishew.xlog.printer.Printer")
            val androidPrinter = Class.forName("com.elvishew.xlog.printer.AndroidPrinter")
                .getConstructor()
                .newInstance()
            val printerArray = Array.newInstance(printerCls, 1)
            Array.set(printerArray, 0, androidPrinter)

            val initMethod = xlogCls.getMethod(
                "init",
                logConfigCls,
                printerArray.javaClass
            )
            initMethod.invoke(null, logCfg, printerArray)
        }.onFailure { e ->
            Log.w("App", "preInitXLogAndroidPrinterOnlyIfPossible: ${e.message}")
        }
    }

    /**
     * Does nothing if the SDK was never initialized or was already released.
     */
    private fun releaseVcOperateSdkNow() {
        synchronized(vcSdkInitLock) {
            if (!vcOperateSdkInitialized) {
                return
            }
            // Failures in onRelease are swallowed. The flag is still cleared, so a later
            // initVcOperateSdk call initializes again.
            runCatching {
                VcOperateManager.getInstance().onRelease()
            }
            vcOperateSdkInitialized = false
        }
    }

    /**
     * Registered once from onCreate, before any activity exists, so the count starts at zero.
     */
    private fun registerVcOperateSdkActivityTracker() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Cancelling first keeps the SDK alive when one activity is destroyed and another
                // is created within the delay.
                vcReleaseHandler.removeCallbacks(vcReleaseRunnable)
                vcActivityRefCount.incrementAndGet()
            }

            override fun onActivityStarted(activity: Activity) = Unit

            override fun onActivityResumed(activity: Activity) = Unit

            override fun onActivityPaused(activity: Activity) = Unit

            override fun onActivityStopped(activity: Activity) = Unit

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

            override fun onActivityDestroyed(activity: Activity) {
                val left = vcActivityRefCount.decrementAndGet()
                if (left != 0) return
                // Skipped during recreation. For example, when a single activity is rotated, the
                // count drops to 0 but nothing is posted, and the recreated activity brings the
                // count back to 1.
                if (activity.isChangingConfigurations) return
                // Removing before posting leaves at most one pending release.
                vcReleaseHandler.removeCallbacks(vcReleaseRunnable)
                vcReleaseHandler.postDelayed(vcReleaseRunnable, VC_OPERATE_SDK_RELEASE_DELAY_MS)
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        Ktx.app = this
        // Runs first, so text created later in the process ignores the system font size setting.
        disableFontScaling()
        // MMKV is initialized with a directory under filesDir before CacheUtil is read at the
        // consent check and in initializeUserState.
        MMKV.initialize("${filesDir.absolutePath}/mmkv")
        instance = this
        registerVcOperateSdkActivityTracker()
        if (!CacheUtil.isFirst) {
            // 已同意隐私政策时才初始化云渲染 SDK
            initVcOperateSdk(this)
        }
        // Both view models come from BaseApp's getAppViewModelProvider. They must be assigned
        // before anything reads appViewModel or eventViewModel.
        eventViewModelInstance = getAppViewModelProvider().get(EventViewModel::class.java)
        appViewModelInstance = getAppViewModelProvider().get(AppViewModel::class.java)
        initializeNetwork()
        initializeThirdPartyLibs()
        createNotificationChannel()
        initializeUserState()
    }

    /**
     * Restore userId/token and configure toast.
     */
    private fun initializeUserState() {
        // Copies the cached user ID and token into the companion fields, where other code reads
        // them.
        userid = CacheUtil.userId
        token = CacheUtil.token

        // Sets the default toast style process-wide: a dark grey background, white text, and
        // centered placement.
        ToastUtils.getDefaultMaker()
            .setBgColor( Color.parseColor("#FF444444"))
            .setTextColor(Color.WHITE)
            .setGravity(Gravity.CENTER, 0, 0)
    }

    /**
     * Initialize third-party libs: MultiDex, JPush, loading callbacks, crash activity,
     * upload service.
     */
    private fun initializeThirdPartyLibs() {
        MultiDex.install(this)
        // Turns off the jetpack-mvvm library's logging flag.
        jetpackMvvmLog = false

        // JPush is initialized only after privacy consent.
        initJPushIfPrivacyReady(!CacheUtil.isFirst)

        // Registers LoadSir's global callbacks. SuccessCallback is the default, so registered
        // views show their content until another state is set.
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .addCallback(EmptyDeviceCallback())
            .setDefaultCallback(SuccessCallback::class.java)
            .commit()

        // Applies the crash-activity library's global settings: WelcomeActivity as the restart
        // target, ErrorActivity as the error screen, and activity tracking.
        CaocConfig.Builder.create()
            .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
            .enabled(false)
            .showErrorDetails(false)
            .showRestartButton(false)
            .logErrorOnRestart(false)
            .trackActivities(true)
            .minTimeBetweenCrashesMs(2000)
            .restartActivity(WelcomeActivity::class.java)
            .errorActivity(ErrorActivity::class.java)
            .apply()

        // The upload service uses notificationChannelID. createNotificationChannel is called right
        // after this method in onCreate.
        UploadServiceConfig.initialize(
            context = this,
            defaultNotificationChannel = notificationChannelID,
            debug = false
        )
    }
    /**
     * Builds a uni mini-program SDK config with one action-sheet menu item, then initializes
     * DCUniMPSDK with this Application.
     */
    fun initUniSdK() {
        val menuActionSheetItem = MenuActionSheetItem("关于", "gy")
        val sheetItems: MutableList<MenuActionSheetItem> = ArrayList()
        sheetItems.add(menuActionSheetItem)

        val builder = DCSDKInitConfig.Builder()
        builder.setCapsule(true)
            .setMenuDefFontSize("16px")
            .setMenuDefFontColor("#ff00ff")
            .setMenuDefFontWeight("normal")
            .setMenuActionSheetItems(sheetItems)
            .setEnableBackground(false)
            .setCapsule(false)

        val config = builder.build()
        DCUniMPSDK.getInstance().initialize(this, config)
    }


    private fun initializeNetwork() {
        // The "ziwan.server" setting points every host at one server (the local stand-in server).
        System.getProperty("ziwan.server")?.let { ApiService.pointAllHostsAt(it) }
        // Registers named domains with RetrofitUrlManager, so requests tagged with these names get
        // their base URL from the ApiService values. Those values are read after the optional
        // "ziwan.server" override above.
        val manager = RetrofitUrlManager.getInstance()
        manager.putDomain("login", ApiService.LOGIN_DOMAIN)
        manager.putDomain("version", ApiService.VERSION_DOMAIN)
        manager.putDomain("order", ApiService.ORDER_HOST_URL)
        manager.putDomain("pub", ApiService.PUB_HOST_URL)
        manager.putDomain("tencent", ApiService.TENCENT_HOST_URL)
        manager.putDomain("token", ApiService.TOKEN_HOST_URL)
        manager.putDomain("chat", ApiService.CHAT_HOST_URL)
    }

    private fun disableFontScaling() {
        // Works on a copy of the current configuration with the font scale forced to 1, then
        // writes it back to the resources.
        val configuration = Configuration(resources.configuration)
        configuration.fontScale = 1f
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this step.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager

            // Check if the channel already exists to avoid recreating it unnecessarily
            if (notificationManager.getNotificationChannel(notificationChannelID) == null) {
                val channelName = "最i玩云手机 Channel" // User-visible name
                val channelDescription = "用于文件上传和其他后台任务的通知" // Optional description
                val importance = android.app.NotificationManager.IMPORTANCE_LOW // Or IMPORTANCE_MIN for less intrusive
                // A low-importance channel with no lights, no vibration and no badge, shown
                // privately on the lock screen.
                val channel = android.app.NotificationChannel(notificationChannelID, channelName, importance).apply {
                    description = channelDescription
                    enableLights(false)
                    enableVibration(false)
                    setShowBadge(false)
                    lockscreenVisibility = android.app.Notification.VISIBILITY_PRIVATE
                }

                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    /** Initializes JPush only once privacy consent has been given. */
    fun initJPushIfPrivacyReady(privacyReady: Boolean) {
        // Debug mode is set to false on every call, even before privacy consent is given.
        JPushInterface.setDebugMode(false)
        if (!privacyReady) {
            return
        }
        JPushInterface.init(this)
        // Logs the registration ID at error level.
        LogUtils.e("JPush registrationId: ${JPushInterface.getRegistrationID(this)}")
    }

}
