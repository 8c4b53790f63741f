/*
 * Carries a device's id, catalogue and virtual flag across Android Parcels, so writeToParcel and
 * CREATOR must handle the fields in the same order.
 */
package com.quaverio.ziwan.data.model

import android.os.Parcel
import android.os.Parcelable

data class Device(
    val devId: Long = 0,
    val catalogue: String = "",
    val isVirtual: Boolean = false
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(devId)
        dest.writeString(catalogue)
        dest.writeInt(if (isVirtual) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Device> {
        /**
         * Reads a long, then a string, then an int that becomes the boolean (nonzero is true); a
         * null string throws here.
         */
        override fun createFromParcel(parcel: Parcel) = Device(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Device?> {
            return arrayOfNulls(size)
        }
    }
}
