// Stand-in for a hearing aid: one hearing aid as the app's code sees it through Android's Bluetooth
// API under Robolectric 4.18.1 (sdk 35). No device can be had here and Robolectric's Bluetooth has no
// remote side, so this plays one with Robolectric's own shadows (hence test scope):
// - [powerOn] advertises, once a second of the main looper's clock while no link is up: a scan result
//   with its own MAC and manufacturer data under Constant.MANUFACTURER_ID, laid out as
//   DataAnalysisUtils reads it, handed to the scans running on the platform LE scanner
//   (ShadowBluetoothLeScanner) that the Nordic scanner library drives;
// - it accepts a GATT connection (ShadowBluetoothDevice's connection hook): the link comes up and the
//   service Constant.RX_SERVICE_UUID offers the write characteristic and the notify characteristic
//   with its CCCD; GATT callbacks reach the app on the main looper, as the platform delivers them to
//   the handler the app's library gives connectGatt;
// - it answers each frame written, as PrivateDataFactory's protocol defines, with a notification:
//   validity (its own MAC) and every set with a type-2 reply [01], every query with a type-4 reply
//   carrying what it holds, device info with its version and battery; it keeps what was set (a WDRC
//   entry sets its channel's start point and ratio; reset forgets everything).
// The phone's part (Bluetooth on, the app's permissions granted) is the host's: do it first.
// Several can run at once, each with its own MAC.
package com.jallatra.standin

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.jallatra.clear.Utils.Constant
import org.robolectric.Shadows.shadowOf
import java.util.UUID

class HearingAid(
    val mac: String,
    /** Firmware version bytes: "1.2.5" for 12 05 (MyUtil.bytesToVersionStrNew). */
    var version: ByteArray = byteArrayOf(0x12, 0x05),
    var battery: Int = 80,
    val devType: Int = Constant.DEVICE_TYPE_ID,
    val projectNumber: Int = 0x1a2b,
    var rssi: Int = -50,
) {
    /** What was set, by opcode; per band/channel for GEQ, compression ratio and start point. */
    private val held = HashMap<Int, ByteArray>()
    private val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
    private val main = Handler(Looper.getMainLooper())
    /** The GATT link while one is up. */
    private var link: BluetoothGatt? = null
    val connected get() = link != null

    /** What it holds for [opcode] (and [index] for GEQ band / channel), as its query reply carries it. */
    fun value(opcode: Int, index: Int = 0): ByteArray = held[key(opcode, index)] ?: if (opcode in INDEXED)
        byteArrayOf(index.toByte(), 0) else ByteArray(REPLY_SIZE[opcode] ?: 1)

    /** Starts advertising (once a second of the looper clock, while no link is up) and accepting a connection. */
    fun powerOn() {
        shadowOf(device).setGattConnectionInterceptor { gatt -> accept(gatt) }
        advertise.run()
    }

    private val advertise: Runnable = Runnable {
        val scanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner
        if (link == null && scanner != null) {
            val data = ByteArray(10)
            data[0] = (projectNumber shr 8).toByte(); data[1] = projectNumber.toByte()
            data[2] = version[0]; data[3] = version[1]
            data[4] = battery.toByte()
            data[8] = (devType shr 8).toByte(); data[9] = devType.toByte()
            val id = Constant.MANUFACTURER_ID
            val adv = byteArrayOf(2, 1, 6, 13, 0xFF.toByte(), id.toByte(), (id shr 8).toByte()) + data
            val result = ScanResult(device, ScanRecord.parseFromBytes(adv), rssi, SystemClock.elapsedRealtimeNanos())
            shadowOf(scanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
        }
        main.postDelayed(advertise, 1000)
    }

    /** Takes up [gatt] as its link (FirmwareTarget wraps it for the firmware services). */
    fun accept(gatt: BluetoothGatt) {
        val service = BluetoothGattService(Constant.RX_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val notify = BluetoothGattCharacteristic(Constant.NOTIFY_CHAR_UUID, PROPERTY_NOTIFY, 0)
        notify.addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(BluetoothGattCharacteristic(Constant.WRITE_CHAR_UUID, PROPERTY_WRITE, PERMISSION_WRITE))
        service.addCharacteristic(notify)
        val shadow = shadowOf(gatt)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notify)
        // The platform delivers GATT callbacks on the handler given to connectGatt (the main one);
        // the shadow calls them on the caller's thread: post them. Each frame written gets its
        // reply as a notification after the write's own callback.
        val app = shadow.gattCallback
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) {
                link = if (state == BluetoothGatt.STATE_CONNECTED) g else null
                main.post { app.onConnectionStateChange(g, status, state) }
            }

            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
                main.post { app.onServicesDiscovered(g, status) }
            }

            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
                main.post { app.onDescriptorWrite(g, d, status) }
            }

            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                val reply = answer(c.value)
                main.post { app.onCharacteristicWrite(g, c, status) }
                if (reply != null) main.post { if (link == g) app.onCharacteristicChanged(g, notify, reply) }
            }
        })
        shadow.notifyConnection(mac)
    }

    /** The reply frame to one frame written to it, or null for none (a test may hand it frames to set it up). */
    fun answer(f: ByteArray): ByteArray? {
        if (f.size < 8 || f[0] != 'x'.code.toByte() || f[1] != 't'.code.toByte() || f.size < 7 + f[6]) return null
        val op = f[2].toInt() and 0xFF
        val payload = f.copyOfRange(7, 7 + f[6])
        val index = payload.getOrElse(0) { 0 }.toInt() and 0xFF
        return when (f[3].toInt()) {
            1 -> {
                when (op) {
                    0x01 -> return frame(op, 2, byteArrayOf(if (payload.contentEquals(macBytes())) 1 else 0))
                    0x0C -> held.clear()
                    // One WDRC entry [channel, start point, ratio] sets both values of that channel.
                    0xA6 -> {
                        held[key(0xA5, index)] = byteArrayOf(payload[0], payload[1])
                        held[key(0xA4, index)] = byteArrayOf(payload[0], payload[2])
                    }
                    else -> held[key(op, index)] = payload
                }
                frame(op, 2, byteArrayOf(1))
            }
            3 -> frame(op, 4, if (op == 0x02) version + battery.toByte() else value(op, index))
            else -> null
        }
    }

    private fun key(op: Int, index: Int) = if (op in INDEXED) op shl 8 or index else op shl 8

    private fun macBytes() = mac.split(":").map { it.toInt(16).toByte() }.toByteArray()

    private fun frame(op: Int, type: Int, payload: ByteArray) =
        byteArrayOf('x'.code.toByte(), 't'.code.toByte(), op.toByte(), type.toByte(), 1, 1, payload.size.toByte()) + payload

    companion object {
        private val CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        private val INDEXED = setOf(0xA2, 0xA4, 0xA5)
        /** Query reply sizes of settings not yet set (PrivateDataFactory's trans* readers). */
        private val REPLY_SIZE = mapOf(0x08 to 3, 0x09 to 2, 0x0A to 4, 0x9E to 2, 0x9F to 3, 0xA0 to 4, 0xA3 to 5, 0xA7 to 2)
    }
}
