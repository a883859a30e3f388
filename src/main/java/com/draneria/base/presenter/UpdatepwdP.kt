package com.draneria.base.presenter

import android.content.Context

import com.draneria.base.Api
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.api.RequestApi

/**
 * Sets a new password: form POST /system/api/pharmacist/update-pwd with pwd (new password), spwd
 * (its confirmation), qcode (SMS code checked before) and device; an answer with code 200 reaches
 * onUpdatePwdSuc with data as text ("" when null).
 */
class UpdatepwdP(context: Context) {
    var loading: LoadingDialog? = LoadingDialog(context)
    var onUpdatePwdListener: OnUpdatePwdListener? = null

    fun setOnUpdatePwdListener1(onUpdatePwdListener: OnUpdatePwdListener) {
        this.onUpdatePwdListener = onUpdatePwdListener
    }

    /* 修改密码 */
    fun updatePwd(pwd: String, spwd: String, qcode: String) {
        requestForCode(loading, "提交中...", RequestApi::formPost, Api.update_pwd, mapOf("pwd" to pwd, "spwd" to spwd, "qcode" to qcode),
            { onUpdatePwdListener?.onUpdatePwdSuc(it) }, { onUpdatePwdListener?.onUpdatePwdFailed(it) })
    }

    interface OnUpdatePwdListener {
        fun onUpdatePwdSuc(result: String)
        fun onUpdatePwdFailed(result: String)
    }
}
