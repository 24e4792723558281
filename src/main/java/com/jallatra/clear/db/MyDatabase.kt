/*
 * Room database with three tables (User, TestDataRecord and MyDevice), whose field types are
 * converted through HearingConverters. Callers get the one shared instance from getInstance and
 * reach each table through its abstract DAO accessor, which Room implements.
 */
package com.jallatra.clear.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = arrayOf(User::class, TestDataRecord::class, MyDevice::class),
    version = 1, exportSchema = true)
@TypeConverters(HearingConverters::class)
abstract class MyDatabase : RoomDatabase() {
    companion object {
        private val DATABASE_NAME = "hearing_db"
        private var databaseInstance : MyDatabase? = null
        /**
         * The lock makes the null check and the build one step, so two threads calling it first
         * cannot build two instances.
         */
        @Synchronized
        fun getInstance(context: Context) : MyDatabase {
            if (databaseInstance == null) {
                // The application context keeps the database from holding on to an Activity, and
                // allowMainThreadQueries stops Room rejecting DAO calls made on the UI thread.
                databaseInstance = Room.databaseBuilder(context.applicationContext,
                    MyDatabase::class.java, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build()
            }
            return databaseInstance!!
        }
    }

    abstract fun userDao() : UserDao

    abstract fun testDataDao() : TestDataDao

    abstract fun myDeviceDao() : MyDeviceDao
}
