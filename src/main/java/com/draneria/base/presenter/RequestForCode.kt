package com.draneria.base.presenter

import com.alibaba.fastjson.JSONObject
import com.draneria.base.bean.CommonBean
import com.draneria.base.utils.publicParams
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils

import io.reactivex.rxjava3.disposables.Disposable

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

import java.util.LinkedHashMap

/**
 * Sends [fields] (null values left out) and device to [path] with [send] (RequestApi's get or
 * formPost, or a post of them as JSON), for the presenters whose answer only says whether it
 * worked: code 200 hands data as text ("" when null) to [suc], any failure its message to [failed].
 */
internal fun requestForCode(
    loading: LoadingDialog?, loadingText: String,
    send: RequestApi.(String, Map<String, Any>) -> Observable<ResponseBody>,
    path: String, fields: Map<String, Any?>, suc: (String) -> Unit, failed: (String) -> Unit
) {
    RetrofitUtils.getInstance()
    val observer = object : BaseResponse<CommonBean>(CommonBean::class.java) {
        override fun onFinishNetwork() {
        }

        override fun onStartNetwork(disposable: Disposable) {
            loading?.show(loadingText)
        }

        override fun onSuccess(entity: CommonBean) {
        }

        override fun onSuccess(entity: MutableList<CommonBean>) {
        }

        override fun onFailure(message: String) {
            loading?.close()
            failed(message)
        }

        override fun onSuccess(json: String) {
            super.onSuccess(json)
            loading?.close()
            val baseBean = JSONObject.parseObject(json, CommonBean::class.java)
            if (baseBean.code == 200) {
                suc(baseBean.data?.toString() ?: "")
            }
        }
    }
    val hashMap = LinkedHashMap<String, Any?>(fields)
    publicParams(hashMap)
    // 去掉值为 null 的参数
    val params = LinkedHashMap<String, Any>()
    hashMap.map { entry -> entry.value?.let { params[entry.key] = it } }
    HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
        .send(path, params)
        .compose(HttpManager.rxUd()).subscribe(observer)
}
