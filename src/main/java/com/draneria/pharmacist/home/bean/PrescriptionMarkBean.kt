/*
 * Carries a prescription code, diagnosis and image URL across Parcels, writing and reading the
 * three strings in the same order.
 */
package com.draneria.pharmacist.home.bean

import android.os.Parcel
import android.os.Parcelable

data class PrescriptionMarkBean(
    val code: String,
    val diagnosis: String,
    val imgUrl: String,
): Parcelable {
    /**
     * The fields are read back in write order; a null string in the parcel makes the !! assertion
     * throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(diagnosis)
        parcel.writeString(imgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrescriptionMarkBean> {
        override fun createFromParcel(parcel: Parcel): PrescriptionMarkBean {
            return PrescriptionMarkBean(parcel)
        }

        override fun newArray(size: Int): Array<PrescriptionMarkBean?> {
            return arrayOfNulls(size)
        }
    }

}
