/*
 * Sends the prescription-detail requests: loading one prescription, unlocking it, submitting a
 * review result and requesting a signature. Each method builds a query map and calls the get
 * operator of the RequestApi instance from HttpManager with a path. It then applies the shared
 * HttpManager.rxUd() transformer and subscribes the caller's BaseResponse, so results and errors
 * reach the caller only through that callback object. The class keeps no fields, so the methods
 * can be called in any order.
 */
package com.draneria.pharmacist.home.model

import com.draneria.base.Api
import com.draneria.base.bean.CommonBean
import com.draneria.base.utils.publicParams
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import com.draneria.pharmacist.home.bean.PrescDetailsBean
import com.draneria.pharmacist.home.bean.PrescriptionMarkBean
import com.draneria.pharmacist.home.contract.PrescriptionDetailsContract

class PrescriptionDetailsModel : PrescriptionDetailsContract.Model {

    /**
     * The prescription id goes into the URL path, not the query, and the query map stays empty
     * because params starts with no entries; for example, id "42" requests
     * /hospital/pharmacist/pres/info/42 with no query parameters.
     */
    override fun GetPresDetail(
        id: String, baseResponse: BaseResponse<PrescDetailsBean>
    ) {
        RetrofitUtils.instance
        val params = mutableMapOf<String, Any?>()
        val queryMap = mutableMapOf<String, Any>()
        // Only non-null parameters are sent
        params.forEach { (key, value) -> if (value != null) queryMap[key] = value }
        HttpManager.instance
            .instanceRetrofit(RequestApi::class.java)["/hospital/pharmacist/pres/info/${id}", queryMap]
            .compose(HttpManager.rxUd())
            .subscribe(baseResponse)
    }

    /**
     * Same shape as GetPresDetail but aimed at the unLock path, delivering a PrescriptionMarkBean
     * to the callback.
     */
    override fun unMarkPrescription(
        id: String,
        baseResponse: BaseResponse<PrescriptionMarkBean>
    ) {

        RetrofitUtils.instance
        val params = mutableMapOf<String, Any?>()
        val queryMap = mutableMapOf<String, Any>()
        // Only non-null parameters are sent
        params.forEach { (key, value) -> if (value != null) queryMap[key] = value }
        HttpManager.instance
            .instanceRetrofit(RequestApi::class.java)["/hospital/pharmacist/pres/unLock/${id}", queryMap]
            .compose(HttpManager.rxUd())
            .subscribe(baseResponse)
    }

    /**
     * Unlike the other requests, the arguments travel as query parameters to the fixed
     * Api.presCheck path rather than inside the path.
     */
    override fun PresCheck(
        id: String,
        reason: String,
        status: String,
        baseResponse: BaseResponse<CommonBean>
    ) {
        RetrofitUtils.instance
        val paramBuilder: MutableMap<String, Any> = mutableMapOf()
        paramBuilder["id"] = id
        paramBuilder["reason"] = reason
        paramBuilder["status"] = status
        // publicParams receives the map before it is copied, so any entries it places there are
        // sent too; with id "7", reason "ok" and status "1" the query holds those three keys plus
        // whatever publicParams adds.
        publicParams(paramBuilder)
        val queryMap = mutableMapOf<String, Any>()
        // Only non-null parameters are sent
        paramBuilder.forEach { (key, value) -> if (value != null) queryMap[key] = value }
        HttpManager.instance
            .instanceRetrofit(RequestApi::class.java)[Api.presCheck, queryMap]
            .compose(HttpManager.rxUd())
            .subscribe(baseResponse)
    }

    /**
     * The model holds no fields or subscriptions, so there is nothing to release; cancelling a
     * request is left to whoever keeps the disposable given to the BaseResponse.
     */
    override fun detachView() {

    }

    /**
     * prId is placed in the /hospital/fdd/auth/extSign/ path with an empty query, and the result
     * arrives as a CommonBean.
     */
    override fun sign(prId: String, baseResponse: BaseResponse<CommonBean>) {
        RetrofitUtils.instance
        val params = mutableMapOf<String, Any?>()
        val queryMap = mutableMapOf<String, Any>()
        // Only non-null parameters are sent
        params.forEach { (key, value) -> if (value != null) queryMap[key] = value }
        HttpManager.instance
            .instanceRetrofit(RequestApi::class.java)["/hospital/fdd/auth/extSign/${prId}", queryMap]
            .compose(HttpManager.rxUd())
            .subscribe(baseResponse)
    }
}
