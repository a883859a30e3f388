/*
 * Builds a GET request from the shared public parameters and subscribes a BaseResponse observer to
 * it. The observer shows a loading dialog when the network call starts and turns the single-object
 * success or failure into listener calls. Set the listener before calling getSignInfo, because the
 * callbacks read the field when they fire.
 */
package com.draneria.base.presenter

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.draneria.base.Api
import com.draneria.base.bean.CommonBean
import com.draneria.base.bean.SignInfoBean
import com.draneria.base.utils.publicParams
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils

import io.reactivex.rxjava3.disposables.Disposable

import java.util.LinkedHashMap

/**
 * Fetches signature info from /hospital/doctor/autograph/info and reports through
 * onGetSignInfoListener; with no listener set, results are dropped.
 */
class GetSignInfoPresenter(context: Context) {
    /**
     * Created from the constructor context. Every use goes through ?., so setting this to null
     * skips the dialog without errors.
     */
    var loading: LoadingDialog? = LoadingDialog(context)
    var onGetSignInfoListener: OnGetSignInfoListener? = null

    fun setOnGetSignInfoListener1(onGetSignInfoListener: OnGetSignInfoListener) {
        this.onGetSignInfoListener = onGetSignInfoListener
    }

    /* 获取签名信息 */
    fun getSignInfo() {
        RetrofitUtils.getInstance()
        val observer = object : BaseResponse<SignInfoBean>(SignInfoBean::class.java) {
            // Does not close the dialog here. Each success and failure callback closes it itself.
            override fun onFinishNetwork() {
            }

            override fun onStartNetwork(disposable: Disposable) {
                loading?.show("加载中...")
            }

            override fun onSuccess(entity: SignInfoBean) {
                loading?.close()
                onGetSignInfoListener?.onGetSignInfoSuc(entity)
            }

            // A list-shaped result only closes the dialog, and the listener is not told.
            override fun onSuccess(entity: MutableList<SignInfoBean>) {
                loading?.close()
            }

            override fun onFailure(message: String) {
                loading?.close()
                onGetSignInfoListener?.onGetSignInfoFailed(message)
            }

            override fun onSuccess(json: String) {
                // Runs the base class's JSON handling before closing the dialog.
                super.onSuccess(json)
                loading?.close()
                var baseBean = JSONObject.parseObject(json, CommonBean::class.java)
            }
        }

        val hashMap = LinkedHashMap<String, Any?>()
        // publicParams adds the common request parameters into this map. The copy below then drops
        // entries with null values, so {a=1, b=null} becomes {a=1}.
        publicParams(hashMap)
        // 去掉值为 null 的参数
        val params = LinkedHashMap<String, Any>()
        // map is used only for its side effect. Insertion order is kept, because both maps are
        // LinkedHashMaps.
        hashMap.map { entry -> entry.value?.let { params[entry.key] = it } }
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .get(Api.signInfo, params)
            .compose(HttpManager.rxUd()).subscribe(observer)
    }

    /**
     * Failure passes on the onFailure message, and success passes on the parsed SignInfoBean.
     */
    interface OnGetSignInfoListener {
        fun onGetSignInfoFailed(result: String)
        fun onGetSignInfoSuc(result: SignInfoBean)
    }
}
