/*
 * RxJava Action whose run method does nothing when invoked.
 */
package com.daldatra.dldl_01.xyoffical.m014

import io.reactivex.rxjava3.functions.Action

object NoOpAction : Action {
    @Throws(Throwable::class)
    override fun run() {
    }
}
