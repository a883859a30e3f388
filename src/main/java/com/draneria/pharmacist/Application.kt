/*
 * Prepares the app's framework: attachBaseContext passes a block to QuinoxlessFramework.setup, and
 * onCreate then calls init and clears the privacy state. The block starts crash reporting and ties
 * push and logging to the stored user.
 */
package com.draneria.pharmacist

import android.content.Context
import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework
import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil
import com.mpaas.mas.adapter.api.MPLogger
import com.tencent.bugly.crashreport.CrashReport
import com.draneria.base.BaseApplication
import com.draneria.base.utils.SPUtil
import com.draneria.pharmacist.push.PushMsgImpl

class Application: BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        QuinoxlessFramework.init()
        QuinoxlessPrivacyUtil.clearPrivacyState(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        QuinoxlessFramework.setup(this) {
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", true)
            // With no stored user or an empty id, the block returns early and skips the badge,
            // logger and push steps.
            if (SPUtil.userInfo?.id.isNullOrEmpty()) {
                return@setup
            }
            PushMsgImpl.cleanBadge()
            MPLogger.setUserId(SPUtil.userInfo?.id)
            PushMsgImpl.bind()
        }
    }
}
