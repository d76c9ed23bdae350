/*
 * Shows the download manager screen: a two-page pager with a downloading page and an installed
 * page, plus a back button and an edit toggle. State arrives through LiveEventBus. Sticky download
 * messages are collected into a shared list, and the edit flag is synced from other pages. The APK
 * file posted by DownInstallManager is also kept, so the install can be retried when the settings
 * screen returns with request 111.
 */
package com.daldatra.dldl_01.xyoffical.m014.down

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.daldatra.dldl_01.xyoffical.m014.BaseActivity
import com.daldatra.dldl_01.xyoffical.m014.ConstantValue
import com.daldatra.dldl_01.xyoffical.m014.DownLoadingFragment
import com.daldatra.dldl_01.xyoffical.m014.MainActivity
import com.daldatra.dldl_01.xyoffical.m014.R
import com.daldatra.dldl_01.xyoffical.m014.arouter.down_activity_path
import com.daldatra.dldl_01.xyoffical.m014.databinding.ActivityDownloadBinding
import com.daldatra.dldl_01.xyoffical.m014.utils.DOWNLOADMESSAGE
import com.daldatra.dldl_01.xyoffical.m014.utils.ISMANAGEREDITSTATUS
import com.daldatra.dldl_01.xyoffical.m014.utils.mmkvUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

@Route(path = down_activity_path)
class DownLoadApkActivity : BaseActivity() {

    val TAG = javaClass.name
    var isManagerEditStatus: Boolean = false
    lateinit var downloadBinding: ActivityDownloadBinding
    /**
     * Set from the "test" bus while installApk waits for the install-unknown-apps permission; it
     * stays null until then.
     */
    var file: File? = null

    companion object {
        /**
         * Shared by all instances and outlives this screen; each DOWNLOADMESSAGE delivery appends
         * one entry, with no duplicate check.
         */
        @JvmStatic
        var dataInfoList = ArrayList<DownloadApkInfo>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        downloadBinding = DataBindingUtil.setContentView(this, R.layout.activity_download)
        // NewInstanceFactory builds a fresh ViewModel that isn't kept in this activity's
        // ViewModelStore, so a new one loads the data on every onCreate.
        val downLoadApkInfoViewModel: DownLoadApkInfoViewModel = ViewModelProvider.NewInstanceFactory().create(DownLoadApkInfoViewModel::class.java)
        downLoadApkInfoViewModel.getDownLoadData()
        // Order must match fragmentList: index 0 is the downloading page and index 1 is the
        // installed page.
        var titles: Array<String> = arrayOf("下载中", "已安装")
        val fragmentList = ArrayList<Fragment>()
        // After a recreation the pager shows the pages the fragment manager restored, so those
        // are used.
        val downloadingFragment = supportFragmentManager.fragments.filterIsInstance<DownLoadingFragment>().firstOrNull() ?: DownLoadingFragment()
        val completeFragment = supportFragmentManager.fragments.filterIsInstance<DownLoadCompleteFragment>().firstOrNull() ?: DownLoadCompleteFragment()
        fragmentList.add(downloadingFragment)
        fragmentList.add(completeFragment)

        // Before closing, sends the main screen's web view back to the URL saved under
        // downloadPreHtmlUrl; if MainActivity.binding is null, nothing is loaded.
        downloadBinding.xyDownloadImageBack.setOnClickListener {
            Log.e(TAG, "=" + mmkvUtils.getString(ConstantValue.downloadPreHtmlUrl))
            MainActivity.binding?.activitymainWebview?.loadUrl(mmkvUtils.getString(ConstantValue.downloadPreHtmlUrl))
            finish()
        }
        // Sticky, so a message posted before this screen opened is still delivered. Bound to this
        // screen: LiveEventBus keeps it receiving in the background and drops it at destroy.
        LiveEventBus.get(DOWNLOADMESSAGE, DownloadApkInfo::class.java).observeSticky(this) {
            dataInfoList.add(it)
        }
        // Another page can flip the edit state; this keeps the flag and the button text ("取消"
        // while editing, "编辑" otherwise) in step.
        LiveEventBus.get(ISMANAGEREDITSTATUS, Boolean::class.java)
            .observe(this, Observer {
                Log.e("devlgo", "=" + it)
                isManagerEditStatus = it
                downloadBinding.xyDownloadTextEdit.text = if (isManagerEditStatus) "取消" else "编辑"
            })

        // Not sticky, so only a file posted while this screen is alive is kept.
        LiveEventBus.get("test", File::class.java).observe(this, Observer {
            file = it
        })
        downloadBinding.xyDownloadTextEdit.setOnClickListener {

            // The toggle is pushed to the downloading page only; the installed page is not told.
            isManagerEditStatus = !isManagerEditStatus
            downloadBinding.xyDownloadTextEdit.text = if (isManagerEditStatus) "取消" else "编辑"
            downloadingFragment.changeManagerEditStatus(isManagerEditStatus)

        }
        downloadBinding.xyDownloadViewp2.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // The adapter hands out the instances in fragmentList, so the edit click above reaches
            // the same downloading fragment the pager shows.
            adapter = DownLoadAdapter(this@DownLoadApkActivity, fragmentList)
        }
        // 将TabLayout和ViewPager2进行关联
        TabLayoutMediator(
            downloadBinding.xyDownloadTablayout, downloadBinding.xyDownloadViewp2
        ) { tab, pos -> tab.text = titles[pos] }.attach()

        // 增加viewpager2页面切换的监听
        downloadBinding.xyDownloadViewp2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            }


            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.e(TAG, "select=" + position)

            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("devlog", "==" + data)
        Log.e("devlog", "==" + requestCode)
        Log.e("devlog", "==" + resultCode)
        // 111 is the request code installApk uses for the settings screen. With RESULT_OK the
        // stored file is installed again; if no file was received, nothing happens.
        if (resultCode == RESULT_OK && requestCode == 111) {
            file?.let { DownInstallManager.installApk(this, it) }
        } else if (data == null && requestCode == 10001) {
            // Rebuilds the pages when request 10001 comes back without data.
            downloadBinding.xyDownloadViewp2.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Key and back handling both defer to the superclass unchanged.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
