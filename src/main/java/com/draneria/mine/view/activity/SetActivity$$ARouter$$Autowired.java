/*
 * Fills SetActivity's ossService when ARouter.getInstance().inject is called on it. inject first
 * stores a SerializationService lookup in its own field, then casts the target to SetActivity and
 * asks ARouter for the OSSService provider.
 */
package com.draneria.mine.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.draneria.login_export.service.OSSService;

public class SetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService.class);

      SetActivity activity = (SetActivity)target;
      activity.ossService = ARouter.getInstance().navigation(OSSService.class);

  }
}
