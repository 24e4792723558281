package com.jallatra.clear.Utils

import com.jallatra.xtsdk.Utils.XtEventBusUtil

/**
 * The app's EventBus helper is XtEventBusUtil (register, unregister, sendEvent on the default bus).
 */
typealias EventBusUtil = XtEventBusUtil
