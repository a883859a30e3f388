/*
 * Moves two optional counts through a Parcel, each as a presence flag followed by its value, and
 * reads them back in the order they were written.
 */
package com.draneria.base.bean

import android.os.Parcel
import android.os.Parcelable

data class MsgCountBean(
    val sfCount: Int? = null,
    val xtCount: Int? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null count writes only the flag 0, so sfCount = null and xtCount = 5 produce the ints
        // 0, 1, 5.
        if (sfCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sfCount)
        }
        if (xtCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(xtCount)
        }
    }

    companion object CREATOR : Parcelable.Creator<MsgCountBean> {

        override fun createFromParcel(parcel: Parcel): MsgCountBean {
            // Kotlin evaluates these arguments left to right, so each flag is read just before its
            // value: 0, 1, 5 gives sfCount = null and xtCount = 5.
            return MsgCountBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<MsgCountBean?> {
            return arrayOfNulls(size)
        }
    }
}
