/*
 * Drives the app's download flow end to end under Robolectric. A local MockWebServer serves one
 * fixed APK body, the tests start downloads through the page bridge, and they check the file on
 * disk, the saved row, the calls sent back to the page and the intents the activity starts. The
 * dispatcher shares state with the tests: it records every GET, answers 404 for names in notFound,
 * and throttles bodies while slow is set. setUp must run first, since it clears saved rows and the
 * static download list before starting the activity.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.daldatra.dldl_01.xyoffical.m014.down.MultiTaskDownloader
import com.daldatra.dldl_01.xyoffical.m014.room.AppDataBase
import com.daldatra.dldl_01.xyoffical.m014.room.DLApkInfo
import com.daldatra.dldl_01.xyoffical.m014.utils.FileUtils
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.util.Collections
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PageRecorder::class])
class DownloadsTest {
    /**
     * Body of every served file, 98304 bytes. Byte i is i*7 mod 251, so index 40 holds 280-251 =
     * 29. The pattern repeats only every 251 bytes, so a resumed download that appends at a wrong
     * offset no longer matches byte for byte.
     */
    private val bytes = ByteArray(96 * 1024) { (it * 7 % 251).toByte() }
    private val server = MockWebServer()
    /**
     * Synchronised because the dispatcher adds to it from server threads while the tests read it.
     * Only GETs land here, so its size counts real download attempts.
     */
    private val gets = Collections.synchronizedList(mutableListOf<RecordedRequest>())
    /**
     * File names, taken as the last path segment, that the server answers with 404. Like gets, it
     * is touched from both the test and server threads.
     */
    private val notFound = Collections.synchronizedSet(mutableSetOf<String>())
    /**
     * Volatile because the test thread sets it and the dispatcher reads it on a server thread. It
     * is read as each response is built, so clearing it speeds up later requests only.
     */
    @Volatile private var slow = false
    private lateinit var main: MainActivity
    private lateinit var js: RedJavascriptInterface
    private val app get() = TestSupport.app()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(r: RecordedRequest): MockResponse {
                // HEAD requests get an empty 200 and are not recorded, so gets holds only body
                // requests.
                if (r.method == "HEAD") return MockResponse()
                gets.add(r)
                if (r.path.substringAfterLast('/') in notFound) return MockResponse().setStatus("HTTP/1.1 404 Not Found")
                // Only the open-ended form "bytes=N-" is parsed. "bytes=16384-" gives 16384, so
                // the reply is a 206 carrying the last 98304-16384 = 81920 bytes; with no header
                // the start is 0 and the reply is a full 200.
                val from = r.getHeader("Range")?.removePrefix("bytes=")?.removeSuffix("-")?.toInt() ?: 0
                // While slow is set, the body arrives at 8192 bytes per 100 ms, so a whole file
                // takes 12 steps, about 1.2 s, leaving time to pause or cancel mid-transfer.
                return MockResponse().setResponseCode(if (from > 0) 206 else 200)
                    .setBody(Buffer().write(bytes, from, bytes.size - from))
                    .apply { if (slow) throttleBody(8192, 100, TimeUnit.MILLISECONDS) }
            }
        }
        // Port 0 lets the system pick a free port; url() reads it back from server.port.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // Granting storage access and install requests up front keeps the download and installer
        // paths from stopping at a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // Rows and the static list can outlive a test, so both are emptied; the assertions on
        // exact list contents rely on this.
        dao().getAllApkInfo().forEach { dao().deleteApkInfo(it) }
        MainActivity.downloadApkInfolist.clear()
        main = TestSupport.startMain().get()
        js = TestSupport.bridge()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun dao() = AppDataBase.getDatabase(app).DlApkDao()
    private fun row(id: Int) = dao().loadDownloadingID("$id")
    private fun file(id: Int) = File(FileUtils.getCacheFile(app), "g$id.apk")
    private fun pkg(id: Int) = "com.game.g$id"
    private fun page() = PageRecorder.pageCalls()
    private fun url(name: String) = "http://127.0.0.1:${server.port}/apk/$name"

    /**
     * Sends a download request through the bridge as the page would; pkg(id) ties the row to the
     * package name the install and open tests use.
     */
    private fun start(id: Int, url: String = url("g$id.apk"), name: String = "Game$id") =
        js.postDownloadMessageCallback(url, "http://127.0.0.1/icon.png", name, "desc", 7, id, pkg(id), "tag", "10")

    private fun downloaded(id: Int): File {
        start(id)
        // State 4 is what the tests treat as a finished download.
        TestSupport.waitUntil { row(id)?.state == 4 }
        return file(id)
    }

    private fun startAndPause(id: Int) {
        // Throttling keeps the transfer from ending before the pause. Waiting for a non-zero
        // currentSize ensures a partial file exists to keep, and slow is cleared so the resumed
        // request runs at full speed.
        slow = true
        start(id)
        TestSupport.waitUntil { (row(id)?.currentSize ?: 0) > 0 }
        js.postSuspendOrResumeDownloadApp(true, "$id")
        slow = false
    }

    private fun failed(id: Int, message: String) =
        TestSupport.waitUntil { "sendDeleteDownloadApkToJs({\"errorMeg\":\"$id=$message\"})" in page() }

    @Test
    fun downloadFromThePageLandsTellsThePageAndOpensTheInstaller() {
        val file = downloaded(1)
        assertArrayEquals(bytes, file.readBytes())
        // Both sizes equal 98304, and progress reaches 100 once the download finishes.
        assertEquals(listOf(bytes.size.toLong(), bytes.size.toLong(), 100L), row(1)!!.let { listOf(it.currentSize, it.totalSize, it.progress.toLong()) })
        val progress = page().filter { it.startsWith("sendDownloadProgressToJs(") }
        // More than one progress call shows that updates were sent during the transfer, not only
        // at its end.
        assertTrue(progress.size > 1)
        assertEquals("sendDownloadProgressToJs({\"id\":\"1\",\"currentSize\":\"${bytes.size}\",\"TotolSize\":\"${bytes.size}\"})", progress.last())
        assertTrue("sendDownloadCompleteToJs(1)" in page())
        val install = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("${main.packageName}.FileProvider", install.data!!.authority)
        // Reading the FileProvider URI back through the resolver proves the installer is handed
        // the downloaded file itself.
        assertArrayEquals(bytes, main.contentResolver.openInputStream(install.data!!)!!.readBytes())
    }

    @Test
    fun failuresToastAndTellThePage() {
        // A download with an empty name is refused before any request is made.
        start(2, name = "")
        failed(2, "当前下载appName为空,无法开启下载")
        assertEquals("当前下载appName为空,无法开启下载", ShadowToast.getTextOfLatestToast())

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network is saved and later restored, so the starts that follow in this test
        // still see a connection.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        start(3)
        failed(3, "当前无网络，请确认后下载")
        shadowOf(connectivity).setActiveNetworkInfo(network)

        // Binding a socket and then closing it yields a local port nothing listens on, so the
        // connection is refused.
        val closedPort = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        start(4, url = "http://127.0.0.1:$closedPort/apk/g4.apk")
        failed(4, "apk下载地址解析错误")
        // None of the three failures so far reached the mock server.
        assertTrue(gets.isEmpty())

        // Here the file vanishes between pause and resume: the resumed request gets a 404, and the
        // row is removed.
        startAndPause(5)
        notFound.add("g5.apk")
        js.postSuspendOrResumeDownloadApp(false, "5")
        failed(5, "downLoadUrl Not Found")
        assertNull(row(5))
    }

    @Test
    fun atMostThreeDownloadsRunAndTheFourthStartsWhenOneEnds() {
        (11..14).forEach { start(it) }
        // the main looper is not run: no download can end, so none of the waiting ones may start
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s for three GETs, then 300 ms more, so that a fourth download started too
        // early would also be recorded before the snapshot.
        while (gets.size < 3 && System.currentTimeMillis() < end) Thread.sleep(10)
        Thread.sleep(300)
        val before = gets.map { it.path.substringAfterLast('/') }.sorted()
        TestSupport.waitUntil { (11..14).all { row(it)?.state == 4 } }
        // Downloads may finish only after the snapshot; the fourth is then checked to complete in
        // full.
        assertEquals(listOf("g11.apk", "g12.apk", "g13.apk"), before)
        assertArrayEquals(bytes, file(14).readBytes())
    }

    @Test
    fun pauseKeepsThePartAndResumeCompletesTheFile() {
        startAndPause(6)
        // State 3 is the paused state the test expects.
        assertEquals(3, row(6)!!.state)
        js.postSuspendOrResumeDownloadApp(false, "6")
        TestSupport.waitUntil { row(6)?.state == 4 }
        // The resumed request must ask for the rest from a non-zero offset, and the joined file
        // must still match byte for byte.
        assertTrue(gets.last().getHeader("Range").orEmpty().matches(Regex("bytes=[1-9][0-9]*-")))
        assertArrayEquals(bytes, file(6).readBytes())
    }

    @Test
    fun pauseAndCancelStopTheDownloadsTheyName() {
        slow = true
        (61..62).forEach { start(it) }
        // Pausing 61 requires its row to exist first.
        TestSupport.waitUntil { row(61) != null }
        js.postSuspendOrResumeDownloadApp(true, "61")
        // 62 finishes while 61 stays paused with a short file, which shows the pause hit only the
        // download it named.
        TestSupport.waitUntil { row(62)?.state == 4 }
        assertEquals(3, row(61)!!.state)
        assertTrue(file(61).length() < bytes.size)

        (63..64).forEach { start(it) }
        MultiTaskDownloader.cancelAllTask()
        Thread.sleep(2000) // longer than a whole slow download takes
        // Runs any completion callbacks posted to the main looper before checking that neither
        // cancelled download reached state 4.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(listOf(63, 64).none { row(it)?.state == 4 })
    }

    @Test
    fun theDownloadingListFollowsNewAndFailedDownloads() {
        val screens = mutableListOf<ActivityController<*>>()
        // Each call opens a fresh manager screen, idles the main looper so its fragments attach,
        // and returns the binding of its only downloading tab.
        val openList = {
            val screen = TestSupport.managerScreen(url("index.html")).also { screens.add(it) }
            shadowOf(Looper.getMainLooper()).idle()
            screen.get().supportFragmentManager.fragments.filterIsInstance<DownLoadingFragment>().single().downloadingBinding!!
        }
        val list = openList()
        assertEquals(View.VISIBLE, list.xyDownloadingdataEmpty.visibility)
        downloaded(51)
        assertEquals(View.VISIBLE, list.downloadIngRecyclerview.visibility)
        assertEquals(View.GONE, list.xyDownloadingdataEmpty.visibility)

        notFound.add("g52.apk")
        start(52)
        failed(52, "downLoadUrl Not Found")
        // The failed download is dropped from the static list.
        assertEquals(listOf("51"), MainActivity.downloadApkInfolist.map { it.downloadId })
        // downloaded again; a list opened afterwards must not replay the old failure
        notFound.clear()
        downloaded(52)
        // Clears the installer intents the downloads queued before the second list opens.
        shadowOf(app).clearNextStartedActivities()
        openList()
        assertEquals(listOf("51", "52"), MainActivity.downloadApkInfolist.map { it.downloadId })
        assertNotNull(row(52))
        screens.forEach { it.pause().stop().destroy() } // no list left to slow the later downloads
    }

    @Test
    fun theSavedListIsReadBackOnTheNextStart() {
        downloaded(21)
        // The next start loads MainActivity afresh: its static initialiser reads "dataInfo" again.
        val name = MainActivity::class.java.name
        val parent = MainActivity::class.java.classLoader!!
        // Defines MainActivity anew from its class bytes in a separate loader and passes every
        // other class to the parent. findLoadedClass keeps a repeated request from defining the
        // class twice.
        val nextStart = object : ClassLoader(parent) {
            override fun loadClass(n: String, resolve: Boolean): Class<*> = if (n != name) super.loadClass(n, resolve)
                else findLoadedClass(n) ?: parent.getResourceAsStream(n.replace('.', '/') + ".class")!!.readBytes().let { defineClass(n, it, 0, it.size) }
        }
        @Suppress("UNCHECKED_CAST")
        val list = Class.forName(name, true, nextStart).getDeclaredField("downloadApkInfolist")
            .apply { isAccessible = true }.get(null) as List<DLApkInfo>
        // Only these persisted fields are compared; sizes, progress and state are left out.
        val key = { i: DLApkInfo -> listOf(i.downloadId, i.downloadApkName, i.downloadApkPackageName, i.downloadApkUrl, i.localPath, i.downloadIconUrl, i.downloadApkTag, i.downloadApkNumber) }
        assertEquals(MainActivity.downloadApkInfolist.map(key), list.map(key))
        assertEquals(listOf("21"), list.map { it.downloadId })
    }

    @Test
    fun openAndInstallGamesFromThePage() {
        val file = downloaded(31)
        val game = ComponentName(pkg(31), "${pkg(31)}.Main")
        // Registers a launcher activity for the first game's package, so opening that game can
        // resolve.
        shadowOf(app.packageManager).addActivityIfNotPresent(game)
        shadowOf(app.packageManager).addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        shadowOf(main).clearNextStartedActivities()
        js.postOpenGameApk(pkg(31))
        assertEquals(game, shadowOf(main).nextStartedActivity.component)

        downloaded(32)
        // No package was registered for the second game, so opening it removes its row and shows a
        // toast.
        js.postOpenGameApk(pkg(32))
        assertNull(row(32))
        assertEquals("当前包已被删除,请重新下载", ShadowToast.getTextOfLatestToast())

        // With install requests disallowed, the app first opens the settings screen, under request
        // code 111.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        shadowOf(main).clearNextStartedActivities()
        js.postInstallGameApk(url("g31.apk"))
        val ask = shadowOf(main).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.intent.action)
        assertEquals(111, ask.requestCode)
        assertEquals(0, ask.intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK) // a new task answers "cancelled" at once
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // Install requests are allowed again before the result arrives, so RESULT_OK leads to the
        // installer for the first game's file.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, null)
        val install = shadowOf(main).nextStartedActivity
        assertEquals("${main.packageName}.FileProvider", install.data!!.authority)
        assertArrayEquals(file.readBytes(), main.contentResolver.openInputStream(install.data!!)!!.readBytes())
    }

    @Test
    fun installedApkIsDeletedOnlyWhenThePageAskedForIt() {
        val added = { id: Int ->
            app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:${pkg(id)}")))
            shadowOf(Looper.getMainLooper()).idle()
        }
        val kept = downloaded(41)
        // "0" keeps the file after install; the added-package broadcast still moves the row to
        // state 7.
        js.postDeleteFileWhenInstalledCallback("0")
        added(41)
        assertEquals(7, row(41)!!.state)
        assertTrue(kept.exists())

        val deleted = downloaded(42)
        // "1" asks for the file to be deleted once its package is added.
        js.postDeleteFileWhenInstalledCallback("1")
        added(42)
        assertFalse(deleted.exists())
    }
}
