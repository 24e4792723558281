/*
 * Forwards compression-ratio reads and writes for single frequency bands to the current BLE
 * manager and maps ratio indices to display text; setCurrentManager must run first, since it fills
 * the lateinit fields.
 */
package com.jallatra.clear.ui.compression_ratio

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.data.MyDevData

class CompressionRatioViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var myBleManager: MyBleManager
    lateinit var devData: MyDevData

    /**
     * 17 entries, so valid indices are 0 to 16; index 10 shows 2.
     */
    val compressionRatioLs: List<String> = mutableListOf("1.00","1.05","1.11","1.18","1.25","1.33","1.43","1.54","1.67",
    "1.82","2","2.22","2.5","2.86","3.33","4.00","5.00")

    fun setCurrentManager(myBleManager: MyBleManager) {
        this.myBleManager = myBleManager
        devData = myBleManager.myDevData!!
    }

    fun getCompressionRatioSetting(frequency: Int) {
        myBleManager.getCompressionRatioSetting(frequency)
    }

    fun setCompressionRatioSetting(frequency: Int, compressionRatio: Int) {
        myBleManager.setCompressionRatioSetting(frequency, compressionRatio)
    }

    fun getViewCompressionRatio(compressionRatio: Int) : String {
        return compressionRatioLs[compressionRatio]
    }

    fun getAllCompressionRatioSetting() {
        // Requests the setting of each of the 16 frequency bands, spaced 100 ms apart
        Thread {
            // The loop runs off the caller's thread, so the sleeps block nothing there; all 16
            // requests take at least 1.6 s.
            for(i in 0 until 16) {
                Thread.sleep(100)
                getCompressionRatioSetting(i)
            }
        }.start()
    }
}
