/*
 * Lists accounts with masked numbers; each row shows a switch or checked icon, or in edit mode
 * only a delete icon. The editMode flag and each item's isChecked decide the icons. editMode() and
 * selectAccount() change that state, then rebind every row with an Int payload so that the payload
 * overload of convert redraws only the icons.
 */
package com.quaverio.ziwan.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.maskAccount
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.AccountModel
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

/**
 * 云鸟号适配器
 */
class AccountManageAdapter(data: ArrayList<AccountModel>) :
    BaseQuickAdapter<AccountModel, BaseViewHolder>(R.layout.item_account_manage, data) {
    /**编辑状态 */
    private var editMode: Boolean = false
    /**
     * Tags matched in the payload overload of convert; the two values must stay distinct.
     */
    private val ITEM_PAYLOAD = 930 + 20
    private val ITEM_EDIT_PAYLOAD = ITEM_PAYLOAD + 1

    init {
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: AccountModel) {
        // Masks characters 3 to 6, so "12345678901" shows as "123****8901". An account shorter
        // than 7 characters is masked from character 3 to its end.
        holder.setText(R.id.tv_account, item.account.maskAccount())
        holder.getView<View>(R.id.iv_switch).visibleOrGone(!item.isChecked && !editMode)
        holder.getView<View>(R.id.iv_checked).visibleOrGone(item.isChecked && !editMode)
        holder.getView<View>(R.id.iv_delete).visibleOrGone(editMode)
    }

    override fun convert(holder: BaseViewHolder, item: AccountModel, payloads: List<Any>) {
        for (payload in payloads) {
            when (payload as Int) {
                ITEM_PAYLOAD -> {
                    holder.getView<View>(R.id.iv_switch).visibleOrGone(!item.isChecked && !editMode)
                    holder.getView<View>(R.id.iv_checked).visibleOrGone(item.isChecked && !editMode)
                }
                ITEM_EDIT_PAYLOAD -> {
                    holder.getView<View>(R.id.iv_delete).visibleOrGone(editMode)
                    holder.getView<View>(R.id.iv_switch)
                        .visibleOrGone(!item.isChecked && !editMode)
                    holder.getView<View>(R.id.iv_checked)
                        .visibleOrGone(item.isChecked && !editMode)
                }
            }

        }
    }

    /**
     * Flips edit mode. When it turns on, every row hides its switch and checked icons and shows
     * the delete icon; turning it off restores the icons from isChecked.
     */
    fun editMode() {
        editMode = !editMode
        notifyItemRangeChanged(0, data.size, ITEM_EDIT_PAYLOAD)
    }

    fun isEditMode(): Boolean = editMode

    /**
     * Keeps exactly one account checked. For selectAccount(2) on four items, all are cleared, item
     * 2 is set, and rows 0 to 3 rebind their icons. position must index into data.
     */
    fun selectAccount(position: Int) {
        //重置所有状态
        data.forEach {
            it.isChecked = false
        }
        data[position].isChecked = true
        notifyItemRangeChanged(0, data.size, ITEM_PAYLOAD)
    }
}
