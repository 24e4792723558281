/*
 * Runs a firmware update as a chain of callbacks. onCreate asks the server for the newest version,
 * and a click checks it against the device's and downloads the file once. goToDfu asks the device
 * to enter DFU mode, the ENTER_DFU_SUCCESS event starts a scan for the bootloader's address, and
 * the first matching scan result starts DfuService with the file. Progress, completion, abort and
 * errors come back through dfuProgressListener. The shared Constant.IS_DFU_PAGE flag is true while
 * the update runs, and the failure event, abort, error, completion and onDestroy each set it back
 * to false.
 */
package com.jallatra.clear.ui.dfu

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import com.jallatra.clear.Event
import com.jallatra.clear.MainActivity
import com.jallatra.clear.MyAppCompatActivity
import com.jallatra.clear.R
import com.jallatra.clear.Utils.Constant
import com.jallatra.clear.Utils.EventBusUtil
import com.jallatra.clear.Utils.MyUtil
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.databinding.ActRemoteDfuBinding
import com.jallatra.clear.http.request.UpdateRequest
import com.jallatra.xtsdk.Utils.XtConstant
import com.kongzue.dialogx.dialogs.WaitDialog
import com.yanzhenjie.nohttp.Headers
import com.yanzhenjie.nohttp.NoHttp
import com.yanzhenjie.nohttp.download.DownloadListener
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import no.nordicsemi.android.dfu.DfuBaseService
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceController
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Firmware update of the devices that are not DEVICE_TYPE_ID_5340 (Nordic DFU): the file is
 * downloaded, the device is asked to enter DFU mode (events ENTER_DFU_SUCCESS / ENTER_DFU_FAIL),
 * its bootloader is looked for at getDeviceDfuModelAddress() and DfuService sends the file there.
 */
