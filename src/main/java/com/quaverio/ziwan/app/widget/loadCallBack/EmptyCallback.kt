/*
 * Supplies layout_empty as the view LoadSir shows for this state.
 */
package com.quaverio.ziwan.app.widget.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.quaverio.ziwan.R

/** LoadSir 页面状态：暂无数据 */
class EmptyCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_empty
}
