/*
 * Shows KeyModel entries as checkable rows in which index 0 is an "all" choice that excludes every
 * other selection. selectKey keeps that rule in three ways: choosing index 0 clears the others,
 * choosing any other row clears index 0, and unchecking the last checked row falls back to index
 * 0. Each changed row is refreshed with ITEM_PAYLOAD, which the payload convert handles by
 * updating only the checkbox.
 */
package com.quaverio.ziwan.ui.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.KeyModel

class KeyAdapter(data: ArrayList<KeyModel>) : BaseQuickAdapter<KeyModel,BaseViewHolder>(R.layout.item_key, data){

    private val ITEM_PAYLOAD=990//统一标识更新项目

    override fun convert(holder: BaseViewHolder, item: KeyModel) {
        //key名字
        holder.setText(R.id.cb_key,item.name)
        //所选状态
        holder.getView<CheckBox>(R.id.cb_key).isChecked=item.isChecked
    }

    override fun convert(holder: BaseViewHolder, item: KeyModel, payloads: List<Any>) {
        for (payload in payloads) {
            when (payload as Int) {
                ITEM_PAYLOAD -> {
                    //所选状态
                    holder.getView<CheckBox>(R.id.cb_key).isChecked=item.isChecked
                }
            }
        }
    }

    init {
        //设置Item添加动画
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    //选中KEY
    fun selectKey(position:Int){
        // data must be non-empty, because index 0 is read and written on both branches.
        if (position==0){
            //取消所有已选中的项目
            val range = data.size
            // Starts at 1 so the "all" row is handled separately; only rows that were checked get
            // a refresh.
            for (index in 1 until range) {
                if (data[index].isChecked){
                    data[index].isChecked=false
                    notifyItemChanged(index, ITEM_PAYLOAD)
                }
            }
            //选中ALL
            data[0].isChecked=true
            notifyItemChanged(0, ITEM_PAYLOAD)
        }else{
            //点击index下标位置  先取消首位选中（全部)
            if (data[0].isChecked){
                data[0].isChecked=false
                notifyItemChanged(0, ITEM_PAYLOAD)
            }
            // Example with rows [all, A, B] and only A checked: tapping A finds no other checked
            // row apart from 0, so A is cleared and row 0 is checked again. With A and B both
            // checked, tapping A takes the else branch and only unchecks A.
            if (data[position].isChecked && data.indices.filter { it!=position && it!=0 }.count{ data[it].isChecked }==0 ) {
                //当前项已选中，且其他已选中项为0时
                data[position].isChecked = false
                notifyItemChanged(position, ITEM_PAYLOAD)
                //全选标志选中
                data[0].isChecked=true
                notifyItemChanged(0, ITEM_PAYLOAD)
            }else{
                // An unchecked row becomes checked; a checked row is unchecked only while another
                // non-zero row stays checked.
                data[position].isChecked = !data[position].isChecked
                notifyItemChanged(position, ITEM_PAYLOAD)
            }
        }
    }
}
