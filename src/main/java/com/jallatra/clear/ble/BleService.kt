/*
 * An Android service that keeps one MyBleManager per saved device, runs a BLE scan, and connects
 * devices again after Bluetooth changes or link drops. onCreate stores the singleton, reads filter
 * preferences, builds the scanner-state and device LiveData, and registers the Bluetooth and
 * location receivers. initBle then loads stored devices through addDev, which attaches
 * connection-state observers on the main thread. Batched scan results go from scanCallback into
 * DevicesLiveData, and its observer copies the first matching result into each manager. A READY
 * state builds a parameter record and reads all data; a DISCONNECTED state decides between doing
 * nothing, rescanning or reconnecting.
 */
package com.jallatra.clear.ble

import android.Manifest
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.location.LocationManager
import android.os.Build
import android.os.IBinder
import android.preference.PreferenceManager
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.jallatra.aid.db.UploadParmaBean
import com.jallatra.clear.Event
import com.jallatra.clear.R
import com.jallatra.clear.Utils.CommonUtils
import com.jallatra.clear.Utils.Constant
import com.jallatra.clear.Utils.EventBusUtil
import com.jallatra.clear.Utils.MyUtil
import com.jallatra.clear.Utils.Utils
import com.jallatra.clear.data.DevicesLiveData
import com.jallatra.clear.data.ScannerStateLiveData
import com.jallatra.clear.db.CompressionRatioBean
import com.jallatra.clear.db.CompressionStartPointBean
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.GeqBean
import com.jallatra.clear.db.SetParmaBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import no.nordicsemi.android.ble.ConnectRequest
import no.nordicsemi.android.ble.livedata.state.ConnectionState
import no.nordicsemi.android.ble.observer.ConnectionObserver
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

class BleService : Service() {
    private var scannerStateLiveData: ScannerStateLiveData? = null
    /**
     * At most one manager per device mac, enforced by addDev; the list is changed inside
     * main-thread coroutines in addDev, clearAllDev and removeDev.
     */
    var blinkyManagers: MutableList<MyBleManager> = mutableListOf()
    private var devicesLiveData: DevicesLiveData? = null
    private var scanner: BluetoothLeScannerCompat? = null
    private var connectRequest: ConnectRequest? = null
    private var settings: ScanSettings? = null
    var currentManager: MyBleManager? = null
    var currentExcuteManager: MyBleManager? = null

    /**
     * Holds the number of connected managers; refreshOnlineDeviceSize posts to it on each READY
     * and DISCONNECTED.
     */
    var onlineDeviceCountLiveData = MutableLiveData<Int>()
    /**
     * Counts timeout disconnects across all managers together. The third timeout pushes it past 2,
     * which resets it to 0 and calls launchScan.
     */
    var reConnectCount = 0
    var luanchedScan = false
    var dfuDev: MyBleManager? = null
    /**
     * Holds one UploadParmaBean per device mac; initUploadParmaObject adds entries and
     * getParmaByDevMac looks them up.
     */
    var uploadParmaBeanList: MutableList<UploadParmaBean>? = null
    /**
     * Automatic reconnects run only while this is true, both after a disconnect and when Bluetooth
     * turns on; refreshConnectState does not check it.
     */
    var isLogin=false
    var normalCurrentBlinkyManager: MyBleManager? = null
    /** The connection-state observer addDev attached to each manager, so removal can detach it. */
    private val stateObservers = HashMap<MyBleManager, Observer<ConnectionState>>()

    companion object {
        private var instances: BleService? = null
        // Throws if no instance has been stored, so callers must wait until onCreate or
        // onStartCommand has run.
        fun instance() = instances!!
    }

    override fun onCreate() {
        super.onCreate()
        instances = this
        uploadParmaBeanList = mutableListOf()
        // Must run before the two filter getters below, because they dereference preferences with
        // !!.
        preferences = PreferenceManager.getDefaultSharedPreferences(instances)
        val uuidFilter = isUuidFilterEnabled
        val nearbyFilter = isNearbyFilterEnabled
        val isBluetoothEnabled = Utils.isBleEnabled()
        val isLocationEnabled = Utils.isLocationEnabled(instances!!)
        scannerStateLiveData = ScannerStateLiveData(isBluetoothEnabled, isLocationEnabled)
        devicesLiveData = DevicesLiveData(uuidFilter, nearbyFilter)
        registerBroadcastReceivers(this)


        // For each manager, the first scan result whose address equals the saved mac is stored as
        // scanDev, and its version is copied into fwVer. Later results for that device are ignored
        // because scanDev is no longer null, so connect keeps using that first scanned
        // BluetoothDevice.
        devicesLiveData?.observeForever { scanResults ->
            for (i in blinkyManagers.indices) {
                val manager = blinkyManagers[i]
                scanResults?.forEach { scanResult ->
                    if (manager.myDevice?.mac == scanResult.address) {
                        if (manager.scanDev == null) {
                            manager.scanDev = scanResult
                            manager.myDevice!!.fwVer = scanResult.version
                        }
                    }

                }
            }
        }
    }

