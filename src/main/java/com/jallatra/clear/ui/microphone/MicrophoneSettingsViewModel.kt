/*
 * Holds the microphone mode and spacing for a settings screen and sends them through a
 * MyBleManager. setCurrentManager must run first: it sets the lateinit manager and picks maxSpace
 * from the device's samplingFrequency. The two trans functions convert between slider positions 4
 * to 20 and the raw spacing values the device uses.
 */
package com.jallatra.clear.ui.microphone

import android.app.Application
import android.os.Handler

import androidx.lifecycle.AndroidViewModel

import com.jallatra.clear.ble.MyBleManager

class MicrophoneSettingsViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var myBleManager: MyBleManager

    var microphoneNumber = 0

    var minSpace = 4

    var maxSpace = 20

    var viewSpace = 4

    public fun setCurrentManager(manager: MyBleManager) {
        myBleManager = manager
        // The !! throws if myDevData is null. A samplingFrequency of 0 allows positions up to 20
        // (raw 75); any other value caps them at 10 (raw 38).
        if (myBleManager.myDevData!!.samplingFrequency == 0) {
            maxSpace = 20
        } else {
            maxSpace = 10
        }
    }

    /**
     * Handler() binds to the calling thread's looper, so call this on a looper thread such as
     * main.
     */
    fun setMicrophoneValue() {
        // Mode 0 ignores viewSpace and always sends the current maximum.
        if (microphoneNumber == 0) {
            myBleManager.setSingleAndDualMicrophoneSettings(
                microphoneNumber,
                transViewSpaceToRealSpace(maxSpace)
            )
        } else {
            myBleManager.setSingleAndDualMicrophoneSettings(
                microphoneNumber,
                transViewSpaceToRealSpace(viewSpace)
            )
        }
        // Read the settings back once the device has applied them
        Handler().postDelayed({
            getMicrophoneValue()
        }, 200)

    }

    fun getMicrophoneValue() {
        myBleManager.getSingleAndDualMicrophoneSettings()
    }


    // Maps the device's raw spacing value to the slider position
    fun transRealSpaceToViewSpace(realSpace: Int) = when (realSpace) {
        19 -> {
            5
        }
        23 -> {
            6
        }
        26 -> {
            7
        }
        30 -> {
            8
        }
        34 -> {
            9
        }
        // Both 38 and 39 map to 10, so a read-back of 39 shows the same position as a sent 38.
        38, 39 -> {
            10
        }
        41 -> {
            11
        }
        45 -> {
            12
        }
        49 -> {
            13
        }
        53 -> {
            14
        }
        56 -> {
            15
        }
        60 -> {
            16
        }
        64 -> {
            17
        }
        68 -> {
            18
        }
        72 -> {
            19
        }
        75, 79 -> {
            20
        }
        else -> {
            // Unlisted raw values, including 15, fall to position 4, equal to minSpace.
            4
        }
    }

    // Maps a slider position to the raw spacing value sent to the device
    fun transViewSpaceToRealSpace(viewSpace: Int) = when (viewSpace) {
        5 -> {
            19
        }
        6 -> {
            23
        }
        7 -> {
            26
        }
        8 -> {
            30
        }
        9 -> {
            34
        }
        10 -> {
            38
        }
        11 -> {
            41
        }
        12 -> {
            45
        }
        13 -> {
            49
        }
        14 -> {
            53
        }
        15 -> {
            56
        }
        16 -> {
            60
        }
        17 -> {
            64
        }
        18 -> {
            68
        }
        19 -> {
            72
        }
        20 -> {
            75
        }
        else -> {
            // Positions outside 5 to 20, including 4, send 15, which maps back to 4.
            15
        }
    }

}
