package com.quaverio.ziwan.ui.fragment.cloud

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.setNbOnItemClickListener
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.loadListData
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.data.model.bean.GroupItemBean
import com.quaverio.ziwan.databinding.FragmentSelectPushDeviceBinding
import com.quaverio.ziwan.ui.adapter.RenewalListAdapter
import com.quaverio.ziwan.viewmodel.SelectPushDeviceViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.textString

/**
 * Fragment for choosing the devices a file is pushed to. It lists the devices, lets the user
 * search, group and sort them and select several, then starts a batch push and goes back once the
 * push event reports success.
 */
class SelectPushDeviceFragment :
    BaseFragment<SelectPushDeviceViewModel, FragmentSelectPushDeviceBinding>() {

    /**
     * This is lateinit and is assigned in setupViews, so reading it before setupViews has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var loadSir: LoadService<Any>
    private val renewalAdapter by lazy { RenewalListAdapter(ArrayList()) }
    /**
     * fileName and id come from the fragment arguments and fall back to "" when missing;
     * handleConfirm passes both unchanged to batchPushFiles.
     */
    private var fileName: String = ""
    private var id: String = ""

    override fun layoutId(): Int = R.layout.fragment_select_push_device

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            fileName = it.getString("fileName") ?: ""
            id = it.getString("id") ?: ""
        }
        setupViews()
        setupListeners()
        setupRecyclerViews()
    }

    private fun setupViews() {
        // The reload callback calls getDeviceList with App.token, the same request that
        // lazyLoadData and refreshData make.
        loadSir = LoadSir.getDefault().register(
            mDatabind.swipeRefresh,
            Callback.OnReloadListener { mViewModel.getDeviceList(App.token) })

        mDatabind.ivBack.setOnClickListener {
            nav().navigateUp()
        }

        mDatabind.rvDevList.adapter = renewalAdapter
    }

    private fun setupListeners() {
        mDatabind.cbAllChecked.setOnClickListener {
            handleSelectAll()
        }

        mDatabind.btnPush.setOnClickListener {
            handleConfirm()
        }

        mDatabind.swipeRefresh.init {
            refreshData()
        }
        // Returning true consumes the editor action. The TextWatcher below has already filtered on
        // each edit, so this repeats the filter with the same text after hiding the keyboard.
        mDatabind.etSearch.setOnEditorActionListener { v, actionId, event ->
            KeyboardUtils.hideSoftInput(requireActivity())
            mViewModel.key = v.text.toString()
            filterDevices(mViewModel.key)
            true
        }
        mDatabind.etSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This filters on every edit. refreshData's setText("") also lands here, so the list
            // is filtered with an empty key before mViewModel.key is reset.
            override fun afterTextChanged(s: Editable?) {
                mViewModel.key = s.toString()
                filterDevices(mViewModel.key)
            }
        })
        mDatabind.tvSearch.setOnClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            mViewModel.key = mDatabind.etSearch.textString()
            filterDevices(mViewModel.key)
        }

        mDatabind.ivGroup.setOnClickListener { showGroupPopupWindow() }
        mDatabind.ivSort.setOnClickListener { showSortPopupWindow() }

    }

    private fun setupRecyclerViews() {
        // A tap toggles that row through selectDev. The checkbox and its count label are then
        // resynced from the adapter, since the adapter holds the selection state.
        renewalAdapter.setNbOnItemClickListener(100) { _,_, position ->
            renewalAdapter.selectDev(position)
            updateSelectAllState()
            updateSelectAllText()
        }
    }
    
    /**
     * With 3 devices selected the label reads "全选(3)"; with none it reads the bare "全选".
     */
    private fun updateSelectAllText() {
        val count = renewalAdapter.getSelectedIds().size
        if (count>0) {
            mDatabind.cbAllChecked.text = "全选(${count})"
        } else {
            mDatabind.cbAllChecked.text = "全选"
        }
    }

    /**
     * This works as a toggle: if every row is already selected, all rows are cleared; otherwise
     * all are selected. With no data the box is forced off, so it can't show checked over an empty
     * list.
     */
    private fun handleSelectAll() {
        if (renewalAdapter.data.isNotEmpty()) {
            val selectAll = !renewalAdapter.allSelected()
            renewalAdapter.selectAll(selectAll)
            mDatabind.cbAllChecked.isChecked = selectAll
        } else {
            renewalAdapter.selectAll(false)
            mDatabind.cbAllChecked.isChecked = false
        }
        updateSelectAllText()
    }

    private fun updateSelectAllState() {
        mDatabind.cbAllChecked.isChecked = renewalAdapter.allSelected()

    }

    /**
     * With nothing selected it shows a toast and returns before the loading dialog appears.
     * Otherwise the loading dialog stays up until the pushFileEvent observer dismisses it.
     */
    private fun handleConfirm() {
        val devices = renewalAdapter.getSelectedDeviceBeans()
        if (devices.isEmpty()) {
            ToastUtils.showShort("请选择设备")
            return
        }

        showLoading("")
        mViewModel.batchPushFiles(devices, id, fileName)
    }
    /**
     * This resets sort type 0, group "-2" (all devices), the search text and the checkbox, so the
     * reloaded list isn't shown under stale filters.
     */
    private fun refreshData() {
        mViewModel.getDeviceList(App.token)
        mDatabind.cbAllChecked.isChecked=false
        mViewModel.mSortType=0
        mViewModel.mCurrentGroupId="-2" //-2表示全部手机组
        mDatabind.cbAllChecked.text = "全选"
        mDatabind.etSearch.setText("")
        mViewModel.key=""
    }

    /**
     * It filters from mViewModel.sortDevices rather than the adapter's current rows, so after
     * narrowing the query, widening it brings back the hidden devices.
     */
    private fun filterDevices(query: String) {
        renewalAdapter.setList(
            renewalAdapter.filterPushDevices(query, mViewModel.sortDevices)
        )
    }

    /**
     * The index of the chosen entry in sortTypeList is passed as the sort type, and the current
     * search key is applied again.
     */
    private fun showSortPopupWindow() {
        XPopup.Builder(context)
            .maxHeight(SizeUtils.dp2px(300f))
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
            .atView(mDatabind.ivSort)
            .asAttachList(
                mViewModel.sortTypeList.toTypedArray(),
                intArrayOf(),
                { index, _ -> mViewModel.filterAndSortDevices(index, mViewModel.key) },
                R.layout.layout_dropdown1,
                R.layout.item_group1
            )
            .show()
    }

    /**
     * Popup indexes map straight into groupItems. groupItemTitles is built from groupItems in the
     * same order, so a title at index i always belongs to groupItems[i].
     */
    private fun showGroupPopupWindow() {
        XPopup.Builder(context)
            .maxHeight(SizeUtils.dp2px(300f))
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
            .atView(mDatabind.ivGroup)
            .asAttachList(
                mViewModel.groupItemTitles.toTypedArray(),
                intArrayOf(),
                { index, _ ->
                    mViewModel.mCurrentGroupId = mViewModel.groupItems[index].id.toString()
                    mViewModel.mCatalogue = mViewModel.groupItems[index].catalogue
                    // This reads the sort type from CacheUtil.sortType, not from
                    // mViewModel.mSortType.
                    mViewModel.filterAndSortDevices(CacheUtil.sortType, mViewModel.key)
                },
                R.layout.layout_dropdown1,
                R.layout.item_group1
            )
            .show()
    }

    override fun createObserver() {
        // loadListData receives the list state together with the adapter, LoadSir, RecyclerView
        // and refresh layout.
        mViewModel.devicesResult.observe(viewLifecycleOwner) { state ->
            loadListData(state, renewalAdapter, loadSir, mDatabind.rvDevList, mDatabind.swipeRefresh)
        }

        // Both lists are cleared and rebuilt, and a "全部设备" entry with id -2 is put first. For
        // example, with 2 groups from the server and 5 devices loaded, there are 3 entries and the
        // first title is "全部设备(5)". Its count is devices.size at the moment the group result
        // arrives.
        mViewModel.groupsResult.observe(viewLifecycleOwner) {
            parseState(it,
                { list ->
                    mViewModel.groupItems.clear()
                    mViewModel.groupItemTitles.clear()
                    mViewModel.groupItems.add(
                        GroupItemBean(
                            -2,
                            "全部设备",
                            1,
                            mViewModel.devices.size,
                            "",
                            true
                        )
                    )
                    mViewModel.groupItems.addAll(list)
                    mViewModel.groupItems.forEach {
                        mViewModel.groupItemTitles.add("${it.name}(${it.sum})")
                    }
                }
            )
        }
        // The loading dialog is dismissed on either outcome, but the screen navigates up only when
        // the event is true.
        eventViewModel.pushFileEvent.observeInFragment(this){
            dismissLoading()
            if (it){
                nav().navigateUp()
            }
        }
    }

    /**
     * This is the first device-list request for the screen.
     */
    override fun lazyLoadData() {
        mViewModel.getDeviceList(App.token)
    }
}
