/*
 * Wraps key-value storage reached through getMmkvInstance() with typed getters and setters, and
 * caches device identifiers under ConstantValue keys. Setters use ?. and silently do nothing when
 * getMmkvInstance() returns null, while getters end in !! and throw in that case. getIdfv,
 * getEqumentid and getImei read the stored value first. They compute and store a new one only when
 * it is empty, so later calls return the stored value.
 */
package com.daldatra.dldl_01.xyoffical.m014.utils

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.daldatra.dldl_01.xyoffical.m014.ConstantValue
import java.util.UUID

object mmkvUtils {

    //通过key设置设置bool值
    public fun setBool(key:String,value:Boolean){
        getMmkvInstance()?.encode(key,value)
    }

    //通过key获取bool值
    public fun getBool(key:String):Boolean{
        // An unset key reads as true, not false.
        return getMmkvInstance()?.decodeBool(key,true)!!
    }

    //通过key设置string
    public fun setString(key:String,value:String){
        getMmkvInstance()?.encode(key,value)
    }

    //通过key获取string
    public fun getString(key:String):String{
        // An unset key reads as the string 0, not as an empty string.
        return getMmkvInstance()?.decodeString(key,"0")!!
    }

    //通过key设置long
    public fun setLong(key:String,value:Long){
        getMmkvInstance()?.encode(key,value)
    }

    //通过key获取long
    public fun getLong(key:String):Long{
        // An unset key reads as -1.
        return getMmkvInstance()?.decodeLong(key,-1)!!
    }

    //==================================
    //int
    //==================================
    //通过key设置int
    public fun setInt(key:String,value:Int){
        getMmkvInstance()?.encode(key,value)
    }
    //通过key获取int
    public fun getInt(key:String):Int{
        // Unlike the other getters, no default is passed here, so the library's own default for a
        // missing int applies.
        return getMmkvInstance()?.decodeInt(key)!!
    }

    //==================================
    //特殊
    //==================================

    //idfv
    fun getIdfv():String{
        var equmentidfv = getMmkvInstance()?.decodeString(ConstantValue.equmentidfv)
        if(TextUtils.isEmpty(equmentidfv)){
            // A random UUID is generated once and stored, so the same value is returned until the
            // stored entry is removed.
            equmentidfv = UUID.randomUUID().toString()
            getMmkvInstance()?.encode(ConstantValue.equmentidfv, equmentidfv)
        }
        return equmentidfv!!
    }

    /**
     * 获取唯一标识设备id
     * @param context
     * @return
     */
    fun getEqumentid(context: Context): String {
        var sID: String? = getMmkvInstance()?.decodeString(ConstantValue.equmentid)
        if (TextUtils.isEmpty(sID)) {
            try {

                // The try and catch branches do the same read and store. An error from the first
                // read therefore gets one retry, and an error in the retry leaves the method.
                val androidId =
                    Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                getMmkvInstance()?.encode(ConstantValue.equmentid, androidId)
                return androidId
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                val androidId =
                    Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                getMmkvInstance()?.encode(ConstantValue.equmentid, androidId)
                return androidId
            }
        }
        return sID!!
    }

    /**
     * 获取imei号
     *
     * @param context
     * @return
     */
    fun getImei(context: Context): String {
        var sIMEI: String? = getMmkvInstance()?.decodeString(ConstantValue.imei)
        if (TextUtils.isEmpty(sIMEI)) {
            // Falls back from the device ID to the SIM serial number, then the subscriber ID, and
            // finally the fixed zero string.
            try {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                sIMEI = tm.getDeviceId()
                if (TextUtils.isEmpty(sIMEI)) {
                    sIMEI = tm.getSimSerialNumber()
                    if (TextUtils.isEmpty(sIMEI)) {
                        sIMEI = tm.getSubscriberId()
                    }
                }
                if (TextUtils.isEmpty(sIMEI))
                    sIMEI = "00000000-0000-0000-0000-000000000000"
                // The zero string is not empty, so once stored it is returned on every later call
                // and the telephony lookups are not tried again.
                getMmkvInstance()?.encode(ConstantValue.imei, sIMEI)
            } catch (e: Throwable) {
                // Any Throwable, such as a SecurityException when the phone-state permission is
                // missing, also stores the zero string.
                e.printStackTrace()
                sIMEI = "00000000-0000-0000-0000-000000000000"
                getMmkvInstance()?.encode(ConstantValue.imei, sIMEI)
            }
        }
        return sIMEI!!
    }
}
