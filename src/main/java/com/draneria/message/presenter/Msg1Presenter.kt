/*
 * Extends BaseMVPPresenter, typed on Msg1Contract, and supplies a new Msg1Model from createModel.
 * On detach, the base class detach runs first and then this presenter's own CompositeDisposable is
 * cleared. It makes no requests itself.
 */
package com.draneria.message.presenter

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.draneria.message.contract.Msg1Contract
import com.draneria.message.model.Msg1Model
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class Msg1Presenter : BaseMVPPresenter<Msg1Contract.View, Msg1Contract.Model>() {
    @SuppressLint("CheckResult")
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): Msg1Contract.Model? {
        return Msg1Model()
    }


    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }

}
