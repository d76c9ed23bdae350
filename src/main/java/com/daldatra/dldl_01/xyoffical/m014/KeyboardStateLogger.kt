/*
 * Soft keyboard state listener that writes an error-level log line under AppApplication.TAGLOG
 * whenever the keyboard opens or closes.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.util.Log
import com.daldatra.dldl_01.xyoffical.m014.utils.SoftKeyboardStatedWatcher

class KeyboardStateLogger : SoftKeyboardStatedWatcher.SoftKeyboardStateListener {
    override fun onSoftKeyboardClosed() {
        Log.e(AppApplication.TAGLOG, "onSoftKeyboardClosed=")
    }

    override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
        Log.e(AppApplication.TAGLOG, "onSoftKeyboardOpened=")
    }
}
