/*
 * Runs a BLE scan and keeps two LiveData objects current: scannerState, which tracks scanning,
 * Bluetooth and location, and devices, which holds the found peripherals. init reads two filter
 * preferences, builds both LiveData objects and registers the Bluetooth and location receivers,
 * which onCleared unregisters. Once startScan runs, the scanner delivers results in 500 ms
 * batches; each result goes to devices, and the list is published once per batch. Both startScan
 * and stopScan are guarded by scannerState.isScanning, so they must flip that flag in step with
 * the real scanner.
 */
package com.jallatra.clear.ui.scan

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.location.LocationManager
import android.preference.PreferenceManager
import android.util.Log

import androidx.lifecycle.AndroidViewModel

import com.jallatra.clear.Utils.FilterUtils
import com.jallatra.clear.Utils.Utils
import com.jallatra.clear.data.DevicesLiveData
import com.jallatra.clear.data.ScannerStateLiveData

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

class ScannerViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var scannerState: ScannerStateLiveData
    lateinit var devices: DevicesLiveData
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
    /**
     * Both getters read preferences on every access, but init reads them only once to build
     * devices, so later preference changes do not reach the existing list.
     */
    val isUuidFilterEnabled get() = preferences.getBoolean(PREFS_FILTER_UUID_REQUIRED, true)
    val isNearbyFilterEnabled get() = preferences.getBoolean(PREFS_FILTER_NEARBY_ONLY, false)

    /**
     * Callback handling results from the scanner. Results are then posted to the view,
     * which shows devices as a list.
     */
    private val scanCallback: ScanCallback = object : ScanCallback() {
        // Because startScan sets a 500 ms report delay, results normally arrive through
        // onBatchScanResults instead.
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // If the packet has been obtained while Location was disabled, mark Location as not required
            if (Utils.isLocationRequired(getApplication<Application>()) && !Utils.isLocationEnabled(getApplication<Application>())) Utils.markLocationNotRequired(getApplication<Application>())
            devices.applyChange()
        }

        override fun onBatchScanResults(results: List<ScanResult>) {
            // An empty batch returns early, so neither the location flag nor the list is touched.
            if (results.isEmpty()) {
                return
            }
            // If the packet has been obtained while Location was disabled, mark Location as not required
            if (Utils.isLocationRequired(getApplication<Application>()) && !Utils.isLocationEnabled(getApplication<Application>())) Utils.markLocationNotRequired(
                getApplication<Application>()
            )
            // Every result in the batch is added first, and the list is published once after the
            // loop.
            for (result in results) {
                devices.deviceDiscovered(result)
            }
            devices.applyChange()
        }

        override fun onScanFailed(errorCode: Int) {
            Log.w("ScannerViewModel", "Scanning failed with code $errorCode")
            // Only a registration failure restarts scanning. stopScan must run first because
            // startScan returns early while isScanning is still true. Other error codes are only
            // logged, and the scanning flag is left unchanged.
            if (errorCode == ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
                // Restart scanning after a registration failure.
                stopScan()
                startScan()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        unregisterBroadcastReceivers(getApplication<Application>())
    }

    /**
     * Refreshes the scanner state.
     */
    fun refresh() {
        scannerState.refresh()
    }

    /**
     * Clears the list of devices.
     */
    fun clear() {
        devices.clear()
        scannerState.clearRecords()
    }


    /**
     * Sets the RSSI filter value.
     */
    fun setRssiFilter(filter: Int) {
        devices.setFilter(filter)
    }

    /**
     * Start scanning for Bluetooth devices.
     */
    fun startScan() {
        // A second call while scanning is a no-op.
        if (scannerState.isScanning) {
            return
        }
        // Scanning settings
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(500)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .setUseHardwareBatchingIfSupported(false)
            .build()

        val scanner = BluetoothLeScannerCompat.getScanner()
        // No ScanFilter list is passed, so the scanner reports every advertiser.
        scanner.startScan(null, settings, scanCallback)
        // Update the scanner state
        scannerState.scanningStarted()
    }

    /**
     * Stop scanning for bluetooth devices.
     */
    fun stopScan() {
        // If Bluetooth is reported off, nothing is stopped and the scanning flag keeps its value.
        if (scannerState.isScanning && scannerState.isBluetoothEnabled) {
            val scanner = BluetoothLeScannerCompat.getScanner()
            scanner.stopScan(scanCallback)
            scannerState.scanningStopped()
        }
    }



    /**
     * Register for required broadcast receivers.
     */
    private fun registerBroadcastReceivers(context: Context) {
        context.registerReceiver(
            bluetoothStateBroadcastReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
        // The same version check guards unregistering, so registration and removal always match.
        if (Utils.isMarshmallowOrAbove()) context.registerReceiver(
            locationProviderChangedReceiver,
            IntentFilter(LocationManager.MODE_CHANGED_ACTION)
        )
    }

    /**
     * Unregister for broadcast receivers.
     */
    private fun unregisterBroadcastReceivers(context: Context) {
        context.unregisterReceiver(bluetoothStateBroadcastReceiver)
        if (Utils.isMarshmallowOrAbove()) context.unregisterReceiver(locationProviderChangedReceiver)
    }

    private fun isNoise(result: ScanResult): Boolean {
        // The checks are tried in order, and the first true one marks the result as noise. For
        // example, RSSI -85 counts as noise, while -80 passes on to the beacon and AirDrop checks.
        return if (!result.isConnectable) {
            true
        } else if (result.rssi < -80) {
            true
        } else if (FilterUtils.isBeacon(result)) {
            true
        } else FilterUtils.isAirDrop(result)
    }

    /**
     * Broadcast receiver to monitor the changes in the location provider.
     */
    private val locationProviderChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Reads the current location setting rather than any data carried by the intent.
            val locationEnabled = Utils.isLocationEnabled(context)
            scannerState.isLocationEnabled = locationEnabled
        }
    }

    /**
     * Broadcast receiver to monitor the changes in the bluetooth adapter.
     */
    private val bluetoothStateBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra counts as STATE_OFF.
            val state =
                intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
            val previousState = intent.getIntExtra(
                BluetoothAdapter.EXTRA_PREVIOUS_STATE,
                BluetoothAdapter.STATE_OFF
            )
            when (state) {
                BluetoothAdapter.STATE_ON -> {
                    scannerState.bluetoothEnabled()
                }

                // Acts only on leaving ON or TURNING_ON. For example, a TURNING_OFF broadcast
                // whose previous state is ON stops the scan; the OFF broadcast that follows, with
                // previous TURNING_OFF, is ignored. STATE_TURNING_ON is ignored entirely.
                BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF -> if (previousState != BluetoothAdapter.STATE_TURNING_OFF && previousState != BluetoothAdapter.STATE_OFF) {
                    stopScan()
                    scannerState.bluetoothDisabled()
                }
            }
        }
    }

    companion object {
        private const val PREFS_FILTER_UUID_REQUIRED = "filter_uuid"
        private const val PREFS_FILTER_NEARBY_ONLY = "filter_nearby"
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order. Because this block comes
     * last, the receivers above it are already set when they are registered; placed earlier, it
     * would hand registerReceiver receivers that are still null.
     */
    init {
        val filterUuidRequired = isUuidFilterEnabled
        val filterNearbyOnly = isNearbyFilterEnabled
        // The Bluetooth and location states are captured once here; after that, only the receivers
        // update them.
        scannerState = ScannerStateLiveData(Utils.isBleEnabled(), Utils.isLocationEnabled(application))
        devices = DevicesLiveData(filterUuidRequired, filterNearbyOnly)
        registerBroadcastReceivers(application)
    }
}
