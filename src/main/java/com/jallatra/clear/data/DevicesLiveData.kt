/*
 * Keeps the Bluetooth devices found by scanning and publishes an RSSI-filtered copy of them to
 * LiveData observers. Each scan result goes through deviceDiscovered. Off the upgrade page, it
 * accepts a result only when its manufacturer data carries a known device type, then either adds a
 * new entry or updates the entry with the same address. Nothing reaches observers until
 * applyChange runs, and that call also removes weak entries from the kept list. The methods that
 * read or change the list are synchronized, and indexOf is called only from inside one of them.
 */
package com.jallatra.clear.data

import androidx.lifecycle.LiveData

import com.jallatra.clear.Utils.Constant
import com.jallatra.clear.Utils.DataAnalysisUtils
import com.jallatra.clear.Utils.MyUtil
import com.jallatra.clear.Utils.TransUtils

import no.nordicsemi.android.support.v18.scanner.ScanResult

class DevicesLiveData internal constructor(
    private val filterUuidRequired: Boolean,
    private val filterNearbyOnly: Boolean
) : LiveData<List<DiscoveredBluetoothDevice>>() {
    private var devices: MutableList<DiscoveredBluetoothDevice> = ArrayList()
    private val connectedDevsList: MutableList<DiscoveredBluetoothDevice> = ArrayList()
    /**
     * A device is published only when its RSSI is strictly above this value, so with the default,
     * readings of -127 or lower are dropped.
     */
    private var FILTER_RSSI = -127

    /**
     * Changing the threshold empties the list and posts null. Observers see nothing until new
     * results arrive and applyChange runs.
     */
    fun setFilter(filter_rssi: Int) {
        FILTER_RSSI = filter_rssi
        clear()
    }

    @Synchronized
    fun bluetoothDisabled() {
        devices.clear()
        // Observers receive null here, not an empty list.
        postValue(null)
    }

    @Synchronized
    fun deviceDiscovered(result: ScanResult): Boolean {

        // The data is looked up under MANUFACTURER_ID first, then under MANUFACTURER_ID_2 if that
        // is missing or empty. A missing record becomes an empty array, so the size checks below
        // never meet null.
        var manufacturerData = result.scanRecord?.getManufacturerSpecificData(Constant.MANUFACTURER_ID)
        if (manufacturerData == null) {
            manufacturerData = byteArrayOf()
        }
        if (manufacturerData.isEmpty()) {
            manufacturerData = result.scanRecord?.getManufacturerSpecificData(Constant.MANUFACTURER_ID_2)
            if (manufacturerData == null) {
                manufacturerData = byteArrayOf()
            }
        }
        var devType = 0
        try {
            // On the upgrade page no type check applies, and every result is accepted.
            if(!Constant.IS_DFU_PAGE){
                if(manufacturerData.size <= 0){
                    return false
                }
                // The type is read at offset 8 of the manufacturer data. Any exception thrown
                // while reading or checking it makes the result rejected.
                devType = MyUtil.array2ToInt(manufacturerData, 8)
                // Only these six type ids pass. All other devices are ignored.
                if(devType != Constant.DEVICE_TYPE_ID &&
                    devType != Constant.DEVICE_TYPE_ID_BOCHUAN &&
                    devType != Constant.DEVICE_TYPE_ID_JIUYIN &&
                    devType != Constant.DEVICE_TYPE_ID_5340 &&
                    devType != Constant.DEVICE_TYPE_ID_H_M1A3 &&
                    devType != Constant.DEVICE_TYPE_ID_H_M1B3){
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        // Entries are matched by Bluetooth address, so repeated advertisements from one device
        // update a single entry.
        val index = indexOf(result)

        if (!Constant.IS_DFU_PAGE) {
            if (index == -1) {
                val device = if (devType == Constant.DEVICE_TYPE_ID_5340_Dongle
                ) DataAnalysisUtils.analysis5340DongleHearing(
                    manufacturerData,
                    result,
                    devType
                ) else DataAnalysisUtils.analysisBaseHearing(
                    manufacturerData,
                    result,
                    devType
                )
                // The display name is taken from the parsed type, not from the advertised name.
                device.name = TransUtils.devTypeChangeName(device.devType)
                devices.add(device)
            } else {
                // The stored entry keeps the latest scan result and its RSSI.
                devices[index].update(result)
            }
        }else{//升级页面
            // On the upgrade page, entries are built straight from the scan result, with its
            // address as the mac, and no manufacturer data is parsed.
            val mac = result.device.address
            if (index == -1) {
                val device = DiscoveredBluetoothDevice(result)
                device.mac = mac
                devices.add(device)
            } else {
                devices[index].update(result)
            }
        }
        // True means the result was added or merged. False means the data or type checks rejected
        // it.
        return true
    }


    @Synchronized
    fun clear() {
        devices.clear()
        postValue(null)
    }

    @Synchronized
    fun applyChange() {
        // Example: with a threshold of -80 and readings of -70, -80 and -90, only -70 is kept. The
        // -80 device is dropped because the comparison is strict.
        val filteredDevices = ArrayList<DiscoveredBluetoothDevice>()
        for (device in devices) {
            // Filter devices by RSSI
            if (device.rssi > FILTER_RSSI) {
                filteredDevices.add(device)
            }
        }
        // Dropped entries are forgotten, so a later result from one of them creates a fresh entry.
        devices = filteredDevices

        // Observers get a copy: later scan results change only devices.
        postValue(ArrayList(filteredDevices))
    }

    /**
     * Linear scan that returns the position of the first entry with the same address, or -1.
     */
    private fun indexOf(result: ScanResult): Int {
        var i = 0
        for (device in devices) {
            if (device.matches(result)) return i
            ++i
        }
        return -1
    }

}
