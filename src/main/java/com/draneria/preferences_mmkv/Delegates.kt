package com.draneria.preferences_mmkv

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base of the objects whose properties live in MMKV, each keyed by its property name:
 *
 *     object SPUtil : Delegates() {
 *         var token: String? by string()
 *         var isFirst: Boolean by boolean()
 *     }
 *
 * SPUtil.getInstance().init(application) must have run before the first read or write.
 */
open class Delegates {

    /**
     * The default MMKV instance, looked up on every access.
     */
    val kv: MMKV
        get() = MMKV.defaultMMKV()

    /**
     * String property; null when never stored, and setting null removes it.
     */
    fun string(): ReadWriteProperty<Any, String?> = object : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return kv.decodeString(property.name, null)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            kv.encode(property.name, value)
        }
    }

    /**
     * Boolean property; false when never stored.
     */
    fun boolean(): ReadWriteProperty<Any, Boolean> = object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
            return kv.decodeBool(property.name, false)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            kv.encode(property.name, value)
        }
    }
}
