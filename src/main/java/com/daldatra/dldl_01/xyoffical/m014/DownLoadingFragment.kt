/*
 * Shows the download tasks whose database status equals MultiTaskDownloader.INSTALLED and keeps
 * three stores in step with bus events: MainActivity.downloadApkInfolist in memory, the
 * MultiTaskDownloader task group, and the copy saved under "dataInfo" through
 * SharePreferenceManager. onCreateView wires every observer. The allLiveTask observer is what
 * builds the adapter, so downLoadingAdapter stays null until that group first emits. Failure and
 * install events drop the task from all stores, and a failure also deletes the cached apk and its
 * database row. Checkbox events fill selectDownInfoList, which the delete button consumes in
 * manage mode.
 */
package com.daldatra.dldl_01.xyoffical.m014

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.daldatra.dldl_01.xyoffical.m014.databinding.FragmentDownloadingBinding
import com.daldatra.dldl_01.xyoffical.m014.down.DownLoadApkInfoViewModel
import com.daldatra.dldl_01.xyoffical.m014.down.DownLoadingAdapter
import com.daldatra.dldl_01.xyoffical.m014.down.DownloadApkInfo
import com.daldatra.dldl_01.xyoffical.m014.down.MultiTaskDownloader
import com.daldatra.dldl_01.xyoffical.m014.room.AppDataBase
import com.daldatra.dldl_01.xyoffical.m014.room.DLApkInfo
import com.daldatra.dldl_01.xyoffical.m014.utils.DOWNLOADFAILED
import com.daldatra.dldl_01.xyoffical.m014.utils.FileUtils
import com.daldatra.dldl_01.xyoffical.m014.utils.INSTALLDOWNCOMPLETE
import com.daldatra.dldl_01.xyoffical.m014.utils.ISMANAGEREDITSTATUS
import com.daldatra.dldl_01.xyoffical.m014.utils.NOSELECTDOWNLOADCHECKBOX
import com.daldatra.dldl_01.xyoffical.m014.utils.SELECTDOWNLOADCHECKBOX
import com.daldatra.dldl_01.xyoffical.m014.utils.SharePreferenceManager
import com.jeremyliao.liveeventbus.LiveEventBus

import java.io.File

class DownLoadingFragment : Fragment() {
    var downloadingBinding: FragmentDownloadingBinding? = null
    var downLoadingAdapter: DownLoadingAdapter? = null
    var downloadingApkInfoList: ArrayList<DownloadApkInfo> = ArrayList()



