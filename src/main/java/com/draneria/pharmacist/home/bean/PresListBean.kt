/*
 * Holds a list of prescriptions with a total and a count of new unchecked items. It is parcelled
 * as a length-prefixed list followed by the two counts.
 */
package com.draneria.pharmacist.home.bean

import android.os.Parcel
import android.os.Parcelable

data class PresListBean(//处方列表
    val list: MutableList<PresBean>,//列表
    var total: Int,//总数
    var newUncheckedNum: Int//新待审处方数量
): Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<PresBean>().apply { repeat(parcel.readInt()) { add(PresBean.createFromParcel(parcel)) }},
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(total)
        parcel.writeInt(newUncheckedNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PresListBean> {
        override fun createFromParcel(parcel: Parcel): PresListBean {
            return PresListBean(parcel)
        }

        override fun newArray(size: Int): Array<PresListBean?> {
            return arrayOfNulls(size)
        }
    }
}
