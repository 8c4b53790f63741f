/*
 * Lets the user pick devices and acts on the choice according to type: type 1 reassigns the
 * selected rentals to the group at once, and other types pass them to the group selection screen.
 * The list loads through getDeviceList and reaches the adapter via loadListData. It reloads on
 * swipe and on setGroupEvent. Selection state lives in the adapter, which item clicks and the
 * select-all checkbox both change and read back.
 */
package com.quaverio.ziwan.ui.fragment.home

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.loadListData
import com.quaverio.ziwan.app.ext.setNbOnItemClickListener
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.databinding.FragmentGroupAddDevBinding
import com.quaverio.ziwan.ui.adapter.GroupManageDetailAdapter
import com.quaverio.ziwan.viewmodel.GroupManageViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class GroupAddDevFragment : BaseFragment<GroupManageViewModel, FragmentGroupAddDevBinding>() {

    /**
     * Registered in initView on the refresh layout. The devicesResult observer passes it to
     * loadListData, so it must be set before that observer fires.
     */
    private lateinit var loadSir: LoadService<Any>

    private val groupManageDetailAdapter: GroupManageDetailAdapter by lazy {
        GroupManageDetailAdapter(ArrayList<DeviceBean>(), false)
    }

    /**
     * 1 assigns devices to the group, while 2 and 3 choose devices for the next screen. type == 2
     * is also sent to getDeviceList as its flag, and 1 is the value when no argument is given.
     */
    private var type = 1

    override fun layoutId(): Int = R.layout.fragment_group_add_dev

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.groupId = arguments?.getString("groupId") ?: ""
        type = arguments?.getInt("type") ?: 1

        loadSir = LoadSir.getDefault().register(mDatabind.swipeRefresh) {}

        mDatabind.recyclerView.adapter = groupManageDetailAdapter
        mDatabind.customTopBar.apply {
            // The titles read select device for 2, select authorized device for 3, and assign
            // device otherwise.
            if (type == 2) {
                setTitle("选择设备")
            } else if (type == 3) {
                setTitle("选择授权设备")
            } else {
                setTitle("分配设备")
            }
            setOnBackPressedListener {
                nav().navigateUp()
            }
        }

        mDatabind.btnLogin.apply {
            setText("确定")
            setOnClickListener {
                // An empty selection only shows a toast asking for a device. Type 1 sends the
                // rental ids as a JSON array, and other types send them comma-joined, so ids 7 and
                // 9 become "7,9".
                if (groupManageDetailAdapter.getSelectedRentalIds().isEmpty()) ToastUtils.showShort("请选择设备")
                else {
                    if (type == 1) mViewModel.setGroup(
                        mViewModel.groupId,
                        Gson().toJson(groupManageDetailAdapter.getSelectedRentalIds())
                    )
                    else nav().navigateAction(
                        R.id.action_groupAddDevFragment_to_groupSelectFragment,
                        Bundle().apply {
                            putString("groupId", mViewModel.groupId)
                            putString("rentalId", groupManageDetailAdapter.getSelectedRentalIds().joinToString(","))
                        }
                    )
                }
            }
        }

        groupManageDetailAdapter.setNbOnItemClickListener(100) { adapter, view, position ->
            groupManageDetailAdapter.selectDev(position)
            // Keeps the checkbox in step with the adapter after each toggle. The label adds the
            // getSelectedIds count, such as select all (2), and drops the count when nothing is
            // selected.
            mDatabind.cbDevice.isChecked = groupManageDetailAdapter.allSelected()
            mDatabind.cbDevice.text = if (groupManageDetailAdapter.getSelectedIds().isNotEmpty()) {
                "全选(${groupManageDetailAdapter.getSelectedIds().size})"
            } else "全选"
        }

        mDatabind.swipeRefresh.init {
            mViewModel.getDeviceList(App.token, mViewModel.groupId, type == 2)
        }

        mDatabind.cbDevice.setOnClickListener {
            // Toggles against the current state: when every device is selected this clears them
            // all, otherwise it selects them all.
            groupManageDetailAdapter.selectAll(!groupManageDetailAdapter.allSelected())
            mDatabind.cbDevice.text = if (groupManageDetailAdapter.getSelectedIds().isNotEmpty()) {
                "全选(${groupManageDetailAdapter.getSelectedIds().size})"
            } else "全选"
        }
    }

    override fun lazyLoadData() {
        mViewModel.getDeviceList(App.token, mViewModel.groupId, type == 2)
    }

    override fun createObserver() {
        mViewModel.devicesResult.observe(viewLifecycleOwner) { resultState ->
            loadListData(
                resultState,
                groupManageDetailAdapter,
                loadSir,
                mDatabind.recyclerView,
                mDatabind.swipeRefresh
            )
        }

        mViewModel.setGroupResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                // On success both events fire before leaving, so this fragment and setGroupEvent
                // observers such as DevManageListFragment reload their lists. On failure a toast
                // says the group change failed.
                eventViewModel.setGroupEvent.value = true
                eventViewModel.devFreshEvent.value = true
                nav().navigateUp()
            }, {
                ToastUtils.showShort("更换分组失败")
            })
        }

        eventViewModel.setGroupEvent.observeInFragment(this) {
            mViewModel.getDeviceList(App.token, mViewModel.groupId, type == 2)
        }
    }
}
