/*
 * Starts the real-name auth request with no fields of its own, sending only what publicParams
 * adds. The result is read from the raw-JSON hook because the typed onSuccess overloads are left
 * empty. The listener is set through setOnPharRealNameAuthListener1 and may be null, in which case
 * results are dropped after the dialog closes.
 */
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
 * Starts the pharmacist's real-name auth: GET /hospital/fdd/auth/pharRealNameAuth (device only,
 * the token goes in the header); code 200 with data = the auth page URL (a string) reaches
 * onPharRealNameAuthSuc(url, 200); code 200 with data null or "" means already authenticated and
 * reports nothing; another code reaches onPharRealNameAuthFailed(message).
 */
class PharRealNameAuthP(context: Context) {
    var loading: LoadingDialog? = LoadingDialog(context)
    var onPharRealNameAuthListener: OnPharRealNameAuthListener? = null

    fun setOnPharRealNameAuthListener1(onPharRealNameAuthListener: OnPharRealNameAuthListener) {
        this.onPharRealNameAuthListener = onPharRealNameAuthListener
    }

    /* 药师实名认证 */
    fun pharRealNameAuth() {
        RetrofitUtils.getInstance()
        val observer = object : BaseResponse<CommonBean>(CommonBean::class.java) {
            override fun onFinishNetwork() {
            }

            override fun onStartNetwork(disposable: Disposable) {
                loading?.show("加载中...")
            }

            // Left empty because data is a string, not a CommonBean object. The URL is taken from
            // the raw JSON in onSuccess(json) instead.
            override fun onSuccess(entity: CommonBean) {
            }

            override fun onSuccess(entity: MutableList<CommonBean>) {
            }

            override fun onFailure(message: String) {
                loading?.close()
                onPharRealNameAuthListener?.onPharRealNameAuthFailed(message)
            }

            override fun onSuccess(json: String) {
                super.onSuccess(json)
                loading?.close()
                val baseBean = JSONObject.parseObject(json, CommonBean::class.java)
                // data may come back as any JSON type. toString turns a string URL into itself,
                // and null becomes "", which the check below treats as already authenticated.
                val url = baseBean.data?.toString() ?: ""
                // Worked case: {code:200, data:"u"} calls the listener with "u" and 200.
                // {code:200, data:null} only closes the dialog. {code:500, data:"u"} also reports
                // nothing here.
                if (baseBean.code == 200 && url.isNotEmpty()) {
                    onPharRealNameAuthListener?.onPharRealNameAuthSuc(url, 200)
                }
            }
        }
        val hashMap = LinkedHashMap<String, Any?>()
        publicParams(hashMap)
        // 去掉值为 null 的参数
        val params = LinkedHashMap<String, Any>()
        hashMap.map { entry -> entry.value?.let { params[entry.key] = it } }
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .get(Api.pharRealNameAuth, params)
            .compose(HttpManager.rxUd()).subscribe(observer)
    }

    interface OnPharRealNameAuthListener {
        fun onPharRealNameAuthSuc(result: String, code: Int)
        fun onPharRealNameAuthFailed(result: String)
    }
}
