/*
 * Holds one attachment record, read by Gson from capitalised JSON keys and parcelled by hand.
 * writeToParcel and createFromParcel must list the fields in the same order, with BankInfo's
 * fields written inline between createTime and remark.
 */
package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class AttachInfoBean(
	@SerializedName("AttachFile") val attachFile: String = "",
	@SerializedName("BackFile") val backFile: String = "",
	@SerializedName("CreateIp") val createIp: String = "",
	@SerializedName("CreateTime") val createTime: String = "",
	@SerializedName("Ext") val ext: BankInfo = BankInfo(),
	@SerializedName("Remark") val remark: String = "",
	@SerializedName("State") val state: Int = 0
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(attachFile)
		writeString(backFile)
		writeString(createIp)
		writeString(createTime)
		// ext is written inline, not as a nested Parcelable, so BankInfo.CREATOR reads it back at
		// this same position.
		ext.writeToParcel(dest,flags)
		writeString(remark)
		writeInt(state)
	}
	companion object CREATOR : Parcelable.Creator<AttachInfoBean> {
		/**
		 * Each readString()!! throws on a null string, and the reads must match the write order
		 * exactly, or every later field shifts.
		 */
		override fun createFromParcel(parcel: Parcel) = AttachInfoBean(
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcelableCreator<BankInfo>().createFromParcel(parcel),
			parcel.readString()!!,
			parcel.readInt()
		)
		override fun newArray(size: Int) = arrayOfNulls<AttachInfoBean?>(size)
	}
}
