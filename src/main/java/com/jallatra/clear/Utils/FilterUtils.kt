package com.jallatra.clear.Utils

import android.os.ParcelUuid
import no.nordicsemi.android.support.v18.scanner.ScanResult

/**
 * Recognises advertisements of common non-hearing-aid senders.
 */
object FilterUtils {
    private const val COMPANY_ID_APPLE = 0x004C
    private val EDDYSTONE_UUID = ParcelUuid.fromString("0000FEAA-0000-1000-8000-00805F9B34FB")

    /** iBeacon (Apple data 02 15 ...) or Eddystone (service data under 0xFEAA). */
    fun isBeacon(result: ScanResult): Boolean {
        val record = result.scanRecord ?: return false
        val apple = record.getManufacturerSpecificData(COMPANY_ID_APPLE)
        if (apple != null && apple.size >= 2 && apple[0].toInt() == 0x02 && apple[1].toInt() == 0x15) {
            return true
        }
        return record.getServiceData(EDDYSTONE_UUID) != null
    }

    /** Apple Continuity AirDrop message (type 0x05). */
    fun isAirDrop(result: ScanResult): Boolean {
        val apple = result.scanRecord?.getManufacturerSpecificData(COMPANY_ID_APPLE) ?: return false
        return apple.isNotEmpty() && apple[0].toInt() == 0x05
    }
}
