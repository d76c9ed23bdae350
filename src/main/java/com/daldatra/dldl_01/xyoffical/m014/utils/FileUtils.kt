/*
 * Builds the directory path for downloaded APKs: getCacheFile appends xyDownloadApk to the
 * external storage root that getParentFile returns.
 */
package com.daldatra.dldl_01.xyoffical.m014.utils

import android.content.Context
import android.os.Environment
import java.io.File

object FileUtils {
    /**
     * 获取缓存父目录
     *
     * @param context context
     * @return 返回父目录
     */
    fun getParentFile(context: Context): File {
        return if (context.externalCacheDir != null) //判断当前存储卡是否存在
         Environment.getExternalStorageDirectory() else Environment.getExternalStorageDirectory()
    }

    /**
     * 返回缓存目录
     *
     * @param context context
     * @return 返回缓存目录
     */
    @JvmStatic
    fun getCacheFile(context: Context): File {
        val parentFile: File = getParentFile(context)
        // Only a File object is built here; nothing in this method creates the directory on disk.
        return File("$parentFile/xyDownloadApk")
    }
}
