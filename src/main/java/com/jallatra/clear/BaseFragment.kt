/*
 * Checks runtime permissions and, when one is missing, shows a MessageDialog whose OK button
 * starts an RxPermissions request. The checks cover storage or media images, Bluetooth or
 * location, and the microphone, and a denied result surfaces only as a long toast. The fragment
 * also takes part in EventBus from onViewCreated to onDestroyView when a subclass opts in, and it
 * passes non-null events on to receiveEvent and receiveStickyEvent overrides. onCreate must run
 * before any check, because it creates rxPermissions, which the request helpers dereference with
 * !!. Every check returns the state at call time, so a grant made through the dialog arrives only
 * after the method has returned.
 */
package com.jallatra.clear

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.jallatra.clear.Utils.EventBusUtil
import com.jallatra.clear.Utils.MyUtil
import com.jallatra.xtsdk.Utils.XtPermissionUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tbruyelle.rxpermissions3.RxPermissions

import no.nordicsemi.android.ble.ConnectRequest

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses get app and rxPermissions only after onCreate, and the check methods also need an
 * attached activity through requireActivity.
 */
open class BaseFragment() : Fragment() {
    /**
     * Set from BaseApplication.instance() in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app: BaseApplication
    private var connectRequest: ConnectRequest? = null
    /**
     * Created in onCreate and bound to this fragment; the request helpers use !!, so a request
     * made before onCreate throws.
     */
    protected var rxPermissions: RxPermissions? = null


    /**
     * Requests two permissions in one system prompt; requestEach emits one result per permission,
     * so denying both shows the toast twice.
     */
    private fun getPermissionNew2(permission1: String, permission2: String) {
        rxPermissions!!.requestEach(permission1, permission2).subscribe { permission ->
            LogUtils.d("call: $permission")
            //用户点击了"拒绝"
            if (!permission.granted) {
                // True means the user denied without choosing not to be asked again, so a later
                // request can still show the system prompt.
                if (permission.shouldShowRequestPermissionRationale) {
                    // 用户禁止了权限但没禁止过'不再提醒'
                    ToastUtils.showLong(R.string.refuse_ble_permission_tip)
                } else {
                    // A false rationale flag after a denial means the system will no longer
                    // prompt, so a new request returns denied at once.
                    ToastUtils.showLong(R.string.refuse_ble_permission_tip)
                }
            }
        }
    }

    /**
     * Returns the permission state at call time only. When false, the explanation dialog appears
     * 500 ms later if the fragment is still added, and any grant happens after this returns, so
     * callers must check again.
     */
    fun getAndroid13MediaFilePermisstion(): Boolean {
        // READ_MEDIA_IMAGES exists from API 33, which is why imagePermissionCheck routes only
        // those devices here.
        val havePermission = XtPermissionUtils.newUtil()
            .checkPermission(requireActivity(), Manifest.permission.READ_MEDIA_IMAGES)
        var result = true
        if (havePermission) {
            result = true
        } else {
            result = false
            // A Handler built with no Looper uses the calling thread's looper, so this must be
            // called from a thread that has one, normally main.
            Handler().postDelayed({
                // Nothing is asked once the user has left the screen.
                if (!isAdded) return@postDelayed
                MessageDialog.show(
                    getString(R.string.reques_permission),
                    getString(R.string.media_per_tip),
                    getString(R.string.i_konw)
                )
                    .setOkButton { dialog, v ->
                        getPermissionNew(Manifest.permission.READ_MEDIA_IMAGES)
                        // In DialogX, returning false from the button listener lets the dialog
                        // close as normal after the request starts.
                        false
                    }.setCancelable(false)
            }, 500)

        }
        return result
    }

