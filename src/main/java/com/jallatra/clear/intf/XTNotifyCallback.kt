/*
 * Receives the raw bytes of a packet recognised as XT data.
 */
package com.jallatra.clear.intf

import android.bluetooth.BluetoothDevice

interface XTNotifyCallback {
    fun onReceiveXtDataChanged(device: BluetoothDevice, xtData: ByteArray)
}
