/*
 * Sends the network requests behind the examine list. Listing and searching both build an ordered
 * parameter map, pass it to publicParams, drop null values and issue a GET to Api.presList.
 * Marking issues a GET to a path that contains the prescription id, with an empty query. Each call
 * subscribes its BaseResponse after the HttpManager.rxUd transformer, so results arrive there and
 * not as return values.
 */
package com.draneria.pharmacist.home.model

import com.draneria.base.Api
import com.draneria.base.utils.publicParams
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import com.draneria.pharmacist.home.bean.PresListBean
import com.draneria.pharmacist.home.bean.PrescriptionMarkBean
import com.draneria.pharmacist.home.contract.HomeExamineContract

class HomeExamineModel : HomeExamineContract.Model{
    override fun detachView() {}
    override fun getListData(limit: String, page: String, status: String, baseResponse: BaseResponse<PresListBean>) {
        RetrofitUtils.getInstance()
        // linkedMapOf keeps insertion order, so limit "10", page "1" and status "0" start the
        // query as limit=10, page=1, status=0.
        val params = linkedMapOf<String, Any?>(
            "limit" to limit,
            "page" to page,
            "status" to status
        )
        publicParams(params)
        //过滤掉空值参数
        val query = LinkedHashMap<String, Any>()
        // The filter runs after publicParams, so only entries that are non-null once that call
        // returns reach the query. The three non-null String arguments always stay.
        for ((key, value) in params) {
            if (value != null) {
                query[key] = value
            }
        }
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .get(Api.presList, query)
            .compose(HttpManager.rxUd())
            .subscribe(baseResponse)
    }

    override fun getSearchResult(limit: String, page: String, status: String, patientName: String, baseResponse: BaseResponse<PresListBean>) {
        RetrofitUtils.getInstance()
        // Same request as getListData, with patientName added as the last entry.
        val params = linkedMapOf<String, Any?>(
            "limit" to limit,
            "page" to page,
            "status" to status,
            "patientName" to patientName
        )
        publicParams(params)
        //过滤掉空值参数
        val query = LinkedHashMap<String, Any>()
        for ((key, value) in params) {
            if (value != null) {
                query[key] = value
            }
        }
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .get(Api.presList, query)
            .compose(HttpManager.rxUd())
            .subscribe(baseResponse)
    }

    override fun markPrescription(id: String, baseResponse: BaseResponse<PrescriptionMarkBean>) {
        RetrofitUtils.getInstance()
        HttpManager.getInstance().instanceRetrofit(RequestApi::class.java)
            .get("/hospital/pharmacist/pres/lock/$id", LinkedHashMap<String, Any>())
            .compose(HttpManager.rxUd())
            .subscribe(baseResponse)
    }
}
