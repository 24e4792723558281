/*
 * Holds the shared BLE state: the connected device, its write and notify characteristics, the
 * supported flag and the UUID strings used to find them. It also wraps FastBle's BleManager for
 * setup, turning the adapter on and off, stopping scans, notification and writes. initParma
 * initialises BleManager with the Application and sets its retry and timeout policy.
 */
package com.jallatra.xtsdk.ble

import android.app.Application
import android.bluetooth.BluetoothGattCharacteristic
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import kotlin.text.Charsets

object FastBleManager {

    /**
     * Set by FastBleConnect only after a supported connect; it stays null until then, and notify
     * and write calls target it.
     */
    var currentDevice: BleDevice? = null
    var mWriteChar: BluetoothGattCharacteristic? = null
    var mNotifyChar: BluetoothGattCharacteristic? = null
    var supported: Boolean = false
    /**
     * These are vars so setBaseUUID can replace them, and they are read at each connect, notify
     * and write.
     */
    var RX_SERVICE_UUID_STR = "7f510004-b5a3-f393-e0a9-e50e24dcca9e"
    var WRITE_CHAR_UUID_STR = "7f510006-b5a3-f393-e0a9-e50e24dcca9e"
    var NOTIFY_CHAR_UUID_STR = "7f510005-b5a3-f393-e0a9-e50e24dcca9e"

    fun initParma(application: Application) {
        BleManager.getInstance().init(application)
        XerxesBleScanner.init(application)
        BleManager
                .getInstance()
                .enableLog(true)
                .setReConnectCount(1, 5000)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000)
    }

    /**
     * The new UUIDs apply to later lookups only, and characteristics already stored are not
     * refreshed.
     */
    fun setBaseUUID(serviceUUID: String, writeUUID: String, notifyUUID: String) {
        RX_SERVICE_UUID_STR = serviceUUID
        WRITE_CHAR_UUID_STR = writeUUID
        NOTIFY_CHAR_UUID_STR = notifyUUID
    }

    fun openBle() {
        LogUtils.d("打开蓝牙")
        BleManager.getInstance().enableBluetooth()
    }

    fun closeBle() {
        LogUtils.d("关闭蓝牙")
        BleManager.getInstance().disableBluetooth()
    }

    fun stopScan() {
        LogUtils.d("停止扫描")
        BleManager.getInstance().cancelScan()
    }

    fun enableNotify() {
        LogUtils.d("开启通知")
        BleManager.getInstance().notify(currentDevice, FastBleManager.RX_SERVICE_UUID_STR, FastBleManager.NOTIFY_CHAR_UUID_STR,
                object : BleNotifyCallback() {
                    override fun onNotifySuccess() {
                        LogUtils.d("通知成功")
                    }

                    override fun onNotifyFailure(exception: BleException) {

                    }

                    override fun onCharacteristicChanged(data: ByteArray) {
                        // The bytes are decoded as UTF-8 only for logging, and malformed sequences
                        // become replacement characters.
                        LogUtils.d("通知改变:" + String(data, Charsets.UTF_8))
                    }
                })
    }

    /**
     * Writes to currentDevice, and both outcome callbacks are left empty.
     */
    private fun writeData(data: ByteArray) {
        LogUtils.d("写入数据")
        BleManager.getInstance().write(FastBleManager.currentDevice, FastBleManager.RX_SERVICE_UUID_STR, FastBleManager.WRITE_CHAR_UUID_STR, data,
                object : BleWriteCallback() {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {

                    }

                    override fun onWriteFailure(exception: BleException?) {
                    }
                })
    }

    /**
     * connectDeviceRx calls this after enableNotify and before emitting the device.
     */
    fun sendDataCheckPsd() {
        LogUtils.d("发送自定义密码数据")
    }

}
