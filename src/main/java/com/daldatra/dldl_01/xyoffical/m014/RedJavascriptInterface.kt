/*
 * Exposes native actions to a WebView page through @JavascriptInterface methods. These cover APK
 * download, pause and resume, install and launch, dialing, opening a QQ contact page, cache
 * clearing, Alipay payment, screen orientation and bars, one-tap login verification, vibration and
 * social sharing. Most results return to the host as Messages posted to the Handler given to the
 * constructor. Download failures instead go to MainActivity.handle. A new download is validated,
 * checked for network and URL reachability, and gated by storage permissions. canStartDownload
 * then records it in the shared MainActivity.downloadApkInfolist and hands it to
 * MultiTaskDownloader.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.Toast

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.alipay.sdk.app.PayTask
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.daldatra.dldl_01.xyoffical.m014.arouter.ARouterUtils
import com.daldatra.dldl_01.xyoffical.m014.down.DownInstallManager
import com.daldatra.dldl_01.xyoffical.m014.down.MultiTaskDownloader
import com.daldatra.dldl_01.xyoffical.m014.network.NetworkUtils
import com.daldatra.dldl_01.xyoffical.m014.room.AppDataBase
import com.daldatra.dldl_01.xyoffical.m014.room.DLApkInfo
import com.daldatra.dldl_01.xyoffical.m014.utils.DataCleanManager
import com.daldatra.dldl_01.xyoffical.m014.utils.FileUtils
import com.daldatra.dldl_01.xyoffical.m014.utils.getNetworkConnectionType
import com.daldatra.dldl_01.xyoffical.m014.utils.openPermissionView
import com.daldatra.dldl_01.xyoffical.m014.utils.mmkvUtils
import com.mob.secverify.SecVerify
import com.mob.secverify.common.exception.VerifyException
import com.mob.secverify.datatype.VerifyResult

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Bridge object registered with a WebView. WebView calls these methods on its own background
 * thread, not the main thread, so several methods move UI work to Dispatchers.Main. Both fields
 * are set once from non-null constructor arguments and are never reassigned in this class.
 */
class RedJavascriptInterface(activity: Activity, handle: Handler) {
    private var activity: Activity? = null
    /**
     * Receives the exit, permission, cache, payment and login messages. Download failures bypass
     * it and go to MainActivity.handle.
     */
    private var handle: Handler? = null
    init {
        this.activity = activity
        this.handle = handle
    }
    /**
     * Stores the calling page URL in mmkv under downloadPreHtmlUrl so it can be read later under
     * that key. Then, on the main thread, it re-adds every task already in
     * MainActivity.downloadApkInfolist to MultiTaskDownloader and routes to "/app/downactivity".
     */
    @JavascriptInterface
    fun postGotoDownloadViewCallback(uri: String) {
        Log.e(AppApplication.TAGLOG, "postGotoDownloadViewCallback url=${uri}")
        mmkvUtils.setString(ConstantValue.downloadPreHtmlUrl,uri)
        GlobalScope.launch(Dispatchers.Main) {
            MultiTaskDownloader.addTasks(MainActivity.downloadApkInfolist)
            ARouterUtils.gotoActivity("/app/downactivity")
        }
    }