 /**
  * Items ticked in manage mode, filled and emptied by the checkbox events and cleared after a
  * delete; remove() relies on the items' equality, so an unticked item must equal the ticked one
  * to leave the list.
  */
 var selectDownInfoList: ArrayList<DLApkInfo> = ArrayList()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        downloadingBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_downloading, container, false
        )
        //下载apk信息
        val apkInfoViewModel =
            ViewModelProvider.NewInstanceFactory().create(DownLoadApkInfoViewModel::class.java)
        apkInfoViewModel.downLoadApkInfoViewModel.observe(viewLifecycleOwner, {
        })
        //下载任务失败=清除任务组
        LiveEventBus.get(DOWNLOADFAILED, String::class.java).observe(viewLifecycleOwner) {
            // Not sticky: a failure handled before must not replay onto a later download of the
            // same game. The failed task is looked up from the payload; the downloader has
            // usually taken it off the list already.
            MainActivity.downloadApkInfolist.firstOrNull { info -> it == info.downloadApkPackageName + "=" + info.downloadApkUrl }?.let { failed ->
                MultiTaskDownloader.removeDownlingTask(failed)
                MainActivity.downloadApkInfolist.remove(failed)
            }
            // Saving after the removal means a restart reloads only the remaining tasks.
            SharePreferenceManager.getInstance()
                .setDataList("dataInfo", MainActivity.downloadApkInfolist)
            //删除缓存文件
            val strList = it.split("=")
            val downApkUrl = strList[1]
            val startIndex = downApkUrl.lastIndexOf("/") + 1
            val endIndex = downApkUrl.length
            val apkName = downApkUrl.substring(startIndex, endIndex) //获取最后一个/符后的字段
            val file = File(FileUtils.getCacheFile(AppApplication.context), apkName)
            if (file.exists())
                file.delete()
            //删除文件后再清除数据表信息
            val appPackageName = strList[0]
            // The database row is removed only while the fragment is attached, and only after the
            // cached file is gone.
            if (context != null) {
                AppDataBase.getDatabase(container!!.context).DlApkDao()
                    .deleteApkInfoWherePackageName(appPackageName)
            }

            // This only repaints; no rows are reloaded from the database here.
            if (downLoadingAdapter != null) {
                downLoadingAdapter?.notifyDataSetChanged()
            }


        }
        //安装任务=清除任务组
        LiveEventBus.get(INSTALLDOWNCOMPLETE, String::class.java).observeSticky(viewLifecycleOwner) {
            Log.e(AppApplication.TAGLOG, "appPckName=install" + it)
            run {
                // The observer is sticky, so a recreated view handles the last install event
                // again. Matching uses contains, so every entry whose package name occurs anywhere
                // in the payload is removed, through the iterator so the list can change during
                // the loop.
                val iterator = MainActivity.downloadApkInfolist.iterator()
                while (iterator.hasNext()) {
                    val info = iterator.next()
                    Log.e(AppApplication.TAGLOG, "appPckName=install" + info.downloadApkPackageName)
                    if (it?.contains(info.downloadApkPackageName)!!) {
                        iterator.remove()
                        //--------------------------删除MultiTaskDownloader任务组的任务信息
                        val taskIterator = MultiTaskDownloader.allLiveTask.value!!.iterator()
                        val taskCount = MultiTaskDownloader.allLiveTask.value?.size
                        if (taskCount!! > 0) {
                            while (taskIterator.hasNext()) {
                                val task = taskIterator.next()
                                if (it.contains(task.downloadApkPackageName)) {
                                    Log.e(AppApplication.TAGLOG, "packname=loading=remove MultiTaskDownloader1")
                                    // 通过迭代器删除，避免遍历中修改列表
                                    taskIterator.remove()
                                }
                            }

                        } else {
                            Log.e(AppApplication.TAGLOG, "packname=loading=remove MultiTaskDownloader2")
                            MultiTaskDownloader.allLiveTask.value?.remove(info)
                        }


                    }
                }


                //更新数据库的数据【从数据库查询任务状态=7的数据显示】
                val downloadingInfoList = AppDataBase.getDatabase(AppApplication.context)
                    .DlApkDao().loadAllByDownloadingStatus(MultiTaskDownloader.INSTALLED)
                // With rows left the adapter gets the requeried list; with none the empty view
                // replaces the list.
                if (downloadingInfoList.size > 0) {
                    if (downLoadingAdapter != null) {
                        downLoadingAdapter?.refreshData(downloadingInfoList)
                    }
                    if (downLoadingAdapter != null) {
                        downLoadingAdapter?.notifyDataSetChanged()
                    }

                } else {
                    downloadingBinding?.xyDownloadingdataEmpty?.visibility = View.VISIBLE
                    downloadingBinding?.downloadIngRecyclerview?.visibility = View.GONE
                }
                // The trimmed list is persisted so the saved copy matches memory.
                SharePreferenceManager.getInstance()
                    .setDataList("dataInfo", MainActivity.downloadApkInfolist)
            }
        }
        //下载任务管理界面==选择框点击传过来的数据
        LiveEventBus.get(SELECTDOWNLOADCHECKBOX, DLApkInfo::class.java).observeSticky(viewLifecycleOwner) {
            // As a sticky observer this also receives the last posted item when the view is
            // recreated.
            selectDownInfoList.add(it)
        }
        LiveEventBus.get(NOSELECTDOWNLOADCHECKBOX, DLApkInfo::class.java).observeSticky(viewLifecycleOwner) {
            selectDownInfoList.remove(it)
        }
        //下载任务组状态
        MultiTaskDownloader.allLiveTask.observe(viewLifecycleOwner) {
            //更新数据库的数据【从数据库查询任务状态=7的数据显示】
            val downloadingInfoList = AppDataBase.getDatabase(AppApplication.context)
                .DlApkDao().loadAllByDownloadingStatus(MultiTaskDownloader.INSTALLED)
            // A new adapter is built on every emission, so downLoadingAdapter always points at the
            // latest one, and a manage flag set on the previous adapter is not carried over.
            if (downloadingInfoList.size > 0) {
                downloadingBinding?.xyDownloadingdataEmpty?.visibility = View.GONE
                downloadingBinding?.downloadIngRecyclerview?.visibility = View.VISIBLE
                downLoadingAdapter = DownLoadingAdapter(downloadingInfoList, inflater.context)
                downloadingBinding?.downloadIngRecyclerview?.adapter = downLoadingAdapter
            } else {
                downloadingBinding?.xyDownloadingdataEmpty?.visibility = View.VISIBLE
                downloadingBinding?.downloadIngRecyclerview?.visibility = View.GONE
            }
        }
        // Leaves manage mode: hides the bar, turns off the adapter's manage state and posts false
        // on ISMANAGEREDITSTATUS for other observers.
        downloadingBinding?.downloadManagerCancelTx?.setOnClickListener({
            downloadingBinding?.downloadManagerLlyout?.visibility = View.GONE
            downLoadingAdapter?.setAdapterChangerManagerStatus(false)
            LiveEventBus.get<Any>(ISMANAGEREDITSTATUS).post(false)
        })
        downloadingBinding?.downloadManagerDeleteTx?.setOnClickListener({
            //要删除的合集
            Log.e(AppApplication.TAGLOG, "list=size" + selectDownInfoList.size)
            // Each selected task is removed from the downloader, the live task group and
            // MainActivity's list, and the list is saved after each removal. The exit-manage-mode
            // steps repeat for every item but have the same effect each time.
            if (selectDownInfoList.size > 0) {
                for (i in 0..(selectDownInfoList.size - 1)) {
                    downloadingBinding?.downloadManagerLlyout?.visibility = View.GONE
                    downLoadingAdapter?.setAdapterChangerManagerStatus(false)
                    LiveEventBus.get<Any>(ISMANAGEREDITSTATUS).post(false)
                    MultiTaskDownloader.removeDownlingTask(selectDownInfoList[i])
                    MultiTaskDownloader.allLiveTask.value?.remove(selectDownInfoList[i])
                    MainActivity.downloadApkInfolist.remove(selectDownInfoList[i])
                    SharePreferenceManager.getInstance()
                        .setDataList("dataInfo", MainActivity.downloadApkInfolist)


                    downLoadingAdapter?.notifyDataSetChanged()
                }
                // Cleared afterwards so the next manage session starts with no selection.
                selectDownInfoList.clear()


            } else {
                // With nothing selected, nothing is removed and manage mode stays on.
                Toast.makeText(this.context, "当前未选中删除的任务", Toast.LENGTH_LONG).show()
            }
        })
        //下载任务列表
        val linearLayoutManager = LinearLayoutManager(inflater.context)
        // The layout manager is set now; the adapter comes later from the allLiveTask observer.
        downloadingBinding?.downloadIngRecyclerview?.layoutManager = linearLayoutManager

        return downloadingBinding?.root
    }


    /**
     * 修改管理按钮状态，刷新适配器数据
     */
    fun changeManagerEditStatus(managerEditStatus: Boolean) {
        // Called from outside with the manage toggle. If no adapter exists yet, only the bar's
        // visibility changes.
        if (managerEditStatus)
            downloadingBinding?.downloadManagerLlyout?.visibility = View.VISIBLE
        else {
            downloadingBinding?.downloadManagerLlyout?.visibility = View.GONE
        }
        downLoadingAdapter?.setAdapterChangerManagerStatus(managerEditStatus)
    }
}
