/*
 * ApiNet sends account, device and headphone-data requests to a backend through the
 * OkHttpRequestUtil singleton. Each method either fills a parameter map or passes a bean, picks an
 * endpoint path, and wraps the caller's lambdas or callback interface in a ServiceCallback that
 * maps onResponse to success and onError to failure. Where the response carries data, fastjson
 * parses it into User, FileBean or a MyDevice list. Several methods share the pamaMap field,
 * replacing it with a fresh HashMap before each request. userLogin also saves the returned token
 * and the user's email to SPUtils before reporting success.
 */
package com.jallatra.clear.net

import android.content.Context
import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.request.RequestOptions
import com.jallatra.aid.db.UploadParmaBean
import com.jallatra.clear.data.FileBean
import com.jallatra.clear.db.MyDevice
import com.jallatra.clear.db.TestDataRecord
import com.jallatra.clear.db.User
import com.jallatra.clear.intf.GetUserInfoCallback
import com.jallatra.clear.intf.LoginCallback
import com.jallatra.clear.intf.ServerDeviceCallback
import com.jallatra.clear.intf.ServiceCallback
import com.jallatra.xtsdk.Utils.XtConstant
import com.jallatra.xtsdk.Utils.XtPermissionUtils
import java.io.File

object ApiNet {
    /**
     * Shared parameter map: methods that send query or form parameters assign a new HashMap here
     * before filling it, so after a call it holds the parameters of whichever such method ran
     * last. Methods that pass null or a bean, such as logout or createDev, leave it as it was.
     */
    var pamaMap: HashMap<String, Any>? = null

    /**
     * 获取验证码
     */
    fun getCaptcha(
        account: String,
        success: () -> Unit,
        fail: () -> Unit,
    ) {
        // The account goes out as a GET parameter. The response body is ignored, so success
        // carries no data.
        pamaMap = HashMap()
        pamaMap?.put("account", account)
        OkHttpRequestUtil.getInstance()
                .getRequest("/auth/code", pamaMap, object : ServiceCallback {
                    override fun onResponse(result: JsonResult<*>?) {
                        success()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        fail()
                    }
                })
    }

    fun loadPic(
        context: Context,
        fileName: String,
        imageView: ImageView,
        options: RequestOptions,
    ) {
        // The download starts only when either the legacy write-storage permission or the
        // media-images permission is granted. Otherwise the method returns silently, with no
        // callback, and leaves imageView untouched.
        if (XtPermissionUtils.newUtil().checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                || XtPermissionUtils.newUtil().checkPermission(context, "android.permission.READ_MEDIA_IMAGES")
        ) {
            OkHttpRequestUtil.getInstance()
                    .loadPic(context, "/file/download", fileName, imageView, options)
        }
    }

    /**
     * 上传图片
     */
    fun uploadFile(success: (fileBean: FileBean) -> Unit, fail: () -> Unit, file: File) {
        OkHttpRequestUtil.getInstance().uploadFile(
            "/file/upload/headPortrait", file,
            object : ServiceCallback {
                override fun onResponse(result: JsonResult<*>?) {
                    // Every "/" in the data's string form becomes "_" before parsing. A value such
                    // as "head/a.png" therefore reaches FileBean as "head_a.png", and so does any
                    // other slash in the JSON text.
                    val bean = JSON.parseObject(
                        result?.data.toString().replace(
                            "/",
                            "_"
                        ), FileBean::class.java
                    )
                    success.invoke(bean)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    fail.invoke()
                }
            })
    }

