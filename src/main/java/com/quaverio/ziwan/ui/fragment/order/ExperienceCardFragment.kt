/*
 * Lists experience-card packages, lets the user pick one and sends it to payment. lazyLoadData
 * requests data when the network is up, and the observer fills the adapter once dataResult reports
 * true. A row tap marks that row and copies the matching mViewModel.pros entry into
 * currentProduct, which the purchase button reads, so tapping it before choosing only shows a
 * toast.
 */
package com.quaverio.ziwan.ui.fragment.order

import android.os.Bundle
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.ext.toFixed2
import com.quaverio.ziwan.data.OrderType
import com.quaverio.ziwan.data.model.ExperienceModel
import com.quaverio.ziwan.data.model.PayInfoModel
import com.quaverio.ziwan.databinding.FragmentExperienceCardBinding
import com.quaverio.ziwan.ui.adapter.ExperienceAdapter
import com.quaverio.ziwan.viewmodel.ExperienceViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.NetworkUtil

class ExperienceCardFragment:BaseFragment<ExperienceViewModel,FragmentExperienceCardBinding>() {
    private val experienceAdapter by lazy { ExperienceAdapter(arrayListOf())}
    override fun layoutId(): Int = R.layout.fragment_experience_card

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.ivBack.setOnClickListener {
            nav().navigateUp()
        }
        mDatabind.btnExperience.setOnClickListener {
            // currentProduct is only set by the row tap handler below, so it stays null until a
            // row whose catalogue matches a pros entry has been chosen.
            if (mViewModel.currentProduct==null){
                ToastUtils.showShort("请选择套餐")
                return@setOnClickListener

            }
            // The pay screen gets a one-item list built from the chosen product with
            // OrderType.Buy, plus a price string taken from proPrice rather than from the price
            // shown in tvTotalAmount.
            nav().navigateAction(R.id.action_experienceCardFragment_to_payFragment, bundleOf(
                "payInfo" to arrayListOf(
                    PayInfoModel(OrderType.Buy.value,mViewModel.currentProduct!!, mutableListOf(), 0, 1)),
                    "totalPrice" to mViewModel.currentProduct!!.proPrice.toFixed2()
            ))
        }

        mDatabind.rvProduct.adapter = experienceAdapter
        experienceAdapter.setOnItemClickListener { adapter, view, position ->
            experienceAdapter.selectProduct(position)
            mDatabind.tvTotalAmount.text=(experienceAdapter.data[position] as ExperienceModel).price.toFixed2()

            // The loop has no break, so if several pros share the tapped catalogue the last one
            // wins; if none match, currentProduct keeps its previous value.
            for (mPro in mViewModel.pros){
                if ((experienceAdapter.data[position] as ExperienceModel).catalogue ==mPro.catalogue){
                    mViewModel.currentProduct=mPro
                }
            }
        }
    }

    override fun lazyLoadData() {
        if (NetworkUtil.isNetworkAvailable(requireContext())) {
            mViewModel.fetchData()
        }else{
            ToastUtils.showShort("网络连接不可用,请检查网络设置")
        }
    }

    override fun createObserver() {
        mViewModel.dataResult.observe(viewLifecycleOwner){
            // A false result leaves the current list unchanged.
            if (it){
                experienceAdapter.setList(mViewModel.list)
            }
        }
    }
}
