/*
 * Lists nearby Bluetooth devices found by ScannerViewModel and adds the one the user connects to
 * as a left or right earphone. The list is filtered by a minimum RSSI that the user sets with a
 * seek bar and that is kept in SPUtils. Tapping a row's connect button starts a connection through
 * ConnectDeviceViewModel, with a 15-second timeout posted on the activity's handler. A READY state
 * cancels that timeout and asks which ear the device is for. The chosen side goes to createDev,
 * which rejects a MAC that BleService already holds, offers to replace a device on the same side,
 * and otherwise registers the device with the server, caches it, stores it in the database and
 * finishes with RESULT_OK.
 */
package com.jallatra.clear.ui.scan

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jallatra.clear.MyAppCompatActivity
import com.jallatra.clear.R
import com.jallatra.clear.Utils.Constant
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.data.DiscoveredBluetoothDevice
import com.jallatra.clear.data.ScannerStateLiveData
import com.jallatra.clear.databinding.ActivityScanBinding
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.MyDevice
import com.jallatra.clear.intf.ServerDeviceCallback
import com.jallatra.clear.net.ApiNet
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import no.nordicsemi.android.ble.livedata.state.ConnectionState

class ScanActivity : MyAppCompatActivity() {
    private var scannerViewModel: ScannerViewModel? = null
    var myDeviceViewModel: ConnectDeviceViewModel? = null
    private lateinit var binding: ActivityScanBinding
    private var scanAdapter: ScanListAdapter? = null
    private var handler: Handler? = null
    /**
     * Set in toConnect and read by createDev once the connection is ready, so the saved device is
     * built from the last row tapped.
     */
    private var clickItem: DiscoveredBluetoothDevice? = null
    private var clickConnectBt: Boolean = false
    /**
     * Minimum RSSI for listed devices; it stays -127 until the seek bar moves, then follows the
     * bar's progress.
     */
    private var rssiFilter: Int = -127