    //apk下载 -目前仅仅适用于H5页面
    @JavascriptInterface
    fun postDownloadMessageCallback(appUrl: String, iconUrl: String, appName: String, appDesc: String, uid: Int, id: Int, appPackageName: String, appTag: String, userNumber: String) {
        // The string arguments are checked in this order. The first empty one reports a failure
        // for this id through sendDownloadFail and stops. appDesc is not checked, so it may be
        // empty.
        if(TextUtils.isEmpty(appUrl)){
            sendDownloadFail(id,"当前下载url为空,无法开启下载")
            return
        }
        if(TextUtils.isEmpty(iconUrl)){
            sendDownloadFail(id,"当前下载iconurl为空,无法开启下载")
            return
        }
        if(TextUtils.isEmpty(appName)){
            sendDownloadFail(id,"当前下载appName为空,无法开启下载")
            return
        }
        if(TextUtils.isEmpty(id.toString())){
            sendDownloadFail(id,"当前下载id为空,无法开启下载")
            return
        }
        if(TextUtils.isEmpty(appPackageName)){
            sendDownloadFail(id,"当前下载appPackageName为空,无法开启下载")
            return
        }
        if(TextUtils.isEmpty(appTag)){
            sendDownloadFail(id,"当前下载appTag为空,无法开启下载")
            return
        }
        if(TextUtils.isEmpty(userNumber)){
            sendDownloadFail(id,"当前下载userNumber为空,无法开启下载")
            return
        }
        // A connection type of "0" ends the request with the no-network failure before the URL is
        // probed.
        if(TextUtils.equals("0",activity!!.getNetworkConnectionType())){
            sendDownloadFail(id,"当前无网络，请确认后下载")
            return
        }
        // The flag starts true and is overwritten with the result of
        // NetworkUtils.isNetOnline(appUrl). runBlocking holds the bridge thread until the nested
        // launch and async finish, so the check below sees the real probe result.
        var netWorkState = true
        //阻塞当前线程，等待检测下载地址是否可用
        runBlocking {
            launch {
                val apkUrlCheckJob = async {
                    NetworkUtils.isNetOnline(appUrl)
                }
                netWorkState = apkUrlCheckJob.await()
            }.join()
        }


        Log.e(AppApplication.TAGLOG, "netWorkState=${netWorkState}")
        if(!netWorkState){
            sendDownloadFail(id,"apk下载地址解析错误")
            return
        }
        Log.e(AppApplication.TAGLOG, "isPermissionStatus=" + MainActivity.isPermissionStatus)
        val fileSuffix = appUrl.substring(appUrl.lastIndexOf("/"),appUrl.length)
        val apkSaveUrl = FileUtils.getCacheFile(activity ?: throw NullPointerException()).toString() + fileSuffix
        // The id is stored as a string. The record starts in MultiTaskDownloader.IDLE with zero
        // numeric fields and the computed save path.
        val downloadApkInfo = DLApkInfo(id.toString(), iconUrl, appUrl, appName, appPackageName, appDesc, appTag, userNumber, apkSaveUrl, 0, 0L, 0L, MultiTaskDownloader.IDLE)
        // The download starts only from the grant callback. A denial reports a failure and sends
        // the user to settings.
        XXPermissions.with(activity)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                        // A full grant starts the download. A partial grant still starts it when
                        // either storage permission is among the granted ones.
                        if (all) {
                            Log.e(AppApplication.TAGLOG, "全部授权")
                            canStartDownload(downloadApkInfo,appPackageName,id,appUrl,appName,appDesc,userNumber,appTag, iconUrl)
                        } else {
                            if (permissions!!.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions!!.contains(
                                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                Log.e(AppApplication.TAGLOG, "部分授权")
                                canStartDownload(downloadApkInfo,appPackageName,id,appUrl,appName,appDesc,userNumber,appTag, iconUrl)
                            }
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                        // never means the permissions are permanently denied. Failure, toast and
                        // the settings page always follow in that case. Otherwise they follow only
                        // when a storage permission is in the denied list.
                        if (never) {
                            sendDownloadFail(id,"没有下载存储权限,请开启权限")
                            Toast.makeText(activity!!, "当前应用无存储读写权限，请手动打开后，开启下载", Toast.LENGTH_LONG).show()
                            Log.e(AppApplication.TAGLOG, "全部拒绝")
                            openPermissionView(activity!!)
                        } else {
                            if (permissions!!.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions!!.contains(
                                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                sendDownloadFail(id,"没有下载存储权限,请开启权限")
                                Log.e(AppApplication.TAGLOG, "部分拒绝")
                                Toast.makeText(activity!!, "当前应用无存储读写权限，请手动打开后，开启下载", Toast.LENGTH_LONG).show()
                                openPermissionView(activity!!)
                            }

                        }
                    }
                })
    }

