/*
 * Measures and empties the internal and external cache directories by walking their trees
 * recursively. getTotalCacheSize adds up the byte length of every file under both directories and
 * formats the total with 1024-based units. clearAllCache deletes depth first, so each folder is
 * already empty when its own delete runs.
 */
package com.daldatra.dldl_01.xyoffical.m014.utils

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * Size and clearing of the app's cache directories (internal and external).
 */
object DataCleanManager {

    /**
     * Total size of both cache directories, e.g. "0B", "12.50KB", "3.20MB".
     */
    @JvmStatic
    fun getTotalCacheSize(context: Context): String {
        // externalCacheDir can be null when external storage is unavailable; getFolderSize counts
        // a null or missing directory as 0.
        val cacheSize = getFolderSize(context.cacheDir) + getFolderSize(context.externalCacheDir)
        return getFormatSize(cacheSize)
    }

    /**
     * Deletes everything inside both cache directories; the directories themselves stay.
     */
    @JvmStatic
    fun clearAllCache(context: Context?) {
        deleteDirContents(context?.cacheDir)
        deleteDirContents(context?.externalCacheDir)
    }

    private fun deleteDirContents(dir: File?) {
        dir?.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                // Children go first because File.delete fails on a directory that is not empty.
                deleteDirContents(file)
            }
            file.delete()
        }
    }

    private fun getFolderSize(file: File?): Long {
        if (file == null || !file.exists()) {
            return 0
        }
        if (file.isFile) {
            return file.length()
        }
        var size = 0L
        file.listFiles()?.forEach { size += getFolderSize(it) }
        return size
    }

    private fun getFormatSize(size: Long): String {
        // For example, 1536 bytes gives kiloByte 1.5, which is at least 1, and megaByte of about
        // 0.0015, which is below 1, so the result is "1.50KB". 1023 bytes gives kiloByte below 1
        // and returns "1023B". Locale.US keeps the decimal separator a dot.
        val kiloByte = size / 1024.0
        if (kiloByte < 1) {
            return "${size}B"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            return String.format(Locale.US, "%.2fKB", kiloByte)
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return String.format(Locale.US, "%.2fMB", megaByte)
        }
        return String.format(Locale.US, "%.2fGB", gigaByte)
    }
}
