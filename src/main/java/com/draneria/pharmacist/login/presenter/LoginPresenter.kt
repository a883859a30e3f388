/*
 * Checks the login form and starts password or SMS-code login through LoginModel, turning each
 * network callback into a view call. Each request's Disposable is collected in compositeDisposable
 * when the network starts, so detachView can cancel whatever is still running. The two success
 * paths store the token differently. Password login writes it to SPUtil.token, while SMS login
 * registers it as a "token" parameter with ParameterInterceptor.
 */
package com.draneria.pharmacist.login.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.base.interceptor.ParameterInterceptor
import com.draneria.base.utils.SPUtil
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.network.response.BaseResponse
import com.draneria.pharmacist.login.R
import com.draneria.pharmacist.login.contract.LoginContract
import com.draneria.pharmacist.login.entity.UserInfoEntity
import com.draneria.pharmacist.login.model.LoginModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * @File:LoginPresenter
 * @Description: 登陆控制
 */
class LoginPresenter : BaseMVPPresenter<LoginContract.View, LoginContract.Model>() {

    /**
     * Holds every in-flight login request. It is cleared, not disposed, on detach, so it can take
     * new requests if the presenter is attached again.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): LoginContract.Model {
        return LoginModel()
    }

    fun login(phone: String, pwd: String, autoCode: String) {
        // Checks run phone, password, code in that order and stop at the first empty one, so
        // login("", "", "") shows only the phone hint and sends nothing. Only empty strings fail;
        // a space passes.
        if (phone.isEmpty()) {
            view.onFailed(context.getString(R.string.login_hint_phone))
            return
        }
        if (pwd.isEmpty()) {
            view.onFailed(context.getString(R.string.login_hint_password))
            return
        }
        if (autoCode.isEmpty()) {
            view.onFailed(context.getString(R.string.login_hint_phone_code))
            return
        }
        model.login(phone, pwd, autoCode, object : BaseResponse<UserInfoEntity>(UserInfoEntity::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
                // Registering here ties the request to this presenter's lifetime before the
                // loading message appears.
                compositeDisposable.add(disposable)
                view.beforeNetwork("登录中...")
            }

            override fun onFinishNetwork() {
                view.afterNetwork()
            }

            override fun onSuccess(entity: UserInfoEntity) {
                SPUtil.token = entity.access_token
                view.success(entity)
            }

            // List-shaped responses get no handling, so the view hears nothing from this path.
            override fun onSuccess(entity: MutableList<UserInfoEntity>) {}

            override fun onFailure(message: String) {
                view.onFailed(message)
            }
        })
    }

    fun loginSms(phone: String, code: String) {
        // Same order rule as login: phone first, then code.
        if (phone.isEmpty()) {
            view.onFailed(context.getString(R.string.login_hint_phone))
            return
        }
        if (code.isEmpty()) {
            view.onFailed(context.getString(R.string.login_hint_phone_code))
            return
        }
        model.loginSms(phone, code, object : BaseResponse<UserInfoEntity>(UserInfoEntity::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
                compositeDisposable.add(disposable)
                view.beforeNetwork("登录中...")
            }

            override fun onFinishNetwork() {
                view.afterNetwork()
            }

            override fun onSuccess(entity: UserInfoEntity) {
                // A null access_token is sent as an empty token; SPUtil.token is not written on
                // this path.
                ParameterInterceptor.addParams { queryParamsMap, paramsMap, headerParamsMap, headerLinesList ->
                    paramsMap["token"] = entity.access_token ?: ""
                }
                view.success(entity)
            }

            override fun onSuccess(entity: MutableList<UserInfoEntity>) {}

            override fun onFailure(message: String) {
                view.onFailed(message)
            }
        })
    }

    override fun detachView(owner: LifecycleOwner) {
        // super runs first, then clear disposes every pending request and empties the set.
        super.detachView(owner)
        compositeDisposable.clear()
    }

}
