/*
 * Mutable holder for a gateway MAC, an rssi value, a scan interval and three BLE names.
 */
package com.jallatra.xtsdk.http.body

class ConfigInfo(
    var gatewayMac:String,
    var rssi:Int,
    var scanInterval:Int,
    var bleName1:String,
    var bleName2:String,
    var bleName3:String,) {
}
