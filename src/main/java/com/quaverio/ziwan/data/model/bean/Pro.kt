/*
 * Describes one product that Gson reads from JSON and Android passes between components as a
 * Parcelable. writeToParcel writes the nine properties in constructor order. Creator reads them
 * back in that same order, so both lists must change together.
 */
package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Pro(
    @SerializedName("CateName") val cateName: String,
    val catalogue: String,
    @SerializedName("ProDays") val proDays: Int,
    @SerializedName("ProFlag") val proFlag: Int,
    @SerializedName("ProId") val proId: String,
    @SerializedName("ProName") val proName: String,
    @SerializedName("ProPrice") val proPrice: Double,
    @SerializedName("DisplayName") val displayName: String,
    var isChecked: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cateName)
        dest.writeString(catalogue)
        dest.writeInt(proDays)
        dest.writeInt(proFlag)
        dest.writeString(proId)
        dest.writeString(proName)
        dest.writeDouble(proPrice)
        dest.writeString(displayName)
        // isChecked is stored as an Int, 1 or 0. The reader treats any non-zero value as true.
        dest.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Pro> {
        override fun createFromParcel(parcel: Parcel): Pro {
            return Pro(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Pro?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pro> = Creator()
    }
}
