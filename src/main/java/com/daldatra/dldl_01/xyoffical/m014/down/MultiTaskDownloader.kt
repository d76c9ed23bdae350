/*
 * Queues package downloads so that at most three run at once, with the rest waiting in FIFO order.
 * Each run is an RxHttp append download into the task's localPath, and its subscription is kept in
 * disposables by URL so that it can be paused or cancelled. Progress ticks write a row to the Room
 * database, send a message to MainActivity.handle and republish allLiveTask. doFinally frees the
 * slot and starts the next waiting task. Success records the task in downCompleteTask and starts
 * the install; failure deletes the row and posts DOWNLOADFAILED.
 */
package com.daldatra.dldl_01.xyoffical.m014.down

import android.content.Context
import android.os.Message
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.daldatra.dldl_01.xyoffical.m014.AppApplication
import com.daldatra.dldl_01.xyoffical.m014.ConstantValue
import com.daldatra.dldl_01.xyoffical.m014.MainActivity
import com.daldatra.dldl_01.xyoffical.m014.room.AppDataBase
import com.daldatra.dldl_01.xyoffical.m014.room.DLApkInfo
import com.daldatra.dldl_01.xyoffical.m014.utils.DOWNLOADFAILED
import com.daldatra.dldl_01.xyoffical.m014.utils.FileUtils
import com.daldatra.dldl_01.xyoffical.m014.utils.SharePreferenceManager
import com.daldatra.dldl_01.xyoffical.m014.utils.mmkvUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okio.ByteString

import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp

object MultiTaskDownloader {
    /**
     * Values stored in DLApkInfo.state; download sets DOWNLOADING, WAITING, COMPLETED or FAIL, and
     * the pause and cancel methods set PAUSED or CANCEL.
     */
    const val IDLE = 0
    const val WAITING = 1
    const val DOWNLOADING = 2
    const val PAUSED = 3
    const val COMPLETED = 4
    const val FAIL = 5


    const val CANCEL = 6
    const val INSTALLED = 7


    @JvmStatic
    val allLiveTask = MutableLiveData<ArrayList<DLApkInfo>>()
    /**
     * Once downloadingTask holds 3 tasks, a fourth call to download with isFileexists false is
     * parked in waitTask as WAITING instead of starting.
     */
    private const val MAX_TASK_COUNT = 3
    private val waitTask = LinkedList<DLApkInfo>()
    private val downloadingTask = LinkedList<DLApkInfo>()



    @JvmStatic
    fun addTasks( tasks: java.util.ArrayList<DLApkInfo>) {
        // getAllTask returns the list held by allLiveTask, so new tasks are appended to it in
        // place before it is set back. Tasks equal to one already present, by DLApkInfo.equals,
        // are skipped.
        val all: ArrayList<DLApkInfo> = getAllTask()
        if (tasks.size >= 1) {
            for (bean in tasks) {
                if (!all.contains(bean)) {
                    // The MD5 hex of the URL is the same key saveTotalSize uses for the stored
                    // total size; a null URL throws here.
                    val md5 = ByteString.encodeUtf8(bean.downloadApkUrl!!)
                        .md5().hex()
                    mmkvUtils.getLong(md5)
                    all.add(bean)
                }
            }
        }
        allLiveTask.value = all
    }


    @JvmStatic
    fun startAllDownloadTask() {
        val all = getAllTask()
        for (task in all) {
            if (task.state == WAITING || task.state == IDLE) {

            }
        }
    }


