/*
 * Observer for lists of nullable DLApkInfo that ignores every change it receives.
 */
package com.daldatra.dldl_01.xyoffical.m014

import androidx.lifecycle.Observer
import com.daldatra.dldl_01.xyoffical.m014.room.DLApkInfo

object EmptyListObserver : Observer<List<DLApkInfo?>> {
    override fun onChanged(dlApkInfo: List<DLApkInfo?>) {
    }
}
