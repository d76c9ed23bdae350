/*
 * Callback through which MiitOaidHelper.initOaid delivers the OAID string.
 */
package com.daldatra.dldl_01.xyoffical.m014.utils

interface AppIdsUpdater {
    fun onIdsAvalid(oaidString:String)
}
