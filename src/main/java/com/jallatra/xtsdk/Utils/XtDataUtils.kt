/*
 * Declares an empty class with no members or behavior.
 */
package com.jallatra.xtsdk.Utils

class XtDataUtils {
}
