/*
 * Shows a paged, selectable list of device authorization records and lets the user act on the
 * selected devices in bulk. The isAuthorized argument sets the cancel button's label, whether the
 * delay button is visible, and whether cancelling calls authBack or authUserBack. Refresh and
 * load-more both go through getData, and the results come back through authListResult into the
 * adapter. A delay request passes through showAuthDialog, handleAuthUpdate and
 * handleInputValidation before authTo is called. When a request succeeds, the list reloads, and
 * cancel or return also raise shared refresh events.
 */
package com.quaverio.ziwan.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ToastUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.initFooter
import com.quaverio.ziwan.app.ext.loadListData
import com.quaverio.ziwan.app.ext.showCustomDialog
import com.quaverio.ziwan.app.ext.showInputDialog
import com.quaverio.ziwan.databinding.FragmentAuthManage1Binding
import com.quaverio.ziwan.ui.adapter.AuthRecord1Adapter
import com.quaverio.ziwan.viewmodel.AuthManageViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class AuthManageFragment1 : BaseFragment<AuthManageViewModel, FragmentAuthManage1Binding>() {

    override fun layoutId() = R.layout.fragment_auth_manage1

    private lateinit var loadSir: LoadService<Any>

    private val authListAdapter by lazy { AuthRecord1Adapter(arrayListOf()) }

    override fun initView(savedInstanceState: Bundle?) {
        // Only a null arguments bundle falls back to true; a bundle without the key gives false
        // from getBoolean.
        mViewModel.isAuthorized = arguments?.getBoolean("isAuthorized") ?: true

        if (mViewModel.isAuthorized) {
            mDatabind.btnCancelAuth.text = "取消授权"
        } else {
            mDatabind.btnCancelAuth.text = "归还授权"
        }

        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }

        // The LoadService wraps the swipe-refresh container and is handed to loadListData in
        // createObserver.
        loadSir = LoadSir.getDefault().register(mDatabind.swipeRefresh) {

        }

        mDatabind.recyclerView.adapter = authListAdapter



        mDatabind.swipeRefresh.init {
            // Page is reset before getData reads it, while the footer below increments it to fetch
            // the next page.
            mViewModel.page = 1
            mViewModel.getData(phoneType = 1)
        }

        mDatabind.recyclerView.initFooter {
            mViewModel.page += 1
            mViewModel.getData(phoneType = 1)
        }



        authListAdapter.setOnItemClickListener { _, _, position ->
            authListAdapter.selectDev(position)
            // 同步更新CheckBox的状态
            mDatabind.cbAll.isChecked = authListAdapter.allSelected()
            // The label carries the selection count, for example three selected devices show
            // "全选(3)".
            mDatabind.cbAll.text = if (authListAdapter.selectedIds.isNotEmpty()) "全选(${authListAdapter.selectedIds.size})" else "全选"
        }

        // 全选按钮点击事件
        mDatabind.cbAll.setOnClickListener {
            // This toggles: if every item is already selected the selection is cleared, otherwise
            // everything is selected.
            authListAdapter.selectAll(!authListAdapter.allSelected())
            mDatabind.cbAll.text = if (authListAdapter.selectedIds.isNotEmpty()) "全选(${authListAdapter.selectedIds.size})" else "全选"
        }


        mDatabind.btnDelayAuth.visibleOrGone(mViewModel.isAuthorized)



        mDatabind.btnDelayAuth.setOnClickListener {
            if (authListAdapter.selectedIds.isEmpty()) {
                ToastUtils.showShort("请选择设备")
                return@setOnClickListener
            }

            // Any selected device listed in unAuthedDevs sends the flow through the warning dialog
            // first.
            if (authListAdapter.unAuthedDevs.isNotEmpty()) {
                // 显示警告对话框
                showAuthDialog(true)
            } else {
                showAuthDialog(false)
            }
        }



        mDatabind.btnCancelAuth.setOnClickListener {
            if (authListAdapter.selectedIds.isEmpty()) {
                ToastUtils.showShort("请选择设备")
                return@setOnClickListener
            }
            // Selected ids are joined with commas into the single string the view model calls
            // take.
            showCustomDialog(
                title = if (mViewModel.isAuthorized) "取消授权" else "归还授权",
                content = "你即将对${authListAdapter.selectedIds.size}台设备进行${if(mViewModel.isAuthorized) "取消" else "归还"} 授权？",
                positiveAction = {
                    if (mViewModel.isAuthorized) {
                        mViewModel.authBack(
                            authListAdapter.selectedIds.joinToString(",")
                        )
                    } else {
                        mViewModel.authUserBack(
                            authListAdapter.selectedIds.joinToString(",")
                        )
                    }
                }
            )
        }
    }

    private fun showAuthDialog(showWarning: Boolean) {
        if (showWarning) {
            // Only sizes are compared. With 3 selected and 3 unauthed, nothing can be extended, so
            // confirming only calls partialUpdate and resets the checkbox. With 3 selected and 1
            // unauthed, confirming continues to handleAuthUpdate.
            val isAllUnAuthed = authListAdapter.unAuthedDevs.size == authListAdapter.selectedIds.size
            val content = if (isAllUnAuthed) "设备时长少于24小时，不能对其进行延时授权" else "您选择的设备中存在授权时长不足的设备，不能对其进行延时授权，是否继续对其他设备进行延时授权？"
            showCustomDialog(
                title = "提示",
                content = content,
                positiveAction = {
                    if (!isAllUnAuthed) {
                        handleAuthUpdate()
                    } else {
                        authListAdapter.partialUpdate()
                        resetCheckBox()
                    }
                }
            )
        } else {
            handleAuthUpdate()
        }
    }

    private fun handleAuthUpdate() {
        authListAdapter.partialUpdate()
        // This runs after partialUpdate, so the label count reflects selectedIds as partialUpdate
        // leaves them.
        resetCheckBox()
        // With autoDismiss off, the dialog stays open on invalid input, and handleInputValidation
        // dismisses it only after authTo is sent.
        showInputDialog(
            title = "增加授权时长",
            inputType = InputType.TYPE_CLASS_NUMBER,
            hint = "请输入增长的时间（单位：天）",
            autoDismiss = false,
            positiveAction = { dialog, input -> handleInputValidation(input, dialog) }
        )
    }

    private fun handleInputValidation(input: String, dialog: MaterialDialog) {
        // Empty input and leading zeros such as "0" or "07" are rejected, and the numeric input
        // type keeps the text to digits.
        if (input.isEmpty() || input.startsWith("0")) {
            ToastUtils.showShort("请输入正确的天数")
            return
        }

        val minAuthDay = authListAdapter.getMinDay()
        // getMinDay caps the extension. With a minimum of 5 days, entering 7 shows a toast and
        // keeps the dialog open.
        if (minAuthDay < input.toLong()) {
            ToastUtils.showShort("授权的时间不能大于${minAuthDay}天")
            return
        }

        mViewModel.authTo(authListAdapter.selectedIds.joinToString(","), input.toInt(), "")
        dialog.dismiss()
    }

    private fun resetCheckBox() {
        mDatabind.cbAll.isChecked = false
        mDatabind.cbAll.text = if (authListAdapter.selectedIds.isNotEmpty()) "全选(${authListAdapter.selectedIds.size})" else "全选"
    }






    override fun createObserver() {
        mViewModel.authListResult.observe(viewLifecycleOwner) {
            it.loadListData(authListAdapter, loadSir, mDatabind.recyclerView, mDatabind.swipeRefresh)
            // The select-all box resets on the first page or while more pages remain, so the final
            // page of a longer list leaves it as it was.
            if (it.hasMore || mViewModel.page == 1) {
                resetCheckBox()
            }
        }

        mViewModel.authBackResult.observe(viewLifecycleOwner) {
            if (it) {
                ToastUtils.showShort("取消授权成功")
                // This reloads with the current page value, because page is not reset here.
                mViewModel.getData(phoneType = 1)
                // These flags on the shared eventViewModel signal other observers to refresh.
                eventViewModel.authPageFreshEvent.value = true
                eventViewModel.devFreshEvent.value = true
            }
        }

        mViewModel.authToResult.observe(viewLifecycleOwner) {
            if (it) {
                ToastUtils.showShort("延时授权成功")
                mViewModel.getData(phoneType = 1)
            } else {
                ToastUtils.showShort("延时授权失败")
            }
        }

        mViewModel.authUserBackResult.observe(viewLifecycleOwner) {
            if (it) {
                ToastUtils.showShort("归还授权成功")
                mViewModel.getData(phoneType = 1)
                eventViewModel.authPageFreshEvent.value = true
                eventViewModel.devFreshEvent.value = true
            }
        }

    }

    override fun lazyLoadData() {
        // The first load uses whatever page value the view model starts with.
        mViewModel.getData(phoneType = 1)
    }


}
