/*
 * Carries an order's type, Pro, device string list, area id and quantity between Android
 * components through a Parcel. writeToParcel and createFromParcel must read and write the fields
 * in the same order.
 */
package com.quaverio.ziwan.data.model

import android.os.Parcel
import android.os.Parcelable

import com.quaverio.ziwan.data.model.bean.Pro

data class PayInfoModel(
    val orderType: Int,
    val pro: Pro,
    val devices: MutableList<String>,
    val areaId: Int,
    val nums: Int = 1
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(orderType)
        // Pro writes its fields inline here, so Pro.CREATOR must read them back at this same
        // position.
        pro.writeToParcel(dest, flags)
        dest.writeStringList(devices)
        dest.writeInt(areaId)
        dest.writeInt(nums)
    }

    companion object CREATOR : Parcelable.Creator<PayInfoModel> {
        override fun createFromParcel(parcel: Parcel): PayInfoModel {
            // Arguments follow the write order: orderType, pro, devices, areaId, nums.
            return PayInfoModel(parcel.readInt(), Pro.CREATOR.createFromParcel(parcel), parcel.createStringArrayList(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PayInfoModel?> {
            return arrayOfNulls(size)
        }

    }

}
