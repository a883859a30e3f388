/*
 * Holds a version update record whose fields are all optional, and passes it through a Parcel as
 * seven strings in the order they are declared.
 */
package com.draneria.base.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 版本更新
 *
 */
data class VersionBean(//版本更新id
    val id: String? = null,
    val platform: String? = null,
    val env: String? = null,
    //版本号
    val version: String? = null,
    //更新日志
    val changeLog: String? = null,
    //版本日期
    val versionDate: String? = null,
    val downloadUrl: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the contract with createFromParcel, so adding or moving a field here
     * without the same change there shifts every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(platform)
        parcel.writeString(env)
        parcel.writeString(version)
        parcel.writeString(changeLog)
        parcel.writeString(versionDate)
        parcel.writeString(downloadUrl)
    }

    companion object CREATOR : Parcelable.Creator<VersionBean> {
        override fun createFromParcel(parcel: Parcel): VersionBean {
            // Each read fills the constructor parameter at the same position, and a null that was
            // written comes back as null, so absent fields stay absent.
            return VersionBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<VersionBean?> {
            return arrayOfNulls(size)
        }
    }
}
