/*
 * MyUtil is a stateless helper object. It wraps Android system services for the clipboard,
 * permissions, device ID, Bluetooth LE presence, and a reflective SwipeRefreshLayout call. Most of
 * its code converts between byte arrays and text: hex strings, big-endian integers, dotted IPs,
 * version strings, colon-separated 6-byte addresses and bit strings. array2Str is the hex core
 * that byte2ToStr and arrayToAddress build on. It also validates IPs and domain names by regex and
 * compares dotted version strings.
 */
package com.jallatra.clear.Utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.min

object MyUtil {
    //实现文本复制功能
    //添加文本到系统剪贴板
    fun copyStrToClipboard(
        copyStr: String?,
        context: Context
    ): Boolean {
        // Any exception from the service lookup, the cast or setPrimaryClip is turned into false,
        // so callers only see a success flag.
        return try {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", copyStr))
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 检查权限
     *
     * @param context    上下文
     * @param permission 要检查的权限名称，如：Manifest.permission.ACCESS_FINE_LOCATION
     * @return 是否有权限
     */
    fun checkPermission(context: Context?, permission: String?): Boolean {
        // A null context gives a null result and so false, but a non-null context with a null
        // permission throws at the `!!`.
        val result = context?.checkCallingOrSelfPermission(permission!!)
        return result != null && result == PackageManager.PERMISSION_GRANTED
    }


    /**
     * The result is always exactly 16 characters, for example a 15-character ID gets one "0"
     * appended, and a 20-character one is cut to its first 16.
     */
    fun getImei(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var imei: String? = null
        // The device-ID calls can throw, for example when the phone-state permission is missing;
        // the exception is only printed, leaving imei null for the fallback below.
        try {
            imei = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                telephonyManager.getDeviceId(0)
            } else {
                telephonyManager.deviceId
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The fallback runs only when no device ID was obtained.
        if (imei == null) {
            imei = android.provider.Settings.System.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID)
        }
        if (imei == null) {
            imei = ""
        }
        if (imei.length > 16) {
            imei = imei.substring(0, 16)
        }
        for (i in 0 until (16 - imei.length)) {
            imei += "0"
        }
        return imei
    }


    fun ensureBleExists(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }


    /**
     * 设置SwipeRefreshLayout的刷新动画在刷新的时候运行
     *
     * @param refreshLayout
     * @param refreshing    if refresh is in swipe to refresh progress
     * @param notify        if the refresh listener should be notified
     */
    fun setRefreshing(
        refreshLayout: SwipeRefreshLayout?,
        refreshing: Boolean, notify: Boolean
    ) {
        if (refreshLayout == null) {
            return
        }
        val refreshLayoutClass: Class<*> = refreshLayout.javaClass
        // getDeclaredMethod looks only at the runtime class itself, not its superclasses. An
        // instance of a subclass therefore ends in the caught NoSuchMethodException and nothing is
        // changed.
        if (refreshLayoutClass != null) {
            try {
                //获取类中声明的私有方法
                val setRefreshing = refreshLayoutClass.getDeclaredMethod(
                    "setRefreshing",
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType
                )
                //开启私有方法调用
                setRefreshing.setAccessible(true)
                // InvocationTargetException wraps anything thrown inside the invoked method; all
                // three failures are only printed.
                setRefreshing.invoke(refreshLayout, refreshing, notify)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Produces two uppercase hex digits per byte with no separators, e.g. [0x0A, 0xFF] gives
     * "0AFF"; an empty array gives "".
     */
    fun array2Str(bytes: ByteArray?): String? {
        if (bytes == null) return null
        val stringBuffer = java.lang.StringBuffer()
        for (i in bytes.indices) stringBuffer.append(byte2Str(bytes[i]))
        return stringBuffer.toString().uppercase(Locale.getDefault())
    }

    fun byte2Str(b: Byte): String? {
        // Masking with 0xff keeps negative bytes to two digits, e.g. -1 becomes "ff" instead of
        // "ffffffff".
        var str = Integer.toHexString(b.toInt() and 0xff)
        if (str.length == 1) str = "0$str"
        return str
    }

    /**
     * Reads pairs of hex digits, so "0aFF" gives [10, -1]. An odd final character is ignored, and
     * a non-hex pair throws NumberFormatException.
     */
    fun str2Array(s: String): ByteArray? {
        val returnData: ByteArray = ByteArray(s.length / 2)
        for (i in 0 until s.length / 2) {
            returnData[i] = Integer.valueOf(s.substring(2 * i, 2 * i + 2), 16).toByte()
        }
        return returnData
    }

    /**
     * Prepends item (length − str.length) times, e.g. ("7", 3, "0") gives "007". With a
     * multi-character item the result exceeds length.
     */
    fun strAddItemLeft(str: String?, length: Int, item: String): String? {
        if (str == null || str.length > length) return null
        var string = ""
        val temp = length - str.length
        for (i in 0 until temp) string += item
        return string + str
    }

    fun bytesToIpStr(bytes: ByteArray, offset: Int): String {
        return (bytes[offset].toInt() and 0xff).toString() + "." + (bytes[offset + 1].toInt() and 0xff) + "." + (bytes[offset + 2].toInt() and 0xff) + '.'.toString() + (bytes[offset + 3].toInt() and 0xff)
    }

    fun ipStrToArray(ip: String): ByteArray {
        val bytes = ByteArray(4)
        // Fewer than four parts throws an index exception, and a non-numeric part throws
        // NumberFormatException. toByte keeps the low 8 bits, so 200 is stored as -56 and reads
        // back as 200 through bytesToIpStr.
        val strs = ip.split(".").toTypedArray()
        bytes[0] = strs[0].toInt().toByte()
        bytes[1] = strs[1].toInt().toByte()
        bytes[2] = strs[2].toInt().toByte()
        bytes[3] = strs[3].toInt().toByte()
        return bytes
    }

    fun byte2ToStr(bytes: ByteArray, offset: Int): String? {
        return array2Str(byteArrayOf(bytes[offset], bytes[offset + 1]))
    }

    //两个字节转成int，高字节在前
    fun array2ToInt(bytes: ByteArray, offset: Int): Int {
        // Example: bytes 0x01 0x02 give 258.
        return ((bytes[offset].toInt() and 0xff) shl 8) or (bytes[offset + 1].toInt() and 0xff)
    }

    fun array4ToInt(bytes: ByteArray, offset: Int): Long {
        // Returns Long so a high byte of 0x80 or more stays positive, e.g. FF 00 00 00 gives
        // 4278190080. Kotlin evaluates `and` and `shl` left to right, so each byte is masked
        // before shifting.
        return (bytes[offset].toLong() and 0xffL shl 24) or
                (bytes[offset + 1].toLong() and 0xffL shl 16) or
                (bytes[offset + 2].toLong() and 0xffL shl 8) or (bytes[offset + 3].toLong() and 0xffL)
    }

    //int 转换字符串，16进制显示，4位固定长度
    fun intToHexString4(i: Int): String? {
        // Only the low 16 bits are kept and digits stay lowercase: 0x1A gives "001a", 70000 gives
        // "1170".
        var string = Integer.toHexString(i and 0xffff)
        if (string.length == 1) string = "000$string"
        if (string.length == 2) string = "00$string"
        if (string.length == 3) string = "0$string"
        return string
    }

    //int 转换字符串，16进制显示，2位固定长度
    fun intToHexString2(i: Int): String? {
        // Only the low 8 bits are kept, so 300 gives "2c".
        var string = Integer.toHexString(i and 0xff)
        if (string.length == 1) string = "0$string"
        return string
    }

    fun bytesToVersionStr(bytes: ByteArray): String {
        // Reads bytes 0 and 1 unsigned, e.g. [1, 10] gives "1.10".
        return (bytes[0].toInt() and 0xff).toString() + "." + (bytes[1].toInt() and 0xff)
    }

    fun bytesToVersionStrNew(bytes: ByteArray, offset: Int): String {
        // The first byte is split into high and low nibble, then the second byte is appended: 0x12
        // 0x05 gives "1.2.5".
        return ((bytes[offset].toInt() and 0xff shr 4).toString() + "." + (bytes[offset].toInt() and 0xff and 0xf)
                + "." + (bytes[offset + 1].toInt() and 0xff))
    }

    fun cutByteArray(bytes: ByteArray, offset: Int, length: Int): ByteArray {
        val result = ByteArray(length)
        // Throws if offset+length runs past the source array.
        for (i in offset until offset + length) {
            result[i - offset] = bytes[i]
        }
        return result
    }

    fun arrayToAddress(bytes: ByteArray?): String? {
        var string: String? = null
        // Only a 6-byte array is formatted; null or any other size returns null.
        if (bytes != null && bytes.size == 6) {
            string = array2Str(bytes)
            // The 12 hex characters get colons at 2, 5, 8, 11 and 14; each insert shifts later
            // positions, giving the 17-character "AA:BB:CC:DD:EE:FF" form.
            string = StringBuilder(string).insert(2, ":").insert(5, ":").insert(8, ":")
                .insert(11, ":").insert(14, ":").toString()
            string = string!!.uppercase(Locale.getDefault())
        }
        return string
    }

    fun addressNoColon(address: String?): String? {
        // Accepts only the 17-character colon form and returns the 12 hex characters, so this
        // reverses arrayToAddress.
        return if (address == null || address.length != 17) {
            null
        } else address.replace(":".toRegex(), "")
    }

    fun strAddItemRight(str: String?, length: Int, item: String): String? {
        // Mirror of strAddItemLeft, padding on the right: ("7", 3, "0") gives "700".
        if (str == null || str.length > length) return null
        var string = ""
        val temp = length - str.length
        for (i in 0 until temp) string += item
        return str + string
    }

    fun intToArray2(value: Int): ByteArray? {
        val bytes = ByteArray(2)
        // Big-endian low 16 bits; higher bits are dropped by toByte, so 258 gives [1, 2].
        bytes[0] = (value shr 8).toByte()
        bytes[1] = (value and 0xFF).toByte()
        return bytes
    }

    fun intToArray4(value: Int): ByteArray? {
        val bytes = ByteArray(4)
        // Big-endian, the inverse of array4ToInt for values that fit in an Int.
        bytes[0] = (value shr 24).toByte()
        bytes[1] = (value shr 16).toByte()
        bytes[2] = (value shr 8).toByte()
        bytes[3] = (value and 0xFF).toByte()
        return bytes
    }

    //检查ip是否合法
    fun checkIp(ip: String?): Boolean {
        val regex = "^((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))"
        val p = Pattern.compile(regex)
        val m = p.matcher(ip)
        return m.matches()
    }

    //检查域名是否合法
    fun checkDomainName(domainName: String?): Boolean {
        // The lookahead limits the whole name to 3–255 characters. Each label starts with a letter
        // or digit, has at most 63 characters, and at least one dot is needed, so "localhost"
        // fails.
        var regex = "^(?=^.{3,255}$)[a-zA-Z0-9][-a-zA-Z0-9]{0,62}(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+$"
        val p = Pattern.compile(regex)
        val m = p.matcher(domainName)
        return m.matches()
    }

    /////比较版本号
    fun compareVersion(version1: String, version2: String): Int {
        val vals1 = version1.split(".").toTypedArray()
        val vals2 = version2.split(".").toTypedArray()
        var diff = 0
        for (i in 0 until min(vals1.size, vals2.size)) {
            //先比较长度，长度相同再逐字符比较
            diff = vals1[i].length - vals2[i].length
            if (diff != 0) break
            diff = vals1[i].compareTo(vals2[i])
            if (diff != 0) break
        }
        // When all shared segments are equal, the longer version wins: "1.0" vs "1.0.0" gives -1.
        // Only the sign of the result is meaningful.
        return if (diff == 0) vals1.size - vals2.size else diff
    }

    fun indexToPower(powerIndex: Int): Int {
        val n = arrayListOf<Int>()
        n.add(4)
        n.add(0)
        n.add(-4)
        n.add(-8)
        n.add(-12)
        n.add(-20)
        n.add(-40)
        // Indexes 0–6 return the listed entries, e.g. 2 gives -4; any other index gives 0.
        return if (powerIndex in n.indices) n[powerIndex]
        else 0
    }

    fun arrayToBinaryStr(bytes: ByteArray, start: Int, end: Int): String {
        var resultStr = ""
        for (i in start until end) {
            // Adding 0x100 forces a 9-digit binary string; dropping the leading 1 leaves eight
            // bits with leading zeros, so byte 5 becomes "00000101". end is exclusive.
            var tmp = Integer.toBinaryString((bytes[i].toInt() and 0xFF) + 0x100)
            tmp = tmp.substring(1)
            resultStr += tmp
        }
        return resultStr
    }

    fun getBitBoolValueFromByte(byteContent: Int, index: Int): Boolean {
        // index counts from the least significant bit: 0b0100 with index 2 gives true.
        return (byteContent shr index) and 0x01 ==1
    }

    fun getBitValueFromByte(byteContent: Int, index: Int): Int {
        return (byteContent shr index) and 0x01
    }

}
