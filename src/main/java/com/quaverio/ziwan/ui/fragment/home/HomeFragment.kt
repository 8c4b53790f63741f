/*
 * Shows the user's devices on the home screen and lets the user switch their layout, filter them
 * by group, search and sort them, and open purchase, renewal, cloud and device-detail screens.
 * Loading always goes through updateData, which asks mViewModel to fetch. The results come back
 * through the LiveData observers in createObserver, which feed deviceAdapter and the LoadSir page
 * via loadListData. The full device list, the group list, the selected group and the catalogue all
 * live in mViewModel, and the adapter shows only a filtered or searched subset of it. initView
 * must register loadSir before anything calls updateData. Each phone device's preview connection
 * is flagged on its DeviceBean, and the flagged ones are stopped on pause and on destroy.
 */
package com.quaverio.ziwan.ui.fragment.home

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.loadListData
import com.quaverio.ziwan.app.ext.setDebouncedClickListener
import com.quaverio.ziwan.app.ext.showError
import com.quaverio.ziwan.app.network.stateCallback.createListDataUiState
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.app.widget.CustomPopupWindow
import com.quaverio.ziwan.app.widget.SortPopupWindow
import com.quaverio.ziwan.app.widget.TopSearchPopupWindow
import com.quaverio.ziwan.app.widget.ViewPagerLayoutManager
import com.quaverio.ziwan.data.model.IconItem
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.data.model.bean.GroupItemBean
import com.quaverio.ziwan.databinding.FragmentHomeBinding
import com.quaverio.ziwan.ui.adapter.DeviceListAdapter
import com.quaverio.ziwan.ui.adapter.DisplayModeAdapter
import com.quaverio.ziwan.viewmodel.HomeViewModel
import com.vc.videosdk.VcOperateManager
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.visibleOrGone
import me.hgj.jetpackmvvm.network.NetworkUtil
import razerdp.basepopup.BasePopupWindow

class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>() {
    /**
     * Assigned in initView; updateData, search and group selection all use it, so none of them may
     * run before initView.
     */
    private lateinit var loadSir: LoadService<Any>
    /**
     * Created on the first menu tap and then reused for every later tap.
     */
    var popupWindow: CustomPopupWindow? = null
    private var isScrolling = false
    /**
     * One shared instance: card mode attaches it and the grid modes detach it, so switching
     * layouts never leaves paging snap active on a grid.
     */
    private val snapHelper = PagerSnapHelper()
    /**
     * Starts empty and is filled only through loadListData calls from the observers, the search
     * popup and the group drop-down.
     */
    internal val deviceAdapter: DeviceListAdapter by lazy {
        DeviceListAdapter(arrayListOf())
    }

    override fun layoutId(): Int = R.layout.fragment_home

