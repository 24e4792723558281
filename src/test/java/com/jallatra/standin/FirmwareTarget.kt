// Stand-in for the firmware side of a hearing aid: what a [HearingAid] does when it is updated, played
// like it with Robolectric's Bluetooth shadows (test scope). Call [powerOn] instead of the aid's own.
// - mcumgr (nRF5340 aids): every link to the aid also offers the SMP service
//   (McuMgrBleTransport.SMP_SERVICE_UUID, characteristic SMP_CHAR_UUID: write without response + notify).
//   The pieces written are joined by the header's length, each request is answered by one notification, in
//   the wire format at the top of stubs/io/runtime/mcumgr/dfu/FirmwareUpgradeManager.java: upload (group 1
//   id 1) stores the image at the offsets given; image state (group 1 id 0) marks it for test when its length
//   is complete and the hash sent is the SHA-256 of its MCUboot header, body and protected TLVs (else rc 3);
//   reset (group 0 id 5) answers and then the aid restarts: its links drop, and it runs the image under
//   test, reporting its header version (major.minor.revision as the device-info bytes 0xMm, rr).
// - Nordic Legacy DFU (other aids; what no.nordicsemi.android:dfu 2.3.0's LegacyDfuImpl speaks for an
//   application .bin without init packet): once the aid has confirmed enter-DFU (0xFF), its links drop and
//   its bootloader advertises at [dfuMac] (once a second of the looper clock) and takes a link with the DFU
//   service 00001530-1212-EFDE-1523-785FEABCD123: control point ...1531 (write, notify), packet ...1532
//   (write without response). Start [01 type] + the three image sizes on the packet characteristic -> [10 01
//   01]; packet receipt notifications [08 n] -> [11 bytes received] every n packets; receive [03] + the image
//   -> [10 03 01]; validate [04] -> [10 04 01]; activate and reset [05]: the link drops and the aid runs
//   again with the image. Its GATT callbacks come on a thread of their own, as the Bluetooth stack's do.
// Links the app asks for while the aid is in its bootloader are taken up when it runs again.
package com.jallatra.standin

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import io.runtime.mcumgr.ble.McuMgrBleTransport
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.UUID
import org.robolectric.Shadows.shadowOf

class FirmwareTarget(val aid: HearingAid, val dfuMac: String) {
    /** Images the aid has taken, in order: an mcumgr image at its reset, a DFU image at activation. */
    val installed = ArrayList<ByteArray>()
    /** A faulty aid that answers the reset but never restarts. */
    var hangsOnReset = false
    var inBootloader = false
        private set

    private val adapter = BluetoothAdapter.getDefaultAdapter()
    private val device = adapter.getRemoteDevice(aid.mac)
    private val bootloader = adapter.getRemoteDevice(dfuMac)
    private val main = Handler(Looper.getMainLooper())
    private val radio by lazy { Handler(HandlerThread("dfu-target").apply { start() }.looper) }
    private val waiting = ArrayList<BluetoothGatt>()
    private val upload = ByteArrayOutputStream()
    private var uploadSize = 0
    private var underTest: ByteArray? = null
    private var bootloaderLink: BluetoothGatt? = null

    fun powerOn() {
        aid.powerOn()
        shadowOf(device).setGattConnectionInterceptor { gatt -> if (inBootloader) waiting.add(gatt) else attach(gatt) }
        shadowOf(bootloader).setGattConnectionInterceptor { gatt -> if (inBootloader) Bootloader(gatt) }
    }

