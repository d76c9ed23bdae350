/*
 * Starts the app through Tinker's loader, which forwards application lifecycle calls to the named
 * delegate class.
 */
package com.daldatra.dldl_01.xyoffical.m014

import com.tencent.tinker.loader.app.TinkerApplication

class MyApplication:TinkerApplication(
            15,"com.daldatra.dldl_01.xyoffical.m014.MyApplicationLike",
            "com.tencent.tinker.loader.TinkerLoader",false,true)
{
}
