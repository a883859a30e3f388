/*
 * Implements the login service by storing the caller's listener in a static field on
 * LoginActivity; init does nothing.
 */
package com.draneria.pharmacist.login.service_impl

import android.content.Context
import com.draneria.login_export.service.LoginService
import com.draneria.pharmacist.login.view.activity.LoginActivity

class LoginServiceImpl : LoginService {
    override fun init(context: Context?) {

    }

    override fun login(loginListener: LoginService.LoginListener) {
        LoginActivity.loginListener = loginListener
    }
}
