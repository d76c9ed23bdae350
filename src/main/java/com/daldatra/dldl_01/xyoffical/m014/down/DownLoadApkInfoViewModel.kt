/*
 * Holds a list of download entries inside a LiveData that callers read and observe through
 * getDownLoadData.
 */
package com.daldatra.dldl_01.xyoffical.m014.down

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.ArrayList

class DownLoadApkInfoViewModel : ViewModel() {

    var downLoadApkInfoViewModel: MutableLiveData<ArrayList<DownloadApkInfo>> = MutableLiveData()

    fun getDownLoadData(): MutableLiveData<ArrayList<DownloadApkInfo>> {
        return downLoadApkInfoViewModel
    }

    /**
     * Replaces the whole LiveData object, so observers attached to the old instance get no updates
     * posted to the new one.
     */
    fun setDownLoadData(
        downLoadApkInfoViewModel: MutableLiveData<ArrayList<DownloadApkInfo>>
    ) {
        this.downLoadApkInfoViewModel = downLoadApkInfoViewModel
    }


}
