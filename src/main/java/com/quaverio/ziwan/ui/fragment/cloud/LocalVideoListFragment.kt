/*
 * Lets the user pick up to five gallery videos and upload them, using the
 * fragment_local_audio_list layout and its binding. lazyLoadData asks for the read permission that
 * fits the Android version, then a background thread loads the videos and hands them to the
 * adapter on the UI thread. Taps change the selection in the adapter. The bottom bar and button
 * label follow localFileSelectedEvent for the "VIDEO" type. Confirm starts uploadFiles with the
 * selected path and display-name pairs, and its callback opens the transfer list.
 */
package com.quaverio.ziwan.ui.fragment.cloud

import android.Manifest
import android.os.Build
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.util.FileType
import com.quaverio.ziwan.app.util.FileUtil
import com.quaverio.ziwan.app.util.GalleryHelper
import com.quaverio.ziwan.app.util.PermissionRequestHelper
import com.quaverio.ziwan.databinding.FragmentLocalAudioListBinding
import com.quaverio.ziwan.ui.adapter.GalleryVideoAdapter
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class LocalVideoListFragment : BaseFragment<LocalUploadViewModel, FragmentLocalAudioListBinding>() {

    /**
     * 视频文件适配器
     */
    private val galleryAdapter by lazy { GalleryVideoAdapter(arrayListOf()) }

    override fun layoutId() = R.layout.fragment_local_audio_list

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvUserFile.adapter = galleryAdapter

        mDatabind.btnConfirm.setOnClickListener {
            // Clearing files first keeps entries from an earlier confirm out of this batch; the
            // trailing lambda runs toTransferList.
            mViewModel.files.clear()
            mViewModel.uploadFiles(
                App.icouldToken,
                galleryAdapter.selectedVideos.map { it.path to it.displayName },
                FileType.VIDEO
            ) {
                toTransferList()
            }
        }
        galleryAdapter.setEmptyView(R.layout.layout_data_empty)
        // The limit applies only to unselected items, so at five selected videos a tap on a chosen
        // one still reaches selectVideo, while a new one only shows the toast.
        galleryAdapter.setOnItemClickListener { _, _, position ->
            if (galleryAdapter.getItem(position).isSelected) {
                galleryAdapter.selectVideo(position)
            } else {
                if (galleryAdapter.selectedVideos.size >= 5) {
                    ToastUtils.showShort("一次最多只能上传5个视频哦")
                } else {
                    galleryAdapter.selectVideo(position)
                }
            }
        }
    }

    private fun toTransferList() {
        // The transfer list destination receives selectPage 0 in its arguments.
        val bundle = Bundle().apply { putInt("selectPage", 0) }
        nav().navigateAction(
            R.id.action_fileUploadFragment_to_transferListFragment,
            bundle
        )
    }

    override fun createObserver() {
        // Triples whose third value is not "VIDEO" are skipped. The bar is visible only when the
        // first value is above zero, and the label shows that count with the second value
        // formatted as a size.
        eventViewModel.localFileSelectedEvent.observeInFragment(this) { triple ->
            if (triple.third != "VIDEO") {
                return@observeInFragment
            }
            mDatabind.llBottom.visibleOrGone(triple.first > 0)
            mDatabind.btnConfirm.text =
                getString(R.string.upload_file_with_size, triple.first.toString(), FileUtil.formatFileSize(triple.second))
        }
    }

    override fun lazyLoadData() {
        loadVideoFiles()
    }

    private fun loadVideoFiles() {
        // From TIRAMISU (API 33) the media-video permission is requested; older versions ask for
        // READ_EXTERNAL_STORAGE through a dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionRequestHelper.requestReadMediaVideo(requireActivity(), {
                // The video query runs off the main thread. The list goes back through the
                // fragment's activity, and when that is null it is not shown.
                Thread {
                    val videos = GalleryHelper.loadVideosFromGallery(requireContext())
                    this@LocalVideoListFragment.activity?.runOnUiThread {
                        galleryAdapter.setList(videos)
                    }
                }.start()
            })
        } else {
            PermissionRequestHelper.requestWithDialog(
                requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, {
                    Thread {
                        val videos = GalleryHelper.loadVideosFromGallery(requireContext())
                        this@LocalVideoListFragment.activity?.runOnUiThread {
                            galleryAdapter.setList(videos)
                        }
                    }.start()
                }
            )
        }
    }

}
