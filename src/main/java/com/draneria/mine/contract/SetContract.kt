/*
 * Pairs MVP view and model interfaces; the view adds only a logout callback.
 */
package com.draneria.mine.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface SetContract {

    interface View : IBaseView {
        fun logout()
    }

    interface Model : IBaseModel {

    }
}
