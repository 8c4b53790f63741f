/*
 * Shows cloud files in six tab pages, one CloudListFragment per title, with a summary of loaded
 * versus total files for the selected tab. lazyLoadData builds the pages, refreshes the tab strip
 * and pager, then posts a token check. A successful check stores the token in App and requests the
 * user's file list. Switching tabs publishes a Triple to fileNumberEvent, and its observer writes
 * the count, type name, percentage and progress bar.
 */
package com.quaverio.ziwan.ui.fragment.cloud

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.ext.bindViewPager2
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.databinding.FragmentCloudBinding
import com.quaverio.ziwan.viewmodel.IcloudViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class CloudFragment : BaseFragment<BaseViewModel, FragmentCloudBinding>() {
    private val icloudViewModel: IcloudViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this).get(IcloudViewModel::class.java) }
    /**
     * Stays empty until lazyLoadData fills it, so the pager starts with no pages. Index i matches
     * mTitles[i].
     */
    private val fragments = ArrayList<Fragment>()
    private val mTitles = arrayListOf("全部", "文档", "图片", "应用", "视频", "音频")
    private val isClickable = true

    override fun layoutId(): Int = R.layout.fragment_cloud

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }

        mDatabind.viewPager.init(this, fragments, true)
        mDatabind.magicIndicator.bindViewPager2(
            mDatabind.viewPager,
            mTitles,
            Color.parseColor("#666666"),
            Color.parseColor("#000000"),
            Color.parseColor("#FBB044"),
            isClickable,
            false
        ) { index ->
            eventViewModel.fileNumberEvent.value = Triple(
                (fragments[index] as? CloudListFragment)?.filesAdapter?.data?.size ?: 0,
                (fragments[index] as? CloudListFragment)?.allNumber ?: 100,
                (fragments[index] as? CloudListFragment)?.fileTypeName ?: "全部"
            )
        }
        mDatabind.tvUpload.setOnClickListener { nav().navigate(R.id.action_cloudFragment_to_fileUploadFragment) }

        mDatabind.ivDelete.setOnClickListener { ToastUtils.showShort("功能开发中") }
    }

    override fun createObserver() {
        addLoadingObserve(icloudViewModel)

        icloudViewModel.checkTokenResult.observe(viewLifecycleOwner, {
            parseState(it, { token ->
                App.icouldToken = token
                icloudViewModel.getUserFileList(token)
            }, { msg ->
                showMessage(msg.errorMsg)
            })
        })

        //监听点击事件
        eventViewModel.fileNumberEvent.observeInFragment(this) { apps ->
            apps?.let {
                val fileNumberOnPage = it.first.coerceAtLeast(0)
                // The text still shows the raw total, so first=30 and second=0 gives "30/0" with
                // 100%.
                val fileNumberAllFile = it.second.coerceAtLeast(1) // 避免除以0
                // The UI writes run on the main thread whichever thread delivers the event.
                mActivity.runOnUiThread {
                    try {
                        mDatabind.tvNum.text = "${fileNumberOnPage}/${it.second}"
                        mDatabind.tvName.text = "${it.third}/全部"
                        // Integer division truncates, so 45 of 120 gives 4500/120 = 37.
                        val percent = (fileNumberOnPage * 100 / fileNumberAllFile).coerceIn(0, 100)
                        mDatabind.tvPercent.text = "$percent%"
                        mDatabind.progressBar.progress = percent
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun lazyLoadData() {
        mTitles.forEach {
            // One page per title, in tab order.
            fragments.add(CloudListFragment.newInstance(it))
        }
        //通知刷新界面
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        //预加载全部Fragment
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        mDatabind.viewPager.currentItem = 0
        // Posting delays the token check until the pager has handled its pending layout.
        mDatabind.viewPager.post {
            icloudViewModel.checktoken(App.token)
        }
    }
}
