/*
 * Binds device records to list rows, picking a cover image by device kind and showing an
 * authorization badge and a type icon. Full binds run through convert(holder, item), while
 * notifications that carry ITEM_PAYLOAD reach the payload overload, which reloads only the cover.
 * One kind of device has its cover fetched over HTTP from its own snapshot endpoint, and the other
 * reuses a Bitmap kept on the bean. Both paths first ask CacheUtil.canOperateDevice whether an
 * error drawable should be shown instead. Helper methods filter, sort and search lists, and
 * replace the adapter data through DiffUtil.
 */
package com.quaverio.ziwan.ui.adapter

import android.graphics.Bitmap
import android.graphics.Matrix
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.DiffUtil

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.cacheImage
import com.quaverio.ziwan.app.ext.loadImage
import com.quaverio.ziwan.app.ext.refreshVisibleItems
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.DeviceType
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.data.model.bean.GroupBean
import com.quaverio.ziwan.ui.adapter.diff.DeviceDiffCallback

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class DeviceListAdapter(data: ArrayList<DeviceBean>) :
    BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.item_device, data) {

    /**
     * Marker passed with notify calls. Every payload sent to this adapter must be an Int, because
     * the payload convert casts each one.
     */
    private val ITEM_PAYLOAD = 901

    init {
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: DeviceBean) {
        holder.setText(R.id.tv_device_name, item.name)
        // Rows whose groupId is "-3" get an empty ID text here and the test-card cover in
        // loadDeviceCoverImage.
        if (item.groupId != "-3") {
            holder.setText(R.id.tv_device_id, "ID:${item.devId}")
        } else {
            holder.setText(R.id.tv_device_id, "")
        }
        // Used as the snapshot index in the URL. The value 1 also sets loadImage's last argument
        // to true.
        val imgType = CacheUtil.displayMode
        when (item.phonetype) {
            DeviceType.Own.value -> {
                loadDeviceCoverImage(holder, item, imgType)
            }

            DeviceType.Tencent.value -> {
                loadTencentDeviceCoverImage(holder, item)
            }

            else -> {
                // Any other phonetype gets the static placeholder cover.
                holder.getView<ImageView>(R.id.iv_device_cover).setImageResource(R.drawable.ic_cover)
            }
        }
        holder.getView<TextView>(R.id.tv_authStatus).run {
            // authStatus 0 hides the badge. Any value other than 0, 1 or 2 leaves the badge as it
            // was on the recycled view.
            when (item.authStatus) {
                0 -> {
                    visibleOrGone(false)
                }

                1 -> {
                    visibleOrGone(true)
                    text = "授权"
                    setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(this@DeviceListAdapter.context, R.drawable.ic_authing),
                        null, null, null
                    )
                }

                2 -> {
                    visibleOrGone(true)
                    text = "被授权"
                    setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(this@DeviceListAdapter.context, R.drawable.ic_authed),
                        null, null, null
                    )
                }
            }
        }
        // The type icon is set only when configMap has an entry for the catalogue. Otherwise the
        // recycled ImageView keeps its earlier icon.
        val config = App.configMap[item.catalogue]
        if (config != null) {
            holder.getView<ImageView>(R.id.iv_device_type)
                .cacheImage(config.iconImg)
        }
    }

    /**
     * Rebinds every row without a payload, so the full convert runs again and re-reads
     * CacheUtil.displayMode.
     */
    fun updateType() {
        notifyItemRangeChanged(0, data.size)
    }


    override fun convert(holder: BaseViewHolder, item: DeviceBean, payloads: List<Any>) {
        payloads.forEach {
            // ITEM_PAYLOAD refreshes just the cover. Name, ID and badge stay as last bound, and
            // other phonetype values are left alone.
            when (it as Int) {
                ITEM_PAYLOAD -> {
                    //屏幕截图
                    val imgType = CacheUtil.displayMode
                    if (item.phonetype == DeviceType.Own.value) {
                        //检查设备是否可以截图
                        loadDeviceCoverImage(holder, item, imgType)
                    } else if (item.phonetype == DeviceType.Tencent.value) {
                        loadTencentDeviceCoverImage(holder, item)
                    }
                }
            }
        }
    }

    /**
     * 加载设备封面
     */
    private fun loadDeviceCoverImage(holder: BaseViewHolder, item: DeviceBean, imgType: Int) {
        if (item.groupId == "-3") {
            holder.getView<ImageView>(R.id.iv_device_cover)
                .setImageResource(R.drawable.ic_test_card)
        } else {
            // Returns a pair: first is whether the device may be operated, second is the error
            // code used to pick the error drawable.
            val buffer = CacheUtil.canOperateDevice(item.devId.toString())
            val canOperate = buffer.first
            val errorCode = buffer.second
            if (canOperate) {
                // For example, with displayMode 0 this requests index=0 as png, and imgType == 1
                // is false. The devId is passed to loadImage alongside the URL.
                val url =
                    "http://${item.domain}:${item.taskPort}/snapex?index=$imgType&isSave=false&type=png&token=${App.token}"
                holder.getView<ImageView>(R.id.iv_device_cover)
                    .loadImage(
                        url, SizeUtils.dp2px(15f), item.devId.toString(), imgType == 1
                    )
            } else {
                showDeviceErrorImage(holder, errorCode)
            }
        }

    }

    /**
     * 加载设备封面
     */
    private fun loadTencentDeviceCoverImage(holder: BaseViewHolder, item: DeviceBean) {
        //设备不可操作时显示错误图片
        val buffer = CacheUtil.canOperateDevice(item.devId.toString())
        val canOperate = buffer.first
        val errorCode = buffer.second
        if (canOperate) {
            // A null bitmap leaves the current cover unchanged.
            item.bitmap?.let {
                holder.getView<ImageView>(R.id.iv_device_cover).apply {
                    loadBitmapImage(this, it)
                }
            }
        } else {
            showDeviceErrorImage(holder, errorCode)
            // Stores the error picture just shown as the bean's bitmap, or null if the view has no
            // drawable. If the device becomes operable before a new bitmap is assigned, that error
            // picture is what loadBitmapImage shows.
            item.bitmap = holder.getView<ImageView>(R.id.iv_device_cover).drawable?.toBitmap()
        }
    }


    private fun showDeviceErrorImage(holder: BaseViewHolder, errorCode: Int) {
        // Code 2 maps to the reboot picture, and every other code maps to the reset picture.
        val resId = when (errorCode) {
            2 -> {
                R.drawable.error_reboot
            }

            else -> R.drawable.error_reset
        }
        holder.getView<ImageView>(R.id.iv_device_cover)
            .setImageResource(resId)
    }

    /**
     * 根据云分组ID，过滤设备
     */
    fun filterByGroupId(groupId: String, list: List<DeviceBean>): ArrayList<DeviceBean> {
        // Group "-2" keeps the whole list unfiltered.
        val newList = if (groupId == "-2") {
            list
        } else {
            list.filter {
                // Each device's group JSON is parsed with a new Gson, and its id is compared as a
                // string. Devices whose group is not a JSON object are dropped.
                if (it.group.isJsonObject) {
                    Gson().fromJson(it.group, GroupBean::class.java).id.toString() == groupId
                } else {
                    false
                }
            }
        }
        // Taken from the unfiltered list, so for sort types 1 to 6 it heads the result even if it
        // failed the group filter. list must not be empty, because first() throws on an empty
        // list.
        val topDevice = list.first()
        val group = ArrayList<DeviceBean>()
        val finalList = when (CacheUtil.sortType) {
            1 -> {
                // Example with sortType 1: [Top, "c", "a"] becomes [Top, "a", "c"]. filterNot uses
                // equals, so any copy equal to the top device is removed from the sorted part.
                listOf(topDevice) + newList.filterNot {
                    it == topDevice
                }.sortedBy { it.name }
            }

            2 -> {
                listOf(topDevice) + newList.filterNot {
                    it == topDevice
                }.sortedByDescending { it.name }
            }

            3 -> {
                listOf(topDevice) + newList.filterNot {
                    it == topDevice
                }.sortedBy { it.devId }
            }

            4 -> {
                listOf(topDevice) + newList.filterNot {
                    it == topDevice
                }.sortedByDescending { it.devId }
            }

            5 -> {
                listOf(topDevice) + newList.filterNot {
                    it == topDevice
                }.sortedBy { it.expire_time }
            }

            6 -> {
                listOf(topDevice) + newList.filterNot {
                    it == topDevice
                }.sortedByDescending { it.expire_time }
            }

            else -> {
                // Unknown sort types keep the filter order and do not force the top device first.
                newList
            }
        }
        group.addAll(finalList)
        return group
    }

    /**
     * 搜索设备
     */
    fun searchDevice(key: String, list: List<DeviceBean>, type: Int = 1): List<DeviceBean> {
        // Type 1 excludes groupId "10", and any other type keeps only "10". Names match
        // case-insensitively, and IDs match by substring: key "12" matches devId 3124.
        return if (type == 1) {
            list.filter {
                it.groupId != "10" && (it.name.contains(key, true) || it.devId.toString()
                    .contains(key))
            }
        } else {
            list.filter {
                it.groupId == "10" && (it.name.contains(key, true) || it.devId.toString()
                    .contains(key))
            }

        }
    }

    /**
     * 设置全选或取消
     */
    fun selectAll(all: Boolean) {
        data.forEach { it.selected = all }
        // Uses the payload, so only covers are reloaded. Selection visuals are not rebound by this
        // call.
        notifyItemRangeChanged(0, data.size, ITEM_PAYLOAD)
        // Publishes the selected count: the full data size, or 0.
        eventViewModel.fileSelectedEvent.value = if (all) {
            data.size
        } else {
            0
        }
    }

    /**
     * 子项截图更新
     */
    fun updateTencentImage(deviceBean: DeviceBean) {
        // Matches by instanceId. A bean not in the list is ignored.
        val position = data.indexOfFirst { it.instanceId == deviceBean.instanceId }
        if (position != -1) {
            notifyItemChanged(position, ITEM_PAYLOAD)
        }
    }

    /**
     * 全部截图更新通知
     */
    fun notifyAllImage() {
        notifyItemRangeChanged(0, data.size, ITEM_PAYLOAD)
    }

    /**
     * 判断全部数据是否被选中
     */
    fun allSelected(): Boolean {
        // An empty list counts as not selected.
        return data.isNotEmpty() && data.all { it.selected }
    }


    /**
     * 旋转图片
     */
    fun rotateBitmapIfNeeded(bitmap: Bitmap): Bitmap {
        // Landscape bitmaps are turned 90 degrees, so 1280x720 becomes 720x1280. Square and
        // portrait bitmaps are returned as they are.
        if (bitmap.width > bitmap.height) {
            val matrix = Matrix().apply {
                postRotate(90f)
            }
            return Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
            )
        }
        return bitmap
    }

    fun submitList(newList: List<DeviceBean>, visibleOnly: Boolean = false) {
        // In this mode newList is ignored and the data stays unchanged.
        if (visibleOnly) {
            //只刷新当前显示项
            refreshVisibleItems(recyclerView)
        } else {
            // The diff is computed before data is cleared because the callback is given the live
            // data list. newList must not be the same instance as data, or clear() would empty
            // both.
            val diffResult = DiffUtil.calculateDiff(DeviceDiffCallback(data, newList))
            data.clear()
            data.addAll(newList)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    fun loadBitmapImage(target: ImageView, bitmap: Bitmap) {
        val options = RoundedCornersTransformation(
            SizeUtils.dp2px(15f),
            0,
            RoundedCornersTransformation.CornerType.ALL
        )
        // Glide loads the possibly rotated bitmap with 15dp rounded corners on all sides.
        Glide.with(target.context)
            .asBitmap()
            .load(rotateBitmapIfNeeded(bitmap))
            .transform(options)
            .into(target)
    }
}
