/*
 * Parcels a signature string and an id as two strings, written and read in the order they are
 * declared.
 */
package com.draneria.base.bean

import android.os.Parcel
import android.os.Parcelable

//签署公字签名
data class SignInfoBean(
    //签名
    val autograph: String,
    val id: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(autograph)
        parcel.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<SignInfoBean> {
        /**
         * These reads follow the write order, and the !! holds because both fields are non-null,
         * so writeToParcel never writes a null string.
         */
        override fun createFromParcel(parcel: Parcel): SignInfoBean {
            return SignInfoBean(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SignInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
