/*
 * Keeps the current BLE manager and its device data, and writes the four noise-suppression values
 * on a background thread. setCurrentManager has to be called before the other methods, as both
 * fields are lateinit. A write goes to the device first, then into the service's cached
 * parameters, then the mode is saved again, then pending parameters upload when online.
 */
package com.jallatra.clear.ui.noise_suppression

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.blankj.utilcode.util.NetworkUtils
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.data.MyDevData
import com.jallatra.clear.net.ApiNet

class NoiseSuppressionViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var myBleManager: MyBleManager
    lateinit var devData: MyDevData

    fun setCurrentManager(myBleManager: MyBleManager) {
        this.myBleManager = myBleManager
        // Throws if the manager has no device data yet.
        devData = myBleManager.myDevData!!
    }

    fun getNoiseSuppression() {
        myBleManager.getNoiseSuppression()
    }

    fun setNoiseSuppression(success: () -> Unit) {
        // Runs on its own thread because the steps below sleep between device and network calls.
        val thread = Thread {
            myBleManager.setNoiseSuppression(
                devData.noiseSuppressionLevel,
                devData.noiseSuppressionSensitivity,
                devData.noiseSuppressionDegree,
                devData.noiseSuppressionDuration
            )
            // The upload carries the values just written: only the device's query replies fill it, and a set asks for none.
            BleService.instance().getParmaByDevMac(myBleManager.myDevice!!.mac!!, myBleManager.myDevice!!.side)?.dataParamList?.get(0)?.noise?.apply { ambientLevel = devData.noiseSuppressionLevel; shcokSensitivity = devData.noiseSuppressionSensitivity; shcokDegree = devData.noiseSuppressionDegree; shcokDuration = devData.noiseSuppressionDuration }
            Thread.sleep(80)
            // Re-saves the current mode, or mode 0 when no manager or data is present.
            BleService.instance().currentManager?.saveMode(BleService.instance().currentManager?.myDevData?.mode ?: 0)
            if (NetworkUtils.isConnected()) {
                //上传到服务器
                BleService.instance().uploadParmaBeanList?.forEach { uploadParmaBean ->
                    Thread.sleep(100)
                    // success runs on both outcomes, once per bean; offline or with no beans it
                    // never runs.
                    ApiNet.uploadSetParma(uploadParmaBean, {
                        success()
                    }, {
                        success()
                    })
                }

            }
        }
        thread.start()
    }
}
