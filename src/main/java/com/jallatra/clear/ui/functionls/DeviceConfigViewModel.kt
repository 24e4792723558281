/*
 * Holds the device taken from a BLE manager and carries out its unbind and auto-connect changes
 * through ApiNet on a new thread, updating the local database only when the server call succeeds.
 * setCurrentManager must run first, because both actions read the lateinit fields it fills.
 */
package com.jallatra.clear.ui.functionls

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.blankj.utilcode.util.LogUtils
import com.jallatra.clear.BaseApplication
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.data.MyDevData
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.MyDevice
import com.jallatra.clear.net.ApiNet

class DeviceConfigViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var myBleManager: MyBleManager
    lateinit var dev: MyDevice
    lateinit var devData: MyDevData

    /**
     * Both myDevData and myDevice are unwrapped with !!, so this throws if the manager has neither
     * yet.
     */
    fun setCurrentManager(myBleManager: MyBleManager) {
        this.myBleManager = myBleManager
        this.devData = myBleManager.myDevData!!
        this.dev = myBleManager.myDevice!!
    }

    /**
     * On success the manager leaves BleService and the row leaves the database before success
     * runs; on failure nothing local changes.
     */
    fun deleteDevice(success: () -> Unit, fail: () -> Unit) {
        Thread {
            ApiNet.deleteDev(dev, {
                BleService.instance().removeDev(myBleManager)
                DbUtils.deleteDev(getApplication(), dev)
                LogUtils.d(DbUtils.getAllDev(getApplication())?.size)
                success()
            }, {
                fail()
            })
        }.start()

    }

    fun changeAutoConnect(isAuto: Boolean, success: () -> Unit, fail: () -> Unit) {
        // Set before the request so the server call and the database update both carry the new
        // value.
        dev.autoConnect = isAuto
        Thread {
            ApiNet.updateDevInfo(dev, {
                DbUtils.updateDev(dev, BaseApplication.instance())
                success()

            }, {
                fail()
            })
        }.start()
    }

}