    /**
     * Only taps on a row's connect button are handled; the row item is cast to
     * DiscoveredBluetoothDevice and handed to toConnect.
     */
    val onItemChildClick =
        OnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.connectBt) {
                val item = adapter.getItem(position)
                toConnect(position, item as DiscoveredBluetoothDevice)
            }
        }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Posted true here and false in onDestroy, so it marks that this screen is open.
        Constant.ENTER_NEED_SCAN_PAGE.postValue(true)

        // getInt returns the -200 default when no value was saved, which sends the restore to the
        // -127 branch. The change listener is attached further down, so restoring the bar here
        // does not call it.
        val savedRssiFilter = SPUtils.getInstance().getInt("filterRssi", -200)
        if(savedRssiFilter != -200){
            binding.seekBar.setProgress(savedRssiFilter)
            binding.describeTvRssi.setText(getString(R.string.rssi_value_lowest, savedRssiFilter.toString()))
        }else {
            binding.seekBar.setProgress(-127)
            binding.describeTvRssi.setText(
                getString(
                    R.string.rssi_value_lowest,"-127"
                )
            )
        }

        // Handler() with no argument binds to the looper of the current thread, the main thread in
        // onCreate; this handler only carries the connect timeout posted by toConnect.
        handler = Handler()
        scannerViewModel = ViewModelProvider(this).get(ScannerViewModel::class.java)
        myDeviceViewModel = ViewModelProvider(this).get(ConnectDeviceViewModel::class.java)
        // Every emitted scanner state passes through startScan, so a scan that stops is started
        // again while this activity observes.
        scannerViewModel!!.scannerState.observe(this) { this.startScan(it) }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {

                // Each change is saved, passed to the view model and clears the shown list; rows
                // come back with the next devices emission, now filtered by the new value.
                rssiFilter = i
                SPUtils.getInstance().put("filterRssi",rssiFilter)
                scannerViewModel!!.setRssiFilter(rssiFilter)
                binding.describeTvRssi.setText(
                    getString(
                        R.string.rssi_value_lowest,
                        rssiFilter.toString()
                    )
                )
                scanAdapter?.setNewInstance(null)
                scanAdapter?.notifyDataSetChanged()

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // initData starts the first scan; initView then sets up the list and its devices observer.
        initData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Observed in onResume and removed in onPause, so observers do not pile up across resumes.
        // Each READY state while resumed ends the connect timeout and opens the ear-side menu.
        myDeviceViewModel!!.connectionState.observe(this) { connectionState ->
            if (connectionState.state == ConnectionState.State.READY) {
                // Removing all callbacks with null cancels the pending timeout from toConnect,
                // including extra ones posted by repeated taps.
                handler!!.removeCallbacksAndMessages(null)
                showCheckEarDialog()
            }
        }
    }

    /**
     * Registers the new device with the server on a background thread. On success the manager
     * joins BleService's cache, and the server id is copied onto myDevice before DbUtils stores
     * it. After a 500 ms pause the activity closes with RESULT_OK.
     */
    fun saveDevice() {
        Thread(Runnable {
            ApiNet.createDev(myDeviceViewModel!!.blinkyManager.myDevice!!,object : ServerDeviceCallback{
                override fun createDevSuccess(dev: MyDevice?) {                 //耳机放到缓存
                  BleService.instance().addDev(myDeviceViewModel!!.blinkyManager);
                  myDeviceViewModel!!.blinkyManager.myDevice?.id=dev!!.id;
                  DbUtils.saveDev(myDeviceViewModel!!.blinkyManager.myDevice!!,this@ScanActivity);    //耳机存储数据库
                  Thread.sleep(500)
                  runOnUiThread(Runnable {
                     WaitDialog.dismiss()
                     setResult(Activity.RESULT_OK)
                     finish()
                 })
                }

                override fun createdevFail() {
                    // On a failed server create, the new connection is closed, nothing is cached
                    // or stored and the wait dialog closes.
                    myDeviceViewModel!!.disconnect()
                    ToastUtils.showLong(getString(R.string.add_dev_fail))
                    WaitDialog.dismiss()
                }

                override fun getAlldevSuccess(devLs: ArrayList<MyDevice>?) {
                }

                override fun getAlldevFail() {
                }

                override fun deletedevSuccess() {

                }

                override fun deletedevFail() {

                }

            })
        }).start()
    }

    /**
     * createNewMyDevice builds the device from clickItem before any check, so both branches read
     * it through blinkyManager.myDevice. With no cached managers the device is saved straight
     * away.
     */
    fun createDev(earPosition:Int){
        val blinkyManagers=BleService.instance().blinkyManagers
        myDeviceViewModel!!.createNewMyDevice(clickItem, earPosition)
        if(blinkyManagers.size==0){//第一个设备
            saveDevice();
        }else{//已经存在设备
            havedDevAddDev(blinkyManagers,earPosition);
        }
    }
    fun havedDevAddDev(listManagers: MutableList<MyBleManager>,earPosition:Int){
        // The new device is saved only after every stored manager has been checked. A matching MAC
        // shows the "exists" toast, closes the wait dialog and stops, so nothing is saved. Reaching
        // the last index without a match moves on to the ear-side check.
        for(i in 0..listManagers.size-1){
            if(myDeviceViewModel!!.blinkyManager.myDevice!!.mac.equals(listManagers.get(i).myDevice!!.mac)){//同一个设备
                ToastUtils.showLong(getString(R.string.dev_exsit))
                WaitDialog.dismiss()
                break
            }
            if(i==listManagers.size-1 && !myDeviceViewModel!!.blinkyManager.myDevice!!.mac.equals(listManagers.get(i).myDevice!!.mac)){
                // This inner pass looks for a cached device on the same ear. The first match is
                // disconnected at once and the user is asked whether to replace it. Reaching the
                // last index with no match saves. Example: the cache holds A on side 1 and a new B
                // on side 2 gives j=0, no match and the last index, so saveDevice runs; a new B on
                // side 1 disconnects A and opens the dialog.
                for(j in 0..listManagers.size-1){
                    if(listManagers.get(j).myDevice!!.side==earPosition){//重复的耳朵  断开旧的
                        listManagers.get(j).disconnect().enqueue()
                        showDialogRepeat(listManagers.get(j))
                        break
                    }
                    if(j==listManagers.size-1){
                        if(listManagers.get(j).myDevice!!.side!=earPosition){
                            saveDevice()
                        }
                    }
                }
            }
        }
    }

    /**
     * Continue deletes the old device and then saves the new one; Cancel drops the new connection.
     * In both cases the old device was already disconnected by havedDevAddDev.
     */
    fun showDialogRepeat(oldManager: MyBleManager) {
        MessageDialog.show(
            getString(R.string.tip),
            getString(R.string.device_exists_tip),
            getString(R.string.go_on),
            getString(
                R.string.cancel
            )
        )
            .setOkButton { baseDialog, v ->
                deleteDevice(oldManager,this@ScanActivity::saveDevice,{ WaitDialog.dismiss() })
                false
            }
            .setCancelButton { baseDialog, v ->
                myDeviceViewModel!!.blinkyManager.disconnect().enqueue();
                WaitDialog.dismiss()
                false
            }

    }
    /**
     * Deletes on the server from a background thread. Only on server success is the manager
     * removed from BleService and its row deleted from the database, and success runs after both
     * removals. On server failure neither is touched and fail runs.
     */
    fun deleteDevice(manager:MyBleManager,success:(()->Unit),fail:(()->Unit)){
        Thread {
            ApiNet.deleteDev(manager.myDevice!!,{ BleService.instance().removeDev(manager)
                DbUtils.deleteDev(this.application, manager.myDevice!!)
                success.invoke()
            },{fail.invoke()})
        }.start()
    }

    /**
     * Runs on each READY state. Menu index 0 (left) maps to side 1 and any other index to side 2.
     * Cancel disconnects the new connection and closes the wait dialog.
     */
    fun showCheckEarDialog() {
        BottomMenu.show(arrayOf(getString(R.string.left_ear), getString(R.string.right_ear)))
            .setMessage(getString(R.string.tip_check_ear))
            .setTitle(getString(R.string.wearing_headphones)).setCancelButton(getString(R.string.cancel))
            .setCancelable(false)
            .setOnMenuItemClickListener(object : OnMenuItemClickListener<BottomMenu> {
                override fun onClick(
                    baseDialog: BottomMenu?,
                    text: CharSequence?,
                    index: Int,
                ): Boolean {
                    if (index == 0) {
                        createDev(1)
                    } else {
                        createDev(2)
                    }
                    return false
                }
            }).setCancelButton(OnDialogButtonClickListener<BottomDialog> { dialog, v ->
                myDeviceViewModel!!.blinkyManager.disconnect().enqueue(); WaitDialog.dismiss()
                false
            })
    }

    override fun onPause() {
        super.onPause()
        myDeviceViewModel!!.connectionState.removeObservers(this)
    }

    /**
     * Starts a scan only when the emitted state says none is running, so repeated emissions do not
     * start it twice.
     */
    private fun startScan(state: ScannerStateLiveData) {
        if (!state.isScanning) {
            scannerViewModel!!.startScan()
        }
    }

    /**
     * Runs the same check as startScan, once from onCreate, against the current state.
     */
    fun initData() {
        val state = scannerViewModel!!.scannerState
        if (!state.isScanning) {
            scannerViewModel!!.startScan()
        }
    }

    fun initView() {
        binding.scanTitleView.centerTitleTv.text = getString(R.string.dev)
        binding.scanTitleView.leftTitleTv.visibility = View.VISIBLE
        binding.scanTitleView.leftTitleTv.setOnClickListener(View.OnClickListener {
            finish()
        })

        binding.scanTitleView.rightTitleTvWithImgBig.visibility = View.VISIBLE
        binding.scanTitleView.rightTitleTvWithImgBig.setBackgroundResource(R.drawable.baseline_refresh_24)

        // Refresh empties the view model's device list and shows a wait dialog for one second; the
        // devices observer below fills the list again from later emissions.
        binding.scanTitleView.rightTitleTvWithImgBig.setOnClickListener(View.OnClickListener {
            WaitDialog.show(getString(R.string.device_refresh))
            scannerViewModel?.devices?.clear()
            Handler().postDelayed(Runnable {
                WaitDialog.dismiss()
            },1000)
        })



        binding.recyclerViewDevs.layoutManager =
            LinearLayoutManager(this@ScanActivity).apply { orientation = LinearLayoutManager.VERTICAL }
        // The adapter starts empty; rows arrive only through the devices observer.
        scanAdapter = ScanListAdapter(null)
        binding.recyclerViewDevs.adapter = scanAdapter
        scanAdapter!!.addChildClickViewIds(R.id.connectBt)
        scanAdapter!!.setOnItemChildClickListener(onItemChildClick)
        scannerViewModel!!.devices.observe(this, Observer { devices ->
            run {
                if (clickConnectBt) {
                    return@Observer
                }
                // toMutableList gives the adapter its own copy, so later changes to the view
                // model's list do not alter rows already shown.
                scanAdapter?.setNewInstance(devices?.toMutableList())
                scanAdapter?.notifyDataSetChanged()
            }
        })
        ToastUtils.showLong(getString(R.string.start_find_dev))
    }

    fun toConnect(
        position: Int,
        item: DiscoveredBluetoothDevice,
    ) {
        // Each tap shows the wait dialog and posts its own timeout; only a READY state or
        // onDestroy removes them.
        WaitDialog.show(getString(R.string.connect_dev))
        // Connection timeout: report failure after 15 seconds
        handler!!.postDelayed(Runnable {
            ToastUtils.showLong(getString(R.string.connect_fail))
            WaitDialog.dismiss()
        }, 15000)

        // Observers run on this same main thread, so READY cannot be handled before clickItem is
        // set on the next line.
        myDeviceViewModel?.connect(item)
        clickItem = item
    }




    override fun onDestroy() {
        super.onDestroy()

        // Clears the flag set in onCreate.
        Constant.ENTER_NEED_SCAN_PAGE.postValue(false);
        val state = scannerViewModel!!.scannerState

        if (state.isScanning) {
            scannerViewModel!!.stopScan()
        }


        // Drops pending timeouts so none fires after the activity is destroyed, then releases the
        // handler.
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
    }
}
