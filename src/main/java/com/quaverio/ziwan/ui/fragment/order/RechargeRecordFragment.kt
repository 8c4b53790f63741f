/*
 * Shows a searchable, paged list of recharge records in a RecyclerView, with pull-to-refresh, a
 * load-more footer and tap-to-copy on two fields of each row. Every trigger sets the view model's
 * page (and search, when it changes) and then calls rechargeList. Results arrive through
 * rechargeHistoryResult, and loadListData applies them to the adapter, the LoadSir state view and
 * the refresh layout. Page is reset to 1 for each fresh query and incremented only by the footer.
 */
package com.quaverio.ziwan.ui.fragment.order

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.ext.bindViewPager2
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.initFooter
import com.quaverio.ziwan.app.ext.loadListData
import com.quaverio.ziwan.databinding.FragmentRechargeRecordBinding
import com.quaverio.ziwan.ui.adapter.RechargeAdapter
import com.quaverio.ziwan.viewmodel.RechargeViewModel
import me.hgj.jetpackmvvm.ext.nav

class RechargeRecordFragment : BaseFragment<RechargeViewModel, FragmentRechargeRecordBinding>() {
    /**
     * Registered over the swipe-refresh layout in initView; its retry callback restarts loading
     * from page 1.
     */
    private lateinit var loadSir: LoadService<Any>
    private var fragments = ArrayList<Fragment>()
    private var mTitles = arrayListOf("购买", "续费", "充值", "换机")

    /**
     * Starts with an empty list; rows are filled later by loadListData.
     */
    private val rechargeAdapter: RechargeAdapter by lazy { RechargeAdapter(ArrayList()) }

    override fun layoutId(): Int = R.layout.fragment_recharge_record

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.customTopBar.setOnBackPressedListener{
            nav().navigateUp()
        }
        mDatabind.viewPager.init(this, fragments, true)
        mDatabind.magicIndicator.bindViewPager2(mDatabind.viewPager, mTitles, Color.parseColor("#999999"), Color.parseColor("#222222"), Color.parseColor("#FFE60F"),true) {
            println("当前页面$it")
        }
        loadSir = LoadSir.getDefault().register(mDatabind.swipeRefresh) {
            mViewModel.page = 1
            mViewModel.rechargeList()
        }
        mDatabind.rvOrder.adapter = rechargeAdapter
        // Child clicks are delivered only for view ids registered here; the when below handles
        // exactly these two.
        rechargeAdapter.addChildClickViewIds(R.id.tv_order_number, R.id.tv_trade_number)
        rechargeAdapter.setOnItemChildClickListener { _, view, position ->
            when(view.id) {
                R.id.tv_order_number -> {
                    // The position indexes the adapter's data directly, so the copied value is the
                    // id of the row that was tapped.
                    ClipboardUtils.copyText(rechargeAdapter.data[position].id)
                    ToastUtils.showShort("复制成功")
                }
                R.id.tv_trade_number -> {
                    ClipboardUtils.copyText(rechargeAdapter.data[position].note)
                    ToastUtils.showShort("复制成功")
                }
            }
        }

        mDatabind.swipeRefresh.init {
            mViewModel.page = 1
            mViewModel.rechargeList()
        }

        mDatabind.rvOrder.initFooter {
            // The current search is kept, so the footer fetches the next page of the same query.
            mViewModel.page ++
            mViewModel.rechargeList()
        }

        mDatabind.etSearch.setOnEditorActionListener { it, _, _ ->
            KeyboardUtils.hideSoftInput(requireActivity())
            // The text comes from the TextView passed to the listener, and returning true consumes
            // the editor action.
            mViewModel.search = it.text.toString()
            mViewModel.page = 1
            mViewModel.rechargeList()
            true
        }

        mDatabind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Clearing the search box reloads the unfiltered list
                if (s.isNullOrEmpty()) {
                    mViewModel.search = ""
                    mViewModel.page = 1
                    mViewModel.rechargeList()
                }
            }
        })

        mDatabind.tvSearch.setOnClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            mViewModel.search = mDatabind.etSearch.text.toString()
            mViewModel.page = 1
            mViewModel.rechargeList()
        }
    }

    override fun lazyLoadData() {
        // The first load uses whatever page and search the view model already holds.
        mViewModel.rechargeList()
    }

    override fun createObserver() {
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed.
        mViewModel.rechargeHistoryResult.observe(viewLifecycleOwner) {
            loadListData(it, rechargeAdapter, loadSir, mDatabind.rvOrder, mDatabind.swipeRefresh)
        }
    }
}
