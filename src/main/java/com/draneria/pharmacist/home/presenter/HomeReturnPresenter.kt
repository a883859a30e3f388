/*
 * Loads pages of returned prescriptions through HomeReturnModel and shows them in its view. Each
 * getListData call creates a fresh LoadingDialog when a context is available and shows it once the
 * request starts. The same callback adds the request's disposable to compositeDisposable so
 * detachView can cancel it. The dialog closes on success, failure and finish, while the view
 * receives entity.list or the failure message.
 */
package com.draneria.pharmacist.home.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.response.BaseResponse
import com.draneria.pharmacist.home.bean.PresListBean
import com.draneria.pharmacist.home.contract.HomeReturnContract
import com.draneria.pharmacist.home.model.HomeReturnModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class HomeReturnPresenter : BaseMVPPresenter<HomeReturnContract.View, HomeReturnContract.Model>() {
    /**
     * Null until the first request with a context, and set back to null on detach; the callbacks
     * check it before each show or close.
     */
    var loading: LoadingDialog? = null
    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): HomeReturnContract.Model {
        return HomeReturnModel()
    }
    
    /**
     * Clearing rather than disposing the container cancels pending requests yet still lets it
     * accept disposables after a later attach.
     */
    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        loading = null
        compositeDisposable.clear()
    }
    
    fun getListData(limit: String, page: String, status: String) {
        if (this.context != null) {
            loading = LoadingDialog(this.context!!)
        }
        model.getListData(
            limit,
            page,
            status,
            object : BaseResponse<PresListBean>(PresListBean::class.java) {
                // Registering the disposable here, before any result arrives, is what lets
                // detachView cancel a request that has not finished.
                override fun onStartNetwork(disposable: Disposable) {
                    compositeDisposable.add(disposable)
                    if (loading != null) {
                        loading!!.show("加载中...")
                    }
                }

                override fun onSuccess(entity: PresListBean) {
                    view.success(entity.list)
                    if (loading != null) {
                        loading!!.close()
                    }
                }

                // A list-shaped result reaches no view method; it only ends the loading state.
                override fun onSuccess(entity: MutableList<PresListBean>) {
                    if (loading != null) {
                        loading!!.close()
                    }
                }

                override fun onSuccess(json: String) {
                    super.onSuccess(json)
                    if (loading != null) {
                        loading!!.close()
                    }
                }

                override fun onFailure(message: String) {
                    view.onFailed(message)
                    if (loading != null) {
                        loading!!.close()
                    }
                }

                // Repeats the close done in the result callbacks, so one request can close the
                // dialog twice.
                override fun onFinishNetwork() {
                    if (loading != null) {
                        loading!!.close()
                    }
                }

            })
    }
}
