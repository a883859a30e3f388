/*
 * Push message service that stores each token the push SDK delivers in SPUtil.pushToken, where
 * PushMsgImpl.bind reads it, and logs it.
 */
package com.draneria.pharmacist.push

import com.alipay.pushsdk.content.MPPushMsgServiceAdapter
import com.draneria.base.utils.SPUtil
import com.draneria.utils.LogUtil

class MyPushMsgService : MPPushMsgServiceAdapter(){

    override fun onTokenReceive(token: String?) {
        super.onTokenReceive(token)
        SPUtil.pushToken = token
        LogUtil.d("Push Token = $token")
    }

}
