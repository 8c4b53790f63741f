package com.quaverio.ziwan.app.base

import androidx.databinding.ViewDataBinding
import com.quaverio.ziwan.app.ext.dismissLoadingPopup
import com.quaverio.ziwan.app.ext.showLoadingPopup
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 项目中的Activity基类：ViewModel 与 DataBinding 由 BaseVmDbActivity 创建，加载框用 showLoadingPopup
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {

    override fun createObserver() {}

    override fun showLoading(message: String) {
        showLoadingPopup(message)
    }

    override fun dismissLoading() {
        dismissLoadingPopup()
    }
}
