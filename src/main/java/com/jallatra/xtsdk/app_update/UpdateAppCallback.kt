package com.jallatra.xtsdk.app_update

/**
 * versionCode arrives as a String; the caller parses it to Int before comparing.
 */
interface UpdateAppCallback {
    /**
     * 获取到最新版本的信息
     * @param versionName
     * @param versionCode
     */
    fun onFindNewVersion(
        versionName: String?,
        versionCode: String?,
        url: String?,
        changelog: String
    )

    /**
     * 发生错误
     * @param errorMsg
     */
    fun onError(errorCode: Int, errorMsg: String?)
}
