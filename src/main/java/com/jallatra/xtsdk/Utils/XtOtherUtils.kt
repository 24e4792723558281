package com.jallatra.xtsdk.Utils

object XtOtherUtils {
    /**
     * A password is letters and digits only, with at least one of each (R.string.psd_abc_number).
     * Length is checked by the callers.
     */
    fun isPassword(psd: String): Boolean {
        return Regex("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+$").matches(psd)
    }
}
