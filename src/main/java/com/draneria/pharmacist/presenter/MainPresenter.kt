/*
 * Presenter for the main screen that creates a MainModel as its model and clears its own
 * disposable container when the view detaches.
 */
package com.draneria.pharmacist.presenter

import androidx.lifecycle.LifecycleOwner

import com.draneria.mvp.BaseMVPPresenter
import com.draneria.pharmacist.contract.MainContract
import com.draneria.pharmacist.model.MainModel

import io.reactivex.rxjava3.disposables.CompositeDisposable

class MainPresenter : BaseMVPPresenter<MainContract.View, MainContract.Model>() {
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    override fun createModel(): MainContract.Model {
        return MainModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // Clear rather than dispose keeps the container usable if the view attaches again.
        compositeDisposable.clear()
    }


}