    /**
     * 登录
     */
    fun userLogin(
        userName: String,
        userPsd: String,
        phoneModel: String,
        validate: Int,
        isPsdMode: Boolean = true,
        loginCallback: LoginCallback,
    ) {
        // Only one credential is sent: "password" in password mode, or "code" (taken from
        // validate) otherwise. The unused argument is ignored.
        pamaMap = HashMap<String, Any>()
        pamaMap?.put("account", userName)
        pamaMap?.put("lastPhoneModel", phoneModel)
        if (isPsdMode) {
            pamaMap?.put("password", userPsd)
        } else {
            pamaMap?.put("code", validate)
        }

        // The same isPsdMode flag that chose the credential key also chooses the endpoint, so the
        // key and the path always match.
        val url = if (isPsdMode) {
            "/user/login"
        } else {
            "/user/login/code"
        }
        OkHttpRequestUtil.getInstance()
                .formPostWithHeaders(url, pamaMap, null, object : ServiceCallback {
                    override fun onResponse(result: JsonResult<*>?) {
                        LogUtils.d(result?.data.toString())
                        // The token is read from the result wrapper, not from the parsed data. It
                        // is stored before loginCallback.success runs, so code in that callback
                        // can already read it. result!! and user!! throw a NullPointerException if
                        // either is null.
                        val user = JSON.parseObject(result?.data.toString(), User::class.java)
                        SPUtils.getInstance()
                                .put(XtConstant.KEY_TOKEN, result!!.token)
                        // The value saved under the last-user-name key is the email from the
                        // server's User, not the userName argument that was submitted.
                        SPUtils.getInstance()
                                .put("LAST_USER_NAME_KEY", user!!.email)
                        loginCallback.success(user)
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        // Unlike the other methods here, a login error shows the server message as
                        // a long toast before fail is called, so callers need not display it
                        // themselves.
                        ToastUtils.showLong(errorMsg)
                        loginCallback.fail()
                    }
                })
    }

