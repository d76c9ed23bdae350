/*
 * Carries one download's identity, URLs, names, local path, progress counters and state, plus an
 * RxJava Disposable for its running work. Every field is private behind a getter and setter. The
 * String getters assert non-null with !!, so each value must be set before it is read.
 * writeToParcel and the Parcel constructor must list the fields in the same order, and CREATOR
 * connects that constructor to Android's Parcelable lookup. Java serialization stores the same
 * fields of this class and skips the transient disposable.
 */
package com.daldatra.dldl_01.xyoffical.m014.down

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.disposables.Disposable

import java.io.Serializable

/**
 * One download entry. It can be passed as a Parcelable or a Serializable; neither form carries
 * disposables.
 */
class DownloadApkInfo : ViewModel, Parcelable, Serializable {
    /**
     * Each String field starts as null and stays null until its setter is called. Reading it
     * earlier through its getter throws a NullPointerException.
     */
    private var downloadId: String? = null//id
    private var downloadIconUrl: String? = null//下载列表的icon
    private var downloadApkUrl: String? = null//apk地址
    private var downloadApkName: String? = null//下载文件名
    private var downloadApkPackageName: String? = null//包名
    private var downloadApkDesc: String? = null//描述
    private var downloadApklabel: String? = null//显示名字
    private var downloadApkNumber: String? = null//版本大小
    private var localPath: String? = null//版本存放路径
    /**
     * No range is enforced here; the setter stores any Int as given.
     */
    private var progress: Int = 0//下载进度
    /**
     * currentSize and totalSize are independent; nothing here keeps currentSize at or below
     * totalSize or derives progress from them.
     */
    private var currentSize: Long = 0//已下载大小
    private var totalSize: Long = 0//总大小
    /**
     * Never parceled nor serialized, so an instance rebuilt from either has this as null until
     * setDisposables is called.
     */
    @Transient
    private var disposables: Disposable? = null
    /**
     * Stored as a plain Int with no validation. Its meaning comes from whatever code sets it.
     */
    private var state: Int = 0//下载状态

    /**
     * Leaves every String null and every number zero. Callers fill the entry through the setters.
     */
    constructor() {}

    fun getDownloadApkDesc(): String {
        return downloadApkDesc!!
    }

    fun setDownloadApkDesc(downloadApkDesc: String) {
        this.downloadApkDesc = downloadApkDesc
    }

    fun getDownloadApklabel(): String {
        return downloadApklabel!!
    }

    fun setDownloadApklabel(downloadApklabel: String) {
        this.downloadApklabel = downloadApklabel
    }

    fun getDownloadApkNumber(): String {
        return downloadApkNumber!!
    }

    fun setDownloadApkNumber(downloadApkNumber: String) {
        this.downloadApkNumber = downloadApkNumber
    }

    /**
     * Throws on an instance that came from a Parcel or a stream unless setDisposables was called
     * first.
     */
    fun getDisposables(): Disposable {
        return disposables!!
    }

    fun setDisposables(mDisposable: Disposable?) {
        this.disposables = mDisposable
    }

    fun getTotalSize(): Long {
        return totalSize
    }

    fun setTotalSize(totalSize: Long) {
        this.totalSize = totalSize
    }

    fun getCurrentSize(): Long {
        return currentSize
    }

    fun setCurrentSize(currentSize: Long) {
        this.currentSize = currentSize
    }

    fun getProgress(): Int {
        return progress
    }

    fun setProgress(progress: Int) {
        this.progress = progress
    }

    fun getLocalPath(): String {
        return localPath!!
    }

    fun setLocalPath(localPath: String) {
        this.localPath = localPath
    }

    fun getDownloadApkPackageName(): String {
        return downloadApkPackageName!!
    }

    fun setDownloadApkPackageName(downloadApkPackageName: String) {
        this.downloadApkPackageName = downloadApkPackageName
    }

    fun getDownloadApkName(): String {
        return downloadApkName!!
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: nine strings, then progress,
     * currentSize, totalSize and state. Reordering one side without the other shifts every later
     * value. A null string written by writeString comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        downloadId = parcel.readString()
        downloadIconUrl = parcel.readString()
        downloadApkUrl = parcel.readString()
        downloadApkName = parcel.readString()
        downloadApkPackageName = parcel.readString()
        downloadApkDesc = parcel.readString()
        downloadApklabel = parcel.readString()
        downloadApkNumber = parcel.readString()
        localPath = parcel.readString()
        progress = parcel.readInt()
        currentSize = parcel.readLong()
        totalSize = parcel.readLong()
        state = parcel.readInt()
    }

    fun setDownloadApkName(downloadApkName: String) {
        this.downloadApkName = downloadApkName
    }

    fun getState(): Int {
        return state
    }

    fun setState(state: Int) {
        this.state = state
    }

    fun getDownloadId(): String {
        return downloadId!!
    }

    fun setDownloadId(downloadId: String) {
        this.downloadId = downloadId
    }

    fun getDownloadIconUrl(): String {
        return downloadIconUrl!!
    }

    fun setDownloadIconUrl(downloadIconUrl: String) {
        this.downloadIconUrl = downloadIconUrl
    }

    fun getDownloadApkUrl(): String {
        return downloadApkUrl!!
    }

    fun setDownloadApkUrl(downloadApkUrl: String) {
        this.downloadApkUrl = downloadApkUrl
    }

    /**
     * The write order here is the contract for the Parcel constructor. The disposable is not
     * written, so a rebuilt copy loses its link to running work.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(downloadId)
        parcel.writeString(downloadIconUrl)
        parcel.writeString(downloadApkUrl)
        parcel.writeString(downloadApkName)
        parcel.writeString(downloadApkPackageName)
        parcel.writeString(downloadApkDesc)
        parcel.writeString(downloadApklabel)
        parcel.writeString(downloadApkNumber)
        parcel.writeString(localPath)
        parcel.writeInt(progress)
        parcel.writeLong(currentSize)
        parcel.writeLong(totalSize)
        parcel.writeInt(state)
    }

    /**
     * Zero means the parceled data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android reads when
     * rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DownloadApkInfo> {
        override fun createFromParcel(parcel: Parcel): DownloadApkInfo {
            return DownloadApkInfo(parcel)
        }

        /**
         * Returns an array of nulls that the Parcel machinery fills in itself.
         */
        override fun newArray(size: Int): Array<DownloadApkInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields directly rather than through the getters, so unset strings print as null
     * instead of throwing. It also prints the disposable, even though that field is never parceled
     * or serialized.
     */
    override fun toString(): String {
        return "DownloadApkInfo(downloadId=$downloadId, downloadIconUrl=$downloadIconUrl, downloadApkUrl=$downloadApkUrl, downloadApkName=$downloadApkName, downloadApkPackageName=$downloadApkPackageName, downloadApklabel=$downloadApklabel, downloadApkNumber=$downloadApkNumber, localPath=$localPath, progress=$progress, currentSize=$currentSize, totalSize=$totalSize, disposables=$disposables, state=$state)"
    }


}