    /** The aid's own link, with the SMP service added and enter-DFU watched. */
    private fun attach(gatt: BluetoothGatt) {
        val shadow = shadowOf(gatt)
        val app = shadow.gattCallback
        aid.accept(gatt)
        val aidSide = shadow.gattCallback
        val smp = BluetoothGattCharacteristic(McuMgrBleTransport.SMP_CHAR_UUID, PROPERTY_WRITE_NO_RESPONSE or PROPERTY_NOTIFY, PERMISSION_WRITE)
        smp.addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE))
        val service = BluetoothGattService(McuMgrBleTransport.SMP_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(smp)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(smp)
        val request = ByteArrayOutputStream()
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) = aidSide.onConnectionStateChange(g, status, state)

            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = aidSide.onServicesDiscovered(g, status)

            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = aidSide.onDescriptorWrite(g, d, status)

            override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) {
                main.post { app.onMtuChanged(g, mtu, status) }
            }

            override fun onConnectionUpdated(g: BluetoothGatt, interval: Int, latency: Int, timeout: Int, status: Int) {
                main.post { app.onConnectionUpdated(g, interval, latency, timeout, status) }
            }

            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                val value = c.value.clone()
                if (c.uuid != McuMgrBleTransport.SMP_CHAR_UUID) {
                    aidSide.onCharacteristicWrite(g, c, status)
                    // Enter DFU (opcode 0xFF, set) is confirmed first, then the aid restarts in its bootloader.
                    if (value.size > 3 && value[2] == 0xFF.toByte() && value[3] == 1.toByte()) main.post { restart(toBootloader = true) }
                    return
                }
                main.post { app.onCharacteristicWrite(g, c, status) }
                request.write(value)
                val bytes = request.toByteArray()
                if (bytes.size < 8 || bytes.size < 8 + u16(bytes, 2)) return
                request.reset()
                val response = smp(bytes)
                main.post { if (shadow.isConnected) app.onCharacteristicChanged(g, smp, response) }
                if (u16(bytes, 4) == 0 && bytes[7].toInt() == 5 && !hangsOnReset) main.post { restart(toBootloader = false) }
            }
        })
    }

    /** The response to one SMP request. */
    private fun smp(req: ByteArray): ByteArray {
        val group = u16(req, 4)
        val id = req[7].toInt()
        val body = cbor(req, 8)
        val rc: Int
        var off: Int? = null
        when {
            group == 1 && id == 1 -> {
                val at = (body["off"] as Long).toInt()
                if (at == 0) {
                    upload.reset()
                    uploadSize = (body["len"] as Long).toInt()
                }
                if (at == upload.size()) upload.write(body["data"] as ByteArray)
                rc = 0
                off = upload.size()
            }
            group == 1 && id == 0 -> {
                val image = upload.toByteArray()
                val le = ByteBuffer.wrap(image).order(ByteOrder.LITTLE_ENDIAN)
                val signed = if (image.size >= 32) (le.getShort(8).toInt() and 0xFFFF) + le.getInt(12) + (le.getShort(10).toInt() and 0xFFFF) else -1
                val good = image.size == uploadSize && signed in 1..image.size &&
                    MessageDigest.getInstance("SHA-256").digest(image.copyOf(signed)).contentEquals(body["hash"] as? ByteArray)
                if (good) underTest = image
                rc = if (good) 0 else 3
            }
            group == 0 && id == 5 -> rc = 0
            else -> rc = 8
        }
        val out = ByteArrayOutputStream()
        out.write(0xA0 + if (off == null) 1 else 2)
        out.write(0x62); out.write("rc".toByteArray()); out.write(rc)
        if (off != null) {
            out.write(0x63); out.write("off".toByteArray()); out.write(0x1A)
            out.write(ByteBuffer.allocate(4).putInt(off).array())
        }
        val payload = out.toByteArray()
        return byteArrayOf(3, 0, (payload.size shr 8).toByte(), payload.size.toByte(), req[4], req[5], req[6], req[7]) + payload
    }

    /** The aid restarts: its links drop, then it runs its bootloader or its (new) firmware. */
    private fun restart(toBootloader: Boolean) {
        underTest?.let { image ->
            installed.add(image)
            aid.version = byteArrayOf(((image[20].toInt() shl 4) or image[21].toInt()).toByte(), image[22])
        }
        underTest = null
        inBootloader = toBootloader
        for (g in shadowOf(device).bluetoothGatts) if (shadowOf(g).isConnected) shadowOf(g).notifyDisconnection(aid.mac)
        if (toBootloader) {
            advertiseBootloader.run()
        } else {
            waiting.filter { !shadowOf(it).isClosed }.forEach { attach(it) }
            waiting.clear()
        }
    }

    private val advertiseBootloader: Runnable = Runnable {
        val scanner = adapter.bluetoothLeScanner
        if (inBootloader && bootloaderLink == null && scanner != null) {
            val adv = byteArrayOf(2, 1, 6, 8, 9) + "DfuTarg".toByteArray()
            val result = ScanResult(bootloader, ScanRecord.parseFromBytes(adv), -50, SystemClock.elapsedRealtimeNanos())
            shadowOf(scanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
        }
        if (inBootloader) main.postDelayed(advertiseBootloader, 1000)
    }

    /** The Legacy DFU bootloader's side of one link. */
    private inner class Bootloader(private val gatt: BluetoothGatt) : BluetoothGattCallback() {
        private val shadow = shadowOf(gatt)
        private val app = shadow.gattCallback
        private val controlPoint = BluetoothGattCharacteristic(DFU_CONTROL_POINT, PROPERTY_WRITE or PROPERTY_NOTIFY, PERMISSION_WRITE)
        private val packet = BluetoothGattCharacteristic(DFU_PACKET, PROPERTY_WRITE_NO_RESPONSE, PERMISSION_WRITE)
        private val image = ByteArrayOutputStream()
        private var size = 0
        private var sizesNext = false
        private var receiving = false
        private var receiptEvery = 0
        private var packets = 0

        init {
            controlPoint.addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE))
            val service = BluetoothGattService(DFU_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            service.addCharacteristic(controlPoint)
            service.addCharacteristic(packet)
            shadow.addDiscoverableService(service)
            shadow.allowCharacteristicNotification(controlPoint)
            shadow.setGattCallback(this)
            bootloaderLink = gatt
            shadow.notifyConnection(dfuMac)
        }

        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) {
            if (state != BluetoothGatt.STATE_CONNECTED) bootloaderLink = null
            deliver { app.onConnectionStateChange(g, status, state) }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            deliver { app.onServicesDiscovered(g, status) }
        }

        override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
            deliver { app.onDescriptorWrite(g, d, status) }
        }

        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) {
            deliver { app.onMtuChanged(g, mtu, status) }
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            val value = c.value.clone()
            deliver {
                app.onCharacteristicWrite(g, c, status)
                if (c === packet) received(value) else command(value)
            }
        }

        /** A callback a little later, as over the air: the library waits for some only after its request. */
        private fun deliver(callback: () -> Unit) {
            radio.post {
                Thread.sleep(10)
                callback()
            }
        }

        private fun command(value: ByteArray) {
            when (value[0].toInt()) {
                1 -> sizesNext = true
                3 -> {
                    receiving = true
                    image.reset()
                    packets = 0
                }
                4 -> notify(0x10, 4, if (image.size() == size) 1 else 5)
                5 -> {
                    val firmware = image.toByteArray()
                    shadow.notifyDisconnection(dfuMac)
                    main.post {
                        installed.add(firmware)
                        restart(toBootloader = false)
                    }
                }
                6 -> shadow.notifyDisconnection(dfuMac)
                8 -> receiptEvery = (value[1].toInt() and 0xFF) or ((value[2].toInt() and 0xFF) shl 8)
            }
        }

        private fun received(value: ByteArray) {
            if (sizesNext) {
                // Soft device, bootloader and application sizes, 4 bytes each.
                sizesNext = false
                size = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).getInt(8)
                notify(0x10, 1, 1)
                return
            }
            if (!receiving) return
            image.write(value)
            packets++
            if (image.size() >= size) {
                receiving = false
                notify(0x10, 3, if (image.size() == size) 1 else 4)
            } else if (receiptEvery > 0 && packets % receiptEvery == 0) {
                val n = image.size()
                notify(0x11, n, n shr 8, n shr 16, n shr 24)
            }
        }

        /** A notification on the control point; the platform sets the value on the characteristic too. */
        private fun notify(vararg bytes: Int) {
            val value = ByteArray(bytes.size) { bytes[it].toByte() }
            controlPoint.value = value
            if (shadow.isConnected) app.onCharacteristicChanged(gatt, controlPoint, value)
        }
    }

    companion object {
        private val CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        private val DFU_SERVICE = UUID.fromString("00001530-1212-EFDE-1523-785FEABCD123")
        private val DFU_CONTROL_POINT = UUID.fromString("00001531-1212-EFDE-1523-785FEABCD123")
        private val DFU_PACKET = UUID.fromString("00001532-1212-EFDE-1523-785FEABCD123")

        private fun u16(b: ByteArray, at: Int) = ((b[at].toInt() and 0xFF) shl 8) or (b[at + 1].toInt() and 0xFF)

        /** The top-level map of a CBOR item with text keys: unsigned ints as Long, byte strings, booleans. */
        private fun cbor(b: ByteArray, start: Int): Map<String, Any> {
            var p = start
            fun head(): Pair<Int, Long> {
                val h = b[p++].toInt() and 0xFF
                val info = h and 0x1F
                val n = when (info) { in 0..23 -> 0; 24 -> 1; 25 -> 2; 26 -> 4; else -> 8 }
                var v = if (n == 0) info.toLong() else 0L
                repeat(n) { v = (v shl 8) or (b[p++].toLong() and 0xFF) }
                return (h shr 5) to v
            }
            fun item(): Any {
                val (major, v) = head()
                return when (major) {
                    0 -> v
                    2 -> b.copyOfRange(p, p + v.toInt()).also { p += v.toInt() }
                    3 -> String(b, p, v.toInt()).also { p += v.toInt() }
                    7 -> v == 21L
                    else -> error("CBOR major type $major not spoken")
                }
            }
            val (major, pairs) = head()
            check(major == 5) { "not a map" }
            return (0 until pairs).associate { item() as String to item() }
        }
    }
}
