/*
 * Sends info and debug messages to Android's log under one fixed tag.
 */
package com.draneria.utils

import android.util.Log

/**
 * 日志
 */
object LogUtil {
    private const val TAG = "LogUtil"

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun d(msg: String) {
        Log.d(TAG, msg)
    }
}
