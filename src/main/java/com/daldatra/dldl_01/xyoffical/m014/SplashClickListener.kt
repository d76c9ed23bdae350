/*
 * On click, hides the splash view, shows the WebView and loads each non-null URL among the main,
 * month card and invitation box paths, in that order.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.view.View
import kotlin.jvm.internal.Ref

class SplashClickListener(
    private val mainPath: Ref.ObjectRef<String?>,
    private val monthCardPath: Ref.ObjectRef<String?>,
    private val invitationBoxPath: Ref.ObjectRef<String?>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        MainActivity.binding?.flSplash?.visibility = View.GONE
        MainActivity.binding?.activitymainWebview?.visibility = View.VISIBLE
        // The Ref holders are read at click time, so values assigned after this listener is built
        // are still used.
        if (mainPath.element != null) {
            MainActivity.binding?.activitymainWebview?.loadUrl(mainPath.element as String)
        }
        if (monthCardPath.element != null) {
            MainActivity.binding?.activitymainWebview?.loadUrl(monthCardPath.element as String)
        }
        if (invitationBoxPath.element != null) {
            MainActivity.binding?.activitymainWebview?.loadUrl(invitationBoxPath.element as String)
        }
    }
}
