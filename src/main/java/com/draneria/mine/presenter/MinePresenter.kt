/*
 * Presenter for the mine screen. It loads a prescription count through MineModel and checks
 * whether a handwritten signature exists by calling the isSign endpoint directly. Both requests
 * register their Disposable in the shared CompositeDisposable from onStartNetwork, and detachView
 * clears it so callbacks stop after the view leaves. Results reach the view through success,
 * onSignState or onFailed.
 */
package com.draneria.mine.presenter

import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONObject
import com.draneria.base.Api
import com.draneria.base.bean.BaseEntity
import com.draneria.mine.bean.PresCountBean
import com.draneria.mine.contract.MineContract
import com.draneria.mine.model.MineModel
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.network.HttpManager
import com.draneria.network.api.RequestApi
import com.draneria.network.response.BaseResponse
import com.draneria.network.utils.RetrofitUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class MinePresenter : BaseMVPPresenter<MineContract.View, MineContract.Model>() {
    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): MineContract.Model {
        return MineModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // Runs after the base detach and disposes in-flight requests. clear keeps the container
        // reusable for a later attach.
        compositeDisposable.clear()
    }

    /**
     * 处方统计
     */
    fun getPresCount() {
        // The model performs the request. This callback routes a parsed PresCountBean to
        // view.success and any failure message to view.onFailed, then calls view.afterNetwork when
        // the network ends.
        model.getPresCount(object : BaseResponse<PresCountBean>(PresCountBean::class.java) {
            override fun onFailure(message: String) {
                view.onFailed(message)
            }

            override fun onFinishNetwork() {
                view.afterNetwork()
            }

            override fun onStartNetwork(disposable: Disposable) {
                compositeDisposable.add(disposable)
            }

            override fun onSuccess(entity: PresCountBean) {
                view.success(entity)
            }

            override fun onSuccess(json: String) {
                super.onSuccess(json)
            }

            override fun onSuccess(entity: MutableList<PresCountBean>) {
            }
        })
    }

    /**
     * 是否存在手写签名
     */
    fun getSignState() {
        RetrofitUtils.getInstance()
        val observer = object : BaseResponse<BaseEntity>(BaseEntity::class.java) {
            override fun onFailure(message: String) {
            }
            override fun onSuccess(json: String) {
                super.onSuccess(json)
                // The raw JSON is parsed twice: first to check that code is 200, then to read data
                // as a Boolean. Any other code leaves the view untouched.
                if (JSONObject.parseObject(json).getIntValue("code") == 200) {
                    val data = JSONObject.parseObject(json).getBoolean("data")
                    view.onSignState(data)
                }
            }
            override fun onFinishNetwork() {
            }

            override fun onStartNetwork(disposable: Disposable) {
                compositeDisposable.add(disposable)
            }

            override fun onSuccess(entity: BaseEntity) {
            }

            override fun onSuccess(entity: MutableList<BaseEntity>) {
            }

        }

        // The endpoint receives an empty parameter map, and rxUd is composed in before
        // subscribing.
        val paramMap = mutableMapOf<String, Any>()
        HttpManager.getInstance()
            .instanceRetrofit(RequestApi::class.java)
            .get(Api.isSign, paramMap)
            .compose(HttpManager.rxUd())
            .subscribe(observer)
    }
}
