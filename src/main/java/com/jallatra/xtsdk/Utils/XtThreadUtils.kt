package com.jallatra.xtsdk.Utils

object XtThreadUtils {
}
