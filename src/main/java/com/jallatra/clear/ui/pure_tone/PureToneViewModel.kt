/*
 * Runs a pure-tone hearing test over one or two earbud managers taken from BleService. Init picks
 * the left and right devices, and changeToLeftEar routes the tone to the ear chosen by currentEar.
 * Each ear's volumes are paired with frequencyLs into Hearing lists. Submitting the right ear
 * saves both lists locally and uploads them. setPureToneAudio scales the frequency at
 * currentRingLevel by the earbud's sample rate.
 */
package com.jallatra.clear.ui.pure_tone

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.Hearing
import com.jallatra.clear.db.TestDataRecord
import com.jallatra.clear.net.ApiNet

class PureToneViewModel(application: Application) : AndroidViewModel(application) {
    var currentEar = 0

    //耳机
    var managers: List<MyBleManager> = BleService.instance().blinkyManagers

    var leftEarDevice: MyBleManager? = null // 左耳设备
    var rightEarDevice: MyBleManager? = null // 右耳设备
    var currentEarDevice: MyBleManager? = null // 当前耳设备

    var frequencyLs: MutableList<Int> = mutableListOf(
        7992, 7000, 6000, 5000, 4000, 3000, 2000, 1000, 500, 250
    ) // 离散频率 从高到低

    /**
     * Index into frequencyLs, valid 0 to 9; the default 9 selects 250.
     */
    var currentRingLevel = 9

    //存储数据
    var leftDataLs: ArrayList<Hearing> = ArrayList() // 左耳数据
    var rightDataLs: ArrayList<Hearing> = ArrayList() // 右耳数据
    var testName: String = ""

    init {
        // An empty manager list falls to the else branch, where managers[0] throws.
        if (managers.size > 1) {
            managers.forEach {
                when {
                    // Only side 1 is treated as left; every other manager overwrites
                    // rightEarDevice, so the last one wins.
                    it.myDevice?.side == 1 -> leftEarDevice = it
                    else -> rightEarDevice = it
                }
            }
        } else {
            // 单只耳机
            leftEarDevice = managers[0]
            rightEarDevice = managers[0]
        }
        currentEarDevice = leftEarDevice // 默认使用左耳
        changeToLeftEar()
    }

    /**
     * 单耳测试切换到右耳
     */
    fun changeToRightEar() {

    }



    /**
     * The lists are replaced rather than cleared, so lists obtained earlier keep their old data.
     */
    fun dataReset() {
        currentEar = 0
        changeToLeftEar()
        currentEarDevice = leftEarDevice
        leftDataLs = ArrayList()
        rightDataLs = ArrayList()
    }

    /**
     * 将测听记录保存到本地数据库, 并上传到服务器
     */
    fun saveToDb() {
        val time = System.currentTimeMillis()
        val record = TestDataRecord().apply {
            ear = 0
            this.time = time
            this.name = testName
            this.leftData = leftDataLs
            this.rightData = rightDataLs
        }
        DbUtils.addTest(record, getApplication())
        // Upload runs off the calling thread after the local save; its callbacks are empty, so the
        // outcome is not acted on.
        Thread {
            ApiNet.uploadHearingRecord(record, {

            }, {

            })
        }.start()
    }

    //默认使用左耳
    fun changeToLeftEar() {
        // Sending 0 to the other side before 1 to the chosen side means only one earbud plays.
        if (currentEar == 0) {
            //选择左耳
            rightEarDevice?.openPureToneTest(0)
            leftEarDevice?.openPureToneTest(1)
        } else {
            //选择右耳
            leftEarDevice?.openPureToneTest(0)
            rightEarDevice?.openPureToneTest(1)
        }
    }

    /**
     * 开启测试音频
     */
    fun openPurePlay() {
        currentEarDevice?.openPureToneTest(1)
    }

    /**
     * 关闭测试音频
     */
    fun closePurePlay() {
        currentEarDevice?.openPureToneTest(0)
    }

    /**
     * 保存测听数据
     */
    fun setHearingData(volumeLs: ArrayList<Int>, isLeftEar: Boolean) {
        if (isLeftEar) {
            leftDataLs = ArrayList()
        } else {
            rightDataLs = ArrayList()
        }

        //10个频段
        repeat(frequencyLs.size) { index ->
            val hearing = Hearing()
            // volumeLs needs at least ten entries; entry i is stored with frequencyLs[i].
            hearing.volume = volumeLs[index]
            hearing.frequency = frequencyLs[index]
            if (isLeftEar) {
                leftDataLs.add(hearing)
            } else {
                rightDataLs.add(hearing)
            }
        }
        // Only the right-ear call saves, so the left ear must be submitted first to be included.
        if (!isLeftEar) {
            saveToDb()
        }
    }


    /**
     * 根据当前频段获取频率
     */
    fun getFrequencyByRing(): Int {
        return frequencyLs[currentRingLevel]
    }

    /**
     * 获取当前纯音音量
     */
    fun getPureToneAudio() {
        currentEarDevice?.getPureToneAudio()
    }

    fun setPureToneAudio(pureToneAudioVolume: Int) {
        // Ring 8 gives 500 × 2048 = 1,024,000, which is sent as 64 at 16000 or 32 at 32000;
        // integer division truncates.
        val frequency = getFrequencyByRing() * 2048
        val is16kHz =
            currentEarDevice?.myDevData?.samplingFrequency == 0
        val sampleRate = (if (is16kHz) 16000 else 32000) // 根据耳机采样频率
        val to16Frequency = frequency / sampleRate
        currentEarDevice?.setPureToneAudio(to16Frequency, pureToneAudioVolume)
    }

}
