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
 * Sets a new password: form POST /system/api/pharmacist/update-pwd with pwd (new password), spwd
 * (its confirmation), qcode (SMS code checked before) and device; an answer with code 200 reaches
 * onUpdatePwdSuc with data as text ("" when null).
 */
class UpdatepwdP(context: Context) {
    var loading: LoadingDialog? = LoadingDialog(context)
    var onUpdatePwdListener: OnUpdatePwdListener? = null

    fun setOnGetUserInfoPresenter1(onUpdatePwdListener: OnUpdatePwdListener) {
        this.onUpdatePwdListener = onUpdatePwdListener
    }

    /* 修改密码 */
    fun updatePwd(pwd: String, spwd: String, qcode: String) {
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
                onUpdatePwdListener?.onUpdatePwdFailed(message)
            }

            override fun onSuccess(json: String) {
                super.onSuccess(json)
                loading?.close()
                val baseBean = JSONObject.parseObject(json, CommonBean::class.java)
                if (baseBean.code == 200) {
                    onUpdatePwdListener?.onUpdatePwdSuc(baseBean.data?.toString() ?: "")
                }
            }
        }
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["pwd"] = pwd
        hashMap["spwd"] = spwd
        hashMap["qcode"] = qcode
        publicParams(hashMap)
        // 去掉值为 null 的参数
        val params = LinkedHashMap<String, Any>()
        hashMap.map { entry -> entry.value?.let { params[entry.key] = it } }
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .formPost(Api.update_pwd, params)
            .compose(HttpManager.rxUd()).subscribe(observer)
    }

    interface OnUpdatePwdListener {
        fun onUpdatePwdSuc(result: String)
        fun onUpdatePwdFailed(result: String)
    }
}