    override fun initView(savedInstanceState: Bundle?) {
        // The retry callback of the LoadSir page shows the loading state and reruns the same
        // updateData path that every other refresh uses.
        loadSir = LoadSir.getDefault().register(mDatabind.swipeRefresh) {
            showLoading()
            updateData()
        }
        mDatabind.swipeRefresh.init {
            updateData()
        }
        // Clicks within 1000 ms are ignored. When offline this only shows a toast and does not
        // call updateData, so the current list stays on screen instead of being swapped for the
        // error page.
        mDatabind.ivFresh.setDebouncedClickListener(1000) {
            if (NetworkUtil.isNetworkAvailable(requireContext())) {
                updateData()
            } else ToastUtils.showShort("网络不可用,请检查网络")
        }
        // The cached mode is applied before the adapter is attached, so the layout manager is
        // already in place when the first data arrives.
        applyDisplayMode(CacheUtil.displayMode)
        mDatabind.rvDevList.adapter = deviceAdapter

        // deviceAdapter item 点击事件
        deviceAdapter.setOnItemClickListener { _, _, i ->
            val bun = Bundle()
            // Rows with groupId "-3" open the web page of type 14 instead of the device detail
            // screen, and no bundle is built for them.
            val deviceBean = deviceAdapter.data[i] as DeviceBean
            if (deviceBean.groupId == "-3") {
                toWebActivity(14)
                return@setOnItemClickListener
            }
            // Every field the detail screen receives is packed under these string keys;
            // expire_time is converted from a date string to epoch milliseconds.
            bun.putString("instanceId", deviceBean.instanceId)
            bun.putString("idcu", deviceBean.idcu)
            bun.putString("domain", deviceBean.domain)
            bun.putInt("port", deviceBean.taskPort)
            bun.putInt("tcpPort", deviceBean.tcpPort)
            bun.putString("lan_ip", deviceBean.lanIp)
            bun.putString("deviceName", deviceBean.name)
            bun.putString("deviceId", deviceBean.devId.toString())
            bun.putString("rentalId", deviceBean.id.toString())
            bun.putString("groupName", deviceBean.groupName)
            bun.putString("area", deviceBean.area)
            bun.putString("catalogue", deviceBean.catalogue)
            bun.putInt("phoneType", deviceBean.phonetype)
            bun.putLong("expireTime", TimeUtils.string2Millis(deviceBean.expire_time))
            bun.putInt("authStatus", deviceBean.authStatus)
            // The bitmap is not put in the bundle; it is handed over through the App.bitmap field,
            // which is overwritten on each tap.
            App.bitmap = deviceBean.bitmap
            nav().navigateAction(R.id.action_mainFragment_to_devInfoFragment, bun)
        }
        mDatabind.ivMenu.setOnClickListener {
            showPopupWindow()
        }
        mDatabind.btnAddDevice.setOnClickListener {
            nav().navigateAction(R.id.action_mainFragment_to_purchaseFragment)
        }
        mDatabind.tvDeviceNum.setOnClickListener {
            showDropDownPopupWindow()
        }
        mDatabind.btnExperience.setOnClickListener {
            showExperienceDialog()
        }
    }

    //体验证
    private fun showExperienceDialog() {
        // 1.创建Dialog实例
        val dialog = MaterialDialog(requireContext()).apply {
            // Tying the dialog to viewLifecycleOwner lets it dismiss when the fragment's view is
            // destroyed.
            cornerRadius(res = R.dimen.dp16)
            cancelOnTouchOutside(true)
            customView(R.layout.dialog_experience, noVerticalPadding = true)
            lifecycleOwner(viewLifecycleOwner)
        }
        // This lookup only works because customView has already inflated dialog_experience into
        // the dialog.
        val experience = dialog.findViewById<View>(R.id.experience)
        experience.setDebouncedClickListener {
            // The outcome arrives later through experienceResult, whose observer reloads the list
            // when the value is true.
            mViewModel.getExperienceCard()
            dialog.dismiss()
        }
        // 5.显示Dialog
        dialog.show()
    }

    /**
     * 更新数据
     * 如果网络可用，则获取设备列表；否则显示网络异常提示。
     */
    internal fun updateData() {
        // Online, the fetch only starts here; the list is updated later by the deviceListResult
        // observer.
        if (NetworkUtil.isNetworkAvailable(requireContext())) {
            //获取设备信息
            mViewModel.fetchDataAndProcess()
        } else {
            // Offline, any loading indicator is cleared and the list area is replaced by the
            // LoadSir error page carrying this message.
            dismissLoading()
            loadSir.showError("网络连接不可用,请检查网络设置")
        }
    }


    /**
     * 跳转至指定类型的Web页面Activity。
     * @param type Web页面的类型标识符
     */
    private fun toWebActivity(type: Int) {
        val bundle = Bundle().apply {
            putInt("type", type)
        }
        nav().navigateAction(R.id.action_mainFragment_to_webActivity, bundle)
    }


