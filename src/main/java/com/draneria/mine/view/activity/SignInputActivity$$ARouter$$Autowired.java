/*
 * Fills SignInputActivity's ossService field by asking the ARouter instance for an OSSService.
 * inject needs a SignInputActivity as its target, because the cast fails for any other object.
 */
package com.draneria.mine.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.draneria.login_export.service.OSSService;

public class SignInputActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignInputActivity activity = (SignInputActivity)target;
    activity.ossService = ARouter.getInstance().navigation(OSSService.class);
  }
}
