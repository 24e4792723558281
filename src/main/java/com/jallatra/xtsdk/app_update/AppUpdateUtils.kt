/*
 * Checks whether a newer build has been published and, if one has, asks the user whether to open
 * its download link. The public checkAppVersion stores the id in APP_ID and sends a request
 * through OkHttpRequestUtil. That request carries API_TOKEN, and the result comes back through an
 * UpdateAppCallback. next is called when the id is empty, when there is no network, when no newer
 * version is found, when the request fails, and from the dialog's second action.
 */
package com.jallatra.xtsdk.app_update

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.jallatra.xtsdk.R
import com.jallatra.xtsdk.Utils.XtDialogUtils

object AppUpdateUtils {

    /**
     * Sent as the api_token request parameter.
     */
    var API_TOKEN = "YOUR_API_TOKEN"

    //请求参数
    var APP_ID = ""
    /**
     * Rebuilt on each private check, so it holds only api_token.
     */
    var pamaMap: HashMap<String,Any>? = null

    /**
     * 检查应用是否有新版本
     */
    private fun checkAppVersion(updateAppCallback: UpdateAppCallback) {
        pamaMap  = HashMap()
        pamaMap?.set("api_token",API_TOKEN)
        // APP_ID must already be set; the public overload assigns it before reaching this call.
        OkHttpRequestUtil.getInstance().getRequest(APP_ID,
            pamaMap,
            updateAppCallback)
    }

    fun checkAppVersion(app_id:String,context: Context,next:() -> Unit ){
        // An empty id skips the check and continues at once.
        if (app_id.isEmpty()) {
            next.invoke()
            return
        }
        APP_ID = app_id
        if (NetworkUtils.isConnected()) {
            checkAppVersion(object :UpdateAppCallback{
                override fun onFindNewVersion(
                    versionNameServer: String?,
                    versionCodeServer: String?,
                    url: String?,
                    changelog: String
                ) {
                    // The update is offered only if the server code is greater and the names
                    // differ. A null code counts as 0. Example: installed 1.4 (5) against server
                    // 1.5 "6" shows the dialog, while server 1.4 "6" does not.
                    if (versionCodeServer?.toInt() ?: 0 > AppUtils.getAppVersionCode() && versionNameServer != AppUtils.getAppVersionName() ) {
                        //需要更新
                        var tip = ""
                        // Both templates show each version as name(code), for example 1.4(5); only
                        // the non-empty case adds the changelog.
                        if (changelog.isEmpty()) {
                            tip = context.getString(
                                R.string.up_tip_message,
                                AppUtils.getAppVersionName() + "(" + AppUtils.getAppVersionCode() + ")",
                                versionNameServer + "(" + versionCodeServer + ")"
                            )
                        } else {
                            tip = context.getString(
                                R.string.up_tip_message_with_content,
                                AppUtils.getAppVersionName() + "(" + AppUtils.getAppVersionCode() + ")",
                                versionNameServer + "(" + versionCodeServer + ")",
                                changelog
                            )
                        }
                        val title = context.getString(R.string.update_tip)
                        val ok = context.getString(R.string.sure)
                        val cancel = context.getString(R.string.cancel)
                        XtDialogUtils.showNormalDialog(
                            title,
                            tip,
                            ok,
                            cancel,
                            {
                                // Opens the server URL with ACTION_VIEW; next is not called on
                                // this path.
                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                intent.data = Uri.parse(url)
                                context.startActivity(intent)
                            },
                            { next.invoke() }
                        )

                    } else {
                        next.invoke()
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    // The error message is shown as a long toast, and the caller then continues as
                    // if no update existed.
                    ToastUtils.showLong(errorMsg)
                    next.invoke()
                }

            })
        } else {
            // No request is made without a connection.
            next.invoke()
        }
    }
}
