/*
 * Fetches the pres count with a GET to Api.presCount and sends the result to the caller's
 * BaseResponse subscriber. Only the shared public parameters are sent, after null values are
 * removed.
 */
package com.draneria.mine.model

import com.draneria.base.Api
import com.draneria.base.utils.publicParams
import com.draneria.mine.bean.PresCountBean
import com.draneria.mine.contract.MineContract
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils

class MineModel : MineContract.Model {
    override fun getPresCount(baseResponse: BaseResponse<PresCountBean>) {
        // The value is discarded; this line is evaluated only for whatever its getter sets up.
        RetrofitUtils.instance
        val map = LinkedHashMap<String, Any?>()
        publicParams(map)
        // drop parameters without a value
        val params = LinkedHashMap<String, Any>()
        // Only non-null entries are copied, for example {a=1, b=null} becomes {a=1}, because the
        // request map holds non-null Any values.
        map.forEach { (key, value) ->
            if (value != null) {
                params[key] = value
            }
        }
        // The stream passes through HttpManager.rxUd() before the supplied response subscribes to
        // it.
        HttpManager.instance.instanceRetrofit(RequestApi::class.java)
            .get(Api.presCount, params)
            .compose(HttpManager.rxUd())
            .subscribe(baseResponse)
    }

    override fun detachView() {

    }

}
