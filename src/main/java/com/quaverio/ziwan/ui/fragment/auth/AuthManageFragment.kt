/*
 * Screen for granting another account access to one or more devices for a chosen number of days.
 * initView reads the device id, name and day limit from the arguments into the view model and
 * wires the buttons. The plus/minus buttons, the text watcher and the keyboard listener all write
 * the day count through currentDay instead of editing etDay directly. createObserver takes device
 * selections coming back from the selector screen, which replace devId and maxDay. It also closes
 * the screen when authorization succeeds. The keyboard listener registered in initView is removed
 * in onDestroyView.
 */
package com.quaverio.ziwan.ui.fragment.auth

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.app.widget.AccountSelectorDialog
import com.quaverio.ziwan.databinding.FragmentAuthManageBinding
import com.quaverio.ziwan.viewmodel.AuthManageViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.view.afterTextChange
import me.hgj.jetpackmvvm.ext.view.textString

class AuthManageFragment : BaseFragment<AuthManageViewModel, FragmentAuthManageBinding>() {

    override fun layoutId() = R.layout.fragment_auth_manage

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // Missing arguments fall back to defaults: an empty devId means no device is chosen yet,
        // and maxDay falls back to 1.
        mViewModel.devId = arguments?.getString("devId") ?: ""
        mViewModel.devName = arguments?.getString("devName") ?: ""
        mViewModel.maxDay = arguments?.getLong("day") ?: 1
        mDatabind.topBar.setOnBackPressedListener {
            nav().navigateUp()
        }
        mDatabind.topBar.setOnFuncClickListener {
            nav().navigateAction(
                R.id.action_authManageFragment_to_authRecordFragment,
                bundleOf("authStatus" to 1)
            )
        }
        // With no preset device the row becomes a picker that opens the selector screen. Its
        // choice returns through selectAuthDevsEvent in createObserver. With a preset device the
        // row is fixed and shows "name(id)".
        if (mViewModel.devId.isEmpty()) {
            mDatabind.itemSelect.setArrowVisible(View.VISIBLE)
            mDatabind.itemSelect.setItemOnClickListener{
                nav().navigateAction(
                    R.id.action_authManageFragment_to_selectAuthDevFragment,
                    bundleOf("devIds" to mViewModel.devId)
                )
            }
        }else{
            mDatabind.itemSelect.setRightText(mViewModel.devName + "(" + mViewModel.devId + ")")
            mDatabind.itemSelect.setArrowVisible(View.GONE)
        }


        // isCanCommit must pass before etDay is parsed with toInt. The account is cached right
        // after authTo is called, before any result arrives.
        mDatabind.btnAuth.setOnClickListener {
            if(isCanCommit()){
                mViewModel.authTo(
                    mViewModel.devId,
                    mDatabind.etDay.text.toString().toInt(),
                    mDatabind.etAccount.text.toString()
                )
                CacheUtil.saveAuthAccount(mDatabind.etAccount.text.toString())
            }

        }

        mDatabind.ivAdd.setOnClickListener {
            if (mViewModel.devId.isEmpty()) {
                ToastUtils.showShort("请选择设备")
                return@setOnClickListener
            }
            val d = mDatabind.etDay.text.toString()
            if(d.isEmpty()){
                ToastUtils.showShort("请输入授权天数")
                return@setOnClickListener
            }
            // A day count already at or above maxDay is refused. With maxDay 30, "30" shows the
            // toast and "29" becomes "30". Separately, the count only grows while below 365.
            if(d.toLong() >= mViewModel.maxDay){
                ToastUtils.showShort("授权天数不能大于${mViewModel.maxDay}天")
                return@setOnClickListener
            }
            if(d.toInt() < 365){
                mViewModel.currentDay.set((d.toInt() + 1).toString())
            }

        }

        mDatabind.ivSubtract.setOnClickListener {
            if (mViewModel.devId.isEmpty()) {
                ToastUtils.showShort("请选择设备")
                return@setOnClickListener
            }
            val d = mDatabind.etDay.text.toString()
            if(d.isEmpty()){
                ToastUtils.showShort("请输入授权天数")
                return@setOnClickListener
            }

            // The count never goes below 1: "2" becomes "1", and "1" only shows a toast.
            if(d.toInt() > 1){
                mViewModel.currentDay.set((d.toInt() - 1).toString())
            }else{
                ToastUtils.showShort("授权天数不能小于1天")
            }

        }

