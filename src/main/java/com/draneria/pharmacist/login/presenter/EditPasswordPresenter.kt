/*
 * Presenter for the edit-password screen. It only creates its model and clears compositeDisposable
 * on detach. It starts no requests, so the set stays empty.
 */
package com.draneria.pharmacist.login.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.mvp.BaseMVPPresenter
import com.draneria.pharmacist.login.contract.EditPasswordContract
import com.draneria.pharmacist.login.model.EditPasswordModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

class EditPasswordPresenter :
    BaseMVPPresenter<EditPasswordContract.View, EditPasswordContract.Model>() {

    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): EditPasswordContract.Model {
        return EditPasswordModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // clear disposes the contents but keeps the set usable if the view attaches again.
        compositeDisposable.clear()
    }


}
