package com.jallatra.clear.Utils

import androidx.lifecycle.MutableLiveData
import com.jallatra.xtsdk.Utils.XtConstant
import java.util.UUID

/**
 * App-wide constants and the few process-wide flags. IS_DFU_PAGE and ENTER_NEED_SCAN_PAGE are
 * XtConstant's, so both names read and write one value.
 */
object Constant {
    /** Event code sent once a Bluetooth permission is granted. */
    const val GETED_PERMISSION_BLE = 10001

    /** Request code of the device list opened from the home tab. */
    const val REQUEST_CODE_GO_SCAN = 1001

    /** Set while the device list is shown. */
    var IS_DEV_LIST_PAGE = false

    /** Set while a firmware upgrade runs. */
    var IS_DFU_PAGE: Boolean
        get() = XtConstant.IS_DFU_PAGE
        set(value) {
            XtConstant.IS_DFU_PAGE = value
        }

    /** true while the scan page is open; starts false, so the service may scan. */
    val ENTER_NEED_SCAN_PAGE: MutableLiveData<Boolean>
        get() = XtConstant.ENTER_NEED_SCAN_PAGE

    // GATT service of the hearing aid and its write and notify characteristics (the UUIDs of
    // xtsdk/ble/FastBleManager).
    val RX_SERVICE_UUID: UUID = UUID.fromString("7f510004-b5a3-f393-e0a9-e50e24dcca9e")
    val WRITE_CHAR_UUID: UUID = UUID.fromString("7f510006-b5a3-f393-e0a9-e50e24dcca9e")
    val NOTIFY_CHAR_UUID: UUID = UUID.fromString("7f510005-b5a3-f393-e0a9-e50e24dcca9e")

    // Company ids under which a hearing aid puts its manufacturer data in the advertisement
    // (values chosen here: 0x7478 is "xt", the frame magic, read little-endian).
    const val MANUFACTURER_ID = 0x7478
    const val MANUFACTURER_ID_2 = 0x7874

    // Device types, big-endian at bytes 8-9 of the manufacturer data (values chosen here).
    const val DEVICE_TYPE_ID = 0x0001 // H_M1A
    const val DEVICE_TYPE_ID_BOCHUAN = 0x0002 // H_M1B
    const val DEVICE_TYPE_ID_JIUYIN = 0x0003 // H_J1C
    const val DEVICE_TYPE_ID_5340 = 0x0004 // H_M1A2
    const val DEVICE_TYPE_ID_5340_Dongle = 0x0005 // H_M1A2_Dongle
    const val DEVICE_TYPE_ID_H_M1A3 = 0x0006
    const val DEVICE_TYPE_ID_H_M1B3 = 0x0007

    // Pages served by the app's backend.
    const val USER_AGREEMENT_URL_ZH = "https://www.app-backend.example/AHeadphone/agreement/user_zh.html"
    const val USER_AGREEMENT_URL_EN = "https://www.app-backend.example/AHeadphone/agreement/user_en.html"
    const val PRIVACY_AGREEMENT_URL_ZH = "https://www.app-backend.example/AHeadphone/agreement/privacy_zh.html"
    const val PRIVACY_AGREEMENT_URL_EN = "https://www.app-backend.example/AHeadphone/agreement/privacy_en.html"
    const val COMPANY_WEBSITE = "https://www.app-backend.example/AHeadphone/index.html"
}
