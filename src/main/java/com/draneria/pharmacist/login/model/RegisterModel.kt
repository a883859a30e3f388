package com.draneria.pharmacist.login.model

import com.draneria.base.Api
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import com.draneria.pharmacist.login.contract.RegisterContract
import com.draneria.pharmacist.login.entity.PhoneCodeEntity

class RegisterModel : RegisterContract.Model {
    override fun detachView() {}
    /**
     * Asks for an SMS code the way SendSmsPresenter does (GET with phone, type and scene, as the
     * login screen sends them). Unlike the login calls, this adds no publicParams entries.
     */
    override fun getPhoneCode(
        phone: String,
        baseResponse: BaseResponse<PhoneCodeEntity>
    ) {
        // Make sure the RetrofitUtils instance exists before the request is built
        RetrofitUtils.instance
        // phone is a non-null String, so the filter below always keeps it.
        val params = mutableMapOf<String, Any?>("phone" to phone, "type" to "3", "scene" to "1")
        // Only non-null values are sent
        val postParam = LinkedHashMap<String, Any>()
        params.forEach { (key, value) ->
            if (value != null) {
                postParam[key] = value
            }
        }
        HttpManager.instance.instanceRetrofit(RequestApi::class.java)
            .get(Api.sendSms, postParam)
            .compose(HttpManager.rxUd())
            .subscribe(baseResponse)
    }
}
