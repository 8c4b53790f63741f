/*
 * Collects the devices, the receiving account and the safety password for moving devices to
 * another account, then asks the view model to perform the transfer. devId holds one id or a
 * comma-separated list. It comes from the arguments or, when those give none, from the device
 * picker, whose choice returns through selectAuthDevsEvent and replaces it. Pressing transfer runs
 * canCommit and shows a confirmation naming the device count and account, and only its positive
 * action calls transferTo. A true transferToResult closes the screen and broadcasts the
 * transferred ids on authStatusChangeEvent.
 */
package com.quaverio.ziwan.ui.fragment.transfer

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.showCustomDialog
import com.quaverio.ziwan.app.widget.AccountSelectorDialog
import com.quaverio.ziwan.databinding.FragmentTransferManageBinding
import com.quaverio.ziwan.viewmodel.TransferManageViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * 权限转移Fragment
 */
class TransferManageFragment : BaseFragment<TransferManageViewModel, FragmentTransferManageBinding>() {

    override fun layoutId(): Int = R.layout.fragment_transfer_manage

    override fun initView(savedInstanceState: Bundle?) {
        // Absent arguments become empty strings. An empty devId marks "no device chosen" for both
        // the layout branch below and canCommit.
        mViewModel.devId = arguments?.getString("devId") ?: ""
        mViewModel.devName = arguments?.getString("devName") ?: ""

        mDatabind.topBar.setOnBackPressedListener  {
            nav().navigateUp()
        }
        mDatabind.topBar.setOnFuncClickListener {
            nav().navigateAction(R.id.action_transferManageFragment_to_transferRecordFragment)
        }

        if (mViewModel.devId.isEmpty()) {
            // 未选择设备：显示箭头，点击去选择设备
            mDatabind.itemSelect.setArrowVisible(View.VISIBLE)
            // The picker receives the current devId, which is empty here. Its choice comes back
            // through selectAuthDevsEvent in createObserver, not as a navigation result.
            mDatabind.itemSelect.setItemOnClickListener {
                nav().navigateAction(
                    R.id.action_transferManageFragment_to_selectAuthDevFragment,
                    bundleOf(
                        "devIds" to mViewModel.devId,
                        "isTransfer" to true
                    )
                )
            }
        } else {
            // 已有设备：显示设备名称，隐藏箭头
            mDatabind.itemSelect.setRightText("${mViewModel.devName}(${mViewModel.devId})")
            mDatabind.itemSelect.setArrowVisible(View.GONE)
        }

        mDatabind.ivNote.setOnClickListener {
            showAccountSelectorDialog()
        }

        mDatabind.btnTransfer.setOnClickListener {
            if (!canCommit()) return@setOnClickListener
            // The device count is the number of comma-separated ids, e.g. "a,b,c" gives 3.
            // canCommit has already rejected an empty devId, which would split into one empty
            // entry and read as 1.
            showCustomDialog(title = "转移提醒", content = "你即将转移${mViewModel.devId.split(",").size}台设备到${mDatabind.etAccount.text.toString().trim()}，是否继续？", positiveAction = {
                mViewModel.transferTo(mViewModel.devId, mDatabind.etAccount.text.toString().trim(), mDatabind.etSafePassword.text.toString().trim())
            })
        }

        mDatabind.tvProtocal.setOnClickListener {
            nav().navigateAction(R.id.action_transferManageFragment_to_webActivity, bundleOf("type" to 17))
        }

        // 处理说明文字的颜色高亮
        bindExplanationText()
    }

    /**
     * 绑定说明文字，将"转移操作不可逆"设为警告色
     */
    private fun bindExplanationText() {
        val explanation = getString(R.string.transfer_explanation_content)
        val spannableString = SpannableString(explanation)
        val warningColor = Color.parseColor("#F56C6C")

        // 查找"转移操作不可逆"文本并设置颜色
        val warningText = "转移操作不可逆"
        // indexOf returns -1 when the resource text lacks the phrase, and the text is then shown
        // uncoloured. For example, a match at 10 colours characters 10 to 16, because the end
        // index 17 is exclusive.
        val startIndex = explanation.indexOf(warningText)
        if (startIndex >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(warningColor),
                startIndex,
                startIndex + warningText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        mDatabind.tvTransferExplanation.text = spannableString
    }

    override fun createObserver() {
        eventViewModel.selectAuthDevsEvent.observeInFragment(this){dev->
            mViewModel.devId = dev.devIds
            // split never returns an empty list, so devList[0] always exists. "a,b" shows "已选择2台",
            // while a single id shows the picked name followed by that id.
            val devList = mViewModel.devId.split(",")
            if (devList.size > 1) {
                mDatabind.itemSelect.setRightText("已选择${devList.size}台")
            } else {
                mDatabind.itemSelect.setRightText("${dev.name}(${devList[0]})")
            }
        }

        // Only a true result acts; a false one leaves the form filled in so the user can try
        // again.
        mViewModel.transferToResult.observe(viewLifecycleOwner){
            if(it){
                ToastUtils.showShort("发起转移成功")
                nav().navigateUp()
                eventViewModel.authStatusChangeEvent.value = mViewModel.devId
            }
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false, so each press
     * reports only one problem. The account must be exactly 11 characters after trimming; e.g. a
     * 10-digit entry fails with the account prompt.
     */
    private fun canCommit() : Boolean{
        return when {
            mViewModel.devId.isEmpty() -> {
                ToastUtils.showShort("请选择设备")
                false
            }
            mDatabind.etAccount.text.toString().trim().length != 11 -> {
                ToastUtils.showShort("请输入接收方账号")
                false
            }
            mDatabind.etSafePassword.text.toString().trim().isEmpty() -> {
                ToastUtils.showShort("请输入安全密码")
                false
            }
            !mDatabind.cbProtocal.isChecked -> {
                ToastUtils.showShort("请勾选协议")
                false
            }
            else -> true
        }
    }

    /**
     * The chosen account replaces the field text and the cursor moves to its end, so canCommit
     * later checks it like a typed entry.
     */
    private fun showAccountSelectorDialog() {
        val context = requireContext()
        AccountSelectorDialog(context) { selectedAccount ->
            mDatabind.etAccount.setText(selectedAccount)
            mDatabind.etAccount.setSelection(selectedAccount.length)
        }.show()
    }
}
