/*
 * Logs each Throwable it receives under the checkDeviceExpire tag; the operate screen passes it to
 * doOnError on its expiry poll.
 */
package com.quaverio.ziwan.ui.activity

import com.blankj.utilcode.util.LogUtils

import io.reactivex.rxjava3.functions.Consumer

internal object CheckExpireErrorConsumer : Consumer<Throwable>{
    override fun accept(it: Throwable) {
        LogUtils.e("checkDeviceExpire",it)
    }

}
