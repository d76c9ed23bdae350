/*
 * Exercises MainActivity's page-facing behaviour: the splash countdown, the data sent when a page
 * finishes, link routing, the file chooser, keyboard reports, contact, payment, orientation, the
 * login check, vibration and sharing. Each test starts the activity with a fixed page URL and
 * drives either the WebView clients taken from the shadow or the bridge. It then reads back what
 * PageRecorder captured, the started intents and the shadowed system services. PayTask, SecVerify
 * and ShareSDK are steered through their setNext and getLast methods. The splash test swaps
 * RxJava's computation scheduler, which restoreClock puts back after every test.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.os.Vibrator
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import cn.sharesdk.framework.ShareSDK
import com.alipay.sdk.app.PayTask
import com.daldatra.dldl_01.xyoffical.m014.utils.DataCleanManager
import com.daldatra.dldl_01.xyoffical.m014.utils.PhoneUtils
import com.daldatra.dldl_01.xyoffical.m014.utils.mmkvUtils
import com.mob.secverify.SecVerify
import com.mob.secverify.datatype.VerifyResult
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PageRecorder::class])
class MainScreenTest {
    /**
     * Passed in as the gotoMainActivity extra; the splash test expects it to be loaded once per
     * start.
     */
    private val page = "https://example.org/home.html"
    /**
     * MainActivity keeps its binding in a static field, so b follows whichever activity started
     * last.
     */
    private val b get() = MainActivity.binding!!
    private val web get() = b.activitymainWebview
    private val js get() = TestSupport.bridge()

    private fun start(): Activity = TestSupport.startMain(ConstantValue.gotoMainActivity to page).get()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Installs an app whose activity answers [action] (with the given URI schemes). */
    private fun install(act: Activity, name: String, action: String, vararg schemes: String) {
        // CATEGORY_DEFAULT is added because startActivity only resolves an implicit intent to
        // activities whose filters carry it.
        val component = ComponentName("org.example.$name", "org.example.$name.Main")
        shadowOf(act.packageManager).addActivityIfNotPresent(component)
        shadowOf(act.packageManager).addIntentFilterForActivity(component, IntentFilter(action).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            schemes.forEach { addDataScheme(it) }
        })
    }

    /**
     * Polls for the call, for results that reach the page asynchronously.
     */
    private fun awaitCall(call: String) = TestSupport.waitUntil("page never got $call") { call in PageRecorder.pageCalls() }

    @After
    fun restoreClock() = RxJavaPlugins.setComputationSchedulerHandler(null)

    @Test
    fun splashCountsDownThenShowsPageAndTapSkipsIt() {
        val clock = TestScheduler()
        // From here, computation-scheduler timers advance only when the test moves the clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        mmkvUtils.setString(ConstantValue.adActivityData, "https://example.org/ad.png")
        start()
        // triggerActions runs the first tick at time zero: the splash shows "2s" while the WebView
        // stays hidden.
        clock.triggerActions(); idle()
        assertEquals(View.INVISIBLE, web.visibility)
        assertEquals("2s 跳过", b.tvJumpTime.text.toString())
        clock.advanceTimeBy(1, TimeUnit.SECONDS); idle()
        assertEquals("1s 跳过", b.tvJumpTime.text.toString())
        assertEquals(View.VISIBLE, b.flSplash.visibility)
        // Two more seconds end the countdown; the splash goes away and the page becomes visible.
        clock.advanceTimeBy(2, TimeUnit.SECONDS); idle()
        assertEquals(View.GONE, b.flSplash.visibility)
        assertEquals(View.VISIBLE, web.visibility)

        start()
        // Tapping the countdown skips the splash at once.
        b.tvJumpTime.performClick()
        assertEquals(View.GONE, b.flSplash.visibility)
        assertEquals(View.VISIBLE, web.visibility)
        // Each of the two starts loaded the page exactly once.
        assertEquals(listOf(page, page), PageRecorder.loaded)

        mmkvUtils.setString(ConstantValue.adActivityData, "")
        start()
        assertEquals(View.GONE, b.flSplash.visibility)
        assertEquals(View.VISIBLE, web.visibility)
    }

    @Test
    fun finishedPageGetsParamsBarHeightCacheAndVerifyState() {
        val act = start()
        PageRecorder.loaded.clear()
        // Called directly, as the WebView would call it at the end of a load.
        shadowOf(web).webViewClient.onPageFinished(web, page)
        val calls = PageRecorder.pageCalls()
        // The first call carries the request parameters as JSON. Every value is read as a string,
        // so the map compares against strings.
        val json = JSONObject(calls[0].removePrefix("sendRequestParamsCallback(").removeSuffix(")"))
        val params = json.keys().asSequence().associateWith { json.getString(it) }
        assertEquals(mapOf(
            "mac" to PhoneUtils.getLocalMacAdress(act), "ip" to PhoneUtils.getIpAddress(act),
            "screenResolution" to "320*470", "versionCode" to "1", "versionName" to "1.0.0",
            "phoneModel" to Build.MODEL, "manufacturer" to Build.MANUFACTURER, "systemVersion" to Build.VERSION.RELEASE,
            "lid" to "0", "equmentid" to "a1b2c3d4", "equmentidfv" to mmkvUtils.getIdfv(), "oaid" to "00000000-0000-0000-0000-000000000000",
            "imei" to mmkvUtils.getImei(act), "channel" to "2"), params)
        // The three remaining calls must follow in this order.
        assertEquals(listOf(
            "sendNavigationBarHeightCallback(${PhoneUtils.getNavigationBarHeight(act)})",
            "sendCacheTotalToJs({\"cacheSize\":\"${DataCleanManager.getTotalCacheSize(act)}\"})",
            "sendIsSuccessVerifyToJs(1)"), calls.drop(1))
    }

    @Test
    fun linksAreRouted() {
        val act = start()
        val client = shadowOf(web).webViewClient
        // Wraps a URL in a main-frame GET request and asserts that the client handles every such
        // URL itself.
        fun open(url: String) = assertTrue(client.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        // Payment app schemes leave the app as a browsable intent.
        open("alipays://platformapi/startApp?appId=20000067")
        val alipay = shadowOf(act).nextStartedActivity
        assertEquals("alipays://platformapi/startApp?appId=20000067", alipay.dataString)
        assertTrue(alipay.hasCategory(Intent.CATEGORY_BROWSABLE))
        open("weixin://wap/pay?prepayid=1")
        val weixin = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "weixin://wap/pay?prepayid=1", weixin.action to weixin.dataString)
        // The payment page loads inside the WebView with an added Referer header.
        open("https://wx.tenpay.com/cgi-bin/pay?id=1")
        assertEquals("https://wx.tenpay.com/cgi-bin/pay?id=1", shadowOf(web).lastLoadedUrl)
        assertEquals(mapOf("Referer" to "https://pay.ipaynow.cn"), shadowOf(web).lastAdditionalHttpHeaders)
        // With a browser installed, this site's link leaves the app; the final https link stays in
        // the WebView and starts nothing.
        install(act, "browser", Intent.ACTION_VIEW, "http", "https")
        open("http://www.mob.com/")
        val mob = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "http://www.mob.com/", mob.action to mob.dataString)
        open("https://example.org/other.html")
        assertEquals("https://example.org/other.html", shadowOf(web).lastLoadedUrl)
        assertNull(shadowOf(act).nextStartedActivity)
    }

    @Test
    fun fileChooserHandsBackPickedUriCameraFileOrNull() {
        val act = start()
        val got = mutableListOf<List<String>?>()
        fun choose(resultCode: Int, data: Intent?) {
            // Each call opens the chooser, checks that it targets images, and hands back the given
            // result; the callback records the URIs or null.
            shadowOf(web).webChromeClient.onShowFileChooser(web, ValueCallback { got.add(it?.map(Uri::toString)) }, null)
            val chooser = shadowOf(act).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            assertEquals("image/*", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.type)
            shadowOf(act).receiveResult(chooser, resultCode, data)
        }
        choose(Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/images/7")))
        choose(Activity.RESULT_CANCELED, null)
        // With a camera app installed, RESULT_OK without data yields the camera's tmp.png file in
        // external storage.
        install(act, "camera", MediaStore.ACTION_IMAGE_CAPTURE)
        choose(Activity.RESULT_OK, null)
        val photo = "file:" + File(Environment.getExternalStorageDirectory(), "tmp.png").absolutePath
        assertEquals(listOf(listOf("content://media/images/7"), null, listOf(photo)), got)
    }

    @Test
    fun softKeyboardOpenAndCloseReachThePage() {
        val act = start()
        val display = shadowOf(act.windowManager.defaultDisplay)
        val full = b.root.rootView.height
        // Clearing loaded also empties pageCalls, so the assertion sees only the keyboard reports.
        PageRecorder.loaded.clear()
        // The keyboard takes 300 px off the window's visible frame; a layout pass follows
        display.setHeight(full - 300)
        b.root.requestLayout(); idle()
        display.setHeight(full)
        b.root.requestLayout(); idle()
        assertEquals(listOf("sendSoftKeyBoardStatusToJs(300)", "sendSoftKeyBoardStatusToJs(0)"), PageRecorder.pageCalls())
    }

    @Test
    fun contactByPhoneAndQQ() {
        val act = start()
        // Without CALL_PHONE the call is refused with a toast and no intent is started.
        js.postContactWithPhoneCallback("10086")
        assertEquals("请同意拨打电话权限", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(act).nextStartedActivity)
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.CALL_PHONE)
        js.postContactWithPhoneCallback("10086")
        assertEquals("tel:10086", shadowOf(act).nextStartedActivity.dataString)

        // With no browser the user gets a toast. Once a browser is installed, the number is
        // trimmed and placed in a chooser intent.
        js.postContactWithQQCallback("12345")
        assertEquals("请下载浏览器", ShadowToast.getTextOfLatestToast())
        install(act, "browser", Intent.ACTION_VIEW, "http")
        js.postContactWithQQCallback(" 12345 ")
        val chooser = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=12345",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
    }

    @Test
    fun alipayReportsUnpaidOrPaid() {
        start()
        // With no result set for PayTask, the payment counts as failed; a resultStatus of 9000
        // counts as paid.
        js.alipayCallBack("order=1")
        awaitCall("sendAliAppPayFailedToJs()")
        PayTask.setNextResult(mapOf("resultStatus" to "9000", "result" to "paid"))
        js.alipayCallBack("order=2")
        awaitCall("sendAliAppPaySuccessToJs()")
    }

    @Test
    fun screenOrientation() {
        val act = start()
        // "0" asks for landscape and "1" for portrait.
        js.screenOrientationCallBack("0"); idle()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, act.requestedOrientation)
        js.screenOrientationCallBack("1"); idle()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, act.requestedOrientation)
    }

    @Test
    fun secondCheckLoginOutcomes() {
        start()
        js.secondCheckLogin(); idle() // the stand-in's failure: the page offers the other login
        // The tokens reach the page URL-encoded: "op+1" becomes "op%2B1" and "tk/2" becomes
        // "tk%2F2".
        SecVerify.setNextOutcome(SecVerify.Outcome.COMPLETE, VerifyResult("op+1", "tk/2", "CMCC"))
        js.secondCheckLogin(); idle()
        SecVerify.setNextOutcome(SecVerify.Outcome.CANCEL, null)
        js.secondCheckLogin(); idle()
        SecVerify.setNextOutcome(SecVerify.Outcome.OTHER_LOGIN, null)
        js.secondCheckLogin(); idle()
        assertEquals(listOf("sendSecondCheckOtherLoginToJs()",
            "sendSecondCheckLoginToJs({\"opToken\":\"op%2B1\",\"token\":\"tk%2F2\",\"operator\":\"CMCC\"})",
            "sendSecondCheckCancelLoginToJs()", "sendSecondCheckOtherLoginToJs()"), PageRecorder.pageCalls())
    }

    @Test
    fun vibratesForTheGivenTime() {
        val act = start()
        // The page's duration goes straight to the vibrator as milliseconds.
        js.clickScreenVibrationCallBack(200)
        val vibrator = shadowOf(act.getSystemService(Vibrator::class.java))
        assertTrue(vibrator.isVibrating)
        assertEquals(200L, vibrator.milliseconds)
    }

    @Test
    fun sharesToEachPlatformWithThePageFields() {
        start()
        val shared = (1..5).map { platform ->
            ShareSDK.clearLastShare()
            js.sharePlatformAction(platform, "title", "titleUrl", "text", "image", "site", "siteUrl")
            val p = ShareSDK.getLastShareParams()
            p?.let { listOf(ShareSDK.getLastSharedPlatform().name, it.title, it.text, it.imageUrl, it.site, it.siteUrl, it.titleUrl, it.url, it.shareType) }
        }
        val common = arrayOf("title", "text", "image", "site", "siteUrl")
        // Codes 1 to 4 map to QQ, Wechat, QZone and WechatMoments. The QQ kinds keep titleUrl with
        // share type 0; the WeChat kinds use siteUrl as url with type 4.
        assertEquals(listOf(
            listOf("QQ", *common, "titleUrl", null, 0), listOf("Wechat", *common, null, "siteUrl", 4),
            listOf("QZone", *common, "titleUrl", null, 0), listOf("WechatMoments", *common, null, "siteUrl", 4), null), shared)
    }
}
