/*
 * Builds and sends the two login requests, password and SMS code, for LoginPresenter. Each method
 * packs its arguments into a map and runs publicParams on it. It then copies the non-null entries
 * into an insertion-ordered map and posts that as a JSON body through the RequestApi obtained from
 * HttpManager. The outcome goes only to the caller's BaseResponse, which the presenter uses to
 * track the subscription and update the view. The model keeps no state of its own.
 */
package com.draneria.pharmacist.login.model

import com.alibaba.fastjson.JSONObject
import com.draneria.base.utils.publicParams
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import com.draneria.pharmacist.login.api.Api
import com.draneria.pharmacist.login.contract.LoginContract
import com.draneria.pharmacist.login.entity.UserInfoEntity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @File:LoginModel
 * @Description: 登陆数据提供
 */
class LoginModel : LoginContract.Model {

    override fun detachView() {}

    override fun login(
        phone: String,
        pwd: String,
        autoCode: String,
        baseResponse: BaseResponse<UserInfoEntity>
    ) {
        // Make sure the RetrofitUtils instance exists before the request is built
        RetrofitUtils.instance
        // The keys become the JSON field names, so login("a", "b", "c") sends
        // {"phone":"a","pwd":"b","code":"c"} alongside whatever non-null entries publicParams
        // leaves in the map.
        val params = mutableMapOf<String, Any?>("phone" to phone, "pwd" to pwd, "code" to autoCode)
        // Runs on the mutable map before filtering, so the null check below also applies to its
        // result.
        params.publicParams()
        // Only non-null values are sent
        val postParam = LinkedHashMap<String, Any>()
        params.forEach { (key, value) ->
            if (value != null) {
                postParam[key] = value
            }
        }
        // The request runs when subscribe is called, and nothing is returned, so the caller's
        // BaseResponse is the only way to see the result.
        HttpManager.instance.instanceRetrofit(RequestApi::class.java)
            .post(
                Api.phonePwd,
                JSONObject.toJSONString(postParam)
                    .toRequestBody("application/json; charset=utf-8".toMediaType())
            ).compose(HttpManager.rxUd())
            .subscribe(baseResponse)
    }

    override fun loginSms(
        phone: String,
        code: String,
        baseResponse: BaseResponse<UserInfoEntity>
    ) {
        // Make sure the RetrofitUtils instance exists before the request is built
        RetrofitUtils.instance
        // Same flow as login, but posts only phone and code, with no password, to Api.loginSms.
        val params = mutableMapOf<String, Any?>("phone" to phone, "code" to code)
        params.publicParams()
        // Only non-null values are sent
        val postParam = LinkedHashMap<String, Any>()
        params.forEach { (key, value) ->
            if (value != null) {
                postParam[key] = value
            }
        }
        HttpManager.instance.instanceRetrofit(RequestApi::class.java)
            .post(
                Api.loginSms,
                JSONObject.toJSONString(postParam)
                    .toRequestBody("application/json; charset=utf-8".toMediaType())
            ).compose(HttpManager.rxUd())
            .subscribe(baseResponse)
    }
}
