package com.quaverio.ziwan.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
    var username: String = "",
    var AuthState: Int,
    var state: Int,
    var points: Float,
    var isDaili: Int,
    var TgUserCode: String,
    var WxBind: Boolean,
    var QqBind: Boolean,
    var AliBind: Boolean,
    var UserFlag: Int,
    var PassStrength: Int,
    var SecurityCode: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Values go out in a fixed order that createFromParcel must read back exactly. The parcel
     * stores no names, so reordering either side shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(username)
        dest.writeInt(AuthState)
        dest.writeInt(state)
        dest.writeFloat(points)
        dest.writeInt(isDaili)
        dest.writeString(TgUserCode)
        // Booleans go out as 1 or 0, and the reader counts any nonzero as true.
        dest.writeInt(if (WxBind) 1 else 0)
        dest.writeInt(if (QqBind) 1 else 0)
        dest.writeInt(if (AliBind) 1 else 0)
        dest.writeInt(UserFlag)
        dest.writeInt(PassStrength)
        dest.writeString(SecurityCode)
    }

    class Creator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Strings here are always non-null, so !! throws only on a parcel not written by
            // writeToParcel.
            return UserInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = Creator()
    }
}
