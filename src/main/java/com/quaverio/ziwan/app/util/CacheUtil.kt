/*
 * Persists the app's settings, login state, saved accounts and per-device operation timestamps in
 * MMKV, opening a store by ID on each access instead of holding a handle. Settings, user, accounts
 * and the account-to-token map live in the "app" store; search history and device reset and reboot
 * timestamps live in the "cache" store. Lists and maps are kept as Gson JSON strings, so each
 * change reads the whole value, edits a copy and writes it back. Setting user also sets the login
 * flag, so isLogin follows the last write to user.
 */
package com.quaverio.ziwan.app.util

import android.text.TextUtils
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.quaverio.ziwan.data.model.bean.UserInfo

/**
 * SP操作数据类
 */
object CacheUtil {

    /**
     * Stored as Gson JSON under "user"; a missing or empty string reads back as null, which is how
     * a cleared user is represented.
     */
    var user: UserInfo?
        get() {
            val useStr = MMKV.mmkvWithID("app").decodeString("user")
            return if (TextUtils.isEmpty(useStr)) null else  Gson().fromJson(useStr, UserInfo::class.java)
        }
        set(user) {
            val mmkv = MMKV.mmkvWithID("app")
            // Clearing writes an empty string rather than removing the key, and the getter maps
            // that back to null; the login flag is set false here and true below.
            if (user == null) {
                mmkv.encode("user", "")
                setIsLogin(false)
            } else {
                mmkv.encode("user", Gson().toJson(user))
                setIsLogin(true)
            }
        }

    /**
     * Reads fall back to an empty string when nothing is stored, so callers get "" rather than
     * null for token, userId, account and password.
     */
    var token: String
        get() = MMKV.mmkvWithID("app").decodeString("token", "")
        set(token) {
            MMKV.mmkvWithID("app").encode("token", token)
        }
    var userId: String
        get() = MMKV.mmkvWithID("app").decodeString("userId", "")
        set(userId) {
            MMKV.mmkvWithID("app").encode("userId", userId)
        }

    var account: String
        get() = MMKV.mmkvWithID("app").decodeString("account", "")
        set(account) {
            MMKV.mmkvWithID("app").encode("account", account)
        }

    var password: String
        get() = MMKV.mmkvWithID("app").decodeString("password", "")
        set(password) {
            MMKV.mmkvWithID("app").encode("password", password)
        }

    /**
     * Defaults to 1 until a value is written.
     */
    var displayMode: Int
        get() = MMKV.mmkvWithID("app").decodeInt("displayMode", 1)
        set(displayMode) {
            MMKV.mmkvWithID("app").encode("displayMode", displayMode)
        }

    /**
     * 保存地理位置
     */
    var location: String
        get() = MMKV.mmkvWithID("app").decodeString("city", "温州市")
        set(city) {
            // The property name and the store key differ: the value lives under "city".
            MMKV.mmkvWithID("app").encode("city", city)
        }

    /**
     * 获取登录状态
     */
    val isLogin: Boolean
        get() = MMKV.mmkvWithID("app").decodeBool("login", false)

    /**
     * 保存登录状态
     */
    fun setIsLogin(isLogin: Boolean) {
        // The user setter also calls this, so a direct call can leave the flag out of step with
        // whether a user is stored.
        MMKV.mmkvWithID("app").encode("login", isLogin)
    }

    /**
     * 是否首次认证
     */
    var isFirstAuthed: Boolean
        get() = MMKV.mmkvWithID("app").decodeBool("firstAuthed", true)
        set(isAuthed) {
            // Defaults to true until the first write, so an unset flag counts as a first
            // authentication.
            MMKV.mmkvWithID("app").encode("firstAuthed", isAuthed)
        }
    /**
     * 保存房间虚拟按钮显示状态
     */
    var virtualKey: Boolean
        get() = MMKV.mmkvWithID("app").decodeBool("virtualKey", true)
        set(isAuthed) {
            // Defaults to true when unset, unlike pageTurn below, which defaults to false.
            MMKV.mmkvWithID("app").encode("virtualKey", isAuthed)
        }

    /**
     * 保存房间翻页显示状态
     */
    var pageTurn: Boolean
        get() = MMKV.mmkvWithID("app").decodeBool("pageTurn", false)
        set(pageTurn) {
            MMKV.mmkvWithID("app").encode("pageTurn", pageTurn)
        }

    /**
     * 获取首次安装
     */
    val isFirst: Boolean
        get() = MMKV.mmkvWithID("app").decodeBool("first", true)

    /**
     * 保存首次安装状态
     */
    fun setFirst(isFirst: Boolean): Boolean {
        // Returns MMKV's encode result, true when the write succeeded; isFirst reads true until
        // this stores false.
        return MMKV.mmkvWithID("app").encode("first", isFirst)
    }

    /**
     * 全局排序方式
     */
    var sortType: Int
        get() = MMKV.mmkvWithID("app").decodeInt("sortType", 0)
        set(sortType) {
            // Defaults to 0 when no sort type has been saved.
            MMKV.mmkvWithID("app").encode("sortType", sortType)
        }