    val scannerState: ScannerStateLiveData?
        get() = scannerStateLiveData

    fun getDevices(): DevicesLiveData? {
        return devicesLiveData
    }

    fun launchScan() {
        // Starts only when the scan-page flag is exactly false; a null flag value starts nothing.
        if (Constant.ENTER_NEED_SCAN_PAGE.value == false && !scannerStateLiveData!!.isScanning) {
            startScan()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Returns null, so the service cannot be bound; other code reaches it through instance().
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        instances = this
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterBroadcastReceivers(this)
    }

    /**
     * 刷新在线设备数量
     */
    internal fun refreshOnlineDeviceSize() {
        var tmpSize = 0
        for (manager in blinkyManagers) {
            if (manager.isConnected) {
                tmpSize++
            }
        }
        // postValue lets this be called from any thread; the count is delivered later on the main
        // thread.
        onlineDeviceCountLiveData.postValue(tmpSize)
    }

    fun initBle() {

        //init blinky managers
        if (blinkyManagers.size == 0) {
            val devices = DbUtils.getAllDev(this)
            if (devices != null && devices.size > 0) {
                for (device in devices) {
                    val tmpManager = MyBleManager(this)
                    tmpManager.myDevice = device
                    addDev(tmpManager)
                }
            }
        }

        //Observe whether the current page needs to scan
        if (!Constant.ENTER_NEED_SCAN_PAGE.hasObservers()){
            Constant.ENTER_NEED_SCAN_PAGE.observeForever {
                if (it){
                    if (checkPermissionBle()) {
                        stopScan()
                    }
                }else{
                    if (checkPermissionBle()) {
                        startScan()
                    }
                }
            }
        }
    }


    fun addDev(tmpManager: MyBleManager) {
        // Matching is by mac alone. Two managers whose myDevice is null compare equal, so the
        // second one is rejected.
        var existFlag = false
        for (manager in blinkyManagers) {
            if (manager.myDevice?.mac == tmpManager.myDevice?.mac) {
                existFlag = true
                break
            }
        }
        if (existFlag) {
            return
        }

        blinkyManagers.add(tmpManager)
        // observeForever must be called on the main thread, so the observers are attached in a
        // coroutine. addDev therefore returns before they are in place.
        GlobalScope.launch(Dispatchers.Main)
        {
            // Each change of the device data is sent as event 77777 together with its manager.
            tmpManager.myDevData?.observeForever {
                EventBusUtil.sendEvent(Event(77777, tmpManager))
            }

            val observer = Observer<ConnectionState> { state ->
                when (state.state) {
                    ConnectionState.State.READY -> {

                        EventBusUtil.sendEvent(Event(66666, tmpManager))

                        ToastUtils.showLong(getString(R.string.dev_connected_tip,"${tmpManager.myDevice?.name}(${tmpManager.myDevice?.mac})"))

                        // Managers are checked in list order, and the loop stops at the first one
                        // that is not connected. For example, [A connected, B not] stops the scan,
                        // but [A not, B connected] breaks at once and scanning continues. The size
                        // check guards against the list shrinking during the loop.
                        for (i in blinkyManagers.indices) {
                            if (i >= blinkyManagers.size) {
                                break
                            }
                            if (blinkyManagers[i].isConnected) {
                                if (blinkyManagers[i].isConnected) {
                                    stopScan()
                                }
                            } else {
                                break
                            }
                        }
                        refreshOnlineDeviceSize()

                        // Builds the parameter record once per mac and starts reading the device.
                        // Later reconnects find the existing record and read nothing.
                        initUploadParmaObject(tmpManager)
                    }
                    ConnectionState.State.DISCONNECTED -> {
                        refreshOnlineDeviceSize()
                        EventBusUtil.sendEvent(Event(55555, tmpManager))
                        // The cast relies on every DISCONNECTED state being a
                        // ConnectionState.Disconnected carrying a reason.
                        val reason = (state as ConnectionState.Disconnected).reason

                        // Normal disconnection
                        if (reason == ConnectionObserver.REASON_SUCCESS){
                            // A requested disconnect ends here, so it brings no toast, no timeout
                            // count and no automatic reconnect.
                            return@Observer
                        }


                        //断开连接
                        if (reason == ConnectionObserver.REASON_LINK_LOSS&&!Constant.IS_DFU_PAGE){
                            ToastUtils.showLong(getString(R.string.dev_disconnected_tip,"${tmpManager.myDevice?.name}(${tmpManager.myDevice?.mac})"))
                        }

                        // Device not found: after repeated failures, restart scanning
                        if (reason == ConnectionObserver.REASON_TIMEOUT&&!Constant.IS_DFU_PAGE){
                            reConnectCount += 1
                            LogUtils.d("没找到设备呢")
                            if (reConnectCount>2){
                                reConnectCount=0
                                luanchedScan=true
                                launchScan()
                            }
                        }


                        //If it is automatic, automatically reconnect
                        if (tmpManager.myDevice != null && tmpManager.myDevice!!.autoConnect) {
                            if (!checkPermissionBle() || !Utils.isBleEnabled() || !isLogin) {
                                tmpManager.disconnect().enqueue()
                            } else {
                                connect(tmpManager)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            // The observer is stored so that removeDev and clearAllDev can detach exactly the one
            // added here.
            stateObservers[tmpManager] = observer
            tmpManager.state.observeForever(observer)
        }
    }

    /**
     * Needs blinkyManager.myDevice to be non-null, or the !! throws. If a record for the mac
     * already exists, the method returns without calling readAllData.
     */
    internal fun initUploadParmaObject(blinkyManager: MyBleManager) {
        var existFlag = false
        if (uploadParmaBeanList != null) {
            for (j in uploadParmaBeanList!!.indices) {
                if (uploadParmaBeanList!![j].mac == blinkyManager.myDevice!!.mac) {
                    existFlag = true
                    break
                }
            }
        }

        if (existFlag) {
            return
        }

        val uploadBean = UploadParmaBean()
        uploadBean.mac = blinkyManager.myDevice!!.mac
        uploadBean.fwVer = blinkyManager.myDevice!!.fwVer
        uploadBean.side = blinkyManager.myDevice!!.side
        uploadBean.dId = blinkyManager.myDevice!!.dId
        uploadBean.pId = blinkyManager.myDevice!!.pId
        uploadBean.dataParamList = mutableListOf()

        // Every device, whatever its side, gets one default set, which the reply handlers fill in
        // at index 0: 11 GEQ entries (0..10 inclusive), 16 compression ratios and 16 compression
        // start points.
        val parmaBean = SetParmaBean()
        parmaBean.geq = mutableListOf()
        for (i in 0..10) {
            val geqBean = GeqBean()
            parmaBean.geq?.add(geqBean)
        }

        parmaBean.compressionRatio = mutableListOf()
        for (i in 0..15) {
            val compressionRatioBean = CompressionRatioBean()
            parmaBean.compressionRatio?.add(compressionRatioBean)
        }

        parmaBean.compressionStartPoint = mutableListOf()
        for (i in 0..15) {
            val compressionStartPointBean = CompressionStartPointBean()
            parmaBean.compressionStartPoint?.add(compressionStartPointBean)
        }
        // The default parameter set goes in at index 0 of dataParamList.
        uploadBean.dataParamList?.add(parmaBean)

        // The record is added to the list before readAllData is called.
        uploadParmaBeanList?.add(uploadBean)
        blinkyManager.readAllData()
    }


    /**
     * Both the mac and the side must match; the first match is returned, and null is returned when
     * there is none or the list is null.
     */
    fun getParmaByDevMac(deviceMac: String, side: Int): UploadParmaBean? {
        if (uploadParmaBeanList != null) {
            for (map in uploadParmaBeanList!!) {
                if (map.mac == deviceMac && map.side == side) {
                    return map
                }
            }
        }
        return null
    }

     /**
      * Starts a scan, subject to all the checks in startScan, and queues a connect for each
      * disconnected manager marked for automatic connection. Permission and login are not checked
      * here.
      */
     fun refreshConnectState()
    {
        startScan()
        for (m in blinkyManagers) {
            if (!m.isConnected) {
                if (m.myDevice != null && m.myDevice!!.autoConnect) {
                    connect(m)
                }
            }
        }
    }

     fun clearAllDev()
    {
        // Detaches each stored state observer and empties the list on the main thread. It queues
        // no disconnect, so connected managers stay connected.
        GlobalScope.launch(Dispatchers.Main)
        {
            for (manager in blinkyManagers) {
                stateObservers.remove(manager)?.let { manager.state.removeObserver(it) }
            }
            blinkyManagers.clear()
        }
    }

     /**
      * Looks up the manager by mac, not by identity. If it is found, the method detaches its
      * observer, queues a disconnect and removes it. Otherwise nothing happens.
      */
     fun removeDev(rmManager: MyBleManager) {
        GlobalScope.launch(Dispatchers.Main)
        {
            var rmIndex = -1
            for (i in blinkyManagers.indices) {
                if (blinkyManagers[i].myDevice?.mac == rmManager.myDevice?.mac) {
                    rmIndex = i
                    break
                }
            }

            if (rmIndex != -1) {
                stateObservers.remove(blinkyManagers[rmIndex])?.let { blinkyManagers[rmIndex].state.removeObserver(it) }
                blinkyManagers[rmIndex].disconnect().enqueue()
                LogUtils.d("连接测试-删除并且断连设备：" + blinkyManagers[rmIndex].myDevice!!.mac)
                blinkyManagers.removeAt(rmIndex)
            }
        }
    }

    fun checkPermissionBle():Boolean
    {
        // From Android 12 (S) on, BLUETOOTH_CONNECT is checked; on older versions, fine location
        // is checked.
        return if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            MyUtil.checkPermission(this,Manifest.permission.BLUETOOTH_CONNECT)
        }else{
            MyUtil.checkPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private var preferences: SharedPreferences? = null
    private val PREFS_FILTER_UUID_REQUIRED = "filter_uuid"
    private val PREFS_FILTER_NEARBY_ONLY = "filter_nearby"
    /**
     * Defaults are true for the UUID filter and false for the nearby-only filter; both are read
     * once in onCreate to build DevicesLiveData.
     */
    val isUuidFilterEnabled: Boolean
        get() = preferences!!.getBoolean(PREFS_FILTER_UUID_REQUIRED, true)
    val isNearbyFilterEnabled: Boolean
        get() = preferences!!.getBoolean(PREFS_FILTER_NEARBY_ONLY, false)

     fun refresh() {
        scannerStateLiveData!!.refresh()
    }

     fun clear() {
        devicesLiveData!!.clear()
        scannerStateLiveData!!.clearRecords()
    }

     /**
      * Passes the RSSI threshold straight to DevicesLiveData.
      */
     fun setRssiFilter(rssi: Int) {
        devicesLiveData!!.setFilter(rssi)
    }

     fun startScan() {
        // A scan starts only if none is running, Bluetooth is on, the scan-page flag is exactly
        // false, and the permission is granted.
        if (!scannerStateLiveData!!.isScanning) {
            if (Utils.isBleEnabled()){
                if (Constant.ENTER_NEED_SCAN_PAGE.value == false){
                    if (checkPermissionBle()) {
                        stopScan()
                        // Low latency, results batched every 500 ms and no hardware batching, so
                        // results arrive mostly through onBatchScanResults. The null filter list
                        // passed below reports every device, and filtering is left to
                        // DevicesLiveData.
                        settings = ScanSettings.Builder()
                            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                            .setReportDelay(500)
                            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                            .setUseHardwareBatchingIfSupported(false)
                            .build()
                        scanner = BluetoothLeScannerCompat.getScanner()
                        scanner?.startScan(null, settings, scanCallback)
                        scannerStateLiveData!!.scanningStarted()
                    }
                }

            }


        }
    }

     fun stopScan() {
        // Does nothing unless a scan is running and Bluetooth is recorded as enabled.
        if (scannerStateLiveData!!.isScanning) {
            // Check if Bluetooth adapter is enabled here to avoid errors caused by turning Bluetooth off.
            if (scannerStateLiveData!!.isBluetoothEnabled) {
                scanner = BluetoothLeScannerCompat.getScanner()
                scanner?.stopScan(scanCallback)
                scannerStateLiveData!!.scanningStopped()
            }
        }
    }

    private val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // This condition will be true if location is required for scanning to produce results,
            // but the location has been turned off.
            if (Utils.isLocationRequired(application) && !Utils.isLocationEnabled(
                    application
                )
            ) {
                // A result arrived while location was off, so location is marked as not required
                // for scanning on this device.
                Utils.markLocationNotRequired(application)
            }
            devicesLiveData!!.applyChange()
        }

        override fun onBatchScanResults(results: List<ScanResult>) {
            if (!results.isEmpty()) {
                // This condition will be true if location is required for scanning to produce results,
                // but the location has been turned off.
                if (Utils.isLocationRequired(application) && !Utils.isLocationEnabled(application)) {
                    Utils.markLocationNotRequired(application)
                }
                // Each result in the batch goes to DevicesLiveData, followed by a single
                // applyChange per batch.
                for (result in results) {
                    devicesLiveData!!.deviceDiscovered(result)
                }
                devicesLiveData!!.applyChange()
            }
        }

        override fun onScanFailed(errorCode: Int) {
            Log.w("ScannerViewModel", "Scanning failed with code $errorCode")
            // Application registration failed: restart the scan
            if (errorCode == ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
                stopScan()
                startScan()
            }
        }
    }
    /**
     * Keeps the location flag in ScannerStateLiveData current; registered only on Marshmallow and
     * above.
     */
    private val locationProviderChangedReceiver: BroadcastReceiver =object :BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            val isLocationEnabled = Utils.isLocationEnabled(context)
            scannerStateLiveData!!.setLocationEnabled(isLocationEnabled)
        }

    }

    private val bluetoothStateBroadcastReceiver: BroadcastReceiver = object :BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra counts as STATE_OFF, so a broadcast without the previous state never
            // triggers the turn-off handling below.
            val previousState =
                intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF)
            val state :Int = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
            when (state) {
                BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> {

                    // Acts only on the move out of an on state. For example, ON to TURNING_OFF
                    // stops the scan and shows the toast, while the following TURNING_OFF to OFF
                    // is skipped, so the user sees one toast.
                    if (previousState != BluetoothAdapter.STATE_TURNING_OFF && previousState != BluetoothAdapter.STATE_OFF) {
                        stopScan()
                        scannerStateLiveData!!.bluetoothDisabled()
                        ToastUtils.showLong(getString(R.string.open_ble_tip))
                    }
                }
                BluetoothAdapter.STATE_ON -> {
                    scannerStateLiveData!!.bluetoothEnabled()
                    //connect when the BT is opened: the devices set to connect automatically
                    for (i in blinkyManagers.indices) {
                        // Each manager must be disconnected and marked for automatic connection,
                        // and the permission and login must both be present.
                        if (!blinkyManagers[i].isConnected && blinkyManagers[i].myDevice?.autoConnect == true && checkPermissionBle() && isLogin) {
                            connect(blinkyManagers[i])
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun registerBroadcastReceivers(context: Context) {
        context.registerReceiver(bluetoothStateBroadcastReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        // The version check matches the one in unregisterBroadcastReceivers, so the location
        // receiver is unregistered only when it was registered.
        if (Utils.isMarshmallowOrAbove()) {
            context.registerReceiver(locationProviderChangedReceiver, IntentFilter(LocationManager.MODE_CHANGED_ACTION))
        }
    }

     fun connect(myBleManager: MyBleManager)
    {
        CommonUtils.getBluetoothDevice(myBleManager.myDevice!!.mac)
        // Prefers the BluetoothDevice from the stored scan result. Without one, the device is
        // resolved from the saved mac and also kept in myDevice.device.
        val dev = if (myBleManager.scanDev==null){
            val realDev=CommonUtils.getBluetoothDevice(myBleManager.myDevice!!.mac)
            myBleManager.myDevice!!.device = realDev
            realDev
        }else{
            myBleManager.scanDev!!.device
        }
        reconnect(dev,myBleManager)
    }

    private fun unregisterBroadcastReceivers(context: Context) {
        context.unregisterReceiver(bluetoothStateBroadcastReceiver)
        if (Utils.isMarshmallowOrAbove()) {
            context.unregisterReceiver(locationProviderChangedReceiver)
        }
    }

    /**
     * A null device queues nothing. Otherwise the connect request retries 3 times with 100 ms
     * between attempts, times out after 15000 ms, and uses Android autoConnect according to the
     * device's own flag.
     */
    fun reconnect(device: BluetoothDevice?,myBleManager: MyBleManager) {
        if (device != null) {
            val request: ConnectRequest = myBleManager.connect(device).retry(3, 100).timeout(15000)
            request.useAutoConnect(myBleManager.myDevice!!.autoConnect)
                .then { connectRequest = null }
                .enqueue()
        }
    }
}