    /**
     * 找回密码
     */
    fun findPsd(
        account: String,
        newPassword: String,
        affirmPassword: String,
        validate: Int,
        success: () -> Unit,
        fail: () -> Unit,
    ) {

        // Both password fields are sent exactly as given. Nothing here checks that newPassword and
        // affirmPassword match.
        pamaMap = HashMap()
        pamaMap?.put("account", account)
        pamaMap?.put("password", newPassword)
        pamaMap?.put("affirmPassword", affirmPassword)
        pamaMap?.put("code", validate)
        OkHttpRequestUtil.getInstance()
                .formPostWithHeaders("/user/forget/password", pamaMap, null, object : ServiceCallback {
                    override fun onResponse(result: JsonResult<*>?) {
                        success()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        fail()
                    }
                })
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(userId: Int, getUserInfoCallback: GetUserInfoCallback) {

        // The userId goes out as a GET parameter. The data is parsed into User and handed to the
        // callback without further checks.
        pamaMap = HashMap()
        pamaMap?.put("userId", userId)
        OkHttpRequestUtil.getInstance()
                .getRequest("/user/get/userInfo", pamaMap, object : ServiceCallback {
                    override fun onResponse(result: JsonResult<*>?) {

                        val user = JSON.parseObject(result?.data.toString(), User::class.java)
                        getUserInfoCallback.success(user)
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        getUserInfoCallback.fail()
                    }
                })
    }

    /**
     * 更新邮箱
     */
    fun updateEmail(
        email: String,
        validate: Int,
        success: () -> Unit,
        fail: () -> Unit,
    ) {
        // The new email and its verification code are posted together. The success lambda receives
        // no data from the response.
        pamaMap = HashMap<String, Any>()
        pamaMap?.put("email", email)
        pamaMap?.put("code", validate)
        OkHttpRequestUtil.getInstance()
                .formPostWithHeaders("/user/update/email", pamaMap, null, object : ServiceCallback {
                    override fun onResponse(result: JsonResult<*>?) {
                        success()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        fail()
                    }
                })
    }

    /**
     * 完善用户资料
     */
    fun completeUserInfo(
        user: User,
        success: () -> Unit,
        fail: () -> Unit,
    ) {
        // Only these seven User fields are copied into the form. Any other properties of user are
        // not sent by this call.
        pamaMap = HashMap<String, Any>()
        pamaMap?.put("id", user.id)
        pamaMap?.put("userName", user.userName)
        pamaMap?.put("headObjectName", user.headObjectName)
        pamaMap?.put("gender", user.gender)
        pamaMap?.put("userState", user.userState)
        pamaMap?.put("nation", user.nation)
        pamaMap?.put("city", user.city)
        OkHttpRequestUtil.getInstance()
                .formPostWithHeaders("/user/update/userInfo", pamaMap, null, object : ServiceCallback {
                    override fun onResponse(result: JsonResult<*>?) {
                        success()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        fail()
                    }
                })
    }

    /**
     * 初始化密码
     */
    fun initPsd(
        password: String,
        affirmPassword: String,
        success: () -> Unit,
        fail: () -> Unit,
    ) {
        // Unlike modifyPwd, no old password is sent, only the new password and its confirmation.
        pamaMap = HashMap<String, Any>()
        pamaMap?.put("password", password)
        pamaMap?.put("affirmPassword", affirmPassword)
        OkHttpRequestUtil.getInstance()
                .formPostWithHeaders("/user/init/password", pamaMap, null, object : ServiceCallback {
                    override fun onResponse(result: JsonResult<*>?) {
                        success()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        fail()
                    }
                })
    }

    fun modifyPwd(
        password: String,
        oldPassword: String,
        affirmPassword: String,
        success: () -> Unit,
        fail: () -> Unit,
    ) {
        // The current password is sent alongside the new one and its confirmation, so this request
        // carries three values where initPsd sends two.
        pamaMap = HashMap<String, Any>()
        pamaMap?.put("password", password)
        pamaMap?.put("oldPassword", oldPassword)
        pamaMap?.put("affirmPassword", affirmPassword)
        OkHttpRequestUtil.getInstance()
                .formPostWithHeaders("/user/update/password", pamaMap, null, object : ServiceCallback {
                    override fun onResponse(result: JsonResult<*>?) {
                        success()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        fail()
                    }
                })
    }

    fun logout(success: () -> Unit, fail: () -> Unit) {
        // No parameters are sent and pamaMap is not touched. The stored token is not cleared here,
        // even when success is called.
        OkHttpRequestUtil.getInstance()
                .getRequest("/user/logout", null, object : ServiceCallback {
                    override fun onResponse(result: JsonResult<*>?) {
                        success()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        fail()
                    }
                })
    }

    /**
     * The list is only logged and errors are dropped. The method has no callback, so nothing
     * reaches the caller.
     */
    fun getUserStateList() {
        OkHttpRequestUtil.getInstance()
                .getRequest("/user/state/list", null, object : ServiceCallback {
                    override fun onResponse(result: JsonResult<*>?) {
                        LogUtils.d(result?.data.toString())
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                    }
                })
    }

    /**
     * 校验token是否过期
     */
    fun checkToken(success: () -> Unit, fail: () -> Unit) {
        // This uses the getRequestIgnorError variant of the GET call, but onResponse and onError
        // still map straight to success and fail.
        OkHttpRequestUtil.getInstance()
                .getRequestIgnorError("/user/verify/token", null, object : ServiceCallback {
                    override fun onResponse(result: JsonResult<*>?) {
                        success()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        fail()
                    }
                })
    }

    /**
     * 注销
     */
    fun logOff(success: () -> Unit, fail: () -> Unit) {
        // Account deletion uses a DELETE request with no parameters. This is a separate endpoint
        // from logout's GET.
        OkHttpRequestUtil.getInstance()
                .deleteRequestWithoutPama("/user/logOff", object : ServiceCallback {
                    override fun onResponse(result: JsonResult<*>?) {
                        success()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        fail()
                    }
                })
    }

    /**
     * 获取所有设备信息
     */
    fun getDevList(serverDeviceCallback: ServerDeviceCallback) {
        LogUtils.d("ppppppppppp")
        OkHttpRequestUtil.getInstance()
                .getRequest("/device/list", null, object : ServiceCallback {
                    override fun onResponse(result: JsonResult<*>?) {
                        // A null data field is reported as a successful fetch with a null list,
                        // not as a failure. Callbacks must therefore handle null in
                        // getAlldevSuccess.
                        if (result?.data == null) {
                            serverDeviceCallback.getAlldevSuccess(null)
                            return
                        }
                        LogUtils.d(result?.data.toString())
                        val list = JSON.parseArray(result?.data.toString(), MyDevice::class.java)
                        // The safe cast passes null if the list returned by parseArray is not an
                        // ArrayList instance. In that case the callback gets null even though
                        // parsing succeeded.
                        serverDeviceCallback.getAlldevSuccess(list as? ArrayList<MyDevice>)
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        serverDeviceCallback.getAlldevFail()
                    }
                })
    }

    /**
     * 创建设备
     */
    fun createDev(myDevice: MyDevice, serverDeviceCallback: ServerDeviceCallback) {
        // The whole MyDevice object is sent as the PUT body. The device handed back to
        // createDevSuccess is the one parsed from the response, not the argument passed in.
        OkHttpRequestUtil.getInstance()
                .putRequest("/device/add", myDevice, object : ServiceCallback {
                    override fun onResponse(result: JsonResult<*>?) {
                        val device: MyDevice = JSON.parseObject(result?.data.toString(), MyDevice::class.java)
                        serverDeviceCallback.createDevSuccess(device)
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        serverDeviceCallback.createdevFail()
                    }
                })
    }

    /**
     * 更新设备信息
     */
    fun updateDevInfo(device: MyDevice, success: () -> Unit, fail: () -> Unit) {
        // The device bean itself is posted as the form body. Its response data is only logged, and
        // success receives nothing.
        OkHttpRequestUtil.getInstance()
                .formPostWithHeaders("/device/update", device, null, object : ServiceCallback {
                    override fun onResponse(result: JsonResult<*>?) {
                        LogUtils.d(result?.data.toString())
                        success()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        fail()
                    }
                })
    }

    /**
     * 删除设备
     */
    fun deleteDev(myDevice: MyDevice, success: () -> Unit, fail: () -> Unit) {
        // The mac is sent twice: appended to the path and again as a parameter in the map.
        pamaMap = HashMap()
        pamaMap?.put("mac", myDevice.mac)
        OkHttpRequestUtil.getInstance()
                .deleteRequestWithPama("/device/remove/" + myDevice.mac, pamaMap, object : ServiceCallback {
                    override fun onResponse(result: JsonResult<*>?) {
                        success()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        fail()
                    }
                })
    }

    /**
     * 上传设备设置参数
     */
    fun uploadSetParma(uploadParmaBean: UploadParmaBean, success: () -> Unit, fail: () -> Unit) {
        // The settings bean is posted directly as the form body, with no headers argument and no
        // map.
        OkHttpRequestUtil.getInstance()
                .formPostWithHeaders("/headphone/data/save", uploadParmaBean, null, object : ServiceCallback {
                    override fun onResponse(result: JsonResult<*>?) {
                        success()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        fail()
                    }
                })
    }

    /**
     * 上传听力测试记录
     */
    fun uploadHearingRecord(testDataRecord: TestDataRecord, success: () -> Unit, fail: () -> Unit) {
        // side is overwritten with ear on the caller's own TestDataRecord before it is posted. The
        // record sent, and the object the caller still holds, both carry the ear value under side.
        testDataRecord.side = testDataRecord.ear
        OkHttpRequestUtil.getInstance()
                .formPostWithHeaders("/headphone/hearing/save", testDataRecord, null, object : ServiceCallback {
                    override fun onResponse(result: JsonResult<*>?) {
                        success()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        fail()
                    }
                })
    }
}
