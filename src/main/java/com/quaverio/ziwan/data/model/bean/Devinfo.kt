/*
 * Carries dpi, ip, mem and a nested Sysinfo, and implements Parcelable by hand so it can be passed
 * inside Android Parcels.
 */
package com.quaverio.ziwan.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class Devinfo(
    val dpi: String,
    val ip: String,
    val mem: String,
    val sysinfo: Sysinfo
) : Parcelable {
    /**
     * Reads the values in exactly the order writeToParcel writes them, so changing the order on
     * either side corrupts the data; !! throws if a null string comes back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Sysinfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dpi)
        parcel.writeString(ip)
        parcel.writeString(mem)
        // Sysinfo is written inline after the three strings, which is why the reading constructor
        // calls Sysinfo.CREATOR at that same position.
        sysinfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Devinfo> {
        override fun createFromParcel(parcel: Parcel): Devinfo {
            return Devinfo(parcel)
        }

        override fun newArray(size: Int): Array<Devinfo?> {
            return arrayOfNulls(size)
        }
    }
}
