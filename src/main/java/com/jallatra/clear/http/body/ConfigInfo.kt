/*
 * Mutable holder for a gateway's MAC, RSSI, scan interval and three BLE names.
 */
package com.jallatra.clear.http.body

class ConfigInfo(
    var gatewayMac:String,
    var rssi:Int,
    var scanInterval:Int,
    var bleName1:String,
    var bleName2:String,
    var bleName3:String
)
