/*
 * Extends BaseMVPPresenter, typed on SystemMsgContract, and supplies a new SystemMsgModel from
 * createModel. On detach, the base class detach runs first and then this presenter's own
 * CompositeDisposable is cleared. It holds no other state and makes no requests itself.
 */
package com.draneria.message.presenter

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.draneria.message.contract.SystemMsgContract
import com.draneria.message.model.SystemMsgModel
import com.draneria.mvp.BaseMVPPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SystemMsgPresenter : BaseMVPPresenter<SystemMsgContract.View, SystemMsgContract.Model>() {
    @SuppressLint("CheckResult")
    private val compositeDisposable = CompositeDisposable()

    override fun createModel(): SystemMsgContract.Model? {
        return SystemMsgModel()
    }


    override fun detachView(owner: LifecycleOwner) {
        super.detachView(owner)
        compositeDisposable.clear()
    }

}
