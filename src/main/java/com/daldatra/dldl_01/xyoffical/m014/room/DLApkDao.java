/*
 * Declares the reads and writes on apkinfo that Room implements. Rows are matched by package name
 * (the primary key), by state, or by downloadId.
 */
package com.daldatra.dldl_01.xyoffical.m014.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Queries on the apkinfo table. State values: 3 paused, 4 downloaded, 7 installed.
 */
@Dao
public interface DLApkDao {

    /**
     * A row with the same package name is replaced, so saving a task again overwrites its earlier
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertApkInfo(DLApkInfo info);

    /**
     * Uses Room's default ABORT strategy: if any package name in the list is already stored, the
     * call fails with a constraint error.
     */
    @Insert
    void insertApkInfos(List<DLApkInfo> infos);

    @Delete
    void deleteApkInfo(DLApkInfo info);

    @Query("UPDATE apkinfo SET state=7 WHERE downloadApkPackageName = :packageName")
    void updateApkInfoWherePackageName(String packageName);

    @Query("UPDATE apkinfo SET state=3 WHERE downloadApkPackageName = :packageName")
    void updateApkInfoWherePackageNametoPause(String packageName);

    @Query("UPDATE apkinfo SET state=4 WHERE downloadApkPackageName = :packageName")
    void updateApkInfoWherePackNametoDownloaded(String packageName);

    @Query("DELETE FROM apkinfo WHERE downloadApkPackageName = :packageName")
    void deleteApkInfoWherePackageName(String packageName);

    /**
     * Returns a LiveData that runs the query again whenever apkinfo changes while the LiveData has
     * observers. The plain List reads run once, on the calling thread.
     */
    @Query("SELECT * FROM apkinfo")
    LiveData<List<DLApkInfo>> getAll();

    @Query("SELECT * FROM apkinfo")
    List<DLApkInfo> getAllApkInfo();

    @Query("SELECT * FROM apkinfo WHERE state = :state ")
    List<DLApkInfo> loadAllByDownloadStatus(int state);

    /**
     * The comparison is strictly less than. For example, passing 4 returns paused rows (3) and
     * rows with lower states, but not downloaded (4) or installed (7) ones.
     */
    @Query("SELECT * FROM apkinfo WHERE state < :state ")
    List<DLApkInfo> loadAllByDownloadingStatus(int state);

    /**
     * Returns null when no row has that package name.
     */
    @Query("SELECT * FROM apkinfo WHERE downloadApkPackageName = :downloadApkPackageName")
    DLApkInfo loadByDownloadApkPackageName(String downloadApkPackageName);

    /**
     * downloadId is not unique in the table, so with several matches a single row is returned.
     */
    @Query("SELECT * FROM apkinfo WHERE downloadId = :id")
    DLApkInfo loadDownloadingID(String id);
}
