package com.jallatra.clear

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import com.contrarywind.view.WheelView
import com.jallatra.aid.ui.companding_settings.CompandingSettingsActivity
import com.jallatra.clear.Utils.EventBusUtil
import com.jallatra.clear.Utils.PrivateDataFactory
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.ui.functionls.FunctionListActivity
import com.jallatra.clear.ui.gaoji.GaojiListActivity
import com.jallatra.clear.ui.howling_suppression.HowlingSuppressionActivity
import com.jallatra.clear.ui.microphone.MicrophoneSettingsActivity
import com.jallatra.clear.ui.noise_suppression.NoiseSuppressionActivity
import com.jallatra.clear.ui.wdrc.WdrcActivity
import com.jallatra.standin.HearingAid
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The advanced-settings jobs of a bound, connected aid (hearing-aid stand-in, backend stand-in), each from the home tab. */
@RunWith(RobolectricTestRunner::class)
class AdvancedSettingsTest {
    private val server = TestServer.server
    private val app get() = AppHost.context
    private val aid = HearingAid("C0:11:22:33:44:01")
    private val events = Events()

    /**
     * Collects the code of each Event posted on the bus, in arrival order, so a test can wait for
     * one code or assert the whole list, as aRefusedResetIsReported does with exactly 12009.
     */
    class Events {
        val codes = mutableListOf<Int>()
        @Subscribe fun on(e: Event<*>) { codes += e.code }
    }

    @After
    fun tearDown() = AppHost.close()

    @Before
    fun setUp() {
        AppHost.reset()
        AppHost.bluetoothOn()
        // Registration comes after AppHost.reset, which sets EventBus's default instance to null,
        // so the collector is subscribed only once that drop is done.
        EventBusUtil.register(events)
    }

