package com.jallatra.clear.Utils

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import androidx.core.location.LocationManagerCompat

object Utils {
    private const val PREFS_LOCATION_REQUIRED = "location_required"
    private const val MIN_CLICK_DELAY_TIME = 1000L
    private var lastClickTime = 0L
    private var clickInProgress = false

    fun isBleEnabled(): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        return adapter != null && adapter.isEnabled
    }

    fun isMarshmallowOrAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * Whether a BLE scan needs location turned on. Assumed from Android 6 until
     * markLocationNotRequired records that scan results arrived with location off.
     */
    fun isLocationRequired(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(PREFS_LOCATION_REQUIRED, isMarshmallowOrAbove())
    }

    fun markLocationNotRequired(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(PREFS_LOCATION_REQUIRED, false).apply()
    }

    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    /**
     * True when a click may go ahead: at least MIN_CLICK_DELAY_TIME ms after the last click that
     * went ahead. A further check while that same click is still being handled (the same main
     * loop message) also passes, so a handler may check more than once.
     */
    fun isFastClick(): Boolean {
        if (clickInProgress) {
            return true
        }
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false
        }
        lastClickTime = now
        clickInProgress = true
        Handler(Looper.getMainLooper()).post { clickInProgress = false }
        return true
    }
}
