/*
 * Holds the BLE manager and its device data for the WDRC screen and turns stored time indexes into
 * display strings. setCurrentManager must be called before any other method. It assigns both
 * lateinit fields and chooses the 16 or 32 lists from samplingFrequency, and every other method
 * reads that state.
 */
package com.jallatra.clear.ui.wdrc

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.data.MyDevData

class WdrcViewModel(application: Application) :
    AndroidViewModel(application) {
    lateinit var devData: MyDevData
    lateinit var myBleManager: MyBleManager
    val compressionTimeLs_16 =
        mutableListOf("10 ms", "13 ms", "26 ms", "50 ms", "108 ms")
    val compressionTimeLs_32 = mutableListOf("5 ms","7 ms","10 ms","20 ms","40 ms")
    val releaseTimeLs_16 =
        mutableListOf("25 ms", "26 ms", "40 ms", "70 ms", "140 ms","280 ms", "530 ms")
    val releaseTimeLs_32 = mutableListOf("19 ms" , "20 ms", "25 ms", "31 ms", "62 ms", "122 ms", "230 ms")
    var currentCompressionTimeLs = mutableListOf<String>()
    var currentReleaseTimeLs = mutableListOf<String>()

    fun setCurrentManager(myBleManager: MyBleManager) {
        this.myBleManager = myBleManager
        this.devData = myBleManager.myDevData!!
        // Only the value 1 selects the 32 lists; any other value, including 0, selects 16. For
        // example, compression index 4 shows "40 ms" when the value is 1 and "108 ms" otherwise.
        if (this.devData.samplingFrequency == 1){//32 sampling frequency
            currentCompressionTimeLs= compressionTimeLs_32
            currentReleaseTimeLs = releaseTimeLs_32
        }else{
            currentCompressionTimeLs= compressionTimeLs_16
            currentReleaseTimeLs = releaseTimeLs_16
        }

    }
    /**
     * Both times are always sent together, taken from whatever indexes devData currently holds.
     */
    fun setWdrc() {
        myBleManager.setWdrcTime(devData.wdrcCompressionTime,devData.wdrcReleaseTime)
    }
    fun getWdrcTime() {
        myBleManager.getWdrcTime()
    }
    fun getSamplingFrequencyName():String {
        return if(this.devData.samplingFrequency == 1){
            "32"
        }else{
            "16"
        }
    }
    /**
     * Valid indexes are 0 to 4 here and 0 to 6 in getViewReleaseTime. Any index outside that range
     * throws IndexOutOfBoundsException.
     */
    fun getViewCompressionTime(index:Int):String {
        return currentCompressionTimeLs[index]
    }
    fun getViewReleaseTime(index:Int):String {
        return currentReleaseTimeLs[index]
    }

}
