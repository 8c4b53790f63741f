/*
 * Each method sends one request and posts its outcome as a ResultState to its paired LiveData: the
 * share list, closing a share, or the details of one share. Observers must watch the matching
 * LiveData.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.data.model.bean.ShareFile
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import okhttp3.RequestBody

class ShareListViewModel : BaseViewModel() {
    val closeShareResult: MutableLiveData<ResultState<Boolean>> = MutableLiveData()

    var shareUrl: String = ""

    var shareFilesResult: MutableLiveData<ResultState<ArrayList<ShareFile>>> = MutableLiveData()

    fun getShareFiles(token: String) {
        request({ apiService.shareList(token) }, shareFilesResult)
    }

    /**
     * sharePath is sent as the raw request body, and the outcome arrives in closeShareResult.
     */
    fun shareClose(token: String, sharePath: RequestBody) {
        request({ apiService.shareClose(token, sharePath) }, closeShareResult)
    }

    var shareDetailResult: MutableLiveData<ResultState<ShareFile>> = MutableLiveData()
    fun shareDetail(path: String, key: String) {
        request({ apiService.shareInfo(path, key) }, shareDetailResult)
    }
}
