package com.jallatra.clear

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import com.blankj.utilcode.util.UtilsFileProvider
import com.jallatra.clear.Utils.Constant
import org.robolectric.Robolectric
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.MyDevice
import com.jallatra.clear.db.User
import com.jallatra.clear.diy.CircleProgressBar
import com.jallatra.clear.intf.LoginCallback
import com.jallatra.clear.net.ApiNet
import com.jallatra.clear.ui.environment.EnvironmentActivity
import com.jallatra.clear.ui.sound_wear.SoundWearActivity
import com.jallatra.standin.HearingAid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration

/** The hearing tab's jobs, each from the launcher with a signed-in user, against the hearing-aid and backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMicLevel::class])
class HearingTestJobsTest {
    private val server = TestServer.server
    private val app get() = AppHost.context

    @Before
    fun setUp() {
        AppHost.reset()
        // The provider the manifest declares for utilcode (Robolectric does not install it).
        Robolectric.setupContentProvider(UtilsFileProvider::class.java)
        DbUtils.currentUser = null
        // The scan-page flag is process-wide: a scan page left open by an earlier test would keep it true.
        Constant.ENTER_NEED_SCAN_PAGE.value = false
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // utilcode's list of open activities is process-wide: ActivityUtils would start from an earlier test's screen.
        val lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl")
        val list = lifecycle.getDeclaredField("mActivityList").apply { isAccessible = true }
        (list.get(lifecycle.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)) as MutableList<*>).clear()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO)
        ShadowMicLevel.amplitude = 0
    }

    @Test
    fun ambientNoiseCheck() {
        signedIn("noise@example.com")
        val left = aid("AA:BB:CC:DD:E1:01", 1)
        val env = AppHost.follow(tapping(hearingTab(left), R.id.startBt)) as EnvironmentActivity
        assertTrue(File(app.cacheDir, "temp.amr").isFile)
        val start = env.findViewById<View>(R.id.startBt)
        ShadowMicLevel.amplitude = 1000 // 60 dB
        repeat(30) {
            val t0 = System.nanoTime(); val c0 = SystemClock.uptimeMillis()
            later(10)
            println("DBG later(10): ${(System.nanoTime() - t0) / 1000000} ms real, clock ${c0} -> ${SystemClock.uptimeMillis()}")
        }
        assertEquals(60, progress(env.findViewById(R.id.dbCircleProgressBar)))
        assertTrue(start.isClickable)
        ShadowMicLevel.amplitude = 3000 // 69.5 dB
        later(300)
        assertEquals(69, progress(env.findViewById(R.id.dbCircleProgressBar)))
        assertFalse(start.isClickable)
        tap(env, R.id.startBt)
        assertEquals(null, shadowOf(app).nextStartedActivity)
        ShadowMicLevel.amplitude = 1778 // 65 dB
        later(300)
        assertTrue(start.isClickable)
        val wear = AppHost.follow(tapping(env, R.id.startBt))
        assertTrue(wear is SoundWearActivity)
    }

    // --- the user's steps ---

    private fun progress(bar: CircleProgressBar): Int =
        CircleProgressBar::class.java.getDeclaredField("progress").apply { isAccessible = true }.getInt(bar)

    /** A hearing aid bound to the user on [side] (1 left, 2 right), switched on. */
    private fun aid(mac: String, side: Int): HearingAid {
        DbUtils.saveDev(MyDevice().apply {
            this.mac = mac; this.side = side; autoConnect = true; name = "H_M1A"; dId = Constant.DEVICE_TYPE_ID; pId = 0x1a2b
        }, app)
        return HearingAid(mac).also { it.powerOn() }
    }

    /** From the launcher to the hearing tab, once the bound aids are connected. */
    private fun hearingTab(vararg aids: HearingAid): Activity {
        val main = AppHost.launch()
        assertTrue(main is MainActivity)
        waitFor("the aids") { BleService.instance().blinkyManagers.count { it.isConnected } == aids.size }
        tap(main, R.id.navigation_hearing)
        return main
    }

    private fun later(millis: Long) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    /** A user signed in by an earlier session: token stored, user row stored. */
    private fun signedIn(account: String): User {
        server.addUser(account, "abc123")
        var result: Result<User?>? = null
        ApiNet.userLogin(account, "abc123", "test", 0, true, object : LoginCallback {
            override fun success(user: User?) { result = Result.success(user) }
            override fun fail() { result = Result.failure(IllegalStateException("refused")) }
        })
        waitFor("the sign-in") { result != null }
        return result!!.getOrThrow()!!.also { DbUtils.insertUserOnlyOne(it, app) }
    }

    private fun waitFor(what: String, done: () -> Boolean) = assertTrue("timed out waiting for $what", AppHost.waitFor(15_000, done))

    private fun tapping(activity: Activity, id: Int): Activity = activity.also { tap(it, id) }

    /** A finger's tap: a view that takes no clicks ignores it. */
    private fun tap(activity: Activity, id: Int) = tap(activity.findViewById<View>(id))

    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
        ShadowLooper.idleMainLooper()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Presses the dialog button or menu entry reading [label] that DialogX shows over [activity]. */
    private fun press(activity: Activity, label: String) {
        ShadowLooper.idleMainLooper()
        var view = find(activity.window.decorView) { it is TextView && it !is EditText && it.text.toString() == label && it.isShown }
            ?: error("no \"$label\" shown")
        while (true) {
            val parent = view.parent
            if (parent is AdapterView<*>) {
                val at = parent.getPositionForView(view)
                parent.performItemClick(view, at, parent.getItemIdAtPosition(at))
                break
            }
            if (view.isClickable) {
                view.performClick()
                break
            }
            view = parent as View
        }
        ShadowLooper.idleMainLooper()
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Texts of the toasts shown so far (utilcode puts its text in a view of its own). */
    private fun toasts(): List<String> =
        shadowOf(app).shownToasts.map { it.view?.findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty() }
}
