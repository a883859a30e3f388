/*
 * Presenter for the send-code step of password editing. It returns an EdtPwdSendCodeModel from
 * createModel and makes no calls itself.
 */
package com.draneria.mine.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.mine.contract.EdtPwdSendCodeContract
import com.draneria.mine.model.EdtPwdSendCodeModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class EdtPwdSendCodePresenter : BaseMVPPresenter<EdtPwdSendCodeContract.View, EdtPwdSendCodeContract.Model>() {
    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): EdtPwdSendCodeContract.Model {
        return EdtPwdSendCodeModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // clear rather than dispose drops pending subscriptions yet allows new ones if this
        // presenter gets a view again.
        compositeDisposable.clear()
    }
}
