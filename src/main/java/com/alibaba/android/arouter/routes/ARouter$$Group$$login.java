/*
 * Fills the "login" group's route table with two activity routes and two provider routes, each
 * keyed by its path. The second segment of each path matches the group argument.
 * ARouter$$Root$$app maps "login" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.draneria.pharmacist.login.service_impl.LoginServiceImpl;
import com.draneria.pharmacist.login.service_impl.UploadFileOne;
import com.draneria.pharmacist.login.view.activity.LoginActivity;
import com.draneria.pharmacist.login.view.activity.RegisterActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/loginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/loginActivity", "login", null, -1, -2147483648));
    atlas.put("/login/registerActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/login/registerActivity", "login", null, -1, -2147483648));
    // PROVIDER entries describe services, not screens. The same two classes appear in
    // ARouter$$Providers$$app under their service interface names, so a path changed here must
    // change there too.
    atlas.put("/login/UploadFileOne", RouteMeta.build(RouteType.PROVIDER, UploadFileOne.class, "/login/UploadFileOne", "login", null, -1, -2147483648));
    atlas.put("/login/LoginServiceImpl", RouteMeta.build(RouteType.PROVIDER, LoginServiceImpl.class, "/login/LoginServiceImpl", "login", null, -1, -2147483648));
  }
}
