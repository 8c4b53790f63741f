/*
 * Builds the "my" page: it shows the masked account, wires header buttons and a menu grid to
 * navigation actions, and turns scanned QR codes of the form login:<state> into a web page. The
 * customer-service button opens a mini program and registers an SDK event callback. That callback
 * feeds handlePermissionCheck, which answers the mini program either at once or later from
 * onRequestPermissionsResult. For the deferred answer, the event type and callback are kept in
 * pendingPermissionRequest and pendingCallback. createObserver reacts to the ViewModel's
 * affiliation info and unread-count results, and to account-switch events.
 */
package com.quaverio.ziwan.ui.fragment.my

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.maskAccount
import com.quaverio.ziwan.app.ext.showCustomDialog
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.data.model.IconItem
import com.quaverio.ziwan.databinding.FragmentMyBinding
import com.quaverio.ziwan.ui.activity.ToolbarCaptureActivity
import com.quaverio.ziwan.ui.activity.UniFilePickerActivity
import com.quaverio.ziwan.ui.adapter.IconAdapter
import com.quaverio.ziwan.viewmodel.MyViewModel
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.unimp.DCUniMPJSCallback
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import org.json.JSONObject

class MyFragment : BaseFragment<MyViewModel, FragmentMyBinding>() {
    /**
     * Holds the mini program event type behind the latest permission request.
     * onRequestPermissionsResult reads it to choose a reply and then clears it. Each new event
     * overwrites it, so only the most recent request is remembered.
     */
    private var pendingPermissionRequest: String? = null
    /**
     * Holds the mini program callback that goes with pendingPermissionRequest. It is set and
     * cleared together with that field.
     */
    private var pendingCallback: DCUniMPJSCallback? = null
    
