/*
 * Shows the devices of one group, named by the groupName and groupId arguments, in a
 * pull-to-refresh list, and lets the user rename, delete or batch-transfer the group or batch-add
 * devices to it. initView copies the arguments into the view model and wires the list, the top
 * bar, the bottom-sheet menu and navigation. lazyLoadData makes the first device request.
 * createObserver turns the view model's delete, rename and device-list results into navigation,
 * title changes, list updates and app-wide events. A rename is held in updateName until the server
 * confirms it, and only then copied into groupName.
 */
package com.quaverio.ziwan.ui.fragment.home

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.loadListData
import com.quaverio.ziwan.app.ext.setNbOnItemClickListener
import com.quaverio.ziwan.app.ext.showCustomDialog
import com.quaverio.ziwan.app.ext.showInputDialog
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.databinding.FragmentGroupDetailBinding
import com.quaverio.ziwan.ui.adapter.GroupManageDetailAdapter
import com.quaverio.ziwan.viewmodel.GroupManageViewModel
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class GroupDetailFragment :
    BaseFragment<GroupManageViewModel, FragmentGroupDetailBinding>() {

    /**
     * Assigned in initView and passed to loadListData in the device-list observer; reading this
     * lateinit field before initView assigns it throws.
     */
    private lateinit var loadSir: LoadService<Any>

    //分组设备列表
    private val groupManageDetailAdapter: GroupManageDetailAdapter by lazy {
        // Starts empty and is filled by loadListData from devicesResult; the item click handler
        // reads its data by position.
        GroupManageDetailAdapter(arrayListOf())
    }

    override fun layoutId(): Int {
        return R.layout.fragment_group_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Missing arguments fall back to an empty string rather than null, so groupName and
        // groupId are never null.
        mViewModel.groupName = arguments?.getString("groupName") ?: ""
        mViewModel.groupId = arguments?.getString("groupId") ?: ""
        //初始化 LoadManager
        loadSir = LoadSir.getDefault().register(mDatabind.swipeRefresh) {}
        //给RecyclerView设置适配器
        mDatabind.recyclerView.adapter = groupManageDetailAdapter
        mDatabind.customTopBar.setTitle(mViewModel.groupName)
        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }
        mDatabind.customTopBar.setOnFuncClickListener {
            // The menu is a bottom sheet that wraps its content and closes on an outside touch;
            // lifecycleOwner ties it to the view lifecycle.
            val behavior: DialogBehavior = BottomSheet(LayoutMode.WRAP_CONTENT)
            val dialog = MaterialDialog(requireContext(), behavior).cornerRadius(res = R.dimen.dp16)
                .cancelOnTouchOutside(true).apply {
                    customView(R.layout.dialog_bottom_manage)
                    lifecycleOwner(viewLifecycleOwner)
                    val tvReGroup = findViewById<TextView>(R.id.tv_rename_group)
                    val tvBatchTransfer = findViewById<TextView>(R.id.tv_batch_transfer)
                    val tvDeleteGroup = findViewById<TextView>(R.id.tv_delete_group)
                    val tvCancel = findViewById<TextView>(R.id.tv_cancel)
                    tvReGroup.setOnClickListener {
                        // The input dialog starts with the current name. On confirm, the new name
                        // is kept in updateName and groupName stays unchanged until
                        // updateGroupResult reports success.
                        showInputDialog(
                            "分组改名",
                            mViewModel.groupName,
                            hint = "请输入分组名",
                            positiveAction = { _, text ->
                                //分组改名
                                mViewModel.updateName = text.toString()
                                mViewModel.updateGroup(mViewModel.groupId, text.toString())
                                dismiss()
                            }
                        )
                        // The bottom sheet closes as soon as the input dialog opens.
                        dismiss()
                    }
                    tvBatchTransfer.setOnClickListener {
                        //批量转移设备
                        nav().navigateAction(
                            R.id.action_groupDetailFragment_to_groupAddDevFragment,
                            Bundle().apply {
                                putString("groupId", mViewModel.groupId)
                                // The same destination is used by the add button with type 1, so
                                // type is what separates transferring devices from adding them.
                                putInt("type", 2)
                            })
                        dismiss()
                    }
                    tvDeleteGroup.setOnClickListener {
                        //删除整个分组
                        showCustomDialog("提示", "是否将整个分组删除？", positiveAction = {
                            mViewModel.deleteGroup(mViewModel.groupId)
                            dismiss()
                        })
                        // Deletion runs only from the confirmation dialog's positive action; the
                        // bottom sheet closes as soon as that dialog is shown.
                        dismiss()
                    }
                    tvCancel.setOnClickListener { dismiss() }
                }
            dialog.show()
        }
        // The tapped item's groupId and its id, converted to a string as rentalId, are passed on
        // to the group selection screen.
        groupManageDetailAdapter.setNbOnItemClickListener(100) { _, _, position ->
            nav().navigateAction(
                R.id.action_groupDetailFragment_to_groupSelectFragment,
                Bundle().apply {
                    putString("groupId", groupManageDetailAdapter.data[position].groupId)
                    putString("rentalId", groupManageDetailAdapter.data[position].id.toString())
                })
        }
        mDatabind.btnLogin.setOnClickListener {
            //批量添加设备
            nav().navigateAction(
                R.id.action_groupDetailFragment_to_groupAddDevFragment,
                Bundle().apply {
                    putString("groupId", mViewModel.groupId)
                    putInt("type", 1)
                })
        }
        // A pull-to-refresh repeats the same request as lazyLoadData, using the current App.token.
        mDatabind.swipeRefresh.init {
            mViewModel.getDeviceList(App.token, mViewModel.groupId)
        }
    }

    override fun createObserver() {
        // On success this screen closes first, then deleteGroupEvent and devFreshEvent are set for
        // observers elsewhere. Any failure shows the same fixed message, whatever error came back.
        mViewModel.deleteGroupResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                nav().navigateUp()
                eventViewModel.deleteGroupEvent.value = true
                eventViewModel.devFreshEvent.value = true
            }, {
                showMessage("系统分组不可删除")
            })
        }
        mViewModel.updateGroupResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                ToastUtils.showShort("修改成功")
                // This is the point where the pending name from the rename dialog becomes the
                // group name and the title.
                mViewModel.groupName = mViewModel.updateName
                mDatabind.customTopBar.setTitle(mViewModel.groupName)
                eventViewModel.updateGroupEvent.value = true
            }, {
                showMessage(it.errorMsg)
            })
        }
        // 获取设备列表
        mViewModel.devicesResult.observe(viewLifecycleOwner) { resultState ->
            loadListData(
                resultState,
                groupManageDetailAdapter, // 传入 Recycler 适配器
                loadSir, // 传入 LoadService 状态管理器
                mDatabind.recyclerView,
                mDatabind.swipeRefresh
            )
        }
        // Set after a batch transfer; the list reloads with the same token and group as the first
        // load.
        eventViewModel.setGroupEvent.observeInFragment(this) {
            //批量转移后 刷新设备列表
            mViewModel.getDeviceList(App.token, mViewModel.groupId)
        }
    }

    /**
     * 调整RecyclerView的高度以适应内容
     */
    fun adjustRecyclerViewHeight(recyclerView: SwipeRecyclerView) {

        // Overwrites the list's layout height with the summed height of its item views.
        val calculatedHeight = calculateRecyclerViewHeight(recyclerView)
        val layoutParams = recyclerView.layoutParams
        layoutParams.height = calculatedHeight

        // 强制重新布局
        recyclerView.requestLayout()
    }

    /**
     * 计算RecyclerView的总高度
     */
    private fun calculateRecyclerViewHeight(recyclerView: RecyclerView): Int {
        // With no adapter or layout manager the height is 0.
        val adapter = recyclerView.adapter ?: return 0
        val layoutManager = recyclerView.layoutManager ?: return 0

        val itemCount = adapter.itemCount
        var height = 0

        // 遍历所有item计算总高度
        for (i in 0 until itemCount) {
            // Only items that have a view contribute, so items not laid out add nothing to the
            // total.
            val view = layoutManager.getChildAt(i) ?: layoutManager.findViewByPosition(i)
            if (view != null) {
                val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                // For example, three laid-out items 120px tall with 8px top and bottom margins,
                // plus 16px bottom padding, give 3 × (120 + 16) + 16 = 424.
                height += view.height + layoutParams.topMargin + layoutParams.bottomMargin
            }
        }

        // 添加padding
        height += recyclerView.paddingBottom

        // Only the bottom padding is added; the top padding is not counted.
        return height
    }


    /**
     * The first load of the device list, for the group stored in initView.
     */
    override fun lazyLoadData() {
        mViewModel.getDeviceList(App.token, mViewModel.groupId)
    }
}
