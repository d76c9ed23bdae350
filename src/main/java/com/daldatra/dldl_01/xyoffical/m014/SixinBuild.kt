package com.daldatra.dldl_01.xyoffical.m014

object SixinBuild {
    /**
     * The isForce value of an update that is not forced. MainActivity.updateApk repeats the update
     * check every second while isForce differs from it.
     */
    const val TYPE_NOT_TALKNEWS = "0"
}
