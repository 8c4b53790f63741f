package com.quaverio.ziwan.app.ext

import android.app.Activity
import android.graphics.Color
import androidx.appcompat.widget.Toolbar
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.chad.library.adapter.base.animation.ScaleInAnimation
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.chad.library.adapter.base.animation.SlideInLeftAnimation
import com.chad.library.adapter.base.animation.SlideInRightAnimation
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.kingja.loadsir.core.LoadService
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.network.stateCallback.ListDataUiState
import com.quaverio.ziwan.app.widget.loadCallBack.EmptyCallback
import com.quaverio.ziwan.app.widget.loadCallBack.EmptyDeviceCallback
import com.quaverio.ziwan.app.widget.loadCallBack.ErrorCallback
import com.quaverio.ziwan.ui.fragment.home.HomeFragment
import com.quaverio.ziwan.ui.fragment.my.MyFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.util.concurrent.TimeUnit

/** 短信验证码倒计时秒数 */
private const val PHONE_CODE_SECONDS = 60L

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

@JvmName("visibleOf")
fun visible(view: View) = view.visible()

fun invisible(view: View) {
    view.visibility = View.INVISIBLE
}

/** 防重复点击：interval 毫秒内的再次点击被忽略 */
fun View.setDebouncedClickListener(interval: Long = 500, onClick: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= interval) {
            lastClick = now
            onClick()
        }
    }
}

fun EditText.setTextChangeListener(onChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = onChanged(s?.toString() ?: "")
    })
}

/**
 * 获取验证码按钮倒计时：60 秒内不可点击，显示剩余秒数，结束后恢复为 text
 */
fun TextView.startPhoneCodeCountDown(onStart: (Disposable) -> Unit, text: String) {
    isEnabled = false
    val disposable = Observable.intervalRange(0, PHONE_CODE_SECONDS + 1, 0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ passed ->
            val left = PHONE_CODE_SECONDS - passed
            if (left > 0) {
                this.text = "${left}s"
            } else {
                this.text = text
                isEnabled = true
            }
        }, {
            this.text = text
            isEnabled = true
        })
    onStart(disposable)
}

fun Activity.hideSoftKeyboard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideSoftKeyboardOf")
fun hideSoftKeyboard(activity: Activity) = activity.hideSoftKeyboard()

private var loadingDialog: MaterialDialog? = null

/** 加载框，同一时间只显示一个，随 Activity 销毁关闭 */
fun AppCompatActivity.showLoadingPopup(message: String) {
    loadingDialog?.dismiss()
    loadingDialog = MaterialDialog(this)
        .cancelable(false)
        .customView(R.layout.layout_loading_dialog_view)
        .lifecycleOwner(this)
        .onDismiss { if (loadingDialog === it) loadingDialog = null }
        .apply { findViewById<TextView>(R.id.tv_content).text = message }
    loadingDialog?.show()
}

fun AppCompatActivity.dismissLoadingPopup() {
    loadingDialog?.dismiss()
    loadingDialog = null
}

/** 首页底部两个 tab：首页与我的，禁止左右滑动 */
fun ViewPager2.initMain(fragment: Fragment): ViewPager2 {
    isUserInputEnabled = false
    offscreenPageLimit = 2
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount() = 2
        override fun createFragment(position: Int): Fragment =
            if (position == 0) HomeFragment() else MyFragment()
    }
    return this
}

/** 拦截 BottomNavigationView 的长按提示 */
fun BottomNavigationView.interceptLongClick(vararg ids: Int) {
    ids.forEach { id -> findViewById<View>(id)?.setOnLongClickListener { true } }
}

fun SwipeRefreshLayout.init(onRefreshListener: () -> Unit) {
    setColorSchemeColors(context.getColor(R.color.color_fb8e39))
    setOnRefreshListener { onRefreshListener() }
}

fun ViewPager2.init(fragment: Fragment, fragments: ArrayList<Fragment>, isUserInputEnabled: Boolean = true): ViewPager2 {
    this.isUserInputEnabled = isUserInputEnabled
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]
    }
    return this
}

/** 0 不使用动画，1-5 依次为渐显、缩放、底部滑入、左侧滑入、右侧滑入 */
fun BaseQuickAdapter<*, *>.setAdapterAnimation(mode: Int) {
    animationEnable = mode != 0
    when (mode) {
        1 -> adapterAnimation = AlphaInAnimation()
        2 -> adapterAnimation = ScaleInAnimation()
        3 -> adapterAnimation = SlideInBottomAnimation()
        4 -> adapterAnimation = SlideInLeftAnimation()
        5 -> adapterAnimation = SlideInRightAnimation()
    }
}

@JvmName("setAdapterAnimationOf")
fun setAdapterAnimation(adapter: BaseQuickAdapter<*, *>, mode: Int) = adapter.setAdapterAnimation(mode)

/** 只刷新当前屏幕上可见的条目 */
fun BaseQuickAdapter<*, *>.refreshVisibleItems(recyclerView: RecyclerView) {
    val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return notifyDataSetChanged()
    val first = manager.findFirstVisibleItemPosition()
    val last = manager.findLastVisibleItemPosition()
    if (first >= 0 && last >= first) notifyItemRangeChanged(first, last - first + 1)
}

/** 显示错误页，message 为空时用布局里的默认文字 */
fun LoadService<*>.showError(message: String = "") {
    setCallBack(ErrorCallback::class.java) { _, view ->
        if (message.isNotEmpty()) view.findViewById<TextView>(R.id.error_text)?.text = message
    }
    showCallback(ErrorCallback::class.java)
}

