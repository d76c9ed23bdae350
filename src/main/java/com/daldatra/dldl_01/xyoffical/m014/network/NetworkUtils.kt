package com.daldatra.dldl_01.xyoffical.m014.network

import android.content.Context
import com.daldatra.dldl_01.xyoffical.m014.utils.PhoneUtils
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap

object NetworkUtils {

    /**
     * The device facts sent with every request of the page.
     */
    @JvmStatic
    fun getRequestCommonParamsMap(context: Context): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["mac"] = PhoneUtils.getLocalMacAdress(context)
        map["ip"] = PhoneUtils.getIpAddress(context)
        map["screenResolution"] = PhoneUtils.dispalyScreenResolution(context)
        map["versionCode"] = PhoneUtils.getVersionCode(context).toString()
        map["versionName"] = PhoneUtils.getVersionName(context)
        map["phoneModel"] = PhoneUtils.getPhoneModel()
        map["manufacturer"] = PhoneUtils.getPhoneManufacturer()
        map["systemVersion"] = PhoneUtils.getSystemVersion()
        return map
    }

    /**
     * True when the address answers with any HTTP status (a 404 is reported later by the
     * download); false when it cannot be parsed, resolved or reached within the timeout.
     */
    @JvmStatic
    fun isNetOnline(url: String): Boolean {
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "HEAD"
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            try {
                connection.responseCode != -1
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            false
        }
    }
}