    companion object {
        /**
         * Request codes tell onRequestPermissionsResult which request came back: the file one or
         * the image one.
         */
        private const val REQUEST_CODE_READ_STORAGE_CHOOSE_FILE = 1001
        private const val REQUEST_CODE_READ_STORAGE_CAN_CHOOSE_IMAGE = 1002
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * which the Activity Result API requires.
     */
    private val barcodeLauncher: ActivityResultLauncher<ScanOptions> = registerForActivityResult(ScanContract()) { result ->
        when {
            // Null contents means no code was read. With no original intent the user cancelled.
            // With the MISSING_CAMERA_PERMISSION extra, camera access was missing. Any other
            // intent shows nothing.
            result.contents == null -> {
                val originalIntent = result.originalIntent
                if (originalIntent == null) {
                    ToastUtils.showShort("取消扫描")
                } else if (originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                    ToastUtils.showShort("需要相机权限才能扫码")
                }
            }

            else -> handleQrScanResult(result.contents)
        }
    }

    override fun layoutId(): Int = R.layout.fragment_my

    /**
     * Each header button either navigates, starts a scan or shows a toast.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.ivEnter.setOnClickListener {
            nav().navigateAction(R.id.action_mainfragment_to_navigation_account_info)
        }
        mDatabind.ivScan.setOnClickListener { launchQrScan() }
        mDatabind.ivSetting.setOnClickListener {
            nav().navigateAction(R.id.action_mainFragment_to_settingFragment)
        }
        mDatabind.ivMessage.setOnClickListener {
            ToastUtils.showShort("开发中,敬请期待...")
        }
        mDatabind.tvPurchase.setOnClickListener {
            nav().navigateAction(R.id.action_mainFragment_to_purchaseFragment)
        }
        mDatabind.tvAccount.setOnClickListener {
            // Copies the full, unmasked account, while the label shows only the masked form.
            ClipboardUtils.copyText(CacheUtil.account)
            ToastUtils.showShort("复制成功")
        }
        mDatabind.tvRenewal.setOnClickListener {
            nav().navigateAction(R.id.action_mainFragment_to_selectDeviceFragment)
        }
        mDatabind.tvOrderHistory.setOnClickListener {
            nav().navigateAction(R.id.action_mainFragment_to_orderRecordFragment)
        }
        mDatabind.flCustomerService.setOnClickListener {
            try {
                // Sets a callback on the SDK singleton, replacing any earlier one, each time the
                // button is tapped. Work is posted to the UI thread because permission requests
                // and activity starts need it. Event names not listed are ignored.
                DCUniMPSDK.getInstance().setOnUniMPEventCallBack { _, event, _, callback ->
                    requireActivity().runOnUiThread{
                        when(event){
                            "doCanChooseImage" ->{
                                handlePermissionCheck(type = "doCanChooseImage",callback!!)
                            }
                            "canChooseImage" ->{
                                handlePermissionCheck(type = "canChooseImage",callback!!)
                            }
                            "canChooseFile" ->{
                                handlePermissionCheck(type = "canChooseFile",callback!!)
                            }
                            "doCanChooseFile" ->{
                                handlePermissionCheck(type = "doCanChooseFile",callback!!)
                            }
                            "chooseFile" ->{
                                handlePermissionCheck(type = "chooseFile",callback!!)
                            }
                        }
                    }
                }
                val openConfig = UniMPOpenConfiguration()
                // The login token reaches the mini program as a query parameter on its start page.
                openConfig.path="pages/index/index?token=${CacheUtil.token}"
                val extConfigJsonObj = JSONObject()
                extConfigJsonObj.put("animationType", "slide-in-right") // 设置动画为从右向左
                extConfigJsonObj.put("animationDuration", 300)
                // Any exception from registering the callback or opening the mini program is
                // caught and reported with a toast, so the tap never crashes the page.
                DCUniMPSDK.getInstance().openUniMP(requireActivity(), "__UNI__PLACEHOLDER", openConfig)
            }catch (e:Exception){
                e.printStackTrace()
                ToastUtils.showShort("客服打开失败，请稍后重试")
            }
        }
        // Masks characters 3 through 6, e.g. "13812345678" becomes "138****5678". An account
        // shorter than 7 characters is masked from character 3 to its end.
        mDatabind.tvAccount.text = CacheUtil.account.maskAccount()
        initMenu()
    }

    /**
     * Refreshing here means changes made on other screens show when the user returns: a new unread
     * count (via the observer) and a switched account.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.unReadMessageCount()
        mDatabind.tvAccount.text = CacheUtil.account.maskAccount()
    }

    /**
     * Uses camera 0 with no beep and a locked orientation, keeps the barcode image, and shows
     * ToolbarCaptureActivity as the scan screen.
     */
    private fun launchQrScan() {
        val options = ScanOptions().apply {
            setCameraId(0)
            setPrompt("将二维码放入框内")
            setBeepEnabled(false)
            setOrientationLocked(true)
            setBarcodeImageEnabled(true)
            setCaptureActivity(ToolbarCaptureActivity::class.java)
        }
        barcodeLauncher.launch(options)
    }

    /**
     * Trims the raw text before parsing. A valid state is appended with App.token as encoded query
     * parameters, and the web activity opens with type 15. Anything else only shows a format-error
     * toast.
     */
    private fun handleQrScanResult(raw: String) {
        val state = parseLoginQrState(raw.trim())
        if (state != null) {
            val loginBridgeUrl = Uri.parse("https://login.example/loginback.html").buildUpon()
                .appendQueryParameter("token", App.token)
                .appendQueryParameter("state", state)
                .build()
                .toString()
            toWebActivity(15, loginBridgeUrl)
        } else {
            ToastUtils.showShort("二维码格式错误")
        }
    }

    /**
     * Splits at the first colon and accepts the prefix "login" in any case. For example, "LOGIN:
     * abc" gives "abc", and "login:a:b" gives "a:b". ":abc" has its colon at index 0 and returns
     * null. "login:" leaves an empty state and returns null. Text with no colon (index -1) also
     * returns null.
     */
    private fun parseLoginQrState(raw: String): String? {
        val separatorIndex = raw.indexOf(':')
        if (separatorIndex <= 0) {
            return null
        }
        val prefix = raw.substring(0, separatorIndex)
        if (!prefix.equals("login", ignoreCase = true)) {
            return null
        }
        return raw.substring(separatorIndex + 1).trim().takeIf { it.isNotEmpty() }
    }

    /**
     * Opens the web activity with only an integer "type" in its bundle.
     */
    private fun toWebActivity(type: Int) {
        val bundle = Bundle().apply {
            putInt("type", type)
        }
        nav().navigateAction(R.id.action_mainFragment_to_webActivity, bundle)
    }

    /**
     * Like the single-argument overload, but also passes the page address under "url".
     */
    private fun toWebActivity(type: Int, url: String) {
        val bundle = Bundle().apply {
            putInt("type", type)
            putString("url", url)
        }
        nav().navigateAction(R.id.action_mainFragment_to_webActivity, bundle)
    }


    /**
     * Each action is chosen by an item's funcCode, not its position, so the list can be reordered
     * freely. The click position indexes data, the same list the adapter shows.
     */
    private fun initMenu() {
        val data = arrayListOf<IconItem>(
            IconItem(1, R.drawable.ic_my_menu_upload, "云盘推送"),
            IconItem(2, R.drawable.ic_my_menu_cloud, "爱玩云盘"),
            IconItem(4, R.drawable.ic_my_menu_auth, "云机授权"),
            IconItem(6, R.drawable.ic_my_menu_replace, "云机更换"),
            IconItem(5, R.drawable.ic_my_menu_transfer, "云机转移"),
            IconItem(12, R.drawable.ic_my_menu_redeem_code, "兑换中心"),
            IconItem(8, R.drawable.ic_my_menu_setting, "云机设置"),
            IconItem(11, R.drawable.ic_my_menu_recommend, "推广入驻"),
            IconItem(3, R.drawable.ic_my_menu_wallet, "我的钱包"),
            IconItem(14, R.drawable.ic_my_menu_guider, "新手教程")
        )
        val adapter = IconAdapter(data)
        mDatabind.rvMenu.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            when (data[position].funcCode) {
                2 -> {
                    nav().navigateAction(R.id.action_mainFragment_to_icloudFragment)
                }

                1 -> {
                    nav().navigateAction(R.id.action_mainFragment_to_cloudFragment)
                }

                3 -> {
                    nav().navigateAction(R.id.action_mainFragment_to_myWalletFragment)
                }

                4 -> {
                    nav().navigateAction(R.id.action_mainFragment_to_authManageFragment)
                }

                // Transfer needs a security code. Without one, a dialog offers to navigate to the
                // security-password screen.
                5 -> {
                    if (App.hasSecurityCode) {
                        nav().navigateAction(R.id.action_mainFragment_to_transferManageFragment)
                    } else {
                        showCustomDialog("提示", "请先设置安全密码", true, {
                            nav().navigateAction(R.id.action_mainFragment_to_securityPasswordFragment)
                        })
                    }
                }

                // Reuses the device-selection screen with type 1. The renewal button opens that
                // screen with no arguments.
                6 -> {
                    nav().navigateAction(
                        R.id.action_mainFragment_to_selectDeviceFragment, bundleOf(
                            "type" to 1
                        )
                    )
                }

                8 -> {
                    nav().navigateAction(R.id.action_mainFragment_to_icloudSettingFragment)
                }

                // Nothing navigates here directly. The result arrives later through the
                // attachInfoBeanResult observer in createObserver.
                11 -> {
                    mViewModel.attachInfo()
                }


                12 -> {
                    nav().navigateAction(R.id.action_mainFragment_to_redeemCodeFragment)

                }

                13 -> {
                    toWebActivity(12)


                }

                // The tutorial item opens the web activity with type 16.
                14 -> {
                    toWebActivity(16)
                }

                else -> {
                    ToastUtils.showShort("开发中,敬请期待...")
                }
            }
        }
    }