    private fun showPopupWindow() {
        // The listener below is set again on every show, but it always targets the same single
        // popup instance.
        if (popupWindow == null) {
            popupWindow = CustomPopupWindow(this).apply {
                setPopupGravity(
                    BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                    Gravity.END
                )
            }
        }
        // The listener can be set after showing, because item clicks can only happen once the
        // popup is visible.
        popupWindow?.showPopupWindow(mDatabind.ivMenu)
        // 设置PopupWindow的点击事件
        popupWindow?.setOnItemClickListener(object : CustomPopupWindow.OnItemClickListener {
            override fun onItemClick(view: View) {
                when (view.id) {
                    R.id.menu_new -> {
                        //新购
                        nav().navigateAction(R.id.action_mainFragment_to_purchaseFragment)
                    }

                    R.id.menu_renewal -> {
                        //续费
                        nav().navigateAction(R.id.action_mainFragment_to_selectDeviceFragment)
                    }

                    R.id.menu_push -> {
                        //推送视频
                        nav().navigateAction(R.id.action_mainFragment_to_cloudFragment)
                    }

                    R.id.menu_upload -> {
                        //云盘
                        nav().navigateAction(R.id.action_mainFragment_to_icloudFragment)
                    }

                    R.id.menu_display_mode -> {
                        showDisplayModeDialog()
                    }

                    R.id.menu_search_device -> {
                        // The soft keyboard is requested before the search popup opens.
                        KeyboardUtils.showSoftInput()
                        showSearchPopup()
                    }

                    R.id.menu_group_manage -> {
                        nav().navigateAction(R.id.action_mainFragment_to_groupManageFragment)
                    }

                    R.id.menu_device_sort -> {
                        showSortDialog()
                    }

                    R.id.menu_synchronized -> {
                        nav().navigateAction(R.id.action_mainFragment_to_selectSyncDeviceFragment)
                    }
                }
                // Whichever item was tapped, the menu closes after its action has run.
                popupWindow?.dismiss() // 关闭PopupWindow
            }
        })
    }

    //排序
    private fun showSortDialog() {
        // A new sort popup is built on each request and anchored to the menu icon on its end side.
        val sortPopup = SortPopupWindow(this)
        sortPopup.setPopupGravity(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            Gravity.END
        )
        sortPopup.showPopupWindow(mDatabind.ivMenu)
    }

    //展示模式
    private fun showDisplayModeDialog() {
        // 1.创建Dialog实例
        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            cornerRadius(res = R.dimen.dp16)
            cancelOnTouchOutside(true)
            customView(R.layout.dialog_display_mode)
            lifecycleOwner(this@HomeFragment)
        }
        // 4. 初始化RecyclerView
        val displayModes = createDisplayModeItems()

