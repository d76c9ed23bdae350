/*
 * Runs the app's web UI in one WebView and passes native events to page JavaScript functions
 * through `loadUrl("javascript:...")`. `onCreate` inflates the shared binding and configures the
 * WebView through `initWebView`. It then gathers request parameters into `mapParams`, loads any
 * deep-link path from the intent extras, shows an optional splash countdown, and forwards
 * `LiveEventBus` events to the page. When a page finishes loading, `onPageFinished` pushes
 * parameters, navigation-bar height, cache size and verify status into it; on an index page it
 * starts `updateApk`, whose dialog download runs in `startUpdateApk`. `binding`, `handle` and
 * `jsonObject` live in the companion, so static callers such as `sendDownloadProgress` reach the
 * current WebView.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.HandlerCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.daldatra.dldl_01.xyoffical.m014.databinding.ActivityMainBinding
import com.daldatra.dldl_01.xyoffical.m014.down.DownInstallManager
import com.daldatra.dldl_01.xyoffical.m014.down.DownloadAppBroadcast
import com.daldatra.dldl_01.xyoffical.m014.network.NetworkUtils
import com.daldatra.dldl_01.xyoffical.m014.room.DLApkInfo
import com.daldatra.dldl_01.xyoffical.m014.room.DLApkViewModel
import com.daldatra.dldl_01.xyoffical.m014.utils.DataCleanManager
import com.daldatra.dldl_01.xyoffical.m014.utils.FileUtils
import com.daldatra.dldl_01.xyoffical.m014.utils.JacksonUtl
import com.daldatra.dldl_01.xyoffical.m014.utils.PhoneUtils
import com.daldatra.dldl_01.xyoffical.m014.utils.SharePreferenceManager
import com.daldatra.dldl_01.xyoffical.m014.utils.SoftKeyboardStatedWatcher
import com.daldatra.dldl_01.xyoffical.m014.utils.INSTALLDOWNCOMPLETETOJS
import com.daldatra.dldl_01.xyoffical.m014.utils.getMmkvInstance
import com.daldatra.dldl_01.xyoffical.m014.utils.NETWORKSTATUS
import com.daldatra.dldl_01.xyoffical.m014.utils.getNetworkStatus
import com.daldatra.dldl_01.xyoffical.m014.utils.UNINSTALLDOWNCOMPLETETOJS
import com.daldatra.dldl_01.xyoffical.m014.utils.mmkvUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import per.goweii.anydialog.AnyDialog

import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp

class MainActivity : BaseActivity() {
    /**
     * Request code for the WebView file chooser; `onActivityResult` matches it to hand the picked
     * image back to the page.
     */
    val INPUT_FILE_REQUEST_CODE = 0x01
    var mdDisposable: Disposable? = null
    /**
     * Splash length in seconds: `intervalRange` emits ticks 0, 1 and 2. The label shows `time -
     * tick - 1`, so it counts 2, 1, 0 before completion.
     */
    private val time = 3L
    /**
     * Set by the "test" event and installed when request 111 returns `RESULT_OK`; stays null until
     * that event fires.
     */
    var file: File? = null
    /**
     * Pending file-chooser callback from the page; `onShowFileChooser` answers any earlier one
     * with null before replacing it, and `onActivityResult` clears it after answering.
     */
    var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Assigned by `createImageFile`, then prefixed with "file:" in `onShowFileChooser`, so
     * `Uri.parse` in `onActivityResult` yields a file URI for a camera result.
     */
    lateinit var mCameraPhotoPath: String
    private val mutableLiveData = MutableLiveData<String>()
    /**
     * The same instance must be passed to `registerReceiver` in `registerPackageReceiver` and to
     * `unregisterReceiver` in `onDestroy`.
     */
    private val downloadAppBroadcast = DownloadAppBroadcast()
    /**
     * Common request parameters, filled once in `onCreate` and serialized into the page on every
     * page finish.
     */
    var mapParams: HashMap<String, String>? = null
    /**
     * Whole-URL exact matches from this list are opened outside the app instead of inside the
     * WebView; a URL with extra query text does not match.
     */
    private var MobUrl = arrayListOf("http://www.mob.com/","http://www.mob.com/about/policy","https://m.mob.com/")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle: Bundle? = intent.extras
        // Up to three optional target pages. Each non-null one is loaded in turn, so when several
        // are present the last `loadUrl` (the invitation box) is the one that stays.
        var mainPath = bundle?.getString(ConstantValue.gotoMainActivity)
        var MonthCardPath = bundle?.getString(ConstantValue.MonthCard)
        var invitationBoxPath = bundle?.getString(ConstantValue.invitationBox)
        Log.e(AppApplication.TAGLOG, "mainPath=$mainPath")
        Log.e(AppApplication.TAGLOG, "MonthCardPath=$MonthCardPath")
        Log.e(AppApplication.TAGLOG, "invitationBoxPath=$invitationBoxPath")
        // Assigns the companion-level binding, which static helpers and event observers use to
        // reach this WebView.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        AndroidBug5497.assistActivity(this)
        initWebView(this)

        // Keyboard state reaches the page as a single number: the keyboard height in pixels when
        // it opens, and 0 when it closes.
        SoftKeyboardStatedWatcher(binding?.root, this)
            .addSoftKeyboardStateListener(object : SoftKeyboardStatedWatcher.SoftKeyboardStateListener {
                override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                    binding?.activitymainWebview?.loadUrl("javascript:sendSoftKeyBoardStatusToJs("+keyboardHeightInPx+")")
                }
                override fun onSoftKeyboardClosed() {
                    binding?.activitymainWebview?.loadUrl("javascript:sendSoftKeyBoardStatusToJs(0)")
                }
            })
        // Device identifiers are added on top of the common map. A key already present in that map
        // is overwritten by these values.
        mapParams = NetworkUtils.getRequestCommonParamsMap(this)
        mapParams!!.put("lid",mmkvUtils.getString("lid"))
        mapParams!!.put("equmentid",mmkvUtils.getEqumentid(applicationContext))
        mapParams!!.put("equmentidfv",mmkvUtils.getIdfv())
        mapParams!!.put("oaid",mmkvUtils.getString(ConstantValue.oaid))
        mapParams!!.put("imei",mmkvUtils.getImei(applicationContext))

        if (mainPath != null) {
            binding?.activitymainWebview?.loadUrl(mainPath!!)
        }
        if (MonthCardPath != null) {
            binding?.activitymainWebview?.loadUrl(MonthCardPath!!)
        }
        if (invitationBoxPath != null) {
            binding?.activitymainWebview?.loadUrl(invitationBoxPath!!)
        }
        // Splash image URL from MMKV. When it is null or empty, the splash is hidden at once.
        // Otherwise the WebView is set `INVISIBLE`, which keeps its layout while it loads under
        // the splash.
        val adActivityData = mmkvUtils.getString(ConstantValue.adActivityData)
        if (TextUtils.isEmpty(adActivityData)) {
            binding?.flSplash?.visibility = View.GONE
        } else {
            binding?.activitymainWebview?.visibility = View.INVISIBLE
            Glide.with(this).load(adActivityData).into(binding?.ivSplash)
            // Splash countdown shown on the skip button
            mdDisposable = Observable.intervalRange(0, time, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { aLong -> binding?.tvJumpTime?.text = String.format("%ss 跳过", time - aLong - 1) }
                .doOnComplete {
                    // Runs after the last tick, about three seconds in, unless the subscription
                    // was disposed first.
                    binding?.flSplash?.visibility = View.GONE
                    binding?.activitymainWebview?.visibility = View.VISIBLE
                }
                .subscribe()
        }

        // Caches the file carried by the "test" event for installation when request 111 comes
        // back.
        LiveEventBus.get("test", File::class.java).observe(this, Observer<File> { t ->
            file = t
        })

        // Passes the installed package name to the page as a single-quoted string argument; the
        // uninstall observer below does the same with its own JS function.
        LiveEventBus.get(INSTALLDOWNCOMPLETETOJS, String::class.java).observe(this,androidx.lifecycle.Observer {
            Log.e(AppApplication.TAGLOG,"installPackageName="+it)
            binding?.activitymainWebview?.loadUrl("javascript:sendInstallDownloadResultToJs('"+it+"')")
        })
        LiveEventBus.get(UNINSTALLDOWNCOMPLETETOJS, String::class.java).observe(this,androidx.lifecycle.Observer {
            Log.e(AppApplication.TAGLOG,"uninstallPackageName="+it)
            binding?.activitymainWebview?.loadUrl("javascript:sendUnInstallDownloadResultToJs('"+it+"')")
        })

        // Forwards each network status string to the page while this activity is at least started,
        // since `observe` is bound to its lifecycle.
        LiveEventBus.get(NETWORKSTATUS, String::class.java).observe(this,androidx.lifecycle.Observer {
            binding?.activitymainWebview?.loadUrl("javascript:sendNetWorkStatusToJS('"+it+"')")
        })

        registerPackageReceiver()

        // The skip button repeats the deep-link loads and then swaps splash for WebView. The
        // countdown is not disposed here, so its completion later sets the same visibilities
        // again.
        binding?.tvJumpTime?.setOnClickListener {
            if (mainPath != null) {
                binding?.activitymainWebview?.loadUrl(mainPath!!)
            }
            if (MonthCardPath != null) {
                binding?.activitymainWebview?.loadUrl(MonthCardPath!!)
            }
            if (invitationBoxPath != null) {
                binding?.activitymainWebview?.loadUrl(invitationBoxPath!!)
            }
            binding?.flSplash?.visibility = View.GONE
            binding?.activitymainWebview?.visibility = View.VISIBLE
        }

        // Created straight from `NewInstanceFactory`, so the ViewModel is not kept in a
        // `ViewModelStore` and is not retained across configuration changes. Both observers only
        // log the first item and the list size.
        val viewModel = ViewModelProvider.NewInstanceFactory().create(
            DLApkViewModel::class.java)
        viewModel.allApkInfo?.observe(this, Observer { infos ->
            Log.e(AppApplication.TAGLOG,"列表="+infos?.firstOrNull())
        })
        viewModel.allApkInfo?.observe(this, Observer { infos ->
            Log.e(AppApplication.TAGLOG,"列表数量="+infos?.size)
        })

    }

    /**
     * Always uses the same `tmp.png` in the external storage root, so each capture reuses one
     * file. An `IOException` is only logged and the File is still returned, so the result is never
     * null.
     */
    fun createImageFile(): File? {
        val imageFile = File(Environment.getExternalStorageDirectory(), "tmp.png")
        mCameraPhotoPath = imageFile.absolutePath
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return imageFile
    }

    /**
     * The "package" data scheme is needed because package broadcasts carry a `package:` URI, and a
     * filter without it would match none of them.
     */
    private fun registerPackageReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addDataScheme("package")
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED)
        // Priority only affects ordered broadcasts; for normal package broadcasts it has no effect
        // on delivery.
        intentFilter.priority = 1000
        registerReceiver(downloadAppBroadcast, intentFilter)
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun initWebView(mainActivity: MainActivity) {
        val webSettings: WebSettings? = binding?.activitymainWebview?.settings

        val mUserAgentString = webSettings?.userAgentString
        webSettings?.textZoom = 100
        webSettings?.setSupportZoom(true)
        webSettings?.builtInZoomControls = true
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings?.loadWithOverviewMode = true
        webSettings?.useWideViewPort = true
        webSettings?.defaultTextEncodingName = "utf-8"

        webSettings?.loadsImagesAutomatically = true

        // Cache mode is chosen once at setup: the normal policy when online, cached copies first
        // when offline, even if expired.
        if (getNetworkStatus(mainActivity)) {
            webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            webSettings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        webSettings?.domStorageEnabled = true

        webSettings?.databaseEnabled = true

        webSettings?.setAppCacheEnabled(true)
        webSettings?.allowFileAccess = true
        // 1024 × 1024 × 800 = 838,860,800 bytes of app cache.
        webSettings?.setAppCacheMaxSize(1024 * 1024 * 800.toLong())
        webSettings?.javaScriptEnabled = true
        // Exposes the bridge object to page scripts under the name `WebViewJs`, giving it the
        // activity and the shared main-thread handler.
        binding?.activitymainWebview?.addJavascriptInterface(RedJavascriptInterface(this,handle),"WebViewJs")
        webSettings?.allowFileAccessFromFileURLs = false
        webSettings?.allowUniversalAccessFromFileURLs = false
        webSettings?.mediaPlaybackRequiresUserGesture = false
        // One directory under internal `filesDir` serves both the app cache and the database path.
        val cacheDirPath = mainActivity.filesDir.absolutePath + "/webcache"
        Log.e(AppApplication.TAGLOG, "cacheDirPath=$cacheDirPath")

        webSettings?.setAppCachePath(cacheDirPath)
        webSettings?.databasePath = cacheDirPath

        val dm = DisplayMetrics()
        mainActivity.windowManager.defaultDisplay.getMetrics(dm)
        val densityDpi = dm.densityDpi
        // Maps ldpi 120, mdpi 160 and hdpi 240 to `CLOSE`, `MEDIUM` and `FAR` zoom; any other
        // density keeps the WebView default.
        if (densityDpi == 120) {
            webSettings?.defaultZoom = WebSettings.ZoomDensity.CLOSE
        } else if (densityDpi == 160) {
            webSettings?.defaultZoom = WebSettings.ZoomDensity.MEDIUM
        } else if (densityDpi == 240) {
            webSettings?.defaultZoom = WebSettings.ZoomDensity.FAR
        }
        webSettings?.setSupportMultipleWindows(false)
        webSettings?.javaScriptCanOpenWindowsAutomatically = true
        webSettings?.setNeedInitialFocus(false)
        binding?.activitymainWebview?.isHorizontalScrollBarEnabled = false
        binding?.activitymainWebview?.isVerticalScrollBarEnabled = false
        webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding?.activitymainWebview?.webChromeClient = object : WebChromeClient() {
            // At 100 percent the WebView is made visible, even if the splash countdown is still
            // running; below 100, only the progress value is updated.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    binding?.activitymainProgressbar?.visibility = View.GONE
                    binding?.activitymainWebview?.visibility = View.VISIBLE
                } else {
                    binding?.activitymainProgressbar?.visibility = View.GONE
                    binding?.activitymainProgressbar?.progress = newProgress
                }
            }

            // A 1×1 bitmap replaces the default video poster, so videos show no placeholder
            // graphic before playing.
            override fun getDefaultVideoPoster(): Bitmap {
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }

            // Builds a chooser with the gallery `GET_CONTENT` intent as the main choice and the
            // camera capture intent as an extra option. Returning true tells the WebView this
            // activity now owns the callback and will answer it in `onActivityResult`.
            override fun onShowFileChooser(mWebView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                Log.e(AppApplication.TAGLOG,"onShowFileChooser")
                // The WebView needs each callback answered; an earlier unanswered one gets null so
                // that chooser request ends before the new one is stored.
                if (mFilePathCallback != null) {
                    mFilePathCallback?.onReceiveValue(null)
                }
                mFilePathCallback = filePathCallback
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                if (takePictureIntent.resolveActivity(packageManager) != null) {
                    try {
                        val photoFile: File? = createImageFile()
                        // At this point the extra holds the plain absolute path; the "file:"
                        // prefix is added only to the field afterwards.
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath)
                        if (photoFile != null) {
                            mCameraPhotoPath = "file:" + photoFile.absolutePath
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(photoFile))
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.type = "image/*"
                val intentArray: Array<Parcelable> = arrayOf(takePictureIntent)
                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE)
                return true
            }
        }
        binding?.activitymainWebview?.webViewClient = object : WebViewClient() {
            // Always returns true, so the WebView never navigates on its own: each URL is handed
            // to another app, reloaded through `loadUrl`, or dropped. A null URL throws at
            // `url!!`.
            override fun shouldOverrideUrlLoading(webview: WebView?, url: String?): Boolean {
                if (parseScheme(url!!)) {
                    try {
                        // Only this app-launch form is turned into an Intent. The component is
                        // cleared and `BROWSABLE` added, so it can only resolve through a
                        // browsable intent filter; any parse or launch failure is logged.
                        if (url.startsWith("alipays://platformapi/startApp") || url.startsWith("alipays://platformapi/startapp")) {
                            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            startActivity(intent)
                        } else {
                            webview?.loadUrl(url)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // The wallet pay scheme is handed to whatever app handles `ACTION_VIEW` for
                    // it; if none exists, the exception is only logged.
                    if (url.contains("weixin://wap/pay")) {
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(url)
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    } else if (url.contains("https://pay.ipaynow.cn")
                        || url.contains("https://wx.tenpay.com") || url.contains("http://pay.ipaynow.cn") || url.contains(
                            "http://wx.tenpay.com"
                        )
                    ) {
                        try {
                            // The payment-gateway pages are loaded with one fixed `Referer`
                            // header, whichever of the four hosts matched.
                            val extraHeaders: MutableMap<String, String> = HashMap()
                            extraHeaders["Referer"] = "https://pay.ipaynow.cn"
                            webview?.loadUrl(url, extraHeaders)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }else if (url.contains("syn-callback")){
                        // Callback URLs are logged and not loaded, because the method still
                        // returns true.
                        Log.e(AppApplication.TAGLOG,"syn-callback")
                    } else if (MobUrl.contains(url)){
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(url)
                            // Opened only if some activity can handle it; otherwise the tap does
                            // nothing.
                            if (intent.resolveActivity(packageManager) != null) {
                                startActivity(intent)
                            }
                        }
                     else {
                        webview?.loadUrl(url)
                    }
                }
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding?.activitymainProgressbar?.visibility = View.GONE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.e(AppApplication.TAGLOG, "webview=" + view?.url.toString())
                binding?.activitymainProgressbar?.visibility = View.GONE
                binding?.activitymainWebview?.visibility = View.VISIBLE

                // `channel` "2" is added to the JSON copy only, not to `mapParams`. The object is
                // inlined as a JS object literal argument.
                val jsonString = JacksonUtl.obj2json(mapParams)
                val jsonObject = JSONObject(jsonString)
                jsonObject.put("channel","2")
                binding?.activitymainWebview?.loadUrl("javascript:sendRequestParamsCallback($jsonObject)")
                binding?.activitymainWebview?.loadUrl("javascript:sendNavigationBarHeightCallback("+PhoneUtils.getNavigationBarHeight(this@MainActivity)+")")
                Log.e(AppApplication.TAGLOG,"getNavigationBarHeightDifference="+PhoneUtils.getNavigationBarHeight(this@MainActivity))
                val jsonObjectTemp = JSONObject()
                // Reports the current total cache size so the page can display it.
                jsonObjectTemp.put("cacheSize",DataCleanManager.getTotalCacheSize(this@MainActivity))
                binding?.activitymainWebview?.loadUrl("javascript:sendCacheTotalToJs($jsonObjectTemp)")
                // The page receives 0 when verification succeeded and 1 otherwise.
                if (AppApplication.isSuccessVerify) {
                    Log.e("SecVerify", "isSuccessVerify true")
                    binding?.activitymainWebview?.loadUrl("javascript:sendIsSuccessVerifyToJs(0)")
                } else {
                    Log.e("SecVerify", "isSuccessVerify false")
                    binding?.activitymainWebview?.loadUrl("javascript:sendIsSuccessVerifyToJs(1)")
                }
                // Only a finished URL containing "index" starts the update check; each such finish
                // schedules another delayed check.
                if (view?.url.toString().contains("index")){
                    updateApk()
                }
                var display = windowManager.defaultDisplay

                val width = display.width
                val height = display.height
                Log.e(AppApplication.TAGLOG, "width = $width,height = $height")

                Log.e(AppApplication.TAGLOG,"height="+ binding?.activitymainWebview?.height)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
            }

            // Every TLS certificate error cancels the load; no error is ever let through.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
            }
        }
    }

    /**
     * Branches on request code. Any exception in these branches is caught and dropped silently,
     * which also skips the `super` call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        Log.e("dev_trace", "-----------------------")
        Log.e("dev_trace", "-----------------------requestCode$requestCode")
        Log.e("dev_trace", "-----------------------resultCode$resultCode")
        Log.e("dev_trace", "-----------------------data$intent")
        try {
            // Installs the APK cached from the "test" event; when no file was received, nothing
            // happens.
            if (resultCode == Activity.RESULT_OK && requestCode == 111){
                file?.let { DownInstallManager.installApk(this, it) }
            } else if (requestCode == 1025) {
                val callPhonePermissions = XXPermissions.isGranted(this, Permission.CALL_PHONE)
                if (callPhonePermissions) {
                    Log.e(AppApplication.TAGLOG, "同意了拨打电话权限")
                } else {
                    val writePermission = XXPermissions.isGranted(this, Permission.WRITE_EXTERNAL_STORAGE)
                    val readPermission = XXPermissions.isGranted(this, Permission.READ_EXTERNAL_STORAGE)
                    if (writePermission && readPermission) {
                        Log.e(AppApplication.TAGLOG, "同意了存储权限")
                        isPermissionStatus = true
                    } else {
                        isPermissionStatus = false
                    }
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            } else if (requestCode == INPUT_FILE_REQUEST_CODE) {
                // A result with no pending callback goes straight to `super`.
                if (mFilePathCallback == null) {
                    super.onActivityResult(requestCode, resultCode, intent)
                    return
                }
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        Log.e("dev_trace", "============")
                        var results: Array<Uri?>? = null
                        val dataString: String?
                        if (intent == null) {
                            results = arrayOfNulls(1)
                            results[0] = Uri.parse(mCameraPhotoPath)
                        } else {
                            dataString = intent.dataString
                            if (dataString != null) {

                                results = arrayOfNulls(1)
                                results[0] = Uri.parse(dataString)
                            }
                        }
                        mFilePathCallback?.onReceiveValue(results as Array<Uri>?)
                        mFilePathCallback = null
                    }
                    // A cancel answers the page with null so it can open the chooser again; other
                    // result codes leave the callback pending.
                    Activity.RESULT_CANCELED -> {
                        mFilePathCallback?.onReceiveValue(null)
                        mFilePathCallback = null
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, intent)
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The back key is reported to the page, whose script decides what going back means;
     * `super.onKeyDown` is not called for it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                Log.e(AppApplication.TAGLOG, "onKeyDown")
                binding?.activitymainWebview?.loadUrl("javascript:noticeJsBackPreHtml()")
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Destroys the WebView and then nulls the shared binding, so later companion calls such as
     * `sendDownloadProgress` become no-ops; the receiver from `onCreate` is then unregistered.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.activitymainWebview?.destroy()
        binding = null
        unregisterReceiver(downloadAppBroadcast)
        handle.removeCallbacksAndMessages(this)
        if (mdDisposable != null) {
            mdDisposable?.dispose()
        }
    }
    /**
     * True when "alipay" appears anywhere in the URL, query string included.
     */
    private fun parseScheme(url: String): Boolean {
        return url.contains("alipay") || url.contains("alipays")
    }

    /**
     * Posts a check on `handle` after 1000 ms, tagged with this activity. The check reads update
     * extras from the launch intent, stores the package URL and version code for `startUpdateApk`,
     * and may show the update dialog. It schedules itself again when `isForce` differs from
     * `SixinBuild.TYPE_NOT_TALKNEWS`, repeating every second.
     */
    private fun updateApk() {
        HandlerCompat.postDelayed(handle, Runnable model@{

            // Without extras, the check stops and does not reschedule.
            if (intent.extras == null) {
                return@model
            }
            val content = intent.extras!!.getString("content")
            val packageUrl = intent.extras!!.getString("packageUrl")
            val versionCode = intent.extras!!.getString("versionCode")
            val versionName = intent.extras!!.getString("versionName")
            val isForce = intent.extras!!.getString("isForce") ?: ""
            if (packageUrl != null) {
                getMmkvInstance()?.encode(ConstantValue.packageUrl, packageUrl)
                getMmkvInstance()?.encode(ConstantValue.versionCode, versionCode)
            }
            // The dialog is skipped when the stored "updategameboxReturn" equals `versionCode`;
            // e.g. stored "12" and offered "12" → no dialog. Kotlin's nullable `equals` treats
            // null and null as equal.
            if (content != null && !getMmkvInstance()?.decodeString("updategameboxReturn")
                    .equals(versionCode)
            ) {
                createUpdateAppDialog(this, content, packageUrl, versionName, isForce)
            }
            // `isForce` falls back to "" when absent, so it is never null and only the comparison
            // decides whether to repeat.
            if (isForce != null && SixinBuild.TYPE_NOT_TALKNEWS != isForce) {
                updateApk()
            }
        }, this, 1000)
    }

    companion object {
        /**
         * One handler on the main looper shared by every instance; `onDestroy` removes messages
         * tagged with the activity.
         */
        var handle: Handler = Handler(Looper.getMainLooper(), MainActivityHandleCallback)
        @JvmStatic
        var downloadApkInfolist: ArrayList<DLApkInfo> = (SharePreferenceManager.getInstance().getDataList<DLApkInfo>("dataInfo",DLApkInfo::class.java) as ArrayList<DLApkInfo>?) ?: ArrayList()
        var exitTime: Long = 0
        var binding: ActivityMainBinding? = null
        var isPermissionStatus: Boolean = false
        /**
         * One object reused across calls; each progress update overwrites the same three keys.
         */
        var jsonObject = JSONObject()

        /**
         * Expects "id=current=total"; e.g. "7=512=2048" sends
         * `{"id":"7","currentSize":"512","TotolSize":"2048"}` with string values. Fewer than three
         * parts throws `IndexOutOfBoundsException`, and a null `obj` makes `put` remove those
         * keys.
         */
        fun sendDownloadProgress(obj:String?){
            val result =  obj?.split("=")
            jsonObject.put("id",result?.get(0))
            jsonObject.put("currentSize",result?.get(1))
            jsonObject.put("TotolSize",result?.get(2))
            binding?.activitymainWebview?.loadUrl("javascript:sendDownloadProgressToJs($jsonObject)")
        }
    }

    /**
     * Repeats the deep-link loads for a reused activity. `setIntent` is not called, so `updateApk`
     * keeps reading the original launch intent's extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val bundle: Bundle? = intent?.extras
        val mainPath = bundle?.getString(ConstantValue.gotoMainActivity)
        val MonthCardPath = bundle?.getString(ConstantValue.MonthCard)
        val invitationBoxPath = bundle?.getString(ConstantValue.invitationBox)
        Log.e(AppApplication.TAGLOG, "mainPath=$mainPath")
        Log.e(AppApplication.TAGLOG, "MonthCardPath=$MonthCardPath")
        Log.e(AppApplication.TAGLOG, "invitationBoxPath=$invitationBoxPath")
        if (mainPath != null) {
            binding?.activitymainWebview?.loadUrl(mainPath)
        }
        if (MonthCardPath != null) {
            binding?.activitymainWebview?.loadUrl(MonthCardPath)
        }
        if (invitationBoxPath != null) {
            binding?.activitymainWebview?.loadUrl(invitationBoxPath)
        }
    }

    /**
     * Only logs the new orientation and, for landscape, the display size; nothing is relaid out
     * here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when(resources.configuration.orientation){
            Configuration.ORIENTATION_LANDSCAPE -> {
                Log.e(AppApplication.TAGLOG,"onConfigurationChanged= landscape")
                var display = windowManager.defaultDisplay
                val width = display.width
                val height = display.height
                Log.e(AppApplication.TAGLOG, "width = $width,height = $height")
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                Log.e(AppApplication.TAGLOG,"onConfigurationChanged= portrait")
            }
            else -> {}
        }
    }

    /**
     * Downloads the stored package URL into the cache directory and installs it on success. The
     * confirm button is disabled during the download and re-enabled only on success; on failure, a
     * toast is shown and the dialog closes.
     */
    fun startUpdateApk(simpleDialog: AnyDialog) {
        Toast.makeText(this,"准备开始下载", Toast.LENGTH_LONG).show()
        val updateGameBoxConfirm: TextView? = simpleDialog.find(R.id.update_gamebox_confirm)
        updateGameBoxConfirm?.setEnabled(false)
        val progress: ContentLoadingProgressBar? = simpleDialog.find(R.id.update_gamebox_progressbar)
        val downUrl = getMmkvInstance()?.decodeString(ConstantValue.packageUrl, "")!!
        // `lastIndexOf("/")` keeps the leading slash, e.g. `.../app.apk` gives "/app.apk". Both
        // `File(cache, filename)` and the concatenated path then point to `cache/app.apk`.
        val filename = downUrl.substring(downUrl.lastIndexOf("/"), downUrl.length)
        val file = File(FileUtils.getCacheFile(this), filename)
        // `asAppendDownload` appends to an existing file, so the old one is deleted first and the
        // download starts from zero.
        if (file.exists()) {
            file.delete()
        }
        val path:String = FileUtils.getCacheFile(this).toString() + filename
        RxHttp.get(downUrl)
            .asAppendDownload(path, AndroidSchedulers.mainThread(), Consumer<Progress> { p ->
                progress?.progress = p.progress
            })
            .doFinally {
                Log.e(AppApplication.TAGLOG,"正在下载")
            }
            .subscribe({ s: String? ->
                DownInstallManager.installApk(this, File(FileUtils.getCacheFile(this), filename))
                updateGameBoxConfirm?.setEnabled(true)
                simpleDialog.dismiss()
            }) { throwable: Throwable ->
                Log.e(AppApplication.TAGLOG,"downloadfailed="+throwable.message)
                Toast.makeText(this,"下载失败,请联系客服人员处理", Toast.LENGTH_LONG).show()
                simpleDialog.dismiss()
            }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
