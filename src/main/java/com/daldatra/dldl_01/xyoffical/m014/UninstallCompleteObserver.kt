/*
 * Tells the web page an uninstall finished: removes every "package:" occurrence from the name,
 * puts the result under packageName in a JSON object and calls sendunInstallCompleteToJs.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.util.Log
import androidx.lifecycle.Observer
import org.json.JSONObject

object UninstallCompleteObserver : Observer<String> {
    override fun onChanged(packageName: String) {
        val tempName = packageName.replace("package:", "")
        val json = JSONObject()
        json.put("packageName", tempName)
        Log.e(AppApplication.TAGLOG, "uninstall")
        MainActivity.binding?.activitymainWebview?.loadUrl(
            "javascript:sendunInstallCompleteToJs(" + json.toString() + ")"
        )
    }
}
