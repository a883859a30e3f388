/*
 * Retrofit endpoints that return RxJava Observables: isSign is parsed into BaseEntity, and the
 * other three return a raw ResponseBody that the caller must parse.
 */
package com.draneria.base.impl

import com.draneria.base.bean.BaseEntity

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IBaseService {

    @GET("/hospital/doctor/pres/getCheckStatus/{id}")
    fun isSign(@Path("id") id: String): Observable<BaseEntity>

    @GET("/cms/doctor/news/info")
    fun systemInfo(@Query("type") type: Int): Observable<ResponseBody>

    @GET("/cms/doctor/know/info/{id}")
    fun helpInfo(@Path("id") id: String): Observable<ResponseBody>
    /**
     * Uses the same id path parameter as helpInfo, but is sent as a POST with no request body.
     */
    @POST("/cms/doctor/know/addCount/{id}")
    fun addCount(@Path("id") id: String): Observable<ResponseBody>

}
