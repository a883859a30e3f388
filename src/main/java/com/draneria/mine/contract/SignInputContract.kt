/*
 * Declares a model call that sends an autograph with an id and delivers a CommonBean to a supplied
 * response, and a view success callback with a nullable request id.
 */
package com.draneria.mine.contract

import com.draneria.base.bean.CommonBean
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView
import com.draneria.network.response.BaseResponse

interface SignInputContract {

    interface View : IBaseView {
        fun success(requestId: String?)
    }

    interface Model : IBaseModel {
        fun signAddEdt(
            autograph: String,
            id: String,
            baseResponse: BaseResponse<CommonBean>
        )
    }
}
