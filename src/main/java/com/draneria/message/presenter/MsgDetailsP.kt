/*
 * Fetches one message's details over HTTP and hands the MsgBean or an error text to a registered
 * listener. A LoadingDialog built from the constructor context is shown when the request starts
 * and closed in every success and failure callback. The listener is read only when a callback
 * fires, so it must be set before the response arrives, or the result is dropped.
 */
package com.draneria.message.presenter

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.draneria.base.bean.CommonBean
import com.draneria.message.bean.MsgBean
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import io.reactivex.rxjava3.disposables.Disposable

class MsgDetailsP(context: Context) {
    var loading: LoadingDialog? = null

    init {
        loading = LoadingDialog(context)
    }

    /**
     * 事件监听
     */
    var onGetMsgDetailsListener: OnGetMsgDetailsListener? = null
    /**
     * Same effect as assigning onGetMsgDetailsListener directly; a later call replaces the earlier
     * listener.
     */
    fun setOnGetMsgDetailsListener1(onGetMsgDetailsListener: OnGetMsgDetailsListener) {
        this.onGetMsgDetailsListener = onGetMsgDetailsListener
    }

    fun msgDetails(id: String) {
        RetrofitUtils.getInstance()
        // The id is placed into the path as given, so id "42" requests /user/phar/message/info/42.
        val url = "/user/phar/message/info/${id}"
        val observer = object : BaseResponse<MsgBean>(MsgBean::class.java) {
            override fun onFinishNetwork() {

            }

            override fun onStartNetwork(disposable: Disposable) {
                loading?.show("加载中...")
            }

            // Only this entity overload and onFailure notify the listener; the string and list
            // overloads just close the dialog.
            override fun onSuccess(entity: MsgBean) {
                loading?.close()
                onGetMsgDetailsListener?.onGetMsgDetailsSuc(entity)
            }

            override fun onSuccess(json: String) {
                super.onSuccess(json)
                loading?.close()

                val bean: CommonBean = JSONObject.parseObject(json, CommonBean::class.java)
            }

            override fun onSuccess(entity: List<MsgBean>) {
                loading?.close()

            }

            override fun onFailure(message: String) {
                loading?.close()
                onGetMsgDetailsListener?.onGetMsgDetailsFailed(message)
            }

        }
        val params = mutableMapOf<String, Any>()

        // only non-null values are sent
        val requestParams = mutableMapOf<String, Any>()
        params.forEach { entry ->
            entry.value?.let { requestParams[entry.key] = it }
        }
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .get(url, requestParams)
            .compose(HttpManager.rxUd())
            .subscribe(observer)
    }

    /**
     * Receives the parsed details on success, or the failure message text from onFailure.
     */
    interface OnGetMsgDetailsListener {
        fun onGetMsgDetailsSuc(result: MsgBean)

        fun onGetMsgDetailsFailed(result: String)

    }
}
