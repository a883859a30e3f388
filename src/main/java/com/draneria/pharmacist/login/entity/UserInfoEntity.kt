/*
 * Parcelable token data (access and refresh tokens, lifetime, scope and type), carried as the
 * success result of login.
 */
package com.draneria.pharmacist.login.entity

import android.os.Parcel
import android.os.Parcelable

data class UserInfoEntity(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String,
    val scope: String,
    val token_type: String
):Parcelable {
    /**
     * Reads must follow writeToParcel's order of a string, an int, then three strings, or fields
     * get values meant for others.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in constructor parameter order, which the Parcel constructor depends on.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(access_token);
        out.writeInt(expires_in);
        out.writeString(refresh_token);
        out.writeString(scope);
        out.writeString(token_type)
    }
    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<UserInfoEntity> {
        override fun createFromParcel(parcel: Parcel): UserInfoEntity {
            return UserInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<UserInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
