/*
 * Connects to a BLE device through FastBle and, on success, looks up the configured service and
 * its write and notify characteristics in the GATT, storing them and the device in
 * FastBleManager's shared fields. connectDevice does this with callbacks alone, while
 * connectDeviceRx wraps the same steps in an Observable that emits the device once notification
 * has been requested. writeDataRx writes to whatever FastBleManager.currentDevice holds, so
 * autoSendData chains the connect before the write and then disconnects after success or error.
 * Both connect paths disconnect a device that lacks either characteristic.
 */
package com.jallatra.xtsdk.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

/**
 * Suppresses the lint warning for the ignored Disposable that subscribe returns in autoSendData.
 */
@SuppressLint("CheckResult")
object FastBleConnect {

    /**
     * Results reach callers only through FastBleManager's fields and the log, since nothing is
     * returned or emitted.
     */
    fun connectDevice(mac: String) {
        LogUtils.d("连接设备")
        BleManager.getInstance().connect(mac, object : BleGattCallback() {
            override fun onStartConnect() {

            }

            override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                LogUtils.d("连接失败：$exception")
            }

            override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                LogUtils.d("连接成功："+bleDevice?.mac)
                // A device counts as supported only when its GATT has both the write and notify
                // characteristics. The flag is recomputed on every successful connect.
                val service = gatt?.getService(UUID.fromString(FastBleManager.RX_SERVICE_UUID_STR))
                // With the safe calls, a missing service leaves both characteristics null, so
                // supported becomes false.
                FastBleManager.mWriteChar = service?.getCharacteristic(UUID.fromString(FastBleManager.WRITE_CHAR_UUID_STR))
                FastBleManager.mNotifyChar = service?.getCharacteristic(UUID.fromString(FastBleManager.NOTIFY_CHAR_UUID_STR))
                FastBleManager.supported = FastBleManager.mWriteChar != null && FastBleManager.mNotifyChar != null
                if (!FastBleManager.supported) {
                    LogUtils.d("不支持设备："+bleDevice?.mac)
                    BleManager.getInstance().disconnect(bleDevice)
                }else{
                    // currentDevice must be set before enableNotify, which reads it to pick the
                    // device to subscribe on.
                    FastBleManager.currentDevice = bleDevice
                    LogUtils.d("连接完成："+bleDevice?.mac)
                    FastBleManager.enableNotify()
                }
            }

            override fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                LogUtils.d("设备断连：status:$status;  device:${device?.mac}")
            }

        })
    }

    /**
     * Work is subscribed on the io scheduler and results are observed on the main thread. The mac
     * argument is not read, and the returned Disposable is discarded, so the chain cannot be
     * cancelled.
     */
    fun autoSendData(data: ByteArray, mac: String, dev: BleDevice) {
        Observable.just(dev)
                .flatMap { device-> connectDeviceRx(device)}
                .flatMap { bleDevice -> writeDataRx(data) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // it is the device emitted by writeDataRx, which is currentDevice at the
                    // moment the last packet succeeded.
                    BleManager.getInstance().disconnect(it)
                },{
                    // On error, the device passed in is disconnected, whether the connect or the
                    // write failed.
                    BleManager.getInstance().disconnect(dev)
                })
    }

    @SuppressLint("CheckResult")
    fun connectDeviceRx(dev: BleDevice): Observable<BleDevice> {
        // The connection starts only when subscribed, once per subscriber, and the emitter never
        // calls onComplete.
        return Observable.create<BleDevice> {emitter ->
            try {
                LogUtils.d("连接设备")
                BleManager.getInstance().connect(dev, object : BleGattCallback() {
                    override fun onStartConnect() {

                    }

                    override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                        LogUtils.d("连接失败：$exception")
                        // The BleException is reduced to its string, so its type is lost, and a
                        // null exception gives the message "null".
                        emitter.onError(Throwable("$exception"))
                    }

                    override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                        LogUtils.d("连接成功："+bleDevice?.mac)
                        val service = gatt?.getService(UUID.fromString(FastBleManager.RX_SERVICE_UUID_STR))
                        FastBleManager.mWriteChar = service?.getCharacteristic(UUID.fromString(FastBleManager.WRITE_CHAR_UUID_STR))
                        FastBleManager.mNotifyChar = service?.getCharacteristic(UUID.fromString(FastBleManager.NOTIFY_CHAR_UUID_STR))
                        FastBleManager.supported = FastBleManager.mWriteChar != null && FastBleManager.mNotifyChar != null
                        if (!FastBleManager.supported) {
                            LogUtils.d("不支持设备："+bleDevice?.mac)
                            BleManager.getInstance().disconnect(bleDevice)
                        }else{
                            FastBleManager.currentDevice = bleDevice
                            LogUtils.d("连接完成："+bleDevice?.mac)
                            FastBleManager.enableNotify()
                            FastBleManager.sendDataCheckPsd()
                            // The device is emitted after notify and sendDataCheckPsd are started,
                            // without waiting for their callbacks, and only when bleDevice is
                            // non-null.
                            bleDevice?.let { it1 -> emitter.onNext(it1) }
                        }
                    }

                    override fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                        LogUtils.d("设备断连：status:$status;  device:${device?.mac}")
                    }

                })
            }catch (e:Exception){
                // This only catches exceptions thrown while starting the connect; failures
                // reported later arrive through onConnectFail.
                emitter.onError(e)
            }

        }
    }

    /**
     * Writes to currentDevice, not to a given device, so a supported connect must have set it
     * first. An item is emitted once the last packet of a split write succeeds.
     */
    internal fun writeDataRx(data: ByteArray): Observable<BleDevice> {
        return Observable.create{emitter ->
            try {
                BleManager.getInstance().write(FastBleManager.currentDevice, FastBleManager.RX_SERVICE_UUID_STR, FastBleManager.WRITE_CHAR_UUID_STR, data,
                        object : BleWriteCallback() {
                            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                                // If the library splits the data into 3 packets, callbacks for
                                // current 1 and 2 are ignored, and only current 3 of total 3
                                // emits.
                                if (current == total) FastBleManager.currentDevice?.let { it1 -> emitter.onNext(it1) }
                            }

                            override fun onWriteFailure(exception: BleException?) {
                                // A failure of any packet errors the whole stream.
                                emitter.onError(Throwable("$exception"))
                            }
                        })
            }catch (e:Exception){
                emitter.onError(e)
            }
        }
    }

}
