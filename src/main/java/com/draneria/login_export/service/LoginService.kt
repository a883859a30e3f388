package com.draneria.login_export.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Login provider (ARouter service) exported by the login module.
 */
interface LoginService : IProvider {

    /**
     * Hands [loginListener] to the login screen.
     */
    fun login(loginListener: LoginListener)

    /**
     * Listener the login module keeps for its caller.
     */
    interface LoginListener
}
