/*
 * Shows the device's audio files in a four-column grid, lets the user pick up to five, and uploads
 * the picked paths with their display names as audio through the shared upload view model, then
 * opens the transfer list. Loading starts from lazyLoadData behind a permission request that
 * depends on the Android version, and the adapter is filled on the UI thread. The bottom bar and
 * button label follow a selection event shared with other local lists, filtered here to the audio
 * tag.
 */
package com.quaverio.ziwan.ui.fragment.cloud

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.util.FileType
import com.quaverio.ziwan.app.util.FileUtil
import com.quaverio.ziwan.app.util.GalleryHelper
import com.quaverio.ziwan.app.util.PermissionRequestHelper
import com.quaverio.ziwan.databinding.FragmentLocalAudioListBinding
import com.quaverio.ziwan.ui.adapter.GalleryAudioAdapter
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class LocalAudioListFragment : BaseFragment<LocalUploadViewModel, FragmentLocalAudioListBinding>() {
    private val galleryAudioAdapter by lazy { GalleryAudioAdapter(arrayListOf()) }

    override fun layoutId() = R.layout.fragment_local_audio_list

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvUserFile.adapter = galleryAudioAdapter
        mDatabind.btnConfirm.setOnClickListener {
            // The view model's files list is emptied before each upload so the upload starts from
            // an empty list.
            mViewModel.files.clear()
            mViewModel.uploadFiles(
                App.icouldToken,
                galleryAudioAdapter.selectedAudios.map { it.path to it.displayName }, FileType.AUDIO
            ) {
                //这边传参调转页面
                toTransferList()
            }
        }
        mDatabind.rvUserFile.layoutManager = GridLayoutManager(requireContext(),4)
        galleryAudioAdapter.setEmptyView(R.layout.layout_data_empty)
        galleryAudioAdapter.setOnItemClickListener { adapter, view, position ->
            if (galleryAudioAdapter.getItem(position).isSelected) {
                galleryAudioAdapter.selectAudio(position)
            } else {
                if (galleryAudioAdapter.selectedAudios.size>=5){
                    ToastUtils.showShort("一次最多只能上传5个音频哦")
                }else{
                    galleryAudioAdapter.selectAudio(position)
                }

            }
        }
    }

    private fun toTransferList(){
        val bundle = Bundle().apply {
            putInt("selectPage", 0)
        }
        nav().navigateAction(R.id.action_fileUploadFragment_to_transferListFragment, bundle)
    }

    override fun createObserver() {
        eventViewModel.localFileSelectedEvent.observeInFragment(this, Observer {
            // The event is a triple of count, total size and type tag; other lists share it, so
            // only the AUDIO tag is handled here, and the bar is hidden when the count is zero.
            if (it.third != "AUDIO") return@Observer
            mDatabind.llBottom.visibleOrGone(it.first > 0)
            mDatabind.btnConfirm.text =
                getString(
                    R.string.upload_file_with_size,
                    it.first.toString(),
                    FileUtil.formatFileSize(it.second)
                )
        })
    }

    override fun lazyLoadData() {
        loadAudioFiles()
    }

    private fun loadAudioFiles() {
        // Android 13 (TIRAMISU) and newer ask for the media-audio read permission, older versions
        // ask for READ_EXTERNAL_STORAGE, and both paths load the same list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionRequestHelper.requestReadMediaAudio(requireActivity(), {
                val audios = GalleryHelper.loadAudiosFromGallery(requireContext())
                activity?.runOnUiThread { galleryAudioAdapter.setList(audios) }
            })
        } else {
            PermissionRequestHelper.requestWithDialog(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                {
                    val audios = GalleryHelper.loadAudiosFromGallery(requireContext())
                    activity?.runOnUiThread { galleryAudioAdapter.setList(audios) }
                }
            )
        }
    }
}
