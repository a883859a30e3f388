/*
 * Requests a paged message list with limit, page and type plus shared public parameters, and
 * reports the MsgListBean or an error text to onGetMsgListListener. Each request shows a
 * LoadingDialog when it starts, and every success and failure callback closes it. Results that
 * arrive while no listener is set are dropped.
 */
package com.draneria.message.presenter

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.draneria.base.Api
import com.draneria.base.bean.CommonBean
import com.draneria.base.utils.publicParams
import com.draneria.message.bean.MsgListBean
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Loads one page of messages and reports it through onGetMsgListListener; the loading dialog is
 * bound to the given context. The screen clears compositeDisposable when it is destroyed, which
 * cancels a request still in flight.
 */
class MsgListP(context: Context) {
    var loading: LoadingDialog? = null
    val compositeDisposable = CompositeDisposable()

    init {
        loading = LoadingDialog(context)
    }

    /**
     * 事件监听
     */
    var onGetMsgListListener: OnGetMsgListListener? = null
    /**
     * Equivalent to assigning onGetMsgListListener; a later call replaces the earlier listener.
     */
    fun setOnGetMsgListListener1(onGetMsgListListener: OnGetMsgListListener) {
        this.onGetMsgListListener = onGetMsgListListener
    }

    /**
     * The three arguments are sent unchanged, so msglist("10", "1", "2") sends limit=10, page=1
     * and type=2 to Api.msglist along with the public parameters.
     */
    fun msglist(limit: String, page: String, type: String) {
        RetrofitUtils.getInstance()
        val url = Api.msglist
        val observer = object : BaseResponse<MsgListBean>(MsgListBean::class.java) {
            override fun onFinishNetwork() {

            }

            override fun onStartNetwork(disposable: Disposable) {
                // Adding the disposable here is what lets a clear of compositeDisposable stop this
                // request; a request started after a clear goes into the emptied container and is
                // tracked again.
                compositeDisposable.add(disposable)
                loading?.show("加载中...")
            }

            override fun onSuccess(entity: MsgListBean) {
                loading?.close()
                onGetMsgListListener?.onGetMsgListSuc(entity)
            }

            override fun onSuccess(json: String) {
                super.onSuccess(json)
                loading?.close()

                val bean: CommonBean = JSONObject.parseObject(json, CommonBean::class.java)
            }

            // Only the single-entity overload and onFailure reach the listener; this list overload
            // and the string overload only close the dialog.
            override fun onSuccess(entity: List<MsgListBean>) {
                loading?.close()

            }

            override fun onFailure(message: String) {
                loading?.close()
                onGetMsgListListener?.onGetMsgListFailed(message)
            }

        }
        val params = mutableMapOf<String, Any>()
        params["limit"] = limit
        params["page"] = page
        params["type"] = type

        // This runs before the copy below, so any entries publicParams puts into params are sent
        // as well.
        publicParams(params)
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

    interface OnGetMsgListListener {
        fun onGetMsgListSuc(result: MsgListBean)

        fun onGetMsgListFailed(result: String)

    }
}
