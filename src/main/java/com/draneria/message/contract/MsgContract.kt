/*
 * Groups the empty View and Model interfaces that MsgPresenter and MsgModel use.
 */
package com.draneria.message.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface MsgContract {

    interface View : IBaseView {

    }

    interface Model : IBaseModel {

    }

}
