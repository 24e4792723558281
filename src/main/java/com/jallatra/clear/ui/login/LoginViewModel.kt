/*
 * Holds login-screen state and runs the login-related server calls, each on a newly started plain
 * Thread so no network work runs on the caller's thread. The password-mode flag is LiveData that
 * the screen can observe. Captcha and login results go back only through the callbacks passed in.
 * getData fetches the user's device list after login and, when the list is non-empty, replaces the
 * locally stored devices with it.
 */
package com.jallatra.clear.ui.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ToastUtils
import com.jallatra.clear.BaseApplication
import com.jallatra.clear.R
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.MyDevice
import com.jallatra.clear.db.User
import com.jallatra.clear.intf.LoginCallback
import com.jallatra.clear.intf.ServerDeviceCallback
import com.jallatra.clear.net.ApiNet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoginViewModel(application: Application) : AndroidViewModel(application) {
    //是否使用密码登录
    val isLoginPsdMode = MutableLiveData<Boolean>()
    //切换登录方式
    fun funChangeToPsdMode(isLoginPsdModeNew:Boolean){
        // Assigning value directly means this must be called on the main thread; a background
        // caller would need postValue.
        isLoginPsdMode.value = isLoginPsdModeNew
    }
    //获取图形验证码
    fun getVerificationCode(accountName: String, success: () -> Unit, fail: () -> Unit){
        Thread{ApiNet.getCaptcha(accountName,{success()},  {fail()})}.start()
    }
    var phoneID:String? = null
    //登录
    fun login(userName:String, userPsd:String, validate:Int, isPsdMode:Boolean, loginCallback: LoginCallback){
        // The phone's model name from DeviceUtils is sent with the credentials, and the outcome is
        // reported only through loginCallback.
        Thread{ApiNet.userLogin(userName,userPsd, DeviceUtils.getModel(),validate,isPsdMode,loginCallback)}.start()
    }
    fun saveUser(user:User){//保存user到数据库
        DbUtils.insertUserOnlyOne(user,BaseApplication.instance())
    }

    //登录后获取用户设备数据
    fun getData(success: () -> Unit,fail: () -> Unit){
        Thread{
            ApiNet.getDevList(object : ServerDeviceCallback {
                override fun createDevSuccess(mydevice: MyDevice?) = Unit

                override fun createdevFail() = Unit

                override fun getAlldevSuccess(devLs: ArrayList<MyDevice>?) {
                    // A null or empty list leaves the stored devices untouched, but success is
                    // still reported below.
                    if (devLs != null && devLs.size>0) {
                        GlobalScope.launch(Dispatchers.Main) {//更新数据库
                            // In-memory BLE managers are cleared together with the stored devices.
                            BleService.instance().blinkyManagers.clear()
                            DbUtils.clearDevs(BleService.instance())
                            for (mydevice: MyDevice in devLs) {
                                DbUtils.saveDev(mydevice, BaseApplication.instance())
                            }
                        }
                    }
                    // Runs right after the coroutine is launched, without waiting for it, so the
                    // database may not be updated yet when success runs.
                    success.invoke()
                }

                override fun getAlldevFail() {
                    ToastUtils.showLong(getApplication<BaseApplication>().getString(R.string.get_ls_fail))
                    fail.invoke()
                }

                override fun deletedevSuccess() {

                }

                override fun deletedevFail() = Unit
            })
        }.start()
    }
}
