/*
 * Stand-in for ARouter's launcher (arouter-api). The served arouter-api finds its own services, among them the
 * interceptor service that every activity navigation goes through, by scanning the app's dex files, which do not
 * exist on a JVM host: under Robolectric its navigation fails with a NullPointerException. This one keeps the route
 * groups handed to addRouteGroup and starts the activity a path names. Route metadata and @Route come from the
 * served arouter-annotation.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static Context context;
    private final Map<String, RouteMeta> routes = new HashMap<>();

    public static void init(Application application) {
        context = application;
    }

    public static ARouter getInstance() {
        if (context == null) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    public boolean addRouteGroup(IRouteGroup group) {
        group.loadInto(routes);
        return true;
    }

    public Postcard build(String path) {
        return new Postcard(context, path, routes.get(path));
    }
}