    @Test
    fun advancedListOpensItsScreensAndResetsAll() {
        // Presets 1,2,3 under 0x9F so that the reset at the end has non-zero values to clear to
        // 0,0,0.
        aid.answer(PrivateDataFactory.setHowlingSuppression(byteArrayOf(1, 2, 3)).first)
        val list = advanced("list@example.com")
        for ((row, screen) in listOf(R.id.layoutCompressionSettings to CompandingSettingsActivity::class.java,
                R.id.layoutHowlingSuppression to HowlingSuppressionActivity::class.java, R.id.layoutNoiseSuppression to NoiseSuppressionActivity::class.java)) {
            tap(list.findViewById(row))
            // Robolectric only records the start; nextStartedActivity takes the intent this tap
            // recorded, so each row is matched to its own screen without creating it.
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        tap(list.findViewById(R.id.setResetAll))
        // The toast and the zeroed 0x9F bytes are checked only after code 12008 has arrived on the
        // bus.
        waitFor("the reset") { 12008 in events.codes }
        assertEquals(app.getString(R.string.reset_success), toasts().last())
        assertArrayEquals(byteArrayOf(0, 0, 0), aid.value(0x9F))
    }

    @Test
    fun compandingSettingsAreWrittenSavedAndUploaded() {
        // The five bytes come back on screen as follows: analog gain 3 as 18 dB, pre-stage 4 as
        // 4dB at progress 4, post-stage 1 as 2dB at progress 1, agci -2 as 4dB at progress 2 and
        // agco -5 as 10dB at progress 5.
        aid.answer(PrivateDataFactory.setCompandingSettings(byteArrayOf(3, 4, 1, -2, -5)).first)
        aid.answer(PrivateDataFactory.setMode(2).first)
        val screen = open("comp@example.com", R.id.layoutCompressionSettings) as CompandingSettingsActivity
        assertEquals(listOf("18 dB", "4dB", "2dB", "4dB", "10dB"), listOf(R.id.analogGainTv, R.id.preStageDigitalGainValueTv,
            R.id.postStageDigitalGainValueTv, R.id.agciCompressionParametersValueTv, R.id.agcoCompressionParametersValueTv).map { text(screen, it) })
        assertEquals(listOf(4, 1, 2, 5), listOf(R.id.preStageDigitalGainSeekBar, R.id.postStageDigitalGainSeekBar,
            R.id.agciCompressionParametersSeekBar, R.id.agcoCompressionParametersSeekBar).map { screen.findViewById<SeekBar>(it).progress })

        // Sliding agci to 6 writes -6 as the fourth byte under 0xA3 and shows 12dB, the same
        // pairing as -2 with 4dB above.
        slide(screen.findViewById(R.id.agciCompressionParametersSeekBar), 6)
        waitFor("the upload") { server.savedParams("comp@example.com").isNotEmpty() }
        assertArrayEquals(byteArrayOf(3, 4, 1, -6, -5), aid.value(0xA3))
        // After the write, code 12000 arrives and the aid holds 2 under 0x05, the same 2 that
        // setMode gave it at the start.
        waitFor("the mode saved") { 12000 in events.codes }
        assertArrayEquals(byteArrayOf(2), aid.value(0x05))
        assertEquals("12dB", text(screen, R.id.agciCompressionParametersValueTv))

        // Analog gain is set through a wheel picker, not a slider; picking 7 shows 30 dB, as 3
        // showed 18 dB.
        tap(screen.findViewById(R.id.analogGainLayout))
        pick(screen, 7)
        waitFor("the gain read back") { text(screen, R.id.analogGainTv) == "30 dB" }
        assertArrayEquals(byteArrayOf(7, 4, 1, -6, -5), aid.value(0xA3))
        // Each change is uploaded on its own, so the slider and the picker give two saves. The
        // last one carries the aid's MAC and all five companding values as they now stand under
        // 0xA3.
        waitFor("the second upload") { server.savedParams("comp@example.com").size == 2 }
        val sent = server.savedParams("comp@example.com").last()
        assertEquals(aid.mac, sent.getString("mac"))
        val companding = sent.getJSONArray("dataParamList").getJSONObject(0).getJSONObject("companding")
        assertEquals(listOf(7, 4, 1, -6, -5), listOf("analogGain", "preDigitalGain", "postDigitalGain", "agci", "agco").map { companding.getIntValue(it) })
    }

    @Test
    fun howlingSuppressionIsWrittenSavedAndUploaded() {
        // Howling suppression starts with first byte 0 and levels 2 and 3, each shown as the level
        // string followed by its number.
        aid.answer(PrivateDataFactory.setHowlingSuppression(byteArrayOf(0, 2, 3)).first)
        val screen = open("howl@example.com", R.id.layoutHowlingSuppression)
        val level = app.getString(R.string.level)
        assertEquals(listOf("${level}2", "${level}3"), listOf(text(screen, R.id.howlingSuppressionLevel2ValueTv), text(screen, R.id.howlingSuppressionLevel3ValueTv)))

        // Pressing open writes 1 as the first byte and uploads once; the two level bytes stay as
        // they were.
        press(screen, app.getString(R.string.open))
        waitFor("the switch uploaded") { server.savedParams("howl@example.com").size == 1 }
        assertArrayEquals(byteArrayOf(1, 2, 3), aid.value(0x9F))
        slide(screen.findViewById(R.id.howlingSuppressionLevel3SeekBar), 5)
        // The slider writes 5 as the third byte, the screen then reads it back, and both states
        // reach the server in that order.
        waitFor("the level written") { aid.value(0x9F).contentEquals(byteArrayOf(1, 2, 5)) }
        waitFor("the level read back") { text(screen, R.id.howlingSuppressionLevel3ValueTv) == "${level}5" }
        waitFor("the uploads") { server.savedParams("howl@example.com").size == 2 }
        val howling = server.savedParams("howl@example.com").map { it.getJSONArray("dataParamList").getJSONObject(0).getJSONObject("howling") }
        assertEquals(listOf(listOf(1, 2, 3), listOf(1, 2, 5)), howling.map { h -> listOf("oneLevel", "twoLevel", "threeLevel").map { h.getIntValue(it) } })
    }

    @Test
    fun noiseSuppressionIsWrittenSavedAndUploaded() {
        // The third of the four bytes under 0xA0 is the impact degree, shown as -4 dB for 2 and,
        // after the slide, -10 dB for 5.
        aid.answer(PrivateDataFactory.setNoiseSuppression(byteArrayOf(1, 4, 2, 3)).first)
        val screen = open("noise@example.com", R.id.layoutNoiseSuppression)
        assertEquals("-4 dB", text(screen, R.id.impactNoiseSuppressionDegreeLevelValueTv))

        slide(screen.findViewById(R.id.impactNoiseSuppressionDegreeLevelSeekBar), 5)
        waitFor("the upload") { server.savedParams("noise@example.com").isNotEmpty() }
        assertArrayEquals(byteArrayOf(1, 4, 5, 3), aid.value(0xA0))
        assertEquals("-10 dB", text(screen, R.id.impactNoiseSuppressionDegreeLevelValueTv))
        val noise = server.savedParams("noise@example.com").last().getJSONArray("dataParamList").getJSONObject(0).getJSONObject("noise")
        // The upload's four keys, spelled as the backend takes them, carry the four bytes in
        // order.
        assertEquals(listOf(1, 4, 5, 3), listOf("ambientLevel", "shcokSensitivity", "shcokDegree", "shcokDuration").map { noise.getIntValue(it) })
    }

    @Test
    fun microphoneScreenSetsDualMicrophonesAndTheirSpacing() {
        // The menu helper links and reads out the aid first; the screen is then started straight
        // from an intent, not through the advanced list.
        menu("mic@example.com")
        val screen = AppHost.start(Intent(app, MicrophoneSettingsActivity::class.java))
        // With no preset the single spacing shows 20mm; choosing the dual option writes 1 as the
        // first byte under 0x9E and shows the dual spacing row.
        assertEquals("20mm", text(screen, R.id.microphoneSpacingSingleValueTv))
        press(screen, app.getString(R.string.doublen))
        waitFor("dual written") { aid.value(0x9E)[0] == 1.toByte() }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.microphoneSpacingDoubleLayout).visibility)
        slide(screen.findViewById(R.id.microphoneSpacingDoubleSeekBar), 12)
        waitFor("the spacing read back") { text(screen, R.id.microphoneSpacingDoubleValueTv) == "12mm" }
        // A dual spacing shown as 12mm goes with the pair 1,45 on the aid.
        assertArrayEquals(byteArrayOf(1, 45), aid.value(0x9E))
    }

    @Test
    fun wdrcScreenSetsTheReleaseTime() {
        // Preset 2,4 shows 26 ms and 140 ms; picking 6 writes 2,6 and shows 530 ms, with the first
        // byte left alone.
        aid.answer(PrivateDataFactory.setWdrcTime(byteArrayOf(2, 4)).first)
        menu("wdrc@example.com")
        val screen = AppHost.start(Intent(app, WdrcActivity::class.java))
        // The times appear only once the screen has read them, so they are polled.
        waitFor("the times") { text(screen, R.id.compressionTimeTv) == "26 ms" }
        assertEquals("140 ms", text(screen, R.id.releaseTimeTv))
        tap(screen.findViewById(R.id.releaseTimeLayout))
        pick(screen, 6)
        waitFor("the time written") { aid.value(0xA7).contentEquals(byteArrayOf(2, 6)) }
        assertEquals("530 ms", text(screen, R.id.releaseTimeTv))
    }

    // Rules the jobs rest on.

    @Test
    fun anAidBoundForBothEarsIsReadOut() {
        aid.answer(PrivateDataFactory.setNoiseSuppression(byteArrayOf(1, 4, 2, 3)).first)
        aid.powerOn()
        // Side 3 binds one aid for both ears; getParmaByDevMac is then asked with side 3 and
        // returns the preset noise values.
        signedIn("both@example.com", bound(aid.mac, side = 3))
        AppHost.launch()
        val manager = BleService.instance().blinkyManagers.single()
        waitFor("the read-out") { manager.myDevData!!.compressionStartSettingFrequency == 15 }
        assertEquals(1, BleService.instance().getParmaByDevMac(aid.mac, 3)!!.dataParamList!![0].noise.ambientLevel)
    }

    @Test
    fun anAidAt32kHzHasItsOwnSpacingAndTimes() {
        // With sampling frequency preset to 1, the microphone range runs from 4 to 10 with a 10mm
        // single spacing, and WDRC shows 5 ms and 19 ms.
        aid.answer(PrivateDataFactory.setSamplingFrequency(1).first)
        menu("fast@example.com")
        val mic = AppHost.start(Intent(app, MicrophoneSettingsActivity::class.java))
        assertEquals(listOf("4", "10", "10mm"), listOf(R.id.minTag, R.id.maxTag, R.id.microphoneSpacingSingleValueTv).map { text(mic, it) })
        val wdrc = AppHost.start(Intent(app, WdrcActivity::class.java))
        assertEquals(listOf("5 ms", "19 ms"), listOf(R.id.compressionTimeTv, R.id.releaseTimeTv).map { text(wdrc, it) })
    }

    @Test
    fun aRefusedResetIsReported() {
        // The service is created so that BleService.instance() exists; the manager is built by
        // hand with the aid's MAC and fed one reply directly, with no aid link and no screen.
        Robolectric.buildService(BleService::class.java).create()
        val manager = MyBleManager(app).apply { myDevice!!.mac = aid.mac }
        // The frame is 0x78 0x74, command 0x0C and 2, then packet count 1, index 1, length 1 and
        // payload 0; this 0 leads to the fail toast and to exactly one event, 12009.
        PrivateDataFactory.receiveDataUpdate(0x0C, 2, byteArrayOf(0x78, 0x74, 0x0C, 2, 1, 1, 1, 0), manager.myDevData!!, manager.myDevice!!, NoReply)
        assertEquals(app.getString(R.string.reset_fail), toasts().last())
        assertEquals(listOf(12009), events.codes)
    }

    /** Signs in [account] with [aid] bound to the left ear, waits for its read-out and opens its menu from the ear card. */
    private fun menu(account: String): FunctionListActivity {
        aid.powerOn()
        signedIn(account, bound(aid.mac, side = 1))
        val main = AppHost.launch()
        // singleOrNull with ?. keeps the wait going while there is no manager yet, or more than
        // one; 15 is the mark the tests use for a finished read-out.
        waitFor("the read-out") { BleService.instance().blinkyManagers.singleOrNull()?.myDevData?.compressionStartSettingFrequency == 15 }
        tap(main.findViewById(R.id.leftEarLayout))
        // The ear card's tap is only recorded, so the menu is created here from that intent.
        return AppHost.start(shadowOf(app).nextStartedActivity) as FunctionListActivity
    }

    /**
     * Opens the advanced list from the menu's layoutGaoji row; open and the first test build on
     * it.
     */
    private fun advanced(account: String): GaojiListActivity {
        tap(menu(account).findViewById(R.id.layoutGaoji))
        return AppHost.start(shadowOf(app).nextStartedActivity) as GaojiListActivity
    }

    /** Opens the advanced list's [row]. */
    private fun open(account: String, row: Int): Activity {
        tap(advanced(account).findViewById(row))
        return AppHost.start(shadowOf(app).nextStartedActivity)
    }

    /** Turns the open picker's wheel to [item] and confirms. */
    private fun pick(screen: Activity, item: Int) {
        // Idles first so the picker dialog is laid out and the wheel has a height to measure rows
        // from.
        ShadowLooper.idleMainLooper()
        val wheel = find(screen.window.decorView) { it is WheelView && it.isShown } as WheelView
        // Takes five rows over the wheel's height, so a 250 px wheel gives 50 px per row.
        val row = wheel.height / 5f
        val y = wheel.height / 2f
        val t = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, y, 0))
        // The finger lifts (item - currentItem) rows above where it went down, within 50 ms; going
        // from 4 to 7 on a 250 px wheel, it lifts 150 px higher.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, y - (item - wheel.currentItem) * row, 0))
        press(screen, app.getString(R.string.sure))
    }
}
