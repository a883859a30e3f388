package com.draneria.base.presenter

import android.content.Context

import com.draneria.base.Api
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.api.RequestApi

/**
 * Sends an SMS code: GET /system/m/sms/code/ with query phone, type, scene (and device); an answer
 * with code 200 means sent (data is not read), anything else reaches OnSendSmsFailed.
 */
class SendSmsPresenter(private val listener: OnSendSmsListener, context: Context) {
    var loading: LoadingDialog? = LoadingDialog(context)

    /* 发送短信验证码 */
    fun SendSms(phone: String, type: String, scene: String) {
        // Success is read from the envelope's code, whatever data holds.
        requestForCode(loading, "发送中...", RequestApi::get, Api.sendSms, mapOf("phone" to phone, "type" to type, "scene" to scene),
            { listener.OnSendSmsSuc() }, { listener.OnSendSmsFailed(it) })
    }

    interface OnSendSmsListener {
        fun OnSendSmsSuc()
        fun OnSendSmsFailed(result: String)
    }
}
