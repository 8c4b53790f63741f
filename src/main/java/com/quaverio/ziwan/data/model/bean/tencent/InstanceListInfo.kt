/*
 * Holds one page of instance records with its page, pageSize and total, and lets each record and
 * its forward servers be sent through a Parcel. InstanceInfo's Parcel constructor reads values
 * back in exactly the order writeToParcel writes them. The forward server list is written as a
 * count followed by each entry, and booleans are written as 0/1 ints. The outer InstanceListInfo
 * is not Parcelable itself, so only its records can be parcelled.
 */
package com.quaverio.ziwan.data.model.bean.tencent

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class InstanceListInfo(
    var page: Int,
    var pageSize: Int,
    var total: Int,
    var records: ArrayList<InstanceInfo>
) {
    /**
     * Every property has a default, so a record can be built empty and filled in later. The
     * selection flag, bitmap, preview flag and token travel through the Parcel along with the
     * server fields.
     */
    data class InstanceInfo(
        var instanceId: String = "",
        var cardSn: String = "",
        var serverSn: String = "",
        var ip: String = "",
        var instanceType: String = "",
        var gateway: String = "",
        var netmask: String = "",
        var dns: String = "",
        var systemVersion: String = "",
        var androidVersion: String = "",
        var imageId: String = "",
        var idc: String = "",
        var vendor: String = "",
        var onlineStatus: String = "",
        var powerStatus: Int = 0,
        var upgradeStatus: Int = 0,
        var pushStreamStatus: String = "",
        var adbStatus: Int = 0,
        var sshStatus: Int = 0,
        var cpuLimit: String = "",
        var memoryLimit: Int = 0,
        var storageLimit: Int = 0,
        var forwardServer: ArrayList<ForwardServer> = ArrayList(),
        var isChecked: Boolean = false,
        var bitmap: Bitmap? = null,
        var isBuildStartPreviewConnect: Boolean = false,
        var token: String = ""
    ) : Parcelable {
        /**
         * Arguments map one-to-one onto the writes in writeToParcel; reordering either side shifts
         * every later field. The readString()!! calls rely on the writer never storing a null,
         * which holds because every String property is non-null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            ArrayList<ForwardServer>().apply {
                // This is the count written just before the entries; for example, a count of 2
                // means two ForwardServer records follow, each made of two strings.
                val size = parcel.readInt()
                for (x in 0 until size) {
                    // CREATOR is called directly instead of readParcelable, so no class name
                    // precedes each entry; this matches the writer calling x.writeToParcel
                    // directly.
                    add(ForwardServer.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readInt() != 0,
            parcel.readParcelable(InstanceInfo::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(instanceId)
            parcel.writeString(cardSn)
            parcel.writeString(serverSn)
            parcel.writeString(ip)
            parcel.writeString(instanceType)
            parcel.writeString(gateway)
            parcel.writeString(netmask)
            parcel.writeString(dns)
            parcel.writeString(systemVersion)
            parcel.writeString(androidVersion)
            parcel.writeString(imageId)
            parcel.writeString(idc)
            parcel.writeString(vendor)
            parcel.writeString(onlineStatus)
            parcel.writeInt(powerStatus)
            parcel.writeInt(upgradeStatus)
            parcel.writeString(pushStreamStatus)
            parcel.writeInt(adbStatus)
            parcel.writeInt(sshStatus)
            parcel.writeString(cpuLimit)
            parcel.writeInt(memoryLimit)
            parcel.writeInt(storageLimit)
            // The size goes first so the reader knows how many entries to consume before the next
            // field.
            parcel.writeInt(forwardServer.size)
            for (x in forwardServer) {
                x.writeToParcel(parcel, flags)
            }
            // The reader treats any nonzero int as true.
            parcel.writeInt(if (isChecked) 1 else 0)
            // writeParcelable stores the class name with the bitmap data, and a null bitmap is
            // read back as null.
            parcel.writeParcelable(bitmap, flags)
            parcel.writeInt(if (isBuildStartPreviewConnect) 1 else 0)
            parcel.writeString(token)
        }

        /**
         * No file descriptors are written, so the contents mask is 0.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each entry is a pair of public address and isp, parcelled as two strings in that order.
         */
        data class ForwardServer(
            var publicIp: String,
            var isp: String
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!
            ) {

            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(publicIp)
                parcel.writeString(isp)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Naming the companion CREATOR gives the class the static CREATOR field that Android
             * looks up when unparcelling.
             */
            companion object CREATOR : Parcelable.Creator<ForwardServer> {
                override fun createFromParcel(parcel: Parcel): ForwardServer {
                    return ForwardServer(parcel)
                }

                /**
                 * This returns an empty typed array that Parcel fills when reading arrays of this
                 * type.
                 */
                override fun newArray(size: Int): Array<ForwardServer?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * This does the same job for InstanceInfo, routing createFromParcel to the Parcel
         * constructor.
         */
        companion object CREATOR : Parcelable.Creator<InstanceInfo> {
            override fun createFromParcel(parcel: Parcel): InstanceInfo {
                return InstanceInfo(parcel)
            }

            override fun newArray(size: Int): Array<InstanceInfo?> {
                return arrayOfNulls(size)
            }
        }

    }
}
