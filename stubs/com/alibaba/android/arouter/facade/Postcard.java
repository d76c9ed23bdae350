/*
 * Stand-in for arouter-api's Postcard (see launcher/ARouter.java): the extras for one navigation, and the navigation
 * to the activity of its route. A path with no route is logged and goes nowhere, as ARouter does.
 */
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.model.RouteMeta;

public final class Postcard {
    private final Context context;
    private final String path;
    private final RouteMeta route;
    private final Bundle extras = new Bundle();

    public Postcard(Context context, String path, RouteMeta route) {
        this.context = context;
        this.path = path;
        this.route = route;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Object navigation() {
        if (route == null) {
            Log.w("ARouter", "There is no route match the path [" + path + "]");
            return null;
        }
        Intent intent = new Intent(context, route.getDestination()).putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return null;
    }
}