    /**
     * 是否开启音频通道
     */
    var isOpenAudio: Boolean
        get() = MMKV.mmkvWithID("app").decodeBool("isOpenAudio", false)
        set(isOpenAudio) {
            MMKV.mmkvWithID("app").encode("isOpenAudio", isOpenAudio)
        }

    /**
     * 是否非全屏
     */
    var isNotFullScreen: Boolean
        get() = MMKV.mmkvWithID("app").decodeBool("isNotFullScreen", false)
        set(isFullScreen) {
            // The stored flag means not full screen and defaults to false, so an unset value means
            // full screen.
            MMKV.mmkvWithID("app").encode("isNotFullScreen", isFullScreen)
        }
    /**
     * 是否保存截图
     */
    var isSavePicture: Boolean
        get() = MMKV.mmkvWithID("app").decodeBool("isSavePicture", false)
        set(isShowPicture) {
            MMKV.mmkvWithID("app").encode("isSavePicture", isShowPicture)
        }



    /**
     * 首次显示置顶
     */
    val isNeedTop: Boolean
        get() = MMKV.mmkvWithID("app").decodeBool("top", true)

    /**
     * 首次显示置顶
     * @param isShow boolean
     * @return boolean
     */
    fun setIsNeedTop(isShow: Boolean): Boolean {
        // isNeedTop reads true until this writes false under the "top" key; the return value is
        // MMKV's write result.
        return MMKV.mmkvWithID("app").encode("top", isShow)
    }

    /**
     * 获取搜索历史数据
     * @param key
     * @return ArrayList<String>
     */
    fun getSearchHistoryData(key: String): ArrayList<String> {
        // Reads from the "cache" store under the caller's key; a missing or empty value yields a
        // new empty list.
        val deviceNodeCache = MMKV.mmkvWithID("cache").decodeString(key)
        val historyList: ArrayList<String>
        historyList = if (!deviceNodeCache.isNullOrEmpty()) {
            Gson()
                .fromJson(deviceNodeCache, object : TypeToken<ArrayList<String>>() {}.type)
        } else {
            arrayListOf()
        }
        return historyList
    }

    fun setSearchHistoryData(key: String, searchResponseStr: String) {
        // Stores the string as given, so it must already be a JSON array of strings for
        // getSearchHistoryData to parse it back.
        MMKV.mmkvWithID("cache")
            .encode(key, searchResponseStr)
    }

    /**
     * Returns (allowed, reason code, message) for a device from its saved reset and reboot times:
     * operations are blocked for 180 seconds after a reset and 60 seconds after a reboot.
     */
    fun canOperateDevice(deviceId: String): Triple<Boolean, Int, String> {
        // 1=重置，2=重启
        val resetTimestamp = getResetTimestamp(deviceId)
        val rebootTimestamp = getRebootTimestamp(deviceId)

        // 无时间戳，所有操作均可用
        if (resetTimestamp == 0L && rebootTimestamp == 0L) {
            return Triple(true, 0, "")
        }

        // 时间戳机制：必须过去指定时间才允许操作
        if (resetTimestamp != 0L) {
            // Reset is checked before reboot, so when both windows are open the result carries
            // code 1; a reset saved 100 s ago gives elapsed 100, under 180, so the call returns
            // false with code 1.
            val resetElapsed = TimeUtils.getTimeSpan(System.currentTimeMillis(), resetTimestamp, TimeConstants.SEC)
            if (resetElapsed < 180) return Triple(false, 1, "设备正在恢复出厂，请稍后再试")
        }

        if (rebootTimestamp != 0L) {
            // Timestamps older than their window pass; this method never clears them, so they stay
            // stored until clearDeviceTimestamps removes both.
            val rebootElapsed = TimeUtils.getTimeSpan(System.currentTimeMillis(), rebootTimestamp, TimeConstants.SEC)
            if (rebootElapsed < 60) return Triple(false, 2, "设备正在重启中，请稍后再试")
        }

        // 时间戳检查通过
        return Triple(true, 0, "")
    }

    // 存储时间戳的方法
    fun saveResetTimestamp(itemKey: String, newValue: Long) {
        // Keys are "reset_" or "reboot_" plus the device ID, so the two kinds never collide for
        // one device; newValue must be epoch milliseconds, since canOperateDevice compares it with
        // System.currentTimeMillis().
        MMKV.mmkvWithID("cache").encode("reset_"+itemKey,newValue)
    }

    fun saveRebootTimestamp(itemKey: String, newValue: Long) {
        MMKV.mmkvWithID("cache").encode("reboot_"+itemKey,newValue)
    }

    private fun getResetTimestamp(itemKey: String): Long {
        // An absent key reads as 0, which canOperateDevice treats as no recorded operation.
        return MMKV.mmkvWithID("cache").decodeLong("reset_"+itemKey,0)
    }

    private fun getRebootTimestamp(itemKey: String): Long {
        return MMKV.mmkvWithID("cache").decodeLong("reboot_"+itemKey,0)
    }


