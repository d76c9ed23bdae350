/*
 * Pauses every task in MainActivity.downloadApkInfolist through MultiTaskDownloader when the
 * observed network status string equals "0"; any other value, including null, changes nothing.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.util.Log
import androidx.lifecycle.Observer
import com.daldatra.dldl_01.xyoffical.m014.down.MultiTaskDownloader

object DownloadPauseObserver : Observer<String?> {
    override fun onChanged(netStatusStr: String?) {
        for (info in MainActivity.downloadApkInfolist) {
            if ("0" == netStatusStr) {
                Log.e(AppApplication.TAGLOG, "netStatusStr")
                MultiTaskDownloader.pauseTask(info)
            }
        }
    }
}
