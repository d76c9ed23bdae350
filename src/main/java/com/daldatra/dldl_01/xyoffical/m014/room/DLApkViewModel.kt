package com.daldatra.dldl_01.xyoffical.m014.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.daldatra.dldl_01.xyoffical.m014.AppApplication

class DLApkViewModel : ViewModel() {
    /**
     * Every row of apkinfo, kept up to date while observed.
     */
    val allApkInfo: LiveData<List<DLApkInfo>>? =
        AppDataBase.getDatabase(AppApplication.context).DlApkDao().getAll()
}
