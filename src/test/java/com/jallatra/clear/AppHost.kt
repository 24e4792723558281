package com.jallatra.clear

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.jallatra.clear.Utils.CmdCommander
import com.jallatra.clear.Utils.Constant
import com.jallatra.clear.Utils.Utils
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.MyDatabase
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Plays the Android host for the tests: Robolectric only records what the app starts, so this
 * creates the started service and the started activity, as the system would.
 */
object AppHost {
    /**
     * Robolectric gives each test a new Application but keeps the app's static singletons: drop the
     * ones that would hand on the last test's database, preferences and event subscribers, set the
     * process-wide values back to what a fresh start has, and bind utilcode to this test's
     * Application, as its provider (manifest) does at app start and Robolectric doesn't; else
     * ActivityUtils would start screens from the first test's Application and activities.
     */
    fun reset() {
        MyDatabase::class.java.getDeclaredField("databaseInstance").apply { isAccessible = true }.set(null, null)
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        (SPUtils::class.java.getDeclaredField("SP_UTILS_MAP").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        com.blankj.utilcode.util.Utils.init(context)
        DbUtils.currentUser = null
        Constant.ENTER_NEED_SCAN_PAGE.value = false
        Constant.IS_DFU_PAGE = false
        CmdCommander.testDataRecordCurrent = null
        Utils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    /** The phone's part for the aids: Bluetooth on, the app's Bluetooth permissions and [more] granted. */
    fun bluetoothOn(vararg more: String) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, *more)
    }

    /**
     * Takes the test's screens off their window: work that other threads hand back to the main
     * looper after the test then finds them detached, and lays nothing out while the next test starts.
     */
    fun close() {
        for (screen in ActivityUtils.getActivityList()) runCatching { screen.windowManager.removeViewImmediate(screen.window.decorView) }
        ShadowLooper.idleMainLooper()
    }

    /** Starts the app from its launcher and returns the screen it opens. */
    fun launch(): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return follow(splash)!!
    }

    /** Creates what [from] started last: its services, then the activity, if any. */
    fun follow(from: Activity): Activity? {
        val shadow = shadowOf(from)
        while (true) {
            val service = shadow.nextStartedService ?: break
            if (service.component?.className == BleService::class.java.name) {
                Robolectric.buildService(BleService::class.java, service).create().startCommand(0, 1)
            }
        }
        val next = shadow.nextStartedActivity ?: return null
        return start(next)
    }

    /** Creates and shows the activity that [intent] names. */
    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** Runs the main looper until [done] holds or [millis] pass (work on other threads posts back). */
    fun waitFor(millis: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    val context get() = RuntimeEnvironment.getApplication() as BaseApplication
}
