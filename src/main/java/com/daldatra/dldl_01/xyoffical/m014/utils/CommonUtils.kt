package com.daldatra.dldl_01.xyoffical.m014.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import com.tencent.mmkv.MMKV
import kotlin.random.Random

fun getMmkvInstance(): MMKV? {
    return MMKV.defaultMMKV()
}

/**
 * Compares dotted version numbers part by part: 1 when version1 is newer, -1 when older, 0 when
 * equal. A missing or non-numeric part counts as 0, so "1.2" equals "1.2.0".
 */
fun compareVersion(version1: String, version2: String): Int {
    val parts1 = version1.split(".")
    val parts2 = version2.split(".")
    for (i in 0 until maxOf(parts1.size, parts2.size)) {
        val part1 = parts1.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
        val part2 = parts2.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
        if (part1 > part2) {
            return 1
        }
        if (part1 < part2) {
            return -1
        }
    }
    return 0
}

/**
 * A random six-digit number.
 */
fun getRandomNumber(): String {
    return Random.nextInt(100000, 1000000).toString()
}

/**
 * Whether a network is connected.
 */
fun getNetworkStatus(context: Context): Boolean {
    return context.getNetworkConnectionType() != "0"
}

/**
 * Type of the connected network: "0" none, "1" Wi-Fi, "2" mobile, "3" any other (e.g. Ethernet).
 */
fun Context.getNetworkConnectionType(): String {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = connectivityManager.activeNetworkInfo
    if (networkInfo == null || !networkInfo.isConnected) {
        return "0"
    }
    return when (networkInfo.type) {
        ConnectivityManager.TYPE_WIFI -> "1"
        ConnectivityManager.TYPE_MOBILE -> "2"
        else -> "3"
    }
}

/**
 * Opens the system settings page of this app, where its permissions can be granted.
 */
fun openPermissionView(activity: Activity) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = Uri.parse("package:" + activity.packageName)
    activity.startActivity(intent)
}
