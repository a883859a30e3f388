package com.draneria.doctor.task

import com.draneria.base.utils.SPUtil
import com.draneria.network.HttpManager
import com.draneria.network.response.BaseResponse
import com.draneria.pharmacist.login.entity.UserInfoEntity
import com.draneria.pharmacist.task.UrlService

import io.reactivex.rxjava3.disposables.Disposable

/**
 * 刷新 access token：PUT /system/api/pharmacist/refresh?refreshToken=<SPUtil.Login.refreshToken,
 * stored at login>; data is the same token object as the login answer (access_token,
 * refresh_token, ...), and the new tokens are stored where LoginActivity stores them. Without a
 * stored refresh token nothing is sent; a failure changes nothing.
 */
fun refreshTokenTask() {
    val refreshToken = SPUtil.Login.refreshToken
    if (refreshToken.isNullOrEmpty()) {
        return
    }
    HttpManager.getInstance().instanceRetrofit(UrlService::class.java)
        .refreshToken(refreshToken)
        .compose(HttpManager.rxUd())
        .subscribe(object : BaseResponse<UserInfoEntity>(UserInfoEntity::class.java) {
            override fun onStartNetwork(disposable: Disposable) {
            }

            override fun onFinishNetwork() {
            }

            override fun onSuccess(entity: UserInfoEntity) {
                SPUtil.token = entity.access_token
                SPUtil.Login.token = entity.access_token
                SPUtil.Login.refreshToken = entity.refresh_token
            }

            override fun onSuccess(entity: MutableList<UserInfoEntity>) {
            }

            override fun onFailure(message: String) {
            }
        })
}
