/*
 * Maps service interface names to the RouteMeta of their provider classes, so a lookup by
 * interface type finds the same data the login group holds by path. Each entry repeats the path
 * and group used in ARouter$$Group$$login, and both must be kept in step.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.draneria.pharmacist.login.service_impl.LoginServiceImpl;
import com.draneria.pharmacist.login.service_impl.UploadFileOne;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.draneria.login_export.service.OSSService", RouteMeta.build(RouteType.PROVIDER, UploadFileOne.class, "/login/UploadFileOne", "login", null, -1, -2147483648));
    providers.put("com.draneria.login_export.service.LoginService", RouteMeta.build(RouteType.PROVIDER, LoginServiceImpl.class, "/login/LoginServiceImpl", "login", null, -1, -2147483648));
  }
}
