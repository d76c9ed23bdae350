package com.daldatra.dldl_01.xyoffical.m014.utils

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

object OperatorUtils {

    /**
     * Whether the app runs in an emulator: an emulator build (generic fingerprint, sdk product,
     * goldfish/ranchu hardware, emulator model) or the emulator's network operator name "Android".
     */
    @JvmStatic
    fun checkIsRunningInEmulator(context: Context): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.contains("sdk")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || "Android".equals(telephonyManager?.networkOperatorName, ignoreCase = true)
    }
}
