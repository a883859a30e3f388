/*
 * Fills the "mine" group's route table with two activity routes, keyed by their paths.
 * ARouter$$Root$$app maps "mine" to this class. Every path here starts with /mine/, which matches
 * the "mine" group argument each entry carries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.draneria.mine.view.activity.AboutUsActivity;
import com.draneria.mine.view.activity.SignInputActivity;

import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/signInputActivity", RouteMeta.build(RouteType.ACTIVITY, SignInputActivity.class, "/mine/signInputActivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/aboutUsActivity", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/mine/aboutUsActivity", "mine", null, -1, -2147483648));
  }
}
