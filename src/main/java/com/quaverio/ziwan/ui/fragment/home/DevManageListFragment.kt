/*
 * Shows one tab of a device list, chosen by pageIndex: tab 0 lists every loaded device, and any
 * other tab lists only devices due to expire within 24 hours. The devicesResult observer fills in
 * group fields, appends the devices to mViewModel.devices and shows this tab's slice. filter
 * re-slices that stored list by a search key, and setGroupEvent clears the list and reloads it.
 */
package com.quaverio.ziwan.ui.fragment.home

import android.os.Bundle
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.setNbOnItemClickListener
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.data.model.bean.GroupBean
import com.quaverio.ziwan.databinding.FragmentDevManageListBinding
import com.quaverio.ziwan.ui.adapter.GroupManageDetailAdapter
import com.quaverio.ziwan.viewmodel.DevManageViewModel
import me.hgj.jetpackmvvm.ext.parseState

class DevManageListFragment : BaseFragment<DevManageViewModel, FragmentDevManageListBinding>() {

    companion object {
        /**
         * Only pageIndex is put into the arguments, so groupName and groupId in initView fall back
         * to empty strings for fragments built here.
         */
        fun newInstance(pageIndex: Int): DevManageListFragment {
            val fragment = DevManageListFragment()
            val bundle = Bundle()
            bundle.putInt("pageIndex", pageIndex);
            fragment.arguments = bundle
            return fragment
        }
    }

    val groupManageDetailAdapter: GroupManageDetailAdapter by lazy {
        GroupManageDetailAdapter(ArrayList<DeviceBean>(), false)
    }

    override fun layoutId(): Int = R.layout.fragment_dev_manage_list

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.groupName = arguments?.getString("groupName") ?: ""
        mViewModel.groupId = arguments?.getString("groupId") ?: ""
        mViewModel.pageIndex = arguments?.getInt("pageIndex") ?: 0

        mDatabind.recyclerView.adapter = groupManageDetailAdapter
        groupManageDetailAdapter.setNbOnItemClickListener(100) { adapter, view, position ->
            groupManageDetailAdapter.selectDev(position)
        }
    }

    override fun lazyLoadData() {
        mViewModel.getDeviceList(App.token)
    }

    override fun createObserver() {
        mViewModel.devicesResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { devices ->
                devices.forEach {
                    // group comes either as a JSON object, parsed as GroupBean for its name and
                    // id, or as a bare string that becomes the name with groupId set to -1. Any
                    // other JSON shape leaves both fields unset.
                    if (it.group.isJsonObject) {
                        val groupBean = Gson().fromJson(it.group, GroupBean::class.java)
                        it.groupName = groupBean.name
                        it.groupId = groupBean.id.toString()
                    } else if (it.group.isJsonPrimitive && it.group.asJsonPrimitive.isString) {
                        it.groupName = it.group.asString
                        it.groupId = "-1"
                    }
                }
                // Devices are appended rather than replaced, so this list keeps growing across
                // loads unless it is cleared first. filter reads from it.
                mViewModel.devices.addAll(devices)
                if (mViewModel.pageIndex == 0) {
                    groupManageDetailAdapter.setList(devices)
                } else {
                    // getTimeSpanByNow gives expire_time minus now in whole hours. A device
                    // expiring in 30 hours gives 30 and is dropped, one expiring in 5 hours is
                    // kept, and an expired one gives a negative value and is also kept.
                    val aboutToExpireDev = devices.filter {
                        TimeUtils.getTimeSpanByNow(
                            it.expire_time,
                            TimeConstants.HOUR
                        ) < 24
                    }
                    groupManageDetailAdapter.setList(aboutToExpireDev)
                }
            })
        }

        eventViewModel.setGroupEvent.observeInFragment(this) {
            // Clearing before the reload stops the appending observer from listing every device
            // twice.
            mViewModel.devices.clear()
            mViewModel.getDeviceList(App.token)
        }
    }

    /**
     * Works from the full stored list, not from what the adapter shows, so one key doesn't narrow
     * the next. pageIndex comes from the caller and applies the same 24-hour rule.
     */
    fun filter(key: String, pageIndex: Int) {
        if (pageIndex == 0) {
            groupManageDetailAdapter.setList(groupManageDetailAdapter.filter(key, mViewModel.devices))
        } else {
            val aboutToExpireDev = groupManageDetailAdapter.filter(key, mViewModel.devices)
                .filter {
                    TimeUtils.getTimeSpanByNow(
                        it.expire_time,
                        TimeConstants.HOUR
                    ) < 24
                }
            groupManageDetailAdapter.setList(aboutToExpireDev)
        }
    }

}
