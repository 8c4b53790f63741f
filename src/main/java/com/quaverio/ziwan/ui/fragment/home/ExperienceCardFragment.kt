/*
 * Shows the experience card screen: the back arrow pops the navigation stack, and the experience
 * button only shows a short toast. When the view model's dataResult turns true, the shared
 * devFreshEvent flag is set first and the screen then navigates up; false is ignored.
 */
package com.quaverio.ziwan.ui.fragment.home

import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.databinding.FragmentExperienceCardBinding
import com.quaverio.ziwan.viewmodel.ExperienceViewModel

import me.hgj.jetpackmvvm.ext.nav

class ExperienceCardFragment : BaseFragment<ExperienceViewModel, FragmentExperienceCardBinding>() {

    override fun layoutId(): Int = R.layout.fragment_experience_card

    override fun initView(savedInstanceState: Bundle?) {
        //返回
        mDatabind.ivBack.setOnClickListener {
            nav().navigateUp()
        }
        mDatabind.btnExperience.setOnClickListener {
            ToastUtils.showShort("立即体验")
        }
    }

    override fun createObserver() {
        // The observer is bound to the fragment's view lifecycle, so it stops when the view is
        // destroyed.
        mViewModel.dataResult.observe(viewLifecycleOwner) {
            if (it) {
                eventViewModel.devFreshEvent.value = true
                nav().navigateUp()
            }
        }
    }

    override fun lazyLoadData() {
    }
}
