package com.jallatra.clear.data

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable

import com.jallatra.clear.Utils.TransUtils

import no.nordicsemi.android.support.v18.scanner.ScanResult

/**
 * Wraps one scanned device with its latest scan result and RSSI history. Identity is the Bluetooth
 * address.
 */
class DiscoveredBluetoothDevice : Parcelable {

    /**
     * 获取设备对象
     */
    val device: BluetoothDevice

    /**
     * 获取最后扫描结果。
     */
    private var lastScanResult: ScanResult? = null

    /**
     * 获取设备名称，如果有。
     *
     * @return device name or `null`.
     */
    var name: String? = null

    /**
     * RSSI伴随着最后修改的扫描结果。
     */
    var rssi: Int = 0
        private set

    /**
     * 获取上一次RSSI值。
     */
    private var previousRssi: Int = 0

    /**
     * 获取最高RSSI值。
     */
    var highestRssi = -128
        /**
         * Starts at -128, so the first update always replaces it.
         */
        private set

    var version: String? = null
    var netVer: String? = null
    var sN: String? = null
    var projectNumber = 0

    var devType = 0
    var battey = 0
    var mac: String? = null

    val address: String
        get() = device.address

    constructor(scanResult: ScanResult) {
        this.device = scanResult.device
        update(scanResult)
    }

    /**
     * Reads must follow the order in writeToParcel. version, netVer, sN, projectNumber, devType,
     * battey and mac are not parceled and return to their defaults.
     */
    private constructor(`in`: Parcel) {
        device = `in`.readParcelable<BluetoothDevice>(
            BluetoothDevice::class.java.classLoader
        )!!
        lastScanResult = `in`.readParcelable(
            ScanResult::class.java.classLoader
        )
        name = `in`.readString()
        rssi = `in`.readInt()
        previousRssi = `in`.readInt()
        highestRssi = `in`.readInt()
    }

    val scanResult: ScanResult
        get() {
            // Throws if no scan result is held. The public constructor always sets one, but a
            // parceled copy may carry null.
            return lastScanResult!!
        }

    /**
     * Returns `true` if the signal strength has changed (to a higher or lower
     * value) since the last update.
     *
     * @return `true` looking if the RSSI value has changed
     * since last.
     * @see .update
     */
    fun hasRssiLevelChanged(): Boolean {
        // Each reading is taken as a percentage of the -127 to 20 dBm range. Bands are up to 10,
        // up to 28, up to 45, up to 65, and above. Example: going from -97 dBm (20) to -83 dBm
        // (29) moves from band 1 to band 2 and returns true. Going from -97 to -91 dBm (24) stays
        // in band 1 and returns false.
        val previousPercent = 100 * (127 + previousRssi) / 147
        val percent = 100 * (127 + rssi) / 147
        val oldLevel = if (previousPercent <= 10) {
            0
        } else if (previousPercent <= 28) {
            1
        } else if (previousPercent <= 45) {
            2
        } else if (previousPercent <= 65) {
            3
        } else {
            4
        }
        val newLevel = if (percent <= 10) {
            0
        } else if (percent <= 28) {
            1
        } else if (percent <= 45) {
            2
        } else if (percent <= 65) {
            3
        } else {
            4
        }
        return newLevel != oldLevel
    }

    /**
     * Updates the device. This method sets the new values of RSSI and the device name.
     *
     * @param scanResult the latest scan result for this device.
     */
    fun update(scanResult: ScanResult) {
        this.lastScanResult = scanResult

        // With devType 0 the existing name is left unchanged.
        if (devType != 0) {
            this.name = TransUtils.devTypeChangeName(devType)
        }
        // Must run before rssi is overwritten, so hasRssiLevelChanged compares two consecutive
        // readings.
        this.previousRssi = this.rssi
        this.rssi = scanResult.rssi
        if (highestRssi < this.rssi) {
            highestRssi = this.rssi
        }

    }

    fun matches(scanResult: ScanResult): Boolean {
        return device.address == scanResult.device.address
    }

    override fun hashCode(): Int {
        return device.hashCode()
    }

    /**
     * Equality is by address, the same key that matches uses. Anything that is not a
     * DiscoveredBluetoothDevice falls back to identity.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is DiscoveredBluetoothDevice)
            device.address == other.device.address
        else
            super.equals(other)

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel,
                               flags: Int) {
        dest.writeParcelable(device, flags)
        dest.writeParcelable(lastScanResult, flags)
        dest.writeString(name)
        dest.writeInt(rssi)
        dest.writeInt(previousRssi)
        dest.writeInt(highestRssi)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveredBluetoothDevice> = object :
            Parcelable.Creator<DiscoveredBluetoothDevice> {
            override fun createFromParcel(source: Parcel): DiscoveredBluetoothDevice {
                return DiscoveredBluetoothDevice(source)
            }

            override fun newArray(size: Int): Array<DiscoveredBluetoothDevice?> {
                return arrayOfNulls<DiscoveredBluetoothDevice>(size)
            }
        }
    }

}