    /**
     * Returns early when the fragment is not attached, because requestPermissions, requireContext
     * and requireActivity need a host. "do" types request storage permission and reply later.
     * "can" types reply at once with {"can":"1"} if granted, or an empty object if not.
     * "chooseFile" hands the callback to App and opens the picker.
     */
    private fun handlePermissionCheck(type: String, jsCallback:DCUniMPJSCallback) {
        // 检查Fragment是否已添加或Activity是否存在
        if (!isAdded || isDetached || activity == null) {
            return
        }
        val msg = "type:$type"
        println(msg)
        when (type) {
            "doCanChooseImage" -> {
                pendingPermissionRequest = type
                pendingCallback = jsCallback
                requestPermissions(
                    arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
                    REQUEST_CODE_READ_STORAGE_CAN_CHOOSE_IMAGE
                )
            }
            "canChooseImage" ->{
                pendingPermissionRequest = type
                pendingCallback = jsCallback
                // These check-only types still overwrite the pending fields. A later permission
                // result then finds a type that matches none of its reply branches.
                if (hasStoragePermission()) {
                    val hasPermissionResult = JSONObject()
                    hasPermissionResult.put("can","1")
                    jsCallback.invoke(hasPermissionResult)
                } else {
                    // An empty JSON object tells the mini program that permission is not granted.
                    jsCallback.invoke(JSONObject())
                }
            }
            
            "canChooseFile" -> {
                pendingPermissionRequest = type
                pendingCallback = jsCallback
                if (hasStoragePermission()) {
                    val hasPermissionResult = JSONObject()
                    hasPermissionResult.put("can","1")
                    jsCallback.invoke(hasPermissionResult)
                } else {
                    jsCallback.invoke(JSONObject())
                }
            }
            
            "doCanChooseFile" -> {
                pendingPermissionRequest = type
                pendingCallback = jsCallback
                requestPermissions(
                    arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
                    REQUEST_CODE_READ_STORAGE_CHOOSE_FILE
                )
            }
            "chooseFile" -> {
                // 选择文件逻辑处理
                App.currentCallback = jsCallback
                // The picker is started through the SDK under the mini program id, so it runs as
                // part of that mini program's task, with a fade transition.
                val pickerIntent = Intent(requireContext(), UniFilePickerActivity::class.java)
                DCUniMPSDK.getInstance()
                    .startActivityForUniMPTask("__UNI__PLACEHOLDER", pickerIntent)
                requireActivity().overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
            }
        }
    }

