/*
 * Lets the user pick devices for a renewal or a replacement and passes them on to the next screen.
 * lazyLoadData asks RenewalViewModel for the device list and the filter keys, and the observers in
 * createObserver load those results into the device adapter and the category adapter. Category
 * chips and search text both rebuild the shown list through renewalAdapter.filter, using the full
 * device list in the view model. Selection lives in the device adapter, and the select-all
 * checkbox only mirrors it. Confirm sends the selected devices as a parcelable list under
 * "devices".
 */
package com.quaverio.ziwan.ui.fragment.order

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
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
import com.quaverio.ziwan.app.widget.TopRenewalSearchPopupWindow
import com.quaverio.ziwan.databinding.FragmentRenewalBinding
import com.quaverio.ziwan.ui.adapter.KeyAdapter
import com.quaverio.ziwan.ui.adapter.RenewalListAdapter
import com.quaverio.ziwan.viewmodel.RenewalViewModel
import me.hgj.jetpackmvvm.ext.nav

class SelectDeviceFragment : BaseFragment<RenewalViewModel, FragmentRenewalBinding>() {

    /**
     * Registered on the swipe-refresh view in setupViews, then given to loadListData so it can
     * switch the list's load state.
     */
    private lateinit var loadSir: LoadService<Any> // 加载状态

    /** 操作类型（续费/换机） */
    private lateinit var operationType: OperationType

    /** 筛选分类适配器 */
    private val keysAdapter by lazy { KeyAdapter(arrayListOf()) }

    /** 设备列表适配器 */
    private val renewalAdapter by lazy { RenewalListAdapter(arrayListOf()) }

    /**
     * 处理全选按钮点击事件
     */
    private fun handleSelectAll(isChecked: Boolean) {
        // The flag is whether the list has items (see setupListeners). With items, a tap toggles:
        // e.g. 3 devices with 2 selected gives allSelected false, so all get selected; with all 3
        // selected, all are cleared.
        if (isChecked) {
            val allSelected = !renewalAdapter.allSelected()
            renewalAdapter.selectAll(allSelected)
            updateSelectAllState()
        } else {
            renewalAdapter.selectAll(false)
            mDatabind.cbAllChecked.setChecked(false)
            mDatabind.cbAllChecked.text = "全选"
        }
    }

    /**
     * 更新全选按钮状态
     */
    private fun updateSelectAllState() {
        mDatabind.cbAllChecked.setChecked(renewalAdapter.allSelected())
        // The label carries the selected count, e.g. two selected devices show "全选(2)".
        mDatabind.cbAllChecked.text =
            if (renewalAdapter.getSelectedIds().isNotEmpty()) "全选(${renewalAdapter.getSelectedIds().size})" else "全选"
    }

    /**
     * 处理筛选分类选择
     *
     * @param position 点击的位置
     */
    private fun handleKeySelection(position: Int) {
        // Tapping the already-checked "all" chip at index 0 does nothing.
        if (position == 0 && keysAdapter.data[0].isChecked) {
            return
        }

        keysAdapter.selectKey(position)

        // Checked catalogues are de-duplicated and comma-joined, e.g. chips A and B checked give
        // "A,B".
        val selectedCatalogues = keysAdapter.data.filter { it.isChecked }
            .map { it.catalogue }.distinct().joinToString(",")

        // 第0项为“全部”，不参与未选中分类的统计
        val unSelectedCatalogues = keysAdapter.data.filterIndexed { index, _ -> index != 0 }
            .filter { !it.isChecked }
            .map { it.catalogue }.distinct().joinToString(",")

        // For a specific chip, selection is dropped for devices whose category is no longer
        // checked.
        if (position != 0) {
            renewalAdapter.deselectByCatalogues(unSelectedCatalogues)
        }
        // The new category string is stored first, so the filter below and later searches use it
        // together with the current search key.
        mViewModel.systemType = selectedCatalogues
        renewalAdapter.setList(
            renewalAdapter.filter(
                mViewModel.key.get()?: "", mViewModel.systemType, mViewModel.devices
            )
        )

        // When "all" ends up checked, the chip row scrolls back to its start.
        if (keysAdapter.data[0].isChecked) {
            mDatabind.rvKeys.scrollToPosition(0)
        }
        updateSelectAllState()
    }

    /**
     * 处理确认按钮点击事件
     */
    private fun handleConfirm() {
        val selectedDevices = renewalAdapter.getSelectedDevices()
        if (selectedDevices.isEmpty()) {
            ToastUtils.showShort("请选择要${operationType.title}的设备")
            return
        }
        
        // The sealed type makes this when cover both operations without an else branch.
        val action = when (operationType) {
            is OperationType.Renewal -> R.id.action_selectDeviceFragment_to_selectRenewalProductFragment
            is OperationType.Replacement -> R.id.action_selectDeviceFragment_to_replaceDeviceFragment
        }
        
        // The list is copied into an ArrayList because putParcelableArrayList takes that type.
        nav().navigate(action, Bundle().apply { putParcelableArrayList("devices", ArrayList(selectedDevices)) })
    }

    /**
     * 布局资源
     */
    override fun layoutId() = R.layout.fragment_renewal