    private fun clearRebootTimestamp(deviceId: String) {
        MMKV.mmkvWithID("cache").removeValueForKey("reboot_"+deviceId)
    }

    private fun clearResetTimestamp(deviceId: String) {
        MMKV.mmkvWithID("cache").removeValueForKey("reset_"+deviceId)
    }

    /**
     * Removes both of a device's timestamps, after which canOperateDevice allows every operation
     * again.
     */
    fun clearDeviceTimestamps(deviceId: String) {
        clearRebootTimestamp(deviceId)
        clearResetTimestamp(deviceId)
    }


    private const val KEY_ACCOUNTS = "accounts"

    /**
     * 保存已认证的账号
     */
    fun saveAuthAccount(account: String) {
        // Ignores empty input and accounts already saved, so the list holds no duplicates and
        // keeps insertion order.
        if(account.isEmpty()) return
        val mmkv = MMKV.mmkvWithID("app")
        // Works on a mutable copy of the decoded list; nothing persists until the encode below
        // rewrites the whole JSON array.
        val accounts = getSavedAuthAccounts().toMutableList()
        if (accounts.any { it == account }) return // 避免重复
        accounts.add(account)
        mmkv.encode(KEY_ACCOUNTS, Gson().toJson(accounts))
    }

    /**
     * 获取所有已认证的账号
     */
    fun getSavedAuthAccounts(): List<String> {
        val mmkv = MMKV.mmkvWithID("app")
        val accountsStr = mmkv.decodeString(KEY_ACCOUNTS)
        // Unreadable JSON is logged and treated as an empty list, so a later saveAuthAccount would
        // overwrite the stored value with just the new account.
        return if (!accountsStr.isNullOrEmpty()) {
            try {
                Gson()
                    .fromJson(accountsStr, object : TypeToken<List<String>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                mutableListOf()
            }
        } else {
            mutableListOf()
        }
    }
    /**
     * 删除一个已认证的账号
     */
    fun removeAccount(account: String) {
        val mmkv = MMKV.mmkvWithID("app")
        val accounts = getSavedAuthAccounts().toMutableList()
        // Writes back only if something was removed; the account's entry in the token map stays
        // until removeAccountToken is called.
        if (accounts.removeIf { it == account }) {
            mmkv.encode(KEY_ACCOUNTS, Gson().toJson(accounts))
        }
    }

    /**
     * 清空所有已保存的账号数据
     */
    fun clearAllAccounts() {
        val mmkv = MMKV.mmkvWithID("app")
        // Removes only the account list; tokens under TOKEN_MAP_KEY are cleared separately by
        // clearAllAccountTokens.
        mmkv.removeValueForKey(KEY_ACCOUNTS)
    }

    // ================= 账号 Token 映射 =================
    private const val TOKEN_MAP_KEY = "account_tokens"

    /**
     * 保存账号对应的 token
     */
    fun saveAccountToken(account: String, token: String) {
        // Empty accounts are skipped; saving for an account that already has a token replaces it,
        // since the map holds one token per account.
        if (account.isEmpty()) return
        val mmkv = MMKV.mmkvWithID("app")
        val tokensMap = getAccountTokens()
        tokensMap[account] = token
        mmkv.encode(TOKEN_MAP_KEY, Gson().toJson(tokensMap))
    }
    /**
     * 获取指定账号的 token
     */
    fun getAccountToken(account: String): String {
        val tokensMap = getAccountTokens()
        // Returns an empty string when the account has no stored token.
        return tokensMap[account] ?: ""
    }

    /**
     * 获取账号 -> token 映射表
     */
    fun getAccountTokens(): MutableMap<String, String> {
        // Each call decodes a fresh map, so edits to the returned map are not stored until they
        // are encoded back, as saveAccountToken and removeAccountToken do.
        val mmkv = MMKV.mmkvWithID("app")
        val tokensStr = mmkv.decodeString(TOKEN_MAP_KEY)
        return if (!tokensStr.isNullOrEmpty()) {
            try {
                Gson()
                    .fromJson(tokensStr, object : TypeToken<MutableMap<String, String>>() {}.type)
            } catch (e: Exception) {
                // Malformed JSON is logged and read as an empty map.
                e.printStackTrace()
                mutableMapOf()
            }
        } else {
            mutableMapOf()
        }
    }

    /**
     * 删除某个账号的 token
     */
    fun removeAccountToken(account: String) {
        val tokensMap = getAccountTokens()
        // remove returns the old token, so a non-null result means the account was present and the
        // map must be rewritten.
        if (tokensMap.remove(account) != null) {
            MMKV.mmkvWithID("app").encode(TOKEN_MAP_KEY, Gson().toJson(tokensMap))
        }
    }

    /**
     * 清空所有 token
     */
    fun clearAllAccountTokens() {
        val mmkv = MMKV.mmkvWithID("app")
        mmkv.removeValueForKey(TOKEN_MAP_KEY)
    }
}
