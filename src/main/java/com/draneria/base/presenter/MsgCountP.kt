/*
 * Requests the message count with the shared public parameters and shows a loading dialog from the
 * moment the network call starts. A single MsgCountBean result or a failure message is forwarded
 * to onGetMsgCountListener, and each callback closes the dialog itself. Set the listener first,
 * because it is read only when a callback fires.
 */
package com.draneria.base.presenter

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.draneria.base.Api
import com.draneria.base.bean.CommonBean
import com.draneria.base.bean.MsgCountBean
import com.draneria.base.utils.publicParams
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils

import io.reactivex.rxjava3.disposables.Disposable

import java.util.LinkedHashMap

class MsgCountP(context: Context) {
    /**
     * Shown and closed only through ?., so assigning null removes the dialog from every callback.
     */
    var loading: LoadingDialog? = LoadingDialog(context)
    var onGetMsgCountListener: OnGetMsgCountListener? = null

    fun setOnGetMsgCountListener1(onGetMsgCountListener: OnGetMsgCountListener) {
        this.onGetMsgCountListener = onGetMsgCountListener
    }

    /* 获取消息数量 */
    fun getMsgCount() {
        RetrofitUtils.getInstance()
        val observer = object : BaseResponse<MsgCountBean>(MsgCountBean::class.java) {
            // Nothing is done here. Dialog closing is left to the success and failure callbacks.
            override fun onFinishNetwork() {
            }

            override fun onStartNetwork(disposable: Disposable) {
                loading?.show("加载中...")
            }

            override fun onSuccess(entity: MsgCountBean) {
                loading?.close()
                onGetMsgCountListener?.onGetMsgCountSuc(entity)
            }

            // A list-shaped result closes the dialog but is not passed to the listener.
            override fun onSuccess(entity: MutableList<MsgCountBean>) {
                loading?.close()
            }

            override fun onFailure(message: String) {
                loading?.close()
                onGetMsgCountListener?.onGetMsgCountFailed(message)
            }

            override fun onSuccess(json: String) {
                // Runs the base class's handling before closing the dialog.
                super.onSuccess(json)
                loading?.close()
                var baseBean = JSONObject.parseObject(json, CommonBean::class.java)
            }
        }
        val hashMap = LinkedHashMap<String, Any?>()
        // Common parameters are added, then any entry with a null value is left out of the
        // request, so {uid=7, ext=null} is sent as {uid=7}.
        publicParams(hashMap)
        // 去掉值为 null 的参数
        val params = LinkedHashMap<String, Any>()
        hashMap.map { entry -> entry.value?.let { params[entry.key] = it } }
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .get(Api.msgcount, params).compose(HttpManager.rxUd())
            .subscribe(observer)
    }

    interface OnGetMsgCountListener {
        /**
         * Unlike the sibling listeners, the failure result here is declared nullable, so
         * implementations must handle null.
         */
        fun onGetMsgCountFailed(result: String?)
        fun onGetMsgCountSuc(result: MsgCountBean)
    }
}
