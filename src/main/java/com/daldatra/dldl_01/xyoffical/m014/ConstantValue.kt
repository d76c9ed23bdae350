/*
 * Collects shared string keys and integer message codes as companion values. `oaid` is the key
 * AppApplication saves the OAID under.
 */
package com.daldatra.dldl_01.xyoffical.m014

class ConstantValue {
    companion object {
        val equmentidfv=   "equmentidfv";
        val equmentid=   "equmentid";
        /**
         * The stored key text differs from the property name. Changing any of these strings leaves
         * previously saved values under the old key.
         */
        val imei=   "equmentidimei";
        val oaid=   "equmentidoaid";
        val gotoMainActivity="gotoMainActivity"
        val gotoDownActivity="gotoDownActivity"
        val gotoUserPrivaryActivity="gotoUserPrivaryActivity"
        /**
         * The codes 1000–9000 here and 100–300 below are all twelve distinct, so any two of them
         * can be told apart when compared.
         */
        val downloadProgressMessage = 1000
        val exitAppMessage = 2000
        val downloadCompleteMessage = 3000
        val deleteDownloadMessage = 4000
        val requestPermissionMessage = 5000
        val clearCacheCompleteMessage = 6000
        val cancelLoginMessage = 7000
        val otherLoginMessage = 8000
        val secondCheckLoginMessage = 9000

        /**
         * A new code added here should avoid the values already used above to stay distinct.
         */
        val continueDownloadMessage = 100
        val suspendDownloadMessage = 200
        val payResultMessage = 300


        val gotoMainAcParams= "gotoMainAcParams"
        val adActivityData= "adActivityData"
        val firstInstall= "firstInstall"//是否第一次安装启动app
        val firstAgreementPrivary= "firstAgreementPrivary"
        val deleteInstallApk= "deleteInstallApk"//删除安装包

        val localversion= "localversion"//盒子版本
        val remoteversion= "remoteversion"//远程盒子版本号

        val packageUrl= "packageUrl"
        val versionCode= "versionCode"
        val landingUrl= "landingUrl"//落地页

        val descContent= "descContent"//描述信息


        val MonthCard= "MonthCard"
        val invitationBox= "invitationBox"
        val downloadPreHtmlUrl= "downloadPreHtmlUrl"



    }
}
