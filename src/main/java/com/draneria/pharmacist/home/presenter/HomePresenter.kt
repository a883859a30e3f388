/*
 * Presenter for the home screen that creates a HomeModel and clears its CompositeDisposable on
 * detach; it starts no requests itself, so nothing is added to that container in this class.
 */
package com.draneria.pharmacist.home.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.pharmacist.home.contract.HomeContract
import com.draneria.pharmacist.home.model.HomeModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

class HomePresenter : BaseMVPPresenter<HomeContract.View, HomeContract.Model>() {
    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): HomeContract.Model {
        return HomeModel()
    }

    /**
     * Calls the base detach before clearing, in the same order as the other home presenters.
     */
    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }
}
