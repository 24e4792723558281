/*
 * Converts between byte arrays and numbers, UTF-8 text, hex text and bit arrays, and also slices,
 * joins, splits and prints byte arrays. Every number conversion goes through java.nio.ByteBuffer
 * in big-endian order, so bytes written by intToBytes, shortToBytes or longToBytes read back
 * unchanged with the matching bytesTo method. The methods keep no state and work only on their
 * arguments.
 */
package com.jallatra.xtsdk.Utils

import java.nio.ByteBuffer
import java.nio.ByteOrder

class XtByteUtils {
    // byte数组转int
    fun bytesToInt(bytes: ByteArray): Int {
        // Reads the first 4 bytes, most significant first, so [0x00, 0x00, 0x01, 0x02] gives 258.
        // Extra bytes are ignored, and fewer than 4 throw BufferUnderflowException.
        val buffer = ByteBuffer.wrap(bytes)
        buffer.order(ByteOrder.BIG_ENDIAN) // 也可以选择 LITTLE_ENDIAN
        return buffer.int
    }

    // int转byte数组
    fun intToBytes(value: Int): ByteArray {
        val buffer = ByteBuffer.allocate(Int.SIZE_BYTES)
        buffer.order(ByteOrder.BIG_ENDIAN) // 也可以选择 LITTLE_ENDIAN
        buffer.putInt(value)
        return buffer.array()
    }

    // byte数组转short
    fun bytesToShort(bytes: ByteArray): Short {
        // Reads the first 2 bytes as a signed value, so [0xFF, 0xFE] gives -2.
        val buffer = ByteBuffer.wrap(bytes)
        buffer.order(ByteOrder.BIG_ENDIAN) // 也可以选择 LITTLE_ENDIAN
        return buffer.short
    }

    // short转byte数组
    fun shortToBytes(value: Short): ByteArray {
        val buffer = ByteBuffer.allocate(Short.SIZE_BYTES)
        buffer.order(ByteOrder.BIG_ENDIAN) // 也可以选择 LITTLE_ENDIAN
        buffer.putShort(value)
        return buffer.array()
    }

    // byte数组转long
    fun bytesToLong(bytes: ByteArray): Long {
        // Needs at least 8 bytes, and only the first 8 are read.
        val buffer = ByteBuffer.wrap(bytes)
        buffer.order(ByteOrder.BIG_ENDIAN) // 也可以选择 LITTLE_ENDIAN
        return buffer.long
    }

    // long转byte数组
    fun longToBytes(value: Long): ByteArray {
        val buffer = ByteBuffer.allocate(Long.SIZE_BYTES)
        buffer.order(ByteOrder.BIG_ENDIAN) // 也可以选择 LITTLE_ENDIAN
        buffer.putLong(value)
        return buffer.array()
    }

    // byte数组转字符串
    fun bytesToString(bytes: ByteArray?): String {
        return String(bytes!!, Charsets.UTF_8)
    }

    // 字符串转byte数组
    fun stringToBytes(value: String): ByteArray {
        return value.toByteArray(Charsets.UTF_8)
    }

    // byte数组转16进制字符串
    fun bytesToHexString(bytes: ByteArray): String {
        val stringBuilder = StringBuilder()
        for (b: Byte in bytes) {
            // %02X pads each byte to two uppercase digits and prints a negative byte as unsigned,
            // so [0x0A, -1] becomes "0AFF".
            stringBuilder.append(String.format("%02X", b))
        }
        return stringBuilder.toString()
    }

    // 16进制字符串转byte数组
    fun hexStringToBytes(hexString: String): ByteArray {
        val len = hexString.length
        val bytes = ByteArray(len / 2)
        for (i in 0 until len step 2) {
            // Each character pair forms one byte: the high digit is shifted left by 4 and the low
            // digit is added, so "1F" gives 1*16 + 15 = 31. Either letter case is accepted.
            bytes[i / 2] = (((hexString[i].digitToIntOrNull(16) ?: -1) shl 4) +
                    hexString[i + 1].digitToIntOrNull(16)!!).toByte()
        }
        return bytes
    }

    // byte数组截取
    fun subBytes(bytes: ByteArray, startIndex: Int, endIndex: Int): ByteArray {
        // endIndex is exclusive, so (2, 5) copies 3 bytes, and equal indices return an empty
        // array.
        require(startIndex >= 0 && endIndex <= bytes.size && startIndex <= endIndex) { "Invalid start or end index" }
        val length = endIndex - startIndex
        val result = ByteArray(length)
        System.arraycopy(bytes, startIndex, result, 0, length)
        return result
    }

    // byte数组转二进制数组
    fun bytesToBits(bytes: ByteArray): BooleanArray {
        val bits = BooleanArray(bytes.size * 8) // 每个Byte有8个位
        for (i in bytes.indices) {
            for (j in 0..7) {
                // Bits go most significant first, so 0x81 gives true, then six falses, then true.
                // Masking with 1 drops the sign extension of negative bytes.
                bits[i * 8 + j] = bytes[i].toInt() shr (7 - j) and 1 == 1
            }
        }
        return bits
    }

    // 两个byte数组合并
    fun mergeBytes(bytes1: ByteArray, bytes2: ByteArray): ByteArray {
        // The result holds bytes1 followed by bytes2.
        val mergedBytes = ByteArray(bytes1.size + bytes2.size)
        System.arraycopy(bytes1, 0, mergedBytes, 0, bytes1.size)
        System.arraycopy(bytes2, 0, mergedBytes, bytes1.size, bytes2.size)
        return mergedBytes
    }

    // byte数组拆分
    fun splitBytes(bytes: ByteArray, splitLen: Int): Array<ByteArray> {
        // splitLen must lie from 0 to bytes.size. The first array gets the bytes before splitLen
        // and the second gets the rest.
        val byte1 = ByteArray(splitLen)
        val byte2 = ByteArray(bytes.size - splitLen)
        System.arraycopy(bytes, 0, byte1, 0, splitLen)
        System.arraycopy(bytes, splitLen, byte2, 0, bytes.size - splitLen)
        return arrayOf(byte1, byte2)
    }

    //打印十进制/十六进制
    fun printBytes(bytes: ByteArray) {

        // 十进制输出
        println("Decimal: ")
        // Each line goes to standard output, with a space after every byte.
        for (b: Byte in bytes) {
            print((b.toInt() and 0xFF)) // 将byte转换为0-255范围内的无符号int
            print(" ")
        }
        println()

        // 十六进制输出
        println("Hexadecimal: ")
        for (b: Byte in bytes) {
            print(String.format("%02X", b)) // 将每个byte转换为二位的16进制数
            print(" ")
        }
        println()
    }
}