/**
 * 把列表请求结果交给适配器：刷新时替换数据，加载更多时追加；空数据与失败显示 LoadSir 的空页或错误页。
 * emptyType 为 1 时空页是“暂无设备”。
 */
fun <T> loadListData(
    data: ListDataUiState<T>,
    baseQuickAdapter: BaseQuickAdapter<T, *>,
    loadService: LoadService<*>,
    recyclerView: RecyclerView,
    swipeRefreshLayout: SwipeRefreshLayout,
    emptyType: Int = 0
) {
    swipeRefreshLayout.isRefreshing = false
    if (data.isSuccess) {
        when {
            data.isFirstEmpty -> loadService.showCallback(
                if (emptyType == 1) EmptyDeviceCallback::class.java else EmptyCallback::class.java
            )
            data.isRefresh -> {
                baseQuickAdapter.setList(data.listData)
                loadService.showSuccess()
            }
            else -> {
                baseQuickAdapter.addData(data.listData)
                loadService.showSuccess()
            }
        }
    } else if (data.isRefresh) {
        loadService.showError(data.errMessage)
    } else {
        recyclerView.post { com.blankj.utilcode.util.ToastUtils.showShort(data.errMessage) }
    }
}

@JvmName("loadListDataOf")
fun <T> ListDataUiState<T>.loadListData(
    baseQuickAdapter: BaseQuickAdapter<T, *>,
    loadService: LoadService<*>,
    recyclerView: RecyclerView,
    swipeRefreshLayout: SwipeRefreshLayout,
    emptyType: Int = 0
) = loadListData(this, baseQuickAdapter, loadService, recyclerView, swipeRefreshLayout, emptyType)

/** 带磁盘缓存加载图片（设备型号图标等） */
fun ImageView.cacheImage(url: String?) {
    Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
}

@JvmName("cacheImageOf")
fun cacheImage(imageView: ImageView, url: String?) = imageView.cacheImage(url)

/**
 * 加载设备截图：圆角 radius；cacheKey 为 Glide 的 signature，isMemoryCached 为 false 时不走内存缓存
 */
fun ImageView.loadImage(url: String, radius: Int, cacheKey: String, isMemoryCached: Boolean, placeholder: Drawable? = null) {
    Glide.with(this).load(url)
        .signature(ObjectKey(cacheKey))
        .skipMemoryCache(!isMemoryCached)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .placeholder(placeholder ?: drawable)
        .transform(RoundedCornersTransformation(radius, 0))
        .into(this)
}

/** 加载图片：网络地址（证件照等）或图标（本机应用图标等） */
fun ImageView.load(model: Any) {
    Glide.with(this).load(model).into(this)
}

/** 加载中的动图：没有动图资源时为转圈的图标 */
fun ImageView.loadGif() {
    animate().rotationBy(360f * 1000).setDuration(1000L * 1000).setInterpolator(android.view.animation.LinearInterpolator()).start()
}

/** 列表底部上拉加载更多 */
fun SwipeRecyclerView.initFooter(loadMoreListener: () -> Unit): SwipeRecyclerView {
    useDefaultLoadMore()
    setLoadMoreListener { loadMoreListener() }
    return this
}

/** 标题栏左侧返回图标 */
fun Toolbar.initClose(backgroundColor: Int = Color.WHITE, onBack: (Toolbar) -> Unit): Toolbar {
    setBackgroundColor(backgroundColor)
    setNavigationIcon(R.drawable.ic_back_black)
    setNavigationOnClickListener { onBack(this) }
    return this
}

/** 防重复点击的条目点击：interval 毫秒内的再次点击被忽略 */
fun BaseQuickAdapter<*, *>.setNbOnItemClickListener(interval: Long = 500, action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
    var lastClick = 0L
    setOnItemClickListener { adapter, view, position ->
        val now = System.currentTimeMillis()
        if (now - lastClick >= interval) {
            lastClick = now
            action(adapter, view, position)
        }
    }
}

fun BaseQuickAdapter<*, *>.setNbOnItemChildClickListener(interval: Long = 500, action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
    var lastClick = 0L
    setOnItemChildClickListener { adapter, view, position ->
        val now = System.currentTimeMillis()
        if (now - lastClick >= interval) {
            lastClick = now
            action(adapter, view, position)
        }
    }
}

/**
 * MagicIndicator 与 ViewPager2 联动：标题颜色、选中下划线颜色，isClickable 为 false 时标题不可点，
 * isRadius 为 true 时下划线两端为圆角；action 收到切换后的页码
 */
fun MagicIndicator.bindViewPager2(
    viewPager: ViewPager2,
    mStringList: List<String>,
    textColorDefault: Int,
    textColorSelected: Int,
    indicatorColorSelected: Int,
    isClickable: Boolean = true,
    isRadius: Boolean = false,
    action: (index: Int) -> Unit = {}
) {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.setAdjustMode(true)
    commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
        override fun getCount() = mStringList.size

        override fun getTitleView(context: android.content.Context, index: Int): IPagerTitleView =
            ColorTransitionPagerTitleView(context).apply {
                text = mStringList[index]
                textSize = 15f
                normalColor = textColorDefault
                selectedColor = textColorSelected
                if (isClickable) setOnClickListener { viewPager.currentItem = index }
            }

        override fun getIndicator(context: android.content.Context): IPagerIndicator =
            LinePagerIndicator(context).apply {
                mode = LinePagerIndicator.MODE_EXACTLY
                lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                if (isRadius) roundRadius = lineHeight / 2
                setColors(indicatorColorSelected)
            }
    })
    navigator = commonNavigator
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            this@bindViewPager2.onPageSelected(position)
            action(position)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@bindViewPager2.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            this@bindViewPager2.onPageScrollStateChanged(state)
        }
    })
}
