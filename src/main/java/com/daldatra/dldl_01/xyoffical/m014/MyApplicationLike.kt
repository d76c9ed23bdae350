/*
 * Runs app startup in two stages once Tinker's loader has handed control over. When the base
 * context is attached, it installs MultiDex and Tinker, then sets up routing, MMKV storage, RxHttp
 * and a global RxJava error handler. Later, onCreate stores the Application, logs patch events,
 * starts Bugly, builds the one-click login screen settings on a background coroutine and registers
 * a connectivity receiver. The companion holds process-wide state, so context can only be read
 * after onCreate has run.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import androidx.multidex.MultiDex

import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.XXPermissions
import com.daldatra.dldl_01.xyoffical.m014.down.NetStatusReceiver
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.interfaces.BetaPatchListener
import com.tencent.mmkv.MMKV
import com.tencent.tinker.entry.DefaultApplicationLike

import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

import java.io.IOException

import com.mob.MobSDK
import com.mob.secverify.SecVerify
import com.mob.secverify.datatype.UiSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import rxhttp.wrapper.param.RxHttp

class MyApplicationLike(
    application: Application, tinkerFlags: Int,
    tinkerLoadVerifyFlag: Boolean, applicationStartElapsedTime: Long,
    applicationStartMillisTime: Long, tinkerResultIntent: Intent
) :
    DefaultApplicationLike(
        application,
        tinkerFlags,
        tinkerLoadVerifyFlag,
        applicationStartElapsedTime,
        applicationStartMillisTime,
        tinkerResultIntent
    ) {

    companion object {
        @JvmStatic
        var TAGLOG = "appdebug"
        /**
         * Stays null until onCreate assigns it, so reading context before then, for example from
         * onBaseContextAttached, throws at the !! in its getter.
         */
        var _context: Application? = null

        /**
         * 获得当前的上下文对象
         */
        val context: Context
            get() = _context!!.applicationContext

        /**
         * 是否一键登录成功
         */
        @JvmStatic
        var isSuccessVerify = false
    }

    /**
     * Runs after onBaseContextAttached, so MultiDex, Tinker and the RxJava handler are already in
     * place. _context is set first so that any later step can read context.
     */
    override fun onCreate() {
        super.onCreate()
        _context = application
        Beta.canNotifyUserRestart = true;//允许提示用户重启以应用补丁
        // Every callback only writes to the log, and a rollback is ignored.
        Beta.betaPatchListener = object : BetaPatchListener{
            override fun onApplySuccess(p0: String?) {
                Log.e(TAGLOG, "补丁应用成功=$p0")
            }

            override fun onPatchReceived(p0: String?) {
                Log.e(TAGLOG, "补丁下载地址=$p0")
            }

            override fun onApplyFailure(p0: String?) {
                Log.e(TAGLOG, "补丁应用失败=$p0")
            }

            // As the log labels them, p0 is the length saved so far and p1 is the total length.
            override fun onDownloadReceived(p0: Long, p1: Long) {
                Log.e(TAGLOG, "下载进度=saveLength$p0=+totalLength=$p1")
            }

            override fun onDownloadSuccess(p0: String?) {
                Log.e(TAGLOG, "补丁下载成功=$p0")
            }

            override fun onDownloadFailure(p0: String?) {
                Log.e(TAGLOG, "补丁下载失败=$p0")
            }

            override fun onPatchRollback() {
            }
        }

        // 初始化Bugly
        Bugly.init(application, "YOUR_BUGLY_APP_ID", true)

        // The coroutine is not tied to any lifecycle and onCreate does not wait for it, so the
        // login UI settings are applied some time after onCreate returns.
        GlobalScope.launch(Dispatchers.IO) {
            // Within the coroutine, the policy grant is submitted before the UI settings are
            // handed to SecVerify.
            MobSDK.submitPolicyGrantResult(true ,null)
            val uiSettings: UiSettings = UiSettings.Builder()
                .setImmersiveTheme(true) // 是否是沉浸式主题
                .setFullScreen(true) //是否是全屏主题
                .setSwitchAccOffsetBottomY(150) // 切换其他账号按钮距离屏幕底部的距离
                .setAgreementColorId(R.color.common_color_suspend_start) //协议颜色的id
                .setAgreementTextStart(R.string.secondcheck_login_agree) //最基础协议的文本前部文字
                .setAgreementCmccText(R.string.secondcheck_cmcc_text) //移动协议文字
                .setAgreementCuccText(R.string.secondcheck_cucc_text) //联通协议文字
                .setAgreementCtccText(R.string.secondcheck_ctcc_text) //电信协议文字
                .setCusAgreementNameId1(R.string.secondcheck_privacy_policy) //自定义协议名称1
                .setCusAgreementColor1(R.color.common_color_suspend_start) //自定义协议颜色1
                .setCusAgreementUrl1("http://privacy.example/storage/box/dist/index.html#/PrivacyDetail?backHide=1") //自定义协议URL1
                .setCheckboxImgId(R.drawable.xy_download_check_status) //勾选框的图片id
                .setNavCloseImgId(R.drawable.xy_back)//自定义授权页返回图片
                .setSwitchAccText(R.string.secondcheck_other_login) //切换其他账号文本
                .setLoginBtnTextId(R.string.secondcheck_one_click_login) //登录按钮的文本
                .setLoginBtnImgId(R.drawable.download_manager_deleteselect_bg) //登录按钮的图片id
                .build()

            SecVerify.setUiSettings(uiSettings)
        }
        registerNetBroadCastReceiver()
        //适配分区存储
        XXPermissions.setScopedStorage(true)
    }

    /**
     * 注册所有Activity的生命周期回调监听
     */
    fun registerActivityLifecycleCallback(callbacks: Application.ActivityLifecycleCallbacks?) {
        // The callbacks are passed to the platform unchanged and stay registered for the life of
        // the process unless they are unregistered elsewhere.
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    /**
     * Runs before onCreate. MultiDex is installed first so that classes in secondary dex files can
     * be loaded by the calls after it.
     */
    override fun onBaseContextAttached(base: Context) {
        super.onBaseContextAttached(base)
        MultiDex.install(base)
        //安装tinker以启用补丁功能
        Beta.installTinker(this)
        ARouter.init(application)
        MMKV.initialize(application)
        Log.e(TAGLOG, "debugfalse")
        // 关闭调试
        RxHttp.setDebug(false)
        // Installing the handler here puts it in place before any Rx work started from onCreate.
        setRxJavaErrorHandler()
    }
    /**
     * 注册Receiver
     */
    fun registerNetBroadCastReceiver() {
        // Each call creates and registers a new receiver. Calling this twice leaves two receivers,
        // and both get every broadcast.
        val netBroadCastReceiver =
            NetStatusReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        application.registerReceiver(netBroadCastReceiver, intentFilter)
    }

    private fun setRxJavaErrorHandler() {
        // Sets a single global handler that replaces any earlier one. It receives errors RxJava
        // cannot deliver to a subscriber.
        RxJavaPlugins.setErrorHandler(object : Consumer<Throwable> {
            @Throws(Exception::class)
            override fun accept(e: Throwable) {
                // Branches are tried from top to bottom. UndeliverableException is tested first
                // and its cause is not unwrapped, so an undeliverable IOException is logged rather
                // than dropped.
                when {
                    e is UndeliverableException -> {
                        val undeliverableException: UndeliverableException = e
                        Log.d(TAGLOG, "UndeliverableException=" + undeliverableException.cause)
                    }
                    e is IOException -> {
                        // fine, irrelevant network problem or API that throws on cancellation
                        return
                    }
                    e is InterruptedException -> {
                        // fine, some blocking code was interrupted by a dispose call
                        return
                    }
                    // The error is handed to the current thread's uncaught handler as if it had
                    // been thrown there, so it is not silently swallowed.
                    e is NullPointerException || e is IllegalArgumentException -> {
                        // that's likely a bug in the application
                        Thread.currentThread().uncaughtExceptionHandler
                            .uncaughtException(Thread.currentThread(), e)
                        return
                    }
                    e is IllegalStateException -> {
                        // that's a bug in RxJava or in a custom operator
                        Thread.currentThread().uncaughtExceptionHandler
                            .uncaughtException(Thread.currentThread(), e)
                        return
                    }
                    else -> {
                        // Any other type, such as a plain RuntimeException, is only logged at
                        // debug level and then dropped.
                        Log.d(TAGLOG, "unknown exception=" + e)
                    }
                }
            }
        })
    }
}
