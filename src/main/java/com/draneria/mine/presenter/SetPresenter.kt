/*
 * Presenter for the settings screen that signs the user out by calling the logout endpoint
 * directly rather than through SetModel. The request's Disposable joins a CompositeDisposable that
 * detachView clears. The view is told to show a progress message on start, to log out on a
 * successful JSON reply and to hide progress when the network finishes.
 */
package com.draneria.mine.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.base.Api
import com.draneria.mine.bean.PresCountBean
import com.draneria.mine.contract.SetContract
import com.draneria.mine.model.SetModel
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class SetPresenter : BaseMVPPresenter<SetContract.View, SetContract.Model>() {
    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): SetContract.Model {
        return SetModel()
    }

    fun logout() {
        RetrofitUtils.getInstance()
        val observer = object : BaseResponse<PresCountBean>(PresCountBean::class.java) {
            override fun onFailure(message: String) {
                view.onFailed(message)
            }

            override fun onSuccess(entity: PresCountBean) {
            }

            override fun onSuccess(entity: MutableList<PresCountBean>) {
            }

            override fun onSuccess(json: String) {
                super.onSuccess(json)
                // view.logout runs for any JSON the base class delivers as success, without
                // checking a code field.
                view.logout()
            }

            override fun onFinishNetwork() {
                view.afterNetwork()
            }

            override fun onStartNetwork(disposable: Disposable) {
                // Shows the "exiting..." message as soon as the subscription starts, before any
                // reply arrives.
                view.beforeNetwork("正在退出...")
                compositeDisposable.add(disposable)
            }
        }

        // Logout sends an empty parameter map.
        val paramMap = mutableMapOf<String, Any>()
        HttpManager.getInstance()
            .instanceRetrofit(RequestApi::class.java)
            .get(Api.logout, paramMap)
            .compose(HttpManager.rxUd())
            .subscribe(observer)
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
