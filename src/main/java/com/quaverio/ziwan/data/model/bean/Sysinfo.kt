/*
 * Parcels a device system version as one string, written and read back in the same order.
 */
package com.quaverio.ziwan.data.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * System version of an own-server device (devinfo.sysinfo), written inline by Devinfo.
 */
data class Sysinfo(val ver: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ver)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Sysinfo> {
        /**
         * readString is non-null-asserted, so a parcel holding a null string throws here.
         */
        override fun createFromParcel(parcel: Parcel) = Sysinfo(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<Sysinfo?>(size)
    }
}
