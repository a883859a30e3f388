/*
 * Presenter for the cancel-account screen. It creates a CancelAccountModel through createModel and
 * starts no network calls itself.
 */
package com.draneria.mine.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.mine.contract.CancelAccountContract
import com.draneria.mine.model.CancelAccountModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class CancelAccountPresenter : BaseMVPPresenter<CancelAccountContract.View, CancelAccountContract.Model>() {
    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): CancelAccountContract.Model {
        return CancelAccountModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // Unlike dispose, clear lets later subscriptions still be added after the view reattaches,
        // while dropping those already pending.
        compositeDisposable.clear()
    }
}
