/*
 * Supplies layout_loading as the view LoadSir shows for this state.
 */
package com.quaverio.ziwan.app.widget.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.quaverio.ziwan.R

/** LoadSir 页面状态：加载中 */
class LoadingCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_loading
}
