package com.draneria.pharmacist.login.model

import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import com.draneria.pharmacist.login.contract.RegisterContract
import com.draneria.pharmacist.login.entity.PhoneCodeEntity

class RegisterModel : RegisterContract.Model {
    override fun detachView() {}
    /**
     * Unlike the login calls, this sends a form post instead of JSON and adds no publicParams
     * entries.
     */
    override fun getPhoneCode(
        phone: String,
        baseResponse: BaseResponse<PhoneCodeEntity>
    ) {
        // Make sure the RetrofitUtils instance exists before the request is built
        RetrofitUtils.instance
        // phone is a non-null String, so the filter below always keeps it.
        val params = mutableMapOf<String, Any?>("phone" to phone)
        // Only non-null values are sent
        val postParam = LinkedHashMap<String, Any>()
        params.forEach { (key, value) ->
            if (value != null) {
                postParam[key] = value
            }
        }
        HttpManager.instance.instanceRetrofit(RequestApi::class.java)
            .formPost("/system/api/pharmacist/login-sms", postParam)
            .compose(HttpManager.rxUd())
            .subscribe(baseResponse)
    }
}
