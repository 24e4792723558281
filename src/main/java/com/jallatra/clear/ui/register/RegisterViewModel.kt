/*
 * Holds the register screen's two mode flags as LiveData and forwards code and login requests to
 * ApiNet, each on a new thread so network work stays off the main thread. Results return only
 * through the caller's callbacks, after which saveUser stores the user.
 */
package com.jallatra.clear.ui.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.DeviceUtils
import com.jallatra.clear.BaseApplication
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.User
import com.jallatra.clear.intf.LoginCallback
import com.jallatra.clear.net.ApiNet

class RegisterViewModel :ViewModel(){
    private val isLoginPsdMode = MutableLiveData<Boolean>()
    private val isReceiveCodeDuration = MutableLiveData<Boolean>()
    var phoneID:String? = null

    /**
     * Assigns value directly, so it must be called on the main thread.
     */
    fun funChangeToPsdMode(isLoginPsdModeNew:Boolean){
        isLoginPsdMode.value = isLoginPsdModeNew
    }

    fun getIsLoginPsdMode(): MutableLiveData<Boolean> {
        return isLoginPsdMode
    }

    fun funChangeToReceiveCodeDuration(isReceiveCodeDurationNew:Boolean){
        isReceiveCodeDuration.value = isReceiveCodeDurationNew
    }

    fun getIsReceiveCodeDuration(): MutableLiveData<Boolean> {
        return isReceiveCodeDuration
    }

    fun getVerificationCode(accountName:String,success:()->Unit, fail:()->Unit){
        // Each call starts a new thread, so repeated taps send repeated requests.
        Thread {
            ApiNet.getCaptcha(accountName,success,fail)
        }.start()
    }

    fun login(userName:String, userPsd:String, validate:Int, isPsdMode:Boolean, loginCallback: LoginCallback){
        Thread{
            // Sends the device model name along with the credentials.
            ApiNet.userLogin(userName,userPsd,DeviceUtils.getModel(),validate,isPsdMode,loginCallback)
        }.start()
    }

    /**
     * Passes the application instance as context, so no activity reference is kept.
     */
    fun saveUser(user: User){
        DbUtils.insertUserOnlyOne(user,BaseApplication.instance())
    }
}
