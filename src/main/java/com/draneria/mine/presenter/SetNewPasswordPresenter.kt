/*
 * Presenter for setting a new password. It supplies a SetNewPasswordModel through createModel and
 * issues no network calls of its own.
 */
package com.draneria.mine.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.mine.contract.SetNewPasswordContract
import com.draneria.mine.model.SetNewPasswordModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SetNewPasswordPresenter : BaseMVPPresenter<SetNewPasswordContract.View, SetNewPasswordContract.Model>() {
    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): SetNewPasswordContract.Model {
        return SetNewPasswordModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // clear cancels what is pending but, unlike dispose, still accepts subscriptions if the
        // view attaches again.
        compositeDisposable.clear()
    }
}
