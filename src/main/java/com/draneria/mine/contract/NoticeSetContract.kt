/*
 * Pairs view and model interfaces that add no members of their own.
 */
package com.draneria.mine.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView

interface NoticeSetContract {

    interface View : IBaseView

    interface Model : IBaseModel {

    }
}
