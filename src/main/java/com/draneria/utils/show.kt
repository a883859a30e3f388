package com.draneria.utils

import android.content.Context

/**
 * "已修改".show()
 */
fun String.show() {
    ToastUtil.showShort(this)
}

/**
 * show("已修改") inside an Activity
 */
fun Context.show(msg: String) {
    ToastUtil.showShort(msg)
}
