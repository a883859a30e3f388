package com.draneria.preferences_mmkv

import android.app.Application
import com.tencent.mmkv.MMKV

/**
 * Storage start-up: SPUtil.getInstance().init(application) runs once before any Delegates
 * property is used.
 */
class SPUtil private constructor() {

    fun init(application: Application) {
        MMKV.initialize(application)
    }

    companion object {
        private val instance = SPUtil()

        fun getInstance(): SPUtil = instance
    }
}
