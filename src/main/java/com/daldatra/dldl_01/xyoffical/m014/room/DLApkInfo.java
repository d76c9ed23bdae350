/*
 * Holds the stored fields of one download row, with a getter and a setter for each field. Room
 * builds rows through the thirteen-argument constructor, because the no-argument one is marked
 * @Ignore; other code can use the empty constructor and the setters. Progress is kept both as the
 * progress value and as the byte counts currentSize and totalSize.
 */
package com.daldatra.dldl_01.xyoffical.m014.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One downloaded or downloading APK, a row of the apkinfo table. The package name is the key.
 * It is also saved as JSON under "dataInfo" and read back through the no-argument constructor and
 * the setters.
 */
@Entity(tableName = "apkinfo")
public class DLApkInfo {
    private String downloadId;
    private String downloadIconUrl;
    private String downloadApkUrl;
    private String downloadApkName;
    @PrimaryKey
    @NonNull
    private String downloadApkPackageName;
    private String downloadApkDesc;
    private String downloadApkTag;
    private String downloadApkNumber;
    private String localPath;
    /**
     * Boxed, so the column allows null and getProgress can return null. totalSize works the same
     * way.
     */
    private Integer progress;
    /**
     * A primitive long, so the column is NOT NULL and a value that was never set reads as 0.
     */
    private long currentSize;
    private Long totalSize;
    /**
     * A primitive int stored NOT NULL. An object made with the empty constructor has state 0 until
     * setState is called.
     */
    private int state;

    @Ignore
    public DLApkInfo() {
    }

    /**
     * Room matches these parameter names to the column names, so renaming a field without renaming
     * its parameter breaks that match.
     */
    public DLApkInfo(String downloadId, String downloadIconUrl, String downloadApkUrl, String downloadApkName, String downloadApkPackageName, String downloadApkDesc, String downloadApkTag, String downloadApkNumber, String localPath, Integer progress, long currentSize, Long totalSize, int state) {
        this.downloadId = downloadId;
        this.downloadIconUrl = downloadIconUrl;
        this.downloadApkUrl = downloadApkUrl;
        this.downloadApkName = downloadApkName;
        this.downloadApkPackageName = downloadApkPackageName;
        this.downloadApkDesc = downloadApkDesc;
        this.downloadApkTag = downloadApkTag;
        this.downloadApkNumber = downloadApkNumber;
        this.localPath = localPath;
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.state = state;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getDownloadIconUrl() {
        return downloadIconUrl;
    }

    public void setDownloadIconUrl(String downloadIconUrl) {
        this.downloadIconUrl = downloadIconUrl;
    }

    public String getDownloadApkUrl() {
        return downloadApkUrl;
    }

    public void setDownloadApkUrl(String downloadApkUrl) {
        this.downloadApkUrl = downloadApkUrl;
    }

    public String getDownloadApkName() {
        return downloadApkName;
    }

    public void setDownloadApkName(String downloadApkName) {
        this.downloadApkName = downloadApkName;
    }

    public String getDownloadApkPackageName() {
        return downloadApkPackageName;
    }

    public void setDownloadApkPackageName(String downloadApkPackageName) {
        this.downloadApkPackageName = downloadApkPackageName;
    }

    public String getDownloadApkDesc() {
        return downloadApkDesc;
    }

    public void setDownloadApkDesc(String downloadApkDesc) {
        this.downloadApkDesc = downloadApkDesc;
    }

    public String getDownloadApkTag() {
        return downloadApkTag;
    }

    public void setDownloadApkTag(String downloadApkTag) {
        this.downloadApkTag = downloadApkTag;
    }

    public String getDownloadApkNumber() {
        return downloadApkNumber;
    }

    public void setDownloadApkNumber(String downloadApkNumber) {
        this.downloadApkNumber = downloadApkNumber;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    /**
     * May be null. Check before unboxing it to a long, which would otherwise throw a
     * NullPointerException.
     */
    public Long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
