package com.draneria.login_export.service

import com.alibaba.android.arouter.facade.template.IProvider
import java.io.File

/**
 * File upload provider (ARouter service).
 */
interface OSSService : IProvider {

    /**
     * Uploads [file] together into folder [dir]; [Callback.onSuccess] gets the addresses.
     */
    fun upload(file: List<File>, dir: String, callback: Callback)

    /**
     * Uploads one [file] into folder [dir] with upload [type]; [Callback.onSuccess] gets the
     * answer's data.
     */
    fun upload(file: File, dir: String, type: String, callback: Callback)

    interface Callback {
        /**
         * The upload starts.
         */
        fun onSubscribe() {}

        fun onSuccess(url: String)

        fun onError(error: String)
    }
}
