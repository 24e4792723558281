/*
 * Listener told which MyDevice has gone offline.
 */
package com.jallatra.clear.intf

import com.jallatra.clear.db.MyDevice

interface DevStateChangeCallback {
    fun stateChangeOffline(myDevice: MyDevice)
}
