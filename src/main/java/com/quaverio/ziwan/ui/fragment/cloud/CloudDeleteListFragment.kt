/*
 * Shows the cloud file list filtered to one category, which is passed to newInstance, and lets the
 * user pick several files and delete them. The file list and delete results come from an
 * IcloudViewModel shared with the parent fragment. After a successful delete the fragment asks for
 * the list again, which refreshes this view through the same observer. The select-all checkbox is
 * kept in step with the adapter's selection whenever fileSelectedEvent fires.
 */
package com.quaverio.ziwan.ui.fragment.cloud

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.showFileName
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.util.FileTypeUtils
import com.quaverio.ziwan.data.model.bean.UserFile
import com.quaverio.ziwan.databinding.FragmentCloudFileDeleteListBinding
import com.quaverio.ziwan.ui.adapter.CloudFileDeleteListAdapter
import com.quaverio.ziwan.ui.adapter.diff.DiffCallback
import com.quaverio.ziwan.viewmodel.IcloudViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CloudDeleteListFragment : BaseFragment<BaseViewModel, FragmentCloudFileDeleteListBinding>() {
    private var fileTypeName: String = ""

    /**
     * Scoped to the parent fragment, so sibling fragments share one list and one delete result
     * stream; requireParentFragment throws if this fragment has no parent.
     */
    private val icloudViewModel: IcloudViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            requireParentFragment()
        ).get(IcloudViewModel::class.java)

    }
    private val filesAdapter: CloudFileDeleteListAdapter by lazy { CloudFileDeleteListAdapter(arrayListOf()) }

    companion object {
        private const val ARG_PARAM_STRING = "file_type"

        /**
         * 使用指定的参数字符串创建一个新实例的 CloudDeleteListFragment。
         * @param paramString 参数字符串。
         * @return 新创建的 CloudDeleteListFragment 实例。
         */
        @JvmStatic
        fun newInstance(paramString: String): CloudDeleteListFragment {
            // Create the fragment through this method so initView can read the category from the
            // arguments.
            return CloudDeleteListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM_STRING, paramString)
                }
            }
        }
    }

    override fun lazyLoadData() {

    }

    override fun layoutId() = R.layout.fragment_cloud_file_delete_list


    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // Without arguments the name stays empty, which falls to the else branch in
            // createObserver and shows every file.
            fileTypeName = it.getString(ARG_PARAM_STRING, "")
        }
        mDatabind.rvUserFile.adapter = filesAdapter
        filesAdapter.setEmptyView(R.layout.layout_data_empty)
        filesAdapter.apply {
            setDiffCallback(DiffCallback())
            setOnItemClickListener { _, _, position ->
                filesAdapter.selectFile(position)
            }
        }

        /**
         * 删除按钮
         */
        mDatabind.btnConfirm.setOnClickListener {
            // An empty selection only shows a toast and sends no request.
            if (filesAdapter.selectedFiles.isNotEmpty()) {
                handleSelectedFiles()
            }else{
                ToastUtils.showShort("请至少选择一个")

            }
        }

        /**
         * 全选
         */
        mDatabind.cbAllChecked.setOnClickListener {
            // Acts as a toggle: a partly selected list becomes fully selected, and only a fully
            // selected list is cleared.
            if (filesAdapter.allSelected()) {
                filesAdapter.selectAll(false)
            } else {
                filesAdapter.selectAll(true)
            }
        }


    }

    private fun handleSelectedFiles() {
        for (file in filesAdapter.selectedFiles) {
            // The request body is the id followed directly by whatever showFileName returns, with
            // no separator; for example, id 12 and "a.txt" give "12a.txt".
            val content = "${file.id}${showFileName(file.name)}"
            // One delete request is sent for each selected file, and each result arrives
            // separately through deleteFileResult.
            icloudViewModel.deleteFile(
                App.icouldToken, content.toRequestBody("text/plain".toMediaType())
            )
            filesAdapter.selectAll(false)

        }
    }

    override fun createObserver() {
        icloudViewModel.userFileListResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { list ->
                val filterList: ArrayList<UserFile> = when (fileTypeName) {
                    "图片" -> ArrayList(list.filter { FileTypeUtils.isImageFile(it.name) })
                    "文档" -> ArrayList(list.filter { FileTypeUtils.isDocumentFile(it.name) })
                    "视频" -> ArrayList(list.filter { FileTypeUtils.isVideoFile(it.name) })
                    "音频" -> ArrayList(list.filter { FileTypeUtils.isAudioFile(it.name) })
                    "应用" -> ArrayList(list.filter { FileTypeUtils.isArchiveFile(it.name) })
                    "全部" -> ArrayList(list)
                    else -> ArrayList(list)

                }
                dismissLoading()
                // A new list replaces the old one, and the adapter's DiffCallback works out the
                // row changes.
                filesAdapter.setList(filterList)
            }, {
                showMessage(it.errorMsg)
            })
        }

        // Each successful delete reloads the list, clears the selection and raises
        // fileDeleteEvent. A false result does nothing.
        icloudViewModel.deleteFileResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { success ->
                if (success) {
                    icloudViewModel.getUserFileList(App.icouldToken)
                    filesAdapter.selectAll(false)
                    eventViewModel.fileDeleteEvent.value = true
                }
            },{
                showMessage(it.errorMsg)
            })
        }

        eventViewModel.fileSelectedEvent.observeInFragment(this) {
            // The checkbox reflects the adapter's state and is not a separate flag, so it also
            // unchecks when one item is deselected.
            mDatabind.cbAllChecked.isChecked = filesAdapter.allSelected()

        }

    }
}
