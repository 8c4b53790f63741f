package com.quaverio.ziwan.app.base

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.quaverio.ziwan.app.ext.dismissLoadingPopup
import com.quaverio.ziwan.app.ext.showLoadingPopup
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 项目中的Fragment基类：ViewModel 与 DataBinding 由 BaseVmDbFragment 创建，加载框显示在所在的Activity上
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    override fun createObserver() {}

    override fun lazyLoadData() {}

    override fun showLoading(message: String) {
        (activity as? AppCompatActivity)?.showLoadingPopup(message)
    }

    override fun dismissLoading() {
        (activity as? AppCompatActivity)?.dismissLoadingPopup()
    }
}
