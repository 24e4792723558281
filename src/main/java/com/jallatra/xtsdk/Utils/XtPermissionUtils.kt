/*
 * Requests Android runtime permissions for camera, storage, location, Bluetooth, media and
 * microphone through RxPermissions. Two paths exist. In the first, requestPermission wraps one
 * request in an Observable and reports the result to a PermissionCallback. In the second, the get*
 * methods pick permissions by SDK level and call success at once when the permission is already
 * granted. Otherwise they show a MessageDialog whose OK button calls getPermissionNew or
 * getPermissionNew2, which read the shared rxPermission field. A denial shows a toast and never
 * calls success.
 */
package com.jallatra.xtsdk.Utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.jallatra.xtsdk.R
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

 class XtPermissionUtils {

    /**
     * Shared state for getPermissionNew and getPermissionNew2, which dereference it with !!. It
     * must be assigned first by getBlePermisstion, getAudioPermisstion, getImagePermisstion or
     * getPermissionMicThe on the same instance. Each of those replaces it with one bound to the
     * activity passed in.
     */
    private  var   rxPermission: RxPermissions? = null

    private val TAG = this.javaClass.name
    companion object {

        /**
         * Returns a new instance on every call, so rxPermission is never shared between instances;
         * getFilePermisstion uses one only for checkPermission, which reads no instance state.
         */
        fun newUtil(): XtPermissionUtils {
            return XtPermissionUtils()
        }
    }

    /**
     * Callback used only by requestPermission. onPermissionRequestStarted hands over the
     * Disposable before any result arrives, so the caller can cancel the delivery.
     */
    interface PermissionCallback {
        fun onPermissionRequestStarted(disposable: Disposable)
        fun onPermissionGranted()
        /**
         * requestPermission passes false here on every path, including errors, so neverAskAgain is
         * never true from this class.
         */
        fun onPermissionDenied(neverAskAgain: Boolean)
    }



    fun requestCameraPermission(activity: FragmentActivity, callback: PermissionCallback) {
        requestPermission(activity, Manifest.permission.CAMERA, callback)
    }

    fun requestStoragePermission(activity: FragmentActivity, callback: PermissionCallback) {
        requestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, callback)
    }

    fun requestLocationPermission(activity: FragmentActivity, callback: PermissionCallback) {
        requestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, callback)
    }

    /**
     * Creates its own RxPermissions instead of using the rxPermission field, so this path needs no
     * earlier setup.
     */
    private fun requestPermission(activity: FragmentActivity, permission: String, callback: PermissionCallback) {
        val rxPermissions = RxPermissions(activity)

        // Emits a single result and then completes. The request is made and the callbacks are
        // delivered on the main thread, where RxPermissions adds its fragment.
        Observable.create<Boolean> { emitter ->
            rxPermissions.request(permission).subscribe { isGranted ->
                emitter.onNext(isGranted)
                emitter.onComplete()
            }
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Boolean> {
            // Runs synchronously inside subscribe, before the permission result, so the callback
            // can store the Disposable first.
            override fun onSubscribe(disposable: Disposable) {
                callback.onPermissionRequestStarted(disposable)
            }

            override fun onNext(isGranted: Boolean) {
                if (isGranted) {
                    callback.onPermissionGranted()
                } else {
                    callback.onPermissionDenied(false)
                }
            }

            // An error is reported as an ordinary denial, so the caller cannot tell a failure
            // apart from a refusal.
            override fun onError(e: Throwable) {
                callback.onPermissionDenied(false)
            }

            override fun onComplete() {
                // Nothing to do here.
            }
        })
    }



    /**
     * The !! throws NullPointerException for a null permission name. The check covers the calling
     * process or this app, and any result other than PERMISSION_GRANTED counts as not granted.
     */
    fun checkPermission(context: Context, permission: String?): Boolean {
        return context.checkCallingOrSelfPermission(permission!!) == PackageManager.PERMISSION_GRANTED
    }







    /**
     * Android S (API 31) and later use BLUETOOTH_SCAN and BLUETOOTH_CONNECT for Bluetooth; earlier
     * versions take ACCESS_FINE_LOCATION instead.
     */
    fun getBlePermisstion(context: FragmentActivity, success: () -> Unit) {
        rxPermission = RxPermissions(context)
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.S) {
            getBleScanConnectPermission(context) {
                success()
            }
        } else {
            getBleLocationPermission(context) {
                success()
            }
        }
    }

    private fun getBleScanConnectPermission(context: FragmentActivity, success: () -> Unit) {
        if (checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
            success()
        } else {
            // Only BLUETOOTH_CONNECT is checked, but both BLUETOOTH_SCAN and BLUETOOTH_CONNECT are
            // requested, and success runs once, when both are granted.
            var isSuccess = false
            MessageDialog.show(context.getString(R.string.permission_get), context.getString(R.string.ble_permission_tip1), context.getString(R.string.i_konw)).setOkButton { baseDialog, v ->
                getPermissionNew2(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT) {
                    // requestEach emits one result per permission, so this lambda can run twice.
                    // For example, if both are granted, the first emission already passes both
                    // checks and calls success, and the second is stopped by isSuccess. If only
                    // SCAN is granted, the CONNECT check fails and success never runs.
                    if (!isSuccess && checkPermission(context, Manifest.permission.BLUETOOTH_SCAN) && checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                        isSuccess = true
                        success()
                    }
                }

                false



            }
        }
    }

    /**
     * Used below API 31. success runs only if ACCESS_FINE_LOCATION is granted after the user taps
     * OK.
     */
    private fun getBleLocationPermission(context: FragmentActivity, success: () -> Unit) {
        if (checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            success()
        } else {
            MessageDialog.show(context.getString(R.string.permission_get), context.getString(R.string.ble_permission_tip2), context.getString(R.string.i_konw)).setOkButton { baseDialog, v ->
                getPermissionNew(Manifest.permission.ACCESS_FINE_LOCATION) {
                    success()
                }

                false
            }
        }
    }

    fun getAudioPermisstion(context: FragmentActivity, success: () -> Unit) {
        rxPermission = RxPermissions(context)
        // TIRAMISU is API 33. Older versions ask for the external storage pair, and 33 and later
        // ask for READ_MEDIA_AUDIO only.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            getFilePermisstion(context) {
                success()
            }
        } else {
            getAndroid13AudioPermisstion(context) {
                success()
            }
        }
    }

    fun getImagePermisstion(context: FragmentActivity, success: () -> Unit) {
        rxPermission = RxPermissions(context)
        // Same split as getAudioPermisstion, but with READ_MEDIA_IMAGES on API 33 and later.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            getFilePermisstion(context) {
                success()
            }
        } else {
            getAndroid13ImagePermisstion(context) {
                success()
            }
        }
    }


    fun getFilePermisstion(context: Context, success: () -> Unit) {
        // Only WRITE_EXTERNAL_STORAGE decides whether the dialog is skipped; READ_EXTERNAL_STORAGE
        // is not checked here.
        if (newUtil().checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            success()
        } else {
            // Unlike the Bluetooth path, there is no recheck of both permissions. success runs on
            // the first granted emission even if the other permission is then denied, and the flag
            // blocks a second call.
            var isSuccess = false;
            // Handler() binds to the calling thread's Looper, so this must be called on a thread
            // that has one. The dialog appears after 500 ms and cannot be cancelled, so the user
            // must tap OK to continue.
            Handler().postDelayed(Runnable {
                MessageDialog.show(context.getString(R.string.reques_permission), context.getString(R.string.write_request), context.getString(R.string.i_konw)).setOkButton { baseDialog, v ->
                    getPermissionNew2(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE) {
                        if (!isSuccess) {
                            isSuccess = true
                            success()
                        }

                    }

                    false
                }.setCancelable(false)
            }, 500)
        }
    }

    private fun getAndroid13AudioPermisstion(context: Context, success: () -> Unit) {
        if (checkPermission(context, Manifest.permission.READ_MEDIA_AUDIO)) {
            success()
        } else {
            // Same delayed, non-cancellable dialog as getFilePermisstion, for a single permission,
            // so no once-only flag is needed.
            Handler().postDelayed(Runnable {
                MessageDialog.show(context.getString(R.string.reques_permission), context.getString(R.string.audio_per_tip), context.getString(R.string.i_konw)).setOkButton { baseDialog, v ->
                    getPermissionNew(Manifest.permission.READ_MEDIA_AUDIO) {
                        success()
                    }

                    false
                }.setCancelable(false)
            }, 500)
        }
    }

    private fun getAndroid13ImagePermisstion(context: Context, success: () -> Unit) {
        if (checkPermission(context, Manifest.permission.READ_MEDIA_IMAGES)) {
            success()
        } else {
            Handler().postDelayed(Runnable {
                MessageDialog.show(context.getString(R.string.reques_permission), context.getString(R.string.image_per_tip), context.getString(R.string.i_konw)).setOkButton { baseDialog, v ->
                    getPermissionNew(Manifest.permission.READ_MEDIA_IMAGES) {
                        success()
                    }

                    false
                }.setCancelable(false)
            }, 500)
        }
    }

    /**
     * Returns true only when RECORD_AUDIO is already granted and success has already run. Returns
     * false when the dialog was shown; in that case success may still run later, after the user
     * grants.
     */
    fun getPermissionMicThe(context: FragmentActivity, success: () -> Unit): Boolean {
        rxPermission = RxPermissions(context)
        return if (checkPermission(context, Manifest.permission.RECORD_AUDIO)) {
            success()
            true
        } else {
            MessageDialog.show(context.getString(R.string.permission_get), context.getString(R.string.check_mic_permission_tip), context.getString(R.string.i_konw)).setOkButton { baseDialog, v ->
                getPermissionNew(Manifest.permission.RECORD_AUDIO) {
                    success()
                }

                false
            }.setCancelable(false)
            false
        }
    }

    /**
     * Both denial branches show the same toast and skip success. The subscription is not kept, so
     * the caller cannot cancel the request.
     */
    private fun getPermissionNew(permission1: String, success: () -> Unit) {

        rxPermission!!.requestEach(permission1).subscribe { permission ->
            if (permission.granted) {
                success()
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied permission without ask never again
                ToastUtils.showLong(R.string.permission_dialog_error)
            } else {
                // Denied permission with ask never again
                // Need to go to the settings
                ToastUtils.showLong(R.string.permission_dialog_error)
            }
        }
    }

    /**
     * Calls success once for each granted permission, so it can run up to twice. Both callers
     * guard against this with their own isSuccess flag.
     */
    private fun getPermissionNew2(permission1: String, permission2: String, success: () -> Unit) {


        rxPermission!!.requestEach(permission1, permission2).subscribe { permission ->
            LogUtils.d("call: $permission")

            if (permission.granted) {
                // `permission.name` is granted !
                success()
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied permission without ask never again
                ToastUtils.showLong(R.string.permission_dialog_error)
            } else {
                // Denied permission with ask never again
                // Need to go to the settings
                ToastUtils.showLong(R.string.permission_dialog_error)
            }
        }
    }

}