    //1.准备下载
    private fun canStartDownload(downloadApkInfo: DLApkInfo,appPackageName: String,id: Int,appUrl: String,appName: String,appDesc: String,userNumber: String,appTag: String, iconUrl: String){
        // Adds the record to the shared list only if no entry has the same package name. A repeat
        // request for an installed-name match keeps the old list entry but still passes the new
        // record to MultiTaskDownloader.download.
        Log.e(AppApplication.TAGLOG, "packname=${appPackageName}" )
        Log.e(AppApplication.TAGLOG, "downloadid=${id}" )
        Log.e(AppApplication.TAGLOG, "appurl=${appUrl}" )
        var havecurrenttask = false
        for(info in MainActivity.downloadApkInfolist){
            if(info.downloadApkPackageName == appPackageName){
                havecurrenttask = true
                break
            }
        }
        if(!havecurrenttask){
            MainActivity.downloadApkInfolist.add(downloadApkInfo)
        }
        // The third argument is false here. postSuspendOrResumeDownloadApp passes true when
        // resuming.
        MultiTaskDownloader.download(downloadApkInfo,activity!!,false)
    }
    /**
     * Shows the message as a toast on the main thread. It also posts deleteDownloadMessage to
     * MainActivity.handle with obj "id=message"; for example, id 5 with a bad URL gives
     * "5=apk下载地址解析错误".
     */
    private fun sendDownloadFail(downloadid: Int,errmsg: String){
        GlobalScope.launch(Dispatchers.Main) {
            Toast.makeText(activity!!, errmsg, Toast.LENGTH_LONG).show()
        }
        val message: Message? = Message.obtain()
        message?.what = ConstantValue.deleteDownloadMessage
        message?.obj = "${downloadid}=${errmsg}"
        MainActivity.handle.sendMessage(message ?: throw NullPointerException())

    }

