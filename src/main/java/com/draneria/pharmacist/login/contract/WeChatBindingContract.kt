/*
 * Empty Model and View interfaces for the WeChat binding screen, built on the base MVP interfaces.
 */
package com.draneria.pharmacist.login.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

/**
 * @description:微信绑定
 *
 **/
interface WeChatBindingContract {
    interface Model : IBaseModel {

    }
    interface View : IBaseView {


    }
}
