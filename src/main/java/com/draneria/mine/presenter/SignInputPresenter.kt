/*
 * Presenter for the signature input screen that submits a signature image address and its id
 * through SignInputModel. An empty address is rejected before any request is made. Otherwise the
 * callback shows a progress message on start, forwards failures to view.onFailed, calls
 * view.afterNetwork when the network finishes and passes the requestId to view.success when the
 * reply's code is 200. Request Disposables collect in a CompositeDisposable that is cleared on
 * detach.
 */
package com.draneria.mine.presenter

import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONObject
import com.draneria.base.bean.CommonBean
import com.draneria.mine.contract.SignInputContract
import com.draneria.mine.model.SignInputModel
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.network.response.BaseResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class SignInputPresenter : BaseMVPPresenter<SignInputContract.View, SignInputContract.Model>() {
    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): SignInputContract.Model {
        return SignInputModel()
    }

    /**
     * 提交签名图片
     *
     * @param autograph 签名图片地址
     * @param id        签名id
     */
    fun signAddEdt(autograph: String, id: String) {
        // Only an empty string is rejected, so a blank address such as " " still reaches the
        // model. The id is not checked at all.
        if (autograph.isEmpty()) {
            view.onFailed("签名图片地址为空")
            return
        }
        model.signAddEdt(autograph, id, object : BaseResponse<CommonBean>(CommonBean::class.java) {
            override fun onFailure(message: String) {
                view.onFailed(message) //执行失败方法
            }

            override fun onFinishNetwork() {
                view.afterNetwork()
            }

            override fun onStartNetwork(disposable: Disposable) {
                compositeDisposable.add(disposable)
                view.beforeNetwork("提交中...")
            }

            override fun onSuccess(json: String) {
                super.onSuccess(json)
                val bean = JSONObject.parseObject(json, CommonBean::class.java)
                // A reply with any other code, for example 500, does not call success, and no
                // failure is reported from here.
                if (bean.code == 200) {
                    view.success(bean.requestId)
                }
            }

            override fun onSuccess(entity: com.draneria.base.bean.CommonBean) {

            }

            override fun onSuccess(entity: MutableList<com.draneria.base.bean.CommonBean>) {

            }
        })
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
