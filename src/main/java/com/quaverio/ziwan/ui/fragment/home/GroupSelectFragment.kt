/*
 * Lets the user choose a target group for one or more devices, taking the current groupId and a
 * comma-separated rentalId from the navigation arguments. Groups are loaded with
 * getGroups(groupId) into groupsResult and shown through loadListData. Tapping a row opens a
 * confirmation dialog whose confirm action calls setGroup. On a successful setGroupResult it
 * raises setGroupEvent and devFreshEvent, which lets GroupManageFragment reload, and then
 * navigates back.
 */
package com.quaverio.ziwan.ui.fragment.home

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.loadListData
import com.quaverio.ziwan.app.ext.showCustomDialog
import com.quaverio.ziwan.databinding.FragmentGroupSelectBinding
import com.quaverio.ziwan.ui.adapter.GroupManagerAdapter
import com.quaverio.ziwan.viewmodel.GroupManageViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class GroupSelectFragment : BaseFragment<GroupManageViewModel, FragmentGroupSelectBinding>() {
    private lateinit var loadSir: LoadService<Any>
    private val groupAdapter: GroupManagerAdapter by lazy { GroupManagerAdapter(arrayListOf(),false) }

    override fun layoutId(): Int {
        return R.layout.fragment_group_select
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing argument becomes an empty string; both values are kept on the view model so
        // the refresh, lazy-load and setGroup calls can read them later.
        mViewModel.groupId = arguments?.getString("groupId")?:""
        mViewModel.rentalId = arguments?.getString("rentalId")?:""

        loadSir = LoadSir.getDefault().register(mDatabind.swipeRefresh) {}
        mDatabind.recyclerView.adapter = groupAdapter
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        groupAdapter.setOnItemClickListener { adapter, view, position ->
            //确认要将设备更换到XX分组？
            showCustomDialog("提示","确认要将设备更换到${groupAdapter.data[position].name}分组?",false,{
                //把设备更换到新的分组 rentalId 可能为多台设备
                mViewModel.setGroup(groupAdapter.data[position].id.toString(),Gson().toJson(mViewModel.rentalId.split(",").map { it.toLong() }))
                SnackbarUtils.dismiss()
            })

        }

        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }

        mDatabind.swipeRefresh.init {
            // Pull-to-refresh passes the same groupId as lazyLoadData, so both load paths ask the
            // view model for the same list.
            mViewModel.getGroups(mViewModel.groupId)
        }
    }

    override fun lazyLoadData() {
        mViewModel.getGroups(mViewModel.groupId)
    }
    override fun createObserver() {
        mViewModel.groupsResult.observe(viewLifecycleOwner) {
            loadListData(it, groupAdapter, loadSir, mDatabind.recyclerView,mDatabind.swipeRefresh)
        }
        // Only a success is handled here, by reloading with groupId; a failure produces no message
        // on this screen.
        mViewModel.addGroupResult.observe(viewLifecycleOwner){
            parseState(it,{
                mViewModel.getGroups(mViewModel.groupId)
            })
        }
        mViewModel.setGroupResult.observe(viewLifecycleOwner){
            parseState(it,{
                ToastUtils.showShort("更换分组成功")
                // GroupManageFragment watches setGroupEvent and reloads its groups when it sees
                // true.
                eventViewModel.setGroupEvent.value = true
                eventViewModel.devFreshEvent.value = true
                nav().navigateUp()
            },{
                // A failure shows only a fixed toast and stays on this screen, so the user can
                // pick another group.
                ToastUtils.showShort("更换分组失败")
            })
        }
    }

}
