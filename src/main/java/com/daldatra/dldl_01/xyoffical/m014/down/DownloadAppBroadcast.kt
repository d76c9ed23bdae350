/*
 * Reacts to system package broadcasts. On removal, it checks whether the package still has a
 * launch intent and, if not, deletes that package's row through DlApkDao. On install, it calls
 * updateApkInfoWherePackageName and may delete the cached APK file. After a removal or add event,
 * it posts the intent's data string on two LiveEventBus keys. Replace and any other action are
 * only logged. deleteInstallApkFile needs the database row, so it relies on the row still existing
 * after the update call.
 */
package com.daldatra.dldl_01.xyoffical.m014.down

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.daldatra.dldl_01.xyoffical.m014.AppApplication.Companion.TAGLOG
import com.daldatra.dldl_01.xyoffical.m014.ConstantValue
import com.daldatra.dldl_01.xyoffical.m014.MainActivity
import com.daldatra.dldl_01.xyoffical.m014.room.AppDataBase
import com.daldatra.dldl_01.xyoffical.m014.utils.FileUtils
import com.daldatra.dldl_01.xyoffical.m014.utils.INSTALLDOWNCOMPLETE
import com.daldatra.dldl_01.xyoffical.m014.utils.INSTALLDOWNCOMPLETETOJS
import com.daldatra.dldl_01.xyoffical.m014.utils.UNINSTALLDOWNCOMPLETE
import com.daldatra.dldl_01.xyoffical.m014.utils.UNINSTALLDOWNCOMPLETETOJS
import com.daldatra.dldl_01.xyoffical.m014.utils.mmkvUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class DownloadAppBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            //删除
            Intent.ACTION_PACKAGE_FULLY_REMOVED -> {
                // data is a nullable Uri, so data.toString() below yields "null" when it is
                // absent, and that text is what gets parsed and posted.
                val data = intent.data
                Log.e(TAGLOG, "packname= fully remove data=$data")
                if (context != null) {
                    //防止残留数据处理逻辑
                    val packageUri = data.toString()
                    // Package URIs read like "package:com.example.app": indexOf(":") is 7, so
                    // beginIndex is 8 and the substring is "com.example.app". With no colon,
                    // indexOf gives -1, beginIndex becomes 0 and the whole string is kept.
                    val beginIndex = packageUri.indexOf(":") + 1
                    val endIndex = packageUri.length
                    val newPackageName = packageUri.substring(beginIndex, endIndex)
                    Log.e(TAGLOG, "packname=$newPackageName")
                    val installed: Intent? =
                        context.packageManager.getLaunchIntentForPackage(newPackageName)
                    // A null launch intent is treated as the package being absent. A package with
                    // no launcher activity also returns null, so its row is deleted as well.
                    if (installed == null) {
                        Log.e(TAGLOG, "packname=fully remove data= intent is null")
                        //如果为null 删除数据库中记录
                        AppDataBase.getDatabase(context).DlApkDao()
                            .deleteApkInfoWherePackageName(newPackageName)
                    }
                }
                // These posts run even when context is null. Both keys receive the same full URI
                // text, not the parsed package name.
                LiveEventBus.get<Any>(UNINSTALLDOWNCOMPLETETOJS).post(data.toString())
                LiveEventBus.get<Any>(UNINSTALLDOWNCOMPLETE).post(data.toString())
            }
            //卸载
            Intent.ACTION_PACKAGE_REMOVED -> {
                val data = intent.data
                Log.e(TAGLOG, "packname=remove data=$data")
                if (context != null) {
                    //防止残留数据处理逻辑
                    val packageUri = data.toString()
                    val beginIndex = packageUri.indexOf(":") + 1
                    val endIndex = packageUri.length
                    val newPackageName = packageUri.substring(beginIndex, endIndex)
                    Log.e(TAGLOG, "packname=$newPackageName")
                    val installed: Intent? =
                        context?.packageManager?.getLaunchIntentForPackage(newPackageName)
                    // Same rule as the fully-removed branch: the row is deleted only when the
                    // package can no longer be launched.
                    if (installed == null) {
                        Log.e(TAGLOG, "packname=remove data= intent is null")
                        //如果为null 删除数据库中记录
                        AppDataBase.getDatabase(context)
                            .DlApkDao().deleteApkInfoWherePackageName(newPackageName)
                    }
                }

                LiveEventBus.get<Any>(UNINSTALLDOWNCOMPLETETOJS).post(data.toString())
                LiveEventBus.get<Any>(UNINSTALLDOWNCOMPLETE).post(data.toString())
            }
            //替换
            Intent.ACTION_PACKAGE_REPLACED -> {
                val data = intent.data
                // Replacement only logs; the database is left as is and no event is posted.
                Log.e(TAGLOG, "packname=replace data=$data")
            }
            //安装
            Intent.ACTION_PACKAGE_ADDED -> {
                val data = intent.data
                Log.e(TAGLOG, "packname=add data=$data")
                if (context != null) {
                    //更新数据库状态
                    val packageUri = data.toString()
                    val beginIndex = packageUri.indexOf(":") + 1
                    val endIndex = packageUri.length
                    val newPackageName = packageUri.substring(beginIndex, endIndex)
                    Log.e(TAGLOG, "packname=$newPackageName")
                    // The update runs before deleteInstallApkFile, which then loads the same
                    // package's row to find the APK's file name.
                    AppDataBase.getDatabase(context)
                        .DlApkDao()
                        .updateApkInfoWherePackageName(newPackageName)
                    //安装之后删除安装包
                    deleteInstallApkFile(newPackageName, context)
                }
                // Install events go to two keys, in the opposite key order to the removal
                // branches.
                LiveEventBus.get<Any>(INSTALLDOWNCOMPLETE).post(data.toString())
                LiveEventBus.get<Any>(INSTALLDOWNCOMPLETETOJS).post(data.toString())
            }
            else -> {
                // Reached for any action outside the four handled ones; it is only logged.
                val action = intent?.action
                Log.e(TAGLOG, "packname=else=$action")
            }
        }
    }

    private fun deleteInstallApk(data: String, context: Context?) {
        if (mmkvUtils.getBool(ConstantValue.deleteInstallApk)) {
            for (dlApkInfo in MainActivity.downloadApkInfolist) {
                if (data.contains(dlApkInfo.downloadApkPackageName!!)) {
                    val urlBegin =
                        dlApkInfo.downloadApkUrl!!.lastIndexOf("/") + 1
                    val urlEnd = dlApkInfo.downloadApkUrl!!.length
                    val fileName = dlApkInfo.downloadApkUrl!!.substring(urlBegin, urlEnd)
                    val root = FileUtils.getCacheFile(context!!)
                    val file = File(root, fileName)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the stored deleteInstallApk flag is true and context is non-null. It
     * also stops silently when no row matches the package or the row's URL is null.
     */
    private fun deleteInstallApkFile(newPackageName: String, context: Context?) {
        //获取保存的删除状态
        val deleteInstallApkStatus: Boolean = mmkvUtils.getBool(ConstantValue.deleteInstallApk)
        Log.e(TAGLOG, "deleteInstallApkStatus=$deleteInstallApkStatus")
        if (deleteInstallApkStatus && context != null) {
            val dlApkInfo =
                AppDataBase.getDatabase(context)
                    .DlApkDao()
                    .loadByDownloadApkPackageName(newPackageName)
            dlApkInfo?.let { info ->
                info.downloadApkUrl?.let { urlText ->
                    val urlBegin = urlText.lastIndexOf("/") + 1
                    val urlEnd = urlText.length
                    val fileName = urlText.substring(urlBegin, urlEnd)
                    // The name is resolved inside the folder returned by FileUtils.getCacheFile,
                    // not at the URL's own path.
                    val root = FileUtils.getCacheFile(context)
                    val file = File(root, fileName)
                    // A missing file is skipped, and the Boolean that delete returns is ignored.
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        }
    }
}
