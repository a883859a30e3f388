/*
 * Extends BaseMVPPresenter, typed on MsgContract, and supplies a new MsgModel from createModel. On
 * detach, the base class detach runs first and then this presenter's own CompositeDisposable is
 * cleared. It makes no requests itself.
 */
package com.draneria.message.presenter

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.draneria.message.contract.MsgContract
import com.draneria.message.model.MsgModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MsgPresenter : BaseMVPPresenter<MsgContract.View, MsgContract.Model>() {
    @SuppressLint("CheckResult")
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): MsgContract.Model? {
        return MsgModel()
    }


    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }

}