    private fun hasStoragePermission(): Boolean {
        // Returns false when the fragment has no context as well as when permission is denied.
        return context?.checkSelfPermission(
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }
    
    // 权限结果回调处理
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The pending type and callback are read and cleared before the grant is checked. Each
        // stored callback is therefore answered at most once, and a denied request leaves no stale
        // state.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = pendingPermissionRequest
        val callback = pendingCallback
        pendingPermissionRequest = null
        pendingCallback = null
        
        // grantResults is empty when the request was interrupted. That case, like a denial, sends
        // no reply at all.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 权限授予成功
            when (requestCode) {
                REQUEST_CODE_READ_STORAGE_CHOOSE_FILE -> {
                    println("已经获取到文件权限")
                    // A reply goes out only when the request code and the stored type agree. For
                    // example, code 1001 with "doCanChooseFile" sends {"can":"1"}, while code 1001
                    // with any other stored type sends nothing.
                    if (type == "doCanChooseFile") {
                        // 通知小程序已获得权限
                        val data = JSONObject()
                        data.put("can","1")
                        callback?.invoke(data)
                    }
                }
                REQUEST_CODE_READ_STORAGE_CAN_CHOOSE_IMAGE -> {
                    if (type == "doCanChooseImage") {
                        val data = JSONObject()
                        data.put("can","1")
                        callback?.invoke(data)
                    }
                }
            }
        }
    }

    override fun createObserver() {
        // State 0 opens the check-in form with the info, 1 shows an under-review toast, 2 opens
        // the history, and 3 shows the rejection remark with a resubmit button leading back to the
        // form. Other states do nothing.
        mViewModel.attachInfoBeanResult.observe(viewLifecycleOwner) { attachInfo ->
            when (attachInfo.state) {
                0 -> {
                    nav().navigateAction(
                        R.id.action_mainFragment_to_promoteCheckInFragment,
                        bundleOf("data" to attachInfo)
                    )

                }

                1 -> {
                    ToastUtils.showShort("审核中，请耐心等待")
                }

                2 -> {
                    nav().navigateAction(R.id.action_mainFragment_to_promoteHistoryFragment)
                }

                3 -> {
                    showCustomDialog(
                        "审核不通过",
                        "原因：" + attachInfo.remark,
                        false,
                        {
                            nav().navigateAction(
                                R.id.action_mainFragment_to_promoteCheckInFragment,
                                bundleOf("data" to attachInfo)
                            )
                        },
                        positiveButtonText = "重新提交"
                    )
                }

            }
        }
        // The badge is hidden for zero or negative counts and shows the number for 1 to 99. For
        // example, 100 shows as "99+".
        mViewModel.unReadMessageCount.observe(viewLifecycleOwner) { count ->
            mDatabind.tvMessage.isVisible = count > 0
            if (count > 0) {
                if (count > 99) {
                    mDatabind.tvMessage.text = "99+"
                } else {
                    mDatabind.tvMessage.text = count.toString()
                }
            }
        }
        // Only a true event refreshes the masked account; it uses the same masking as initView.
        eventViewModel.accountSwitchSuccessEvent.observeInFragment(this){
            if (it){
                mDatabind.tvAccount.text = CacheUtil.account.maskAccount()
            }
        }
    }

}
