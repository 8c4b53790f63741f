/*
 * Lists the user's shares and lets them close several at once or share a single one. The first
 * load happens in lazyLoadData, and shareFilesResult turns each returned share into one adapter
 * row. The adapter reports how many rows are selected through
 * eventViewModel.shareFileSelectedEvent, and that count drives the top bar and bottom menu.
 * Closing sends one shareClose per selected row, and each success reloads the list. Sharing stores
 * the link in mViewModel.shareUrl and asks for the share detail, whose result opens the share
 * dialog; the dialog callbacks read that stored link.
 */
package com.quaverio.ziwan.ui.fragment.my

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer

import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.ext.showQrCodeDialog
import com.quaverio.ziwan.app.ext.showShareDialog
import com.quaverio.ziwan.app.network.ApiService
import com.quaverio.ziwan.data.model.ShareListModel
import com.quaverio.ziwan.databinding.FragmentShareListBinding
import com.quaverio.ziwan.ui.adapter.ShareListAdapter
import com.quaverio.ziwan.ui.adapter.diff.DiffShareCallback
import com.quaverio.ziwan.viewmodel.ShareListViewModel

import java.net.URLDecoder

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 描述：分享列表详情管理
 */
class ShareListFragment : BaseFragment<ShareListViewModel, FragmentShareListBinding>() {
    /**
     * Created on first use with an empty list; it also holds the selection state that every button
     * below reads or resets.
     */
    private val mAdapter: ShareListAdapter by lazy { ShareListAdapter(arrayListOf()) }

    override fun layoutId(): Int = R.layout.fragment_share_list

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.tvClose.setOnClickListener {
            mAdapter.selectedFiles.forEach {
                // Sends one request per selected row, so closing three shares produces three
                // closeShareResult successes and three list reloads.
                mViewModel.shareClose(App.token, it.sPath.toRequestBody("text/plain".toMediaType()))
            }
        }
        mDatabind.rvShareList.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.layout_data_empty)
        mAdapter.setDiffCallback(DiffShareCallback())
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.selectFile(position)
        }

        mDatabind.ivClose.setOnClickListener {
            mAdapter.selectAll(false)
        }
        mDatabind.ivBack.setOnClickListener {
            nav().navigateUp()
        }
        //分享
        mDatabind.tvShare.setOnClickListener {
            // Takes the first selected row; the share button is hidden once two or more rows are
            // selected.
            val model = mAdapter.selectedFiles[0] as ShareListModel
            mViewModel.shareDetail(model.sPath, model.sKey)
            // Kept on the view model because the dialog callbacks in createObserver copy it to the
            // clipboard after the detail request returns.
            mViewModel.shareUrl = ApiService.SHARE_HOST_URL + model.sPath + "?k=" + model.sKey
        }
        mDatabind.tvAllSelect.setOnClickListener {
            // The label names the next action, so it reads "取消全选" while everything is selected.
            if (mAdapter.allSelected()) {
                mDatabind.tvAllSelect.text = "全选"
                mAdapter.selectAll(false)
            } else {
                mDatabind.tvAllSelect.text = "取消全选"
                mAdapter.selectAll(true)
            }
        }
    }

    override fun createObserver() {
        //文件选中事件
        eventViewModel.shareFileSelectedEvent.observeInFragment(this, Observer {
            // With a count of 0 only the back button and share button remain; with 1 the menu,
            // close icon, select-all and share appear; with 3 share is hidden.
            mDatabind.llBottomMenu.visibleOrGone(it > 0)
            mDatabind.ivClose.visibleOrGone(it > 0)
            mDatabind.ivBack.visibleOrGone(it < 1)
            mDatabind.tvAllSelect.visibleOrGone(it > 0)
            mDatabind.tvShare.visibleOrGone(it < 2)

            val title = if (it > 0) {
                // For a count of 3 the string resource is formatted with "3".
                getString(R.string.files_selected_numbers, it.toString())
            } else {
                "我的分享"
            }
            mDatabind.topTitle.text = title
        })
        mViewModel.shareFilesResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                val files = arrayListOf<ShareListModel>()
                // A share whose file collection is empty adds no row at all, so it does not appear
                // in the list.
                it.forEach { file ->
                    // only the first file of each share is listed
                    val iterator = file.files.iterator()
                    if (iterator.hasNext()) {
                        val bean = iterator.next()
                        files.add(
                            ShareListModel(
                                file.createTime,
                                file.sPath,
                                file.sKey,
                                file.expireTime,
                                bean.id,
                                bean.name,
                                bean.len
                            )
                        )
                    }
                }
                // Replaces the whole list; the diff callback set in initView compares old and new
                // rows.
                mAdapter.setList(files)
            }, {
                showMessage(it.errorMsg)
            })
        }
        mViewModel.closeShareResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                // Reloads from the server instead of removing rows locally, then clears the
                // selection.
                mViewModel.getShareFiles(App.token)
                mAdapter.selectAll(false)
            })
        }
        mViewModel.shareDetailResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                // Days left, rounded up by one: the decoded expiry is measured from now in whole
                // days, so a span of 2 becomes 3.
                val days = (TimeUtils.getTimeSpanByNow(
                    URLDecoder.decode(it.expireTime, "UTF-8"),
                    TimeConstants.DAY
                ) + 1).toInt()
                // Callbacks in order are WeChat, QQ, copy link and QR code; the first three copy
                // the link so the user can paste it in the app that opens.
                showShareDialog(days, {
                    ClipboardUtils.copyText(mViewModel.shareUrl)
                    shareToWechat()
                }, {
                    ClipboardUtils.copyText(mViewModel.shareUrl)
                    shareToQQ()
                }, {
                    ClipboardUtils.copyText(mViewModel.shareUrl)
                    ToastUtils.showShort("链接已复制")
                }, {
                    showQrCodeDialog(false, it, mViewModel.shareUrl, URLDecoder.decode(it.expireTime, "UTF-8"),{
                        ToastUtils.showShort(mViewModel.shareUrl)
                    },{
                        ToastUtils.showShort(mViewModel.shareUrl)
                    },{
                        ToastUtils.showShort("已保存")
                    })
                })
                // Runs as soon as the dialog is shown, before the user picks a target.
                mAdapter.selectAll(false)
            })
        }
    }

    private fun shareToWechat() {
        // 微信的包名和启动Activity的全路径名
        try {
            // Opens WeChat's launcher screen by explicit component; the shared content is only the
            // link already on the clipboard.
            val intent = Intent()
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            startActivityForResult(intent, 0)
        } catch (e: Exception) {
            ToastUtils.showShort("无法跳转到微信，请检查您是否安装了微信！")
        }

    }

    /**
     * 分享到qq
     */
    private fun shareToQQ() {
        // 打开QQ
        try {
            val intent = Intent()
            // Same launch as shareToWechat, but aimed at QQ's home activity.
            val comp = ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.HomeActivity")
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = comp
            startActivityForResult(intent, 0)
        } catch (e: Exception) {
            ToastUtils.showShort("无法跳转到QQ，请检查您是否安装了QQ！")
        }

    }

    /**
     * Fetches the share list when the fragment is first shown; later refreshes come only from
     * closeShareResult.
     */
    override fun lazyLoadData() {
        mViewModel.getShareFiles(App.token)
    }
}
