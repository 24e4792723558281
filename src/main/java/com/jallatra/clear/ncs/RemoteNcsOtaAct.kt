/*
 * Checks a remote service for newer firmware, downloads the file into the app's download folder,
 * and flashes it to the connected Bluetooth device in two stages through ImageUpgradeViewModel.
 * Stage one starts from the start button once the version check and download succeed. Stage two,
 * upgrade(false), starts when the device is ready again: either event 12010 arrives while it is
 * still connected, or the connection state LiveData reports READY. The view model's upgradeEnable
 * and currentIndex flags are shared by both paths, so stage two starts only once per stage one.
 * Progress, failure and completion arrive as EventBus events on the main thread.
 */
package com.jallatra.clear.ncs

import android.net.Uri
import android.os.Bundle
import android.os.Handler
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
import com.jallatra.clear.Utils.Utils
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.databinding.ActRemoteDfuBinding
import com.jallatra.clear.http.request.UpdateRequest
import com.jallatra.clear.ui.scan.ConnectDeviceViewModel
import com.kongzue.dialogx.dialogs.WaitDialog
import com.yanzhenjie.nohttp.Headers
import com.yanzhenjie.nohttp.Logger
import com.yanzhenjie.nohttp.NoHttp
import com.yanzhenjie.nohttp.download.DownloadListener
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.runtime.mcumgr.ble.McuMgrBleTransport
import java.io.File
import no.nordicsemi.android.ble.livedata.state.ConnectionState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RemoteNcsOtaAct : MyAppCompatActivity(), View.OnClickListener {


    private lateinit var binding: ActRemoteDfuBinding

    private var myDeviceViewModel: ConnectDeviceViewModel? = null
    /**
     * Local path of the downloaded firmware. While it is null, the start button downloads before
     * upgrading; after that, clicks reuse this file.
     */
    private var mFilePath: String? = null
    private var mFileStreamUri: Uri? = null

    /**
     * Download directory, created in initV and required to be non-null by getDfuFile.
     */
    private var root: File? = null
    /**
     * newVersion, newFileName and fileDownloadUrl stay null until getNewVersion receives a
     * response with code 0.
     */
    private var newVersion: String? = null
    private var newFileName: String? = null
    private var fileDownloadUrl: String? = null
    private lateinit var viewModel: ImageUpgradeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActRemoteDfuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered here and unregistered in onDestroy, so upgrade events reach only a live
        // screen.
        EventBusUtil.register(this)
        viewModel = ViewModelProvider(this).get(ImageUpgradeViewModel::class.java)
        myDeviceViewModel = ViewModelProvider(this)[ConnectDeviceViewModel::class.java]

        initV()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusCome(event: Event<*>?) {
        event?.let { receiveEvent(it) }
    }

    /**
     * Event codes: 12012 carries an Int progress value, 12011 carries an error text, and 12010
     * marks the end of a stage.
     */
    private fun receiveEvent(event: Event<*>) {
        when (event.code) {
            12012 -> {
                val data = event.data as Int
                binding.updateProgressBar.progress = data
                return
            }
            // Stage one ends with currentIndex 0, so this either starts stage two on a live link
            // or reconnects and lets the READY observer start it. A 12010 that arrives after
            // currentIndex became 1, or while upgradeEnable is false, falls through to the success
            // check below.
            12010 -> if (viewModel.upgradeEnable) {
                if (viewModel.currentIndex == 0) {
                    val manager = myDeviceViewModel?.blinkyManager
                    val isConnected = manager?.isConnected
                    if (isConnected != null && isConnected == true) {
                        viewModel.currentIndex = 1
                        startIndex2DataUpgrade()
                    } else {
                        myDeviceViewModel?.reconnect()
                    }
                    return
                }
            }
            12011 -> {
                // The event's text is appended to the localized error prefix, and the screen
                // switches to its error layout.
                ToastUtils.showLong(getString(R.string.update_error) + event.data as String)
                WaitDialog.dismiss()
                errorView()
                return
            }
            else -> return
        }
        // Reached only from 12010. For example, the first 12010 (index 0) starts stage two, and
        // the second (index 1) lands here as success.
        if (viewModel.currentIndex == 1) {
            ToastUtils.showLong(getString(R.string.shengjichenggong))
            Handler().postDelayed({
                // Posted 100 ms later, this closes every activity except MainActivity, this screen
                // included.
                ActivityUtils.finishOtherActivities(MainActivity::class.java)
            }, 100)
        }
    }

    private fun initV() {
        // Requires BleService to hold a DFU device with a MyDevice; otherwise the !! operators
        // throw while the screen is being created.
        myDeviceViewModel?.blinkyManager =
            BleService.instance().dfuDev!!
        myDeviceViewModel?.device = BleService.instance().dfuDev!!.myDevice!!.device

        // The reconnect path: after stage one, READY while the flags are still enableable
        // (upgradeEnable true, index 0) moves the index to 1 first, so a later 12010 cannot start
        // stage two again.
        myDeviceViewModel?.connectionState?.observe(this) {
            if (it.state == ConnectionState.State.READY) {
                if (viewModel.upgradeEnable) {
                    if (viewModel.currentIndex == 0) {
                        viewModel.currentIndex = 1
                        startIndex2DataUpgrade()
                    }
                }
            }
        }

        // NoHttp must be initialized before getDfuFile creates its download queue.
        NoHttp.initialize(this)
        Logger.setDebug(true)
        Logger.setTag("NoHttpSample")

        binding.titleView.centerTitleTv.text = getString(R.string.firmware_update)
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener {
            finish()
        }

        //当前版本
        binding.currentVerTv.text = "V${myDeviceViewModel?.blinkyManager?.myDevice?.fwVer}"
        binding.btStartDfu.setOnClickListener(this)
        binding.cancelDfuBt.setOnClickListener(this)
        binding.backBt.setOnClickListener(this)
        //远程版本
        getNewVersion()

        // The directory is created through FileUtils, then checked again with mkdir before root is
        // used as the download target.
        FileUtils.createOrExistsDir(PathUtils.getExternalAppDownloadPath() + "/XunTong")
        root = File(PathUtils.getExternalAppDownloadPath() + "/XunTong")
        if (!root!!.exists()) {
            root!!.mkdir()
        }

        // The upgrade transport is built for the bound device's BluetoothDevice. It must be set
        // before startDfuStep2 calls upgrade.
        myDeviceViewModel?.blinkyManager?.let { blinkyManager ->
            viewModel.setFirmwareUpgradeManager(
                McuMgrBleTransport(this, blinkyManager.myDevice!!.device!!)
            )
        }
    }

    private fun getNewVersion() {
        WaitDialog.show(getString(R.string.get_ver_ing))
        // Stays 0 when any link of the chain is null, and that id is sent to the server.
        var thisId = 0
        myDeviceViewModel?.let {
            it.blinkyManager?.let { manager ->
                manager.myDevice?.let { myDevice ->
                    thisId = myDevice.dId
                }
            }
        }

        UpdateRequest.getDfu("YOUR_DFU_APP_KEY", thisId, object : Observer<JsonObject> {
            override fun onError(e: Throwable) {
                LogUtils.e(e)
                WaitDialog.dismiss()
                ToastUtils.showLong(getString(R.string.net_error) + e)
            }

            override fun onNext(t: JsonObject) {
                WaitDialog.dismiss()
                // A response with code 0 must hold a "dfu" object with dfuVersion, fileName and
                // filePath strings. The start button is enabled only here, so checkVerCanUpdate
                // and getDfuFile see these fields filled.
                if (t.get("code").asInt == 0) {
                    val dataObj = t.get("dfu").asJsonObject
                    newVersion = dataObj.get("dfuVersion").asString
                    binding.remoteVerTv.text = newVersion
                    newFileName = dataObj.get("fileName").asString
                    fileDownloadUrl = dataObj.get("filePath").asString
                    dataObj.get("introduction").asString
                    binding.btStartDfu.isEnabled = true
                } else {
                    // A non-zero code shows the server's msg text and leaves the start button
                    // unchanged.
                    ToastUtils.showLong(t.get("msg").asString)
                }
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }
        })

    }

    /**
     * Returns false without a message when either version is missing. A compareVersion result of
     * zero or more allows the update; a negative result shows a toast.
     */
    fun checkVerCanUpdate(): Boolean {
        val curVer = myDeviceViewModel?.blinkyManager?.myDevice?.fwVer
        if (newVersion.isNullOrEmpty() || curVer.isNullOrEmpty()) {
            return false
        }
        val canUpdate = MyUtil.compareVersion(newVersion!!, curVer)
        if (canUpdate >= 0) {
            return true
        } else {
            ToastUtils.showLong(getString(R.string.check_ver_error))
            return false
        }
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btStartDfu -> {
                // When isFastClick returns false, the click is refused with a toast.
                if (Utils.isFastClick()) {
                    if (checkVerCanUpdate()) {
                        // The first accepted click downloads the file and then continues into
                        // goToDfu. Later clicks skip the download.
                        if (mFilePath == null) {
                            getDfuFile()
                        } else {
                            goToDfu()
                        }
                    }
                } else {
                    ToastUtils.showLong(getString(R.string.permi_not_click))
                }
            }
            R.id.cancelDfuBt -> {

            }
            R.id.backBt -> {
                finish()
            }
        }
    }

    /**
     * Enqueues one download of fileDownloadUrl into root under newFileName. Only a finished or
     * failed download changes the screen; start, progress and cancel callbacks are ignored.
     */
    private fun getDfuFile() {
        WaitDialog.show(getString(R.string.downloading))
        val downloadQueue = NoHttp.newDownloadQueue()
        downloadQueue.add(
            0, NoHttp.createDownloadRequest(
                fileDownloadUrl,
                root!!.path,
                newFileName, true, true
            ),
            object : DownloadListener {
                override fun onDownloadError(what: Int, exception: Exception) {
                    WaitDialog.dismiss()
                    ToastUtils.showLong(R.string.net_error)
                }

                override fun onStart(
                    what: Int,
                    isResume: Boolean,
                    rangeSize: Long,
                    responseHeaders: Headers,
                    allCount: Long
                ) {
                    //nothing
                }

                override fun onProgress(what: Int, progress: Int, fileCount: Long, speed: Long) {
                    //nothing
                }

                override fun onFinish(what: Int, filePath: String) {
                    LogUtils.i("onFinish: $filePath")
                    ToastUtils.showLong(getString(R.string.download_finish))
                    mFilePath = filePath
                    viewModel.setFile(mFilePath)
                    // isUserClick false keeps the throttle in goToDfu from rejecting this
                    // automatic call.
                    goToDfu(false)
                }

                override fun onCancel(what: Int) {
                    //nothing
                }
            })
    }


    /**
     * A user click refused by isFastClick shows a toast and stops. An automatic call goes on
     * regardless of the throttle.
     */
    private fun goToDfu(isUserClick: Boolean = true) {
        if (!Utils.isFastClick()) {
            if (isUserClick) {
                ToastUtils.showLong(getString(R.string.permi_not_click))
                return
            }
        }
        WaitDialog.show(getString(R.string.prepare_dfu))
        if (myDeviceViewModel == null || myDeviceViewModel?.blinkyManager == null) {
            return
        }
        val manager: MyBleManager? = myDeviceViewModel?.blinkyManager
        // The upgrade starts only over a live link; otherwise the wait dialog closes and the user
        // is told the device is not connected.
        if (manager?.isConnected() == true) {
            startDfuStep2()
        } else {
            WaitDialog.dismiss()
            ToastUtils.showLong(getString(R.string.dev_not_connect))
        }
    }


    //普通升级出错界面
    fun errorView() {
        // Hides the start and cancel buttons and shows the error text with a back button, which
        // only finishes the screen.
        binding.btStartDfu.visibility = View.GONE
        binding.cancelDfuBt.visibility = View.GONE
        binding.errorInfoTv.visibility = View.VISIBLE
        binding.backBt.visibility = View.VISIBLE
    }

    fun startDfuStep2() {
        if (!mFilePath.isNullOrEmpty()) {
            // The flags are set before upgrade(true) so the 12010 handler and the READY observer
            // treat the next stage end as the step into stage two.
            viewModel.upgradeEnable = true
            viewModel.currentIndex = 0
            // The start button is hidden so the upgrade cannot be started twice while it runs.
            binding.btStartDfu.visibility = View.GONE
            // From here the aid's restarts are part of the update, not disconnections to report.
            Constant.IS_DFU_PAGE = true
            viewModel.upgrade(true)
        } else {
            ToastUtils.showLong(getString(R.string.not_find_file))
        }
    }

    private fun startIndex2DataUpgrade() {
        // Stage two. Both callers set currentIndex to 1 before calling this.
        viewModel.upgrade(false)
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared flags whether or not the upgrade finished.
        Constant.ENTER_NEED_SCAN_PAGE.postValue(false)
        EventBusUtil.unregister(this)
        Constant.IS_DFU_PAGE = false
        // Only a device whose dId equals the 5340 dongle type is disconnected on exit; other
        // devices keep their link.
        if (myDeviceViewModel?.blinkyManager?.myDevice != null && myDeviceViewModel?.blinkyManager?.myDevice?.dId == Constant.DEVICE_TYPE_ID_5340_Dongle) {
            myDeviceViewModel?.blinkyManager?.disconnect()?.enqueue()
        }
    }

}
