/*
 * Drives the prescription review list: it asks HomeExamineModel for a page of prescriptions,
 * filtered by status alone or also by patient name, and asks it to mark a single prescription.
 * Each request passes an anonymous BaseResponse whose onStartNetwork adds the request's disposable
 * to compositeDisposable, so detachView can cancel whatever is still running when the view goes
 * away. The two list requests show a LoadingDialog built from the presenter's context and close it
 * on each outcome. Marking reports progress through the view's beforeNetwork and afterNetwork
 * instead. Results reach the view through success, markSuccess and onFailed.
 */
package com.draneria.pharmacist.home.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.mvp.dialog.LoadingDialog
import com.draneria.network.response.BaseResponse
import com.draneria.pharmacist.home.bean.PresListBean
import com.draneria.pharmacist.home.bean.PrescriptionMarkBean
import com.draneria.pharmacist.home.contract.HomeExamineContract
import com.draneria.pharmacist.home.model.HomeExamineModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class HomeExaminePresenter : BaseMVPPresenter<HomeExamineContract.View, HomeExamineContract.Model>() {
    
    /**
     * Replaced by a new dialog at the start of each list request when a context exists; otherwise
     * it keeps the previous dialog, or null after detachView, and every show or close is skipped
     * while it is null.
     */
    var loading: LoadingDialog? = null
    /**
     * Holds the disposable of each request; clear() disposes them all but leaves the container
     * usable, so requests made after a later attach are still tracked.
     */
    private val compositeDisposable = CompositeDisposable()
    
    override fun createModel(): HomeExamineContract.Model {
        return HomeExamineModel()
    }
    
    /**
     * Nulling loading makes any callback that still runs skip the dialog, and clearing the
     * disposables cancels requests still in flight.
     */
    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        this.loading =  null
        compositeDisposable.clear()
    }
    
    /**
     * Search variant of the list request: patientName is passed on with the paging values, and
     * only entity.list reaches the view, without the unchecked count.
     */
    fun getSearchResult(limit: String, page: String, status: String, patientName: String) {
        if (this.context != null) {
            loading = LoadingDialog(this.context!!)
        }
        model.getSearchResult(limit, page, status, patientName, object :BaseResponse<PresListBean>(PresListBean::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
                compositeDisposable.add(disposable)
                if (loading != null){
                    loading!!.show("加载中")
                }
            }
            
            override fun onSuccess(entity: PresListBean) {
                view.success(entity.list)
                if (loading != null){
                    loading!!.close()
                }
            }
            
            override fun onSuccess(entity: MutableList<PresListBean>) {
                if (loading != null){
                    loading!!.close()
                }
            }
            
            // super.onSuccess runs before the dialog closes, so the base class handles the raw
            // JSON first.
            override fun onSuccess(json: String) {
                super.onSuccess(json)
                if (loading != null){
                    loading!!.close()
                }
            }
            
            override fun onFailure(message: String) {
                view.onFailed(message)
                if (loading != null){
                    loading!!.close()
                }
            }
            
            // Left empty because every success and failure callback here already closes the
            // dialog.
            override fun onFinishNetwork() {
            
            }
            
        })
    }
    
    /**
     * Status-filtered page request; on success the view also receives newUncheckedNum alongside
     * the list, for example a list of 10 items and a count of 3.
     */
    fun getListData(limit: String, page: String, status: String) {
        if (this.context != null){
            loading = LoadingDialog(this.context!!)
        }
        model.getListData(limit, page, status, object :BaseResponse<PresListBean>(PresListBean::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
                compositeDisposable.add(disposable)
                if (loading != null){
                    loading!!.show("加载中")
                }
            }
            
            override fun onSuccess(entity: PresListBean) {
                view.success(entity.list, entity.newUncheckedNum)
                if (loading != null){
                    loading!!.close()
                }
            }
            
            override fun onSuccess(entity: MutableList<PresListBean>) {
                if (loading != null){
                    loading!!.close()
                }
            }
            
            override fun onSuccess(json: String) {
                super.onSuccess(json)
                if (loading != null){
                    loading!!.close()
                }
            }
            
            override fun onFailure(message: String) {
                view.onFailed(message)
                if (loading != null){
                    loading!!.close()
                }
            }
            
            // Closes the dialog here as well as in the result callbacks, so close can run twice
            // for one request.
            override fun onFinishNetwork() {
                if (loading != null){
                    loading!!.close()
                }
            }
            
        })
    }
    
    /**
     * Marks one prescription without a loading dialog; the view shows and hides its own progress
     * through beforeNetwork and afterNetwork.
     */
    fun markPrescription(id: String) {
        model.markPrescription(id, object :BaseResponse<PrescriptionMarkBean>(PrescriptionMarkBean::class.java){
            override fun onStartNetwork(disposable: Disposable) {
                compositeDisposable.add(disposable)
                view.beforeNetwork("加载中...")
            }
            
            override fun onSuccess(entity: PrescriptionMarkBean) {
                // The id passed to markPrescription, not a field of the response, tells the view
                // which row was marked.
                view.markSuccess(id)
            }
            
            // A list-shaped response is ignored, so markSuccess fires only for a single-object
            // result.
            override fun onSuccess(entity: MutableList<PrescriptionMarkBean>) {
            
            }
            
            override fun onSuccess(json: String) {
                super.onSuccess(json)
            }
            
            override fun onFailure(message: String) {
                view.onFailed(message)
            }
            
            // afterNetwork is called here, not in the result callbacks, so the view's progress
            // state ends on this final callback.
            override fun onFinishNetwork() {
                view.afterNetwork()
            }
            
        })
        
    }
    
    
}
