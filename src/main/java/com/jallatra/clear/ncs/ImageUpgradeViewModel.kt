/*
 * Runs a McuManager firmware upgrade over a BLE transport and reports it through a wait dialog and
 * EventBus events. Call setFirmwareUpgradeManager, then setFile, then upgrade; the manager then
 * calls back here, where state changes update the dialog, upload progress becomes percentage
 * events, and failures retry before a failure event goes out. currentIndex is public and is
 * assigned here only for a single image; the code treats 0 as the first pass and 1 as the second.
 */
package com.jallatra.clear.ncs

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.os.Handler
import android.util.Pair

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.jallatra.clear.BaseApplication
import com.jallatra.clear.Event
import com.jallatra.clear.R
import com.jallatra.clear.Utils.EventBusUtil
import com.jallatra.clear.Utils.ZipPackage
import com.kongzue.dialogx.dialogs.WaitDialog

import io.runtime.mcumgr.ble.McuMgrBleTransport
import io.runtime.mcumgr.dfu.FirmwareUpgradeCallback
import io.runtime.mcumgr.dfu.FirmwareUpgradeController
import io.runtime.mcumgr.dfu.FirmwareUpgradeManager
import io.runtime.mcumgr.exception.McuMgrException
import io.runtime.mcumgr.image.McuMgrImage

import java.io.File

