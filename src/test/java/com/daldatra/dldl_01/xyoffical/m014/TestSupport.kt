package com.daldatra.dldl_01.xyoffical.m014

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.webkit.WebView
import androidx.core.content.FileProvider
import com.daldatra.dldl_01.xyoffical.m014.down.DownLoadApkActivity
import com.daldatra.dldl_01.xyoffical.m014.utils.mmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/** Records every URL the app has the WebView load, so a test can read what the page was sent. */
@Implements(WebView::class)
class PageRecorder : ShadowWebView() {
    private var pageUrl: String? = null

    // loadUrl(url) comes here too
    @Implementation
    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?) {
        loaded.add(url)
        if (!url.startsWith("javascript:")) pageUrl = url
        super.loadUrl(url, additionalHttpHeaders)
    }

    // As on Android, a javascript: URL runs in the page and leaves the WebView's URL at the page's
    @Implementation
    override fun getUrl(): String? = pageUrl

    companion object {
        val loaded = mutableListOf<String>()

        /** The javascript: calls the page got, e.g. "sendClearCacheCompleteToJs(1)". */
        fun pageCalls() = loaded.filter { it.startsWith("javascript:") }.map { it.removePrefix("javascript:") }
    }
}

object TestSupport {
    fun app(): AppApplication = RuntimeEnvironment.getApplication() as AppApplication

    /** Starts MainActivity as the launcher does, with the given extras. */
    fun startMain(vararg extras: Pair<String, String>): ActivityController<MainActivity> {
        // Android answers ANDROID_ID through Settings.System; Robolectric's device has none
        Settings.System.putString(app().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        PageRecorder.loaded.clear()
        // No splash ad unless the test stores one: its countdown runs on real time and would outlive the test
        if (mmkvUtils.getString(ConstantValue.adActivityData) == "0") mmkvUtils.setString(ConstantValue.adActivityData, "")
        // FileProvider keeps the roots of the first test's storage for the process; each test has its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), MainActivity::class.java)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** The bridge the page calls, WebViewJs. */
    fun bridge() = shadowOf(MainActivity.binding!!.activitymainWebview).getJavascriptInterface("WebViewJs") as RedJavascriptInterface

    /** Polls for work of other threads, running the main looper, for at most 10 s. */
    fun waitUntil(message: String = "timed out", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue(message, System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The page opens the download manager: ARouter's intent, started as Android starts it. */
    fun openManager(url: String): DownLoadApkActivity = managerScreen(url).get()

    /** The same, kept as its controller, so a test can recreate or destroy the screen. */
    fun managerScreen(url: String): ActivityController<DownLoadApkActivity> {
        bridge().postGotoDownloadViewCallback(url)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app()).nextStartedActivity
        assertEquals(DownLoadApkActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(DownLoadApkActivity::class.java, intent).setup()
    }
}
