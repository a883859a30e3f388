/*
 * Carries one prescription's summary fields and moves them through Android Parcels. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them. Adding or
 * reordering a field therefore needs both changed together.
 */
package com.draneria.pharmacist.home.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *  描述：处方列表接收以及传递实体类
 */
data class PresBean(//处方信息
    val diagnosis: String,//诊断
    val doctorName: String,//医生姓名
    val code: String,//处方编号
    val id: String,//处方id
    val openTime: String,//开方时间
    val patientName: String,//患者姓名
    val status: Int,//处方状态 1待审核 2通过 3未通过
    val type: String//处方类型
): Parcelable {
    /**
     * Each string read is asserted with !!, so a null string in the parcel throws here instead of
     * building a bean.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(diagnosis)
        parcel.writeString(doctorName)
        parcel.writeString(code)
        parcel.writeString(id)
        parcel.writeString(openTime)
        parcel.writeString(patientName)
        parcel.writeInt(status)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when unparcelling; PresListBean also calls
     * createFromParcel directly for each list item.
     */
    companion object CREATOR : Parcelable.Creator<PresBean> {
        override fun createFromParcel(parcel: Parcel): PresBean {
            return PresBean(parcel)
        }

        override fun newArray(size: Int): Array<PresBean?> {
            return arrayOfNulls(size)
        }
    }
}
