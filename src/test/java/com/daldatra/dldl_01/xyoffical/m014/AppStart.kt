package com.daldatra.dldl_01.xyoffical.m014

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app in its host: Robolectric starts MainActivity from the launcher intent with gotoMainActivity set to
 * the page given as -Dpage=..., and prints what the WebView loaded (README).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        TestSupport.startMain(ConstantValue.gotoMainActivity to System.getProperty("page", "https://example.org/index.html"))
        val webView = MainActivity.binding!!.activitymainWebview
        println("Loaded URL: " + shadowOf(webView).lastLoadedUrl)
        println("Bridge: WebViewJs -> " + shadowOf(webView).getJavascriptInterface("WebViewJs")?.javaClass?.name)
    }
}
