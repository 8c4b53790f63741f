/*
 * Shows the user's order records as a paged, searchable list, with a tab indicator bound to a
 * ViewPager2. Every reload goes through mViewModel.orderList after the fragment sets page and
 * search on the view model, so those two fields are the shared state. Refresh and every search
 * path reset page to 1, and load-more increments it. Results come back through orderResult and
 * loadListData, which feeds the adapter, the LoadSir page and the refresh layout.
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
import com.quaverio.ziwan.databinding.FragmentOrderRecordBinding
import com.quaverio.ziwan.ui.adapter.OrderAdapter
import com.quaverio.ziwan.viewmodel.OrderViewModel
import me.hgj.jetpackmvvm.ext.nav

class OrderRecordFragment : BaseFragment<OrderViewModel, FragmentOrderRecordBinding>() {
    /**
     * Assigned in initView and read by the orderResult observer, so it must be registered before
     * the first result arrives or the lateinit access throws.
     */
    private lateinit var loadSir: LoadService<Any>
    private var fragments = ArrayList<Fragment>()
    private var mTitles = arrayListOf("购买", "续费", "充值", "换机")
    private val orderAdapter by lazy { OrderAdapter(arrayListOf()) }

    override fun layoutId(): Int = R.layout.fragment_order_record

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }

        mDatabind.viewPager.apply {
            init(this@OrderRecordFragment, fragments, isUserInputEnabled = true)
        }

        mDatabind.magicIndicator.bindViewPager2(mDatabind.viewPager, mTitles,Color.parseColor("#999999"),Color.parseColor("#222222"),Color.parseColor("#FFE60F"),true, action = { index -> println("当前页面" + index) })

        loadSir = LoadSir.getDefault().register(mDatabind.swipeRefresh) { }

        mDatabind.rvOrder.adapter = orderAdapter
        // Only views registered here reach the child click listener below, which copies the order
        // id or the trade number of the tapped row.
        orderAdapter.addChildClickViewIds(R.id.tv_order_number, R.id.tv_trade_number)
        orderAdapter.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.tv_order_number->{
                    ClipboardUtils.copyText(orderAdapter.data[position].id)
                    ToastUtils.showShort("复制成功")
                }
                R.id.tv_trade_number->{
                    ClipboardUtils.copyText(orderAdapter.data[position].tradeNo)
                    ToastUtils.showShort("复制成功")
                }
            }

        }

        // Pull-to-refresh restarts from the first page and keeps the current search term.
        mDatabind.swipeRefresh.init {
            mViewModel.page = 1
            mViewModel.orderList()

        }
        // Loading more asks for the next page, for example page 2 after the first load, with the
        // same search term.
        mDatabind.rvOrder.initFooter {
            mViewModel.page++
            mViewModel.orderList()
        }

        // Returns true for any action id, consuming the editor action after storing the typed text
        // as the search term and restarting from page 1.
        mDatabind.etSearch.setOnEditorActionListener { v, actionId, event ->
            KeyboardUtils.hideSoftInput(requireActivity())
            mViewModel.search = v.text.toString()
            mViewModel.page = 1
            mViewModel.orderList()
            true
        }
        mDatabind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only an emptied field triggers a reload here, clearing the search so the full list
            // returns; typing text alone never queries.
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    mViewModel.search = ""
                    mViewModel.page = 1
                    mViewModel.orderList()
                }
            }
        })

        mDatabind.tvSearch.setOnClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            mViewModel.search = mDatabind.etSearch.text.toString()
            mViewModel.page = 1
            mViewModel.orderList()
        }

    }

    override fun lazyLoadData() {
        // The first load uses whatever page and search values the view model already holds.
        mViewModel.orderList()
    }

    override fun createObserver() {
        mViewModel.orderResult.observe(viewLifecycleOwner) { data ->
            loadListData(data, orderAdapter, loadSir, mDatabind.rvOrder, mDatabind.swipeRefresh)
        }
    }
}
