/*
 * Acknowledgement callback with one method per device setting confirmed, plus connection success
 * and a single failure case, setWdrcFail.
 */
package com.jallatra.clear.intf

interface ReceiveDataCallback {
    fun setHowlingSuccess()
    fun setWdrcSuccess()
    fun setWdrcFail()
    fun setNoiseSuccess()
    fun setGeqSuccess()
    fun setModeSuccessCallback()

    fun connectSuccess()
    fun setSingleAndDualMicrophoneSuccess()

    fun setVolumeSuccessCallback()
    fun setSamplingFrequencySuccessCallback()

    fun setCompandingSuccess()
    fun setCompressionStartPointSuccess()
    fun setCompressionRatioSuccess()
}
