/*
 * Runs a callback once runtime permissions are held, and asks for them through RxPermissions when
 * they are not. Each public entry point builds a permission array and passes it to one private
 * request. That request calls onGranted at once when every permission is already granted.
 * Otherwise the prompt's result leads to onGranted, to onDenied(DENIED), or to
 * onDenied(DENIED_PERMANENT) followed by a dialog linking to the app's settings page.
 */
package com.quaverio.ziwan.app.util

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.tbruyelle.rxpermissions3.RxPermissions

/**
 * 运行时权限：已授予时直接执行；否则请求，永久拒绝时提示去设置页开启
 */
object PermissionRequestHelper {

    enum class DenialType {
        /** 本次拒绝，下次还可以再请求 */
        DENIED,
        /** 选了“不再询问”，只能去设置页开启 */
        DENIED_PERMANENT
    }

    /**
     * Takes any single permission, and the settings dialog appears only on permanent denial, as
     * with the other entry points.
     */
    fun requestWithDialog(
        activity: FragmentActivity,
        permission: String,
        onGranted: () -> Unit = {},
        onDenied: (DenialType) -> Unit = {}
    ) = request(activity, arrayOf(permission), onGranted, onDenied)

    fun requestCamera(activity: FragmentActivity, onGranted: () -> Unit, onDenied: (DenialType) -> Unit = {}) =
        request(activity, arrayOf(Manifest.permission.CAMERA), onGranted, onDenied)

    /** 读写存储；Android 13 起存储权限不再授予，按已授予处理 */
    fun requestStorage(activity: FragmentActivity, onAllGranted: () -> Unit, onDenied: (DenialType) -> Unit = {}) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onAllGranted()
        } else {
            request(
                activity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                onAllGranted, onDenied
            )
        }
    }

    fun requestReadMediaImages(activity: FragmentActivity, onGranted: () -> Unit, onDenied: (DenialType) -> Unit = {}) =
        request(activity, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), onGranted, onDenied)

    fun requestReadMediaVideo(activity: FragmentActivity, onGranted: () -> Unit, onDenied: (DenialType) -> Unit = {}) =
        request(activity, arrayOf(Manifest.permission.READ_MEDIA_VIDEO), onGranted, onDenied)

    fun requestReadMediaAudio(activity: FragmentActivity, onGranted: () -> Unit, onDenied: (DenialType) -> Unit = {}) =
        request(activity, arrayOf(Manifest.permission.READ_MEDIA_AUDIO), onGranted, onDenied)

    private fun request(
        activity: FragmentActivity,
        permissions: Array<String>,
        onGranted: () -> Unit,
        onDenied: (DenialType) -> Unit
    ) {
        val rxPermissions = RxPermissions(activity)
        // Checking first skips the system prompt when everything is already granted, so onGranted
        // then runs synchronously.
        if (permissions.all { rxPermissions.isGranted(it) }) {
            onGranted()
            return
        }
        // The emitted Boolean is true only when every listed permission was granted.
        rxPermissions.request(*permissions).subscribe { granted ->
            when {
                granted -> onGranted()
                // After a denial, if the system would still show a rationale for any permission,
                // the user can be asked again, so this counts as a plain denial.
                permissions.any { activity.shouldShowRequestPermissionRationale(it) } -> onDenied(DenialType.DENIED)
                else -> {
                    // Otherwise none can be asked again, so onDenied runs first and the dialog
                    // then offers the app details page through a package: URI.
                    onDenied(DenialType.DENIED_PERMANENT)
                    MaterialDialog(activity).show {
                        title(text = "需要权限")
                        message(text = "权限已被拒绝，请在设置中开启后再试")
                        positiveButton(text = "去设置") {
                            activity.startActivity(
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
                            )
                        }
                        negativeButton(text = "取消")
                    }
                }
            }
        }
    }
}
