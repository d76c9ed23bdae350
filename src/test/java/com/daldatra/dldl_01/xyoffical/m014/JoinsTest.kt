/*
 * Checks how MainActivity and the download screen connect with the page and the system: the back
 * key and exit, cache clearing, the agreement's permission status, the return route from the
 * download view, and package and connectivity broadcasts. Most checks send a bridge call or a
 * broadcast, then idle the main looper so posted work runs. They then inspect recorded page calls,
 * toasts, the database or MainActivity's static fields, which are reset where a test depends on
 * them.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.daldatra.dldl_01.xyoffical.m014.down.DownLoadApkActivity
import com.daldatra.dldl_01.xyoffical.m014.room.AppDataBase
import com.daldatra.dldl_01.xyoffical.m014.room.DLApkInfo
import com.daldatra.dldl_01.xyoffical.m014.utils.mmkvUtils
import java.io.File
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PageRecorder::class])
class JoinsTest {
    private val app get() = TestSupport.app()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun page() = TestSupport.bridge()

    /** Turns System.exit into a SecurityException, so the test JVM survives an exit. */
    private class NoExit : SecurityManager() {
        // Every other permission check passes, so installing this manager changes nothing but
        // exit, and the finally block can remove it again.
        override fun checkPermission(perm: Permission) {}
        // The thrown message carries the status, for example "exit 0".
        override fun checkExit(status: Int) = throw SecurityException("exit $status")
    }

    @Test
    fun backKeyTellsThePageAndExitAppNeedsASecondPressWithinTwoSeconds() {
        // exitTime is static; resetting it stops a press from an earlier test counting as the
        // first of a pair.
        MainActivity.exitTime = 0
        val activity = TestSupport.startMain().get()
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(PageRecorder.pageCalls().contains("noticeJsBackPreHtml()"))
        assertFalse(activity.isFinishing)

        System.setSecurityManager(NoExit())
        try {
            // The first press only shows a toast and starts the two-second window.
            page().exitApp(); idle()
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
            Thread.sleep(2100) // the app reads the real clock
            page().exitApp(); idle() // too late: toast again, the timer starts over
            assertEquals(2, ShadowToast.shownToastCount())
            assertFalse(activity.isFinishing)
            // A third press inside the window calls System.exit(0), which NoExit turns into this
            // exception.
            val exit = assertThrows(SecurityException::class.java) { page().exitApp(); idle() }
            assertEquals("exit 0", exit.message)
            assertTrue(activity.isFinishing)
        } finally {
            // Always removed, so later tests run with no security manager.
            System.setSecurityManager(null)
        }
    }

    @Test
    fun clearCacheEmptiesTheCachesAndTellsThePage() {
        val activity = TestSupport.startMain().get()
        // A file nested in a subfolder shows that the whole cache tree is cleared, not only
        // top-level files.
        val cached = File(activity.cacheDir, "page/img.png").apply { parentFile!!.mkdirs(); writeText("x") }
        page().postClearCacheCallback("1"); idle()
        assertFalse(cached.exists())
        assertTrue(PageRecorder.pageCalls().contains("sendClearCacheCompleteToJs(1)"))
    }

    @Test
    fun agreementSetsThePermissionStatusFromStorage() {
        TestSupport.startMain()
        // Reset first, so the true seen next can only come from the granted storage permissions.
        MainActivity.isPermissionStatus = false
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        page().postAgreeUserAgreementStatus(); idle()
        assertTrue(MainActivity.isPermissionStatus)

        // Denying both permissions must turn the status back off.
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        page().postAgreeUserAgreementStatus(); idle()
        assertFalse(MainActivity.isPermissionStatus)
    }

    @Test
    fun downloadViewOpensThroughARouterAndItsBackArrowReturnsToTheSavedPage() {
        TestSupport.startMain()
        val down = TestSupport.openManager("https://example.org/game.html")
        // Opening the manager saves the page URL under downloadPreHtmlUrl. The back arrow loads
        // that saved URL into the main WebView and finishes the download screen.
        assertEquals("https://example.org/game.html", mmkvUtils.getString(ConstantValue.downloadPreHtmlUrl))
        down.downloadBinding.xyDownloadImageBack.performClick()
        assertEquals("https://example.org/game.html", shadowOf(MainActivity.binding!!.activitymainWebview).lastLoadedUrl)
        assertTrue(down.isFinishing)
    }

    /**
     * Builds a saved row whose package name doubles as its id; only the package and state vary
     * between calls.
     */
    private fun row(pkg: String, state: Int) = DLApkInfo(pkg, "http://127.0.0.1/i.png", "http://127.0.0.1/$pkg.apk", "Game",
        pkg, "desc", "tag", "10", "/sdcard/xyDownloadApk/$pkg.apk", 50, 5L, 10L, state)

    @Test
    fun packageBroadcastsUpdateRowsTabAndPage() {
        val dao = AppDataBase.getDatabase(app).DlApkDao()
        dao.getAllApkInfo().forEach { dao.deleteApkInfo(it) }
        // The row in state 2 is also put in the static list, so the tab shows one item; the row in
        // state 7 is only in the database.
        val game = row("com.example.game", 2)
        dao.insertApkInfo(game)
        dao.insertApkInfo(row("com.example.gone", 7))
        MainActivity.downloadApkInfolist.clear()
        MainActivity.downloadApkInfolist.add(game)
        TestSupport.startMain()
        val tab = TestSupport.openManager("https://example.org/game.html").supportFragmentManager.fragments
            .filterIsInstance<DownLoadingFragment>().single()
        assertEquals(1, tab.downLoadingAdapter!!.itemCount)

        // An added package moves its row to state 7, tells the page, empties the list and shows
        // the empty view.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"))); idle()
        assertEquals(7, dao.loadByDownloadApkPackageName("com.example.game").state)
        assertTrue(PageRecorder.pageCalls().contains("sendInstallDownloadResultToJs('package:com.example.game')"))
        assertTrue(MainActivity.downloadApkInfolist.isEmpty())
        assertEquals(View.VISIBLE, tab.downloadingBinding!!.xyDownloadingdataEmpty.visibility)

        // A removed package deletes its row and tells the page.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone"))); idle()
        assertNull(dao.loadByDownloadApkPackageName("com.example.gone"))
        assertTrue(PageRecorder.pageCalls().contains("sendUnInstallDownloadResultToJs('package:com.example.gone')"))
    }

    @Test
    fun connectivityChangesReachThePage() {
        TestSupport.startMain()
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)); idle()
        cm.setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)); idle()
        assertEquals(listOf("sendNetWorkStatusToJS('1')", "sendNetWorkStatusToJS('0')"),
            PageRecorder.pageCalls().filter { it.startsWith("sendNetWorkStatusToJS") }.distinct())
    }
}
