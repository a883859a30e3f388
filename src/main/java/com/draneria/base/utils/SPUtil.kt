/*
 * Exposes app-wide settings as properties whose reads and writes go through delegates from
 * Delegates. userInfo uses its own delegate, and Login groups login fields in a second Delegates
 * object.
 */
package com.draneria.base.utils

import com.draneria.base.bean.UserInfo
import com.draneria.preferences_mmkv.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object SPUtil : Delegates() {
    var token: String? by string()
    var requestId:String? by string()
    var refreshToken:String? by string()
    var pushToken:String? by string()

    var isFirst :Boolean by boolean()

    /**
     * The key is the property name "userInfo"; getValue passes null as the default, so a read with
     * nothing stored yields null.
     */
    var userInfo:UserInfo? by object :ReadWriteProperty<Any,UserInfo?>{
        override fun getValue(thisRef: Any, property: KProperty<*>): UserInfo? {
            return kv.decodeParcelable(property.name,UserInfo::class.java,null)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: UserInfo?) {
            kv.encode(property.name,value)
        }
    }
    object Login : Delegates() {
        // Kept in memory only, not persisted
        var isLogin: Boolean = false
        var username: String? by string()
        var nickname: String? by string()
        var token: String? by string()
        var refreshToken: String? by string()
    }

}
