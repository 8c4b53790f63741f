/*
 * Shows one paged list of authorization records for a given pageIndex, loading data through
 * AuthRecordViewModel and rendering each authListResult with loadListData into the adapter, the
 * swipe-refresh layout and the LoadSir state view. The pageIndex and isAuthorized values come from
 * the arguments set by newInstance and are kept on the view model along with the current page
 * number. Each reload path (pull to refresh, update, a successful recall and the shared
 * authPageFreshEvent) resets page to 1 before calling getData, while the footer advances page by
 * one to fetch more.
 */
package com.quaverio.ziwan.ui.fragment.auth

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import androidx.core.os.bundleOf
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.initFooter
import com.quaverio.ziwan.app.ext.loadListData
import com.quaverio.ziwan.databinding.FragmentAuthRecordListBinding
import com.quaverio.ziwan.ui.adapter.AuthRecordAdapter
import com.quaverio.ziwan.viewmodel.AuthRecordViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class AuthRecordListFragment : BaseFragment<AuthRecordViewModel, FragmentAuthRecordListBinding>() {

    private lateinit var loadSir: LoadService<Any>

    val authListAdapter: AuthRecordAdapter by lazy {
        AuthRecordAdapter(arrayListOf())
    }

    override fun layoutId(): Int = R.layout.fragment_auth_record_list

    override fun initView(savedInstanceState: Bundle?) {
        // getInt yields 0 for a missing key, so the fallback of 1 applies only when arguments is
        // null.
        mViewModel.pageIndex = arguments?.getInt("pageIndex") ?: 1
        mViewModel.isAuthorized = arguments?.getBoolean("isAuthorized") ?: true

        // The manage button appears only on the pageIndex 1 list.
        mDatabind.btnManageAuth.visibleOrGone(mViewModel.pageIndex == 1)

        // LoadSir wraps the refresh layout so loadListData can swap in empty, error or loading
        // views; the retry callback does nothing.
        loadSir = LoadSir.getDefault().register(mDatabind.swipeRefresh) { }
        mDatabind.rvAuthRecords.setAdapter(authListAdapter)

        mDatabind.swipeRefresh.init {
            mViewModel.page = 1
            mViewModel.getData(mViewModel.pageIndex)
        }

        mDatabind.rvAuthRecords.initFooter {
            // Load-more increments page before fetching, so getData asks for the next page under
            // the same pageIndex.
            mViewModel.page++
            mViewModel.getData(mViewModel.pageIndex)
        }

        //授权管理
        mDatabind.btnManageAuth.setOnClickListener {
            // Passes the current isAuthorized, which update may have changed since the fragment
            // was created.
            nav().navigateAction(
                R.id.action_authRecordFragment_to_authManageFragment1, bundleOf(
                    "isAuthorized" to mViewModel.isAuthorized
                )
            )
        }
    }

    /**
     * Called from the parent's dropdown to switch record kind; the list restarts at page 1 under
     * the new flag.
     */
    fun update(isAuthorized: Boolean) {
        mViewModel.isAuthorized = isAuthorized
        mViewModel.page = 1
        mViewModel.getData(mViewModel.pageIndex)
    }

    override fun createObserver() {
        mViewModel.authListResult.observe(viewLifecycleOwner) {
            loadListData(it, authListAdapter, loadSir, mDatabind.rvAuthRecords, mDatabind.swipeRefresh)
        }

        mViewModel.authBackResult.observe(viewLifecycleOwner) {
            // Only a true result triggers the toast and reload; false is ignored.
            if (it) {
                ToastUtils.showShort("回收授权成功")
                mViewModel.page = 1
                mViewModel.getData(mViewModel.pageIndex)
            }
        }

        eventViewModel.authPageFreshEvent.observeInFragment(this) {
            mViewModel.page = 1
            mViewModel.getData(mViewModel.pageIndex)
        }
    }

    override fun lazyLoadData() {
        // The first load passes an extra second argument that the other reload paths leave out.
        mViewModel.getData(mViewModel.pageIndex, 2)
    }

    companion object {
        fun newInstance(pageIndex: Int, isAuthorized: Boolean = true): AuthRecordListFragment {
            val fragment = AuthRecordListFragment()
            // Values go through the arguments Bundle so they survive the fragment being recreated.
            val args = Bundle()
            args.putInt("pageIndex", pageIndex)
            args.putBoolean("isAuthorized", isAuthorized)
            fragment.arguments = args
            return fragment
        }
    }
}
