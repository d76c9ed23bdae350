/*
 * Sets up process-wide services when the app starts. attachBaseContext runs first: it initializes
 * MMKV, installs the RxJava global error handler and registers activity callbacks that record the
 * resumed activity. onCreate then stores the static context and opens the database. It also
 * watches whole-app foreground and background changes, requests the OAID and saves it through
 * mmkvUtils, configures the one-click login UI on an IO coroutine, registers a network-change
 * receiver and starts ARouter. The companion `context` is valid only after onCreate assigns
 * `_context`.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$app`
import com.hjq.permissions.XXPermissions
import com.daldatra.dldl_01.xyoffical.m014.down.NetStatusReceiver
import com.daldatra.dldl_01.xyoffical.m014.room.AppDataBase
import com.daldatra.dldl_01.xyoffical.m014.utils.AppIdsUpdater
import com.daldatra.dldl_01.xyoffical.m014.utils.MiitOaidHelper
import com.daldatra.dldl_01.xyoffical.m014.utils.mmkvUtils
import com.tencent.mmkv.MMKV

import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

import com.mob.MobSDK
import com.mob.secverify.SecVerify
import com.mob.secverify.datatype.UiSettings

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppApplication : Application() {

    /**
     * A single instance is registered with the process lifecycle, so its lastStopTime carries over
     * from one background/foreground cycle to the next.
     */
    private val checkObserver = CheckObserver()

    override fun onCreate() {
        super.onCreate()
        // Assigned before the rest of the setup so that code reached later can read the companion
        // `context`; reading it before this assignment throws because of the `!!`.
        _context=this
        AppDataBase.getDatabase(this);//初始化数据库

        // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP shortly
        // after the last one stops, so CheckObserver sees app-level transitions rather than
        // per-activity ones.
        val lifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleOwner.lifecycle.addObserver(checkObserver)

        // Any Throwable from starting the OAID lookup is printed and swallowed, so startup goes on
        // without an OAID.
        try {
            MiitOaidHelper.instance.initOaid(
                this,
                object : AppIdsUpdater {
                    // Each callback overwrites the value previously saved under the
                    // ConstantValue.oaid key.
                    override fun onIdsAvalid(oaidString: String) {
                        Log.e(TAGLOG, "oaidString=${oaidString}");
                        mmkvUtils.setString(ConstantValue.oaid, oaidString)
                    }
                }
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // The coroutine is launched without waiting for it, so onCreate goes on while consent is
        // reported as granted and the login UI settings are built off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            MobSDK.submitPolicyGrantResult(true)
            val builder = UiSettings.Builder()
            // 设置沉浸式主题，使应用授权页和协议页面均为沉浸式展示
            builder.setImmersiveTheme(true)
            //设置状态栏是否隐藏
            builder.setFullScreen(true)
            //设置切换账号相对底部的偏移
            builder.setSwitchAccOffsetBottomY(150)
            //设置一键登录协议字体颜色
            builder.setAgreementColorId(R.color.common_color_suspend_start)
            //设置一键登录协议中默认文字内容
            builder.setAgreementTextStart(R.string.secondcheck_login_agree)
            //设置移动号码的协议内容文案
            builder.setAgreementCmccText(R.string.secondcheck_cmcc_text)
            //设置联通号码的协议内容文案
            builder.setAgreementCuccText(R.string.secondcheck_cucc_text)
            //设置电信号码的协议内容文案
            builder.setAgreementCtccText(R.string.secondcheck_ctcc_text)
            //自定义协议名称
            builder.setCusAgreementNameId1(R.string.secondcheck_privacy_policy)
            //设置协议字体颜色
            builder.setCusAgreementColor1(R.color.common_color_suspend_start)
            //设置协议的url
            builder.setCusAgreementUrl1("http://privacy.example/storage/box/dist/index.html#/PrivacyDetail?backHide=1&channel=2")
            //设置自定义checkbox背景图片
            builder.setCheckboxImgId(R.drawable.xy_download_check_status)
            //设置自定义导航返回按钮
            builder.setNavCloseImgId(R.drawable.xy_back)
            //设置切换账号字体
            builder.setSwitchAccText(R.string.secondcheck_other_login)
            //设置登录文字
            builder.setLoginBtnTextId(R.string.secondcheck_one_click_login)
            //设置自定义登录按钮背景
            builder.setLoginBtnImgId(R.drawable.download_manager_deleteselect_bg)
            // Installs the built settings globally for the one-click login and agreement pages.
            SecVerify.setUiSettings(builder.build())
        }

        // Registered at runtime on the Application context, so the receiver's lifetime follows the
        // process rather than any single activity.
        registerNetBroadCastReceiver();

        XXPermissions.setScopedStorage(true)

        ARouter.init(this)
        // The generated `app` route group is added explicitly after init, so its routes resolve
        // through ARouter.
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$app`())

    }

    /**
     * This runs before onCreate, so MMKV, the RxJava error handler and the activity callbacks are
     * in place before any onCreate work starts.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MMKV.initialize(this)
        Log.e(TAGLOG, "debugfalse");
        setRxJavaErrorHandler()
        // Only onActivityResumed changes state: MyActivityManager's current activity is always the
        // one most recently resumed.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {
            }


            override fun onActivityResumed(activity: Activity) {
                MyActivityManager.getInstance().setCurrentActivity(activity)

            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                // The comparison is by class, not by instance, so stopping another instance of the
                // same Activity class also matches.
                if (activity.javaClass == MyActivityManager.getInstance().currentActivity.javaClass) {
                    Log.e(TAGLOG, "onActivityStopped onActivityStopped");
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                Log.e(TAGLOG, "Application onActivityDestroyed=${activity.javaClass}")
                if (activity.javaClass == MyActivityManager.getInstance().currentActivity.javaClass) {
                    Log.e(TAGLOG, "onActivityDestroyed sucess");
                }
            }
        })
    }

    /**
     * Android calls onTerminate only in emulated process environments, so this log does not appear
     * on real devices.
     */
    override fun onTerminate() {
        super.onTerminate()
        Log.e(TAGLOG, "Application onTerminate=");
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level);
    }

    /**
     * 注册广播
     */
    fun registerNetBroadCastReceiver() {
        // Each call creates and registers a new receiver, so calling this twice registers two
        // receivers.
        val mReceiver = NetStatusReceiver();
        val intentFilter = IntentFilter();
//监听网络连接的Action
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
//动态注册广播
        registerReceiver(mReceiver, intentFilter);
    }

    companion object {
        @JvmStatic
        var isSuccessVerify:Boolean=false;
        @JvmStatic
        var TAGLOG: String = "samplelog"
        /**
         * Holds the Application itself, so the reference stays valid for the whole process once
         * onCreate sets it.
         */
        var _context: Context? = null;
        val context: Context
            get() = _context!!
    }

    /**
     * Exceptions are sorted by their outer type. UndeliverableException is logged with its cause
     * and dropped. IOException and InterruptedException are dropped silently.
     * NullPointerException, IllegalArgumentException and IllegalStateException go to the current
     * thread's uncaught handler. Anything else is only logged. For example, an IOException wrapped
     * in UndeliverableException is caught by the first branch.
     */
    private fun setRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler(object : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                //这里可以捕获到所有未被正确处理的异常
                if (e is UndeliverableException) {
                    // Only the wrapped cause is logged, not the wrapper.
                    val error = e.cause
                    Log.d(TAGLOG, "UndeliverableException=$error")
                    return  //忽略不可传送异常
                }
                if (e is IOException) {
                    return  //忽略IO异常
                }
                if (e is InterruptedException) {
                    return  //忽略InterruptedException异常
                }
                if (e is NullPointerException || e is IllegalArgumentException) {
                    // Hands the error to the thread's uncaught-exception handler, the same path an
                    // unhandled throw would take.
                    Thread.currentThread().uncaughtExceptionHandler.uncaughtException(
                        Thread.currentThread(), e
                    )
                    return
                }
                if (e is IllegalStateException) {
                    Thread.currentThread().uncaughtExceptionHandler.uncaughtException(
                        Thread.currentThread(), e
                    )
                    return
                }
                Log.d(TAGLOG, "unknown exception=$e")
            }
        })
    }

    /**
     * 应用前后台切换检测
     */
    class CheckObserver : LifecycleObserver {
        /**
         * A value of 0 means the app has not gone to the background yet in this process.
         */
        private var lastStopTime: Long = 0L;

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onAppBackgrounded() {
            // 应用进入后台
            lastStopTime = System.currentTimeMillis();
            Log.e(TAGLOG, "后台 ${lastStopTime}");
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onAppForegrounded() {
            // 应用进入前台
            Log.e(TAGLOG, "前台 ${lastStopTime}");
            // lastStopTime is 0 until the first ON_STOP, so the first ON_START at launch skips the
            // check.
            if (lastStopTime > 1) {
                // Strictly greater than 10000 ms. With a stop at 1_000_000 and a start at
                // 1_012_000, the gap is 12000 and it logs. A start at 1_009_000 (9000) or exactly
                // 1_010_000 (10000) logs nothing.
                if (System.currentTimeMillis() - lastStopTime > 10 * 1000) {
                    //过了 10 秒
                    Log.d(TAGLOG, "check=======")
                }
            }
        }
    }

}
