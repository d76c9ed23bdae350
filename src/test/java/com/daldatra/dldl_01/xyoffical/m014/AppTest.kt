/*
 * Robolectric tests that start the application and MainActivity with PageRecorder set as a shadow.
 * The first test checks start-up: a round-trip of an MMKV string, the stored OAID value, an
 * openable Room database, and a NetStatusReceiver registered for connectivity changes. The second
 * test checks the URL MainActivity loads, its JavaScript bridge and its WebView settings, and that
 * a later intent carrying a MonthCard URL loads that page.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.content.Intent
import android.webkit.WebSettings
import com.daldatra.dldl_01.xyoffical.m014.down.NetStatusReceiver
import com.daldatra.dldl_01.xyoffical.m014.room.AppDataBase
import com.daldatra.dldl_01.xyoffical.m014.utils.mmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PageRecorder::class])
class AppTest {
    @Test
    fun applicationStarts() {
        val app = TestSupport.app()
        mmkvUtils.setString("lid", "42")
        assertEquals("42", mmkvUtils.getString("lid"))
        // the identifier SDK reports no support here, so the OAID is the placeholder
        assertEquals("00000000-0000-0000-0000-000000000000", mmkvUtils.getString(ConstantValue.oaid))
        // Getting the writable database makes Room create or open dlapkinfo.db, which runs table
        // creation on first use.
        assertTrue(AppDataBase.getDatabase(app).openHelper.writableDatabase.isOpen)
        assertTrue(shadowOf(app).registeredReceivers.any {
            it.broadcastReceiver is NetStatusReceiver && it.intentFilter.hasAction("android.net.conn.CONNECTIVITY_CHANGE")
        })
    }

    @Test
    fun mainActivityOpensTheGivenPages() {
        val controller = TestSupport.startMain(ConstantValue.gotoMainActivity to "https://example.org/index.html")
        val webView = MainActivity.binding!!.activitymainWebview
        assertEquals("https://example.org/index.html", shadowOf(webView).lastLoadedUrl)
        assertTrue(shadowOf(webView).getJavascriptInterface("WebViewJs") is RedJavascriptInterface)
        assertFalse(webView.settings.allowFileAccessFromFileURLs || webView.settings.allowUniversalAccessFromFileURLs)
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.settings.mixedContentMode)

        // newIntent hands the intent to the running activity, and the same WebView object is
        // checked again, so the new URL must load into the existing page view.
        controller.newIntent(Intent().putExtra(ConstantValue.MonthCard, "https://example.org/monthcard.html"))
        assertEquals("https://example.org/monthcard.html", shadowOf(webView).lastLoadedUrl)
    }
}
