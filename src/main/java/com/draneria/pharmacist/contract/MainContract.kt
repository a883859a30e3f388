/*
 * Declares empty view and model contracts extending the base MVP interfaces.
 */
package com.draneria.pharmacist.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface MainContract {

    interface View: IBaseView {
    }

    interface Model: IBaseModel {}
}
