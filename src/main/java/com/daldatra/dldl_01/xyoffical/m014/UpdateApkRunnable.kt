/*
 * Reads the stored local and remote version strings from MMKV and compares them. When the remote
 * one is newer, it shows a bottom dialog that the user cannot dismiss by back press or outside
 * touch. The confirm button first requests storage read and write permissions, then hands the
 * still-open dialog to MainActivity.startUpdateApk. A permanent or partial storage denial shows a
 * long toast and opens the app's permission settings page. The dialog's description text comes
 * from the same MMKV store.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.util.Log
import android.widget.TextView
import android.widget.Toast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.daldatra.dldl_01.xyoffical.m014.utils.compareVersion
import com.daldatra.dldl_01.xyoffical.m014.utils.getMmkvInstance
import com.daldatra.dldl_01.xyoffical.m014.utils.openPermissionView
import per.goweii.anydialog.AnyDialog

/**
 *  远程版本高于本地版本时弹出更新对话框
 */
class UpdateApkRunnable(private val activity: MainActivity) : Runnable {

    override fun run() {
        val localversion: String? = getMmkvInstance()?.decodeString(ConstantValue.localversion, "1.0.0")
        val remoteversion: String? = getMmkvInstance()?.decodeString(ConstantValue.remoteversion, "1.0.0")
        Log.e(AppApplication.TAGLOG, "localversion=$localversion")
        Log.e(AppApplication.TAGLOG, "remoteversion=$remoteversion")
        // With no stored values, both strings default to "1.0.0". If getMmkvInstance() returns
        // null, decodeString is never called, the values stay null, and !! throws.
        val compareInt = compareVersion(remoteversion!!, localversion!!)
        Log.e(AppApplication.TAGLOG, "compareInt=$compareInt")
        // Only a result of exactly 1 shows the dialog. Any other result, including equal versions,
        // does nothing.
        if (compareInt == 1) {
            val dialog = AnyDialog(activity)
            // With both kinds of cancel disabled, the user can leave only through the confirm or
            // cancel button.
            dialog.cancelable(false)
            dialog.cancelableOnTouchOutside(false)
            dialog.style(AnyDialog.Style.BOTTOM).contentView(R.layout.dialog_update_gamebox_select)
                .click(
                    R.id.update_gamebox_confirm

                ) {

                    // Storage permissions are asked only when confirm is tapped, not when the
                    // dialog opens.
                    XXPermissions.with(activity)
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Permission.READ_EXTERNAL_STORAGE).request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                                if (all) {
                                    Log.e(AppApplication.TAGLOG, "更新全部授权")
                                    // The dialog is passed on rather than dismissed here, so
                                    // startUpdateApk decides what happens to it.
                                    activity.startUpdateApk(dialog)
                                } else {
                                    // On a partial grant, the update still starts if either
                                    // storage permission is among those granted. Otherwise nothing
                                    // happens and the dialog stays open.
                                    if (permissions!!.contains(Permission.WRITE_EXTERNAL_STORAGE)
                                        || permissions.contains(Permission.READ_EXTERNAL_STORAGE)
                                    ) {
                                        Log.e(AppApplication.TAGLOG, "更新部分授权")
                                        activity.startUpdateApk(dialog)
                                    }
                                }
                            }

                            override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                                // When never is true, the user is shown the toast and sent
                                // straight to the settings page.
                                if (never) {
                                    Toast.makeText(
                                        activity,
                                        "当前应用无存储读写权限，请手动打开后，开启下载",
                                        Toast.LENGTH_LONG
                                    ).show()
                                    Log.e(AppApplication.TAGLOG, "更新全部拒绝")
                                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                                    openPermissionView(activity)

                                } else {
                                    // On a non-permanent denial, the toast and the settings page
                                    // appear only if a storage permission is among those denied.
                                    if (permissions!!.contains(Permission.WRITE_EXTERNAL_STORAGE)
                                        || permissions.contains(Permission.READ_EXTERNAL_STORAGE)
                                    ) {
                                        Log.e(AppApplication.TAGLOG, "更新部分拒绝")
                                        Toast.makeText(
                                            activity,
                                            "当前应用无存储读写权限，请手动打开后，开启下载",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        openPermissionView(activity)

                                    }
                                }
                            }

                        })

                }.clickDismiss(
                R.id.update_gamebox_cancel

            ) {
                dialog.dismiss()
            }
                .bindData {
                    // The content text falls back to an empty string when no description is
                    // stored.
                    find<TextView>(R.id.update_gamebox_textplain)?.text = "检测到有最新版本更新"
                    find<TextView>(R.id.update_gamebox_content)?.text =
                        getMmkvInstance()?.decodeString(ConstantValue.descContent, "")
                }
            dialog.show()
        }


    }
}
