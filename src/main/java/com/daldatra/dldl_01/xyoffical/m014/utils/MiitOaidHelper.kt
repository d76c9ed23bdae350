/*
 * Fetches the device OAID through the MdidSdkHelper SDK and passes it to an AppIdsUpdater
 * callback. A shared instance is held in the companion object. initOaid maps every failure it sees
 * to the same fixed zero ID string: a null supplier, an unsupported device, an empty ID or a
 * thrown error. As a result, every value it reports is non-empty.
 */
package com.daldatra.dldl_01.xyoffical.m014.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.bun.miitmdid.core.MdidSdkHelper
import com.daldatra.dldl_01.xyoffical.m014.AppApplication

class MiitOaidHelper {

    // 单例
    companion object {
        val instance = MiitOaidHelper()
    }

    /**
     * 获取oaid
     */
    fun initOaid(context: Context , mAppIdsUpdater: AppIdsUpdater) {
        try{
            // The callback's support flag decides whether getOAID is read at all; an unsupported
            // device goes straight to the zero ID.
            MdidSdkHelper.InitSdk(context, true) { support, idSupplier ->
                if (idSupplier == null) {
                    mAppIdsUpdater.onIdsAvalid("00000000-0000-0000-0000-000000000000")
                    return@InitSdk
                }
                if (support) {
                    val oaid = idSupplier.getOAID()
                    if (TextUtils.isEmpty(oaid)) {
                        Log.e(AppApplication.TAGLOG , "oaid is empty")
                        mAppIdsUpdater.onIdsAvalid("00000000-0000-0000-0000-000000000000")
                    }else{
                        mAppIdsUpdater.onIdsAvalid(oaid!!)
                    }
                }else{
                    mAppIdsUpdater.onIdsAvalid("00000000-0000-0000-0000-000000000000")
                }
            }
        }catch (e:Throwable){
            // Any Throwable thrown from InitSdk, not just an Exception, is caught here and still
            // reports the zero ID to the caller.
            e.printStackTrace()
            Log.e(AppApplication.TAGLOG , "initOaid other error"+e.message)
            mAppIdsUpdater.onIdsAvalid("00000000-0000-0000-0000-000000000000")
        }
    }
}
