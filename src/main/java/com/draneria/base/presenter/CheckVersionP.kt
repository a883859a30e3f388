/*
 * Each call runs one version check. CheckVersion builds the query map, drops nulls and subscribes
 * an anonymous BaseResponse that drives the loading dialog and the listener. A version object
 * arrives through onSuccess(entity), while the raw-JSON hook onSuccess(json) covers the empty
 * case.
 */
package com.draneria.base.presenter

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.draneria.base.Api
import com.draneria.base.bean.CommonBean
import com.draneria.base.bean.VersionBean
import com.draneria.base.utils.publicParams
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils

import io.reactivex.rxjava3.disposables.Disposable

import java.util.LinkedHashMap

/**
 * Asks for the latest version: GET /system/p/version/latest/ with query env, platform (and
 * device); data is a VersionBean object, or null when there is none (both reach
 * OnCheckVersiongSuc).
 */
class CheckVersionP(private val listener: OnCheckVersionListener, context: Context) {
    var loading: LoadingDialog? = LoadingDialog(context)

    /* 检查新版本 */
    fun CheckVersion(env: String, platform: String) {
        RetrofitUtils.getInstance()
        val observer = object : BaseResponse<VersionBean>(VersionBean::class.java) {
            override fun onFinishNetwork() {
            }

            override fun onStartNetwork(disposable: Disposable) {
                loading?.show("加载中...")
            }

            override fun onSuccess(entity: VersionBean) {
                loading?.close()
                listener.OnCheckVersiongSuc(entity)
            }

            // A list answer closes the dialog but tells the listener nothing.
            override fun onSuccess(entity: MutableList<VersionBean>) {
                loading?.close()
            }

            override fun onFailure(message: String) {
                loading?.close()
                listener.OnCheckVersiongFailed(message)
            }

            // No version on the server: code 200 with data null.
            override fun onSuccess(json: String) {
                super.onSuccess(json)
                loading?.close()
                // The raw text is parsed again as a CommonBean only to read code and data. When
                // code is not 200, or data is present, this method reports nothing itself.
                val baseBean = JSONObject.parseObject(json, CommonBean::class.java)
                if (baseBean.code == 200 && baseBean.data == null) {
                    listener.OnCheckVersiongSuc(null)
                }
            }
        }
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["env"] = env
        hashMap["platform"] = platform
        // publicParams adds the shared fields into hashMap. That map accepts null values, which is
        // why the copy below filters them out.
        publicParams(hashMap)
        // 去掉值为 null 的参数
        val params = LinkedHashMap<String, Any>()
        // map is used only for its side effect. For example, {env=prod, platform=android,
        // device=null} leaves params as {env=prod, platform=android}.
        hashMap.map { entry -> entry.value?.let { params[entry.key] = it } }
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .get(Api.checkVersion, params)
            .compose(HttpManager.rxUd()).subscribe(observer)
    }

    interface OnCheckVersionListener {
        fun OnCheckVersiongSuc(result: VersionBean?)
        fun OnCheckVersiongFailed(result: String)
    }
}
