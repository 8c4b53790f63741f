/*
 * Screen shown after a crash, driven by the CustomActivityOnCrash config in its launching intent.
 * One button restarts the app with that config. The other copies the full error details from the
 * same intent to the clipboard and confirms with a toast.
 */
package com.quaverio.ziwan.ui.activity

import android.os.Bundle
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseActivity
import com.quaverio.ziwan.databinding.ActivityErrorBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 崩溃页（CaocConfig 的 errorActivity）：重启应用，或复制错误信息
 */
class ErrorActivity : BaseActivity<BaseViewModel, ActivityErrorBinding>() {

    override fun layoutId(): Int = R.layout.activity_error

    override fun initView(savedInstanceState: Bundle?) {
        val config = CustomActivityOnCrash.getConfigFromIntent(intent)
        // A null config leaves nothing to restart with, so the screen closes at once and no
        // buttons are wired.
        if (config == null) {
            finish()
            return
        }
        mDatabind.errorRestart.setOnClickListener {
            CustomActivityOnCrash.restartApplication(this, config)
        }
        mDatabind.errorSendError.setOnClickListener {
            // The details are read from the intent on each tap, so repeated taps copy the same
            // text.
            ClipboardUtils.copyText(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, intent))
            ToastUtils.showShort("错误信息已复制")
        }
    }
}
