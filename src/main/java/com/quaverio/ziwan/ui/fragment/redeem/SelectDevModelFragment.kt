/*
 * Lets the user pick one device model from the view model's product list and passes that model's
 * catalogue to device selection. lazyLoadData requests the products and the observer fills the
 * adapter. A tap marks the model, stores its catalogue and enables Next.
 */
package com.quaverio.ziwan.ui.fragment.redeem

import android.os.Bundle
import androidx.core.os.bundleOf
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.databinding.FragmentSelectDevModelBinding
import com.quaverio.ziwan.ui.adapter.PhoneModelAdapter
import com.quaverio.ziwan.viewmodel.SelectDevModelViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * 文 件 名: SelectDevModelFragment
 * 介   绍: 选择设备型号
 */
class SelectDevModelFragment : BaseFragment<SelectDevModelViewModel, FragmentSelectDevModelBinding>() {
    private val phoneModelAdapter: PhoneModelAdapter by lazy {
        PhoneModelAdapter(ArrayList())
    }
    /**
     * Stays empty until a model is tapped. Next sends whatever value is held at that moment.
     */
    private var catalogue = ""
    override fun layoutId() = R.layout.fragment_select_dev_model
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }
        mDatabind.btnNext.setOnClickListener {
            nav().navigate(
                R.id.action_selectDevModelFragment_to_selectDevFragment,
                bundleOf("catalogue" to catalogue)
            )
        }
        mDatabind.rvPhoneModel.adapter = phoneModelAdapter
        phoneModelAdapter.setOnItemClickListener { _, _, position ->
            phoneModelAdapter.selectPhoneModel(position)
            // Once it is enabled here, nothing in this fragment disables it again.
            mDatabind.btnNext.isEnabled = true
            // Taken from the tapped item. SelectDevFragment reads it from the "catalogue" argument
            // and stores it on its view model.
            catalogue = phoneModelAdapter.data[position].catalogue
        }
    }

    override fun lazyLoadData() {
        mViewModel.getProduct()
    }

    override fun createObserver() {
        mViewModel.deviceConfigArrayList.observe(viewLifecycleOwner) { phoneModels ->
            phoneModelAdapter.setList(phoneModels)
        }
    }
}
