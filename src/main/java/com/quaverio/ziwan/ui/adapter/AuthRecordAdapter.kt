/*
 * Binds authorization records into read-only rows showing device, account and the share start, end
 * and expiry times; it keeps no selection state.
 */
package com.quaverio.ziwan.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.AuthRecord

class AuthRecordAdapter(data: ArrayList<AuthRecord>) :
    BaseQuickAdapter<AuthRecord, BaseViewHolder>(R.layout.item_auth_record, data) {

    private val ITEM_PAYLOAD = 990

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: AuthRecord) {
        // The device name is shown after a fixed label built into the string.
        holder.setText(R.id.tv_auth_record_name, "授权设备：${item.name}")
        holder.setText(R.id.tv_device_id, item.shebeiid.toString())
        holder.setText(R.id.tv_authorized_account, item.shareUser)
        holder.setText(R.id.tv_auth_start_time, item.shareTime)
        holder.setText(R.id.tv_auth_end_time, item.shareExpire)
        holder.setText(R.id.tv_expireTime, item.expireTime)
    }

    /**
     * Runs in place of the full bind for payload refreshes; every payload must be an Int or the
     * cast throws.
     */
    override fun convert(holder: BaseViewHolder, item: AuthRecord, payloads: List<Any>) {
        for (payload in payloads) {
            when (payload as Int) {
                ITEM_PAYLOAD -> {

                }
            }
        }
    }
}