        // Every edit is checked. Non-numeric text resets to "1". A value above maxDay is clamped,
        // so with maxDay 30 typing "45" gives "30". Empty text is left alone here and is filled in
        // by the keyboard listener below.
        mDatabind.etDay.afterTextChange {
            val text = it.trim().toString()
            val value = text.toIntOrNull()

            if (text.isNotEmpty()) {
                when {
                    value == null -> {
                        ToastUtils.showShort("请输入有效的数字")
                        mViewModel.currentDay.set("1")
                        mDatabind.etDay.setSelection(1)
                    }

                    value>mViewModel.maxDay -> {
                        ToastUtils.showShort("授权天数不能大于${mViewModel.maxDay}天")
                        mViewModel.currentDay.set(mViewModel.maxDay.toInt().toString())
                    }

                    else -> {
                        // 有效数字，直接更新
                        mViewModel.currentDay.set(value.toString())
                    }
                }
            }

            // 强制光标移动到字符串末尾
            mDatabind.etDay.setSelection(text.length)
        }
        // When the soft keyboard closes (height 0 or less), an empty day field is reset to "1" so
        // the count is not left blank.
        KeyboardUtils.registerSoftInputChangedListener(mActivity.window) { height ->
            //软键盘高度
            if (height <= 0) {
                val d = mDatabind.etDay.textString
                if (d.isEmpty()) {
                    mViewModel.currentDay.set("1")
                }
            }

        }

        mDatabind.tvProtocal.setOnClickListener {
            nav().navigateAction(
                R.id.action_authManageFragment_to_webActivity, bundleOf(
                    "type" to 8
                )
            )
        }

        mDatabind.ivNote.setOnClickListener {
            showAccountSelectorDialog()
        }

    }

    override fun createObserver() {
        // devIds arrives as a comma-separated string. "a,b,c" splits into 3 and shows the selected
        // count, while a single id shows the event name with that id. maxDay is replaced by the
        // event's day value.
        eventViewModel.selectAuthDevsEvent.observeInFragment(this, Observer {
            mViewModel.devId = it.devIds
            mViewModel.maxDay = it.day
            val devIds = mViewModel.devId.split(",")
            if (devIds.size > 1) {
                mDatabind.itemSelect.setRightText("已选择${devIds.size}台")
            } else {
                mDatabind.itemSelect.setRightText(it.name + "(" + devIds[0] + ")")
            }
        })

        // Only a true result acts. The screen navigates up and then posts devId on
        // authStatusChangeEvent for listeners of that event.
        mViewModel.authToResult.observe(viewLifecycleOwner, Observer {
            if (it) {
                ToastUtils.showShort("授权成功")
                nav().navigateUp()
                eventViewModel.authStatusChangeEvent.value = mViewModel.devId
            }

        })

    }


    /**
     * Checks run in order and stop at the first failure, showing its toast: device chosen, account
     * exactly 11 characters and different from the logged-in account, day count numeric and not
     * above maxDay, agreement box ticked.
     */
    private fun isCanCommit(): Boolean {

        if (mViewModel.devId.isEmpty()) {
            ToastUtils.showShort("请选择设备")
            return false
        }

        val account = mDatabind.etAccount.text.toString().trim()
        if (account.isEmpty() || account.length != 11) {
            ToastUtils.showShort("请输入授权账号")
            return false
        }

        if(account == CacheUtil.account){
            ToastUtils.showShort("授权账号不能与当前账号一致")
            return false
        }

        val day = mDatabind.etDay.text.toString().toLongOrNull()
        if(day == null){
            ToastUtils.showShort("请输入授权天数")
            return false
        }
        if(day > mViewModel.maxDay){
            ToastUtils.showShort("授权天数不能大于${mViewModel.maxDay}天")
            return false
        }



        if (!mDatabind.cbProtocal.isChecked) {
            ToastUtils.showShort("请阅读协议并同意")
            return false
        }
        return true
    }


    private fun updateLoginButtonState() {
        val account = mDatabind.etAccount.text.toString().trim()
        val isCheckProtocal = mDatabind.cbProtocal.isChecked
        mDatabind.btnAuth.isEnabled = account.isNotEmpty() && (account.length == 11) && isCheckProtocal && mViewModel.devId.isNotEmpty()
    }

    /**
     * The dialog's callback puts the picked account into the account field with the cursor at its
     * end.
     */
    private fun showAccountSelectorDialog() {
        AccountSelectorDialog(requireContext()) { selectedAccount ->
            // 更新账号输入框
            setAccountTextWithCursor(selectedAccount)
        }.show()
    }

    /**
     * 设置文本并调整光标位置
     */
    private fun setAccountTextWithCursor(account: String) {
        mDatabind.etAccount.setText(account)
        // 设置光标到文本末尾
        mDatabind.etAccount.setSelection(account.length)
        // 确保输入框获得焦点
        mDatabind.etAccount.requestFocus()
    }

    /**
     * The listener is removed before super.onDestroyView so it does not keep running against this
     * fragment's views after they are torn down.
     */
    override fun onDestroyView() {
        KeyboardUtils.unregisterSoftInputChangedListener(mActivity.window)
        super.onDestroyView()
    }


}
