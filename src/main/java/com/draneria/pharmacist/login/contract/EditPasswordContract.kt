/*
 * Empty Model and View interfaces for the change-password screen, built on the base MVP
 * interfaces.
 */
package com.draneria.pharmacist.login.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

/**
 * @description:修改密码
 *
 **/
interface EditPasswordContract {
    interface Model : IBaseModel {

    }
    interface View : IBaseView {


    }
}
