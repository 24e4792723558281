// Stand-in for ConvertExt (com.swallowsonny:convert-ext, not served here), written from the app's callers
// (MyBleManager, PrivateDataFactory): reads and writes the bytes of a ByteArray in place, big-endian.
package com.swallowsonny.convertextlibrary

/** Signed byte at [offset]. */
fun ByteArray.readInt8(offset: Int = 0): Int = this[offset].toInt()

/** Unsigned byte at [offset] (0..255). */
fun ByteArray.readUInt8(offset: Int = 0): Int = this[offset].toInt() and 0xFF

/** Signed 16-bit big-endian value at [offset]. */
fun ByteArray.readInt16BE(offset: Int = 0): Int =
    (this[offset].toInt() shl 8) or (this[offset + 1].toInt() and 0xFF)

/** Writes the low byte of [value] at [offset]; returns this array. */
fun ByteArray.writeInt8(value: Int, offset: Int = 0): ByteArray {
    this[offset] = value.toByte()
    return this
}

/** Writes the low 16 bits of [value] big-endian at [offset]; returns this array. */
fun ByteArray.writeInt16BE(value: Int, offset: Int = 0): ByteArray {
    this[offset] = (value shr 8).toByte()
    this[offset + 1] = value.toByte()
    return this
}

/**
 * Writes [str] at [offset]: with the default "hex" encoding each pair of hex digits becomes one byte
 * ("A1B2" -> 0xA1 0xB2); any other encoding names a charset. Returns this array.
 */
fun ByteArray.writeStringBE(str: String, offset: Int = 0, encoding: String = "hex"): ByteArray {
    val bytes = if (encoding.equals("hex", true)) {
        ByteArray(str.length / 2) { str.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    } else {
        str.toByteArray(charset(encoding))
    }
    bytes.copyInto(this, offset)
    return this
}