    /**
     * Posts exitAppMessage with the activity as obj. The host Handler performs the actual exit.
     */
    @JavascriptInterface
    fun exitApp() {
        Log.e(AppApplication.TAGLOG, "exitApp")
        val message: Message? = handle?.obtainMessage()
        message?.what = ConstantValue.exitAppMessage
        message?.obj = this.activity
        handle?.sendMessage(message ?: throw NullPointerException())
    }
    /**
     * Looks up the stored record by id through the Room DAO. Pausing goes straight to
     * pauseTaskApk. Resuming first repeats the no-network check, but that failure only shows a
     * toast and posts no message. It then calls download with true.
     */
    @JavascriptInterface
    fun postSuspendOrResumeDownloadApp(isSuspend: Boolean,downloadApkId: String) {
        Log.e(AppApplication.TAGLOG, "downloadid=$downloadApkId")
        Log.e(AppApplication.TAGLOG, "isSuspend=$isSuspend")
        val  downloadApkInfo = AppDataBase.getDatabase(AppApplication.context).DlApkDao().loadDownloadingID(downloadApkId)
        if(isSuspend){
            MultiTaskDownloader.pauseTaskApk(downloadApkInfo)
        }else{
            if(TextUtils.equals("0",activity!!.getNetworkConnectionType())){
                Toast.makeText(activity!!, "当前无网络，请确认后下载", Toast.LENGTH_LONG).show()
                return
            }
            MultiTaskDownloader.download(downloadApkInfo,activity!!,true)
        }
    }
    /**
     * Launches an installed app by package name through DownInstallManager.
     */
    @JavascriptInterface
    fun postOpenGameApk(downloadPackageName:String) {
        DownInstallManager.launchApk(activity!!,downloadPackageName)
    }
    @JavascriptInterface
    fun postInstallGameApk(downloadUrl:String) {
        val name = downloadUrl.substring(downloadUrl.lastIndexOf("/")+1,downloadUrl.length)
        DownInstallManager.installApk(activity!!, File(FileUtils.getCacheFile(activity!!),name))
    }
    /**
     * Posts requestPermissionMessage with the activity as obj, leaving the permission flow to the
     * host Handler.
     */
    @JavascriptInterface
    fun postAgreeUserAgreementStatus() {
        Log.e(AppApplication.TAGLOG, "postAgreeUserAgreementStatus")
        val message: Message? = handle?.obtainMessage()
        message?.what = ConstantValue.requestPermissionMessage
        message?.obj = this.activity
        handle?.sendMessage(message ?: throw NullPointerException())
    }
    /**
     * Only "1" stores true for deleteInstallApk. Any other value, including an empty string,
     * stores false.
     */
    @JavascriptInterface
    fun postDeleteFileWhenInstalledCallback(status: String) {
        Log.e(AppApplication.TAGLOG, "postDeleteFileWhenInstalledCallback=${status}")
        if(TextUtils.equals("1",status)){
            mmkvUtils.setBool(ConstantValue.deleteInstallApk,true)
        }else{
            mmkvUtils.setBool(ConstantValue.deleteInstallApk,false)
        }
    }
    /**
     * Opens a tel: URI for the given number, but only after CALL_PHONE is granted in full.
     */
    @JavascriptInterface
    fun postContactWithPhoneCallback(phone: String) {
        Log.e(AppApplication.TAGLOG, "postContactWithPhoneCallback${phone}")
        //仅仅拨号需要授权
        XXPermissions.with(activity)
                .permission(Manifest.permission.CALL_PHONE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                        if (all) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("tel:$phone"))
                            activity?.startActivity(intent)
                        } else {
                            Toast.makeText(activity, "请同意拨打电话权限", Toast.LENGTH_LONG).show()
                        }
                    }

                    // The default onDenied runs first. A permanent denial then opens the settings
                    // page for the denied permissions; otherwise only a toast asks for the
                    // permission.
                    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                        super.onDenied(permissions, never)
                        if (never) {
                            XXPermissions.startPermissionActivity(activity, permissions)
                        } else {
                            Toast.makeText(activity, "请同意拨打电话权限", Toast.LENGTH_LONG).show()
                        }
                    }
                })

    }
    @JavascriptInterface
    fun postContactWithQQCallback(qqNum: String) {
        // Builds a web contact URL from the trimmed number and opens it with ACTION_VIEW. If the
        // resolved handler is the stock browser activity, it opens directly; any other handler
        // gets a chooser. When nothing resolves, a toast asks for a browser. Any exception is
        // caught and shown as a toast asking to check QQ.
        Log.e(AppApplication.TAGLOG, "postContactWithQQCallback${qqNum}")
        try {
            val url = "http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=" + qqNum.trim()
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse(url)
            if (intent.resolveActivity(activity?.packageManager ?: throw java.lang.NullPointerException()) != null) {
                val componentName =
                    intent.resolveActivity(activity?.packageManager ?: throw java.lang.NullPointerException())
                Log.e("componentName", "componentName = " + componentName.className)
                if ("com.android.browser.BrowserActivity" == componentName.className) {
                    activity?.startActivity(intent)
                } else {
                    activity?.startActivity(Intent.createChooser(intent, "请选择浏览器"))
                }
            } else {
                Toast.makeText(activity, "请下载浏览器", Toast.LENGTH_SHORT).show()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Toast.makeText(activity, "请检查是否安装了qq", Toast.LENGTH_SHORT).show()
        }


    }
    /**
     * The status argument is ignored. clearCacheCompleteMessage, with no obj, is posted only after
     * DataCleanManager.clearAllCache returns.
     */
    @JavascriptInterface
    fun postClearCacheCallback(status: String) {
        Log.e("testuser", "postClearCacheCallback")
        DataCleanManager.clearAllCache(activity)
        val message: Message? = handle?.obtainMessage()
        message?.what = ConstantValue.clearCacheCompleteMessage
        handle?.sendMessage(message ?: throw NullPointerException())
    }

    @JavascriptInterface
    fun wxpayCallBack() {
        //微信支付
    }
    @JavascriptInterface
    fun PhotoSelecteCallBack() {
        //从相册选取
    }
    @JavascriptInterface
    fun CameraPhotoCallBack() {
        //从相机选取
    }

    /**
     * PayTask.payV2 blocks until the payment flow ends, so it runs on a separate Thread rather
     * than the bridge thread. The result map it returns is posted as obj of payResultMessage for
     * the host to hand back to the page.
     */
    @JavascriptInterface
    fun alipayCallBack(orderNum: String) {
        Log.e("testuser", "alipayCallBack=$orderNum")
        //供H5调起支付宝支付 传入结果给H5
        val payThread = object : Thread() {
            override fun run() {
                val alipay = PayTask(activity)
                val result = alipay.payV2(orderNum, true)
                val message: Message? = handle?.obtainMessage()
                message?.what = ConstantValue.payResultMessage
                message?.obj = result
                handle?.sendMessage(message ?: throw NullPointerException())
            }
        }
        payThread.start()
    }

    @JavascriptInterface
    fun screenOrientationCallBack(oritationStatus: String) {
        Log.e(AppApplication.TAGLOG, "oritationStatus=" + oritationStatus)
        // "0" hides the status and navigation bars full screen and forces landscape. "1" shows
        // white bars that fit system windows and forces portrait. Any other value changes nothing.
        // The bar setup is queued on the main thread, while requestedOrientation is set right away
        // from the bridge thread, so the orientation request can take effect before the bars
        // change.
        when (oritationStatus) {
            //横
            "0" -> {
                GlobalScope.launch(Dispatchers.Main) {
                    ImmersionBar.with(activity ?: throw NullPointerException())
                        .transparentStatusBar()  //透明状态栏，不写默认透明色
                        .removeSupportAllView()  //移除全部View支持
                        .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .fullScreen(true)
                        .fitsSystemWindows(false)
                        .init()
                }
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            //竖1
            "1" -> {
                GlobalScope.launch(Dispatchers.Main) {
                    ImmersionBar.with(activity ?: throw NullPointerException())
                        .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                        .navigationBarColor(R.color.white) //导航栏颜色，不写默认黑色
                        .hideBar(BarHide.FLAG_SHOW_BAR) //隐藏状态栏和导航栏，所有显示出来
                        .fitsSystemWindows(true)    //设置状态栏不透明
                        .fullScreen(true)      //有导航栏的情况下，activity全屏显示
                        .autoDarkModeEnable(true)   //自动状态栏字体和导航栏图标变色，必须指定状态栏颜色和导航栏颜色才可以自动变色哦
                        .init()
                }
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

    }

    //二次验证登陆
    @JavascriptInterface
    fun secondCheckLogin() {
        // Every callback closes the verification page first and then posts exactly one message.
        // onOtherLogin and onFailure both post otherLoginMessage, a cancel posts
        // cancelLoginMessage, and success posts secondCheckLoginMessage.
        Log.e("SecVerify","secondCheckLogin")
        SecVerify.verify(object : com.mob.secverify.VerifyCallback{
            override fun onOtherLogin() {
                Log.e("SecVerify","onComplete onOtherLogin")
                SecVerify.finishOAuthPage()
                val message: Message? = handle?.obtainMessage()
                message?.what = ConstantValue.otherLoginMessage
                handle?.sendMessage(message ?: throw NullPointerException())
            }
            override fun onUserCanceled() {
                SecVerify.finishOAuthPage()
                Log.e("SecVerify","onComplete onUserCanceled")
                val message: Message? = handle?.obtainMessage()
                message?.what = ConstantValue.cancelLoginMessage
                handle?.sendMessage(message ?: throw NullPointerException())
            }

            override fun onFailure(e: VerifyException?) {
                SecVerify.finishOAuthPage()
                Log.e("SecVerify","onFailure token${e}")
                Log.e("SecVerify","onFailure token${e?.message}")
                Log.e("SecVerify","onFailure token${e?.cause}")
                val message: Message? = handle?.obtainMessage()
                message?.what = ConstantValue.otherLoginMessage
                handle?.sendMessage(message ?: throw NullPointerException())
            }
            // The Bundle carries opToken, token and operator under those keys. All three are null
            // when result is null. The logs record only whether the tokens arrived, not their
            // values.
            override fun onComplete(result: VerifyResult?) {
                SecVerify.finishOAuthPage()
                val opToken = result?.opToken
                val token = result?.token
                val operator = result?.operator
                Log.e("SecVerify","onComplete token received=${token != null}")
                Log.e("SecVerify","onComplete opToken received=${opToken != null}")
                Log.e("SecVerify","onComplete operator${operator}")
                val message: Message? = handle?.obtainMessage()
                message?.what = ConstantValue.secondCheckLoginMessage
                val bundle = Bundle()
                bundle.putString("opToken",opToken)
                bundle.putString("token",token)
                bundle.putString("operator",operator)
                message?.obj = bundle
                //发送回调,携带token
                handle?.sendMessage(message ?: throw NullPointerException())
            }
        })

    }

    //软键盘冲突
    @JavascriptInterface
    fun MsgLayoutFocus(focusStatus: String) {
        Log.e("SecVerify","MsgLayoutFocus${focusStatus}")
        when(focusStatus){
            "0"->{
                focusStatus.equals("0")
            }
            "1"->{
                focusStatus.equals("1")
            }
        }
    }

    //点击屏幕震动
    @JavascriptInterface
    fun clickScreenVibrationCallBack(millisecond: Long) {
        // Does nothing if the activity is null. Below API 26 the legacy vibrate(long) is used.
        // From 26 on, a one-shot effect at default amplitude is used; createOneShot throws
        // IllegalArgumentException for a duration of zero or less.
        activity?.let {
            val vibrator = it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT < 26 ) {
                vibrator.vibrate(millisecond)
            } else {
                vibrator.vibrate(VibrationEffect.createOneShot(millisecond,VibrationEffect.DEFAULT_AMPLITUDE));
            }
        }
    }
    //第三方平台分享

    @JavascriptInterface
    fun sharePlatformAction(sharePlatform: Int,title: String,titleUrl: String,text: String,imageUrl: String,site: String,siteUrl: String) {
        // Text, title, image and site fields are set for every platform. 1 (QQ) and 3 (QZone) add
        // titleUrl. 2 (Wechat) and 4 (WechatMoments) reuse siteUrl as the url and set share type
        // 4. Any other number leaves platform null.
        Log.e(AppApplication.TAGLOG, "sharePlatform=" + sharePlatform)
        val platform: Platform?
        val sp = Platform.ShareParams()
        sp.setText(text)
        sp.setTitle(title)
        sp.setImageUrl(imageUrl)
        sp.setSite(site)
        sp.setSiteUrl(siteUrl)
        when (sharePlatform) {
            1 ->{
                sp.setTitleUrl(titleUrl)
                platform = ShareSDK.getPlatform(QQ.NAME)      //QQ
            }
            2 ->{
                sp.setUrl(siteUrl)
                sp.setShareType(4)
                platform = ShareSDK.getPlatform(Wechat.NAME)  //微信
            }
            3 -> {
                sp.setTitleUrl(titleUrl)
                platform = ShareSDK.getPlatform(QZone.NAME)     //QQ空间
            }
            4 -> {
                sp.setUrl(siteUrl)
                sp.setShareType(4)
                platform = ShareSDK.getPlatform(WechatMoments.NAME) //微信朋友圈
            }
            else -> platform = null
        }
        // 设置分享事件回调
        platform?.setPlatformActionListener(object : PlatformActionListener {
            override fun onComplete(platform: Platform?, action: Int, data: java.util.HashMap<String, Any>?) {
                Log.e(AppApplication.TAGLOG, "shareonComplete")
            }

            override fun onError(platform: Platform?, action: Int, error: Throwable?) {
                Log.e(AppApplication.TAGLOG, "shareError=${error}")
            }

            override fun onCancel(platform: Platform?, action: Int) {
                Log.e(AppApplication.TAGLOG, "shareononCancel")
            }
        })
        // With a null platform, both the listener and the share are skipped, so an unknown number
        // does nothing. The listener only logs, and no share result is sent back to the page or
        // host.
        platform?.share(sp)
    }
}
