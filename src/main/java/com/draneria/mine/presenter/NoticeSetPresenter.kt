/*
 * Presenter for the notice settings screen. It provides a NoticeSetModel to the base class and
 * sends no requests.
 */
package com.draneria.mine.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.mine.contract.NoticeSetContract
import com.draneria.mine.model.NoticeSetModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class NoticeSetPresenter : BaseMVPPresenter<NoticeSetContract.View, NoticeSetContract.Model>() {
    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): NoticeSetContract.Model {
        return NoticeSetModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // Drops pending subscriptions after the base detach, and unlike dispose it keeps accepting
        // new ones later.
        compositeDisposable.clear()
    }
}
