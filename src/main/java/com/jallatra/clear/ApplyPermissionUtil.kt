/*
 * Wraps Android runtime permission checks and requests for an activity. The two grant checks
 * choose which permissions to test by platform version. Below Android 13 they test the storage
 * read and write pair, and from 13 the media-images permission. Below Android 12 they test fine
 * location, and from 12 the Bluetooth scan and connect pair. Requests go through an RxPermissions
 * object built on first use. The combined result either hides the permission dialogs and runs the
 * caller's callback, or shows a rationale or error dialog.
 */
package com.jallatra.clear

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.jallatra.clear.Utils.DialogUtils
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions

/**
 * 专用申请权限
 */
class ApplyPermissionUtil {
    private val TAG = javaClass.name
    /**
     * Built on the first requestPermissions call and reused after that, so later calls on the same
     * instance stay bound to the first activity passed in.
     */
    private var rxPermission: RxPermissions? = null

    companion object {
        /**
         * Returns a new instance on every call, so the cached RxPermissions is never shared
         * between callers.
         */
        fun newUtil(): ApplyPermissionUtil {
            return ApplyPermissionUtil()
        }
    }

    /**
     * 判断是否有某项权限
     */
    fun checkPermission(context: Context, permission:String?): Boolean{
        // The non-null assertion throws on a null permission.
        val checkPermission = context.checkCallingOrSelfPermission(permission!!)
        return checkPermission == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 读写媒体文件的权限是否申请
     */
    fun isMediaPermissonGrand(): Boolean{
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
            if(PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE)){
                return true
            }
        }else{
            if(PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES)){
                return true
            }
        }
        return false
    }

    /**
     * 手机蓝牙相关权限是否申请
     */
    fun isBlePermissonGrand(success: () -> Unit): Boolean{
        // The success callback runs only when the permissions are already granted; otherwise this
        // returns false without calling it.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
            if(PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)){
                success.invoke()
                return true
            }
        }else{
            if(PermissionUtils.isGranted(Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_CONNECT)){
                success.invoke()
                return true
            }
        }
        return false
    }



    /**
     * 申请权限，permissions：所需申请的权限
     */
    fun requestPermissions(activity: Activity?, bListener: () -> Unit, vararg permissions: String){
        if(rxPermission == null){
            // The activity must be a non-null FragmentActivity, or the cast or assertion throws.
            rxPermission = RxPermissions((activity as FragmentActivity?)!!)
        }
        // requestEachCombined emits one Permission summarizing all names. It is granted only if
        // every one is granted. It shows a rationale if a denied one can still be asked again.
        // Otherwise at least one was denied for good, which leads to the error dialog.
        rxPermission!!.requestEachCombined(*permissions).subscribe { permission: Permission ->
            when {
                permission.granted -> {
                    //权限申请成功
                    DialogUtils.hidePermissionErrordialog()
                    DialogUtils.hidePermissionTipdialog()
                    bListener.invoke()
                }
                permission.shouldShowRequestPermissionRationale -> {
                    //权限申请被拒绝
                    DialogUtils.showPermissionTipdialog(activity!!)
                }
                else -> {
                    //权限申请失败，有些权限未开启
                    DialogUtils.showPermissionErrordialog(activity!!)
                }
            }
        }
    }

}
