/*
 * Relays sound-parameter commands to each connected BLE manager known to BleService, and keeps one
 * connected device's data for the screen.
 */
package com.jallatra.clear.ui.sound_wear

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.blankj.utilcode.util.LogUtils
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.data.MyDevData

class SoundWearViewModel(application: Application): AndroidViewModel(application) {


    var devData: MyDevData? = null
    /**
     * The manager list is read once, when the view model is created.
     */
    var managers: List<MyBleManager>? = BleService.instance().blinkyManagers
    init {
        // If several managers are connected, devData ends up as the data of the last one in list
        // order. With none connected it stays null.
        managers?.forEach {
            if (it.isConnected) {
                devData = it.myDevData
            }
        }
    }

    fun getPurePlayTime(){
        managers?.forEach {
            if (it.isConnected) {
                it.getPurePlayTime()
            }
        }
    }

    fun getSamplingFrequency(){
        managers?.forEach {
            if (it.isConnected) {
                it.getSamplingFrequency()
            }
        }
    }
    fun openPurePlay(){
        managers?.forEach {
            if (it.isConnected) {
                it.openPureToneTest(1)
            }
        }
    }
    fun closePurePlay(){
        managers?.forEach {
            if (it.isConnected) {
                it.openPureToneTest(0)
            }
        }
    }

    fun setPurePlayTime(){
        managers?.forEach {
            if (it.isConnected) {
                // Times are sent only when the cycle is strictly longer than the duration. With
                // devData null, both count as 0 and nothing is sent.
                if((devData?.pureToneAudioCycle?:0)>(devData?.pureToneAudioTime?:0)){
                    LogUtils.d(it.myDevice!!.mac+"------声音参数："+devData?.pureToneAudioTime+"-----"+devData?.pureToneAudioCycle)
                    it.setPurePlayTime(devData?.pureToneAudioTime?:0,devData?.pureToneAudioCycle?:0)
                }
            }
        }
    }


}
