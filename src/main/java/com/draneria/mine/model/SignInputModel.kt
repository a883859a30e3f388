/*
 * Sends an autograph and an id as a form POST to Api.signAddEdt, together with the shared public
 * parameters. The outcome goes to the BaseResponse the caller passes in.
 */
package com.draneria.mine.model

import com.draneria.base.Api
import com.draneria.base.bean.CommonBean
import com.draneria.base.utils.publicParams
import com.draneria.mine.contract.SignInputContract
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils

class SignInputModel : SignInputContract.Model {

    override fun detachView() {

    }

    override fun signAddEdt(
        autograph: String,
        id: String,
        baseResponse: BaseResponse<CommonBean>
    ) {
        // The value is unused; this line is evaluated only for its getter's side effects.
        RetrofitUtils.instance
        val map = LinkedHashMap<String, Any?>()
        // These two keys go in before publicParams runs, so they come first in the map's insertion
        // order unless publicParams replaces them.
        map.put("autograph", autograph)
        map.put("id", id)
        publicParams(map)
        // drop parameters without a value
        val params = LinkedHashMap<String, Any>()
        // Null-valued entries are dropped, for example {autograph=x, k=null} becomes
        // {autograph=x}, so the non-null request map can accept the rest.
        map.forEach { (key, value) ->
            if (value != null) {
                params[key] = value
            }
        }
        HttpManager.instance.instanceRetrofit(RequestApi::class.java)
            .formPost(Api.signAddEdt, params)
            .compose(HttpManager.rxUd())
            .subscribe(baseResponse)
    }
}
