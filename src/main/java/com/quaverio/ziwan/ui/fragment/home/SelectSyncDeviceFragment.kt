/*
 * Shows devices grouped by key catalogue, so the user can pick one key and check devices to sync.
 * Each successful device-list result from the view model feeds both adapters. Key entries are
 * built from the distinct device catalogues found in App.configMap, and the device list is then
 * filtered by the selected key's catalogue. Selection state lives in the adapters, and
 * mViewModel.mCatalogue mirrors the chosen catalogue.
 */
package com.quaverio.ziwan.ui.fragment.home

import android.os.Bundle
import android.view.View
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.loadListData
import com.quaverio.ziwan.app.ext.setNbOnItemClickListener
import com.quaverio.ziwan.app.network.stateCallback.createListDataUiState
import com.quaverio.ziwan.data.model.KeyModel
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.databinding.FragmentSelectSyncDeviceBinding
import com.quaverio.ziwan.ui.adapter.RenewalListAdapter
import com.quaverio.ziwan.ui.adapter.SingleKeyAdapter
import com.quaverio.ziwan.viewmodel.HomeViewModel
import com.blankj.utilcode.util.ToastUtils
import me.hgj.jetpackmvvm.ext.nav

/**
 * 设备同步模块
 */
class SelectSyncDeviceFragment : BaseFragment<HomeViewModel, FragmentSelectSyncDeviceBinding>() {
    // 数据状态管理器（加载状态/错误状态）
    private lateinit var loadSir: LoadService<Any>

    // 设备列表适配器（懒初始化）
    private val deviceAdapter: RenewalListAdapter by lazy { RenewalListAdapter(arrayListOf()) }

    // 密钥列表适配器（懒初始化）
    private val keysAdapter: SingleKeyAdapter by lazy { SingleKeyAdapter(arrayListOf()) }

    override fun layoutId(): Int = R.layout.fragment_select_sync_device

    override fun initView(savedInstanceState: Bundle?) {
        setupViews()
        setupListeners()
        setupRecyclerViews()
    }

    private fun setupViews() {
        // 初始化加载状态管理器
        loadSir = LoadSir.getDefault().register(mDatabind.swipeRefresh) {}

        // 设置返回按钮点击事件
        mDatabind.ivBack.setOnClickListener {
            nav().navigateUp()
        }

        mDatabind.rvDevList.adapter = deviceAdapter

        mDatabind.rvKeys.apply {
            adapter = keysAdapter
            isHorizontalScrollBarEnabled = true  // 启用水平滚动条
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_INSET  // 设置滚动条样式
        }
    }

    private fun setupListeners() {
        with(mDatabind) {

            cbAllChecked.setOnClickListener {
                handleSelectAll(deviceAdapter.data.isNotEmpty())
            }

            btnConfirm.setOnClickListener { handleConfirm() }

            // 下拉刷新监听
            swipeRefresh.init { refreshData() }
        }
    }

    private fun setupRecyclerViews() {
        // 设备列表项点击事件（带防抖）
        deviceAdapter.setNbOnItemClickListener(100) { _, _, position ->
            deviceAdapter.selectDev(position)
            updateSelectAllState()
        }

        // 密钥列表项点击事件
        keysAdapter.setNbOnItemClickListener(100) { _, _, position ->
            handleKeySelection(position)
        }
    }

    //  处理全选逻辑
    private fun handleSelectAll(hasData: Boolean) {
        // With data the click toggles: if every device is already selected it clears them all,
        // otherwise it selects all; with an empty list it just forces the box off.
        if (hasData) {
            deviceAdapter.selectAll(!deviceAdapter.allSelected())
            updateSelectAllState()
        } else {
            deviceAdapter.selectAll(false)
            mDatabind.cbAllChecked.isChecked = false
            mDatabind.cbAllChecked.text = "全选"
        }
    }

    // 更新全选状态显示
    private fun updateSelectAllState() {
        mDatabind.cbAllChecked.isChecked = deviceAdapter.allSelected()
        // For example, three selected devices give the label "全选(3)".
        mDatabind.cbAllChecked.text =
            if (deviceAdapter.getSelectedIds().isNotEmpty()) "全选(${deviceAdapter.getSelectedIds().size})" else "全选"
    }

    //  处理密钥选择
    private fun handleKeySelection(position: Int) {
        // Re-tapping the key that is already selected returns early, so its device selections are
        // kept.
        if (position == keysAdapter.getSelectedPosition()) return
        keysAdapter.selectKey(position)
        mViewModel.mCatalogue = keysAdapter.data[position].catalogue
        // Device selections are cleared because the list is about to be refiltered to another
        // catalogue.
        deviceAdapter.selectAll(false)
        showDeviceList()
        updateSelectAllState()
    }

