/*
 * Opens the system installer for a downloaded APK, and opens installed apps by package name. On
 * Android O and later, installApk first checks the install-unknown-apps permission. Without it, it
 * posts the file on the "test" bus and opens the settings screen with request code 111, so the
 * host activity can keep the file and call installApk again when the result returns. launchApk
 * treats a missing launch intent as an uninstalled app: it deletes the app's database record and
 * posts the package name on two buses so the download pages refresh.
 */
package com.daldatra.dldl_01.xyoffical.m014.down

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import com.daldatra.dldl_01.xyoffical.m014.AppApplication
import com.daldatra.dldl_01.xyoffical.m014.room.AppDataBase
import com.daldatra.dldl_01.xyoffical.m014.utils.UNINSTALLDOWNCOMPLETE
import com.daldatra.dldl_01.xyoffical.m014.utils.UNINSTALLDOWNCOMPLETETOJS
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

object DownInstallManager {

    /**
     * When the permission is missing, context must be an Activity, because the settings screen is
     * started for a result; the install intents carry FLAG_ACTIVITY_NEW_TASK, so they can also
     * start from other contexts.
     */
    @JvmStatic
    fun installApk(context: Context, file: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // canRequestPackageInstalls exists only from API 26 (O), which is why this check sits
            // inside the version test.
            val hasInstallPermission: Boolean = context.getPackageManager().canRequestPackageInstalls()
            Log.e(AppApplication.TAGLOG, "--------" + hasInstallPermission)
            if (!hasInstallPermission) {

                // Posted before leaving for settings; DownLoadApkActivity stores this file and
                // passes it back to installApk when request 111 returns RESULT_OK.
                LiveEventBus.get<Any>("test").post(file)
                val packageURI = Uri.parse("package:" + context.packageName)
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI).apply {
                    putExtra(Intent.EXTRA_RETURN_RESULT, true)
                }
                (context as Activity).startActivityForResult(intent, 111)
            } else {
                Log.e(AppApplication.TAGLOG, "==========");
                val install = Intent(Intent.ACTION_VIEW)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Log.e(AppApplication.TAGLOG, "///////////")
                    //open the specific APK file with the file manager
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) //添加这一句表示对目标应用临时授权该Uri所代表的文件
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    install.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    // The APK is shared as a content Uri from this app's FileProvider, whose
                    // authority is the package name plus ".FileProvider" and has to match the
                    // provider declared for the app; the grant flags let the installer read it.
                    install.setDataAndType(
                        FileProvider.getUriForFile(
                            context
                            , context.packageName + ".FileProvider"
                            , file
                        ), "application/vnd.android.package-archive"
                    ) //参数二  type 安装的类型    '.apk'
                } else {
                    Log.e(AppApplication.TAGLOG, "**************")
                    install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive") //参数二  type 安装的类型    '.apk'
                    install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(install)
            }
        } else {

            // Below O the permission check is skipped and the installer is opened straight away.
            Log.e(AppApplication.TAGLOG, "==========");
            val install = Intent(Intent.ACTION_VIEW)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.e(AppApplication.TAGLOG, "///////////")
                //open the specific APK file with the file manager
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) //添加这一句表示对目标应用临时授权该Uri所代表的文件
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                install.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                install.setDataAndType(
                    FileProvider.getUriForFile(
                        context
                        , context.packageName + ".FileProvider"
                        , file
                    ), "application/vnd.android.package-archive"
                ) //参数二  type 安装的类型    '.apk'
            } else {
                Log.e(AppApplication.TAGLOG, "**************")
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive") //参数二  type 安装的类型    '.apk'
                install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(install)

        }
    }

    /**
     * 启动已安装的应用；若应用已不存在，则删除记录并通知刷新
     */
    @JvmStatic
    fun launchApk(context: Context, packageName: String) {
        if (!TextUtils.isEmpty(packageName)) {
            // getLaunchIntentForPackage returns null when the package isn't installed or has no
            // launcher activity; both cases are handled as a removed app.
            val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
            if (launchIntent == null) {
                val database = AppDataBase.getDatabase(context)


                database.DlApkDao().deleteApkInfoWherePackageName(packageName)
                Toast.makeText(context, "当前包已被删除,请重新下载", Toast.LENGTH_SHORT).show()

                //卸载更新数据库，更新已下载页面
                LiveEventBus.get<Any>(UNINSTALLDOWNCOMPLETE).post(packageName)


                //卸载更新数据，走js通知更新未下载界面
                LiveEventBus.get<Any>(UNINSTALLDOWNCOMPLETETOJS).post(packageName)
            } else {
                context.startActivity(launchIntent)
            }
        } else {
            // An empty package name only shows a toast; the log line below runs in every case.
            Toast.makeText(context, "包名为空！", Toast.LENGTH_SHORT).show()
        }
        Log.e("devlog", "packageName==" + packageName)
    }

    /**
     * Finds the first launcher activity whose package is mPackageName and returns an intent aimed
     * at it, or null if none matches.
     */
    private fun getAppOpenIntentByPackageName(context: Context, mPackageName: String): Intent? {
        var mMainAct: String? = null
        val pkgMag = context.packageManager
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val list =
            pkgMag.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)
        for (i in list.indices) {
            val info = list[i]
            if (info.activityInfo.packageName == mPackageName) {
                mMainAct = info.activityInfo.name
                break
            }
        }
        // isEmpty is also true for null, so the !! below is reached only when a name was found.
        if (TextUtils.isEmpty(mMainAct)) {
            return null
        }
        intent.setComponent(ComponentName(mPackageName, mMainAct!!))
        return intent
    }
}
