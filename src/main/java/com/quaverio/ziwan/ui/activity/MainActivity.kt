/*
 * Host screen whose own work is reacting to the shared token-expiry event. When the event carries
 * true, it empties the stored and in-memory tokens, marks the user as logged out, shows a toast,
 * opens the login screen and finishes itself.
 */
package com.quaverio.ziwan.ui.activity

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseActivity
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.databinding.ActivityMainBinding
import com.quaverio.ziwan.ui.activity.login.LoginActivity
import com.quaverio.ziwan.viewmodel.MainViewModel

/**
 * 主界面：承载导航图（起点 mainFragment），token 过期时回到登录页
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    override fun layoutId(): Int = R.layout.activity_main

    override fun initView(savedInstanceState: Bundle?) {}

    override fun createObserver() {
        eventViewModel.tokenExpiresEvent.observeInActivity(this) {
            // A false value is ignored; only true triggers the logout.
            if (it) {
                // Same clean-up as logging out: the stored token is dropped, the account stays for the login form.
                CacheUtil.token = ""
                App.token = ""
                App.isLogin = false
                ToastUtils.showShort("登录已过期，请重新登录")
                startActivity(Intent(this, LoginActivity::class.java))
                // The screen finishes after starting the login screen, so this screen is not left
                // open under it.
                finish()
            }
        }
    }
}
