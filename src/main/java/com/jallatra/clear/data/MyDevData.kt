/*
 * Holds a set of device values as mutable Int and String fields and is its own LiveData, so
 * observers receive this same instance whenever a field changes. Each field with a custom setter
 * stores the new value first and then calls postValue(this). postValue may be called from any
 * thread and delivers on the main thread. Because the posted value is this object, observers read
 * whatever the fields hold when delivery runs. Several sets in a row before delivery can reach
 * observers as one notification that carries all of them.
 */
package com.jallatra.clear.data

import androidx.lifecycle.LiveData

/**
 * The LiveData type parameter is the class itself, so an observer gets the whole object and reads
 * every field, not just the one that changed.
 */
class MyDevData : LiveData<MyDevData>() {
    /**
     * Every Int field starts at 0, so an observer cannot tell a value that was never set from a
     * real 0.
     */
    var volume = 0 //音量
        set(value) {
            field = value
            // postValue, not setValue, lets these setters run off the main thread. Writing the
            // field first means the posted object already holds the new value when it is
            // delivered.
            postValue(this)
        }
    var verChange = "" //版本
        set(value) {
            field = value
            postValue(this)
        }
    var batteryChange = 0 //电量
        set(value) {
            field = value
            postValue(this)
        }
    var mode = 0 //模式
        set(value) {
            field = value
            postValue(this)
        }

    /**
     * The four pureToneAudio fields are set one at a time and each set posts on its own. An
     * observer may therefore see a new frequency before the matching volume, time or cycle is
     * assigned.
     */
    var pureToneAudioFrequency = 0 //纯音测听频率
        set(value) {
            field = value
            postValue(this)
        }
    var pureToneAudioVolume = 0 //纯音测听音量
        set(value) {
            field = value
            postValue(this)
        }
    var pureToneAudioTime = 0 //纯音测听时长
        set(value) {
            field = value
            postValue(this)
        }
    var pureToneAudioCycle = 0 //纯音测听循环
        set(value) {
            field = value
            postValue(this)
        }
    var beepType = 0
        set(value) {
            field = value
            postValue(this)
        }
    var beepFrequency = 0
        set(value) {
            field = value
            postValue(this)
        }
    var beepVolume = 0
    var samplingFrequency = 0
        set(value) {
            field = value
            postValue(this)
        }
    var singleAndDualMicrophone = 0
        set(value) {
            field = value
            postValue(this)
        }
    var microphoneSpacing = 0
        set(value) {
            field = value
            postValue(this)
        }
    /**
     * The three howling suppression levels are separate fields, and nothing here links them to
     * each other or bounds their range.
     */
    var howlingSuppressionLevel1 = 0
        set(value) {
            field = value
            postValue(this)
        }
    var howlingSuppressionLevel2 = 0
        set(value) {
            field = value
            postValue(this)
        }
    var howlingSuppressionLevel3 = 0
        set(value) {
            field = value
            postValue(this)
        }
    var noiseSuppressionLevel = 0
        set(value) {
            field = value
            postValue(this)
        }
    var noiseSuppressionSensitivity = 0
        set(value) {
            field = value
            postValue(this)
        }
    var noiseSuppressionDegree = 0
        set(value) {
            field = value
            postValue(this)
        }
    var noiseSuppressionDuration = 0
        set(value) {
            field = value
            postValue(this)
        }
    var geqFrequencyNumberOfSegments = 0
        set(value) {
            field = value
            postValue(this)
        }
    var geqSuppressionGain = 0
        set(value) {
            field = value
            postValue(this)
        }
    var compandingSettingsAnalogGain = 0
        set(value) {
            field = value
            postValue(this)
        }
    var compandingSettingsPreStageDigitalGain = 0
        set(value) {
            field = value
            postValue(this)
        }
    var compandingSettingsPostStageDigitalGain = 0
        set(value) {
            field = value
            postValue(this)
        }
    var compandingSettingsAgci = 0
        set(value) {
            field = value
            postValue(this)
        }
    var compandingSettingsAgco = 0
        set(value) {
            field = value
            postValue(this)
        }
    var compressionRatioSettingFrequency = 0
        set(value) {
            field = value
            postValue(this)
        }
    var compressionRatioSettingCompressionRatio = 0
        set(value) {
            field = value
            postValue(this)
        }
    var compressionStartSettingFrequency = 0
        set(value) {
            field = value
            postValue(this)
        }
    var compressionStartSettingStartPoint = 0
        set(value) {
            field = value
            postValue(this)
        }
    /**
     * The wdrc time fields follow the same pattern as the others: plain Ints with no units or
     * range checks, posted on every set.
     */
    var wdrcCompressionTime = 0
        set(value) {
            field = value
            postValue(this)
        }
    var wdrcReleaseTime = 0
        set(value) {
            field = value
            postValue(this)
        }
}
