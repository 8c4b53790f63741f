/*
 * Supplies layout_home_empty as the view LoadSir shows for this state.
 */
package com.quaverio.ziwan.app.widget.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.quaverio.ziwan.R

/** LoadSir 页面状态：暂无设备 */
class EmptyDeviceCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_home_empty
}
