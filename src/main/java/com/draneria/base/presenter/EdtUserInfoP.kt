package com.draneria.base.presenter

import android.content.Context

import com.draneria.base.Api
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.api.RequestApi

/**
 * Edits the pharmacist's profile: form POST /user/phar/doctor/edit with name and avatar (each only
 * when not empty) and device; an answer with code 200 reaches onEdtUserInfoSuc with data as text
 * ("" when null).
 */
class EdtUserInfoP(context: Context) {
    var loading: LoadingDialog? = LoadingDialog(context)
    var onEdtUserInfoListener: OnEdtUserInfoListener? = null

    fun setOnEdtUserInfoListener1(onEdtUserInfoListener: OnEdtUserInfoListener) {
        this.onEdtUserInfoListener = onEdtUserInfoListener
    }

    /* 修改药师信息：昵称、头像 */
    fun edtUserInfo(name: String, avatar: String) {
        // 空值不提交，只改传了的那一项
        requestForCode(loading, "提交中...", RequestApi::formPost, Api.edtUserInfo, mapOf("name" to name.ifEmpty { null }, "avatar" to avatar.ifEmpty { null }),
            { onEdtUserInfoListener?.onEdtUserInfoSuc(it) }, { onEdtUserInfoListener?.onEdtUserInfoFailed(it) })
    }

    interface OnEdtUserInfoListener {
        fun onEdtUserInfoSuc(result: String)
        fun onEdtUserInfoFailed(result: String)
    }
}
