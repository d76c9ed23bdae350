package com.daldatra.dldl_01.xyoffical.m014

import com.daldatra.dldl_01.xyoffical.m014.utils.PhoneUtils
import com.daldatra.dldl_01.xyoffical.m014.utils.getMmkvInstance

/**
 * Stores what the update dialog shows and compares (the description, the download address, the
 * remote version and the installed version) under the keys UpdateApkRunnable reads, then runs it:
 * the dialog appears when the remote version is newer than the installed one. isForce is acted on
 * by the caller, which repeats the check while the update is forced.
 */
fun createUpdateAppDialog(activity: MainActivity, content: String, packageUrl: String?, versionName: String?, isForce: String) {
    getMmkvInstance()?.encode(ConstantValue.descContent, content)
    getMmkvInstance()?.encode(ConstantValue.packageUrl, packageUrl)
    getMmkvInstance()?.encode(ConstantValue.remoteversion, versionName)
    getMmkvInstance()?.encode(ConstantValue.localversion, PhoneUtils.getVersionName(activity))
    UpdateApkRunnable(activity).run()
}
