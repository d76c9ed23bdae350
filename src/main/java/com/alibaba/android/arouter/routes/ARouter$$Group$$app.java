package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.daldatra.dldl_01.xyoffical.m014.down.DownLoadApkActivity;

import java.util.Map;

/**
 * The route group that arouter-compiler writes for the @Route on DownLoadApkActivity. No annotation processor runs
 * in this build, and ARouter's dex scan finds nothing on a JVM host, so AppApplication hands it to
 * ARouter.addRouteGroup.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/downactivity", RouteMeta.build(RouteType.ACTIVITY, DownLoadApkActivity.class, "/app/downactivity", "app", null, -1, -2147483648));
  }
}
