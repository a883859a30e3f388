/*
 * Copies the "qcode" string extra into EditPasswordActivity.qcode when ARouter injects it; with no
 * extras or no such key, the field keeps its current value, which starts empty. The target must be
 * an EditPasswordActivity, because the cast fails for anything else.
 */
package com.draneria.pharmacist.login.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the "$$ARouter$$Autowired" suffix on the target class name.
class `EditPasswordActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val activity = target as EditPasswordActivity
    activity.qcode = activity.intent.extras?.getString("qcode", activity.qcode) ?: activity.qcode
  }
}
