/*
 * Purchase screen that lets the user pick a device catalogue tab, an area, a product and a
 * quantity, then opens the pay screen. Once lazyLoadData has fetched data, the observer fills the
 * device spec labels, builds the tab bar, computes per-area stock and lists products. A tab click
 * resets the selection and reruns the same steps for that catalogue. Clicks on areas, products and
 * quantity controls write into shared view-model state (currentCatalogue, isVirtual, currentStore,
 * areaId, currentNum, currentProduct, totalAmount), which canOperate validates before navigation.
 */
package com.quaverio.ziwan.ui.fragment.order

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.ext.toFixed2
import com.quaverio.ziwan.app.widget.NetworkPagerTitleView
import com.quaverio.ziwan.app.widget.recyclerview.GridOffsetDecoration
import com.quaverio.ziwan.data.AreaStyle
import com.quaverio.ziwan.data.OrderType
import com.quaverio.ziwan.data.model.AreaStoreModel
import com.quaverio.ziwan.data.model.PayInfoModel
import com.quaverio.ziwan.data.model.bean.DeviceConfig
import com.quaverio.ziwan.databinding.FragmentPurchaseBinding
import com.quaverio.ziwan.ui.adapter.AreaStoreAdapter
import com.quaverio.ziwan.ui.adapter.ProductAdapter
import com.quaverio.ziwan.viewmodel.PurchaseViewModel
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.view.afterTextChange
import me.hgj.jetpackmvvm.ext.view.textString
import me.hgj.jetpackmvvm.network.NetworkUtil
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class PurchaseFragment : BaseFragment<PurchaseViewModel, FragmentPurchaseBinding>() {

    private companion object {
        const val DEFAULT_TAB_INDEX = 0
        const val RANDOM_AREA_NAME = "随机区域"
    }

    /**
     * Held by lazy on the fragment instance, so each adapter is created once and reused whenever
     * the view is rebuilt.
     */
    private val areaStoreAdapter by lazy { AreaStoreAdapter(arrayListOf(), 1, "") }
    private val productAdapter by lazy { ProductAdapter(arrayListOf()) }

    override fun layoutId(): Int = R.layout.fragment_purchase

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.apply {
            viewModel = mViewModel
            ivBack.setOnClickListener { nav().navigateUp() }
            initRecyclerViews(this)
            setupAreaSelection()
            setupProductSelection()
            setupQuantityControls()
            setupBuyButton()
            btnExperience.setOnClickListener {
                nav().navigateAction(R.id.action_purchaseFragment_to_experienceCardFragment)
            }
        }
    }

    override fun lazyLoadData() {
        if (NetworkUtil.isNetworkAvailable(requireContext())) {
            mViewModel.fetchData()
        } else {
            ToastUtils.showShort("网络连接不可用,请检查网络设置")
        }
    }

    private fun initRecyclerViews(binding: FragmentPurchaseBinding) {
        binding.rvArea.apply {
            adapter = areaStoreAdapter
            addItemDecoration(GridOffsetDecoration(4, SizeUtils.dp2px(14f), 0))
        }

        binding.rvProduct.apply {
            adapter = productAdapter
        }
    }


    private fun setupQuantityControls() {
        mDatabind.ivAdd.setOnClickListener {
            changeQuantity(1)
        }

        mDatabind.ivSubtract.setOnClickListener {
            changeQuantity(-1)
        }

        // Empty input is left alone so the user can clear the field and retype. Stock is checked
        // before the cap of 100, so with stock 50 an entry of 120 becomes 50, and with stock 150
        // it becomes 100. Non-numeric input resets to 1 without recomputing the total.
        mDatabind.etNum.afterTextChange {
            val input = it.trim()
            val value = input.toIntOrNull()
            if (input.isEmpty()) {
            } else if (value == null) {
                ToastUtils.showShort("请输入有效的数字")
                mViewModel.currentNum.set("1")
            } else if (value > mViewModel.currentStore) {
                ToastUtils.showShort("没有更多啦~")
                mViewModel.currentNum.set(mViewModel.currentStore.toString())
                updateTotalAmount()
            } else if (value >= 100) {
                mViewModel.currentNum.set("100")
                ToastUtils.showShort("单笔订单最大购买数量为100")
                updateTotalAmount()
            } else {
                mViewModel.currentNum.set(value.toString())
                updateTotalAmount()
            }
            // Keeps the cursor at the end of what was typed, measured on the trimmed input.
            mDatabind.etNum.setSelection(input.length)
        }

        // When the keyboard hides (height 0 or less) and the field was left empty, the quantity
        // falls back to 1.
        KeyboardUtils.registerSoftInputChangedListener(mActivity.window) { height ->

            if (height <= 0 && mDatabind.etNum.textString().isEmpty()) {
                mViewModel.currentNum.set("1")
            }
        }
    }

    /**
     * Steps the quantity by delta within 1..stock, capped at 100. With stock 5 and quantity 5, +1
     * gives 6, which only shows a toast and leaves the value unchanged. With quantity 99 and
     * enough stock, +1 sets 100.
     */
    private fun changeQuantity(delta: Int) {

        if (mDatabind.etNum.textString().isEmpty()) {
            ToastUtils.showShort("请输入数量")
            return
        }
        val currentNum = mViewModel.currentNum.get()?.toInt() ?: 1
        val newNum = currentNum + delta
        if (newNum > mViewModel.currentStore) {
            ToastUtils.showShort("没有更多啦~")
        } else if (newNum < 1) {
            ToastUtils.showShort("数量不能再减少了")
        } else if (newNum >= 100) {
            mViewModel.currentNum.set("100")
            ToastUtils.showShort("单笔订单最大购买数量为100")
            updateTotalAmount()
        } else {
            mViewModel.currentNum.set(newNum.toString())
            updateTotalAmount()
        }
    }

    /**
     * Rebuilds areaStores for the current catalogue from the matching DeviceConfig's areas. Stock
     * comes from the stores entry with the same areaId and catalogue. An area with no entry keeps
     * nums 0 and is Disabled. It reads isVirtual, so updateDeviceConfig must run first.
     */
    private fun updateStores() {
        val phoneModel = mViewModel.currentCatalogue
        val isVirtual = mViewModel.isVirtual
        mViewModel.areaStores.clear()
        mViewModel.deviceConfigArrayList.find { it.catalogue == phoneModel }?.areas?.forEach { (areaId, areaName) ->
            val areaStore = AreaStoreModel(phoneModel, areaId, areaName, 0)
            val store =
                mViewModel.stores.find { it.areaId == areaStore.areaId && it.catalogue == phoneModel }
            // Always include the area in the list
            if (store != null) {
                areaStore.nums = store.nums
                areaStore.style = if (isVirtual) {

                    // For virtual devices only the first area processed can start as Selected, and
                    // only if it has stock. Later areas with stock are Unselected, so if the first
                    // area is empty, nothing starts selected.
                    if (mViewModel.areaStores.isEmpty()) if (store.nums > 0) AreaStyle.Selected else AreaStyle.Disabled else if (store.nums > 0) AreaStyle.Unselected else AreaStyle.Disabled
                } else {
                    if (store.nums > 0) AreaStyle.Unselected else AreaStyle.Disabled
                }
            } else {
                areaStore.style = AreaStyle.Disabled
            }
            mViewModel.areaStores.add(areaStore)
        }
        // Real devices get a random-area entry with areaId "0", prepended at index 0. Its stock is
        // the sum of all areas and it is preselected when that sum is positive.
        if (!isVirtual) {
            val nums = mViewModel.areaStores.fold(0) { acc, areaStoreModel -> acc + areaStoreModel.nums }
            val areaStoreModel = AreaStoreModel(
                phoneModel, "0", RANDOM_AREA_NAME,
                nums, if (nums > 0) AreaStyle.Selected else AreaStyle.Disabled
            )
            mViewModel.areaStores.add(DEFAULT_TAB_INDEX, areaStoreModel)
        }
        // Sorts by stock, highest first. The sort is stable and the random entry was inserted
        // first, so with non-negative counts it stays on top. Example: A=3, B=0, C=5 gives random
        // 8, C 5, A 3, B 0.
        if (mViewModel.areaStores.size > 1) mViewModel.areaStores.sortWith(compareByDescending { it.nums })

        areaStoreAdapter.apply {
            this.phoneModel = phoneModel
            setList(mViewModel.areaStores)
            // The stock limit starts as the count of whichever entry ends up at index 0 after
            // sorting.
            mViewModel.currentStore = areaStoreAdapter.data[DEFAULT_TAB_INDEX].nums
        }
    }

    private fun buildNavigator(list: MutableList<DeviceConfig>) {
        val magicIndicator = mDatabind.magicIndicator

        // Tab 0 is marked selected before the indicator is attached, so the bar opens on the first
        // catalogue.
        val fragmentContainerHelper = FragmentContainerHelper().apply {
            handlePageSelected(DEFAULT_TAB_INDEX)
        }
        val navigator = CommonNavigator(requireContext()).apply {
            adapter = createNavigatorAdapter(list, fragmentContainerHelper)
        }

        magicIndicator.navigator = navigator
        fragmentContainerHelper.attachMagicIndicator(magicIndicator)
    }

    private fun createNavigatorAdapter(
        list: MutableList<DeviceConfig>,
        fragmentContainerHelper: FragmentContainerHelper
    ): CommonNavigatorAdapter {
        return object : CommonNavigatorAdapter() {
            /**
             * The tab count follows tabImageUrls, while a click indexes into list with the same
             * position.
             */
            override fun getCount() = mViewModel.tabImageUrls.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return NetworkPagerTitleView(context).apply {
                    setImageUrls(
                        mViewModel.tabImageUrls[index].first,
                        mViewModel.tabImageUrls[index].second
                    )
                    setOnClickListener {
                        fragmentContainerHelper.handlePageSelected(index)
                        // Tapping the tab that is already current only moves the indicator and
                        // keeps the quantity and area choice.
                        if (mViewModel.currentIndex != index) {
                            switchTabUpdateData(list, index)
                            mViewModel.currentIndex = index
                        }
                    }
                }
            }

            override fun getIndicator(context: Context): LinePagerIndicator {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the fixed lineWidth. The dp values are
                    // converted to pixels, and the two interpolators move the line's start and end
                    // edges at different rates while it slides.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineHeight = UIUtil.dip2px(appContext, 3.0).toFloat()
                    lineWidth = UIUtil.dip2px(appContext, 20.0).toFloat()
                    roundRadius = UIUtil.dip2px(appContext, 6.0).toFloat()
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(Color.parseColor("#FFFB8E39"))
                }
            }
        }
    }

    /**
     * Resets quantity, the random flag and areaId before loading the new catalogue. areaId "0"
     * matches the random-area entry's id. Catalogue and isVirtual are set before updateStores,
     * which reads both.
     */
    private fun switchTabUpdateData(list: MutableList<DeviceConfig>, index: Int) {
        mViewModel.apply {
            currentNum.set("1")
            isRandom = false
            areaId = "0"
            currentCatalogue = list[index].catalogue
            isVirtual = list[index].virtual
        }

        updateDeviceConfig(list[index])
        updateStores()

        productAdapter.apply {
            // Same filter as the first load: this catalogue's products minus those whose names
            // contain either excluded marker. The first remaining product is then selected, which
            // recomputes the total.
            setList(mViewModel.products.filter {
                it.catalogue == mViewModel.currentCatalogue && !it.proName.contains("体验卡") && !it.proName.contains(
                    "付费换机"
                )
            }
            )
            if (data.isNotEmpty()) {
                selectDefaultProduct()
            }
        }
    }

    /**
     * Also writes isVirtual, which updateStores and canOperate read later. For real devices the
     * CPU label shows dpi instead of cpu.
     */
    private fun updateDeviceConfig(deviceConfig: DeviceConfig) {
        mDatabind.apply {
            tvDeviceType.text =
                getString(if (deviceConfig.virtual) R.string.virtual_device else R.string.real_device)
            tvResolution.text = deviceConfig.size
            tvSystem.text = deviceConfig.sys
            tvCpu.text = if (deviceConfig.virtual) deviceConfig.cpu else deviceConfig.dpi
            tvRunMemory.text = deviceConfig.mem
            tvMemory.text = deviceConfig.flash
            mViewModel.isVirtual = deviceConfig.virtual
            tvSelectArea.text =
                getString(if (mViewModel.isVirtual) R.string.please_select_arm_system else R.string.please_select_area)
            tvWarning.text = getString(R.string.purchase_warning)
        }
    }

    private fun setupAreaSelection() {
        areaStoreAdapter.addChildClickViewIds(R.id.cb_area)
        // Disabled areas only show a toast. Otherwise the tapped area becomes the stock limit and
        // areaId, and quantity returns to 1. isRandom is true exactly when position 0 is tapped.
        areaStoreAdapter.setOnItemChildClickListener { _, _, pos ->
            if (areaStoreAdapter.data[pos].style == AreaStyle.Disabled) {
                ToastUtils.showShort("暂无库存")
            } else {
                areaStoreAdapter.selectArea(pos)
                val item = areaStoreAdapter.data[pos]
                mViewModel.apply {
                    currentStore = item.nums
                    areaId = item.areaId
                    isRandom = pos == DEFAULT_TAB_INDEX
                    currentNum.set("1")
                }
            }
        }
    }

    private fun setupProductSelection() {
        productAdapter.setOnItemClickListener { _, _, position ->
            selectDefaultProduct(position)
        }
    }

    private fun setupBuyButton() {
        // Sends a single-element payInfo list with the Buy order type, the chosen product, an
        // empty list, the area id as Int ("0" becomes 0 for random) and the quantity, together
        // with the current total string. The non-null assertion relies on canOperate having
        // rejected a null product.
        mDatabind.btnBuy.setOnClickListener {
            if (canOperate()) {
                nav().navigateAction(
                    R.id.action_purchaseFragment_to_payFragment,
                    bundleOf(
                        "payInfo" to arrayListOf(
                            PayInfoModel(
                                OrderType.Buy.value,
                                mViewModel.currentProduct!!,
                                mutableListOf(),
                                mViewModel.areaId.toInt(),
                                mViewModel.currentNum.get()?.toInt() ?: 1
                            )
                        ),
                        "totalPrice" to mViewModel.totalAmount.get()
                    )
                )
            }
        }
    }

    /**
     * Checks run in order: area id "-1" (with a message chosen by isVirtual), then a missing
     * product, then zero stock. It returns true only when none apply, showing the first failing
     * check's toast otherwise.
     */
    private fun canOperate(): Boolean {
        if (!mViewModel.isVirtual && mViewModel.areaId == "-1") {
            ToastUtils.showShort("请选择区域")
        } else if (mViewModel.isVirtual && mViewModel.areaId == "-1") {
            ToastUtils.showShort("请选择系统")
        } else if (mViewModel.currentProduct == null) {
            ToastUtils.showShort("请选择套餐")
        } else if (mViewModel.currentStore == 0) {
            ToastUtils.showShort("暂无库存")
        } else {
            return true
        }
        return false
    }

    /**
     * Defaults to the first item and also serves taps at any position, keeping the adapter
     * highlight, currentProduct and the total in step.
     */
    private fun selectDefaultProduct(position: Int = DEFAULT_TAB_INDEX) {
        productAdapter.selectProduct(position)
        mViewModel.currentProduct = productAdapter.data[position]
        updateTotalAmount()
    }

    /**
     * Returns early while no product is chosen. Otherwise it multiplies the product price by the
     * current quantity and stores the result formatted by toFixed2.
     */
    private fun updateTotalAmount() {
        mViewModel.apply {
            val price = currentProduct?.proPrice ?: return
            val quantity = currentNum.get()?.toInt()
            totalAmount.set((price * quantity!!).toFixed2())
        }
    }

    override fun createObserver() {
        mViewModel.apply {
            // On success with no device configs it shows a toast and stops before touching the tab
            // bar or lists. Otherwise the first config is shown, the tabs are built, and the
            // stores and products are loaded in that order. A false result shows a network-error
            // toast.
            dataResult.observe(viewLifecycleOwner) {
                if (it) {
                    if (deviceConfigArrayList.isEmpty()) {
                        ToastUtils.showShort("暂无可用套餐，请稍后重试")
                        return@observe
                    }
                    updateDeviceConfig(deviceConfigArrayList[0])
                    buildNavigator(deviceConfigArrayList)

                    updateStores()

                    productAdapter.setList(products.filter { it.catalogue == mViewModel.currentCatalogue && !it.proName.contains("体验卡") && !it.proName.contains("付费换机") })
                    if (productAdapter.data.isNotEmpty()) {
                        selectDefaultProduct()
                    }
                } else {
                    ToastUtils.showShort("网络异常，请检查网络后重试")
                }
            }
        }
    }

    override fun onDestroyView() {
        // Removes the keyboard listener registered on the activity window in
        // setupQuantityControls, since the window outlives this view.
        KeyboardUtils.unregisterSoftInputChangedListener(mActivity.window)
        super.onDestroyView()
    }

}
