/*
 * Lets the user choose a left or right ear side, scan for BLE devices, connect to one from the
 * list and, once the connection is ready, send the current test record's configuration to it.
 * onCreate builds the device list and the side tabs. initView subscribes to scan results and
 * starts a scan again whenever the scanner reports it is idle. initData disconnects every manager
 * held by BleService before scanning. A connect tap goes through toConnect, which swaps in a fresh
 * manager, shows a wait dialog and arms a 15 second timeout on a handler that exists only between
 * onResume and onPause; a READY state after the tap leads to connectSuccess and
 * CmdCommander.sendConfig.
 */
package com.jallatra.clear.ui.fitting

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.Event
import com.jallatra.clear.MainActivity
import com.jallatra.clear.R
import com.jallatra.clear.Utils.CmdCommander
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.data.DiscoveredBluetoothDevice
import com.jallatra.clear.data.ScannerStateLiveData
import com.jallatra.clear.databinding.ActivityScan3Binding
import com.jallatra.clear.db.TestDataRecord
import com.jallatra.clear.ui.scan.ConnectDeviceViewModel
import com.jallatra.clear.ui.scan.ScanListAdapter3
import com.jallatra.clear.ui.scan.ScannerViewModel
import com.kongzue.dialogx.dialogs.WaitDialog
import no.nordicsemi.android.ble.livedata.state.ConnectionState

/**
 * Relies on BaseActivity to call initView, initData and receiveEvent; all three use the view
 * models, so they must not run before onCreate assigns them.
 */
class FittingActivity : BaseActivity() {
    private var scannerViewModel: ScannerViewModel? = null
    private var myDeviceViewModel: ConnectDeviceViewModel? = null

    /**
     * 扫描到的设备列表
     */
    private var scanAdapter: ScanListAdapter3? = null

    private lateinit var binding: ActivityScan3Binding

    /**
     * 是否点击了设备
     */
    var clickConnect: Boolean = false

    /**
     * 为 true 时不刷新设备列表
     */
    private var clickConnectBt = false

