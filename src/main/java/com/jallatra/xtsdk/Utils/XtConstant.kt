/*
 * Holds app-wide values shared by reference: server addresses, numeric result and request codes,
 * and string keys for stored or passed values. IS_DFU_PAGE and ENTER_NEED_SCAN_PAGE are mutable,
 * so any writer changes what every reader sees. ENTER_NEED_SCAN_PAGE also notifies its observers
 * of each new value.
 */
package com.jallatra.xtsdk.Utils

import androidx.lifecycle.MutableLiveData

object XtConstant {


    const val MQTT_BASE = "tcp://mqtt.broker.example:1884"

    const val ANY_DEV_CONNECT_CHANGE_OFFLINE = 55555
    const val ANY_DEV_CONNECT_CHANGE_ONLINE = 66666

    const val KEEP_SCREEN_KEY = "KEEP_SCREEN_KEY"

    //升级相关

    //全局用
    const val ENTER_DFU_SUCCESS = 12004
    const val ENTER_DFU_FAIL = 12005
    /**部处标记，是否在OTA升级中，需要锁住APP不能操作，*/
    var IS_DFU_PAGE = false

    /**
     * Starts as false. setValue may only be called on the main thread, and postValue is for other
     * threads.
     */
    var ENTER_NEED_SCAN_PAGE = MutableLiveData<Boolean>(false)


    /**登录相关**/
    val KEY_TOKEN = "KEY_TOKEN"
    const val LAST_USER_NAME_KEY = "LAST_USER_NAME_KEY"

    //腾讯IMSDK
    const val TENCENT_IM = 0


    //设备类型
    val DEVICE_TYPE_DEALER_WINYI = 0
    /**
     * Aliases the WinYi value, so both equal 0.
     */
    val DEVICE_TYPE_DEALER = DEVICE_TYPE_DEALER_WINYI

    //性别
    val USER_MAN = 0
    val USER_WOMAN = 1
    val USER_OTHER = 2

    var WINY_NAME = "WinYi"

    /**拓展参数 自定义模式**/
    val KEY_PAGE_EXTRA_CUSTOM_MODE = "KEY_PAGE_EXTRA_CUSTOM_MODE"

    /**拓展参数 房间名称**/
    val KEY_PAGE_ROOM_NAME = "KEY_PAGE_ROOM_NAME"

    /**拓展参数 房间id**/
    val KEY_PAGE_ROOM_ID = "KEY_PAGE_ROOM_ID"


    val KEY_REQUEST_SAVE_MODE = 99998

    val KEY_RESULT_SAVE_MODE = 99999

    val MY_THEME_KEY = "MY_THEME_KEY_NEW"
    val MY_THEME_LIGHT = "MY_THEME_KEY_LIGHT"
    val MY_THEME_DARK = "MY_THEME_KEY_DARK"

    const val CONFIG_BASE_URL = "http://www.app-host.example/smartCampus/app/"
    const val UPDATE_BASE_URL: String = "https://www.app-host.example/manageApp/app/"
}