class RemoteDfuAct : MyAppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActRemoteDfuBinding
    private lateinit var viewModel: DfuViewModel
    private var dfuDev: MyBleManager? = null
    /**
     * Set by the download's onFinish; while it is null a start click downloads, and afterwards it
     * goes straight to goToDfu.
     */
    private var mFilePath: String? = null
    private var root: File? = null
    private var newVersion: String? = null
    private var newFileName: String? = null
    private var fileDownloadUrl: String? = null
    private var dfuAddress: String? = null
    /**
     * Non-null once DfuService was started. The scan observer checks it so the service starts
     * once, and the cancel button aborts through it.
     */
    private var dfuController: DfuServiceController? = null
    /**
     * Runs the delayed finish after completion; onDestroy empties its queue so nothing runs after
     * this screen is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActRemoteDfuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        EventBusUtil.register(this)
        viewModel = ViewModelProvider(this)[DfuViewModel::class.java]
        dfuDev = BleService.instance().dfuDev
        // The !! makes this screen need BleService to hold a dfuDev; without one onCreate throws
        // here.
        viewModel.setNormalCurrentManager(dfuDev!!)
        // Paired with the unregister in onDestroy.
        DfuServiceListenerHelper.registerProgressListener(this, dfuProgressListener)
        NoHttp.initialize(this)

        binding.titleView.centerTitleTv.text = getString(R.string.firmware_update)
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener { finish() }

        binding.currentVerTv.text = "V${dfuDev?.myDevice?.fwVer}"
        binding.btStartDfu.setOnClickListener(this)
        binding.cancelDfuBt.setOnClickListener(this)
        binding.backBt.setOnClickListener(this)
        getNewVersion()

        FileUtils.createOrExistsDir(PathUtils.getExternalAppDownloadPath() + "/XunTong")
        // Download folder for the firmware file, created just above if missing; getDfuFile needs
        // it set (root!!).
        root = File(PathUtils.getExternalAppDownloadPath() + "/XunTong")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusCome(event: Event<*>?) {
        when (event?.code) {
            // The device is in DFU mode: look for its bootloader.
            XtConstant.ENTER_DFU_SUCCESS -> findBootloader()
            XtConstant.ENTER_DFU_FAIL -> {
                // Clears the flag goToDfu set, so later disconnections are no longer taken as part
                // of an update.
                Constant.IS_DFU_PAGE = false
                WaitDialog.dismiss()
                errorView()
            }
        }
    }

    private fun getNewVersion() {
        WaitDialog.show(getString(R.string.get_ver_ing))
        // The device id falls back to 0 when there is no device information.
        UpdateRequest.getDfu("YOUR_DFU_APP_KEY", dfuDev?.myDevice?.dId ?: 0, object : Observer<JsonObject> {
            override fun onError(e: Throwable) {
                LogUtils.e(e)
                WaitDialog.dismiss()
                ToastUtils.showLong(getString(R.string.net_error) + e)
            }

            override fun onNext(t: JsonObject) {
                WaitDialog.dismiss()
                // Code 0 is the one path that fills in the version, file name and URL and enables
                // the start button; any other code toasts the server's msg.
                if (t.get("code").asInt == 0) {
                    val dataObj = t.get("dfu").asJsonObject
                    newVersion = dataObj.get("dfuVersion").asString
                    binding.remoteVerTv.text = newVersion
                    newFileName = dataObj.get("fileName").asString
                    fileDownloadUrl = dataObj.get("filePath").asString
                    binding.btStartDfu.isEnabled = true
                } else {
                    ToastUtils.showLong(t.get("msg").asString)
                }
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }
        })
    }

    private fun checkVerCanUpdate(): Boolean {
        val curVer = dfuDev?.myDevice?.fwVer
        if (newVersion.isNullOrEmpty() || curVer.isNullOrEmpty()) {
            return false
        }
        // Missing versions refuse silently; a compareVersion result of 0 or more lets the update
        // go on, and a negative one refuses with a toast.
        if (MyUtil.compareVersion(newVersion!!, curVer) >= 0) {
            return true
        }
        ToastUtils.showLong(getString(R.string.check_ver_error))
        return false
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btStartDfu -> {
                if (checkVerCanUpdate()) {
                    // The file is downloaded on the first start only; later clicks reuse
                    // mFilePath.
                    if (mFilePath == null) {
                        getDfuFile()
                    } else {
                        goToDfu()
                    }
                }
            }
            R.id.cancelDfuBt -> {
                // Reported back through onDfuAborted, which shows the error view; before the
                // service starts, dfuController is null and the tap does nothing.
                dfuController?.abort()
            }
            R.id.backBt -> {
                finish()
            }
        }
    }

    private fun getDfuFile() {
        WaitDialog.show(getString(R.string.downloading))
        // onFinish continues the chain by calling goToDfu; a download error only dismisses the
        // dialog and toasts.
        NoHttp.newDownloadQueue().add(
            0, NoHttp.createDownloadRequest(fileDownloadUrl, root!!.path, newFileName, true, true),
            object : DownloadListener {
                override fun onDownloadError(what: Int, exception: Exception) {
                    WaitDialog.dismiss()
                    ToastUtils.showLong(R.string.net_error)
                }

                override fun onStart(what: Int, isResume: Boolean, rangeSize: Long, responseHeaders: Headers, allCount: Long) {
                }

                override fun onProgress(what: Int, progress: Int, fileCount: Long, speed: Long) {
                }

                override fun onFinish(what: Int, filePath: String) {
                    LogUtils.i("onFinish: $filePath")
                    ToastUtils.showLong(getString(R.string.download_finish))
                    mFilePath = filePath
                    goToDfu()
                }

                override fun onCancel(what: Int) {
                }
            })
    }

    /**
     * Asks the connected device to enter DFU mode; the reply comes as event ENTER_DFU_SUCCESS or
     * ENTER_DFU_FAIL.
     */
    private fun goToDfu() {
        // Both a fresh download and a reused file come here, so the connection is checked at this
        // point.
        if (dfuDev?.isConnected != true) {
            WaitDialog.dismiss()
            ToastUtils.showLong(getString(R.string.dev_not_connect))
            return
        }
        WaitDialog.show(getString(R.string.prepare_dfu))
        // Hidden so the update cannot be started twice; errorView keeps it hidden.
        binding.btStartDfu.visibility = View.GONE
        // From here the device's disconnection is part of the update, not a fault.
        Constant.IS_DFU_PAGE = true
        // The reply arrives as an EventBus event handled in onEventBusCome.
        viewModel.startDfuStep1()
    }

    /**
     * Scans for the bootloader's address.
     */
    private fun findBootloader() {
        dfuAddress = viewModel.getDeviceDfuModelAddress()
        // Posted true here and back to false in onDestroy.
        Constant.ENTER_NEED_SCAN_PAGE.postValue(true)
        viewModel.devices.observe(this) { list ->
            val found = list?.firstOrNull { it.address.equals(dfuAddress, true) }
            // dfuController is set synchronously in startDfuService, so a later scan list that
            // holds the same device does not start a second service.
            if (found != null && dfuController == null) {
                viewModel.stopScan()
                startDfuService(found.address)
            }
        }
        viewModel.startScan()
    }

    private fun startDfuService(address: String) {
        WaitDialog.dismiss()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(this)
        }
        val starter = DfuServiceInitiator(address)
            .setDeviceName(dfuDev?.myDevice?.name)
            .setKeepBond(false)
        // The file type follows the extension, ignoring case: "fw.ZIP" goes to setZip, and any
        // other name is sent as an application bin or hex image.
        if (mFilePath!!.endsWith(".zip", true)) {
            starter.setZip(mFilePath!!)
        } else {
            starter.setBinOrHex(DfuBaseService.TYPE_APPLICATION, mFilePath!!)
        }
        // From here the listener's callbacks report progress, completion, abort or error.
        dfuController = starter.start(this, DfuService::class.java)
    }

    /**
     * Built when the activity is constructed, so it exists before onCreate registers it.
     */
    private val dfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            binding.updateProgressBar.progress = percent
        }

        override fun onDfuCompleted(deviceAddress: String) {
            Constant.IS_DFU_PAGE = false
            binding.updateProgressBar.progress = 100
            ToastUtils.showLong(getString(R.string.shengjichenggong))
            // After 100 ms every activity but MainActivity is finished, this one included.
            handler.postDelayed({
                ActivityUtils.finishOtherActivities(MainActivity::class.java)
            }, 100)
        }

        override fun onDfuAborted(deviceAddress: String) {
            Constant.IS_DFU_PAGE = false
            errorView()
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            Constant.IS_DFU_PAGE = false
            ToastUtils.showLong(getString(R.string.update_error) + message)
            errorView()
        }
    }

    //升级出错界面
    private fun errorView() {
        // Leaves only the error text and the back button visible, so no further start or cancel is
        // offered.
        binding.btStartDfu.visibility = View.GONE
        binding.cancelDfuBt.visibility = View.GONE
        binding.errorInfoTv.visibility = View.VISIBLE
        binding.backBt.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a finish that onDfuCompleted may still have pending.
        handler.removeCallbacksAndMessages(null)
        viewModel.stopScan()
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuProgressListener)
        EventBusUtil.unregister(this)
        Constant.ENTER_NEED_SCAN_PAGE.postValue(false)
        // Also cleared here, so leaving in the middle of an update does not keep the flag set for
        // other screens.
        Constant.IS_DFU_PAGE = false
    }
}