class ImageUpgradeViewModel(application: Application) : AndroidViewModel(application),
    FirmwareUpgradeCallback {
    private var mFile: File? = null

    private var manager: FirmwareUpgradeManager? = null
    private val errorLiveData = MutableLiveData<McuMgrException>()
    /**
     * Passed to the manager in setFirmwareUpgradeManager: 20 000 ms estimated swap time, an upload
     * window of 3, and 4-byte memory alignment.
     */
    private var ESTIMATEDSWAPTIME = 20 * 1000
    private var WINDOWCAPACITY = 3
    private var MEMORYALIGNMENT = 4
    private var lastProgress = 0
    /**
     * Holds the two-minute RESET timeout armed on the first pass; clearing its callbacks cancels
     * it.
     */
    var mHandler: Handler? = null
    lateinit var data: ByteArray
    var currentIndex = 0
    var errorCount = 0
    var upgradeEnable = false
    /**
     * Image count from the last upgrade call; 1 means the first completion is final.
     */
    private var imageCount = 0

    /**
     * Creates a fresh manager in TEST_ONLY mode with this object as callback; it must run before
     * upgrade or onCleared, which use manager!!.
     */
    fun setFirmwareUpgradeManager(transport: McuMgrBleTransport?) {
        manager = FirmwareUpgradeManager(transport!!, this)
        manager!!.setMode(FirmwareUpgradeManager.Mode.TEST_ONLY)
        manager!!.setEstimatedSwapTime(ESTIMATEDSWAPTIME)
        manager!!.setWindowUploadCapacity(WINDOWCAPACITY)
        manager!!.setMemoryAlignment(MEMORYALIGNMENT)
    }

    /**
     * A null path keeps the previous file and bytes; otherwise the whole file is read into memory
     * now, and a missing file throws here.
     */
    fun setFile(filePath: String?) {
        if (filePath != null) {
            mFile = File(filePath)
            data = mFile!!.readBytes()
        }
    }

    override fun onCleared() {
        super.onCleared()
        manager!!.setFirmwareUpgradeCallback(null)
    }

    fun upgrade(isFirstDataUp: Boolean) {
        if (mFile == null) {
            ToastUtils.showLong(BaseApplication.instance().getString(R.string.file_not_find))
            return
        }
        var images: List<Pair<Int, ByteArray>>
        // Try the data as a single raw image first, otherwise read it as a ZIP package.
        try {
            // getHash throws when the bytes do not parse as an McuMgr image, so reaching the next
            // line means one raw image at index 0.
            McuMgrImage.getHash(data)
            images = listOf(Pair(0, data))
        } catch (e: Exception) {
            try {
                images = ZipPackage(data).getBinaries()
            } catch (e: Exception) {
                // errorLiveData has no observer: report it as a failed upgrade, which shows the error view.
                EventBusUtil.sendEvent(Event(12011, "Invalid image file."))
                return
            }
        }
        imageCount = images.size
            try {
                requestHighConnectionPriority()
                // Start the upload after a short delay: the first image on the first run,
                // the second image otherwise.
                Handler().postDelayed({
                    if(isFirstDataUp){
                        manager!!.start(images[0].second)
                    }else{
                        // Cancels the timeout armed at the first pass's RESET, so it cannot report
                        // failure while the second image uploads.
                        mHandler?.removeCallbacksAndMessages(null)
                        manager!!.start(images[1].second)
                    }
                }, 1000L)

            } catch (e: McuMgrException) {
                errorLiveData.value = McuMgrException("Invalid image file.")
            }

    }

    /**
     * Requests [BluetoothGatt.CONNECTION_PRIORITY_HIGH] when the transport is a BLE transport.
     */
    private fun requestHighConnectionPriority() {
        val transporter = manager!!.transporter
        if (transporter is McuMgrBleTransport) {
            transporter.requestConnPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
        }
    }

    override fun onUpgradeStarted(controller: FirmwareUpgradeController) {
        LogUtils.d("升级进程-升级开始${this.currentIndex}")
        WaitDialog.show("验证中...")
    }

    override fun onStateChanged(
        prevState: FirmwareUpgradeManager.State,
        newState: FirmwareUpgradeManager.State
    ) {
        // Transport logging is turned off while uploading
        setLoggingEnabled(newState != FirmwareUpgradeManager.State.UPLOAD)
        when (newState) {
            FirmwareUpgradeManager.State.UPLOAD -> {
                LogUtils.d("升级进程-UPLOAD${this.currentIndex}")
                WaitDialog.show(BaseApplication.instance().getString(R.string.upload))

            }

            FirmwareUpgradeManager.State.TEST -> {
                LogUtils.d("升级进程-TEST${this.currentIndex}")
                WaitDialog.show(BaseApplication.instance().getString(R.string.testing))
            }

            FirmwareUpgradeManager.State.CONFIRM -> {
                LogUtils.d("升级进程-CONFIRM${this.currentIndex}")

            }

            FirmwareUpgradeManager.State.RESET -> {
                WaitDialog.show(BaseApplication.instance().getString(R.string.reset))
                LogUtils.d("升级进程-RESET${this.currentIndex}")
                // Only the first pass arms the timeout: unless the second start or a single-image
                // completion clears mHandler first, after two minutes it closes the dialog and
                // sends the failure event with "-1".
                if (this.currentIndex == 0) {
                    mHandler = Handler()
                    mHandler!!.postDelayed({
                        WaitDialog.dismiss()
                        EventBusUtil.sendEvent(Event(12011, "-1"))
                    }, 2 * 60 * 1000)
                }

            }

            else -> {}
        }
    }

    override fun onUpgradeCompleted() {
        LogUtils.d("升级进程-完成${this.currentIndex}")
        // A single image is done after its first pass: no second upload, and no RESET timeout left.
        if (imageCount == 1) {
            mHandler?.removeCallbacksAndMessages(null)
            this.currentIndex = 1
        }
        // The success toast appears only on the second pass or for a single image; the completion
        // event below goes out after every pass.
        if (this.currentIndex == 1) {
            ToastUtils.showLong(BaseApplication.instance().getString(R.string.shengjichenggong))
        }
        EventBusUtil.sendEvent(Event(12010, "null"))


    }

    /**
     * Worked example: the first failure finds errorCount 0 and retries (1), the second retries
     * again (2), and the third sends the error event and resets the count to 0, so three failures
     * in a row end the upgrade; successes do not reset the count.
     */
    override fun onUpgradeFailed(state: FirmwareUpgradeManager.State, error: McuMgrException) {
        LogUtils.d("升级进程-失败:${this.currentIndex}" + ":      " + error.message)
        // Retry the image that failed until the error count exceeds 1, then report the failure
        if (errorCount > 1) {
            EventBusUtil.sendEvent(Event(12011, error.message!!))
            errorCount = 0
        } else {
            errorCount++
            upgrade(currentIndex == 0)
        }
    }

    /**
     * Cancellation only logs; no event is sent and the dialog stays as it is.
     */
    override fun onUpgradeCanceled(state: FirmwareUpgradeManager.State) {
        LogUtils.d("升级进程-取消${this.currentIndex}")
    }

    override fun onUploadProgressChanged(bytesSent: Int, imageSize: Int, timestamp: Long) {
        // Truncated percent, e.g. 512 of 2048 bytes gives 25; multiplying by 100.0f keeps large
        // byte counts from overflowing Int.
        val p = (bytesSent * 100.0f / imageSize).toInt()
        if (lastProgress != p) {
            if (WaitDialog.getInstance().isShow) {
                WaitDialog.dismiss()
            }
            lastProgress = p
            EventBusUtil.sendEvent(Event(12012, p))
        }

    }

    private fun setLoggingEnabled(enabled: Boolean) {
        val transporter = manager!!.transporter
        if (transporter is McuMgrBleTransport) {
            transporter.setLoggingEnabled(enabled)
        }
    }


}
