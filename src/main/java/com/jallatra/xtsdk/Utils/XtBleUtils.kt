package com.jallatra.xtsdk.Utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

object XtBleUtils {
    /**
     * The device with this address, or null when the address is null or not a valid
     * "AA:BB:CC:DD:EE:FF" address, or the phone has no Bluetooth adapter.
     */
    fun getBluetoothDevice(mac: String?): BluetoothDevice? {
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return null
        return if (BluetoothAdapter.checkBluetoothAddress(mac)) adapter.getRemoteDevice(mac) else null
    }
}
