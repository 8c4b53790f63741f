/*
 * Shows a pull-to-refresh list of groups in which tapping a row opens that group's detail screen
 * and the top-bar action creates a new group. getGroups fills groupsResult, which loadListData
 * turns into adapter contents and the LoadSir state page. addGroup reports through addGroupResult,
 * and a success raises devFreshEvent and reloads the list. Delete, update and set events on the
 * shared eventViewModel, raised by other screens, also trigger a reload.
 */
package com.quaverio.ziwan.ui.fragment.home

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.loadListData
import com.quaverio.ziwan.app.ext.showInputDialog
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.databinding.FragmentGroupManageBinding
import com.quaverio.ziwan.ui.adapter.GroupManagerAdapter
import com.quaverio.ziwan.viewmodel.GroupManageViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class GroupManageFragment : BaseFragment<GroupManageViewModel, FragmentGroupManageBinding>() {

    /**
     * Starts empty and is filled only through loadListData, so the click handler's position
     * indexes the most recently loaded list.
     */
    private val groupAdapter: GroupManagerAdapter by lazy { GroupManagerAdapter(arrayListOf()) }

    /**
     * Assigned in initView, while loadListData in createObserver reads it, so a groupsResult
     * emission has to come after initView has run.
     */
    private lateinit var loadSir: LoadService<Any>

    override fun layoutId(): Int {
        return R.layout.fragment_group_manage
    }

    override fun initView(savedInstanceState: Bundle?) {
        //状态页配置
        loadSir = LoadSir.getDefault().register(mDatabind.swipeRefresh) {}

        mDatabind.recyclerView.adapter= groupAdapter

        // The id is sent as a String under "groupId", the same key and type GroupSelectFragment
        // reads with getString.
        groupAdapter.setOnItemClickListener { adapter, view, position ->
            nav().navigateAction(R.id.action_groupManageFragment_to_groupDetailFragment, Bundle().apply {
                putString("groupName", groupAdapter.data[position].name)
                putString("groupId", groupAdapter.data[position].id.toString())
            })
        }

        mDatabind.customTopBar.setOnFuncClickListener {
            showInputDialog("新建分组",
                hint = "请输入分组名", positiveAction = { dialog,input->
                if(input.isNotEmpty()) {
                    mViewModel.addGroup(input)
                } else ToastUtils.showShort("分组名不能为空")
                })
        }
        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }

        mDatabind.swipeRefresh.init {
            mViewModel.getGroups()
        }

    }

    override fun lazyLoadData() {
        mViewModel.getGroups()
    }

    override fun createObserver() {
        mViewModel.groupsResult.observe(viewLifecycleOwner) {
            loadListData(it, groupAdapter, loadSir, mDatabind.recyclerView,mDatabind.swipeRefresh)
        }
        mViewModel.addGroupResult.observe(viewLifecycleOwner){
            // The success branch flags devFreshEvent so device lists can refresh, then reloads the
            // groups; the error branch shows the server's errorMsg.
            parseState(it,{
                //刷新设备
                eventViewModel.devFreshEvent.value = true
                mViewModel.getGroups()
            },{
                showMessage(it.errorMsg)
            })
        }

        // Only a true value triggers a reload; false is ignored.
        eventViewModel.deleteGroupEvent.observeInFragment(this) {
            if (it) {
                mViewModel.getGroups()
            }
        }
        //分组更新回调
        eventViewModel.updateGroupEvent.observeInFragment(this) {
            if (it) {
                // Unlike a delete, an update also raises devFreshEvent, because devices shown
                // under the renamed group may need refreshing too.
                eventViewModel.devFreshEvent.value = true
                mViewModel.getGroups()
            }
        }
        //分组设置变更回调
        eventViewModel.setGroupEvent.observeInFragment(this) {
            if (it) {
                mViewModel.getGroups()
            }
        }
    }

}
