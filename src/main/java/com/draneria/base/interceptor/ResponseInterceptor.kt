/*
 * Inspects each response after its request has proceeded. A 401 clears the stored token and then,
 * on the main thread, finishes the current activity, opens the login route and posts a user-info
 * event with an empty string. A 500 shows a short retry toast. Every branch returns the response
 * unchanged, so callers still get their own success or failure callbacks.
 */
package com.draneria.base.interceptor

import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.base.RoutePath
import com.draneria.base.events.GetUserInfoSucEventbus
import com.draneria.base.utils.SPUtil
import com.draneria.mvp.manager.AppManager
import com.draneria.utils.ToastUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import okhttp3.Interceptor
import okhttp3.Response

import org.greenrobot.eventbus.EventBus

class ResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 401) {
            SPUtil.token = ""
            AppManager.getInstance().currentActivity()?.let {
                // intercept may run off the main thread, so the activity and navigation work is
                // moved to the main thread. If no activity is current, only the token is cleared.
                Observable.just(it).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    AppManager.getInstance().finishActivity()
                    ARouter.getInstance().build(RoutePath.loginPath).navigation()
                    EventBus.getDefault().post(GetUserInfoSucEventbus(""))
                }
            }
            return response
        } else if (response.code == 500) {
            ToastUtil.showShort("请稍后再试")
            return response
        }
        //登录接口（非注册接口）检查响应头中是否带有token
        if (!chain.request().url.toUrl().toString().contains("register") && chain.request().url.toUrl()
                .toString().contains("login")
        ) {
            response.headers("token").isEmpty()
        }
        return response
    }
}
