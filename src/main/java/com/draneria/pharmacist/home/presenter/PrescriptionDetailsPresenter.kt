/*
 * Drives the prescription details screen: it loads one prescription's details, submits a review
 * result, requests an electronic signature and removes a prescription mark, passing each result to
 * the view. Every request adds its Disposable to the shared compositeDisposable when it starts.
 * detachView clears that container and drops the loading dialog. getPresDetails and PresCheck show
 * progress through a lazily built LoadingDialog kept in loading. sign and unMarkPrescription show
 * progress through the view's beforeNetwork and afterNetwork calls instead.
 */
package com.draneria.pharmacist.home.presenter

import androidx.lifecycle.LifecycleOwner

import com.alibaba.fastjson.JSONObject
import com.draneria.base.bean.CommonBean
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.response.BaseResponse
import com.draneria.pharmacist.home.bean.PrescDetailsBean
import com.draneria.pharmacist.home.bean.PrescriptionMarkBean
import com.draneria.pharmacist.home.contract.PrescriptionDetailsContract
import com.draneria.pharmacist.home.model.PrescriptionDetailsModel

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class PrescriptionDetailsPresenter :
    BaseMVPPresenter<PrescriptionDetailsContract.View, PrescriptionDetailsContract.Model>() {

    override fun createModel(): PrescriptionDetailsContract.Model {
        return PrescriptionDetailsModel()
    }

    /**
     * Holds the subscription of every request. detachView clears it so that no callback reaches a
     * detached view. clear() rather than dispose() leaves the container usable if the presenter is
     * attached again.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Shared by getPresDetails and PresCheck, so at most one dialog exists at a time. It is set
     * back to null on detach, so a later request builds a new dialog.
     */
    var loading: LoadingDialog? = null

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        loading = null
        compositeDisposable.clear()
    }

    fun getPresDetails(id: String) {

        // The dialog is built only when none exists and a context is available. Without a context,
        // loading stays null and every show and close call below is skipped.
        if (context != null && loading == null) {
            loading = LoadingDialog(context)
        }
        // The dialog closes on the parsed-entity, list, raw-string and failure callbacks, because
        // onFinishNetwork is empty here. Only the single-entity callback passes data to the view.
        model?.GetPresDetail(id, object : BaseResponse<PrescDetailsBean>(PrescDetailsBean::class.java) {
            override fun onSuccess(entity: PrescDetailsBean) {
                view?.success(entity)
                if (loading != null) loading?.close()
            }

            override fun onSuccess(entity: MutableList<PrescDetailsBean>) {
                if (loading != null) loading?.close()
            }

            override fun onFailure(message: String) {
                if (loading != null) loading?.close()
            }

            override fun onStartNetwork(disposable: Disposable) {

                compositeDisposable.add(disposable)
                if (loading != null) {
                    loading?.show("加载中...")
                }
            }

            override fun onFinishNetwork() {}
            override fun onSuccess(json: String) {
                super.onSuccess(json)
                if (loading != null) loading?.close()
            }
        })
    }

    /**
     * The view's presCheckSuccess gets an empty string from the parsed-entity callback and the raw
     * JSON from the string callback. The dialog is closed in onFinishNetwork and onFailure, not in
     * the success callbacks.
     */
    fun PresCheck(id: String, reason: String, status: String) {
        if (context != null && loading == null) {
            loading = LoadingDialog(context)
        }
        model?.PresCheck(id, reason, status, object : BaseResponse<CommonBean>(CommonBean::class.java) {
            override fun onSuccess(entity: CommonBean) {
                view?.presCheckSuccess("")
            }

            override fun onSuccess(entity: MutableList<CommonBean>) {
            }

            override fun onFailure(message: String) {
                if (loading != null) loading?.close()
            }

            override fun onStartNetwork(disposable: Disposable) {
                compositeDisposable.add(disposable)
                if (loading != null) {
                    loading?.show("加载中...")
                }
            }

            override fun onFinishNetwork() {
                if (loading != null) loading?.close()
            }

            override fun onSuccess(json: String) {
                super.onSuccess(json)
                view?.presCheckSuccess(json)
            }
        })
    }

    /**
     * 电子签名
     */
    fun sign(prId: String) {
        // The result is read only in the raw-string callback, which parses the JSON itself. The
        // two entity callbacks do nothing.
        model?.sign(prId, object : BaseResponse<CommonBean>(CommonBean::class.java) {
            override fun onSuccess(entity: CommonBean) {}
            override fun onSuccess(entity: MutableList<CommonBean>) {}
            override fun onStartNetwork(disposable: Disposable) {
                compositeDisposable.add(disposable)
                view?.beforeNetwork("加载中...")
            }

            override fun onFinishNetwork() {
                view?.afterNetwork()
            }

            override fun onSuccess(json: String) {
                super.onSuccess(json)
                val bean: CommonBean = JSONObject.parseObject(json, CommonBean::class.java)
                // For example, code 200 gives signSuccess(data.toString()). Any other code, such
                // as 500, sends the bean's message to onFailed.
                if(bean.code==200){
                    view?.signSuccess(bean.data.toString())
                }else{
                    view?.onFailed(bean.message)
                }
            }
            override fun onFailure(message: String) {
                view?.onFailed(message)
            }
        })
    }

    /**
     * 取消标记处方
     */
    fun unMarkPrescription(id: String) {
        // The view gets the mark result only through the single-entity callback. The raw-string
        // callback just calls super.
        model?.unMarkPrescription(id, object : BaseResponse<PrescriptionMarkBean>(PrescriptionMarkBean::class.java){
            override fun onSuccess(entity: PrescriptionMarkBean) {
                view?.unMarkPrescription(entity)
            }
            override fun onSuccess(entity: MutableList<PrescriptionMarkBean>) {}
            override fun onStartNetwork(disposable: Disposable) {
                compositeDisposable.add(disposable)
                view?.beforeNetwork("加载中...")
            }
            override fun onFinishNetwork() {
                view?.afterNetwork()
            }

            override fun onSuccess(json: String) {
                super.onSuccess(json)
            }
            override fun onFailure(message: String) {
                view?.onFailed(message)
            }
        })

    }


}
