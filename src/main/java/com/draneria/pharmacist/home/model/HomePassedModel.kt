/*
 * Fetches one page of prescriptions from Api.presList for the given status. The arguments go into
 * an ordered map, publicParams receives that map and null values are dropped. The resulting query
 * is sent as a GET, whose result reaches the given BaseResponse after the HttpManager.rxUd
 * transformer.
 */
package com.draneria.pharmacist.home.model

import com.draneria.base.Api
import com.draneria.base.utils.publicParams
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import com.draneria.pharmacist.home.bean.PresListBean
import com.draneria.pharmacist.home.contract.HomePassedContract

class HomePassedModel : HomePassedContract.Model{
    override fun detachView() {}
    override fun getListData(limit: String, page: String, status: String, baseResponse: BaseResponse<PresListBean>) {
        RetrofitUtils.getInstance()
        val params = linkedMapOf<String, Any?>(
            "limit" to limit,
            "page" to page,
            "status" to status
        )
        publicParams(params)
        //过滤掉空值参数
        val query = LinkedHashMap<String, Any>()
        // Only entries that are still non-null after publicParams reach the query.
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
}
