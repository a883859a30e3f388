/*
 * An OkHttp interceptor that rebuilds each outgoing request from lambdas registered through
 * addParams, kept in a companion list that every instance shares. Each call starts from fresh,
 * empty maps, so values written for one request are not carried into the next.
 */
package com.draneria.base.interceptor

import com.draneria.base.utils.SPUtil

import java.util.concurrent.CopyOnWriteArrayList

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求参数拦截：每个请求带上 header `token`（SPUtil.token 不为空时），再加上 addParams 登记的参数：
 * queryParamsMap 和 paramsMap 加到 URL 的 query 参数，headerParamsMap 加为 header，
 * headerLinesList 的每一行（"Name: value"）加为 header。
 * 登记的 lambda 在每个请求时按登记顺序执行，后写的同名参数覆盖先写的。
 */
class ParameterInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val queryParamsMap = LinkedHashMap<String, String>()
        val paramsMap = LinkedHashMap<String, Any>()
        val headerParamsMap = LinkedHashMap<String, String>()
        val headerLinesList = ArrayList<String>()
        // The lambdas run on the calling network thread for every request. CopyOnWriteArrayList
        // lets addParams register new ones while forEach walks a snapshot.
        paramsList.forEach { it(queryParamsMap, paramsMap, headerParamsMap, headerLinesList) }

        val request = chain.request()
        val urlBuilder = request.url.newBuilder()
        queryParamsMap.forEach { (key, value) -> urlBuilder.setQueryParameter(key, value) }
        // paramsMap values go through toString and run after queryParamsMap, and setQueryParameter
        // replaces. So a=1 in queryParamsMap with a=2 in paramsMap gives ?a=2.
        paramsMap.forEach { (key, value) -> urlBuilder.setQueryParameter(key, value.toString()) }

        val builder = request.newBuilder().url(urlBuilder.build())
        val token = SPUtil.token
        if (!token.isNullOrEmpty()) {
            // header() replaces, so a "token" entry in headerParamsMap, set just below, overrides
            // this value.
            builder.header("token", token)
        }
        headerParamsMap.forEach { (key, value) -> builder.header(key, value) }
        headerLinesList.forEach { line ->
            val index = line.indexOf(':')
            // addHeader keeps earlier values, so "X: 1" here beside X=2 in headerParamsMap sends
            // both. A line without ':' gives index -1, and substring then throws.
            builder.addHeader(line.substring(0, index).trim(), line.substring(index + 1).trim())
        }
        return chain.proceed(builder.build())
    }

    companion object {
        private val paramsList = CopyOnWriteArrayList<(
            MutableMap<String, String>,
            MutableMap<String, Any>,
            MutableMap<String, String>,
            MutableList<String>
        ) -> Unit>()

        /**
         * 登记公共参数：lambda (queryParamsMap, paramsMap, headerParamsMap, headerLinesList)
         */
        @JvmStatic
        fun addParams(
            params: (
                queryParamsMap: MutableMap<String, String>,
                paramsMap: MutableMap<String, Any>,
                headerParamsMap: MutableMap<String, String>,
                headerLinesList: MutableList<String>
            ) -> Unit
        ) {
            paramsList.add(params)
        }
    }
}
