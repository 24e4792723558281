/*
 * Base for the app's screens. onCreate locks the screen to portrait and picks up the shared BLE
 * service, an RxPermissions bound to this activity and the application. Then, through overridable
 * boolean hooks, it optionally registers for EventBus and requests the full permission set.
 * Permission getters return true when already granted; otherwise they show an explanatory dialog
 * whose OK button starts the system request, and return false so callers must react later. A BLE
 * grant is announced through an EventBus event. Connection helpers queue a BLE connect with
 * retries on a given manager.
 */
package com.jallatra.clear

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.jallatra.clear.Utils.CommonUtils
import com.jallatra.clear.Utils.Constant
import com.jallatra.clear.Utils.DialogUtils
import com.jallatra.clear.Utils.EventBusUtil
import com.jallatra.clear.Utils.MyUtil
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.xtsdk.Utils.XtBleUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions
import no.nordicsemi.android.ble.ConnectRequest
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : MyAppCompatActivity(){
    /**
     * Holds the queued connect until it completes; the then-callback in reconnect clears it.
     */
    private var connectRequest: ConnectRequest? = null
    lateinit var appBleService: BleService
    protected var rxPermissions: RxPermissions? = null
    lateinit var app: BaseApplication

    override fun onStart() {
        super.onStart()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        appBleService = BleService.instance()
        // Created in onCreate, before any getter can run; the private request helpers assert it is
        // non-null.
        rxPermissions = RxPermissions(this)
        app = BaseApplication.instance()
        // isRegisterEventBus is read again in onDestroy, so an override must return the same value
        // both times to keep register and unregister paired.
        if(isRegisterEventBus()){
            EventBusUtil.register(this)
        }
        if(isCheckAllPermisson()){
            checkPermission()
        }
    }

    /**
     * 获取到相机权限否
     */
    open fun getPermissionCamera(): Boolean{
        if(MyUtil.checkPermission(this,Manifest.permission.CAMERA)){
            return true
        }else {
            // Returning false from the OK listener lets the dialog close after the click and then
            // starts the camera request.
            MessageDialog.show(getString(R.string.permission_get),getString(R.string.camera_permission_tip1),getString(R.string.i_konw))
                .setOkButton { _, _ ->
                    getPermissionNew(Manifest.permission.CAMERA)
                    false
                }
        }
        // Reached while the dialog is still open, so the caller never learns of a later grant from
        // this return value.
        return false
    }


    open fun checkPermissionMicThe(): Boolean = MyUtil.checkPermission(this, Manifest.permission.RECORD_AUDIO)

    /**
     * 获取ble权限
     */
    open fun getPermissionBle(): Boolean{
        // From Android 12 only BLUETOOTH_CONNECT is checked, but scan and connect are both
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if(MyUtil.checkPermission(this,Manifest.permission.BLUETOOTH_CONNECT)){
                return true
            }else{
                MessageDialog.show(getString(R.string.permission_get),getString(R.string.ble_permission_tip1),getString(R.string.i_konw))
                    .setOkButton { _, _ ->
                        getPermissionNew2(Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_CONNECT)
                        false
                    }
            }
        }else{
            if(MyUtil.checkPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)){
                return true
            }else{
                MessageDialog.show(getString(R.string.permission_get),getString(R.string.ble_permission_tip2),getString(R.string.i_konw))
                    .setOkButton { _, _ ->
                        getPermissionNew(Manifest.permission.ACCESS_FINE_LOCATION)
                        false
                    }
            }
        }
        return false
    }

    /**
     * 获取到权限
     */
    private fun getPermissionNew(permission1:String){
        // requestEach emits one result per name. A grant does nothing further, so callers must
        // check again.
        rxPermissions!!.requestEach(permission1).subscribe { permission: Permission ->
            if (permission.granted) {
            } else if (permission.shouldShowRequestPermissionRationale) {
                DialogUtils.showPermissionTipdialog(this)
            } else {
                DialogUtils.showPermissionErrordialog(this)
            }
        }
    }

    /**
     * 获取到权限
     */
    private fun getPermissionNew2(permission1:String,permission2: String){
        // Emits separately for each of the two names, so a full grant sends GETED_PERMISSION_BLE
        // twice. A permanent denial of either falls through with only the log line.
        rxPermissions!!.requestEach(permission1,permission2).subscribe { permission: Permission ->
            LogUtils.d("call: $permission")
            if (permission.granted) {
                EventBusUtil.sendEvent(Event(Constant.GETED_PERMISSION_BLE))
            } else if (permission.shouldShowRequestPermissionRationale) {
                ToastUtils.showLong(getString(R.string.refuse_ble_permission_tip))
            }
        }
    }


    /**
     * 获取手机状态
     */
    open fun getPhoneStatePermisstion(hasThePermission: () -> Unit){
        // The callback runs only when the permission is already held, not after a grant through
        // the dialog.
        if(ApplyPermissionUtil.newUtil().checkPermission(this,Manifest.permission.READ_PHONE_STATE)){
            hasThePermission.invoke()
        }else{
            MessageDialog.show(getString(R.string.reques_permission),getString(R.string.phone_state_permission_desc),getString(R.string.i_konw))
                .setOkButton { _, _ ->
                    getPermissionNew(Manifest.permission.READ_PHONE_STATE)
                    false
                }
        }
    }



    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from system permission screens, so subclass
        // versions must cope with repeated calls.
        initData()
        initView()
    }


    open fun initData() {}
    open fun initView() {}
    open fun refreshData() {}

    /**
     * 是否需要请求所以权限
     */
    protected open fun isCheckAllPermisson(): Boolean{
        return false
    }

    /**
     * 是否需要监志ble连接 （指所用连接，非连接当前设备）
     */
    protected open fun isDisConnectLister(): Boolean{
        return true
    }

    protected open fun isRegisterEventBus(): Boolean{
        return false
    }

    /**
     * From Android 12 this requests scan, connect, fine location and storage read together; older
     * versions request location and storage. The callback runs only on a combined grant and then
     * only warns if Bluetooth is off.
     */
    private fun checkPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ApplyPermissionUtil.newUtil().requestPermissions(this, {
                if(!CommonUtils.isBleEnabled()){
                    ToastUtils.showLong(getString(R.string.please_turn_on_bluetooth_first))
                }
            }, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }else{
            ApplyPermissionUtil.newUtil().requestPermissions(this, {
                if(!CommonUtils.isBleEnabled()){
                    ToastUtils.showLong(getString(R.string.please_turn_on_bluetooth_first))
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    //接收event消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventBusCome(event: Event<*>?) {
        // Null events are dropped, so subclasses receive only non-null events.
        if (event != null) {
            receiveEvent(event)
        }
    }

    protected open fun receiveEvent(event: Event<*>?) {}

    //接收sticky event消息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onStickyEventBusCome(event: Event<*>?) {
        // Sticky events delivered on registration also come through here, after a null check.
        if (event != null) {
            receiveStickyEvent(event)
        }
    }
    protected open fun receiveStickyEvent(event: Event<*>) {}

    override fun onDestroy() {
        super.onDestroy()
        if(isRegisterEventBus()){
            EventBusUtil.unregister(this)
        }
    }

    /**
     * 连接当前正在连接的设备
     */
    open fun connect(myBleManager: MyBleManager) {
        // Requires myDevice to be set, and throws otherwise; its stored MAC is turned into a
        // BluetoothDevice.
        reconnect(XtBleUtils.getBluetoothDevice(myBleManager.myDevice!!.mac), myBleManager)
    }

    open fun reconnect(device: BluetoothDevice?, myBleManager: MyBleManager) {
        // A null device queues nothing.
        device?.let {
            // Up to 3 retries 100 ms apart; autoConnect follows the device's setting. The field is
            // cleared once the request finishes, whether it succeeds or fails.
            connectRequest = myBleManager
                .connect(it)
                .retry(3, 100)
                .useAutoConnect(myBleManager.myDevice!!.autoConnect)
                .then { connectRequest = null }
            connectRequest?.enqueue()
        }
    }
}
