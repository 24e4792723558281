package com.jallatra.clear.Utils

import com.jallatra.clear.data.DiscoveredBluetoothDevice
import no.nordicsemi.android.support.v18.scanner.ScanResult

/**
 * Reads a hearing aid's advertisement. Manufacturer data (under Constant.MANUFACTURER_ID), 10 bytes:
 *   0-1  project number, big-endian
 *   2-3  firmware version: high nibble.low nibble of byte 2, then byte 3 ("1.2.5" for 12 05)
 *   4    battery in percent, 0xFF when not known
 *   5-7  reserved
 *   8-9  device type, big-endian (checked by DevicesLiveData)
 * The address is the one the phone sees.
 */
object DataAnalysisUtils {
    fun analysisBaseHearing(manufacturerData: ByteArray, result: ScanResult, devType: Int): DiscoveredBluetoothDevice {
        val device = DiscoveredBluetoothDevice(result)
        device.devType = devType
        device.mac = result.device.address
        device.projectNumber = MyUtil.array2ToInt(manufacturerData, 0)
        device.version = MyUtil.bytesToVersionStrNew(manufacturerData, 2)
        val battery = manufacturerData[4].toInt() and 0xff
        device.battey = if (battery == 0xff) -1 else battery
        return device
    }

    /**
     * Nothing in the code tells the dongle's layout apart, so it is read as above.
     */
    fun analysis5340DongleHearing(manufacturerData: ByteArray, result: ScanResult, devType: Int): DiscoveredBluetoothDevice {
        return analysisBaseHearing(manufacturerData, result, devType)
    }
}
