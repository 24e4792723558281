/*
 * Activity opened from the DFU notification; it sets no content and does nothing else.
 */
package com.jallatra.clear.ui.dfu

import android.app.Activity
import android.os.Bundle

class NotificationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
