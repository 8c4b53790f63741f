/*
 * Area choice when redeeming codes into new devices. The codes, model name and count arrive as
 * arguments, the area list is fetched on lazy load and narrowed to that model, and redeem sends
 * the codes with the chosen area id and no devices. Success opens the success page with the count.
 */
package com.quaverio.ziwan.ui.fragment.redeem

import android.os.Bundle
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.databinding.FragmentSelectAreaBinding
import com.quaverio.ziwan.ui.adapter.AreaAdapter
import com.quaverio.ziwan.viewmodel.RedeemCodeViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * 文 件 名: SelectAreaFragment
 * 介   绍: 兑换新设备时选择区域; 只有该机型库存不少于兑换数量的区域可选
 */
class SelectAreaFragment : BaseFragment<RedeemCodeViewModel, FragmentSelectAreaBinding>() {
    private var cards = ""
    private var cateName = ""
    private var num = 1
    /**
     * Lazy, so the adapter is built at its first use in initView, after num and cateName have been
     * read; built any earlier it would keep 1 and an empty name.
     */
    private val areaAdapter by lazy { AreaAdapter(arrayListOf(), num, cateName) }

    override fun layoutId() = R.layout.fragment_select_area

    override fun initView(savedInstanceState: Bundle?) {
        cards = arguments?.getString("cards") ?: ""
        cateName = arguments?.getString("cateName") ?: ""
        // getInt returns 0 for a missing key, so the 1 applies only when there are no arguments at
        // all.
        num = arguments?.getInt("num") ?: 1
        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }
        // Shows the configured display name when the map has this model; otherwise shows the raw
        // name.
        mDatabind.tvDisplayName.text = "兑换机型：${App.configMap[cateName]?.name ?: cateName}"
        mDatabind.tvNum.text = "兑换数量：$num"
        mDatabind.recyclerView.adapter = areaAdapter
        areaAdapter.addChildClickViewIds(R.id.cb_area)
        areaAdapter.setOnItemChildClickListener { _, _, position ->
            areaAdapter.selectArea(position)
        }
        mDatabind.btnRedeem.setOnClickListener {
            val areaId = areaAdapter.getSelectedId()
            // An empty id means no area is chosen yet.
            if (areaId.isEmpty()) {
                ToastUtils.showShort("请选择区域")
                return@setOnClickListener
            }
            // Devices are empty because new devices are created in the chosen area.
            mViewModel.redeemCode(cards, "", areaId)
        }
    }

    override fun lazyLoadData() {
        mViewModel.getArea()
    }

    override fun createObserver() {
        mViewModel.areaResult.observe(viewLifecycleOwner) { area ->
            // 只列出本机型的区域
            areaAdapter.setList(area.store.filter { it.catalogue == cateName })
        }
        mViewModel.redeemResult.observe(viewLifecycleOwner) {
            nav().navigateAction(
                R.id.action_selectAreaFragment_to_redeemSuccessFragment,
                bundleOf("num" to num)
            )
        }
    }
}
