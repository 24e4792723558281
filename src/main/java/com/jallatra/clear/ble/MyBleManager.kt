/*
 * Sends settings and queries to a connected BLE audio device over one write/notify characteristic
 * pair, built on the Nordic ObservableBleManager. Each public command asks PrivateDataFactory for
 * a list of packets, pops them in order, and writePrivateData splits each one into mtuSize-byte
 * slices for the write queue. Replies arrive through xtDataCallback, which hands the command and
 * type bytes to PrivateDataFactory together with myDevice and myDevData. Its success callbacks
 * mostly re-read the value just set, and they also advance the WDRC list one entry per confirmed
 * write. Nothing can be written until the GATT callback has resolved the characteristics and the
 * state LiveData reports a connection.
 */
package com.jallatra.clear.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.jallatra.clear.BaseApplication
import com.jallatra.clear.Event
import com.jallatra.clear.R
import com.jallatra.clear.Utils.Constant
import com.jallatra.clear.Utils.EventBusUtil
import com.jallatra.clear.Utils.PrivateDataFactory
import com.jallatra.clear.Utils.TransUtils
import com.jallatra.clear.data.Compression
import com.jallatra.clear.data.DiscoveredBluetoothDevice
import com.jallatra.clear.data.MyDevData
import com.jallatra.clear.db.MyDevice
import com.jallatra.clear.intf.ReceiveDataCallback
import com.jallatra.clear.intf.XTDataCallback
import com.swallowsonny.convertextlibrary.readUInt8
import com.swallowsonny.convertextlibrary.writeInt16BE
import com.swallowsonny.convertextlibrary.writeInt8
import java.io.Serializable
import java.util.LinkedList
import kotlin.math.min
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.livedata.ObservableBleManager
import no.nordicsemi.android.log.LogContract
import no.nordicsemi.android.log.LogSession
import no.nordicsemi.android.log.Logger

/**
 * One manager per device connection; myDevice and myDevData hold that device's identity and last
 * parsed settings, and the reply handler updates them through PrivateDataFactory.
 */
class MyBleManager(context: Context) : ObservableBleManager(context), Serializable {

    /**
     * Set through setLogger and read by log; it stays null until setLogger is called.
     */
    private var logSession: LogSession? = null

    // optimal maximum packet size of data that can be send OTA (by default 20)
    // values range from 23-517 maximum data that can be send OTA
    private val MAX_PACKET_SIZE = 20
    /**
     * 20 + 3 = 23, the 20-byte payload plus the 3-byte ATT header.
     */
    val MTU_SIZE_MIN = MAX_PACKET_SIZE + 3
    private val MTU_SIZE_MAX = 517

    /**
     * Both characteristics are filled in by isRequiredServiceSupported and cleared in
     * onServicesInvalidated, so between connections they are null.
     */
    private var mWriteChar: BluetoothGattCharacteristic? = null
    private var mNotifyChar: BluetoothGattCharacteristic? = null

    /**
     * Slice length used by writePrivateData. It starts at 20, and this class never changes it, so
     * a larger value has to be assigned from outside.
     */
    var mtuSize: Int = MAX_PACKET_SIZE
    /**
     * Result of the last service check; shouldClearCacheWhenDisconnected reads it.
     */
    private var supported = false
    /**
     * Band last passed to the matching set method, or -1 if none has been sent yet; the success
     * callbacks read it back only when it is not -1.
     */
    var currentSetGeqLevel = -1
    var currentCompressionRatioLevel = -1
    var currentCompressionStartingPointLevel = -1
    /**
     * Pending WDRC entries. One entry is popped per confirmed write, so the list shrinks as
     * replies arrive.
     */
    var wdrcList: LinkedList<Compression>? = null

