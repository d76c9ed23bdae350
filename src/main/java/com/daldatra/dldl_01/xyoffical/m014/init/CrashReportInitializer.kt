/*
 * Starts Bugly crash reporting through AndroidX App Startup, which calls create with the
 * application context.
 */
package com.daldatra.dldl_01.xyoffical.m014.init

import android.content.Context
import androidx.startup.Initializer
import com.tencent.bugly.crashreport.CrashReport

class CrashReportInitializer : Initializer<CrashReport> {
    override fun create(context: Context): CrashReport {
        // The third argument, false, leaves Bugly's debug mode off.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false)
        return CrashReport()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
