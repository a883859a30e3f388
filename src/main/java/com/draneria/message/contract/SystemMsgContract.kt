/*
 * Groups the empty View and Model interfaces that SystemMsgPresenter and SystemMsgModel use.
 */
package com.draneria.message.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface SystemMsgContract {

    interface View : IBaseView {

    }

    interface Model : IBaseModel {

    }

}
