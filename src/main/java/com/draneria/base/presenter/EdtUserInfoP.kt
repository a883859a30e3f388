package com.draneria.base.presenter

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.draneria.base.Api
import com.draneria.base.bean.CommonBean
import com.draneria.base.utils.publicParams
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils

import io.reactivex.rxjava3.disposables.Disposable

import java.util.LinkedHashMap

/**
 * Edits the pharmacist's profile: form POST /user/phar/doctor/edit with name and avatar (each only
 * when not empty) and device; an answer with code 200 reaches onEdtUserInfoSuc with data as text
 * ("" when null).
 */
class EdtUserInfoP(context: Context) {
    var loading: LoadingDialog? = LoadingDialog(context)
    var onEdtUserInfoListener: OnEdtUserInfoListener? = null

    fun setOnGetUserInfoPresenter1(onEdtUserInfoListener: OnEdtUserInfoListener) {
        this.onEdtUserInfoListener = onEdtUserInfoListener
    }

    /* 修改药师信息：昵称、头像 */
    fun edtUserInfo(name: String, avatar: String) {
        RetrofitUtils.getInstance()
        val observer = object : BaseResponse<CommonBean>(CommonBean::class.java) {
            override fun onFinishNetwork() {
            }

            override fun onStartNetwork(disposable: Disposable) {
                loading?.show("提交中...")
            }

            override fun onSuccess(entity: CommonBean) {
            }

            override fun onSuccess(entity: MutableList<CommonBean>) {
            }

            override fun onFailure(message: String) {
                loading?.close()
                onEdtUserInfoListener?.onEdtUserInfoFailed(message)
            }

            override fun onSuccess(json: String) {
                super.onSuccess(json)
                loading?.close()
                val baseBean = JSONObject.parseObject(json, CommonBean::class.java)
                if (baseBean.code == 200) {
                    onEdtUserInfoListener?.onEdtUserInfoSuc(baseBean.data?.toString() ?: "")
                }
            }
        }
        val hashMap = LinkedHashMap<String, Any?>()
        // 空值不提交，只改传了的那一项
        hashMap["name"] = name.ifEmpty { null }
        hashMap["avatar"] = avatar.ifEmpty { null }
        publicParams(hashMap)
        // 去掉值为 null 的参数
        val params = LinkedHashMap<String, Any>()
        hashMap.map { entry -> entry.value?.let { params[entry.key] = it } }
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .formPost(Api.edtUserInfo, params)
            .compose(HttpManager.rxUd()).subscribe(observer)
    }

    interface OnEdtUserInfoListener {
        fun onEdtUserInfoSuc(result: String)
        fun onEdtUserInfoFailed(result: String)
    }
}
