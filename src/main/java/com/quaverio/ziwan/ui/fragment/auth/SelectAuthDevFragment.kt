/*
 * A device-picking screen that reads a comma-joined id string and a transfer flag from its
 * arguments. It loads pages of records through the view model and lists them in an adapter that
 * tracks the selection. Item taps and the select-all checkbox both change that selection, and the
 * checkbox label shows the count. Confirming posts a DevSelectEvent on eventViewModel and
 * navigates up. Typing in the search box replaces the list with the adapter's filter of
 * mViewModel.authRecords.
 */
package com.quaverio.ziwan.ui.fragment.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.initFooter
import com.quaverio.ziwan.app.ext.loadListData
import com.quaverio.ziwan.app.ext.setNbOnItemClickListener
import com.quaverio.ziwan.data.DevSelectEvent
import com.quaverio.ziwan.databinding.FragmentSelectAuthDevBinding
import com.quaverio.ziwan.ui.adapter.UnAuthedDevsAdapter
import com.quaverio.ziwan.viewmodel.SelectAuthDevViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * @describe: 选择设备
 */
class SelectAuthDevFragment : BaseFragment<SelectAuthDevViewModel, FragmentSelectAuthDevBinding>() {

    private val unAuthedDevsAdapter by lazy { UnAuthedDevsAdapter(arrayListOf()) }

    //注册LoadViewService
    private lateinit var loadSir: LoadService<Any>

    override fun layoutId(): Int = R.layout.fragment_select_auth_dev

    override fun initView(savedInstanceState: Bundle?) {
        val ids = arguments?.getString("devIds") ?: ""
        val isTransfer = arguments?.getBoolean("isTransfer", false) == true
        // The observer splits selectDevIds on commas to pre-mark records, so "3,7" marks records
        // whose shebeiid is 3 or 7.
        mViewModel.selectDevIds = ids
        if (isTransfer)
            mDatabind.customTopBar.setTitle("选择转移设备")
        //注册LoadViewService
        loadSir = LoadSir.getDefault().register(mDatabind.swipeRefresh) {
        }
        mDatabind.recyclerView.adapter = unAuthedDevsAdapter
        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }
        mDatabind.btnLogin.text = "确定"
        mDatabind.btnLogin.setOnClickListener {
            // Nothing is posted while no id is selected.
            if (unAuthedDevsAdapter.selectedIds.isEmpty()) {
                ToastUtils.showShort("请选择设备")
                return@setOnClickListener
            }
            // Ids are joined with commas, so [3, 7] becomes "3,7". The event also carries the
            // adapter's minDay and only the first selected remark.
            eventViewModel.selectAuthDevsEvent.value = DevSelectEvent(
                unAuthedDevsAdapter.selectedIds.joinToString(","),
                unAuthedDevsAdapter.minDay,
                unAuthedDevsAdapter.selectedDevRemarks[0]
            )
            nav().navigateUp()
        }
        // After a toggle, the checkbox shows whether every item is selected, and its label shows
        // the count, for example "全选(2)" for two selections.
        unAuthedDevsAdapter.setNbOnItemClickListener(100L) { _, _, position ->
            unAuthedDevsAdapter.selectDev(position)
            mDatabind.cbDevice.isChecked = unAuthedDevsAdapter.allSelected()
            mDatabind.cbDevice.text =
                if (unAuthedDevsAdapter.selectedIds.isNotEmpty()) "全选(${unAuthedDevsAdapter.selectedIds.size})" else "全选"
        }
        // A refresh restarts from page 1 and unchecks the select-all box.
        mDatabind.swipeRefresh.init {
            mViewModel.page = 1
            mViewModel.myPhone()
            resetCheckBox()
        }
        // The page number is raised before the request, so the next page is fetched.
        mDatabind.recyclerView.initFooter {
            //上拉加载更多
            mViewModel.page++
            mViewModel.myPhone()
        }
        mDatabind.cbDevice.setOnClickListener {
            // Clicking inverts the state: if everything is already selected it clears all,
            // otherwise it selects all.
            unAuthedDevsAdapter.selectAll(!unAuthedDevsAdapter.allSelected())
            mDatabind.cbDevice.text =
                if (unAuthedDevsAdapter.selectedIds.isNotEmpty()) "全选(${unAuthedDevsAdapter.selectedIds.size})" else "全选"
        }
        mDatabind.etSearch.setOnEditorActionListener { _, _, _ ->
            KeyboardUtils.hideSoftInput(requireActivity())
            // Returning true consumes the editor action after the keyboard is hidden.
            true
        }
        mDatabind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke filters mViewModel.authRecords rather than the adapter's current
                // list.
                unAuthedDevsAdapter.setList(
                    unAuthedDevsAdapter.filter(
                        s.toString(),
                        mViewModel.authRecords
                    )
                )
            }
        })
    }

    /**
     * The check is cleared, but the label still shows the adapter's current selection count.
     */
    private fun resetCheckBox() {
        mDatabind.cbDevice.isChecked = false
        mDatabind.cbDevice.text =
            if (unAuthedDevsAdapter.selectedIds.isNotEmpty()) "全选(${unAuthedDevsAdapter.selectedIds.size})" else "全选"
    }

    override fun createObserver() {
        mViewModel.authListResult.observe(viewLifecycleOwner) {
            // Each record in the page is marked selected when its shebeiid, as text, appears among
            // the comma-split selectDevIds.
            val items = it.listData.map { record ->
                record.selected = mViewModel.selectDevIds.split(",").contains(record.shebeiid.toString())
            }
            if (it.hasMore) {
                resetCheckBox()
            }
            loadListData(
                it,
                unAuthedDevsAdapter,
                loadSir,
                mDatabind.recyclerView,
                mDatabind.swipeRefresh
            )
        }
    }

    /**
     * The first load asks for whatever page the view model currently holds.
     */
    override fun lazyLoadData() {
        mViewModel.myPhone()
    }
}
