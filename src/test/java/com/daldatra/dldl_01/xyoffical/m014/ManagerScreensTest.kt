/*
 * Robolectric tests of the download manager screen, whose downloading and installed pages list
 * rows of the Room table apkinfo. Each test first inserts rows with the state it needs, then opens
 * the screen through MainActivity's page bridge, so the screen reads those rows when it starts.
 * The tests then tap views and check labels, toasts, the database, MultiTaskDownloader and the
 * javascript: calls PageRecorder saw. MockWebServer serves the APK bytes for download and resume
 * checks. Shared state between tests includes the static DownLoadApkActivity.dataInfoList, screens
 * left open by earlier tests and the 1.5 s guard against repeated taps.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daldatra.dldl_01.xyoffical.m014.customView.FlowLayout
import com.daldatra.dldl_01.xyoffical.m014.down.DownLoadApkActivity
import com.daldatra.dldl_01.xyoffical.m014.down.DownLoadCompleteFragment
import com.daldatra.dldl_01.xyoffical.m014.down.DownloadApkInfo
import com.daldatra.dldl_01.xyoffical.m014.down.MultiTaskDownloader
import com.daldatra.dldl_01.xyoffical.m014.room.AppDataBase
import com.daldatra.dldl_01.xyoffical.m014.room.DLApkInfo
import com.daldatra.dldl_01.xyoffical.m014.utils.DOWNLOADMESSAGE
import com.daldatra.dldl_01.xyoffical.m014.utils.FileUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectOutputStream
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * PageRecorder shadows WebView, so each test can read the javascript: calls the screens send back
 * to the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PageRecorder::class])
class ManagerScreensTest {
    /**
     * A getter, not a stored value, so each access reads the Application of the test that is
     * running.
     */
    private val app get() = TestSupport.app()
    private val dao get() = AppDataBase.getDatabase(app).DlApkDao()

    /**
     * Empties apkinfo before each test, so rows of an earlier test never show up as extra rows;
     * the single() and row-index checks below depend on this.
     */
    @Before
    fun clearTable() = AppDataBase.getDatabase(app).openHelper.writableDatabase.execSQL("DELETE FROM apkinfo")

    /**
     * Moves the main looper's clock on by ms, 100 by default, and runs the posted and delayed work
     * that falls due, before the next assertion.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * 5767168 bytes is 5.5 MiB and 125829120 is 120 MiB, which the downloading row shows as
     * "5.5M/120.0M"; 30 is the progress its bar shows. The state values the tests rely on are 1
     * (waiting), 2 (downloading), 3 (paused), 4 (ready to install) and 7 (installed).
     */
    private fun row(id: String, pkg: String, state: Int, url: String = "https://example.org/files/$pkg.apk", tag: String = "[\"A\"]") =
        DLApkInfo(id, "", url, "Game $id", pkg, "", tag, "1200", "", 30, 5767168L, 125829120L, state)

    /** The page opens the manager (postGotoDownloadViewCallback); Android starts the screen it asked for. */
    private fun openManager(): DownLoadApkActivity = managerScreen().get()

    private fun managerScreen(): ActivityController<DownLoadApkActivity> {
        // The bridge that opens the manager lives on MainActivity's WebView, so MainActivity has
        // to be started first.
        TestSupport.startMain(ConstantValue.gotoMainActivity to "https://example.org/index.html")
        return TestSupport.managerScreen("https://example.org/index.html").also { idle() }
    }

    /**
     * Measures and lays the list out at a fixed 1080x1920, so the RecyclerView creates and binds a
     * child for each row that fits; only those children are returned.
     */
    private fun RecyclerView.rows(): List<View> {
        idle()
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * 4 shl 20 is 4 MiB of zeros sent at 8192 bytes per 100 ms, which takes about 51 s, so the
     * download is still running when a test pauses or deletes it.
     */
    private fun slowApk() = MockResponse().setBody(Buffer().write(ByteArray(4 shl 20))).throttleBody(8192, 100, TimeUnit.MILLISECONDS)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * single() fails when there is no downloading page or more than one, for example when a stale
     * copy is left after the screen is recreated.
     */
    private fun downloading(a: DownLoadApkActivity) = a.supportFragmentManager.fragments.filterIsInstance<DownLoadingFragment>().single().downloadingBinding!!

    @Test
    fun tabsAndEditToggle() {
        // A state-2 row gives the downloading page exactly one row to show the delete icon on.
        dao.insertApkInfo(row("11", "com.game.a", 2))
        val a = openManager()
        val tabs = a.downloadBinding.xyDownloadTablayout
        assertEquals(listOf("下载中", "已安装"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val edit = a.downloadBinding.xyDownloadTextEdit
        assertEquals("编辑", edit.text.toString())
        // In edit mode every row shows its delete icon and the manage bar below the list appears;
        // a second click hides both again (GONE).
        edit.performClick()
        assertEquals("取消", edit.text.toString())
        val rv = downloading(a).downloadIngRecyclerview
        assertEquals(View.VISIBLE, rv.rows().single().findViewById<View>(R.id.download_delete_img).visibility)
        assertEquals(View.VISIBLE, downloading(a).downloadManagerLlyout.visibility)
        edit.performClick()
        assertEquals("编辑", edit.text.toString())
        assertEquals(View.GONE, rv.rows().single().findViewById<View>(R.id.download_delete_img).visibility)
        assertEquals(View.GONE, downloading(a).downloadManagerLlyout.visibility)
        tabs.getTabAt(1)!!.select() // the installed page, with nothing installed
        idle()
        // The installed tab is page 1 of the ViewPager2. Its empty view shows because no row has
        // state 7.
        assertEquals(1, a.downloadBinding.xyDownloadViewp2.currentItem)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.xy_download_completedata_empty).visibility)
    }

    @Test
    fun editToggleAfterTheScreenIsRecreated() {
        dao.insertApkInfo(row("12", "com.game.r", 2))
        val a = managerScreen().recreate().get() // e.g. rotated: the pager restores its pages
        idle()
        // After recreation, the edit button must still reach the fragment the pager shows.
        a.downloadBinding.xyDownloadTextEdit.performClick()
        assertEquals(View.VISIBLE, downloading(a).downloadManagerLlyout.visibility)
        assertEquals(View.VISIBLE, downloading(a).downloadIngRecyclerview.rows().single().findViewById<View>(R.id.download_delete_img).visibility)
    }

    @Test
    fun downloadMessagesReachOnlyScreensStillOpen() {
        val info = DownloadApkInfo().apply { setDownloadId("41"); setDisposables(Disposable.empty()) }
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(info) // passable as a Serializable with its subscription set
        val screen = managerScreen()
        // Clears the static list, posts the info once on the DOWNLOADMESSAGE bus and counts the
        // entries. The test relies on each manager screen that still listens adding one entry.
        val entries = { DownLoadApkActivity.dataInfoList.clear(); LiveEventBus.get<Any>(DOWNLOADMESSAGE).post(info); idle(); DownLoadApkActivity.dataInfoList.size }
        val whileOpen = entries() // screens of earlier tests are still open too
        screen.pause().stop().destroy()
        // Once this screen is destroyed it must stop listening, so the count drops by exactly one,
        // for example from 3 to 2.
        assertEquals(whileOpen - 1, entries())
    }

    @Test
    fun downloadingRowsAndStatusTaps() = MockWebServer().use { server ->
        server.enqueue(slowApk())
        // 1000 bytes already on disk, so the resumed request must ask for the bytes from 1000
        // onward.
        val file = File(FileUtils.getCacheFile(app), "game.apk").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1000)) }
        listOf(1, 3, 4).forEach { dao.insertApkInfo(row("$it", "com.game.s$it", it)) }
        // A paused row whose URL points at the mock server and whose local file holds those 1000
        // bytes.
        dao.insertApkInfo(row("7", "com.game.p", 3, server.url("/files/game.apk").toString()).apply { localPath = file.path })
        val rv = downloading(openManager()).downloadIngRecyclerview
        val rows = rv.rows()
        // States 1, 3, 4 and 3 give waiting, continue, install and continue.
        assertEquals(listOf("等待下载", "继续", "安装", "继续"), rows.map { it.text(R.id.download_status_text) })
        assertEquals("Game 1", rows[0].text(R.id.download_text_title))
        assertEquals("5.5M/120.0M", rows[0].text(R.id.download_memory_size))
        assertEquals(30, rows[0].findViewById<ProgressBar>(R.id.download_progress_bar).progress)

        Thread.sleep(1500) // any tap of an earlier test is more than 1.5 s ago
        val resume = rows[3].findViewById<View>(R.id.download_status_text)
        resume.performClick()
        resume.performClick() // a second tap within 1.5 s only toasts
        idle()
        assertEquals("2次点击的间隔时间不应小于1.5s", ShadowToast.getTextOfLatestToast())
        // Two taps but one sendcontinueDownloadApkToJs call, so the guarded second tap did not
        // resume the task again.
        assertEquals(listOf("sendcontinueDownloadApkToJs(7)"), PageRecorder.pageCalls().filter { it.startsWith("sendcontinue") })
        // The Range header bytes=1000- shows the download continues after the bytes already on
        // disk; takeRequest waits at most 5 s.
        assertEquals("bytes=1000-", server.takeRequest(5, TimeUnit.SECONDS)!!.getHeader("Range"))
        // The downloader moves the row to state 2 on its own thread, so the test polls. The row
        // then offers pause.
        TestSupport.waitUntil { dao.loadDownloadingID("7").state == 2 }
        assertEquals("暂停", rv.rows()[3].text(R.id.download_status_text))
        // Waits out the 1.5 s guard, so the pause tap is not dropped.
        Thread.sleep(1500)
        rv.rows()[3].findViewById<View>(R.id.download_status_text).performClick()
        idle()
        assertTrue(PageRecorder.pageCalls().contains("sendsuspendDownloadApkToJs(7)"))
        // Pausing puts the row back to state 3 and leaves no download task running.
        assertEquals(3, dao.loadDownloadingID("7").state)
        assertFalse(MultiTaskDownloader.haveTaskExecuting())
        assertEquals("继续", rv.rows()[3].text(R.id.download_status_text))
    }

    @Test
    fun editModeDeletesTask() = MockWebServer().use { server ->
        server.enqueue(slowApk())
        val file = File(FileUtils.getCacheFile(app), "del.apk")
        // A waiting row (state 1) whose file does not exist yet. The downloader creates it once
        // the task starts.
        dao.insertApkInfo(row("21", "com.game.d", 1, server.url("/files/del.apk").toString()).apply { localPath = file.path })
        val a = openManager()
        val f = downloading(a)
        f.downloadManagerDeleteTx.performClick()
        // Delete with nothing selected only toasts that no task is chosen.
        assertEquals("当前未选中删除的任务", ShadowToast.getTextOfLatestToast())
        Thread.sleep(1500)
        f.downloadIngRecyclerview.rows().single().findViewById<View>(R.id.download_status_text).performClick() // starts it
        // Waits until the download is running and its file exists, so the deletion below has both
        // a live task and a file to remove.
        TestSupport.waitUntil { dao.loadDownloadingID("21").state == 2 && file.exists() }

        a.downloadBinding.xyDownloadTextEdit.performClick()
        f.downloadIngRecyclerview.rows().single().findViewById<View>(R.id.download_delete_img).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("是否删除Game 21的下载任务及安装包？", dialog.findViewById<TextView>(R.id.download_delete_textplain).text.toString())
        // Confirming closes the dialog and removes the file and the database row. It also stops
        // the download, tells the page through sendDeleteDownloadApkToJs with the id as JSON, and
        // swaps the empty list for the empty view.
        dialog.findViewById<View>(R.id.download_delete_fix).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertFalse(file.exists())
        assertNull(dao.loadDownloadingID("21"))
        assertFalse(MultiTaskDownloader.haveTaskExecuting())
        assertTrue(PageRecorder.pageCalls().contains("sendDeleteDownloadApkToJs({\"errorMeg\":\"21\"})"))
        assertEquals(View.VISIBLE, f.xyDownloadingdataEmpty.visibility)
        assertEquals(View.GONE, f.downloadIngRecyclerview.visibility)
    }

    @Test
    fun installedRowsLaunchOrCleanUp() {
        // Registers a launcher activity for com.game.i, so that package is installed and can be
        // launched; com.game.gone has none.
        val game = ComponentName("com.game.i", "com.game.i.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(game)
        shadowOf(app.packageManager).addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // Four tags, of which the row is expected to show the first three.
        dao.insertApkInfo(row("31", "com.game.i", 7, tag = "[\"A\",\"B\",\"C\",\"D\"]"))
        dao.insertApkInfo(row("32", "com.game.gone", 7, tag = "[\"E\"]"))
        val a = openManager()
        a.downloadBinding.xyDownloadTablayout.getTabAt(1)!!.select()
        idle()
        val page = a.supportFragmentManager.fragments.filterIsInstance<DownLoadCompleteFragment>().single().requireView()
        val rv = page.findViewById<RecyclerView>(R.id.download_complete_recyclerview)
        val rows = rv.rows()
        assertEquals(listOf("Game 31", "Game 32"), rows.map { it.text(R.id.downloadcompleted_text_title) })
        assertEquals("1200人在玩", rows[0].text(R.id.downloadcompleted_game_explanation))
        val tags = rows[0].findViewById<FlowLayout>(R.id.downloadcompleted_flowlayout_text)
        // Skips children whose text is empty, so a rebind may blank tag views instead of removing
        // them.
        val texts = { (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() }.filter { it.isNotEmpty() } }
        assertEquals(listOf("A", "B", "C"), texts())
        // Neighbouring tags are 8 px apart.
        assertEquals(tags.getChildAt(0).right + 8, tags.getChildAt(1).left)
        rv.adapter!!.bindViewHolder(rv.getChildViewHolder(rows[0]), 1) // the row recycled for the other item
        assertEquals(listOf("E"), texts())
        // Binds the row back to item 0, so the taps below act on Game 31.
        rv.adapter!!.bindViewHolder(rv.getChildViewHolder(rows[0]), 0)

        // An installed package is launched through its launcher activity.
        rows[0].findViewById<View>(R.id.downloadcompleted_status_text).performClick()
        assertEquals(game, shadowOf(app).nextStartedActivity.component)
        // A row whose package is not installed toasts, and its row is removed from both the
        // database and the list.
        rows[1].findViewById<View>(R.id.downloadcompleted_status_text).performClick()
        idle()
        assertEquals("当前包已被删除,请重新下载", ShadowToast.getTextOfLatestToast())
        assertNull(dao.loadByDownloadApkPackageName("com.game.gone"))
        assertEquals(listOf("Game 31"), rv.rows().map { it.text(R.id.downloadcompleted_text_title) })

        shadowOf(app.packageManager).removeActivity(game)
        shadowOf(app.packageManager).removePackage("com.game.i")
        // The removal broadcast must drop the row and bring back the empty view.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.game.i")))
        idle()
        assertNull(dao.loadByDownloadApkPackageName("com.game.i"))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.xy_download_completedata_empty).visibility)
        assertEquals(View.GONE, rv.visibility)
    }

    @Test
    fun installedPageWithARecreatedViewLeavesTheOldViewAlone() {
        dao.insertApkInfo(row("33", "com.game.k", 7))
        val a = openManager()
        a.downloadBinding.xyDownloadTablayout.getTabAt(1)!!.select()
        idle()
        val page = a.supportFragmentManager.fragments.filterIsInstance<DownLoadCompleteFragment>().single()
        val old = page.requireView().findViewById<RecyclerView>(R.id.download_complete_recyclerview)
        val shown = old.adapter
        // Detaching and attaching gives the fragment a new view, while the old RecyclerView stays
        // reachable here.
        a.supportFragmentManager.beginTransaction().detach(page).commitNow() // as on a back-stack return
        a.supportFragmentManager.beginTransaction().attach(page).commitNow()
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.game.other")))
        idle()
        // The refresh after a package removal must not set a new adapter on the view from before
        // the detach.
        assertSame(shown, old.adapter)
    }
}
