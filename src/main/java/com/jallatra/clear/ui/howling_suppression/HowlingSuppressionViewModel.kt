/*
 * Holds the device manager and its data for the howling suppression screen and sends level changes
 * over BLE. setCurrentManager must run first, because both lateinit fields are filled only there.
 * setHowlingSuppression works on a new thread: it writes the levels to the device, copies them
 * into the first upload entry, saves the current mode and, when a network is up, uploads each
 * parameter bean.
 */
package com.jallatra.clear.ui.howling_suppression

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.blankj.utilcode.util.NetworkUtils
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.data.MyDevData
import com.jallatra.clear.net.ApiNet

class HowlingSuppressionViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var myBleManager: MyBleManager
    lateinit var devData: MyDevData

    fun setCurrentManager(myBleManager: MyBleManager){
        this.myBleManager = myBleManager
        // devData is the manager's own object, so the screen's edits change it directly.
        devData = myBleManager.myDevData!!
    }

    fun getHowlingSuppression(){
        myBleManager.getHowlingSuppression()
    }

    /**
     * success runs once per uploaded bean, on success or failure, and never when offline or when
     * the list is null.
     */
    fun setHowlingSuppression(success:()->Unit){
        Thread{
            myBleManager.setHowlingSuppression(devData.howlingSuppressionLevel1,devData.howlingSuppressionLevel2,devData.howlingSuppressionLevel3)
            // The upload carries the levels just written: only the device's query replies fill it, and a set asks for none.
            BleService.instance().getParmaByDevMac(myBleManager.myDevice!!.mac!!, myBleManager.myDevice!!.side)?.dataParamList?.get(0)?.howling?.apply { oneLevel = devData.howlingSuppressionLevel1; twoLevel = devData.howlingSuppressionLevel2; threeLevel = devData.howlingSuppressionLevel3 }
            Thread.sleep(80)
            BleService.instance().currentManager?.saveMode(
                BleService.instance().currentManager?.myDevData?.mode ?: 0)

            if (NetworkUtils.isConnected()){
                var parmaBeanList = BleService.instance().uploadParmaBeanList
                parmaBeanList?.forEach {
                    Thread.sleep(100)
                    ApiNet.uploadSetParma(it,{
                        success.invoke()
                    },{
                        success.invoke()
                    })
                }
            }
        }.start()
    }
}
