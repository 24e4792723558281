/*
 * Nordic DFU service; tapping its progress notification opens NotificationActivity.
 */
package com.jallatra.clear.ui.dfu

import android.app.Activity
import no.nordicsemi.android.dfu.DfuBaseService

class DfuService : DfuBaseService() {
    override fun getNotificationTarget(): Class<out Activity?> {
        return NotificationActivity::class.java
    }
}
