/*
 * Retrofit API that PUTs a refresh token as a pre-encoded query parameter, returning the raw body.
 */
package com.draneria.pharmacist.task

import com.draneria.base.Api
import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

import retrofit2.http.PUT
import retrofit2.http.Query

interface UrlService {
    @PUT(Api.refreshToken)
    fun refreshToken(@Query(value = "refreshToken", encoded = true) refreshToken : String): Observable<ResponseBody>
}
