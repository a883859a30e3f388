package com.draneria.base.bean

/**
 * 接口返回的外层结构 {code, message, data}
 */
data class BaseEntity(
    var code: Int? = null,
    var message: String? = null,
    var data: Any? = null,
)
