package com.jallatra.clear.Utils

import android.bluetooth.BluetoothDevice
import com.jallatra.xtsdk.Utils.XtBleUtils

object CommonUtils {
    fun isBleEnabled(): Boolean {
        return Utils.isBleEnabled()
    }

    /**
     * Null for a null or invalid address (see XtBleUtils).
     */
    fun getBluetoothDevice(address: String?): BluetoothDevice? {
        return XtBleUtils.getBluetoothDevice(address)
    }
}
