/*
 * Connects to one BLE peripheral through a MyBleManager and exposes that manager's connection
 * state. Both connect overloads set device and then call reconnect, which queues a connect request
 * and keeps it in connectRequest until it finishes. disconnect uses that field to decide whether
 * to cancel the pending attempt or drop a live link. When the screen's model is cleared, the link
 * is closed unless BleService's blinkyManagers list holds the current manager. connectionState
 * reads the manager at each access, so observers attached before refreshManager or setManager stay
 * on the old manager's state.
 */
package com.jallatra.clear.ui.scan

import android.app.Application
import android.bluetooth.BluetoothDevice

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.jallatra.clear.BaseApplication
import com.jallatra.clear.Utils.CommonUtils
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.data.DiscoveredBluetoothDevice

import no.nordicsemi.android.ble.ConnectRequest
import no.nordicsemi.android.ble.livedata.state.ConnectionState
import no.nordicsemi.android.log.Logger

class ConnectDeviceViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Non-null from the moment reconnect builds a request until its then-callback runs; disconnect
     * reads it to choose between cancelling and disconnecting.
     */
    private var connectRequest: ConnectRequest? = null
    private var mApplication = BaseApplication.instance()
    var device: BluetoothDevice? = null

    /**
     * The identity of this instance matters: onCleared looks it up in BleService's list.
     */
    var blinkyManager: MyBleManager = MyBleManager(application)

    fun refreshManager() {
        blinkyManager = MyBleManager(getApplication<Application>())
    }

    fun setManager(manager: MyBleManager) {
        blinkyManager = manager
    }

    /**
     * Returns the connection state as a [LiveData].
     *
     * @return The connection state live data.
     */
    val connectionState: LiveData<ConnectionState>
        get() = blinkyManager.state


    fun createNewMyDevice(discoveredBluetoothDevice: DiscoveredBluetoothDevice?, earPosition: Int) {
        // Throws NullPointerException on a null device because of the !! assertion.
        blinkyManager.setNewMyDevice(discoveredBluetoothDevice!!, earPosition)
    }

    fun connect(target: DiscoveredBluetoothDevice) {
        device = target.device
        val logSession = Logger.newSession(getApplication<Application>(), null, target.address, target.name)
        blinkyManager.setLogger(logSession)
        reconnect()
    }

    /**
     * Connects to the peripheral with the given address.
     */
    fun connect(address: String?) {
        // Unlike the other overload, no log session is set here.
        device = CommonUtils.getBluetoothDevice(address)
        reconnect()
    }

    /**
     * Does nothing while device is null, for example after disconnect. The request is retried up
     * to 3 times, 100 ms apart, without auto-connect. It is stored before enqueue so that
     * disconnect can cancel it while it is still pending.
     */
    fun reconnect() {
        device?.let { device ->
            connectRequest = blinkyManager.connect(device)
                    .retry(3, 100)
                    .useAutoConnect(false)
                    .then {
                        connectRequest = null
                    }
            connectRequest?.enqueue()
        }
    }


    /**
     * Set to null and disconnect from the device.
     */
    fun disconnect() {
        device = null
        // A pending attempt is cancelled. A disconnect request is queued only when no attempt is
        // pending and the link is up.
        if (connectRequest != null) {
            connectRequest!!.cancelPendingConnection()
        } else if (blinkyManager.isConnected) {
            blinkyManager.disconnect().enqueue()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // A manager not handed to BleService (the device was not saved) goes with the screen.
        if (!BleService.instance().blinkyManagers.contains(blinkyManager)) disconnect()
    }
}
