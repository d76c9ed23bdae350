/*
 * Gives every caller one shared Room database, stored in the file dlapkinfo.db and built lazily on
 * first use.
 */
package com.daldatra.dldl_01.xyoffical.m014.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The app's database. Main-thread queries are allowed because screens and receivers query it
 * directly.
 */
@Database(entities = [DLApkInfo::class], version = 1, exportSchema = false)
abstract class AppDataBase : RoomDatabase() {

    abstract fun DlApkDao(): DLApkDao

    companion object {
        @Volatile
        private var INSTANCE: AppDataBase? = null

        fun getDatabase(context: Context): AppDataBase {
            // The first null check skips the lock once the instance exists. The second, inside the
            // lock, stops two threads that both saw null from building two databases. @Volatile
            // makes the finished instance visible to every thread.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDataBase::class.java,
                    "dlapkinfo.db"
                )
                    .allowMainThreadQueries()
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
