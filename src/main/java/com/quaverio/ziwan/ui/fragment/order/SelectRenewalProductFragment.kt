/*
 * Lets the user choose a renewal duration for the devices passed in as arguments, prices each
 * device category at that duration and hands the resulting orders to the payment screen.
 * lazyLoadData asks the view model for data, and the areaResult observer builds the duration list
 * and a per-category price map from it. Each later duration tap sets currentDays and then rebuilds
 * the grouped device list and the total, in that order. The renewal button turns each category
 * group into one payment entry.
 */
package com.quaverio.ziwan.ui.fragment.order

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.SizeUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.ext.toFixed2
import com.quaverio.ziwan.app.widget.recyclerview.GridOffsetDecoration
import com.quaverio.ziwan.data.OrderType
import com.quaverio.ziwan.data.model.Device
import com.quaverio.ziwan.data.model.PayInfoModel
import com.quaverio.ziwan.data.model.RenewerDevice
import com.quaverio.ziwan.data.model.bean.Pro
import com.quaverio.ziwan.databinding.FragmentSelectRenewalProductBinding
import com.quaverio.ziwan.ui.adapter.RenewalDeviceAdapter
import com.quaverio.ziwan.ui.adapter.RenewalProductAdapter
import com.quaverio.ziwan.viewmodel.RenewalViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class SelectRenewalProductFragment : BaseFragment<RenewalViewModel, FragmentSelectRenewalProductBinding>() {

    private lateinit var devices: ArrayList<Device>

    // map 机台类目 所有价格列表的列表结构 用来根据当前选择的时长更新每组机台类目的价格
    private var map = mapOf<String, List<Pro>>()

    // list 机台类目 机台 单个机台价格的列表结构 用来保存最终结果和更新显示列表
    private var list = mutableListOf<RenewerDevice>()


    private val renewalDeviceAdapter: RenewalDeviceAdapter by lazy { RenewalDeviceAdapter(arrayListOf()) }
    private val renewalProductAdapter: RenewalProductAdapter by lazy { RenewalProductAdapter(arrayListOf()) }


    override fun layoutId(): Int = R.layout.fragment_select_renewal_product


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // Falls back to an empty list when there are no arguments or no "devices" entry; from
        // Android 13 the typed overload is used.
        devices = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList("devices", Device::class.java)
            } else {
                it.getParcelableArrayList<Device>("devices")
            }
        } ?: arrayListOf()
        mDatabind.ivBack.setOnClickListener {
            nav().navigateUp()
        }
        mDatabind.rvDevice.adapter = renewalDeviceAdapter
        mDatabind.rvProduct.adapter = renewalProductAdapter
        mDatabind.rvProduct.addItemDecoration(GridOffsetDecoration(2, SizeUtils.dp2px(15F), 0))
        renewalProductAdapter.setOnItemClickListener { _, _, position ->
            if (renewalProductAdapter.getSelectedProductIndex() == position) return@setOnItemClickListener
            renewalProductAdapter.selectProduct(position)
            // currentDays must be set before updateDeviceList, which picks each category's price
            // by it.
            mViewModel.currentDays = (renewalProductAdapter.data[position] as Pro).proDays
            updateDeviceList()
            calculateTotalPrice()
        }
        mDatabind.btnRenewal.setOnClickListener {
            val payInfos = ArrayList<PayInfoModel>()
            // Builds one entry per category group in list, so an empty list sends an empty
            // payInfo.
            list.forEach { device ->
                payInfos.add(
                    PayInfoModel(
                        orderType = OrderType.Renewal.value,
                        pro = device.pro,
                        devices = device.devices.map { it.devId.toString() }.toMutableList(),
                        areaId = 0,
                        nums = device.devices.size
                    )
                )
            }
            nav().navigateAction(
                R.id.action_selectRenewalProductFragment_to_payFragment,
                bundleOf(
                    "payInfo" to payInfos,
                    "orderType" to OrderType.Renewal.value, "totalPrice" to mViewModel.totalAmount.get()
                )
            )
        }
    }

    /**
     * 计算总价
     */
    private fun calculateTotalPrice() {
        // For example, two devices at 10.5 and three at 4 give 21 + 12 = 33 before toFixed2.
        mViewModel.totalAmount.set(list.sumOf { it.pro.proPrice * it.devices.size }.toFixed2())
    }

    /**
     * 更新列表
     */
    private fun updateDeviceList() {
        list.clear()
        // Categories with no passed-in device are skipped, and devices whose category is missing
        // from map are neither shown nor paid.
        map.forEach { (catalogue, pros) ->
            if (devices.any { it.catalogue == catalogue }) {
                val select = devices.filter { it.catalogue == catalogue }
                // first throws if the category has no product for the current duration.
                val pro = pros.first { p -> p.proDays == mViewModel.currentDays && p.catalogue == catalogue }
                list.add(element = RenewerDevice(catalogue, select.toMutableList(), pro))
            }
        }


        renewalDeviceAdapter.setList(list)
    }

    override fun createObserver() {
        mViewModel.areaResult.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // Drops zero-day products and keeps one per duration in ascending order, e.g. days 30,
            // 7, 30, 0 become 7, 30; first() below throws if none remain.
            val pros = it.pros.filter { it.proDays != 0 }.distinctBy { it.proDays }.sortedBy { it.proDays }
            pros.first().isChecked = true
            // The first duration is the one chosen, so the devices are priced for it.
            mViewModel.currentDays = pros.first().proDays
            renewalProductAdapter.setList(pros)
            renewalProductAdapter.selectProduct(0)
            // Grouped from the unfiltered products, so every category keeps all its prices for
            // later duration changes.
            map = it.pros.groupBy { p -> p.catalogue }
            updateDeviceList()
            calculateTotalPrice()
        }
    }

    /**
     * The result arrives through the areaResult observer in createObserver.
     */
    override fun lazyLoadData() {
        mViewModel.getArea()
    }
}
