/*
 * Device record passed between Android components as a Parcelable. writeToParcel and the nested
 * Creator must handle the sixteen fields in the same order and with the same types, because a
 * Parcel is read back strictly in sequence.
 */
package com.quaverio.ziwan.data.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class DevModel(
    val instanceId: String?,
    val domain: String = "",
    val port: Int = 0,
    val tcpPort: Int = 0,
    var lanIp: String = "",
    var deviceName: String = "",
    val deviceId: Long = 0,
    val dpi: String = "",
    var groupName: String = "",
    var area: String = "",
    var expireTime: String = "",
    var phoneType: Int = 0,
    var idcu:String = "",
    var rentalId: String = "",
    var catalogue: String = "",
    var authStatus: Int = 0,
) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(instanceId)
        dest.writeString(domain)
        dest.writeInt(port)
        dest.writeInt(tcpPort)
        dest.writeString(lanIp)
        dest.writeString(deviceName)
        dest.writeLong(deviceId)
        dest.writeString(dpi)
        dest.writeString(groupName)
        dest.writeString(area)
        dest.writeString(expireTime)
        dest.writeInt(phoneType)
        dest.writeString(idcu)
        dest.writeString(rentalId)
        dest.writeString(catalogue)
        dest.writeInt(authStatus)
    }

    class Creator : Parcelable.Creator<DevModel> {
        /**
         * Reads values positionally in constructor order. Only instanceId may be null; the other
         * strings use !!, so a parcel holding null there throws NullPointerException.
         */
        override fun createFromParcel(source: Parcel) = DevModel(
            source.readString(), source.readString()!!, source.readInt(),
            source.readInt(), source.readString()!!, source.readString()!!,
            source.readLong(), source.readString()!!, source.readString()!!,
            source.readString()!!, source.readString()!!,source.readInt(),
            source.readString()!!, source.readString()!!, source.readString()!!,
            source.readInt()
        )

        override fun newArray(size: Int): Array<DevModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DevModel> = Creator()
    }
}
