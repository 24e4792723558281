package com.jallatra.clear

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jallatra.clear.Utils.Constant
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.MyDevice
import com.jallatra.clear.db.User
import com.jallatra.clear.intf.LoginCallback
import com.jallatra.clear.intf.ReceiveDataCallback
import com.jallatra.clear.net.ApiNet
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

// What a user (and an earlier session of the app) does, shared by the job tests.

/** Runs the main looper until [done] holds, failing the test with [what] after [millis]. */
fun waitFor(what: String, millis: Long = 20_000, done: () -> Boolean) = assertTrue("timed out waiting for $what", AppHost.waitFor(millis, done))

/** Lets [millis] pass on the main looper's clock. */
fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** The backend's sign-in (ApiNet.userLogin, which keeps the token); null when refused. */
fun login(account: String, password: String): User? {
    var result: Result<User?>? = null
    ApiNet.userLogin(account, password, "test", 0, true, object : LoginCallback {
        override fun success(user: User?) { result = Result.success(user) }
        override fun fail() { result = Result.failure(IllegalStateException("refused")) }
    })
    waitFor("the sign-in") { result != null }
    return result!!.getOrNull()
}

/** A device of [type] bound in an earlier session, as the scan page stored it. */
fun bound(mac: String, side: Int, autoConnect: Boolean = true, type: Int = Constant.DEVICE_TYPE_ID) = MyDevice().apply {
    this.mac = mac; this.side = side; this.autoConnect = autoConnect
    name = "H_M1A"; fwVer = "1.2.5"; dId = type; pId = 0x1a2b; time = System.currentTimeMillis()
}

/** A user signed in by an earlier session, with [devices] bound on the server and stored on the phone. */
fun signedIn(account: String, vararg devices: MyDevice, password: String = "abc123"): User {
    val server = TestServer.server
    server.addUser(account, password, *devices.map { JSON.toJSON(it) as JSONObject }.toTypedArray())
    val user = login(account, password)!!
    DbUtils.insertUserOnlyOne(user, AppHost.context)
    for ((i, dev) in devices.withIndex()) {
        dev.id = server.devices(account)[i].getIntValue("id")
        DbUtils.saveDev(dev, AppHost.context)
    }
    return user
}

/** A finger's tap in the middle of [view]: a view that takes no clicks ignores it. */
fun tap(view: View) {
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
    ShadowLooper.idleMainLooper()
}

fun tap(activity: Activity, id: Int) = tap(activity.findViewById<View>(id))

fun tapping(activity: Activity, id: Int): Activity = activity.also { tap(it, id) }

/** A finger put down on [bar] where it reads [to] and lifted. */
fun slide(bar: SeekBar, to: Int) {
    val track = bar.width - bar.paddingLeft - bar.paddingRight
    val x = bar.paddingLeft + track * (to - bar.min) / (bar.max - bar.min).toFloat()
    val t = SystemClock.uptimeMillis()
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.height / 2f, 0))
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.height / 2f, 0))
    ShadowLooper.idleMainLooper()
}

fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

fun find(view: View, match: (View) -> Boolean): View? {
    if (match(view)) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
    return null
}

fun shows(activity: Activity, label: String) = find(activity.window.decorView) { it is TextView && it.text.toString() == label && it.isShown } != null

/** The text field of the dialog DialogX shows over [activity]. */
fun dialogInput(activity: Activity): EditText {
    ShadowLooper.idleMainLooper()
    return find(activity.window.decorView) { it is EditText && it.isShown } as EditText
}

/** Presses the dialog button or menu entry reading [label] that DialogX shows over [activity]. */
fun press(activity: Activity, label: String) {
    ShadowLooper.idleMainLooper()
    var view = find(activity.window.decorView) { it is TextView && it !is EditText && it.text.toString() == label && it.isShown }
        ?: error("no \"$label\" shown")
    while (!view.isClickable && view.parent !is AdapterView<*>) view = view.parent as View
    val list = view.parent as? AdapterView<*>
    if (list == null) view.performClick() else {
        // A menu entry takes a finger on the list (DialogX reads where it went down).
        val t = SystemClock.uptimeMillis()
        val x = view.left + view.width / 2f
        val y = view.top + view.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        later(300)
    }
    ShadowLooper.idleMainLooper()
}

/** The scan list's row for [mac], once the scans have reported it. */
fun rowOf(scan: Activity, mac: String): View {
    val list = scan.findViewById<RecyclerView>(R.id.recyclerViewDevs)
    var row: View? = null
    waitFor("$mac listed") {
        later(600)
        row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvDevMac).text == mac }
        row != null
    }
    return row!!
}

/** Runs [steps] and returns what the app's other threads left uncaught meanwhile (each would end the app). */
fun uncaught(steps: () -> Unit): List<Throwable> {
    val seen = java.util.Collections.synchronizedList(ArrayList<Throwable>())
    val before = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> seen.add(e) }
    try { steps() } finally { Thread.setDefaultUncaughtExceptionHandler(before) }
    return seen
}

/** Texts of the toasts shown so far (utilcode puts its text in a view of its own). */
fun toasts(): List<String> =
    shadowOf(AppHost.context).shownToasts.map { it.view?.findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty() }

/** Takes the reply callbacks of PrivateDataFactory.receiveDataUpdate when a test feeds it frames itself. */
object NoReply : ReceiveDataCallback {
    override fun setVolumeSuccessCallback() {}
    override fun setModeSuccessCallback() {}
    override fun setSamplingFrequencySuccessCallback() {}
    override fun setWdrcSuccess() {}
    override fun setWdrcFail() {}
    override fun setSingleAndDualMicrophoneSuccess() {}
    override fun setHowlingSuccess() {}
    override fun setNoiseSuccess() {}
    override fun setCompandingSuccess() {}
    override fun setGeqSuccess() {}
    override fun setCompressionRatioSuccess() {}
    override fun setCompressionStartPointSuccess() {}
    override fun connectSuccess() = error("no device info may be asked")
}
