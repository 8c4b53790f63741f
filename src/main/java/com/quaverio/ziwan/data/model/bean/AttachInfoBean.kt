package com.quaverio.ziwan.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class AttachInfoBean(
	val AttachFile: String = "",
	val BackFile: String = "",
	val CreateIp: String = "",
	val CreateTime: String = "",
	val Ext: BankInfo = BankInfo(),
	val Remark: String = "",
	val State: Int = 0
) : Parcelable {
	override fun describeContents() = 0
	/**
	 * Write order must match the read order in createFromParcel exactly.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(AttachFile)
		writeString(BackFile)
		writeString(CreateIp)
		writeString(CreateTime)
		// Ext is written inline, not as a nested Parcelable, so BankInfo.CREATOR reads it back at
		// this same position.
		Ext.writeToParcel(dest,flags)
		writeString(Remark)
		writeInt(State)
	}
	companion object CREATOR : Parcelable.Creator<AttachInfoBean> {
		/**
		 * readString()!! throws if a null string was written.
		 */
		override fun createFromParcel(parcel: Parcel) = AttachInfoBean(
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			BankInfo.CREATOR.createFromParcel(parcel),
			parcel.readString()!!,
			parcel.readInt()
		)
		override fun newArray(size: Int) = arrayOfNulls<AttachInfoBean?>(size)
	}
}
