/*
 * Wraps the MPPush SDK against the application context to initialise it, clear launcher badges,
 * signal privacy consent, and bind or unbind the stored push token. bind needs both a token saved
 * by MyPushMsgService and a stored user id, and makes its SDK calls on a new thread.
 */
package com.draneria.pharmacist.push

import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil
import com.mpaas.mps.adapter.api.MPPush
import com.draneria.base.BaseApplication
import com.draneria.base.utils.SPUtil
import com.draneria.utils.LogUtil

object PushMsgImpl {

    fun init() {
        MPPush.init(BaseApplication.application)
    }

    fun cleanBadge(){
        MPPush.setBadgeActivityClassName(BaseApplication.application, "com.draneria.pharmacist.view.activity.SplashActivity")
        MPPush.setBadgeAutoClearEnabled(BaseApplication.application, true)
        MPPush.clearBadges(BaseApplication.application)
    }

    fun privacyAgree() {
        QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(BaseApplication.application)
    }

    fun bind() {
        // Returns silently when no token has arrived yet or no user is stored, so nothing is
        // bound.
        val pushToken = SPUtil.pushToken ?: return
        val userId = SPUtil.userInfo?.id ?: return
        Thread {
            bindPush(userId,pushToken)
        }.start()
    }

    private fun bindPush(userId:String, pushToken:String) {
        try {
            // Unbinds the same user and token first, then binds; any exception is printed and
            // swallowed so the background thread ends quietly.
            MPPush.unbind(BaseApplication.application, userId,pushToken)
            val result = MPPush.bind(BaseApplication.application, userId, pushToken)
            LogUtil.d("Push Bind : ${result.success}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unBind(){
        if (QuinoxlessPrivacyUtil.isUserAgreed(BaseApplication.application)){
            val pushToken = SPUtil.pushToken
            pushToken?.let {
                Thread {
                    unbindPush(pushToken)
                }.start()
            }
        }
    }

    private fun unbindPush(token: String) {
        MPPush.unbind(BaseApplication.application, token)
    }
}
