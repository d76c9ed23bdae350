/*
 * Robolectric tests of the update prompt that MainActivity raises from its launch extras: content,
 * versionCode, packageUrl, versionName and isForce. Each test starts MainActivity with those
 * extras, fires the page-finished callback by hand and waits a second for the check. When the
 * version is newer, a dialog shows the content. Confirming downloads the APK from MockWebServer,
 * fills the progress bar and starts the package installer. A prompt that is not forced appears
 * once, a forced one repeats, and cancel or destroying the screen stops it.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import java.net.InetAddress
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PageRecorder::class])
class UpdatePromptTest {
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** MainActivity started with the update extras; its index page finishes and the check runs a second later. */
    private fun indexPageFinished(vararg extras: Pair<String, String>): ActivityController<MainActivity> {
        val controller = TestSupport.startMain(ConstantValue.gotoMainActivity to "https://example.org/index.html",
            "content" to "修复了若干问题", "versionCode" to "2", *extras)
        val web = MainActivity.binding!!.activitymainWebview
        // ShadowWebView loads nothing, so the test calls the client's onPageFinished itself with
        // the page's URL.
        shadowOf(web).webViewClient.onPageFinished(web, web.url)
        idleFor(1000)
        return controller
    }

    @Test
    fun newerVersionIsOfferedDownloadedAndInstalled() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(256 * 1024))))
        // Port 0 binds any free port on the loopback address; server.url then carries that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        try {
            val activity = indexPageFinished("packageUrl" to server.url("/box.apk").toString(),
                "versionName" to "2.0.0", "isForce" to "0").get()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertEquals("修复了若干问题", dialog.findViewById<TextView>(R.id.update_gamebox_content).text)
            idleFor(3000)
            assertEquals(1, ShadowDialog.getShownDialogs().size) // not forced: asked once

            // With storage and install permissions granted, confirming goes straight to the
            // download without asking for them.
            shadowOf(TestSupport.app()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
            shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
            val bar = dialog.findViewById<ProgressBar>(R.id.update_gamebox_progressbar)
            dialog.findViewById<View>(R.id.update_gamebox_confirm).performClick()
            var installer: Intent? = null
            // The download runs on another thread, so the test idles the main looper and waits up
            // to about 10 s, in 100 ms steps, for the installer to start.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                installer = shadowOf(activity).nextStartedActivity ?: run { Thread.sleep(100); null }
                if (installer != null) break
            }
            assertEquals("/box.apk", server.takeRequest().path)
            assertEquals(100, bar.progress)
            assertEquals(Intent.ACTION_VIEW, installer!!.action)
            // The installer intent opens the downloaded file with the APK MIME type, and the
            // dialog closes.
            assertEquals("application/vnd.android.package-archive", installer.type)
            assertFalse(dialog.isShowing)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun noPromptForTheInstalledVersionAForcedOneRepeatsAndCancelCloses() {
        // versionName 1.0.0 is expected to be no newer than the installed app, so no dialog
        // appears.
        indexPageFinished("packageUrl" to "http://127.0.0.1:9/box.apk", "versionName" to "1.0.0", "isForce" to "0")
        assertNull(ShadowDialog.getLatestDialog())

        val forced = indexPageFinished("packageUrl" to "http://127.0.0.1:9/box.apk", "versionName" to "2.0.0", "isForce" to "1")
        idleFor(1000)
        // isForce 1 shows the prompt again a second later, so two dialogs have been shown.
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        val latest = ShadowDialog.getLatestDialog()
        latest.findViewById<View>(R.id.update_gamebox_cancel).performClick()
        assertFalse(latest.isShowing)
        val shown = ShadowDialog.getShownDialogs().size
        // After the screen is destroyed the forced prompt must not come back, even 3 s later.
        forced.pause().stop().destroy()
        idleFor(3000)
        assertEquals(shown, ShadowDialog.getShownDialogs().size) // no prompt once the screen is gone
    }
}
