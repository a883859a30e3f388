package com.draneria.base.presenter

import android.content.Context

import com.draneria.base.Api
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.api.RequestApi

/**
 * Changes the phone number: form POST /system/api/pharmacist/change-phone with code (SMS code sent
 * to the new phone), phone (the new phone), qcode (code checked on the old phone) and device; an
 * answer with code 200 reaches onChangePhoneSuc with data as text ("" when null).
 */
class ChangePhoneP(context: Context) {
    var loading: LoadingDialog? = LoadingDialog(context)
    var onChangePhoneListener: OnChangePhoneListener? = null

    fun setOnChangePhoneListener1(onChangePhoneListener: OnChangePhoneListener) {
        this.onChangePhoneListener = onChangePhoneListener
    }

    /* 修改手机号 */
    fun changePhone(code: String, phone: String, qcode: String) {
        requestForCode(loading, "提交中...", RequestApi::formPost, Api.changePhone, mapOf("code" to code, "phone" to phone, "qcode" to qcode),
            { onChangePhoneListener?.onChangePhoneSuc(it) }, { onChangePhoneListener?.onChangePhoneFailed(it) })
    }

    interface OnChangePhoneListener {
        fun onChangePhoneSuc(result: String)
        fun onChangePhoneFailed(result: String)
    }
}