        val displayModeAdapter = DisplayModeAdapter(displayModes)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.rv_display_mode).apply {
            adapter = displayModeAdapter
            addItemDecoration(DisplayModeItemDecoration())
        }
        displayModeAdapter.setOnItemClickListener { _, _, position ->
            val selectedMode = displayModes[position]
            handleDisplayModeChange(selectedMode)
            dialog.dismiss()
        }
        // 5.显示Dialog
        dialog.show()
    }

    /**
     * 处理展示模式变更
     */
    private fun handleDisplayModeChange(selectedMode: IconItem) {
        // The choice is first saved to the cache, so it survives restarts, and then applied;
        // updateType is called after the layout manager changes so the adapter can switch its item
        // type.
        CacheUtil.displayMode = selectedMode.funcCode
        applyDisplayMode(selectedMode.funcCode)
        deviceAdapter.updateType()
    }

    /**
     * 应用显示模式
     */
    private fun applyDisplayMode(modeCode: Int) {
        // Any other code matches no branch and leaves the current layout manager unchanged.
        when (modeCode) {
            0 -> setupGridMode(4) // 小图模式，4列
            1 -> setupGridMode(3) // 中图模式，3列
            2 -> setupGridMode(2) // 大图模式，2列
            3 -> setupViewPagerMode() // 单卡片模式
        }
    }

    private fun setupViewPagerMode() {
        // A horizontal layout combined with the attached PagerSnapHelper settles scrolling on one
        // card at a time.
        mDatabind.rvDevList.layoutManager = ViewPagerLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(mDatabind.rvDevList)
    }

    private fun setupGridMode(spanCount: Int) {
        mDatabind.rvDevList.layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
        // Passing null detaches the snap helper that card mode may have attached.
        snapHelper.attachToRecyclerView(null)
    }

    /**
     * 创建展示模式列表数据
     */
    private fun createDisplayModeItems(): ArrayList<IconItem> {
        // The saved mode marks exactly one item as selected; for example, a cached 1 flags only
        // the 中图模式 entry.
        val displayMode = CacheUtil.displayMode
        return arrayListOf(
            IconItem(3, R.drawable.ic_display_mode_one, "单卡片模式", displayMode == 3),
            IconItem(2, R.drawable.ic_display_mode_big, "大图模式", displayMode == 2),
            IconItem(1, R.drawable.ic_display_mode_middle, "中图模式", displayMode == 1),
            IconItem(0, R.drawable.ic_display_mode_small, "小图模式", displayMode == 0),
        )
    }

    //搜索弹窗
    private fun showSearchPopup() {
        val popup = TopSearchPopupWindow(this)
        popup.onSearchListener = object : TopSearchPopupWindow.OnSearchListener {
            override fun onSearch(keyword: String, searchIndex: Int) {
                // The search runs over the whole mViewModel.devices list, not the current group.
                // searchDevice is run twice, once for the rows and once for the count; for
                // example, 5 matches gives the label "全部搜索(5)".
                val uiState =
                    createListDataUiState(listData = deviceAdapter.searchDevice(keyword, mViewModel.devices, searchIndex))
                loadListData(uiState, deviceAdapter, loadSir, mDatabind.rvDevList, mDatabind.swipeRefresh, 1)
                mDatabind.tvDeviceNum.text = "全部搜索(${deviceAdapter.searchDevice(keyword, mViewModel.devices, searchIndex).size})"
            }
        }
        // 3. 显示弹窗
        popup.showPopupWindow()

    }

    override fun createObserver() {
        // Every network-driven list result passes through loadListData, which updates the adapter,
        // the LoadSir page and the refresh layout together.
        mViewModel.deviceListResult.observe(viewLifecycleOwner) { uiState ->
            loadListData(uiState, deviceAdapter, loadSir, mDatabind.rvDevList, mDatabind.swipeRefresh, 1)
        }
        mViewModel.checkTokenResult.observe(viewLifecycleOwner) { result ->
            parseState(result, { token ->
                CacheUtil.token = token
            })
        }
        mViewModel.groupsResult.observe(viewLifecycleOwner) { result ->
            parseState(
                result,
                { groups ->
                    mViewModel.groupItems.clear()
                    mViewModel.groupItemTitles.clear()
                    val deviceCount: Int = mViewModel.devices.size
                    val allDevicesGroup =
                        GroupItemBean(-2, "全部设备", 1, deviceCount, "", false)
                    mViewModel.groupItems.add(allDevicesGroup)
                    mViewModel.groupItems.addAll(groups)
                    // Titles are built in the same order as groupItems, so a drop-down index maps
                    // straight back to its group; a group named A with sum 3 becomes "A(3)".
                    mViewModel.groupItemTitles.addAll(mViewModel.groupItems.map { "${it.name}(${it.sum})" })
                    // If the saved group id is no longer present, indexOfFirst returns -1 and the
                    // label falls back to index 0, the all-devices entry.
                    val currentGroupId = mViewModel.groupItems.indexOfFirst { it.id.toString() == mViewModel.mCurrentGroupId }
                    val index = if (currentGroupId in mViewModel.groupItemTitles.indices) currentGroupId else 0
                    mDatabind.tvDeviceNum.text = if (index in mViewModel.groupItemTitles.indices) {
                        mViewModel.groupItemTitles[index]
                    } else {
                        ""
                    }
                }
            )
        }

        // The experience button is shown only when the user flag equals 0.
        mViewModel.userFlag.observe(viewLifecycleOwner) {
            mDatabind.btnExperience.visibleOrGone(it == 0)
        }
        mViewModel.tencentNetworkResult.observe(viewLifecycleOwner) { data ->
            data.forEach { bean ->
                val deviceBean = mViewModel.devices.first { it.instanceId == bean.id }
                getPreviewData(bean.id  , bean.server, bean.ip, deviceBean)
            }
        }
        mViewModel.experienceResult.observe(viewLifecycleOwner) {
            if (it == true){
                updateData()
            }
        }

        // These handlers launch in the fragment's lifecycleScope, so their coroutines are
        // cancelled when the fragment is destroyed.
        eventViewModel.devFreshEvent.observeInFragment(this){
            lifecycleScope.launch {
                devFreshRefresh(this@HomeFragment)
            }
        }
        eventViewModel.switchLineEvent.observeInFragment(this){
            updateData()
        }
        eventViewModel.paySuccessEvent.observeInFragment(this) {
            lifecycleScope.launch {
                paySuccessRefresh(this@HomeFragment)
            }
        }
        eventViewModel.accountSwitchSuccessEvent.observeInFragment(this) {
            updateData()
        }
        eventViewModel.tencentImageFreshEvent.observeInFragment(this) {
            lifecycleScope.launch {
                tencentImageRefresh(this@HomeFragment, it)
            }
        }
        // The bounds check runs against the full device list, while notifyDeviceChanged finds the
        // row in the adapter's current data.
        eventViewModel.pagePartialUpdateEvent.observeInFragment(this) { event ->
            LogUtils.d("homeFragment收到了pagePartialUpdateEvent事件: deviceId=${event.deviceId}")
            val index = mViewModel.devices.indexOfFirst {
                it.devId.toString() == event.deviceId
            }
            if (index != -1) {
                // The adapter row is looked up by device id, since the adapter may show a
                // filtered or searched subset of mViewModel.devices.
                notifyDeviceChanged(event.deviceId)
            }
        }
        // Only the view model is asked to re-filter here; this handler does not pass the returned
        // list to the adapter.
        eventViewModel.sortTypeEvent.observeInFragment(this) { sortType ->
            mViewModel.filterAndSortDevices(sortType)
        }
        eventViewModel.authStatusChangeEvent.observeInFragment(this) {  deviceId ->
            val index = mViewModel.devices.indexOfFirst { device ->
                device.devId.toString() == deviceId
            }
            if (index != -1) {
                // The shared bean is edited in place, so the adapter row that holds the same
                // object redraws with authStatus 1.
                mViewModel.devices[index].authStatus = 1
                notifyDeviceChanged(deviceId)
            }
        }
        eventViewModel.updateRemarkEvent.observeInFragment(this) {  (deviceId, remark) ->
            val index = mViewModel.devices.indexOfFirst { device ->
                device.devId.toString() == deviceId
            }
            if (index != -1) {
                // The remark replaces the device name on the shared bean, and then only that row
                // is redrawn.
                mViewModel.devices[index].name = remark
                notifyDeviceChanged(deviceId)
            }
        }
    }

    private fun notifyDeviceChanged(deviceId: String?) {
        // If the device is not in the adapter's current subset, nothing is notified.
        val position = deviceAdapter.data.indexOfFirst { it.devId.toString() == deviceId }
        if (position != -1) {
            deviceAdapter.notifyItemChanged(position)
        }
    }

    private fun showDropDownPopupWindow() {
        // The list is capped at 300dp tall and anchored to the device-count label.
        XPopup.Builder(context).maxHeight(SizeUtils.dp2px(300f))
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop) //依附于所点击的View，内部会自动判断在上方或者下方显示
            .atView(mDatabind.tvDeviceNum) //比如你的popupview上面有一个TextView，点击TextView弹出一个依附于TextView的PopupWindow
            .asAttachList(
                mViewModel.groupItemTitles.toTypedArray(), intArrayOf(),
            { i: Int, s: String? ->
                mViewModel.mCurrentGroupId = mViewModel.groupItems[i].id.toString()
                // The selected group id and catalogue are stored before filtering, and the list is
                // re-filtered with the cached sort type. The label then shows the tapped title,
                // for example "A(3)".
                mViewModel.mCatalogue = mViewModel.groupItems[i].catalogue
                /**
                 * 当数据源发生变化时，需要更新设备列表。
                 */
                val uiState =
                    createListDataUiState(listData = mViewModel.filterAndSortDevices(CacheUtil.sortType))
                // 更新界面数据
                loadListData(uiState, deviceAdapter, loadSir, mDatabind.rvDevList, mDatabind.swipeRefresh, 1)
                mDatabind.tvDeviceNum.text = s
            },R.layout.layout_dropdown1,R.layout.item_group1).show()
    }

    /**
     * 获取设备预览数据并更新相关信息
     * @param instanceId 设备实例 ID
     * @param publicIp 用于公网连接的 IP 地址
     * @param ip 设备 IP 地址
     * @param deviceBean 设备信息 Bean
     * @param isUpdate 是否为更新操作
     */
    private fun getPreviewData(
        instanceId: String,
        publicIp: String,
        ip: String,
        deviceBean: DeviceBean,
        isUpdate: Boolean = false
    ) {
        // The flag is set before the asynchronous token request, so a repeated network result
        // cannot open a second connection for the same bean; idcu must be non-null because of the
        // !! operator.
        if (!deviceBean.isBuildStartPreviewConnect) {
            deviceBean.isBuildStartPreviewConnect = true
            mViewModel.getWsConnectToken(arrayListOf(instanceId),
                deviceBean.idcu!!,
                PreviewCallback(ip, instanceId, deviceBean, publicIp, this,isUpdate)
            )
        }
    }
    
    /**
     * 停止设备的预览数据获取
     * @param instanceId 设备的实例ID
     * @param publicIp 设备的公网IP地址
     * @param ip 设备的内网IP地址
     * @param deviceBean 设备信息Bean对象
     */
    fun stopPreviewData(instanceId: String, publicIp: String, ip: String, deviceBean: DeviceBean){
        deviceBean.controlToken?.let {
            // Nothing is sent if no control token was obtained; 30000 is passed as the operation's
            // time limit.
            VcOperateManager.getInstance().sysPreviewStop(instanceId, publicIp, ip, it,30000, StopPreviewOperatorListener(deviceBean, ip))
        }
    }
    
    /**
     * 停止所有手机类型设备的预览功能
     * 遍历设备列表中所有手机类型的设备，如果设备已开始预览连接则停止其预览数据获取
     */
    private fun stopPreview() {
        // Only phone-type devices (phonetype 1) that have an instanceId and a flagged preview
        // connection are stopped.
        val phoneList = mViewModel.devices.filter { it.phonetype == 1 }
        phoneList.forEach {
            it.instanceId?.let { id ->
                if (it.isBuildStartPreviewConnect) {
                    stopPreviewData(id,it.domain,it.lanIp, it)
                }
            }
        }
    }

    /**
     * Previews are stopped whenever the fragment pauses, and again before teardown in onDestroy.
     */
    override fun onPause() {
        super.onPause()
        stopPreview()
    }

    override fun onDestroy() {
        stopPreview()
        super.onDestroy()
    }

    /**
     * Search keys are requested first, then the device list is loaded through the usual
     * network-checked path.
     */
    override fun lazyLoadData() {
        mViewModel.getSearchKeys()
        updateData()
    }
}
