/*
 * Lists devices so that several can be picked, then hands their ids to code entry. lazyLoadData
 * and pull-to-refresh both call getDeviceList with App.token, and createObserver passes each
 * devicesResult to loadListData with the adapter and load-state views. Selection state lives in
 * the adapter. Item taps, the select-all checkbox and the search box all act through it, and each
 * selection change updates the checkbox label and the Next button. loadSir is lateinit and is
 * assigned in initView, so it must be set before any result reaches the observer.
 */
package com.quaverio.ziwan.ui.fragment.redeem

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.loadListData
import com.quaverio.ziwan.app.ext.setNbOnItemClickListener
import com.quaverio.ziwan.databinding.FragmentSelectDevBinding
import com.quaverio.ziwan.ui.adapter.GroupManageDetailAdapter
import com.quaverio.ziwan.viewmodel.SelectDevViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * 文 件 名: SelectDevFragment
 * 介   绍: 选择设备
 */
class SelectDevFragment : BaseFragment<SelectDevViewModel, FragmentSelectDevBinding>() {
    /**
     * Load-state wrapper registered around swipeRefresh and handed to loadListData.
     */
    private lateinit var loadSir: LoadService<Any>

    private val groupManageDetailAdapter: GroupManageDetailAdapter by lazy {
        GroupManageDetailAdapter(ArrayList(), false)
    }

    override fun layoutId() = R.layout.fragment_select_dev

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // A missing catalogue becomes an empty string rather than null before it is stored on the
        // view model.
        val catalogue = arguments?.getString("catalogue") ?: ""
        mViewModel.catalogue = catalogue
        // The reload callback is empty, so tapping a load-state page does nothing here.
        loadSir=LoadSir.getDefault().register(mDatabind.swipeRefresh){  }
        mDatabind.recyclerView.adapter = groupManageDetailAdapter
        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }
        mDatabind.btnNext.text="下一步"
        mDatabind.btnNext.setOnClickListener {
            // Guards against Next being pressed while nothing is selected, because isEnabled is
            // only updated after a selection change.
            if (groupManageDetailAdapter.getSelectedIds().isEmpty()) {
                ToastUtils.showShort("请选择设备")
                return@setOnClickListener
            }
            // Ids are joined with commas, so ids 3 and 7 become "3,7". Type 1 matches the value
            // the first redeem screen sends for this path.
            nav().navigateAction(
                R.id.action_selectDevFragment_to_inputRedeemCodeFragment,
                bundleOf(
                    "devices" to groupManageDetailAdapter.getSelectedIds().joinToString(","),
                    "type" to 1
                )
            )
        }
        // Each tap toggles that item through the adapter, then the checkbox, its label and the
        // Next button are synced with the new selection.
        groupManageDetailAdapter.setNbOnItemClickListener(100L) { _, _, position ->
            groupManageDetailAdapter.selectDev(position)
            mDatabind.cbDevice.isChecked = groupManageDetailAdapter.allSelected()
            // Shows the count once anything is selected, so two devices give "全选(2)". With nothing
            // selected it is plain "全选".
            mDatabind.cbDevice.text =
                if (!groupManageDetailAdapter.getSelectedIds().isEmpty()) "全选(${groupManageDetailAdapter.getSelectedIds().size})" else "全选"
            mDatabind.btnNext.isEnabled = !groupManageDetailAdapter.getSelectedIds().isEmpty()
        }
        mDatabind.swipeRefresh.init {
            mViewModel.getDeviceList(App.token)
            mDatabind.cbDevice.isChecked = false
        }
        mDatabind.cbDevice.setOnClickListener {
            // Toggles the whole list: if every item is selected, all are cleared, otherwise all
            // are selected.
            groupManageDetailAdapter.selectAll(!groupManageDetailAdapter.allSelected())
            mDatabind.cbDevice.text =
                if (!groupManageDetailAdapter.getSelectedIds().isEmpty()) "全选(${groupManageDetailAdapter.getSelectedIds().size})" else "全选"
            mDatabind.btnNext.isEnabled = !groupManageDetailAdapter.getSelectedIds().isEmpty()
        }
        // The search action only hides the keyboard, since filtering already happens as the text
        // changes. Returning true consumes the action.
        mDatabind.etSearch.setOnEditorActionListener { _, _, _ ->
            KeyboardUtils.hideSoftInput(requireActivity())
            true
        }
        mDatabind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filters from mViewModel.devices rather than the adapter's current data, so each
                // keystroke starts from the same source list instead of narrowing the previous
                // result.
                groupManageDetailAdapter.setList(
                    groupManageDetailAdapter.filter(
                        s.toString(),
                        mViewModel.devices
                    )
                )
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun lazyLoadData() {
        // First load when the fragment becomes visible. Pull-to-refresh repeats the same call.
        mViewModel.getDeviceList(App.token)
    }

    override fun createObserver() {
        mViewModel.devicesResult.observe(viewLifecycleOwner) {
            it.loadListData(
                groupManageDetailAdapter,
                loadSir,
                mDatabind.recyclerView,
                mDatabind.swipeRefresh
            )
        }
    }
}
