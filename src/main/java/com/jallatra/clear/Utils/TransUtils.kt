/*
 * TransUtils turns bytes into lowercase hex text with hyphens and maps device-type IDs from
 * Constant to model-name strings.
 */
package com.jallatra.clear.Utils

object TransUtils {
    fun byte2Hex(bytes: ByteArray): String {
        // Each byte becomes two lowercase hex digits followed by "-", including the last: [0x0A,
        // 0xFF] gives "0a-ff-".
        val sb = StringBuffer()
        var temp: String
        for (b in bytes) {
            temp = Integer.toHexString(0xFF and b.toInt())
            if (temp.length == 1) {
                //1得到一位的进行补0操作
                sb.append("0")
            }
            sb.append("$temp-")
        }
        return sb.toString()
    }

    fun devTypeChangeName ( devType: Int?) : String {
           // Branches are tried in order, so if two constants share a value the earlier name wins.
           // A null or unknown devType falls back to "H_M1A".
           return when(devType){
               Constant.DEVICE_TYPE_ID -> {
                   "H_M1A"
               }
               Constant.DEVICE_TYPE_ID_BOCHUAN -> {
                   "H_M1B"
               }
               Constant.DEVICE_TYPE_ID_JIUYIN -> {
                   "H_J1C"
               }
               Constant.DEVICE_TYPE_ID_5340-> {
                   "H_M1A2"
               }
               Constant.DEVICE_TYPE_ID_5340_Dongle-> {
                   "H_M1A2_Dongle"
               }
               Constant.DEVICE_TYPE_ID_H_M1A3 -> {
                   "H_M1A3"
               }
               Constant.DEVICE_TYPE_ID_H_M1B3 -> {
                   "H_M1B3"
               }
               else -> {
                   "H_M1A"
               }
           }
    }
}
