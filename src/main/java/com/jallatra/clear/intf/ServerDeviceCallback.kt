/*
 * Success and fail callbacks for listing, creating and deleting devices; payloads may be null.
 */
package com.jallatra.clear.intf

import com.jallatra.clear.db.MyDevice

import java.util.ArrayList

interface ServerDeviceCallback {
    fun getAlldevFail()
    fun getAlldevSuccess(devLs: ArrayList<MyDevice>?)
    fun createdevFail()
    fun createDevSuccess(dev: MyDevice?)
    fun deletedevSuccess()
    fun deletedevFail()
}