    /**
     * 初始化数据绑定视图
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // With no argument the default value 0 applies; null arguments also give 0, so both open
        // as Renewal.
        operationType = OperationType.fromValue(arguments?.getInt("type", OperationType.Renewal.value) ?: 0)
        setupViews()
        setupListeners()
        setupRecyclerViews()
    }

    /**
     * 设置基本视图
     */
    private fun setupViews() {
        // The retry callback is empty; reloading comes from pull-to-refresh.
        loadSir = LoadSir.getDefault().register(mDatabind.swipeRefresh) { }
        mDatabind.tvTitle.text = "选择${operationType.title}设备"
        mDatabind.ivBack.setOnClickListener { nav().navigateUp() }
        mDatabind.rvDevList.adapter = renewalAdapter
        mDatabind.rvKeys.adapter = keysAdapter
        mDatabind.rvKeys.isHorizontalScrollBarEnabled = true
        mDatabind.rvKeys.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
    }

    /**
     * 设置监听器
     */
    private fun setupListeners() {
        mDatabind.cbAllChecked.setOnClickListener {
            // Passing whether the list has items makes an empty list always clear the checkbox.
            handleSelectAll(renewalAdapter.data.isNotEmpty())
        }
        
        mDatabind.btnConfirm.setOnClickListener {
            handleConfirm()
        }
        
        mDatabind.swipeRefresh.init {
            refreshData()
        }

        mDatabind.etSearch.setOnEditorActionListener { _, _, _ ->

            KeyboardUtils.hideSoftInput(requireActivity())

            filterDevices(mViewModel.key.get()?:"")

            // Returning true consumes the editor action after the search runs.
            true
        }

        mDatabind.tvSearch.setOnClickListener {

            KeyboardUtils.hideSoftInput(requireActivity())


            filterDevices(mViewModel.key.get()?:"")
        }

        mDatabind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // 搜索框被清空时恢复列表
                val text = s?.toString() ?: ""
                // Typing does not filter. Only clearing the box restores the list; other text
                // waits for the search action or button.
                if (text.isEmpty()) {
                    filterDevices(text)
                }
            }
        })
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerViews() {
        renewalAdapter.setNbOnItemClickListener(100L) { _, _, position ->

            renewalAdapter.selectDev(position)

            // Each single tap re-syncs the checkbox and its count.
            updateSelectAllState()
        }

        keysAdapter.setNbOnItemClickListener(100L) { _, _, position ->
            handleKeySelection(position)
        }
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // Besides reloading, refresh resets the checkbox, checks chip 0 and makes its catalogue
        // the filter.
        mViewModel.getDeviceList(App.token)

        // 重置状态
        mDatabind.cbAllChecked.setChecked(false)
        keysAdapter.selectKey(0)
        mViewModel.systemType = keysAdapter.data[0].catalogue
        // Clearing a non-empty search box fires the watcher above, which reapplies the filter with
        // an empty query.
        mDatabind.etSearch.setText("")
    }

    /**
     * 过滤设备
     */
    private fun filterDevices(query: String) {
        // Filtering always starts from the full device list in the view model, so a narrower
        // filter never works on an already filtered list.
        renewalAdapter.setList(
            renewalAdapter.filter(
                query, mViewModel.systemType, mViewModel.devices
            )
        )
    }

    /**
     * 创建LiveData观察者
     */
    override fun createObserver() {
        mViewModel.devicesResult.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            // loadListData takes the state and updates the adapter, the load state, the list view
            // and the refresh indicator.
            loadListData(
                state,
                renewalAdapter,
                loadSir,
                mDatabind.rvDevList,
                mDatabind.swipeRefresh
            )
        }

        mViewModel.keysResult.observe(viewLifecycleOwner) { list ->
            if (list == null) return@observe
            keysAdapter.setList(list)
            // A new key list resets the category filter to the first key's catalogue.
            mViewModel.systemType = list[0].catalogue
        }
    }

    /**
     * 懒加载数据
     */
    override fun lazyLoadData() {
        // Devices and filter keys are requested at the same time; each result arrives through its
        // own observer.
        mViewModel.getDeviceList(App.token)
        mViewModel.getSearchKeys()
    }

    /** 显示搜索弹窗 */
    private fun showSearchPopup() {
        val searchPopupWindow = TopRenewalSearchPopupWindow(this)
        searchPopupWindow.onSearchListener = object : TopRenewalSearchPopupWindow.OnSearchListener {
            override fun onSearch(query: String, type: Int) {
                // The popup's search uses searchDevice with its own type value, apart from the
                // chip filter and systemType.
                renewalAdapter.setList(renewalAdapter.searchDevice(query, mViewModel.devices, type))
            }
        }

        searchPopupWindow.showPopupWindow()
    }

    /**
     * 操作类型
     */
    private sealed class OperationType(val value: Int, val title: String) {
        data object Renewal : OperationType(0, "续费")
        data object Replacement : OperationType(1, "换机")

        companion object {
            /**
             * Only 0 maps to Renewal; 1 and any other value map to Replacement.
             */
            fun fromValue(value: Int): OperationType {
                return when (value) {
                    0 -> Renewal
                    1 -> Replacement
                    else -> Replacement
                }
            }
        }
    }
}
