/*
 * Validates the phone number and asks RegisterModel to send a verification code, forwarding the
 * network callbacks to the view. The request's Disposable joins compositeDisposable when the
 * network starts, and detachView clears it, cancelling a send still in flight.
 */
package com.draneria.pharmacist.login.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.network.response.BaseResponse
import com.draneria.pharmacist.login.R
import com.draneria.pharmacist.login.contract.RegisterContract
import com.draneria.pharmacist.login.entity.PhoneCodeEntity
import com.draneria.pharmacist.login.model.RegisterModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class RegisterPresenter : BaseMVPPresenter<RegisterContract.View, RegisterContract.Model>() {

    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): RegisterContract.Model {
        return RegisterModel()
    }


    /**
     * 获取验证码
     */
    fun getPhoneCode(
        phone: String
    ) {
        // Only an empty string is rejected, with the phone hint; any other value, even a space,
        // goes to the model.
        if (phone.isEmpty()) {
            view.onFailed(context.getString(R.string.login_hint_phone))
            return
        }
        model.getPhoneCode(phone, object : BaseResponse<PhoneCodeEntity>(PhoneCodeEntity::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
                // Added before the progress message, so detaching during the send disposes it.
                compositeDisposable.add(disposable)
                view.beforeNetwork("正在发送...")
            }

            override fun onFinishNetwork() {
                view.afterNetwork()
            }

            override fun onSuccess(entity: PhoneCodeEntity) {
                view.success(entity)
            }

            // A list response produces no view call.
            override fun onSuccess(entity: MutableList<PhoneCodeEntity>) {}

            override fun onFailure(message: String) {
                view.onFailed(message)
            }
        })
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
