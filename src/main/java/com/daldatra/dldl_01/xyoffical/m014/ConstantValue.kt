package com.daldatra.dldl_01.xyoffical.m014

/**
 * These string values are stored keys. Renaming a value orphans data already saved under the old
 * key.
 */
class ConstantValue {
    companion object {
        val equmentidfv=   "equmentidfv";
        val equmentid=   "equmentid";
        /**
         * The stored key is "equmentidimei", not "imei".
         */
        val imei=   "equmentidimei";
        val oaid=   "equmentidoaid";
        val gotoMainActivity="gotoMainActivity"
        val gotoDownActivity="gotoDownActivity"
        val gotoUserPrivaryActivity="gotoUserPrivaryActivity"
        /**
         * Message codes; each only needs to differ from the others handled by the same receiver.
         */
        val hanleMessage1000 = 1000
        val hanleMessage2000 = 2000
        val hanleMessage3000 = 3000
        val hanleMessage4000 = 4000
        val hanleMessage5000 = 5000
        val hanleMessage6000 = 6000
        val hanleMessage7000 = 7000
        val hanleMessage8000 = 8000
        val hanleMessage9000 = 9000

        val hanleMessage100 = 100
        val hanleMessage200 = 200
        val hanleMessage300 = 300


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
