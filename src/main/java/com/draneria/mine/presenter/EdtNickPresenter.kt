/*
 * Presenter for the nickname editing screen. It supplies an EdtNickModel to the base class and
 * adds no request logic.
 */
package com.draneria.mine.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.mine.contract.EdtNickContract
import com.draneria.mine.model.EdtNickModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class EdtNickPresenter : BaseMVPPresenter<EdtNickContract.View, EdtNickContract.Model>() {
    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): EdtNickContract.Model {
        return EdtNickModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // Runs after the base detach so pending subscriptions stop, and keeps the container
        // reusable for a later attach.
        compositeDisposable.clear()
    }
}
