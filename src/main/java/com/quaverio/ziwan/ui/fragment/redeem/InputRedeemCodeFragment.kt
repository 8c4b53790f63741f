/*
 * Redeem-code entry step. The typed codes are normalised into one comma list and sent for
 * checking. When the check succeeds, the type argument picks the next step: go to area selection
 * with the codes, model name and count, or redeem straight onto the devices passed in. A
 * successful redeem opens the success page with the code count.
 */
package com.quaverio.ziwan.ui.fragment.redeem

import android.os.Bundle
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.databinding.FragmentInputRedeemCodeBinding
import com.quaverio.ziwan.viewmodel.RedeemCodeViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.view.textString

/**
 * 文 件 名: InputRedeemCodeFragment
 * 介   绍: 输入兑换码; type 0 兑换新设备 (下一步选区域), type 1 给所选设备续费 (devices: "id,id")
 */
class InputRedeemCodeFragment : BaseFragment<RedeemCodeViewModel, FragmentInputRedeemCodeBinding>() {
    private var type = 0
    private var devices = ""
    private var cards = ""

    override fun layoutId() = R.layout.fragment_input_redeem_code

    override fun initView(savedInstanceState: Bundle?) {
        // getInt already returns 0 for a missing key; the fallback also covers absent arguments.
        type = arguments?.getInt("type") ?: 0
        devices = arguments?.getString("devices") ?: ""
        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }
        mDatabind.btnNext.setOnClickListener {
            // 多个兑换码可用逗号、空格或换行分隔
            cards = mDatabind.etRedeem.textString().split(',', '，', ' ', '\n')
                .map { it.trim() }.filter { it.isNotEmpty() }.joinToString(",")
            // Empty pieces are dropped, so "A1，B2  C3\n" becomes "A1,B2,C3" and input made only of
            // separators leaves cards empty.
            if (cards.isEmpty()) {
                ToastUtils.showShort("请输入兑换码")
                return@setOnClickListener
            }
            // cards is kept in the field because both observers read it later.
            mViewModel.checkRedeemCode(cards)
        }
    }

    override fun createObserver() {
        // 兑换码有效: 新设备先选区域, 续费直接兑换到所选设备
        mViewModel.checkResult.observe(viewLifecycleOwner) { cateName ->
            if (type == 0) {
                // The model name comes from the check result; the count is the number of codes.
                nav().navigateAction(
                    R.id.action_inputRedeemCodeFragment_to_selectAreaFragment,
                    bundleOf("cards" to cards, "cateName" to cateName, "num" to cardCount())
                )
            } else {
                // The area is empty because renewal goes to existing devices.
                mViewModel.redeemCode(cards, devices, "")
            }
        }
        mViewModel.redeemResult.observe(viewLifecycleOwner) {
            nav().navigateAction(
                R.id.action_inputRedeemCodeFragment_to_redeemSuccessFragment,
                bundleOf("num" to cardCount())
            )
        }
    }

    /**
     * Counts the comma parts, e.g. "A1,B2,C3" gives 3; since cards has no empty parts, this equals
     * the number of codes.
     */
    private fun cardCount() = cards.split(",").size
}
