/*
 * Wraps the database from MyDatabase.getInstance in one shared object for device, test record and
 * user rows, and caches the first stored user in currentUser. Every call reaches the database and
 * each DAO through ?., so a null instance makes writes do nothing and reads return null. Only
 * updateTest and insertDevLs start their own Thread; the other methods run on the caller's thread.
 * User writes refresh the cache by querying again. clearAllTable disconnects the BLE managers
 * before it wipes devices, users and the saved token.
 */
package com.jallatra.clear.db

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.jallatra.clear.BaseApplication
import com.jallatra.clear.ble.BleService
import com.jallatra.xtsdk.Utils.XtConstant

object DbUtils {
    var currentUser: User? = null

    fun deleteMyDevice(context: Context, myDevice: MyDevice) {
        val db = MyDatabase.getInstance(context)
        db?.myDeviceDao()?.deleteDeviceByMac(myDevice.mac)
    }

    fun addTest(test: TestDataRecord, context: Context) {
        val db = MyDatabase.getInstance(context)
        db?.testDataDao()?.insertTestDataRecord(test)
    }

    fun getTests(context: Context): MutableList<TestDataRecord>? {
        val db = MyDatabase.getInstance(context)
        return db?.testDataDao()?.getTestDataRecordList()?.toMutableList()
    }

    fun updateTest(test: TestDataRecord, context: Context) {
        // The update runs on a new thread, so the caller returns at once and gets no signal when
        // it ends or fails.
        Thread {
            val db = MyDatabase.getInstance(context)
            db?.testDataDao()?.updateTestDataRecord(test)
        }.start()
    }

    fun deleteTestData(test: TestDataRecord, context: Context) {
        val db = MyDatabase.getInstance(context)
        db?.testDataDao()?.deleteTestDataRecord(test)
    }

    /**
     * With isNeedQueryDb false and a cached user, the cache is returned without touching the
     * database. Otherwise queryUserFirst runs through the application context, and a null result
     * leaves the cache null, so the next call queries again.
     */
    fun getTheCurrentUser(isNeedQueryDb: Boolean = false): User? {
        if (currentUser != null && !isNeedQueryDb) {
            return currentUser
        }
        currentUser = queryUserFirst(BaseApplication.instance())
        return currentUser
    }

    //清空后插入单个用户
    fun insertUserOnlyOne(user: User, context: Context) {
        // Clearing before inserting is meant to leave queryUserFirst, which takes index 0, reading
        // back the user just inserted.
        MyDatabase.getInstance(context)?.userDao()?.clear()
        MyDatabase.getInstance(context)?.userDao()?.insertUser(user)
        currentUser = queryUserFirst(BaseApplication.instance())
    }

    fun updateUser(user: User?, context: Context) {
        if (user == null) return
        MyDatabase.getInstance(context)?.userDao()?.updateUser(user)
        currentUser = queryUserFirst(BaseApplication.instance())
    }

    fun queryUserFirst(context: Context): User? {
        val users = MyDatabase.getInstance(context)?.userDao()?.getUserList()
        // Returns the first row of getUserList, or null when the list is null or empty. Which row
        // counts as first is whatever order the DAO returns.
        return if (users != null && users.size > 0) users[0] else null
    }

    fun saveDev(dev: MyDevice, context: Context) {
        // Inserts only when no row has this mac, so saving the same mac a second time keeps the
        // stored row unchanged.
        val old = MyDatabase.getInstance(context)?.myDeviceDao()?.getMyDeviceByMac(dev.mac)
        if (old == null) {
            MyDatabase.getInstance(context)?.myDeviceDao()?.insertMyDevice(dev)
        }
    }

    fun updateDev(dev: MyDevice, context: Context) {
        val old = MyDatabase.getInstance(context)?.myDeviceDao()?.getMyDeviceByMac(dev.mac)
        // Only rows already stored are updated; an unknown mac is not inserted. The update matches
        // the primary key, which a device saved in this session does not carry yet.
        if (old != null) {
            dev.localId = old.localId
            MyDatabase.getInstance(context)?.myDeviceDao()?.updateMyDevice(dev)
        }
    }

    fun deleteDev(context: Context, dev: MyDevice) {
        MyDatabase.getInstance(context)?.myDeviceDao()?.deleteDeviceByMac(dev.mac)
    }

    fun clearDevs(context: Context) {
        MyDatabase.getInstance(context)?.myDeviceDao()?.clear()
    }

    fun getAllDev(context: Context): MutableList<MyDevice>? {
        return MyDatabase.getInstance(context)?.myDeviceDao()?.getMyDeviceList()?.toMutableList()
    }

    fun clearAllTable(context: Context) {
        //断开
        val managers = BleService.instance().blinkyManagers
        // Each disconnect is only enqueued and not waited for, so the tables below may be cleared
        // while disconnects are still pending.
        if (managers != null && managers.size > 0) {
            for (m in managers) {
                m.disconnect().enqueue()
            }
            BleService.instance().clearAllDev()
        }
        MyDatabase.getInstance(context)?.myDeviceDao()?.clear()
        MyDatabase.getInstance(context)?.userDao()?.clear()
        // With currentUser null, the next getTheCurrentUser call queries the database, which has
        // just been cleared.
        currentUser = null
        SPUtils.getInstance().remove(XtConstant.KEY_TOKEN)
    }

    fun insertDevLs(devLs: ArrayList<MyDevice>, context: Context) {
        Thread {
            // Each mac is checked before its insert, as in saveDev. A repeated mac within devLs is
            // also skipped, because the earlier entry is already stored by the time the later one
            // is checked.
            for (dev in devLs) {
                val old = MyDatabase.getInstance(context)?.myDeviceDao()?.getMyDeviceByMac(dev.mac)
                if (old == null) {
                    MyDatabase.getInstance(context)?.myDeviceDao()?.insertMyDevice(dev)
                }
            }
        }.start()
    }
}
