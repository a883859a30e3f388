package com.draneria.base.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 药师信息
 */
data class UserInfo(
    var id: String? = null,
    //姓名
    var name: String? = null,
    //手机号
    var mobile: String? = null,
    //头像
    var avatar: String? = null,
    var authenticationStatus: Any? = null,
    //实名认证状态，2 为已认证
    var authStatus: Any? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The four strings first, then the two status values through writeValue (String, Integer and
     * the like keep their type).
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(mobile)
        parcel.writeString(avatar)
        parcel.writeValue(authenticationStatus)
        parcel.writeValue(authStatus)
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        /**
         * Reads in the order writeToParcel writes.
         */
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(UserInfo::class.java.classLoader),
                parcel.readValue(UserInfo::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
