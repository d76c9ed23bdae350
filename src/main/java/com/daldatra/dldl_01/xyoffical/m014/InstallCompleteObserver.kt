/*
 * Tells the web page an install finished: the package name, with "package:" removed ("package:a.b"
 * becomes "a.b"), is wrapped as packageName JSON and passed to sendInstallCompleteToJs.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.util.Log
import androidx.lifecycle.Observer
import org.json.JSONObject

object InstallCompleteObserver : Observer<String> {
    override fun onChanged(packageName: String) {
        Log.e(AppApplication.TAGLOG, "install sucess to js")
        val tempName = packageName.replace("package:", "")
        val json = JSONObject()
        json.put("packageName", tempName)
        MainActivity.binding?.activitymainWebview?.loadUrl(
            "javascript:sendInstallCompleteToJs(" + json.toString() + ")"
        )
    }
}
