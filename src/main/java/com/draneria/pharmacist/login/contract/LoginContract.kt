/*
 * Pairs a Model with calls for password login and SMS-code login with a View whose success
 * receives a UserInfoEntity.
 */
package com.draneria.pharmacist.login.contract

import com.draneria.mvp.base.IBaseModel
import com.draneria.mvp.base.IBaseView
import com.draneria.network.response.BaseResponse
import com.draneria.pharmacist.login.entity.UserInfoEntity

/**
 * @description:登录
 *
 **/
interface LoginContract {
    interface Model : IBaseModel {

        /**
         * autoCode is passed alongside phone and password, while loginSms takes only phone and
         * code.
         */
        fun login(phone: String, pwd: String,autoCode:String, baseResponse: BaseResponse<UserInfoEntity>)

        fun loginSms(phone: String, code: String, baseResponse: BaseResponse<UserInfoEntity>)

    }
    interface View : IBaseView {

        fun success(entity: UserInfoEntity)

    }
}
