/*
 * Sends a GET with the shared public parameters and shows a loading dialog while the call is in
 * flight. On a single-object success it stores the UserInfo in SPUtil and then calls the listener.
 * On failure it passes the message to the listener. The listener field is read when each callback
 * fires, so set it before getUserInfo runs.
 */
package com.draneria.base.presenter

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.draneria.base.Api
import com.draneria.base.bean.CommonBean
import com.draneria.base.bean.UserInfo
import com.draneria.base.utils.publicParams
import com.draneria.base.utils.SPUtil
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils

import io.reactivex.rxjava3.disposables.Disposable

import java.util.LinkedHashMap

/**
 * Fetches user info from /user/phar/doctor/info, caches it with SPUtil and reports through
 * onGetUserInfoListener.
 */
class GetUserInfoP(context: Context) {
    /**
     * Every call goes through ?., so a null dialog turns all show and close calls into no-ops.
     */
    var loading: LoadingDialog? = LoadingDialog(context)
    var onGetUserInfoListener: OnGetUserInfoListener? = null

    fun setOnGetUserInfoListener1(onGetUserInfoListener: OnGetUserInfoListener) {
        this.onGetUserInfoListener = onGetUserInfoListener
    }

    /* 获取用户信息 */
    fun getUserInfo() {
        RetrofitUtils.getInstance()
        val observer = object : BaseResponse<UserInfo>(UserInfo::class.java) {
            override fun onFinishNetwork() {
                // Unlike the sibling presenters, this one also closes the dialog when the call
                // finishes. A success or failure then means close runs twice, so close must
                // tolerate that.
                loading?.close()
            }

            override fun onStartNetwork(disposable: Disposable) {
                loading?.show("加载中...")
            }

            override fun onSuccess(entity: UserInfo) {
                // The cache is written before the listener runs, so a listener that reads
                // SPUtil.userInfo already sees the new entity.
                SPUtil.userInfo = entity
                loading?.close()
                onGetUserInfoListener?.onGetUserInfoSuc(entity)
            }

            // A list result is neither cached nor reported, and only the dialog is closed.
            override fun onSuccess(entity: MutableList<UserInfo>) {
                loading?.close()
            }

            override fun onFailure(message: String) {
                loading?.close()
                onGetUserInfoListener?.onGetUserInfoFailed(message)
            }

            override fun onSuccess(json: String) {
                // Runs the base class's handling first, then closes the dialog.
                super.onSuccess(json)
                loading?.close()
                var baseBean = JSONObject.parseObject(json, CommonBean::class.java)
            }
        }
        val hashMap = LinkedHashMap<String, Any?>()
        // The common parameters go into a nullable map. The step below copies only non-null
        // values, so for example {token=null, v=2} becomes {v=2}.
        publicParams(hashMap)
        // 去掉值为 null 的参数
        val params = LinkedHashMap<String, Any>()
        hashMap.map { entry -> entry.value?.let { params[entry.key] = it } }
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .get(Api.userInfo, params).compose(HttpManager.rxUd())
            .subscribe(observer)
    }

    /**
     * The failure message and the cached UserInfo are what reach the caller.
     */
    interface OnGetUserInfoListener {
        fun onGetUserInfoFailed(result: String)
        fun onGetUserInfoSuc(result: UserInfo)
    }
}
