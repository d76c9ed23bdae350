/*
 * RxJava Action that, when run, sets MainActivity's flSplash view to GONE.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.view.View
import io.reactivex.rxjava3.functions.Action

object HideSplashAction : Action {
    @Throws(Throwable::class)
    override fun run() {
        MainActivity.binding?.flSplash?.visibility = View.GONE
    }
}