    @JvmStatic
    fun download(
        task: DLApkInfo,
        context: Context,
        isFileexists: Boolean,

        ) {
        // Takes the text after the last '/', e.g. ".../files/app.apk" gives "app.apk"; a URL with
        // no slash yields the whole URL.
        val fileName =
            task.downloadApkUrl!!.substring(task.downloadApkUrl!!.lastIndexOf("/") + 1, task.downloadApkUrl!!.length)
        // With isFileexists true, the cached copy is kept and the concurrency limit is not
        // checked, so the download starts even when three are already running.
        if (!isFileexists) {
            val file = File(FileUtils.getCacheFile(context), fileName)
            if (file.exists()) {
                file.delete()
            }
            if (downloadingTask.size >= MAX_TASK_COUNT) {
                task.state = WAITING
                waitTask.offer(task)

                return
            }
        }

        // The disposable is stored under the URL, replacing any earlier one, and asAppendDownload
        // continues from the bytes already in localPath.
        disposables[task.downloadApkUrl!!] = RxHttp.get(task.downloadApkUrl)
            .asAppendDownload(task.localPath, AndroidSchedulers.mainThread(), Consumer { progress: Progress ->
                val info: DLApkInfo = DLApkInfo(
                    task.downloadId, task.downloadIconUrl, task.downloadApkUrl, task.downloadApkName,
                    task.downloadApkPackageName, task.downloadApkDesc, task.downloadApkTag,
                    task.downloadApkNumber, task.localPath,
                    progress.progress, progress.currentSize, progress.totalSize, DOWNLOADING

                )
                AppDataBase.getDatabase(context).DlApkDao()
                    .insertApkInfo(info)
                task.progress=progress.progress
                task.currentSize= progress.currentSize
                task.totalSize= progress.totalSize

                val message: Message = Message.obtain()
                message.what = ConstantValue.downloadProgressMessage
                // Payload is "id=current=total", e.g. "12=1024=4096".
                message.obj =
                    task.downloadId + "=" + progress.currentSize + "=" + progress.totalSize
                MainActivity.handle.sendMessage(message)
                updateTaskAndUi()
                // Persists only when the reported total differs from the cached one, so the store
                // is not rewritten on every tick.
                if (lengthMap.get(task.downloadApkUrl!!) != task.totalSize
                ) {
                    lengthMap.put(task.downloadApkUrl!!, task.totalSize!!)
                    saveTotalSize(lengthMap)
                }

            })
            .doFinally {
                updateTaskAndUi()
                downloadingTask.remove(task)
                val polledTask = waitTask.poll()
                if (polledTask != null) {
                    download(polledTask, context, false)
                }


            }
            .subscribe({
                // The completed task is appended to the list downCompleteTask already holds, which
                // is then set back.
                val list = getCompleteAllTask()
                task.state = COMPLETED

                Log.e(AppApplication.TAGLOG, "fileName=" + fileName)
                Log.e(AppApplication.TAGLOG, "fileName==" + File(FileUtils.getCacheFile(context), fileName))


                list.add(task)
                downCompleteTask.value = list

                val message: Message = Message.obtain() //是获得一个msg
                message.what = ConstantValue.downloadCompleteMessage //msg.what只是一个识别码，用来处理对应的msg而已。
                message.obj = task.downloadId
                MainActivity.handle.sendMessage(message)

                AppDataBase.getDatabase(AppApplication.context).DlApkDao()
                    .updateApkInfoWherePackNametoDownloaded(task.downloadApkPackageName)
                // Installs from the cache-directory file named after the URL, not from localPath.
                DownInstallManager.installApk(context, File(FileUtils.getCacheFile(context), fileName))


            }, Consumer { throwable: Throwable ->
                task.state = FAIL
                throwable.printStackTrace()
                Log.e(AppApplication.TAGLOG,"下载失败"+throwable.message)
                Log.e(AppApplication.TAGLOG,"下载失败"+throwable.toString())
                Log.e(AppApplication.TAGLOG,"下载失败"+throwable.cause)
                Toast.makeText(context,"下载失败="+throwable.message,Toast.LENGTH_LONG).show()

                val message: Message = Message.obtain()
                message.what = ConstantValue.deleteDownloadMessage
                // A "Not Found" error is reported as "id=downLoadUrl Not Found"; any other error
                // is reported as "id=<message>".
                if("Not Found" .equals(throwable.message)){
                    message.obj = task.downloadId +"="+"downLoadUrl Not Found"
                }else {
                    message.obj = task.downloadId + "=" + throwable.message
                }
                MainActivity.handle.sendMessage(message)

                AppDataBase.getDatabase(context).DlApkDao().deleteApkInfoWherePackageName(task.downloadApkPackageName)
                removeDownlingTask(task)
                MainActivity.downloadApkInfolist.remove(task)


                LiveEventBus.get<Any>(DOWNLOADFAILED).post(task.downloadApkPackageName+"="+task.downloadApkUrl)
            })

        // Runs right after subscribing, so the task counts toward MAX_TASK_COUNT, and
        // MainActivity.downloadApkInfolist is saved under "dataInfo".
        task.state = DOWNLOADING
        SharePreferenceManager.getInstance().setDataList("dataInfo",MainActivity.downloadApkInfolist)
        downloadingTask.add(task)

    }


    private fun saveTotalSize(lengthMap: HashMap<String, Long>) {
        Log.e(AppApplication.TAGLOG, "saveTotolSize=" + lengthMap.size)
        // Rewrites every cached URL each time, keyed by the URL's MD5 hex to match the lookup in
        // addTasks.
        for ((key, value) in lengthMap) {
            var md5 = ByteString.encodeUtf8(key)
                .md5().hex()
            mmkvUtils.setLong(md5, value)
        }

    }


