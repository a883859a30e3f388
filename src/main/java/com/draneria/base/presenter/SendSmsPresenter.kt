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
 * Sends an SMS code: GET /system/m/sms/code/ with query phone, type, scene (and device); an answer
 * with code 200 means sent (data is not read), anything else reaches OnSendSmsFailed.
 */
class SendSmsPresenter(private val listener: OnSendSmsListener, context: Context) {
    var loading: LoadingDialog? = LoadingDialog(context)

    /* 发送短信验证码 */
    fun SendSms(phone: String, type: String, scene: String) {
        RetrofitUtils.getInstance()
        val observer = object : BaseResponse<CommonBean>(CommonBean::class.java) {
            override fun onFinishNetwork() {
            }

            override fun onStartNetwork(disposable: Disposable) {
                loading?.show("发送中...")
            }

            override fun onSuccess(entity: CommonBean) {
            }

            override fun onSuccess(entity: MutableList<CommonBean>) {
            }

            override fun onFailure(message: String) {
                loading?.close()
                listener.OnSendSmsFailed(message)
            }

            // Success is read from the envelope's code, whatever data holds.
            override fun onSuccess(json: String) {
                super.onSuccess(json)
                loading?.close()
                val baseBean = JSONObject.parseObject(json, CommonBean::class.java)
                if (baseBean.code == 200) {
                    listener.OnSendSmsSuc()
                }
            }
        }
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["phone"] = phone
        hashMap["type"] = type
        hashMap["scene"] = scene
        publicParams(hashMap)
        // 去掉值为 null 的参数
        val params = LinkedHashMap<String, Any>()
        hashMap.map { entry -> entry.value?.let { params[entry.key] = it } }
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .get(Api.sendSms, params)
            .compose(HttpManager.rxUd()).subscribe(observer)
    }

    interface OnSendSmsListener {
        fun OnSendSmsSuc()
        fun OnSendSmsFailed(result: String)
    }
}