    //  处理确认按钮逻辑
    private fun handleConfirm() {
        val selectedDevices = deviceAdapter.getSelectedDevices()
        if (selectedDevices.isEmpty()) {
            ToastUtils.showShort("请选择要同步的设备")
        }
    }

    // 下拉刷新处理
    private fun refreshData() {
        // Only the fetch is asynchronous; the local reset below runs at once, and the observer
        // later rebuilds the keys from the new result anyway.
        mViewModel.getDeviceList(App.token)
        mDatabind.cbAllChecked.isChecked = false
        deviceAdapter.selectAll(false)
        // 重置密钥选择状态
        if (keysAdapter.data.isNotEmpty()) {
            keysAdapter.resetSelection()
            // 更新ViewModel中的catalogue
            mViewModel.mCatalogue = keysAdapter.data.first().catalogue
        }
    }

    // 构建密钥列表数据
    private fun buildKeysFromDevices(): List<KeyModel> {
        // Devices with catalogues A, B, A, C, where C has no configMap entry, give keys [A, B]
        // labelled with their config names; only A gets true as the third argument.
        return mViewModel.devices
            .mapNotNull {
                App.configMap[it.catalogue]?.let { config ->
                    it.catalogue to config.name
                }
            }
            .distinctBy { it.first }  // 根据catalogue去重
            .mapIndexed { index, pair ->
                KeyModel(pair.second, pair.first, index == 0)
            }
    }

    // 更新密钥适配器
    private fun updateKeysAdapter() {
        val keysList = buildKeysFromDevices()
        keysAdapter.setList(keysList)
        // With no keys the catalogue becomes empty, and filterDevices then shows every device
        // unfiltered.
        mViewModel.mCatalogue = keysList.firstOrNull()?.catalogue ?: ""
    }

    // 优先使用当前选中密钥的 catalogue，否则回退到 ViewModel 保存的 catalogue
    private fun resolveCatalogue(): String {
        // getOrNull covers a selected position outside the current key list, falling back to the
        // catalogue stored in the view model.
        keysAdapter.data.getOrNull(keysAdapter.getSelectedPosition())?.catalogue?.let { return it }
        return mViewModel.mCatalogue
    }

    // 过滤设备列表
    private fun filterDevices(catalogue: String): List<DeviceBean> {
        return if (catalogue.isEmpty()) mViewModel.devices else mViewModel.devices.filter { it.catalogue == catalogue }
    }

    // 当设备列表存在但当前 catalogue 下无设备时，切换到第一项有设备的密钥
    private fun syncCatalogueWithDevices() {
        if (keysAdapter.data.isEmpty() || mViewModel.devices.isEmpty()) return
        val current = resolveCatalogue()
        // Keys [A, B] with A selected but devices only in B move the selection to index 1; if no
        // key has devices, the selection is left unchanged.
        if (current.isNotEmpty() && mViewModel.devices.any { it.catalogue == current }) return
        val firstWithDevice =
            keysAdapter.data.indexOfFirst { key -> mViewModel.devices.any { it.catalogue == key.catalogue } }
        if (firstWithDevice >= 0) {
            keysAdapter.selectKey(firstWithDevice)
            mViewModel.mCatalogue = keysAdapter.data[firstWithDevice].catalogue
        }
    }

    // 显示设备列表
    private fun showDeviceList() {
        // The catalogue is corrected before filtering, so the filter below never uses a key that
        // has no devices while another key has some.
        syncCatalogueWithDevices()
        loadListData(
            createListDataUiState(
                listData = filterDevices(resolveCatalogue())
            ), deviceAdapter, loadSir, mDatabind.rvDevList, mDatabind.swipeRefresh
        )
    }

    override fun createObserver() {
        // 设备列表数据观察
        mViewModel.deviceListResult.observe(viewLifecycleOwner) { resultState ->
            if (!resultState.isSuccess) {
                // Non-success states go straight to loadListData for loading or error display; a
                // success rebuilds the keys, which resets the selection to the first key, and then
                // filters.
                loadListData(resultState, deviceAdapter, loadSir, mDatabind.rvDevList, mDatabind.swipeRefresh)
            } else {
                updateKeysAdapter()
                showDeviceList()
            }
        }
    }

    override fun lazyLoadData() {
        // Runs on first lazy load; the result reaches the UI only through the deviceListResult
        // observer.
        mViewModel.getDeviceList(App.token)
    }
}
