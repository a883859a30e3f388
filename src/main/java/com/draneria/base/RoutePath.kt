/*
 * Route strings for the login screen and the single-file upload screen.
 */
package com.draneria.base

object RoutePath {

    /**
     * 登录
     */
    const val loginPath = "/login/loginActivity"
    const val uploadFile = "/login/UploadFileOne"
}
