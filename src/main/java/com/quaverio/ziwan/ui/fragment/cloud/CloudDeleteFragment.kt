/*
 * Shows a six-tab pager of cloud file categories for deletion and checks the cloud token before
 * files are listed. The pager and indicator are bound to an empty page list in initView.
 * lazyLoadData then creates one CloudDeleteListFragment per title, refreshes both views and posts
 * the token check. On a valid token, the token is stored in App.icouldToken, which
 * AppInfoListFragment also reads for uploads, and the user file list is requested. On an invalid
 * token, the error message is shown.
 */
package com.quaverio.ziwan.ui.fragment.cloud

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.ext.bindViewPager2
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.databinding.FragmentCloudDeleteBinding
import com.quaverio.ziwan.viewmodel.IcloudViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class CloudDeleteFragment : BaseFragment<BaseViewModel, FragmentCloudDeleteBinding>() {
    /**
     * ViewModelProvider(this) scopes this view model to this fragment.
     */
    private val icloudViewModel: IcloudViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[IcloudViewModel::class.java] }
    /**
     * Empty until lazyLoadData adds the pages.
     */
    private var fragments = ArrayList<Fragment>()
    private var mTitles = arrayListOf( "全部", "文档", "图片", "应用", "视频", "音频")
    private var isClickable = true
    override fun layoutId(): Int = R.layout.fragment_cloud_delete

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }
        // Bound while fragments is still empty; lazyLoadData notifies the adapter after filling
        // it.
        mDatabind.viewPager.init(this, fragments, true)
        mDatabind.magicIndicator.bindViewPager2(
            mDatabind.viewPager,
            mTitles,
            Color.parseColor("#999999"),
            Color.parseColor("#222222"),
            Color.parseColor("#FFE60F"),
            isClickable,
            false,
            { index ->
            })
    }

    override fun createObserver() {
        // Links this view model's requests to the loading dialog.
        addLoadingObserve(icloudViewModel)
        icloudViewModel.checkTokenResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                //令牌有效
                App.icouldToken = it
                // The file list request uses the token just confirmed.
                icloudViewModel.getUserFileList(it)
            }, {
                //令牌无效
                showMessage(it.errorMsg)
            })
        }
    }

    override fun lazyLoadData() {
        //懒加载
        mTitles.forEach {
            fragments.add(CloudDeleteListFragment.newInstance(it))
        }
        //通知指示器与页面刷新
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        //保留所有页面
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        mDatabind.viewPager.setCurrentItem(0)
        //校验令牌
        mDatabind.viewPager.post{
            icloudViewModel.checktoken(App.token)
        }

    }

}
