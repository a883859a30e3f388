/*
 * Extends BaseMVPPresenter, typed on ShenFangMsgContract, and supplies a new ShenFangMsgModel from
 * createModel. On detach, the base class detach runs first and then this presenter's own
 * CompositeDisposable is cleared. It holds no other state and makes no requests itself.
 */
package com.draneria.message.presenter

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.draneria.message.contract.ShenFangMsgContract
import com.draneria.message.model.ShenFangMsgModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ShenFangMsgPresenter : BaseMVPPresenter<ShenFangMsgContract.View, ShenFangMsgContract.Model>() {
    @SuppressLint("CheckResult")
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): ShenFangMsgContract.Model? {
        return ShenFangMsgModel()
    }


    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }

}
