/*
 * Groups the empty View and Model interfaces that Msg1Presenter and Msg1Model use.
 */
package com.draneria.message.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface Msg1Contract {

    interface View : IBaseView {

    }

    interface Model : IBaseModel {

    }

}
