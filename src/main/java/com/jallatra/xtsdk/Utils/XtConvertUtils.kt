/*
 * Declares a singleton object that has no members.
 */
package com.jallatra.xtsdk.Utils

object XtConvertUtils {


}