    /**
     * Picks the check by API level: for example, SDK 32 goes to the WRITE_EXTERNAL_STORAGE check
     * and SDK 33 goes to the READ_MEDIA_IMAGES check.
     */
    fun imagePermissionCheck(): Boolean {
        return if (Build.VERSION.SDK_INT < 33) getFilePermisstion() else getAndroid13MediaFilePermisstion()
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE but requests write and read together, and shows the
     * dialog at once rather than after a delay.
     */
    open fun getFilePermisstion(): Boolean {
        var result = true
        val havePermission =
            XtPermissionUtils.newUtil()
                .checkPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (havePermission) {
            result = true
        } else {
            result = false
            // setCancelable(false) leaves the OK button as the only way out, so dismissing the
            // dialog always launches the request.
            MessageDialog.show(
                getString(R.string.reques_permission),
                getString(
                    R.string.write_request
                ),
                getString(R.string.i_konw)
            )
                .setOkButton { dialog, v ->
                    getPermissionNew2(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    false
                }.setCancelable(false)
        }
        return result
    }

    /**
     * From API 31 (S), Bluetooth access needs BLUETOOTH_CONNECT; below that, BLE scanning is gated
     * by fine location, so each branch checks a different permission.
     */
    open fun getPermissionBle(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            var havePermission = MyUtil.checkPermission(requireActivity(), Manifest.permission.BLUETOOTH_CONNECT)
            var result = true
            if (havePermission) {
                result= true
            } else {
                result = false
                // Only CONNECT is checked, but OK requests SCAN and CONNECT together so that
                // scanning works after the grant.
                MessageDialog.show(
                    getString(R.string.permission_get),
                    getString(R.string.ble_permission_tip1),
                    getString(R.string.i_konw)
                )
                    .setOkButton { dialog, v ->
                        getPermissionNew2(Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT)
                        false
                    }
            }
            return result
        }else{

            // Pre-S branch, where BLE scanning is gated on fine location.
            var result = true
            val havePermission = MyUtil.checkPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            if (havePermission) {
                result = true
            } else {
                result = false
                MessageDialog.show(
                    getString(R.string.permission_get),
                    getString(
                        R.string.ble_permission_tip2
                    ),
                    getString(R.string.i_konw)
                )
                    .setOkButton { dialog, v ->
                        getPermissionNew(Manifest.permission.ACCESS_FINE_LOCATION) //申请定位权限
                        false
                    }
            }
            return result
        }

    }

    /**
     * Reads the activity through getActivity() rather than requireActivity(), and on denial
     * requests RECORD_AUDIO alone.
     */
    open fun checkPermissionMic(): Boolean {
        val havePermission = MyUtil.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
        var result = true
        if (havePermission) {
            result = true
        } else {
            result = false
            MessageDialog.show(
                getString(R.string.permission_get),
                getString(
                    R.string.check_mic_permission_tip
                ),
                getString(R.string.i_kown)
            )
                .setOkButton { dialog, v ->
                    getPermissionNew(Manifest.permission.RECORD_AUDIO)
                    false
                }
        }
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //架构、常用对象区域
        app = BaseApplication.instance()
        // Built here so the instance exists before any check method can open a dialog whose button
        // needs it.
        rxPermissions = RxPermissions(this)

    }

    /**
     * Single-permission variant of getPermissionNew2; a denial shows permission_dialog_error
     * whichever branch is taken.
     */
    private fun getPermissionNew(permission1: String) {
        rxPermissions!!.requestEach(permission1).subscribe { permission ->
            //用户点击了"拒绝"
            if (!permission.granted) {
                if (permission.shouldShowRequestPermissionRationale) {
                    // 用户禁止了权限但没禁止过'不再提醒'
                    ToastUtils.showLong(R.string.permission_dialog_error)
                } else {
                    ToastUtils.showLong(R.string.permission_dialog_error)
                }
            }
        }
    }

    /**
     * 设置视图及其相关（初始化可以在此处）
     * @param view 视图
     * @param savedInstanceState 保存的实例状态
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The decision is read again in onDestroyView, so the override should return the same
        // value for the whole lifecycle.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this)
        }
    }

    /**
     * Delivered on the main thread; because postSticky also posts normally, a sticky Event reaches
     * this method as well as the sticky one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventBusCome(event: Event<*>?) {
        if (event != null) {
            receiveEvent(event)
        }
    }

    /**
     * On each registration, the latest sticky Event is delivered at once, so every newly created
     * view receives it again until it is removed from the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun onStickyEventBusCome(event: Event<*>?) {
        if (event != null) {
            receiveStickyEvent(event)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with registration in onViewCreated, so a fragment back from the back stack with a
        // new view receives events again.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    open fun initFragment() {

    }

    /**
     * Off by default. Override it to return true; the value is read in onViewCreated and
     * onDestroyView.
     */
    protected open fun isRegisterEventBus(): Boolean = false

    /**
     * Default no-ops; subclasses override only the hook they need.
     */
    protected open fun receiveEvent(event: Event<*>?) {}
    protected open fun receiveStickyEvent(event: Event<*>?) {}
}
