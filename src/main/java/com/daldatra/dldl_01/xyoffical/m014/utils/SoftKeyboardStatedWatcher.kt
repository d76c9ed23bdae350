package com.daldatra.dldl_01.xyoffical.m014.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.util.LinkedList

/**
 * Watches the root view's layouts: when the window's visible frame is more than 100dp shorter than
 * the root view, the soft keyboard counts as open with that difference as its height. Each change
 * between open and closed is reported once.
 */
class SoftKeyboardStatedWatcher(private val activityRootView: View?, context: Context) :
    ViewTreeObserver.OnGlobalLayoutListener {

    interface SoftKeyboardStateListener {
        fun onSoftKeyboardOpened(keyboardHeightInPx: Int)
        fun onSoftKeyboardClosed()
    }

    private val listeners = LinkedList<SoftKeyboardStateListener>()
    private val minKeyboardHeight = 100 * context.resources.displayMetrics.density
    private var isSoftKeyboardOpened = false

    init {
        activityRootView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val rootView = activityRootView ?: return
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val heightDiff = rootView.rootView.height - (r.bottom - r.top)
        if (!isSoftKeyboardOpened && heightDiff > minKeyboardHeight) {
            isSoftKeyboardOpened = true
            for (listener in listeners) {
                listener.onSoftKeyboardOpened(heightDiff)
            }
        } else if (isSoftKeyboardOpened && heightDiff < minKeyboardHeight) {
            isSoftKeyboardOpened = false
            for (listener in listeners) {
                listener.onSoftKeyboardClosed()
            }
        }
    }

    fun addSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        listeners.add(listener)
    }
}
