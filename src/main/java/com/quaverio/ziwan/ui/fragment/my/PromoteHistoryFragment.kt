/*
 * Promotion history screen. Account info fills the balance line and provides the username for the
 * QR link. The history request fills the list through loadListData, with LoadSir state around the
 * refresh layout. A withdrawal goes through a dialog that stores the amount on the view model for
 * the success toast. The first lazy load and pull-to-refresh both request account info and
 * history, a LoadSir retry requests history only, and a finished withdrawal requests account info
 * again to show the new balance.
 */
package com.quaverio.ziwan.ui.fragment.my

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.loadListData
import com.quaverio.ziwan.app.network.webPage
import com.quaverio.ziwan.app.widget.PromotePopupWindow
import com.quaverio.ziwan.data.model.bean.PromotionBean
import com.quaverio.ziwan.databinding.FragmentPromoteHistoryBinding
import com.quaverio.ziwan.ui.adapter.PromoteHistoryAdapter
import com.quaverio.ziwan.viewmodel.PromoteViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.view.textString

/**
 * 推广记录：可提现余额与提现、推广二维码、按日的推广收益列表（点开看明细）
 */
class PromoteHistoryFragment : BaseFragment<PromoteViewModel, FragmentPromoteHistoryBinding>() {
    /**
     * Assigned in initView; the history observer passes it to loadListData.
     */
    private lateinit var loadSir: LoadService<Any>

    /**
     * Created on first use, which is the adapter assignment in initView.
     */
    private val promoteAdapter: PromoteHistoryAdapter by lazy { PromoteHistoryAdapter(ArrayList()) }

    override fun layoutId(): Int = R.layout.fragment_promote_history

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.toolbar.setOnBackPressedListener {
            nav().navigateUp()
        }
        // A retry from the load state requests only the history list, not the balance.
        loadSir = LoadSir.getDefault().register(mDatabind.swipeRefresh) {
            mViewModel.promotionHistory()
        }
        mDatabind.recyclerView.adapter = promoteAdapter
        // The tapped position indexes the adapter's current data.
        promoteAdapter.setOnItemClickListener { _, _, position ->
            showDetailDialog(promoteAdapter.data[position])
        }
        mDatabind.swipeRefresh.init {
            mViewModel.myInfo()
            mViewModel.promotionHistory()
        }
        mDatabind.tvWithdraw.setOnClickListener {
            showWithdrawDialog()
        }
        mDatabind.tvCheckCode.setOnClickListener {
            showQrcode()
        }
        mDatabind.clQrcode.setOnClickListener {
            showQrcode()
        }
    }

    override fun lazyLoadData() {
        mViewModel.myInfo()
        mViewModel.promotionHistory()
    }

    override fun createObserver() {
        mViewModel.myInfoBeanResult.observe(viewLifecycleOwner) {
            // Every account-info delivery rewrites this line, including the one after a
            // withdrawal.
            mDatabind.tvBalance.text = "可提现余额：￥${it.avBalance}"
        }
        mViewModel.promotionListResult.observe(viewLifecycleOwner) {
            // The adapter, load state, list and refresh layout all go to the shared helper so that
            // it can update them together from one result.
            loadListData(it, promoteAdapter, loadSir, mDatabind.recyclerView, mDatabind.swipeRefresh)
        }
        mViewModel.withdrawResult.observe(viewLifecycleOwner) {
            // The dialog stored the amount before calling withdraw, so the toast quotes the text
            // the user entered.
            ToastUtils.showShort("提现申请已提交：￥${mViewModel.amount}")
            mViewModel.myInfo()
        }
    }

    /** 推广链接带上自己的账号，注册时作为推荐人 */
    private fun showQrcode() {
        // Does nothing until account info has arrived, because the link needs the username.
        val username = mViewModel.myInfoBeanResult.value?.username ?: return
        PromotePopupWindow(this, webPage("https://app.example/reg.html?ruser=$username")).apply {
            onListener = object : PromotePopupWindow.OnListener {
                override fun onclick(bitmap: Bitmap) {
                    // save2Album returns null when saving fails, so a non-null result means the
                    // image is in the album.
                    if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) != null) {
                        ToastUtils.showShort("图片已保存到相册")
                    } else {
                        ToastUtils.showShort("保存失败")
                    }
                }
            }
        }.showPopupWindow()
    }

    private fun showWithdrawDialog() {
        // Falls back to "0" before account info arrives. The value is captured when the dialog
        // opens, so a later refresh does not change this dialog.
        val avBalance = mViewModel.myInfoBeanResult.value?.avBalance ?: "0"
        MaterialDialog(requireContext()).show {
            customView(R.layout.dialog_withdraw)
            // Ties the dialog to the fragment's view lifecycle, so it is dismissed when the view
            // is destroyed.
            lifecycleOwner(viewLifecycleOwner)
            findViewById<TextView>(R.id.tv_money).text = "可提现余额：￥$avBalance"
            findViewById<TextView>(R.id.tv_all).setOnClickListener {
                // Fills the input with the balance text as shown.
                findViewById<EditText>(R.id.et_amount).setText(avBalance)
            }
            findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
            findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                // Stored before the request so the withdrawResult observer can show it.
                mViewModel.amount = findViewById<EditText>(R.id.et_amount).textString()
                mViewModel.withdraw(mViewModel.amount)
                // Closes at once; the outcome arrives later through withdrawResult.
                dismiss()
            }
        }
    }

    private fun showDetailDialog(item: PromotionBean) {
        MaterialDialog(requireContext()).show {
            customView(R.layout.dialog_promote_detail)
            lifecycleOwner(viewLifecycleOwner)
            findViewById<TextView>(R.id.tv_time).text = item.sDate
            findViewById<TextView>(R.id.tv_promote_num).text = "推广注册：${item.rNums}人，订单${item.nums}笔"
            findViewById<TextView>(R.id.tv_blnum).text = "本级订单：${item.fNum}笔"
            findViewById<TextView>(R.id.tv_blmoney).text = "本级收益：￥${item.fAmount}"
            findViewById<TextView>(R.id.tv_sjnum).text = "上级订单：${item.pNum}笔"
            findViewById<TextView>(R.id.tv_sjmoney).text = "上级收益：￥${item.pAmount}"
            findViewById<TextView>(R.id.tv_confirm).setOnClickListener { dismiss() }
        }
    }
}
