/*
 * Keeps BLE scanning, connection and DFU-preparation state for the update screens. The first init
 * block builds scanner-state and device-list LiveData from the Bluetooth, location and saved
 * filter settings, and creates blinkyManager. The second init block registers receivers that keep
 * scanner state in step with adapter and location changes. startScan feeds batched results into
 * the device list, connect and reconnect queue a retried connection on blinkyManager, and the DFU
 * steps act on the separate manager given to setNormalCurrentManager. onCleared stops the scan,
 * disconnects and unregisters the receivers.
 */
package com.jallatra.clear.ui.dfu

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.location.LocationManager
import android.preference.PreferenceManager
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.jallatra.clear.Utils.CommonUtils
import com.jallatra.clear.Utils.Utils
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.data.DevicesLiveData
import com.jallatra.clear.data.DiscoveredBluetoothDevice
import com.jallatra.clear.data.ScannerStateLiveData
import no.nordicsemi.android.ble.ConnectRequest
import no.nordicsemi.android.ble.livedata.state.ConnectionState
import no.nordicsemi.android.log.Logger
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import java.util.Locale

class DfuViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Preference keys for the scan filters; when unset, the UUID filter defaults to on and the
     * nearby-only filter to off.
     */
    private val PREFS_FILTER_UUID_REQUIRED = "filter_uuid"
    private val PREFS_FILTER_NEARBY_ONLY = "filter_nearby"

    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * Both are assigned once in the first init block, from the adapter, location and filter state
     * at construction time.
     */
    private val devicesLiveData: DevicesLiveData
    private val scannerStateLiveData: ScannerStateLiveData

    /**
     * Non-null only while a connection attempt is queued; the request's then callback resets it,
     * and disconnect uses it to choose between cancelling and disconnecting.
     */
    private var connectRequest: ConnectRequest? = null
    /**
     * Target for reconnect; disconnect clears it, so a later reconnect does nothing until connect
     * is called again.
     */
    private var device: BluetoothDevice? = null

    var blinkyManager: MyBleManager? //本次连接的设备BleManager

    var normalCurrentBlinkyManager: MyBleManager? = null //要升级的设备BleManager， 根据实际情况设置

    /**
     * Runs after preferences and the key constants are set, because initializers run in text order
     * and the filter getters read them.
     */
    init {
        val uuidFilterEnabled = isUuidFilterEnabled
        val nearbyFilterEnabled = isNearbyFilterEnabled
        val isBluetoothEnabled: Boolean = Utils.isBleEnabled()
        val isLocationEnabled: Boolean = Utils.isLocationEnabled(application)
        scannerStateLiveData =
            ScannerStateLiveData(isBluetoothEnabled, isLocationEnabled)
        devicesLiveData =
            DevicesLiveData(uuidFilterEnabled, nearbyFilterEnabled)

        blinkyManager = MyBleManager(application)
    }

    override fun onCleared() {
        super.onCleared()
        stopScan()
        disconnect()
        // Mirrors the registration done in the second init block, including the Marshmallow check.
        unregisterBroadcastReceivers(getApplication())
    }

    /**
     * Returns the scanner state live data.
     *
     * @return The scanner state live data.
     */
    val scannerState: ScannerStateLiveData
        get() = scannerStateLiveData

    /**
     * Returns live data with the discovered devices.
     *
     * @return The devices live data.
     */
    val devices: DevicesLiveData
        get() = devicesLiveData

    fun refresh() {
        scannerStateLiveData.refresh()
    }

    /**
     * Calls clearRecords on the scanner state as well as emptying the device list; scanning is not
     * stopped.
     */
    fun clear() {
        devicesLiveData.clear()
        scannerStateLiveData.clearRecords()
    }

    val isUuidFilterEnabled: Boolean
        get() = preferences.getBoolean(PREFS_FILTER_UUID_REQUIRED, true)

    val isNearbyFilterEnabled: Boolean
        get() = preferences.getBoolean(PREFS_FILTER_NEARBY_ONLY, false)

    fun setRssiFilter(rssi: Int) {
        devicesLiveData.setFilter(rssi)
    }

    /**
     * Returns early if already scanning, so repeated calls do not register the callback twice.
     */
    fun startScan() {
        if (scannerStateLiveData.isScanning()) {
            return
        }

        // Scanning settings
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(500)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .setUseHardwareBatchingIfSupported(false)
            .build()
        // A nonzero report delay of 500 ms makes results arrive in batches through
        // onBatchScanResults. No scan filters are passed, so every advertiser is reported.
        val scanner = BluetoothLeScannerCompat.getScanner()
        scanner.startScan(null, settings, scanCallback)
        scannerStateLiveData.scanningStarted()
    }

    fun stopScan() {
        if (!scannerStateLiveData.isScanning()) {
            return
        }
        // When Bluetooth is reported off, nothing is stopped and the scanning flag stays set.
        if (scannerStateLiveData.isBluetoothEnabled()) {
            val scanner = BluetoothLeScannerCompat.getScanner()
            scanner.stopScan(scanCallback)
            scannerStateLiveData.scanningStopped()
        }
    }

    private val scanCallback: ScanCallback = object : ScanCallback() {
        // Unlike the batch path, no result is handed to devicesLiveData here; only applyChange is
        // called.
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // If the packet has been obtained while Location was disabled, mark Location as not required
            if (Utils.isLocationRequired(getApplication())
                && !Utils.isLocationEnabled(getApplication())
            ) Utils.markLocationNotRequired(getApplication())

            devicesLiveData.applyChange()
        }

        override fun onBatchScanResults(results: List<ScanResult>) {
            // Empty batches return before the location check and before any LiveData update.
            if (results.isEmpty()) return

            // If the packet has been obtained while Location was disabled, mark Location as not required
            if (Utils.isLocationRequired(getApplication())
                && !Utils.isLocationEnabled(getApplication())
            ) Utils.markLocationNotRequired(getApplication())

            // Every result in the batch is added first, then a single applyChange publishes them
            // together.
            for (result in results)
                devicesLiveData.deviceDiscovered(result)
            devicesLiveData.applyChange()
        }

        override fun onScanFailed(errorCode: Int) {
            Log.w("ScannerViewModel", "Scanning failed with code $errorCode")

            // Application registration failed: restart the scan.
            if (errorCode == ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
                // The restart only happens if stopScan cleared the scanning state, which needs
                // Bluetooth enabled.
                stopScan()
                startScan()
            }
        }
    }

    /**
     * Called from the second init block; the location receiver is only registered on Marshmallow
     * and above.
     */
    private fun registerBroadcastReceivers(context: Context) {
        context.registerReceiver(
            bluetoothStateBroadcastReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
        if (Utils.isMarshmallowOrAbove()) {
            context.registerReceiver(
                locationProviderChangedReceiver,
                IntentFilter(LocationManager.MODE_CHANGED_ACTION)
            )
        }
    }

    private fun unregisterBroadcastReceivers(context: Context) {
        context.unregisterReceiver(bluetoothStateBroadcastReceiver)
        // Uses the same version check as registration, since unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (Utils.isMarshmallowOrAbove()) {
            context.unregisterReceiver(locationProviderChangedReceiver)
        }
    }

    /**
     * Broadcast receiver to monitor the changes in the location provider
     */
    private val locationProviderChangedReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Re-reads the current location setting instead of reading the intent, then pushes
                // it into scanner state.
                val locationEnabled = Utils.isLocationEnabled(context)
                scannerStateLiveData.setLocationEnabled(locationEnabled)
            }
        }

    /**
     * Broadcast receiver to monitor the changes in the Bluetooth adapter state
     */
    private val bluetoothStateBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Missing extras default to STATE_OFF.
            val previousState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF)
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)

            when (state) {
                BluetoothAdapter.STATE_ON -> {
                    scannerStateLiveData.bluetoothEnabled()
                }

                BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF -> {
                    // Acts only when leaving an on state: ON to TURNING_OFF stops the scan, and
                    // the following TURNING_OFF to OFF broadcast is skipped. stopScan runs before
                    // bluetoothDisabled, so it still sees Bluetooth as enabled and actually stops.
                    if (previousState != BluetoothAdapter.STATE_TURNING_OFF && previousState != BluetoothAdapter.STATE_OFF) {
                        stopScan()
                        scannerStateLiveData.bluetoothDisabled()
                    }
                }
            }
        }
    }

    // Register broadcast receivers: kept after both receivers, which are initialized in text order.
    init {
        registerBroadcastReceivers(application)
    }

    /**
     * Reads blinkyManager's state on every access and throws if blinkyManager is null.
     */
    val connectionState: LiveData<ConnectionState>
        get() = blinkyManager!!.state

    /**
     * 初始化新的数据到MyBleManager内保持
     *
     * @param discoveredBluetoothDevice  target device (BluetoothDevice wrapper )
     * @param earPosition  target ear position
     */
    fun createNewMyDevice(discoveredBluetoothDevice: DiscoveredBluetoothDevice?, earPosition: Int) {
        // Both the device and blinkyManager must be non-null, or this throws NullPointerException.
        blinkyManager!!.setNewMyDevice(discoveredBluetoothDevice!!, earPosition)
    }

    fun connect(target: DiscoveredBluetoothDevice) {
        // Keeps the device so that reconnect and disconnect can act on it later.
        device = target.device

        // Prepare the session logger.
        val log = Logger.newSession(getApplication(), null, target.address, target.name)
        blinkyManager!!.setLogger(log)

        // Let's start the connection.
        reconnect()
    }
    fun connect (address: String?) {
        // No logger session is prepared on this path; if the address yields no device, reconnect
        // does nothing.
        device = CommonUtils.getBluetoothDevice(address)
        reconnect()
    }
    fun reconnect() {
        if (device != null) {
            // Direct connection with up to 3 retries 100 ms apart; the then callback clears
            // connectRequest when the request finishes.
            connectRequest =
                blinkyManager!!.connect(device!!)
                    .retry(3, 100)
                    .useAutoConnect(false)
                    .then { _ -> connectRequest = null }
            connectRequest?.enqueue()
        }
    }

    fun disconnect() {
        // Cleared first so that a later reconnect has no target. A pending request is cancelled;
        // otherwise an established link is disconnected; if neither applies, nothing happens.
        device = null
        if (connectRequest != null) {
            connectRequest!!.cancelPendingConnection()
        } else if (blinkyManager!!.isConnected) {
            blinkyManager!!.disconnect().enqueue()
        }
    }

    fun setNormalCurrentManager(_current: MyBleManager) {
        normalCurrentBlinkyManager = _current
    }

    //*********************************************************
    //
    // DFU update functions
    //
    //*********************************************************

    /**
     * Asks the device to be upgraded to switch into DFU mode.
     */
    fun startDfuStep1() {
        // Does nothing until setNormalCurrentManager has supplied a manager.
        normalCurrentBlinkyManager?.enterDfu()
    }

    /**
     * 新的DFU连接地址 加1
     */
    fun getDeviceDfuModelAddress(): String {
        // Adds one to the second octet of the current MAC, wrapping within a byte and without
        // carrying. For AA:0F:11:22:33:44, substring 3..5 is 0F, and 15+1 = 16 gives 10, so the
        // result is AA:10:11:22:33:44. FF wraps to 0 and is padded to 00. The manager and its
        // device must be set and the MAC must be colon-separated, otherwise this throws.
        val oldMac = normalCurrentBlinkyManager!!.myDevice!!.mac
        val charOld = StringBuilder(oldMac).substring(3,5)
        var newCharOld = Integer.toString((charOld.toInt(16) + 1 ).and(0xFF), 16)
        if (newCharOld.length == 1) newCharOld = "0$newCharOld"
        val newMac = StringBuilder(normalCurrentBlinkyManager!!.myDevice!!.mac).replace(3,5,newCharOld).toString()
        return newMac.uppercase(Locale.getDefault())
    }

}
