package com.draneria.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.blankj.utilcode.util.Utils

/**
 * 吐司
 */
object ToastUtil {

    /**
     * Shows [msg] briefly; null or empty shows nothing. Callable from any thread (interceptors call
     * it from OkHttp threads): the toast is posted to the main thread.
     */
    fun showShort(msg: String?) {
        if (msg.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
