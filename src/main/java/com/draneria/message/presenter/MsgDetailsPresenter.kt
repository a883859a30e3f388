/*
 * Extends BaseMVPPresenter, typed on MsgDetailsContract, and supplies a new MsgDetailsModel from
 * createModel. On detach, the base class detach runs first and then this presenter's own
 * CompositeDisposable is cleared. It holds no other state and makes no requests itself.
 */
package com.draneria.message.presenter

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.draneria.message.contract.MsgDetailsContract
import com.draneria.message.model.MsgDetailsModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MsgDetailsPresenter : BaseMVPPresenter<MsgDetailsContract.View, MsgDetailsContract.Model>() {
    @SuppressLint("CheckResult")
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): MsgDetailsContract.Model? {
        return MsgDetailsModel()
    }


    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }

}
