package com.jallatra.xtsdk.Utils

/**
 * Kotlin object singleton with no members, so it holds no state.
 */
object XtPathUtils {
}
