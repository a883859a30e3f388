/*
 * Requests banners for a caller-given type with the shared public parameters and shows no loading
 * dialog. Only a list result or a failure reaches onOpenAppListener. Single-object and JSON-string
 * results stop in the observer, and the listener is read when a callback fires.
 */
package com.draneria.base.presenter

import android.content.Context

import com.draneria.base.Api
import com.draneria.base.bean.BannerBean
import com.draneria.base.utils.publicParams
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils

import io.reactivex.rxjava3.disposables.Disposable

import java.util.LinkedHashMap

class OpenAppP(context: Context) {
    var onOpenAppListener: OnOpenAppListener? = null

    fun setOnOpenAppListener1(onOpenAppListener: OnOpenAppListener) {
        this.onOpenAppListener = onOpenAppListener
    }

    /* 获取 banner 列表 */
    fun openApp(type: String) {
        RetrofitUtils.getInstance()
        val observer = object : BaseResponse<BannerBean>(BannerBean::class.java) {
            override fun onFinishNetwork() {
            }

            override fun onStartNetwork(disposable: Disposable) {
            }

            // A single BannerBean result is ignored, and only list results are reported.
            override fun onSuccess(entity: BannerBean) {
            }

            override fun onSuccess(entity: MutableList<BannerBean>) {
                onOpenAppListener?.onOpenAppSuc(entity)
            }

            override fun onFailure(message: String) {
                onOpenAppListener?.onOpenAppFailed(message)
            }

            override fun onSuccess(json: String) {
                // Only the base class's handling runs, and the listener is not called.
                super.onSuccess(json)
            }
        }
        val hashMap = LinkedHashMap<String, Any?>()
        // type is inserted before publicParams, so it comes first in the LinkedHashMap. Being a
        // non-null String, it always survives the null filter below.
        hashMap["type"] = type
        publicParams(hashMap)
        // 去掉值为 null 的参数
        val params = LinkedHashMap<String, Any>()
        hashMap.map { entry -> entry.value?.let { params[entry.key] = it } }
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .get(Api.openApp, params).compose(HttpManager.rxUd())
            .subscribe(observer)
    }

    /**
     * Of the two onOpenAppSuc overloads, only the list overload is called in this class, and it is
     * given a non-null list.
     */
    interface OnOpenAppListener {
        fun onOpenAppFailed(result: String)
        fun onOpenAppSuc(result: String)
        fun onOpenAppSuc(result: MutableList<BannerBean>?)
    }
}
