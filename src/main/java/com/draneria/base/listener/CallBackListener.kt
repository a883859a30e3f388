package com.draneria.base.listener

/**
 * 进度回调，code 和 result 的含义由调用方定义（见 UpdateService）
 */
interface CallBackListener {
    fun CallBack(code: Int, result: Int)
}
