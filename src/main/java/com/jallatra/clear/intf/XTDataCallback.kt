/*
 * Routes every BLE packet, received or sent, through one check: matches go to
 * onReceiveXtDataChanged with the raw bytes, everything else goes to the Nordic library's
 * onInvalidDataReceived.
 */
package com.jallatra.clear.intf

import android.bluetooth.BluetoothDevice

import no.nordicsemi.android.ble.callback.DataSentCallback
import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback
import no.nordicsemi.android.ble.data.Data

abstract class XTDataCallback : ProfileDataCallback, DataSentCallback, XTNotifyCallback {
    override fun onDataReceived(device: BluetoothDevice, data: Data) {
        parse(device, data)
    }

    /**
     * Outgoing packets pass through the same check, so implementers also see their own XT writes.
     */
    override fun onDataSent(device: BluetoothDevice, data: Data) {
        parse(device, data)
    }

    private fun parse(device: BluetoothDevice, data: Data) {
        // Packets of at least 6 bytes starting with 'x' or with 't' at index 1 are XT data
        if (data.value!!.size >= 6) {
            // Masking with 0xFF compares the byte as a value from 0 to 255.
            if (data.value!![0].toInt() and 0xFF == 'x'.code) {
                onReceiveXtDataChanged(device, data.value!!)
                return
            } else if (data.value!![1].toInt() and 0xFF == 't'.code) {
                onReceiveXtDataChanged(device, data.value!!)
                return
            }
        }
        onInvalidDataReceived(device, data)
    }
}
