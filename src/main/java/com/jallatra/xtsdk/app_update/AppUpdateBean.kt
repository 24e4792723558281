/*
 * Holds the version, changelog and download URL fields of an update record; every field defaults
 * to an empty string or zero.
 */
package com.jallatra.xtsdk.app_update

data class AppUpdateBean(
    var build: String = "",
    var changelog: String = "",
    var direct_install_url: String = "",
    var installUrl: String = "",
    var install_url: String = "",
    var name: String = "",
    var update_url: String = "",
    var updated_at: Int = 0,
    var version: String = "",
    var versionShort: String = ""
)
