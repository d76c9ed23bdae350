package com.daldatra.dldl_01.xyoffical.m014

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * Full-screen activities are not resized when the soft keyboard opens (Android issue 5497). The
 * content view's height is set to the visible display frame height whenever that height changes.
 */
object AndroidBug5497 {

    fun assistActivity(activity: Activity) {
        val childOfContent = (activity.findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0)
        var usableHeightPrevious = 0
        childOfContent.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            childOfContent.getWindowVisibleDisplayFrame(r)
            val usableHeightNow = r.bottom - r.top
            if (usableHeightNow != usableHeightPrevious) {
                childOfContent.layoutParams.height = usableHeightNow
                childOfContent.requestLayout()
                usableHeightPrevious = usableHeightNow
            }
        }
    }
}
