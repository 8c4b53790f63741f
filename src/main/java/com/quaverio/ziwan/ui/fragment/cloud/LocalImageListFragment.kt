/*
 * Lets the user pick up to five gallery images and upload them. lazyLoadData asks for the read
 * permission that fits the Android version, then a background thread loads the images and hands
 * them to the adapter on the UI thread. Taps change the selection in the adapter. The bottom bar
 * and button label follow localFileSelectedEvent for the "IMAGE" type. Confirm starts uploadFiles
 * with the selected path and display-name pairs, and its callback opens the transfer list.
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
import com.quaverio.ziwan.databinding.FragmentLocalImageListBinding
import com.quaverio.ziwan.ui.adapter.GalleryImageAdapter
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class LocalImageListFragment : BaseFragment<LocalUploadViewModel, FragmentLocalImageListBinding>() {

    /**
     * 相册适配器
     */
    private val galleryAdapter by lazy { GalleryImageAdapter(arrayListOf()) }

    override fun layoutId() = R.layout.fragment_local_image_list

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvUserFile.adapter = galleryAdapter

        mDatabind.btnConfirm.setOnClickListener {
            // Clearing files first keeps entries from an earlier confirm out of this batch; the
            // trailing lambda runs toTransferList.
            mViewModel.files.clear()
            mViewModel.uploadFiles(
                App.icouldToken,
                galleryAdapter.selectedImages.map { it.path to it.displayName },
                FileType.IMAGE
            ) {
                toTransferList()
            }
        }
        galleryAdapter.setEmptyView(R.layout.layout_data_empty)
        // The limit is checked only for unselected items, so deselecting still works at five; with
        // five chosen, tapping a sixth shows the toast and changes nothing.
        galleryAdapter.setOnItemClickListener { _, _, position ->
            if (galleryAdapter.getItem(position).isSelected) {
                galleryAdapter.selectImage(position)
            } else {
                if (galleryAdapter.selectedImages.size >= 5) {
                    ToastUtils.showShort("一次最多只能上传5张图片哦")
                } else {
                    galleryAdapter.selectImage(position)
                }
            }
        }
    }

    private fun toTransferList() {
        val bundle = Bundle().apply { putInt("selectPage", 0) }
        nav().navigateAction(
            R.id.action_fileUploadFragment_to_transferListFragment,
            bundle
        )
    }

    override fun createObserver() {
        // Triples whose third value is not "IMAGE" are skipped. A first value of zero hides the
        // bar, and the label shows the first value with the second formatted as a size.
        eventViewModel.localFileSelectedEvent.observeInFragment(this) { triple ->
            if (triple.third != "IMAGE") {
                return@observeInFragment
            }
            mDatabind.llBottom.visibleOrGone(triple.first > 0)
            mDatabind.btnConfirm.text =
                getString(R.string.upload_file_with_size, triple.first.toString(), FileUtil.formatFileSize(triple.second))
        }
    }

    override fun lazyLoadData() {
        loadGalleryImages()
    }

    private fun loadGalleryImages() {
        // From TIRAMISU (API 33) the media-image permission is requested; older versions ask for
        // READ_EXTERNAL_STORAGE through a dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionRequestHelper.requestReadMediaImages(requireActivity(), {
                // The query runs off the main thread. The result goes back through
                // activity?.runOnUiThread, so it is dropped when the fragment has no activity.
                Thread {
                    val images = GalleryHelper.loadImagesFromGallery(requireContext())
                    activity?.runOnUiThread {
                        galleryAdapter.setList(images)
                    }
                }.start()
            })
        } else {
            PermissionRequestHelper.requestWithDialog(
                requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, {
                    Thread {
                        val images = GalleryHelper.loadImagesFromGallery(requireContext())
                        activity?.runOnUiThread {
                            galleryAdapter.setList(images)
                        }
                    }.start()
                }
            )
        }
    }

}
