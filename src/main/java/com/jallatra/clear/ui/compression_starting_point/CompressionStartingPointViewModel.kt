/*
 * Forwards compression starting-point reads and writes per channel to the current BLE manager and
 * turns a step count into decibel text; setCurrentManager must run first, since it fills the
 * lateinit fields.
 */
package com.jallatra.clear.ui.compression_starting_point

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.data.MyDevData

class CompressionStartingPointViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var myBleManager: MyBleManager
    lateinit var devData: MyDevData

    fun setCurrentManager(myBleManager: MyBleManager) {
        this.myBleManager = myBleManager
        devData = myBleManager.myDevData!!
    }

    fun getCompressionStartPoint(channel: Int) {
        myBleManager.getCompressionStartingPoint(channel)
    }

    fun setCompressionStartPoint(channel: Int, compressionStartPoint: Int) {
        myBleManager.setCompressionStartingPoint(channel, compressionStartPoint)
    }

    fun getViewCompressionStartPoint(compressionStartPoint: Int) : String {
        // Each step lowers the starting point by 2 dB from 86 dB
        val startPoint = 86 - compressionStartPoint * 2
        // Step 3 gives 86 - 6 = 80, shown as 80dB; no range is enforced, so step 50 gives -14dB.
        return startPoint.toString()+"dB"
    }

    fun getAllCompressionStartPoint() {
        // Requests the starting point of each of the 16 frequency bands, spaced 100 ms apart
        Thread {
            // The loop runs on a separate thread, so the caller returns at once while the 16
            // requests follow.
            for(i in 0 until 16) {
                Thread.sleep(100)
                getCompressionStartPoint(i)
            }
        }.start()
    }
}
