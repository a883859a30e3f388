/*
 * Parcelable holder of a single code string, which is written to and read from a Parcel as one
 * string.
 */
package com.draneria.pharmacist.login.entity

import android.os.Parcel
import android.os.Parcelable

data class PhoneCodeEntity(
    val code: String=""
): Parcelable{

    /**
     * Reads back the one string that writeToParcel writes, and a null read fails the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!) {
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code);
    }
    companion object CREATOR : Parcelable.Creator<PhoneCodeEntity> {
        override fun createFromParcel(parcel: Parcel): PhoneCodeEntity {
            return PhoneCodeEntity(parcel)
        }

        override fun newArray(size: Int): Array<PhoneCodeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
