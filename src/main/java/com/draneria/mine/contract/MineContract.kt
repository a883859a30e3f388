/*
 * Declares the view callbacks for a loaded PresCountBean and a boolean sign state, plus the model
 * call that fetches that count.
 */
package com.draneria.mine.contract

import com.draneria.mine.bean.PresCountBean
import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView
import com.draneria.network.response.BaseResponse

interface MineContract {

    interface View : IBaseView {
        fun success(entity: PresCountBean)

        fun onSignState(state: Boolean)
    }

    interface Model : IBaseModel {
        /**
         * The caller passes the BaseResponse that receives the result.
         */
        fun getPresCount(baseResponse: BaseResponse<PresCountBean>)
    }

}
