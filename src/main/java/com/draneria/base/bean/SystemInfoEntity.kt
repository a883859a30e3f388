package com.draneria.base.bean

/**
 * 系统信息（协议、隐私政策、关于我们），content 为 HTML
 */
data class SystemInfoEntity(
    var id: String? = null,
    var title: String? = null,
    var content: String? = null,
)
