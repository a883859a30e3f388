/*
 * Relative request paths for pharmacist password login and SMS-code login.
 */
package com.draneria.pharmacist.login.api

object Api {

    /**登录*/
    const val phonePwd: String="/system/api/pharmacist/login" //账号密码登录

    /**手机验证码登录 */
    const val loginSms: String="/system/api/pharmacist/login-sms"

}
