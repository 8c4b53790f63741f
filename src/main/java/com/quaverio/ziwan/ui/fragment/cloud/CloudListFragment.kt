/*
 * Shows one category tab of the user's cloud file list. The list itself comes from an
 * IcloudViewModel owned by the parent fragment, so sibling tabs observe the same result. Each tab
 * filters that result by the category name passed in its arguments and gives the filtered copy to
 * a diff-enabled adapter. Tapping an item's push view opens device selection for that file, and
 * delete or refresh events from the shared event view model request the list again.
 */
package com.quaverio.ziwan.ui.fragment.cloud

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.showFileName
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.util.FileType
import com.quaverio.ziwan.app.util.FileTypeUtils
import com.quaverio.ziwan.data.model.bean.UserFile
import com.quaverio.ziwan.databinding.FragmentCloudFileListBinding
import com.quaverio.ziwan.ui.adapter.CloudFileListAdapter
import com.quaverio.ziwan.ui.adapter.diff.DiffCallback
import com.quaverio.ziwan.viewmodel.IcloudViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import kotlin.Triple

class CloudListFragment : BaseFragment<BaseViewModel, FragmentCloudFileListBinding>() {
    /**
     * Category name read from the "file_type" argument; it is empty when absent, and then the
     * unfiltered list is shown.
     */
    var fileTypeName: String = ""
    /**
     * Overwritten with the size of each unfiltered list received, before any filtering.
     */
    var allNumber: Int = 100
    /**
     * Scoped to the parent fragment's ViewModelStore so every tab shares one instance;
     * requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    private val icloudViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireParentFragment() as ViewModelStoreOwner).get(IcloudViewModel::class.java)
    }
    val filesAdapter: CloudFileListAdapter by lazy {
        CloudFileListAdapter(arrayListOf())
    }
    /**
     * Links tab names to the FileType values carried by cloudFreshEvent; a name missing here looks
     * up as null.
     */
    private val fileTypeMap = mapOf(
        "全部" to FileType.ALL,
        "文档" to FileType.DOCUMENT,
        "图片" to FileType.IMAGE,
        "应用" to FileType.ARCHIVE,
        "视频" to FileType.VIDEO,
        "音频" to FileType.AUDIO
    )
    override fun layoutId(): Int = R.layout.fragment_cloud_file_list

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // This key must stay equal to ARG_PARAM_STRING, which newInstance uses to store the
            // name.
            fileTypeName = it.getString("file_type") ?: ""

        }
        mDatabind.rvUserFile.adapter = filesAdapter
        filesAdapter.run {
            setEmptyView(R.layout.layout_data_empty)
            setDiffCallback(DiffCallback())
            // Only the push view is registered, and its listener sends the clicked file's display
            // name and id to the device-selection screen.
            addChildClickViewIds(R.id.tv_push)
            setOnItemChildClickListener { _, _, position ->
                nav().navigate(
                    R.id.action_cloudFragment_to_selectPushDeviceFragment,
                    bundleOf(
                        "fileName" to (this.data[position] as UserFile).name.showFileName(),
                        "id" to (this.data[position] as UserFile).id
                    )
                )
            }
        }

    }

    override fun createObserver() {
        icloudViewModel.userFileListResult.observe(viewLifecycleOwner) { result ->

            parseState(result, { userFiles ->
                allNumber = userFiles.size
                // Each tab gets the full list and keeps only names its category accepts; for
                // example, if 3 of 10 names pass isImageFile, the image tab shows those 3.
                val finalUserFiles = when (fileTypeName) {
                    "全部" -> {
                        // Only the all-files tab publishes a count, putting the total in both
                        // number slots along with its name.
                        eventViewModel.fileNumberEvent.value = Triple(allNumber, allNumber, fileTypeName)
                        ArrayList(userFiles)
                    }
                    "文档" -> {
                        ArrayList(userFiles.filter { FileTypeUtils.isDocumentFile(it.name) })
                    }

                    "图片" -> {
                        ArrayList(userFiles.filter { FileTypeUtils.isImageFile(it.name) })
                    }
                    "音频" -> {
                        ArrayList(userFiles.filter { FileTypeUtils.isAudioFile(it.name) })
                    }

                    "视频" -> {
                        ArrayList(userFiles.filter { FileTypeUtils.isVideoFile(it.name) })
                    }

                    "应用" -> {
                        ArrayList(userFiles.filter { FileTypeUtils.isArchiveFile(it.name) })
                    }

                    else -> ArrayList(userFiles)
                }
                dismissLoading()
                // A new ArrayList is built in every branch, so the adapter never holds the
                // ViewModel's own list.
                filesAdapter.setList(finalUserFiles)

            }, {

                showMessage(it.errorMsg)

            })

        }





        // A true deletion event reloads the shared list, which re-filters every tab that observes
        // it.
        eventViewModel.fileDeleteEvent.observeInFragment(this) {
            if (it) {
                icloudViewModel.getUserFileList(App.icouldToken)
            }
        }
        eventViewModel.cloudFreshEvent.observeInFragment(this) {
            lifecycleScope.launch {
                // Waits one second before reloading; because it runs in lifecycleScope, it is
                // cancelled if the fragment is destroyed.
                delay(1000)
                if (this@CloudListFragment.fileTypeName == "全部") {
                    icloudViewModel.getUserFileList(App.icouldToken)
                } else {
                    // Category tabs reload only when the event's FileType equals their own mapped
                    // type; an unmapped tab name yields null in this comparison.
                    if (it == fileTypeMap[this@CloudListFragment.fileTypeName]) {
                        icloudViewModel.getUserFileList(App.icouldToken)
                    }
                }
            }

        }
    }


    companion object {
        /**
         * The same key is read back in initView.
         */
        private const val ARG_PARAM_STRING = "file_type"
        @JvmStatic
        fun newInstance(
            paramString: String
        ) = CloudListFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM_STRING, paramString)
            }
        }
    }
    override fun lazyLoadData() {}
}