    private var clickItem: DiscoveredBluetoothDevice? = null
    /**
     * Read once in onCreate; if it is null, connectSuccess shows the fitting dialog but sends no
     * configuration.
     */
    var testDataRecord: TestDataRecord? = null
    /**
     * Holds the selected tab position from earTabs: 0 for the left-ear tab and 1 for the right-ear
     * tab, following the order passed to setTabData; it is passed unchanged to sendConfig.
     */
    var side:Int = 0
    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScan3Binding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)
        scannerViewModel = ViewModelProvider(this).get(ScannerViewModel::class.java)
        myDeviceViewModel = ViewModelProvider(this).get(ConnectDeviceViewModel::class.java)
        // Captured here, so a record that changes in CmdCommander after the screen opens is not
        // picked up.
        testDataRecord = CmdCommander.testDataRecordCurrent


        //设置标题文本，从资源文件中获取
        binding.scanTitleView.centerTitleTv.text = getString(R.string.fitting)
        //设置左侧返回按钮的可见性
        binding.scanTitleView.leftTitleTv.visibility = View.VISIBLE
        //设置右侧按钮的可见性
        binding.scanTitleView.rightTitleTv.visibility = View.VISIBLE
        //设置左侧返回按钮的点击事件
        binding.scanTitleView.leftTitleTv.setOnClickListener {
            finish()
        }
        //设置右侧按钮的文本
        binding.scanTitleView.rightTitleTv.text = getString(R.string.complete)
        //设置右侧按钮的点击事件
        binding.scanTitleView.rightTitleTv.setOnClickListener {
            //完成，跳转到MainActivity
            ActivityUtils.finishOtherActivities(MainActivity::class.java)
        }
        //找到的设备列表
        scanAdapter = ScanListAdapter3(null)
        var manager = LinearLayoutManager(this@FittingActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerViewDevs.layoutManager = manager
        binding.recyclerViewDevs.adapter = scanAdapter
        // Only the connectBt child is registered, so onItemChildClick receives clicks from that
        // button alone.
        scanAdapter!!.addChildClickViewIds(R.id.connectBt)
        scanAdapter!!.setOnItemChildClickListener(onItemChildClick)
        earCheck()
    }

    val onItemChildClick =
        OnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.connectBt) {
                clickConnect = true
                // The cast assumes every adapter item is a DiscoveredBluetoothDevice, which holds
                // because the list is filled only from scannerViewModel.devices or cleared.
                val item = adapter.getItem(position) as DiscoveredBluetoothDevice
                toConnect(position, item)
            }
        }

    private fun earCheck(){
        binding.segmentTabLayout.setTabData(arrayOf(
            getString(R.string.left_ear_device),
            getString(R.string.right_ear_device)
        ))

        binding.segmentTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                side = position

            }

            override fun onTabReselect(position: Int) {
            }
        })


    }

    override fun onResume() {
        super.onResume()
        // Resetting the flag means a READY state that arrives after returning to this screen does
        // not start fitting until the user taps connect again.
        clickConnect = false
        // toConnect uses this handler with !!, so connecting is only possible while the activity
        // is resumed.
        handler = Handler()
    }

    fun refreshManager() {
        // The earlier manager's observer goes with it, so a late READY of an earlier attempt
        // sends nothing.
        myDeviceViewModel!!.connectionState.removeObservers(this)
        myDeviceViewModel?.refreshManager()
        val connectionState = myDeviceViewModel!!.connectionState
        // Each call observes the new manager's state, until the next call or onPause removes it.
        connectionState.observe(this) { state: ConnectionState ->
            if (state.state == ConnectionState.State.READY) {
                // Guards against READY states that were not triggered by a tap on connect.
                if (clickConnect) {
                    connectSuccess()
                }
            }
        }
    }

    override fun receiveEvent(event: Event<*>?) {
        super.receiveEvent(event)
        // Cancels the pending connect timeout (none while paused), drops the connection and the
        // listed devices, then scans again from an empty list.
        if (event?.code == 12006) {
            handler?.removeCallbacksAndMessages(null)
            WaitDialog.dismiss()
            myDeviceViewModel?.disconnect()
            scanAdapter?.setNewInstance(null)
            scanAdapter?.notifyDataSetChanged()
            // Starting a scan only when idle avoids a second start on a scanner that is already
            // running.
            if (!scannerViewModel!!.scannerState!!.isScanning) {
                scannerViewModel!!.startScan()
            }
        }
    }

    fun connectSuccess() {
        // Scanning stops before configuration is sent, so the radio is not scanning while the
        // config commands go out.
        if (scannerViewModel!!.scannerState!!.isScanning) {
            scannerViewModel!!.stopScan()
        }
        WaitDialog.show(getString(R.string.fitting_now))


                // The side chosen in the tabs at this moment decides which ear the configuration
                // targets.
                testDataRecord?.let {
                    CmdCommander.sendConfig(side,myDeviceViewModel!!.blinkyManager,
                        it
                    )
                }

    }


    override fun onPause() {
        super.onPause()
        myDeviceViewModel!!.connectionState.removeObservers(this)
        if (scannerViewModel!!.scannerState!!.isScanning) {
            scannerViewModel!!.stopScan()
        }
        // Removing this observer stops startScan from restarting the scan while the activity is
        // paused.
        scannerViewModel!!.scannerState.removeObservers(this)
        myDeviceViewModel!!.connectionState.removeObservers(this)
        if (handler != null) { //停止弹窗
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    private var handler: Handler? = null
    override fun initView() {
        super.initView()

        scannerViewModel!!.devices.observe(this) { listData ->
            if (!clickConnectBt) { //点击后不刷新列表
                // A copy is handed to the adapter, so later edits by the adapter do not change the
                // view model's list.
                scanAdapter?.setNewInstance(listData?.toMutableList())
                scanAdapter?.notifyDataSetChanged()
            }
        }


        // Every state change that reports not scanning triggers a new scan, which keeps the scan
        // running for as long as this observer is active.
        scannerViewModel!!.scannerState.observe(
            this@FittingActivity
        ) { state ->
            startScan(
                state!!
            )
        }


        ToastUtils.showLong(getString(R.string.start_find_dev))
    }

    fun toConnect(position: Int, item: DiscoveredBluetoothDevice) {
        // This runs before connect so the new manager's state is already being observed when the
        // connection begins.
        refreshManager()
        WaitDialog.show(getString(R.string.connect_dev))
        //连接超时提示
        handler!!.postDelayed({
            ToastUtils.showLong(getString(R.string.fitting_fail))
            WaitDialog.dismiss()
        }, 15000L)


            // Connects through the manager that refreshManager just created.
            myDeviceViewModel?.connect(item)

        clickItem = item

    }

    override fun initData() {
        super.initData()
        // Each listed manager gets a queued disconnect, and then currentManager does too, so
        // scanning starts with no earlier link still held.
        if (BleService.instance().blinkyManagers.size > 0) {
            for (i in 0 until BleService.instance().blinkyManagers.size) {
                BleService.instance().blinkyManagers.get(i).disconnect()
                    .enqueue()
            }
        }
        BleService.instance().currentManager?.disconnect()?.enqueue()
        if (!scannerViewModel!!.scannerState!!.isScanning) {
            scannerViewModel!!.startScan()
        }
    }

    /**
     * 开始扫描
     * @param state
     */
    private fun startScan(state: ScannerStateLiveData) {
        //当前为非扫描状态，开启扫描
        if (!state.isScanning) {
            scannerViewModel!!.startScan()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
