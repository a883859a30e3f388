/*
 * Declares the Model call that takes a phone number for verification and the View success callback
 * that takes a PhoneCodeEntity.
 */
package com.draneria.pharmacist.login.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView
import com.draneria.network.response.BaseResponse
import com.draneria.pharmacist.login.entity.PhoneCodeEntity

/**
 * @description:验证手机号
 *
 **/
interface RegisterContract {
    interface Model : IBaseModel {

        /**
         * 验证手机号
         */
        fun getPhoneCode(phone: String, baseResponse: BaseResponse<PhoneCodeEntity>)
    }
    interface View : IBaseView {

        fun success(entity: PhoneCodeEntity)

    }
}
