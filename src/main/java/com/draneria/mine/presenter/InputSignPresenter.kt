/*
 * Presenter for the sign input screen. It hands an InputSignModel to the base class and performs
 * no requests.
 */
package com.draneria.mine.presenter

import androidx.lifecycle.LifecycleOwner
import com.draneria.mine.contract.InputSignContract
import com.draneria.mine.model.InputSignModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class InputSignPresenter : BaseMVPPresenter<InputSignContract.View, InputSignContract.Model>() {
    private val compositeDisposable = CompositeDisposable()
    override fun createModel(): InputSignContract.Model {
        return InputSignModel()
    }

    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        // Disposes anything queued after the base detach; the container stays open for reuse,
        // unlike after dispose.
        compositeDisposable.clear()
    }
}
