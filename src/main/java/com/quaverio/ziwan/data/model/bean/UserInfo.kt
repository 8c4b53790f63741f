/*
 * Holds a user's account data, read by Gson from the annotated keys or from the property names,
 * and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must keep the same field order, because a Parcel is read by position.
 * Booleans are sent as ints.
 */
package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
    var username: String = "",
    @SerializedName("AuthState") var authState: Int,
    var state: Int,
    var points: Float,
    var isDaili: Int,
    @SerializedName("TgUserCode") var tgUserCode: String,
    @SerializedName("WxBind") var wxBind: Boolean,
    @SerializedName("QqBind") var qqBind: Boolean,
    @SerializedName("AliBind") var aliBind: Boolean,
    @SerializedName("UserFlag") var userFlag: Int,
    @SerializedName("PassStrength") var passStrength: Int,
    @SerializedName("SecurityCode") var securityCode: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(username)
        dest.writeInt(authState)
        dest.writeInt(state)
        dest.writeFloat(points)
        dest.writeInt(isDaili)
        dest.writeString(tgUserCode)
        // Each boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (wxBind) 1 else 0)
        dest.writeInt(if (qqBind) 1 else 0)
        dest.writeInt(if (aliBind) 1 else 0)
        dest.writeInt(userFlag)
        dest.writeInt(passStrength)
        dest.writeString(securityCode)
    }

    class Creator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // The arguments go in by position, in constructor order, which is also the write
            // order; username is passed in, so its default value is never used here.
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
