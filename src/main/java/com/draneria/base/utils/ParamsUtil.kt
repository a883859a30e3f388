package com.draneria.base.utils

const val device: Int = 1

/**
 * 公共参数的添加
 */
fun MutableMap<String, Any>.publicParams() {
    // Overwrites any existing "device" entry with 1.
    put("device", device)
}
