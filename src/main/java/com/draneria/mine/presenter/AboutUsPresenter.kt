/*
 * Presenter for the about-us screen. It builds an AboutUsModel for the base class and issues no
 * requests of its own.
 */
package com.draneria.mine.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.mine.contract.AboutUsContract
import com.draneria.mine.model.AboutUsModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AboutUsPresenter : BaseMVPPresenter<AboutUsContract.View, AboutUsContract.Model>() {
    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): AboutUsContract.Model {
        return AboutUsModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // clear disposes every queued subscription but leaves the container usable if the view
        // attaches again.
        compositeDisposable.clear()
    }
}
