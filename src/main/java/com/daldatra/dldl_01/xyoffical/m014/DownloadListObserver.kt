/*
 * Logs, for each DLApkInfo in an observed list, its download APK name when that name is not null,
 * using the tag "viewModel".
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.util.Log
import androidx.lifecycle.Observer
import com.daldatra.dldl_01.xyoffical.m014.room.DLApkInfo

object DownloadListObserver : Observer<List<DLApkInfo>> {
    override fun onChanged(dlApkInfo: List<DLApkInfo>) {
        for (info in dlApkInfo) {
            if (info.getDownloadApkName() != null) Log.e(
                "viewModel",
                info.getDownloadApkName()!!
            )
            if (info.getProgress() != null) info.getProgress()!!
                .toInt()
        }
    }
}
