/*
 * Lets the user replace the devices passed in through the fragment arguments: it lists them
 * grouped by catalogue, offers areas to place them in, and sends a payment request for the
 * replacement. `initView` reads the devices and wires the views; `lazyLoadData` then asks the view
 * model for area data. Each `areaResult` emission rebuilds the shared `map` and `list`, the total
 * price and the `areas` choices, in that order. The button reads `list`, the adapter's selected
 * area and the view model's total, and passes them to the pay screen.
 */
package com.quaverio.ziwan.ui.fragment.order

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.ext.toFixed2
import com.quaverio.ziwan.app.widget.recyclerview.GridOffsetDecoration
import com.quaverio.ziwan.data.AreaStyle
import com.quaverio.ziwan.data.OrderType
import com.quaverio.ziwan.data.model.Device
import com.quaverio.ziwan.data.model.PayInfoModel
import com.quaverio.ziwan.data.model.RenewerDevice
import com.quaverio.ziwan.data.model.ReplaceDevAreaModel
import com.quaverio.ziwan.data.model.bean.AreaBean
import com.quaverio.ziwan.data.model.bean.Pro
import com.quaverio.ziwan.data.model.bean.Store
import com.quaverio.ziwan.databinding.FragmentReplaceDeviceBinding
import com.quaverio.ziwan.ui.adapter.RenewalDeviceAdapter
import com.quaverio.ziwan.ui.adapter.ReplaceDevAreaStoreAdapter
import com.quaverio.ziwan.viewmodel.ReplaceDeviceViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class ReplaceDeviceFragment :
    BaseFragment<ReplaceDeviceViewModel, FragmentReplaceDeviceBinding>() {

    private lateinit var devices: ArrayList<Device>
    /**
     * Catalogue to products, rebuilt from each area result; only the first product per catalogue
     * is used.
     */
    private var map: Map<String, List<Pro>> = emptyMap()
    private val renewalDeviceAdapter by lazy { RenewalDeviceAdapter(arrayListOf()) }
    /**
     * One entry per catalogue that has both passed-in devices and a product; read by the price
     * calculation and the replace button.
     */
    private var list: MutableList<RenewerDevice> = arrayListOf()

    private val areaStoreAdapter by lazy { ReplaceDevAreaStoreAdapter(arrayListOf()) }
    /**
     * Reused across emissions and cleared before each rebuild, so repeated results don't stack up
     * entries.
     */
    private var areas: MutableList<ReplaceDevAreaModel> = arrayListOf()

    override fun layoutId(): Int = R.layout.fragment_replace_device

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel

        // Falls back to an empty list when there are no arguments or no "devices" entry; API 33
        // and up use the typed overload.
        devices = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelableArrayList("devices", Device::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelableArrayList("devices")
            }
        } ?: arrayListOf()

        mDatabind.ivBack.setOnClickListener { nav().navigateUp() }

        mDatabind.rvDevice.adapter = renewalDeviceAdapter

        mDatabind.rvArea.apply {
            adapter = areaStoreAdapter
            addItemDecoration(
                GridOffsetDecoration(
                    4,
                    SizeUtils.dp2px(14f),
                    0
                )
            )
        }

        setupAreaSelection()
        initClick()
    }

    private fun initClick() {
        mDatabind.btnReplaceDevice.setOnClickListener {
            val payInfoModels = arrayListOf<PayInfoModel>()
            // Builds one payment entry per catalogue group, with the device count as quantity and
            // the same selected area id for all. With an empty `list` it still navigates, passing
            // an empty list.
            list.forEach { device ->
                payInfoModels.add(
                    PayInfoModel(
                        OrderType.Replace.value,
                        device.pro,
                        device.devices.map { it.devId.toString() }.toMutableList(),
                        areaStoreAdapter.getSelectedAreaId(),
                        device.devices.size
                    )
                )
            }
            // The total comes from the view model field that `calculateTotalPrice` last set.
            nav().navigateAction(
                R.id.action_replaceDeviceFragment_to_payFragment,
                bundleOf(
                    "payInfo" to payInfoModels,
                    "orderType" to OrderType.Replace.value,
                    "totalPrice" to mViewModel.totalAmount.get()
                )
            )
        }
    }

    private fun setupAreaSelection() {
        areaStoreAdapter.addChildClickViewIds(R.id.cb_area)
        areaStoreAdapter.setOnItemChildClickListener { _, _, position ->
            when (areaStoreAdapter.data[position].style) {
                AreaStyle.Disabled -> {
                    ToastUtils.showShort("暂无库存")
                    return@setOnItemChildClickListener
                }

                else -> {
                    areaStoreAdapter.selectArea(position)
                }
            }
        }
    }

    override fun createObserver() {
        mViewModel.areaResult.observe(viewLifecycleOwner) { areaBean: AreaBean? ->
            val result = areaBean ?: return@observe
            run {
                map = result.pros.groupBy { it.catalogue }
                updateDeviceList()
                calculateTotalPrice()
                areas.clear()
                // Used only to find whether any device is non-virtual; the first such device
                // builds the area list once and leaves the observer. If devices are all virtual or
                // absent, only the random-area entry is shown.
                devices.forEach { device ->
                    if (!device.isVirtual) {
                        // Areas whose numeric id is above 10000 are left out
                        val store = result.store.groupBy { it.areaId }
                            .filterNot { (it.key.toIntOrNull() ?: 0) > 10000 }
                        store.forEach { (areaId, result) ->
                            areas.add(createAreaModel(areaId, result, devices.groupBy { it.catalogue }))
                        }
                        val randomAreaModel = createRandomAreaModel(devices.groupBy { it.catalogue }, result.store)
                        // `sortByDescending` is stable, so selectable areas (true) move ahead of
                        // disabled ones while each group keeps its grouping order.
                        if (areas.size > 1) {
                            areas.sortByDescending { it.canSelect }
                        }
                        // Inserted after sorting so the random-area entry is always first; it is
                        // the only model created as Selected.
                        areas.add(0, randomAreaModel)
                        areaStoreAdapter.setList(areas)
                        return@observe
                    }
                }
                areas.add(createRandomAreaModel(devices.groupBy { it.catalogue }, result.store))
                areaStoreAdapter.setList(areas)
            }
        }
    }

    private fun createAreaModel(
        areaId: String,
        stores: List<Store>,
        devicesByCatalogue: Map<String, List<Device>>
    ): ReplaceDevAreaModel {
        val areaModel = ReplaceDevAreaModel(
            areaId,
            stores.first().areaName,
            false,
            AreaStyle.Unselected
        )

        // An area is selectable only if, for every catalogue, one of its stores holds at least
        // that many devices. Example: two devices of catalogue A and one of B, with store stock
        // A=3 and B=0, fails on B and the area is Disabled.
        areaModel.canSelect = if (devicesByCatalogue.isEmpty()) {
            true
        } else {
            devicesByCatalogue.all { (catalogue, devices) ->
                val requiredQuantity = devices.size
                stores.any { it.catalogue == catalogue && it.nums >= requiredQuantity }
            }
        }

        areaModel.style = if (areaModel.canSelect) AreaStyle.Unselected else AreaStyle.Disabled

        return areaModel
    }

    private fun createRandomAreaModel(
        devicesByCatalogue: Map<String, List<Device>>,
        allStores: List<Store>
    ): ReplaceDevAreaModel {
        return ReplaceDevAreaModel(
            "0",
            "随机区域",
            true,
            AreaStyle.Selected
        ).apply {
            // Unlike `createAreaModel`, here a single store must satisfy every catalogue at once.
            // With an empty device map any existing store makes it true, and with no stores it is
            // false. Its style stays Selected whatever `canSelect` becomes.
            canSelect = allStores.any { store ->
                devicesByCatalogue.all { (catalogue, devices) ->
                    val requiredQuantity = devices.size
                    store.catalogue == catalogue && store.nums >= requiredQuantity
                }
            }
        }
    }

    private fun updateDeviceList() {
        list.clear()
        map.forEach { (catalogue, pros) ->
            if(devices.isEmpty()) {
                return@forEach
            }
            if (devices.any { it.catalogue == catalogue }) {
                val filteredList = devices.filter { it.catalogue == catalogue }
                // `pros` is already one catalogue's group, so this picks its first product.
                val pro = pros.first { it.catalogue == catalogue }
                list.add(RenewerDevice(catalogue, filteredList.toMutableList(), pro))
            }
        }
        renewalDeviceAdapter.setList(list)
    }

    private fun calculateTotalPrice() {
        var price = 0.0
        list.forEach {
            // Example: a product price of 12.5 for 3 devices adds 37.5; the sum is formatted by
            // `toFixed2` before being stored.
            price += it.pro.proPrice * it.devices.size
        }
        mViewModel.totalAmount.set(price.toFixed2())
    }

    override fun lazyLoadData() {
        // Triggers the request whose result drives `createObserver`.
        mViewModel.getArea(3)
    }

}