    @JvmStatic
    fun cancelAllTask() {
        // Waiting tasks are cleared first, so the doFinally of each disposed download finds
        // nothing to poll and no new download starts.
        val waitTaskIterator = waitTask.iterator()
        while (waitTaskIterator.hasNext()) {
            val next = waitTaskIterator.next()
            next.state = CANCEL
            waitTaskIterator.remove()
        }
        val iterator = downloadingTask.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            iterator.remove()
            RxHttp.dispose(disposables[task.downloadApkUrl])
            task.state = CANCEL
        }





        updateTaskAndUi()
    }


    @JvmStatic
    fun removeWaitTask(task: DLApkInfo) {
        // Only drops the task from the queue; a task that is already downloading is left running.
        waitTask.remove(task)
        task.state = CANCEL

        updateTaskAndUi()
    }

    // One subscription per download, by its URL, so pausing or removing one stops that one alone
    private val disposables = HashMap<String, Disposable>()

    @JvmStatic
    fun removeDownlingTask(task: DLApkInfo) {
        try {
            val iterator = downloadingTask.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                // Matches by URL, not by identity, and marks the passed task CANCEL rather than
                // the stored one; any exception is swallowed.
                if (task.downloadApkUrl==next.downloadApkUrl){

                    task.state = CANCEL
                    disposables[next.downloadApkUrl]?.dispose()
                    iterator.remove()
                }


            }
            updateTaskAndUi()
        }catch (error:Exception){ }
    }

    //暂停下载任务
    @JvmStatic
    fun pauseTask(task: DLApkInfo) {
        try {
            // Disposes only a live subscription; its doFinally then removes the task from
            // downloadingTask and starts the next waiting one. A later download call resumes by
            // appending.
            if (!RxHttp.isDisposed(disposables[task.downloadApkUrl])) {
                disposables[task.downloadApkUrl]?.dispose()
                task.state = PAUSED

                AppDataBase.getDatabase( AppApplication.context).DlApkDao()
                    .updateApkInfoWherePackageNametoPause(task.downloadApkPackageName)

                updateTaskAndUi()
            }
        }catch (error:Exception){

            if (!RxHttp.isDisposed(Disposable.fromAction {  })) {
                Disposable.fromAction {  }.dispose()
                task.state = PAUSED

                AppDataBase.getDatabase( AppApplication.context).DlApkDao()
                    .updateApkInfoWherePackageNametoPause(task.downloadApkPackageName)

                updateTaskAndUi()
            }



        }
    }




    /**
     * Same steps as pauseTask; a later call to download with the same task resumes into the same
     * localPath.
     */
    @JvmStatic
    fun pauseTaskApk(task: DLApkInfo) {
        try {
            if (!RxHttp.isDisposed(disposables[task.downloadApkUrl])) {
                disposables[task.downloadApkUrl]?.dispose()
                task.state = PAUSED

                AppDataBase.getDatabase( AppApplication.context).DlApkDao()
                    .updateApkInfoWherePackageNametoPause(task.downloadApkPackageName)

                updateTaskAndUi()
            }
        }catch (error:Exception){

            if (!RxHttp.isDisposed(Disposable.fromAction {  })) {
                Disposable.fromAction {  }.dispose()
                AppDataBase.getDatabase( AppApplication.context).DlApkDao()
                    .updateApkInfoWherePackageNametoPause(task.downloadApkPackageName)
                task.state = PAUSED

                updateTaskAndUi()
            }



        }
    }


    @JvmStatic
    fun haveTaskExecuting(): Boolean {
        // True while anything is queued or running; paused tasks are not counted.
        return waitTask.size > 0 || downloadingTask.size > 0
    }


    private fun updateTaskAndUi() {
        // The list is read before launching, and the coroutine publishes it on the main thread, so
        // callers need not be on the main thread.
        val downloadTasks = getAllTask()
        GlobalScope.launch(Dispatchers.Main) {
            allLiveTask.value = downloadTasks
        }
    }

    private fun getAllTask(): ArrayList<DLApkInfo> {
        return allLiveTask.value ?: ArrayList()
    }

    private fun getCompleteAllTask(): ArrayList<DLApkInfo> {
        return downCompleteTask.value ?: ArrayList()
    }


    @JvmStatic
    val downCompleteTask = MutableLiveData<ArrayList<DLApkInfo>>()

    /**
     * Last total size seen per URL, used to skip repeated writes to the store.
     */
    private val lengthMap=HashMap<String,Long>()

}
