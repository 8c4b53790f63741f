/*
 * Shows a paged list of device transfers in one of two modes, outgoing (cancel) or incoming
 * (accept), chosen from the fragment arguments and copied into the ViewModel before any load.
 * Pull-to-refresh resets the ViewModel page to 1, and scrolling to the footer advances it before
 * each fetch. Row taps and the select-all box change the adapter's selection, and the bottom
 * button sends the selected ids to the ViewModel after a confirmation dialog. The result observers
 * reload from page 1 and post refresh events for other screens.
 */
package com.quaverio.ziwan.ui.fragment.transfer

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.initFooter
import com.quaverio.ziwan.app.ext.loadListData
import com.quaverio.ziwan.app.ext.showCustomDialog
import com.quaverio.ziwan.databinding.FragmentTransferManageListBinding
import com.quaverio.ziwan.ui.adapter.TransferManageAdapter
import com.quaverio.ziwan.viewmodel.TransferManageViewModel
import me.hgj.jetpackmvvm.ext.nav

class TransferManageListFragment :
    BaseFragment<TransferManageViewModel, FragmentTransferManageListBinding>() {
    private lateinit var loadSir: LoadService<Any>
    private val adapter by lazy {
        TransferManageAdapter(arrayListOf())
    }

    /**
     * Drives the titles, the button text, the prompts, which ViewModel action the button triggers
     * and whether the adapter shows the sender.
     */
    private var isTransferOut: Boolean = true

    override fun layoutId(): Int = R.layout.fragment_transfer_manage_list
    override fun initView(savedInstanceState: Bundle?) {
        // Bundle.getBoolean returns false when the key is absent, so the true fallback applies
        // only when there is no arguments bundle at all.
        isTransferOut = arguments?.getBoolean("isTransferOut") ?: true
        mViewModel.isTransferOut = isTransferOut
        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }
        // The sender is shown only in incoming mode, where isTransferOut is false.
        adapter.showSender = mViewModel.isTransferOut.not()

        if (isTransferOut) {
            mDatabind.customTopBar.setTitle("转移管理")
            mDatabind.btnCancelTransfer.text = "取消转移"
        }else{
            mDatabind.customTopBar.setTitle("接收管理")
            mDatabind.btnCancelTransfer.text = "接收转移"
        }
        // The empty callback means tapping a LoadSir state view triggers no retry here;
        // loadListData later switches this service's states.
        loadSir = LoadSir.getDefault().register(mDatabind.swipeRefresh) {}
        mDatabind.recyclerView.adapter = adapter

        // Refresh always restarts from the first page, discarding the current page number.
        mDatabind.swipeRefresh.init {
            mViewModel.page = 1
            mViewModel.getTransferData(true)
        }

        // The page is incremented before the fetch, so a list showing page 2 requests page 3.
        mDatabind.recyclerView.initFooter {
            mViewModel.page += 1
            mViewModel.getTransferData(true)
        }

        // Each tap changes the adapter's selection, and the checkbox is then recomputed from it.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.select(position)
            updateAllSelectText()
        }

        // This toggles the whole list: when every row is already selected it clears them all,
        // otherwise it selects all.
        mDatabind.cbAll.setOnClickListener {
            adapter.selectAll(!adapter.allSelected())
            updateAllSelectText()
        }

        mDatabind.btnCancelTransfer.setOnClickListener {
            // With nothing selected, the user only sees a prompt, and no dialog opens.
            if (adapter.selectedIds.isEmpty()) {
                val ip = if (isTransferOut) "请选择要取消的转移设备" else "请选择要接受的转移设备"
                ToastUtils.showShort(ip)
                return@setOnClickListener
            }
            // The dialog shows selectedPhoneNumSum as the device count, but only selectedIds reach
            // the ViewModel, and only on the positive action.
            if (isTransferOut) {
                showCustomDialog(
                    "取消转移",
                    "你即将取消${adapter.selectedPhoneNumSum}台设备的转移流程，是否继续？",
                    positiveAction = {
                        mViewModel.transferBack(adapter.selectedIds)
                    }
                )
            } else {
                showCustomDialog(
                    "接受转移",
                    "你即将接受${adapter.selectedPhoneNumSum}台设备的转移流程，是否继续？",
                    positiveAction = {
                        mViewModel.acceptTransfer(adapter.selectedIds)
                    }
                )
            }
        }
    }


    override fun createObserver() {
        mViewModel.transferListResult.observe(viewLifecycleOwner) { state ->
            loadListData(
                state,
                adapter,
                loadSir,
                mDatabind.recyclerView,
                mDatabind.swipeRefresh
            )
            // The adapter contents may have changed, so the select-all state and count are
            // recomputed after every load.
            updateAllSelectText()
        }

        // On true the list reloads from page 1 and the auth and device screens are told to
        // refresh; a false result does nothing here.
        mViewModel.transferBackResult.observe(viewLifecycleOwner) {
            if (it) {
                ToastUtils.showShort("取消转移成功")
                mViewModel.page = 1
                mViewModel.getTransferData(true)
                eventViewModel.authPageFreshEvent.value = true
                eventViewModel.devFreshEvent.value = true
            }

        }
        mViewModel.transferAcceptResult.observe(viewLifecycleOwner) {
            if (it) {
                ToastUtils.showShort("接受转移成功")
                mViewModel.page = 1
                mViewModel.getTransferData(true)
                eventViewModel.authPageFreshEvent.value = true
                eventViewModel.devFreshEvent.value = true
            }

        }
    }

    /**
     * The first fetch runs on lazy load with whatever page the ViewModel holds.
     */
    override fun lazyLoadData() {
        mViewModel.getTransferData(true)
    }

    /**
     * For example, 3 selected ids give the text "全选(3)". The checkbox is checked only when the
     * adapter reports that every row is selected.
     */
    private fun updateAllSelectText() {
        mDatabind.cbAll.isChecked = adapter.allSelected()
        mDatabind.cbAll.text =
            if (adapter.selectedIds.isNotEmpty()) "全选(${adapter.selectedIds.size})" else "全选"
    }
}
