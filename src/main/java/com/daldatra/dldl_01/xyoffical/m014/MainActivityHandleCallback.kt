/*
 * Routes Handler messages, keyed by ConstantValue codes, to the main screen: most branches forward
 * the payload to a JavaScript function in MainActivity's WebView, while others handle payment
 * results, a double-press exit, a permission request and login tokens. Each branch casts
 * Message.obj to the type it expects (String, Map, Activity or Bundle), so senders must attach the
 * matching object. Codes without a branch are ignored, and returning false lets the Handler's own
 * handleMessage run as well.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.net.URLEncoder
import org.json.JSONObject

object MainActivityHandleCallback : Handler.Callback {
    override fun handleMessage(it: Message): Boolean {
        when (it.what) {
            ConstantValue.continueDownloadMessage -> {
                Log.e(AppApplication.TAGLOG, "sendcontinueDownloadApkToJs" + it.obj)
                // The String payload is spliced unquoted into the call, so it must already be a
                // valid JavaScript expression such as a JSON object.
                MainActivity.binding?.activitymainWebview?.loadUrl(
                    "javascript:sendcontinueDownloadApkToJs(" + it.obj as String + ")"
                )
            }
            ConstantValue.suspendDownloadMessage -> {
                Log.e(AppApplication.TAGLOG, "sendsuspendDownloadApkToJs" + it.obj)
                MainActivity.binding?.activitymainWebview?.loadUrl(
                    "javascript:sendsuspendDownloadApkToJs(" + it.obj as String + ")"
                )
            }
            ConstantValue.payResultMessage -> {
                // PayResult is built from the payload map, and its resultStatus picks the
                // callback: exactly "9000" calls sendAliAppPaySuccessToJs, and any other value,
                // including null, calls sendAliAppPayFailedToJs.
                var payResult = PayResult(it.obj as MutableMap<String, String>)
                payResult.getResult()
                if (TextUtils.equals(payResult.resultStatus, "9000")) {
                    Log.e(AppApplication.TAGLOG, "支付成功")
                    MainActivity.binding?.activitymainWebview?.loadUrl("javascript:sendAliAppPaySuccessToJs()")
                } else {
                    Log.e(AppApplication.TAGLOG, "支付失败")
                    MainActivity.binding?.activitymainWebview?.loadUrl("javascript:sendAliAppPayFailedToJs()")
                }
            }
            ConstantValue.downloadProgressMessage -> {
                MainActivity.sendDownloadProgress(it.obj as String)
            }
            ConstantValue.exitAppMessage -> {
                val activity = it.obj as Activity
                // A press more than 2000 ms after the recorded exitTime shows a toast and restarts
                // the window, while a press within it exits. With exitTime 10000, a press at 11500
                // exits, but a press at 12500 only shows the toast and sets exitTime to 12500.
                if (System.currentTimeMillis() - MainActivity.exitTime > 2000) {
                    Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                    MainActivity.exitTime = System.currentTimeMillis()
                } else {
                    Log.e(AppApplication.TAGLOG, "onActivityDestroyed sucess")
                    activity.finish()
                    System.exit(0)
                    Process.killProcess(Process.myPid())
                }
            }
            ConstantValue.downloadCompleteMessage -> {
                MainActivity.binding?.activitymainWebview?.loadUrl(
                    "javascript:sendDownloadCompleteToJs(" + it.obj as String + ")"
                )
            }
            // The String payload is logged and sent as the errorMeg field of a JSON object, so the
            // page receives an object rather than a bare string.
            ConstantValue.deleteDownloadMessage -> {
                Log.e(AppApplication.TAGLOG, it.obj as String)
                var json = JSONObject()
                json.put("errorMeg", it.obj as String)
                MainActivity.binding?.activitymainWebview?.loadUrl(
                    "javascript:sendDeleteDownloadApkToJs(" + json.toString() + ")"
                )
            }
            ConstantValue.requestPermissionMessage -> {
                // Asks for phone state and both external storage permissions for the Activity in
                // the payload; the outcome only updates MainActivity.isPermissionStatus.
                XXPermissions.with(it.obj as Activity)
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                            // Granting everything, or at least one of the two storage permissions,
                            // sets the flag to true; granting only phone state leaves it
                            // unchanged.
                            if (all) {
                                Log.e(AppApplication.TAGLOG, "全部授权")
                                MainActivity.isPermissionStatus = true
                            } else if (permissions?.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)!! || permissions!!.contains(
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                            ) {
                                Log.e(AppApplication.TAGLOG, "部分授权")
                                MainActivity.isPermissionStatus = true
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                            // A permanent denial, or a denial that includes either storage
                            // permission, sets the flag to false; other denials leave it as it
                            // was.
                            if (never) {
                                MainActivity.isPermissionStatus = false
                                Log.e(AppApplication.TAGLOG, "全部拒绝")
                            } else if (permissions?.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)!! || permissions!!.contains(
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                            ) {
                                Log.e(AppApplication.TAGLOG, "部分拒绝")
                                MainActivity.isPermissionStatus = false
                            }
                        }
                    })
            }
            ConstantValue.clearCacheCompleteMessage -> {
                // This branch passes 1 to the page and reads no payload.
                MainActivity.binding?.activitymainWebview?.loadUrl("javascript:sendClearCacheCompleteToJs(1)")
            }
            ConstantValue.cancelLoginMessage -> {
                MainActivity.binding?.activitymainWebview?.loadUrl("javascript:sendSecondCheckCancelLoginToJs()")
            }
            ConstantValue.otherLoginMessage -> {
                MainActivity.binding?.activitymainWebview?.loadUrl("javascript:sendSecondCheckOtherLoginToJs()")
            }
            ConstantValue.secondCheckLoginMessage -> {
                // The Bundle must carry opToken, token and operator strings; each is URL-encoded
                // as UTF-8 before going into the JSON, so characters such as + or / arrive
                // percent-encoded.
                var bundle = it.obj as Bundle
                var opToken = bundle.getString("opToken")
                var token = bundle.getString("token")
                var operator = bundle.getString("operator")
                var json = JSONObject()
                json.put("opToken", URLEncoder.encode(opToken, "utf-8"))
                json.put("token", URLEncoder.encode(token, "utf-8"))
                json.put("operator", URLEncoder.encode(operator, "utf-8"))
                Log.e("SecVerify", "onComplete token 9000")
                MainActivity.binding?.activitymainWebview?.loadUrl(
                    "javascript:sendSecondCheckLoginToJs(" + json.toString() + ")"
                )
            }
        }
        return false
    }
}
