/*
 * Shows saved auth accounts in a filterable list and returns the one the user confirms. refresh
 * always rebuilds the list from CacheUtil using the current search text. The selected field is the
 * only state that row binding, the click handlers and the confirm button share.
 */
package com.quaverio.ziwan.app.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setTextChangeListener
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.databinding.DialogAccountSelectorBinding
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

/**
 * 授权账号选择：列出授权时保存过的账号（CacheUtil.getSavedAuthAccounts），可搜索；点选一个后确定，
 * 把它交给 onSelected。长按一项删除该记录。
 */
class AccountSelectorDialog(context: Context, private val onSelected: (String) -> Unit) : Dialog(context) {

    private val binding = DialogAccountSelectorBinding.inflate(LayoutInflater.from(context))
    /**
     * Null means nothing is chosen, and refresh clears it when the chosen account drops out of the
     * filtered list.
     */
    private var selected: String? = null

    private val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_account) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_account, item)
            holder.setVisible(R.id.iv_checked, item == selected)
        }
    }

    init {
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.tvTitle.text = "选择授权账号"
        binding.rvAccounts.layoutManager = LinearLayoutManager(context)
        binding.rvAccounts.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            selected = adapter.data[position]
            // The check mark in every row depends on selected, so all rows are rebound, not only
            // the clicked one.
            adapter.notifyDataSetChanged()
        }
        adapter.setOnItemLongClickListener { _, _, position ->
            CacheUtil.removeAccount(adapter.data[position])
            // This reloads with the current search text so the removed account disappears, and a
            // selection pointing at it is cleared.
            refresh(binding.etSearch.text.toString())
            // Returning true consumes the long press, so it does not also count as a click.
            true
        }
        binding.etSearch.setTextChangeListener { refresh(binding.etSearch.text.toString()) }
        binding.btnConfirm.setOnClickListener {
            val account = selected
            if (account == null) {
                ToastUtils.showShort("请选择账号")
                return@setOnClickListener
            }
            onSelected(account)
            dismiss()
        }
        refresh("")
    }

    private fun refresh(key: String) {
        // The key is trimmed and matched as a case-sensitive substring, and an empty key keeps
        // every account.
        val accounts = CacheUtil.getSavedAuthAccounts().filter { it.contains(key.trim()) }
        if (selected !in accounts) selected = null
        adapter.setList(accounts)
        binding.layoutEmpty.visibleOrGone(accounts.isEmpty())
    }
}
