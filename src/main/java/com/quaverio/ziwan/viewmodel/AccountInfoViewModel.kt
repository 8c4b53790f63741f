/*
 * Backs an account screen: loads user and auth info, checks login, deletes the account, submits
 * real-name verification, and compares app versions. Each network call passes App.token to
 * apiService through request, and the success handlers write into the LiveData fields that
 * observers read. Failures either show a toast or, in checkLogin, raise an app-wide token-expiry
 * event. getLocalVersion reads the installed version name, getVersion fetches version data, and
 * compareVersions orders two version strings.
 */
package com.quaverio.ziwan.viewmodel

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.data.model.bean.AuthInfo
import com.quaverio.ziwan.data.model.bean.UserInfo
import com.quaverio.ziwan.data.model.bean.VersionBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState
import kotlin.math.max

class AccountInfoViewModel : BaseViewModel() {
    var versionResult: MutableLiveData<ResultState<VersionBean>> = MutableLiveData()
    var userInfoResult: MutableLiveData<UserInfo> = MutableLiveData()
    var authInfoResult: MutableLiveData<AuthInfo> = MutableLiveData()
    var userDeleteResult: MutableLiveData<Boolean> = MutableLiveData()
    var realNameAuthResult: MutableLiveData<Boolean> = MutableLiveData()

    var hasMoney: Boolean = false
    var isRealNameAuthed: Boolean = false

    fun userInfo() {
        request(
            { apiService.userInfo(App.token) }, {
                userInfoResult.value = it
            })
    }

    fun authInfo() {
        request(
            { apiService.authinfo(App.token) }, {
                authInfoResult.value = it
            })
    }

    fun checkLogin() {
        request({ apiService.checklogin(App.token, System.currentTimeMillis()) }, {
            userInfoResult.value = it
        }, {
            // Only error code 1001 counts as an expired token; every other checkLogin failure is
            // ignored without any signal.
            if (it.errCode == 1001) {
                eventViewModel.tokenExpiresEvent.value = true
            }
        })
    }

    fun getLocalVersion(context: Context): String {
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            // Only a missing package is caught, and that case falls back to "1.0.0".
            packageInfo.versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "1.0.0"
        }
    }

    // Returns -1 if the local version is older, 1 if newer, 0 if equal; missing parts count as 0.
    fun compareVersions(localVersion: String, remoteVersion: String): Int {
        val localParts = parseVersionComponents(localVersion)
        val remoteParts = parseVersionComponents(remoteVersion)

        // Padding with zeros lets "1.2" and "1.2.0" compare equal, while "1.2" against "1.2.1"
        // reaches index 2 and returns -1 because 0 < 1.
        val length = max(localParts.size, remoteParts.size)
        for (index in 0 until length) {
            val localPart = localParts.getOrElse(index) { 0 }
            val remotePart = remoteParts.getOrElse(index) { 0 }
            if (localPart < remotePart) return -1
            if (localPart > remotePart) return 1
        }
        return 0
    }

    // Splits "v1.2.3" into [1, 2, 3]; each part keeps only its leading digits.
    private fun parseVersionComponents(version: String): List<Int> {
        if (version.isBlank()) {
            // A blank string becomes [0], so it compares equal to "0" and lower than any non-zero
            // version.
            return listOf(0)
        }

        // For example, "v2.10b.x" becomes [2, 10, 0], since "10b" keeps 10 and "x" has no digits.
        return version.trim().removePrefix("v").removePrefix("V")
            .split('.')
            .map { component ->
                component.takeWhile { it.isDigit() }.toIntOrNull() ?: 0
            }
    }

    fun getVersion() {
        // requestNoCheck posts the whole ResultState, so observers of versionResult see both
        // successes and errors.
        requestNoCheck({ apiService.getVersion() }, versionResult)
    }

    fun userDelete(password: String) {
        request(
            { apiService.userdelete(App.token, password) }, {
                userDeleteResult.value = true
                // Clearing the cached token and the login flag after deletion leaves the app
                // logged out.
                CacheUtil.token = ""
                App.isLogin = false
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
    }

    fun realNameAuth(realName: String, idCard: String) {
        request(
            { apiService.realNameAuth(App.token, idCard, realName) }, {
                realNameAuthResult.value = true
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
    }
}
