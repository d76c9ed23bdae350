/*
 * Stand-in for arouter-api's IRouteGroup (see launcher/ARouter.java): a group of routes that fills the route map.
 */
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
