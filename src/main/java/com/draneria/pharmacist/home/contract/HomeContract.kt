/*
 * Declares empty Model and View interfaces built on the shared MVP base types.
 */
package com.draneria.pharmacist.home.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface HomeContract {
    interface Model : IBaseModel {

    }

    interface View : IBaseView {

    }
}
