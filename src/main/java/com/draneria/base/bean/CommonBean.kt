package com.draneria.base.bean

/**
 * 通用返回：外层 {code, message, data}，以及上传结果的 key 和签署的 requestId
 */
data class CommonBean(
    var code: Int? = null,
    var message: String? = null,
    var data: Any? = null,
    var requestId: String? = null,
    //上传文件的地址
    var key: Any? = null,
)
