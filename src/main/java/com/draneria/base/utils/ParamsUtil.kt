/*
 * Puts the shared device parameter, always the value 1, into request parameter maps.
 */
package com.draneria.base.utils

const val device: Int = 1

/**
 * 公共参数的添加
 */
fun MutableMap<String, in Int>.publicParams() {
    put("device", device)
}

/**
 * Both functions would compile to the same static JVM signature, so Java callers reach this one as
 * publicParamsOf.
 */
@JvmName("publicParamsOf")
fun publicParams(params: MutableMap<String, in Int>) = params.publicParams()
