/*
 * Shows a paged list of transfer records, either outgoing or incoming as picked by a boolean
 * argument. Pull-to-refresh, the list footer and the auth-page refresh event each set the view
 * model's page and call getTransferData. Results come back through transferListResult, and
 * loadListData passes them to the adapter, the load-state view and the refresh control. Because
 * the page counter lives in the view model, every trigger must set it before fetching.
 */
package com.quaverio.ziwan.ui.fragment.transfer

import android.os.Bundle
import androidx.core.os.bundleOf
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.initFooter
import com.quaverio.ziwan.app.ext.loadListData
import com.quaverio.ziwan.databinding.FragmentTransferRecordListBinding
import com.quaverio.ziwan.ui.adapter.TransferRecordAdapter
import com.quaverio.ziwan.viewmodel.TransferManageViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * 划转记录列表Fragment
 */
class TransferRecordListFragment : BaseFragment<TransferManageViewModel, FragmentTransferRecordListBinding>() {

    companion object {
        fun newInstance(isTransferOut: Boolean): TransferRecordListFragment {
            val fragment = TransferRecordListFragment()
            val args = Bundle()
            args.putBoolean("isTransferOut", isTransferOut)
            fragment.arguments = args
            return fragment
        }
    }

    private val adapter: TransferRecordAdapter by lazy { TransferRecordAdapter(arrayListOf()) }

    private lateinit var loadSir: LoadService<Any>

    override fun layoutId(): Int = R.layout.fragment_transfer_record_list

    override fun initView(savedInstanceState: Bundle?) {
        // Start from the first page each time the view is built.
        mViewModel.page = 1
        // With no arguments bundle the list is treated as outgoing, but a bundle without the key
        // gives false from getBoolean.
        mViewModel.isTransferOut = arguments?.getBoolean("isTransferOut") ?: true
        // The sender is shown only for incoming records.
        adapter.showSender = !mViewModel.isTransferOut
        loadSir = LoadSir.getDefault().register(mDatabind.swipeRefresh) { }
        mDatabind.rvTransferRecords.adapter = adapter
        // 初始化刷新控件
        mDatabind.swipeRefresh.init {
            mViewModel.page = 1
            mViewModel.getTransferData()
        }
        // 初始化加载更多
        mDatabind.rvTransferRecords.initFooter {
            // Advance before fetching, so a list showing page 1 asks for page 2.
            mViewModel.page++
            mViewModel.getTransferData()
        }
        // 查看划转管理
        mDatabind.btnManageTransfer.setOnClickListener {
            // Pass the same direction so the manage list matches this one.
            nav().navigateAction(R.id.action_transferRecordFragment_to_transferManageListFragment,
                bundleOf("isTransferOut" to mViewModel.isTransferOut))
        }
    }

    override fun createObserver() {
        mViewModel.transferListResult.observe(viewLifecycleOwner) { state ->
            loadListData(state, adapter, loadSir, mDatabind.rvTransferRecords, mDatabind.swipeRefresh)
        }
        // 认证页刷新事件触发时重新加载
        eventViewModel.authPageFreshEvent.observeInFragment(this) {
            mViewModel.page = 1
            mViewModel.getTransferData()
        }
    }

    override fun lazyLoadData() {
        // The first load uses the page set in initView, which is 1.
        mViewModel.getTransferData()
    }
}
