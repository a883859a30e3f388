package com.draneria.pharmacist.login.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the "$$ARouter$$Autowired" suffix on the target class name.
class `RegisterActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast fails with ClassCastException for any other target type.
    val activity = target as RegisterActivity
    // An absent key leaves the property as it was
    activity.intent.extras?.getString("phone")?.let { activity.phone = it }
  }
}
