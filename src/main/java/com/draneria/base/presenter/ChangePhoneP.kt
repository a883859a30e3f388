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
 * Changes the phone number: form POST /system/api/pharmacist/change-phone with code (SMS code sent
 * to the new phone), phone (the new phone), qcode (code checked on the old phone) and device; an
 * answer with code 200 reaches onChangePhoneSuc with data as text ("" when null).
 */
class ChangePhoneP(context: Context) {
    var loading: LoadingDialog? = LoadingDialog(context)
    var onChangePhoneListener: OnChangePhoneListener? = null

    fun setOnGetUserInfoPresenter1(onChangePhoneListener: OnChangePhoneListener) {
        this.onChangePhoneListener = onChangePhoneListener
    }

    /* 修改手机号 */
    fun changePhone(code: String, phone: String, qcode: String) {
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
                onChangePhoneListener?.onChangePhoneFailed(message)
            }

            override fun onSuccess(json: String) {
                super.onSuccess(json)
                loading?.close()
                val baseBean = JSONObject.parseObject(json, CommonBean::class.java)
                if (baseBean.code == 200) {
                    onChangePhoneListener?.onChangePhoneSuc(baseBean.data?.toString() ?: "")
                }
            }
        }
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["code"] = code
        hashMap["phone"] = phone
        hashMap["qcode"] = qcode
        publicParams(hashMap)
        // 去掉值为 null 的参数
        val params = LinkedHashMap<String, Any>()
        hashMap.map { entry -> entry.value?.let { params[entry.key] = it } }
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .formPost(Api.changePhone, params)
            .compose(HttpManager.rxUd()).subscribe(observer)
    }

    interface OnChangePhoneListener {
        fun onChangePhoneSuc(result: String)
        fun onChangePhoneFailed(result: String)
    }
}
