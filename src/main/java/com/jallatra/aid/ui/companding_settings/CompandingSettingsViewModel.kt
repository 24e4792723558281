/*
 * Holds the companding settings of the current BLE device and pushes changes to both the device
 * and the server. setCurrentManager must run first, since it fills the manager and device data
 * that every other call reads. setCompandingSettings works on a new thread: a BLE write, a patch
 * to the cached upload record, a mode save, then an upload of each cached record.
 */
package com.jallatra.aid.ui.companding_settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.blankj.utilcode.util.NetworkUtils
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.data.MyDevData
import com.jallatra.clear.net.ApiNet

class CompandingSettingsViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var myBleManager: MyBleManager
    lateinit var devData: MyDevData
    /**
     * The stored analog gain is an index into this list; ten entries, so valid values are 0 to 9.
     */
    val analogGainLs = mutableListOf("0 dB","12 dB","15 dB","18 dB","21 dB","24 dB","27 dB","30 dB","33 dB","36 dB")


    fun setCurrentManager(myBleManager: MyBleManager) {
        this.myBleManager = myBleManager
        devData = myBleManager.myDevData!!
    }


    fun getCompandingSettings() {
        myBleManager.getCompandingSettings()
    }

    /**
     * success is passed as both the success and failure callback for each uploaded record, so it
     * may run several times; it never runs when offline or when no upload list exists.
     */
    fun setCompandingSettings(success: () -> Unit) {
        Thread {
            myBleManager.setCompandingSettings(
                devData.compandingSettingsAnalogGain,
                devData.compandingSettingsPreStageDigitalGain,
                devData.compandingSettingsPostStageDigitalGain,
                devData.compandingSettingsAgci,
                devData.compandingSettingsAgco
            )
            // The upload carries the values just written: only the device's query replies fill it, and a set asks for none.
            BleService.instance().getParmaByDevMac(myBleManager.myDevice!!.mac!!, myBleManager.myDevice!!.side)?.dataParamList?.get(0)?.companding?.apply { analogGain = devData.compandingSettingsAnalogGain; preDigitalGain = devData.compandingSettingsPreStageDigitalGain; postDigitalGain = devData.compandingSettingsPostStageDigitalGain; agci = devData.compandingSettingsAgci; agco = devData.compandingSettingsAgco }
            // Short pause between the settings write and the mode save; the mode falls back to 0
            // when the device data or its mode is null.
            Thread.sleep(80)
            BleService.instance().currentManager?.saveMode(BleService.instance().currentManager?.myDevData?.mode?:0)
            if (NetworkUtils.isConnected()){//上传
                BleService.instance().uploadParmaBeanList?.let {
                    for (uploadParmaBean in it) {
                        // Each record is sent after a 100 ms pause.
                        Thread.sleep(100)
                        ApiNet.uploadSetParma(
                            uploadParmaBean,
                            { success() },
                            { success() })


                    }
                }
            }
        }.start()

    }




    /**
     * Throws IndexOutOfBoundsException for values outside 0..9.
     */
    fun getViewAnalogGain(analogGain : Int ) : String{
        return analogGainLs[analogGain]
    }

}
