/*
 * Lists promotion history rows, each with its date, total earnings and promotion count.
 */
package com.quaverio.ziwan.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.PromotionBean

class PromoteHistoryAdapter(data: ArrayList<PromotionBean>) :
    BaseQuickAdapter<PromotionBean, BaseViewHolder>(R.layout.item_promote_history, data) {

    init {
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: PromotionBean) {
        holder.setText(R.id.tv_time, item.sDate)
        // The parentheses make the two amounts add as numbers before they are joined to the text;
        // without them, each amount would be appended as its own digits.
        holder.setText(R.id.tv_profit, "收益：￥" + (item.fAmount + item.pAmount))
        holder.setText(R.id.tv_promotion, "推广：" + item.rNums)
    }
}