    // 私有数据回调
    private val xtDataCallback = object : XTDataCallback() {
        // Handles both notifications and write replies, because sendDt attaches this same callback
        // to every write request.
        override fun onReceiveXtDataChanged(device: BluetoothDevice, xtData: ByteArray) {
            LogUtils.d("私有数据接收：${TransUtils.byte2Hex(xtData)}")
            // Byte 2 is the command and byte 3 the type, both read unsigned. Frames shorter than 4
            // bytes cannot be parsed here.
            val command = xtData.readUInt8(2)
            val type = xtData.readUInt8(3)
            // The device objects are force-unwrapped; init creates both, so they stay non-null
            // unless they are set to null from outside.
            PrivateDataFactory.receiveDataUpdate(
                command,
                type,
                xtData,
                myDevData!!,
                myDevice!!,
                object : ReceiveDataCallback {
                    // Re-reads the volume after a successful set. While the device list page is
                    // showing, it also makes this manager the current one in BleService.
                    override fun setVolumeSuccessCallback() {
                        getVolume()

                        if (Constant.IS_DEV_LIST_PAGE) {
                            BleService.instance().currentExcuteManager = this@MyBleManager
                        }
                    }

                    override fun setModeSuccessCallback() {
                        getMode()
                    }

                    override fun setSamplingFrequencySuccessCallback() {
                        getSamplingFrequency()
                    }

                    // Example with 3 queued entries: setWdrcSrc sends one (2 left), each success
                    // pops the next (1, then 0), and the success after that finds size 0 and
                    // reports fitting success. If the list is null, excuteWdrc does nothing.
                    override fun setWdrcSuccess() {
                        if (wdrcList != null && wdrcList!!.size == 0) {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.fitting_success))
                            EventBusUtil.sendEvent(Event(12006, true))
                        } else {
                            excuteWdrc()
                        }
                    }

                    // Clearing the list drops the remaining entries, so a later success reply
                    // cannot resume the chain.
                    override fun setWdrcFail() {
                        ToastUtils.showShort(BaseApplication.instance().getString(R.string.fitting_fail))
                        EventBusUtil.sendEvent(Event(12006, false))
                        if (wdrcList != null) {
                            wdrcList?.clear()
                        }
                    }

                    override fun setSingleAndDualMicrophoneSuccess() {
                        getSingleAndDualMicrophoneSettings()
                    }

                    override fun setHowlingSuccess() {
                        getHowlingSuppression()
                    }

                    override fun setNoiseSuccess() {
                        getNoiseSuppression()
                    }

                    override fun setCompandingSuccess() {
                        getCompandingSettings()
                    }

                    // The same read-back pattern covers the three per-band settings: the band
                    // stored by the set call is queried again after its success reply.
                    override fun setGeqSuccess() {
                        if (currentSetGeqLevel != -1) {
                            getGEQ(currentSetGeqLevel)
                        }
                    }

                    override fun setCompressionRatioSuccess() {
                        if (currentCompressionRatioLevel != -1) {
                            getCompressionRatioSetting(currentCompressionRatioLevel)
                        }
                    }

                    override fun setCompressionStartPointSuccess() {
                        if (currentCompressionStartingPointLevel != -1) {
                            getCompressionStartingPoint(currentCompressionStartingPointLevel)
                        }
                    }

                    // A successful connect reply leads straight to a device-info request.
                    override fun connectSuccess() {
                        getDevInfo()
                    }
                })
        }

        // Frames the callback rejects are only logged, so they never reach PrivateDataFactory.
        override fun onInvalidDataReceived(device: BluetoothDevice, data: Data) {
            log(Log.WARN, "Invalid data received: $data")
        }
    }

    /**
     * Filled from a scan result by setNewMyDevice and passed to PrivateDataFactory with every
     * received frame.
     */
    var myDevice: MyDevice? = null
    var myDevData: MyDevData? = null

    var scanDev: DiscoveredBluetoothDevice? = null

    /**
     * Both properties are declared above with null, so these checks always create fresh objects.
     */
    init {
        if (myDevice == null) myDevice = MyDevice()
        if (myDevData == null) myDevData = MyDevData()
    }

    /**
     * Copies the scan result's fields into the existing myDevice rather than replacing it, so
     * references already handed out keep seeing the update; ear is stored as the side.
     */
    fun setNewMyDevice(discoveredBluetoothDevice: DiscoveredBluetoothDevice, ear: Int) {
        myDevice!!.name = discoveredBluetoothDevice.name
        myDevice!!.rssi = discoveredBluetoothDevice.rssi
        myDevice!!.fwVer = discoveredBluetoothDevice.version
        myDevice!!.battery = discoveredBluetoothDevice.battey
        myDevice!!.mac = discoveredBluetoothDevice.mac
        myDevice!!.setDId(discoveredBluetoothDevice.devType)
        myDevice!!.setPId(discoveredBluetoothDevice.projectNumber)
        myDevice!!.setSide(ear)
        myDevice!!.setNetVer(discoveredBluetoothDevice.netVer)
        myDevice!!.device = discoveredBluetoothDevice.device

    }

    /**
     * Returns the instance the the CallBack which will be registered to the
     * Client GATT. This function is called after the Bluetooth Device was
     * connected. Events from the Client GATT will be forwarded to the
     * callback.
     */
    override fun getGattCallback(): BleManager.BleManagerGattCallback {
        // A new inner callback is created on each call; it writes the characteristic fields of
        // this outer instance.
        return BlinkyBleManagerGattCallback()
    }

    fun setLogger(session: LogSession?) {
        logSession = session
    }

    /**
     * Logs the message into the nRF Logger app.
     */
    override fun log(priority: Int, message: String) {
        Logger.log(logSession, LogContract.Log.Level.fromPriority(priority), message)
    }

    /**
     * When the required service was not found, the GATT cache is cleared on disconnect, so the
     * next connection discovers services afresh.
     */
    override fun shouldClearCacheWhenDisconnected(): Boolean {
        return !supported
    }

    /**
     * Runs on its own thread so the 100 ms pauses do not block the caller. There are 7 single
     * reads, then 11 GEQ bands (0..10), 16 compression-ratio bands and 16 starting-point bands
     * (0..15), for 50 requests and 52 pauses, about 5.2 s before the last request is queued.
     */
    fun readAllData() {
        Thread{
            getVolume()
            Thread.sleep(100)
            getMode()
            Thread.sleep(100)
            getSamplingFrequency()
            Thread.sleep(100)
            getSingleAndDualMicrophoneSettings()
            Thread.sleep(100)
            getHowlingSuppression()
            Thread.sleep(100)
            getNoiseSuppression()
            Thread.sleep(100)
            getCompandingSettings()
            Thread.sleep(100)
            // Both bounds are inclusive: 0..10 gives 11 bands.
            for (index in 0 .. 10) {
                Thread.sleep(100)
                getGEQ(index)
            }
            Thread.sleep(100)
            for (index in 0 .. 15) {
                Thread.sleep(100)
                getCompressionRatioSetting(index)
            }
            Thread.sleep(100)
            for (index in 0 .. 15) {
                Thread.sleep(100)
                getCompressionStartingPoint(index)
            }
        }.start()
    }

    /**
     * Called from initialize with the peer's MAC address, after the notification setup has been
     * queued.
     */
    fun validityConnect(mac: String) {
        val mDataList = PrivateDataFactory.validityConnect(mac)
        // Every command method uses this loop. pop takes from the head, so packets go out in list
        // order, and a null or empty list sends nothing.
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 设置音量
     * @param volume Int
     */
    fun setVolume(volume: Int) {
        val mDataList = PrivateDataFactory.setVolume(volume)
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 获取音量
     */
    fun getVolume() {
        val mDataList = PrivateDataFactory.getVolume()
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 获取设备信息
     */
    fun getDevInfo() {
        val mDataList = PrivateDataFactory.getDevInfo()
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 设置模式
     * @param mode Int
     */
    fun setMode(mode: Int) {
        val mDataList = PrivateDataFactory.setMode(mode)
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 获取模式
     */
    fun getMode() {
        val mDataList = PrivateDataFactory.getMode()
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 保存模式
     * @param mode Int
     */
    fun saveMode(mode: Int) {
        val mDataList = PrivateDataFactory.saveMode(mode)
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    fun openPureToneTest(open: Int) {
        val mDataList = PrivateDataFactory.openPureToneTest(open)
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * Payload layout: frequency as a big-endian 16-bit value in bytes 0-1 and volume in byte 2.
     * For example, 1000 Hz at volume 50 gives 03 E8 32.
     */
    fun setPureToneAudio(frequency: Int, volume: Int) {
        val data = ByteArray(3)
        data.writeInt16BE(frequency, 0)
        data.writeInt8(volume, 2)
        val mDataList = PrivateDataFactory.setPureToneAudio(data)
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    fun getPureToneAudio() {
        val mDataList = PrivateDataFactory.getPureToneAudio()
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 设置播放时间
     *
     * @param playTime 播放时间
     * @param cycle 循环次数
     */
    fun setPurePlayTime(playTime: Int, cycle: Int) {
        // One byte each: play time at index 0 and cycle count at index 1.
        val data = ByteArray(2)
        data.writeInt8(playTime, 0)
        data.writeInt8(cycle, 1)
        val mDataList = PrivateDataFactory.setPurePlayTime(data)
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 获取播放时间
     */
    fun getPurePlayTime() {
        val mDataList = PrivateDataFactory.getPurePlayTime()
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     *设置蜂鸣播放时间
     *
     * @param type  类型
     * @param playTime  播放时间
     * @param cycle 循环次数
     */
    fun setBeepPlayTime(type: Int, playTime: Int, cycle: Int) {
        // Three single bytes: type, play time, cycle count.
        val data = ByteArray(3)
        data.writeInt8(type, 0)
        data.writeInt8(playTime, 1)
        data.writeInt8(cycle, 2)
        val mDataList = PrivateDataFactory.setBeepPlayTime(data)
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     *开始播放蜂鸣
     *
     * @param frequency 频率
     * @param volume  音量
     * @param playTime 播放时间
     */
    fun setBeepPlayStart(frequency: Int, volume: Int, playTime: Int) {
        // Five bytes: frequency big-endian at 0-1, volume at 2 and play time big-endian at 3-4.
        // Unlike the beep time setting, play time here takes two bytes.
        val data = ByteArray(5)
        data.writeInt16BE(frequency, 0)
        data.writeInt8(volume, 2)
        data.writeInt16BE(playTime, 3)
        val mDataList = PrivateDataFactory.setBeepPlayStart(data)
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     *重置所有参数
     *
     */
    fun setResetAll() {
        val mDataList = PrivateDataFactory.setResetAll()
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 获取蜂鸣播放时间
     */
    fun getBeepPlayTime() {
        val mDataList = PrivateDataFactory.getBeepPlayTime()
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 设置采样频率
     *
     */
    fun setSamplingFrequency(samplingFrequency: Int) {
        val mDataList = PrivateDataFactory.setSamplingFrequency(samplingFrequency)
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 获取采样频率
     *
     */
    fun getSamplingFrequency() {
        val mDataList = PrivateDataFactory.getSamplingFrequency()
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 设置单双麦克风
     *
     * @param microphoneNumber 麦克风数量
     * @param spacing          间距
     */
    fun setSingleAndDualMicrophoneSettings(microphoneNumber: Int, spacing: Int) {
        // Microphone count at index 0 and spacing at index 1.
        val data = ByteArray(2)
        data.writeInt8(microphoneNumber, 0)
        data.writeInt8(spacing, 1)
        val mDataList = PrivateDataFactory.setSingleAndDualMicrophoneSettings(data)
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 获取单双麦克风设置
     *
     */
    fun getSingleAndDualMicrophoneSettings() {
        val mDataList = PrivateDataFactory.getSingleAndDualMicrophoneSettings()
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 设置啸叫抑制
     *
     * @param level1 可疑啸叫阈值
     * @param level2 抑制啸叫阈值
     * @param level3 不带使能的啸叫抑制强度
     */
    fun setHowlingSuppression(level1: Int, level2: Int, level3: Int) {
        // The three thresholds are one byte each, in order.
        val data = ByteArray(3)
        data.writeInt8(level1, 0)
        data.writeInt8(level2, 1)
        data.writeInt8(level3, 2)
        val mDataList = PrivateDataFactory.setHowlingSuppression(data)
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 获取啸叫抑制
     *
     */
    fun getHowlingSuppression() {
        val mDataList = PrivateDataFactory.getHowlingSuppression()
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 设置抑制噪音
     *
     * @param level1 是否开启
     * @param sensitivity 灵敏度
     * @param degree 深度
     * @param time 时间
     */
    fun setNoiseSuppression(level1: Int, sensitivity: Int, degree: Int, time: Int) {
        // Four single bytes: on/off, sensitivity, degree and time.
        val data = ByteArray(4)
        data.writeInt8(level1, 0)
        data.writeInt8(sensitivity, 1)
        data.writeInt8(degree, 2)
        data.writeInt8(time, 3)
        val mDataList = PrivateDataFactory.setNoiseSuppression(data)
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 获取噪音抑制
     *
     */
    fun getNoiseSuppression() {
        val mDataList = PrivateDataFactory.getNoiseSuppression()
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 设置GEQ值
     *
     *  @param frequencyLevel  频率等级
     *
     *  @param frequencyGain   频率增益
     */
    fun setGEQ(frequencyLevel: Int, frequencyGain: Int) {
        // Remembered before sending, so the success reply can re-read this band. If two bands are
        // set back to back, only the later one is re-read.
        currentSetGeqLevel = frequencyLevel
        val data = ByteArray(2)
        data.writeInt8(frequencyLevel, 0)
        data.writeInt8(frequencyGain, 1)
        val mDataList = PrivateDataFactory.setGEQ(data)
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     *  获取GEQ值
     *
     * @param frequencyBand 频率等级
     *
     */
    fun getGEQ(frequencyBand: Int) {
        // One request per band; readAllData walks bands 0..10 through this method.
        val mDataList = PrivateDataFactory.getGEQ(frequencyBand)

        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     *  设置压限值
     *
     * @param analogGain 模拟增益
     *
     * @param pre_stage_digital_gain 前置数字增益
     *
     * @param post_stage_digital_gain 后置数字增益
     */
    fun setCompandingSettings(
        analogGain: Int,
        pre_stage_digital_gain: Int,
        post_stage_digital_gain: Int,
        agci: Int,
        agco: Int
    ) {
        // Five gain bytes in parameter order.
        val data = ByteArray(5)
        data.writeInt8(analogGain, 0)
        data.writeInt8(pre_stage_digital_gain, 1)
        data.writeInt8(post_stage_digital_gain, 2)
        data.writeInt8(agci, 3)
        data.writeInt8(agco, 4)
        val mDataList = PrivateDataFactory.setCompandingSettings(data)

        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     *  获取压限设置
     */
    fun getCompandingSettings() {
        val mDataList = PrivateDataFactory.getCompandingSettings()
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     *  CR压缩比设置
     *
     * @param frequency 频率
     *
     * @param compressionRatio 压缩比
     */
    fun setCompressionRatioSetting(frequency: Int, compressionRatio: Int) {
        // Stored for the read-back in setCompressionRatioSuccess.
        currentCompressionRatioLevel = frequency
        val data = ByteArray(2)
        data.writeInt8(frequency, 0)
        data.writeInt8(compressionRatio, 1)
        val mDataList = PrivateDataFactory.setCompressionRatioSetting(data)

        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 获取压缩比设置
     *
     * @param frequency 频率
     */
    fun getCompressionRatioSetting(frequency: Int) {
        val mDataList = PrivateDataFactory.getCompressionRatioSetting(frequency)
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 设置压缩起点
     *
     * @param frequency 频率
     *
     * @param compressionStartingPoint 压缩起点
     */
    fun setCompressionStartingPoint(frequency: Int, compressionStartingPoint: Int) {
        // Stored for the read-back in setCompressionStartPointSuccess.
        currentCompressionStartingPointLevel = frequency
        val data = ByteArray(2)
        data.writeInt8(frequency, 0)
        data.writeInt8(compressionStartingPoint, 1)
        val mDataList = PrivateDataFactory.setCompressionStartingPoint(data)
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * 获取压缩点
     *
     * @param frequency 频率
     */
    fun getCompressionStartingPoint(frequency: Int) {
        val mDataList = PrivateDataFactory.getCompressionStartingPoint(frequency)
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * Replaces any pending list and sends its first entry right away. The rest are sent one at a
     * time as success replies arrive, and the passed list itself is emptied in the process.
     */
    fun setWdrcSrc(compressionLs: LinkedList<Compression>) {
        wdrcList = compressionLs
        excuteWdrc()
    }

    /**
     * Pops and sends at most one entry per call. The next send waits for setWdrcSuccess, so only
     * one WDRC write is outstanding at a time.
     */
    fun excuteWdrc() {
        wdrcList?.let {
            if (wdrcList != null && wdrcList!!.isNotEmpty() && wdrcList!!.size > 0) {
                val compression = wdrcList!!.pop()
                setWdrc(
                    compression.wdrcFrequency,
                    compression.wdrcStartPoint,
                    compression.wdrcCompressionRatio
                )
            }
        }
    }

    /**
     *  WDRC设置
     *
     * @param frequency 频率
     *
     * @param compressionStartingPoint 压缩起点
     *
     * @param compressionRatio 压缩比
     */
    fun setWdrc(frequency: Int, compressionStartingPoint: Int, compressionRatio: Int) {
        // Frequency, starting point and ratio, one byte each, taken from a Compression entry.
        val data = ByteArray(3)
        data.writeInt8(frequency, 0)
        data.writeInt8(compressionStartingPoint, 1)
        data.writeInt8(compressionRatio, 2)
        val mDataList = PrivateDataFactory.setWdrc(data)

        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * WDRC时间设定
     *
     * @param compressionTimeGear 压缩时间档位
     *
     * @param releaseTimeGear 释放时间档位
     */
    fun setWdrcTime(compressionTimeGear: Int, releaseTimeGear: Int) {
        val data = ByteArray(2)
        data.writeInt8(compressionTimeGear, 0)
        data.writeInt8(releaseTimeGear, 1)
        val mDataList = PrivateDataFactory.setWdrcTime(data)
        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * WDRC时间获取
     */
    fun getWdrcTime() {
        val mDataList = PrivateDataFactory.getWdrcTime()

        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     *  开始验配
     *
     * @param open 是否开启
     */
    fun setWdrc(open: Int) {
        // This one-argument overload sends a single byte through
        // PrivateDataFactory.setPlayAudioTest, not through the WDRC packet used by the
        // three-argument version.
        val data = ByteArray(1)
        data.writeInt8(open, 0)
        val mDataList = PrivateDataFactory.setPlayAudioTest(data)

        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    fun enterDfu() {
        // The payload is the single byte 1.
        val data = ByteArray(1)
        data.writeInt8(1, 0)
        val mDataList = PrivateDataFactory.enterDfu(data)

        while (mDataList != null && !mDataList.isEmpty() && mDataList.size > 0) {
            writePrivateData(mDataList.pop())
        }
    }

    /**
     * Synchronized on the manager, as sendDt is. The slices of one packet are therefore queued
     * back to back, even while readAllData's thread and the reply callbacks write at the same
     * time.
     */
    @Synchronized
    private fun writePrivateData(pdu: ByteArray) {
        // Ceiling division: 45 bytes with mtuSize 20 gives (45 + 19) / 20 = 3 slices, while
        // exactly 20 bytes gives 1.
        val sliceCount = (pdu.size + mtuSize - 1) / mtuSize
        if (sliceCount > 1) {
            var offset = 0
            for (i in 0 until sliceCount) {
                // For 45 bytes the slices are 20, 20, and min(5, 20) = 5.
                val size = min(pdu.size - offset, mtuSize)
                val dt = ByteArray(size)
                System.arraycopy(pdu, offset, dt, 0, size)
                offset += size
                sendDt(dt)
            }
        } else {
            // A packet that fits in one slice is sent as is, without copying. An empty packet also
            // lands here, since 19 / 20 = 0 slices.
            sendDt(pdu)
        }
    }

    /**
     * Re-entrant with writePrivateData, since both lock the same instance.
     */
    @Synchronized
    fun sendDt(data: ByteArray) {
        LogUtils.d("私有数据写入：${TransUtils.byte2Hex(data)}")
        // Reads the manager's connection state LiveData; the force-unwrap expects it to hold a
        // value already.
        if (state.value!!.isConnected) {
            // Each slice is enqueued here, so the queue writes them in the order they were sent.
            // The request carries xtDataCallback, so the reply goes through the same handler as
            // notifications.
            writeCharacteristic(
                mWriteChar,
                data,
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            )
                .with(xtDataCallback).enqueue()
        } else {
            // Data written while disconnected is dropped after the toast and is not queued for
            // later.
            ToastUtils.showLong(R.string.dev_not_connect)
        }
    }

    /**
     * BluetoothGatt callbacks object.
     */
    private inner class BlinkyBleManagerGattCallback : BleManager.BleManagerGattCallback() {
        /**
         * Runs after the service check has succeeded, so both characteristics are set here.
         */
        override fun initialize() {

            // The callback is registered before notifications are enabled, so no early
            // notification arrives without a handler.
            setNotificationCallback(mNotifyChar).with(xtDataCallback)
            enableNotifications(mNotifyChar).enqueue()

            val mac = bluetoothDevice.address
            // These writes queue behind the enable-notifications request, so the reply can come
            // back as a notification.
            validityConnect(mac)
        }

        /**
         * The write and notify characteristics must both exist in the RX service. If the service
         * is missing, nothing is assigned, and the check relies on onServicesInvalidated having
         * cleared the fields.
         */
        override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
            val service = gatt.getService(Constant.RX_SERVICE_UUID)
            if (service != null) {
                mWriteChar = service.getCharacteristic(Constant.WRITE_CHAR_UUID)
                mNotifyChar = service.getCharacteristic(Constant.NOTIFY_CHAR_UUID)
            }
            // Also saved for shouldClearCacheWhenDisconnected.
            supported = mWriteChar != null && mNotifyChar != null
            return supported
        }

        /**
         * Clearing the references keeps writes from using characteristics of services that are no
         * longer valid.
         */
        override fun onServicesInvalidated() {
            mWriteChar = null
            mNotifyChar = null
        }
    }

}
