/*
 * Covers the hearing tab end to end under Robolectric with a microphone-level shadow: the noise
 * gauge that gates the test, the pure-tone test of each ear with the frames the aids receive, the
 * stored records with their loss averages, and fitting from a record or from the fitting screen.
 * setUp resets AppHost, grants RECORD_AUDIO with Bluetooth on, and silences the microphone. Each
 * test then signs in, binds and powers HearingAid objects, and reaches the screens through
 * hearingTab, tapping and AppHost.follow. Assertions read the bytes each aid holds per command
 * code, the records in DbUtils and the uploads on the server. The last tests pin the rules:
 * tone-bar levels, JSON storage of hearing lists, loss bands and the better-ear average.
 */
package com.jallatra.clear

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.jallatra.clear.Utils.CmdCommander
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.data.LossLevel
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.Hearing
import com.jallatra.clear.db.HearingConverters
import com.jallatra.clear.db.TestDataRecord
import com.jallatra.clear.diy.CircleProgressBar
import com.jallatra.clear.diy.MoreCircleProgressBar
import com.jallatra.clear.intf.ProLevelChange
import com.jallatra.clear.ui.environment.EnvironmentActivity
import com.jallatra.clear.ui.fitting.FittingActivity
import com.jallatra.clear.ui.pure_tone.PureToneActivity
import com.jallatra.clear.ui.sound_wear.SoundWearActivity
import com.jallatra.clear.ui.test_data_list.TestDataViewModel
import com.jallatra.clear.ui.test_data_list.TestItemDetailActivity
import com.jallatra.clear.ui.test_data_list.TestListActivity
import com.jallatra.standin.HearingAid
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * The hearing tab's jobs (noise check, pure-tone test, records, fitting), each from the launcher with a
 * signed-in user, against the hearing-aid and backend stand-ins; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMicLevel::class])
class HearingTestJobsTest {
    private val server = TestServer.server
    /**
     * A getter, so each use reads the context AppHost holds after reset.
     */
    private val app get() = AppHost.context

    @After
    fun tearDown() = AppHost.close()

    @Before
    fun setUp() {
        AppHost.reset()
        // The phone's part: Bluetooth on, the permissions the app asks for granted, a quiet room.
        AppHost.bluetoothOn(Manifest.permission.RECORD_AUDIO)
        // The amplitude is set on ShadowMicLevel itself, not on an instance, so without this it
        // would keep the previous test's value.
        ShadowMicLevel.amplitude = 0
    }

    @Test
    fun ambientNoiseCheck() {
        signedIn("noise@example.com")
        val left = aid("C0:11:22:33:71:01", 1)
        // tapping returns the same activity after the tap, and follow opens the activity that tap
        // started.
        val env = AppHost.follow(tapping(hearingTab(left), R.id.startBt)) as EnvironmentActivity
        // The screen starts recording into the cache file as soon as it opens.
        assertTrue(File(app.cacheDir, "temp.amr").isFile)
        // The gauge animates without end while the room is loud: draw frames only as the clock is moved on.
        ShadowChoreographer.setPaused(true)
        val gauge = env.findViewById<CircleProgressBar>(R.id.dbCircleProgressBar)
        val start = env.findViewById<View>(R.id.startBt)
        // The dB notes agree with 20·log10(amplitude): log10(3000) ≈ 3.477 gives 69.5, and
        // log10(1800) ≈ 3.255 gives 65.1.
        ShadowMicLevel.amplitude = 3000 // 69.5 dB
        later(600)
        // The gauge shows whole dB, so 69.5 appears as 69.
        assertEquals(69, shownDb(gauge))
        assertFalse(start.isClickable)
        tap(env, R.id.startBt)
        // While the room is too loud, the tap must not open the next screen.
        assertNull(shadowOf(app).nextStartedActivity)
        ShadowMicLevel.amplitude = 1800 // 65.1 dB: 65 is still quiet enough
        later(600)
        assertEquals(65, shownDb(gauge))
        assertTrue(start.isClickable)
        assertTrue(AppHost.follow(tapping(env, R.id.startBt)) is SoundWearActivity)
    }

    @Test
    fun noiseCheckWithNoAidAsksForOne() {
        signedIn("noaid@example.com")
        // No aid is bound or powered, so no manager ever becomes ready.
        val env = AppHost.follow(tapping(hearingTab(), R.id.startBt)) as EnvironmentActivity
        later(600)
        tap(env, R.id.startBt)
        assertEquals(app.getString(R.string.dev_need_tip), toasts().last())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun pureToneTestOfBothEarsIsSavedAndUploaded() {
        signedIn("tone@example.com")
        val left = aid("C0:11:22:33:72:01", 1)
        val right = aid("C0:11:22:33:72:02", 2)
        val main = hearingTab(left, right)
        // The noise check passes here, since the microphone stays at amplitude 0.
        val env = AppHost.follow(tapping(main, R.id.startBt))!!
        val wear = AppHost.follow(tapping(env, R.id.startBt)) as SoundWearActivity
        later(600)

        // Sound parameters: the tone plays while the dialog is open; time and cycle go to both aids.
        tap(wear, R.id.configPureToneThresholdParamsBt)
        // Opening the dialog must set the tone flag on both aids at once.
        waitFor("the tone on") { left.value(0x07)[0] == 1.toByte() && right.value(0x07)[0] == 1.toByte() }
        slide(dialogView(wear, R.id.cycleSeekBar), 100)
        slide(dialogView(wear, R.id.timeSeekBar), 50)
        // Both aids must hold [time, cycle] = [50, 100], with the time byte first.
        waitFor("the play time") { listOf(left, right).all { it.value(0x09).contentEquals(byteArrayOf(50, 100)) } }
        // Each slider step is 16 ms, so 50 gives 800 ms and 100 gives 1600 ms; the label 4080.0 ms
        // equals 255 × 16.
        assertEquals(app.getString(R.string.duration_time) + "800 ms", dialogView<TextView>(wear, R.id.tvDurationTime).text.toString())
        assertEquals(app.getString(R.string.cycle_tag) + "1600 ms", dialogView<TextView>(wear, R.id.tvCycle).text.toString())
        assertEquals("4080.0 ms", dialogView<TextView>(wear, R.id.maxTagL2).text.toString())
        tap(dialogView(wear, R.id.cancelBt))
        // Closing the dialog must switch the tone off on both aids.
        waitFor("the tone off") { left.value(0x07)[0] == 0.toByte() && right.value(0x07)[0] == 0.toByte() }

        tap(wear, R.id.startBt)
        press(wear, app.getString(R.string.already_worn))
        val pure = AppHost.follow(wear) as PureToneActivity
        // Left ear: at the k-th frequency from 250 Hz up the user hears it k steps quieter.
        assertEquals(app.getString(R.string.left_test), text(pure, R.id.centerTitleTv))
        // During the left test, only the left aid plays.
        waitFor("the left tone") { left.value(0x07)[0] == 1.toByte() && right.value(0x07)[0] == 0.toByte() }
        for (k in 0 until 10) {
            if (k > 0) tap(pure, R.id.nextBt)
            // Each "can hear" tap lowers the volume by one step from the start step 15.
            repeat(k) { tap(pure, R.id.canHearBt) }
            // The screen shows -2 dB per step; for example, k = 3 is 2000 Hz at step 18, shown as
            // -36 dB.
            assertEquals("${UP[k]} Hz" to "${-2 * (15 + k)} dB", text(pure, R.id.pureAudioFrequencyTv) to text(pure, R.id.pureToneVolumeTv))
            // At 2000 Hz the frequency code is 2000 × 2048 / 16000 = 256, so the frame is 1, 0,
            // 18.
            waitFor("the tone at ${UP[k]} Hz") { left.value(0x08).contentEquals(tone(UP[k], 15 + k)) }
        }
        tap(pure, R.id.nextBt)
        // After the last frequency, the screen shows a tip that must be confirmed.
        press(pure, app.getString(R.string.sure)) // the tip that this was the end
        // The title switches to the right ear, which again asks whether the aid is worn.
        tap(pure, R.id.rightTitleTv)
        press(pure, app.getString(R.string.already_worn))
        // Right ear: k steps louder.
        assertEquals(app.getString(R.string.right_test), text(pure, R.id.centerTitleTv))
        // The right aid's tone value must be exactly one byte, 1.
        waitFor("the right tone") { left.value(0x07)[0] == 0.toByte() && right.value(0x07).contentEquals(byteArrayOf(1)) }
        for (k in 0 until 10) {
            if (k > 0) tap(pure, R.id.nextBt)
            // Each "cannot hear" tap raises the volume by one step, so the frame carries step 15 -
            // k.
            repeat(k) { tap(pure, R.id.cannotHearBt) }
            waitFor("the tone at ${UP[k]} Hz") { right.value(0x08).contentEquals(tone(UP[k], 15 - k)) }
        }
        tap(pure, R.id.rightTitleTv)
        // Continuing past the end asks for a name for the record.
        press(pure, app.getString(R.string.go_on))
        dialogInput(pure).setText("Morning")
        press(pure, app.getString(R.string.sure))

        waitFor("the upload") { server.savedHearing("tone@example.com").isNotEmpty() }
        val saved = DbUtils.getTests(app)!!.single()
        assertEquals("Morning", saved.name)
        // The results are stored from 7992 Hz down, the reverse of UP.
        assertEquals(UP.reversed(), saved.leftData!!.map { it.frequency })
        // Left: k = 9 at 7992 Hz gave step 24, first in storage; right: 15 - k, reversed, runs 6
        // to 15.
        assertEquals((24 downTo 15).toList(), saved.leftData!!.map { it.volume })
        assertEquals((6..15).toList(), saved.rightData!!.map { it.volume })
        assertEquals("Morning", server.savedHearing("tone@example.com").single().getString("name"))
        // After 1.5 s, every screen of the test flow has closed, and the launcher remains.
        later(1500)
        assertTrue(pure.isFinishing && wear.isFinishing && env.isFinishing)
        assertFalse(main.isFinishing)
    }

    @Test
    fun recordsAreListedShownRenamedAndDeleted() {
        signedIn("rec@example.com")
        // All volumes are 2 dB HL per step, so 10 steps below 30 add 40 dB to the 34 that a volume
        // of 30 gives.
        record("Last year", 1000, left = all(10), right = all(10)) // about 74 dB HL on both ears
        // Right: 45 is 15 steps above 30, so 34 - 30 = 4.
        record("Today", 2000, left = all(30), right = all(45)) // 34 dB HL left, 4 right
        val main = hearingTab()
        val list = AppHost.follow(tapping(main, R.id.rightTitleTvWithImgRect)) as TestListActivity
        val rows = rowsOf(list, 2)
        // Rows are newest first (time 2000 before 1000), and each shows its better, lower, ear.
        assertEquals(listOf("Today" to "4dB", "Last year" to "74dB"),
            rows.map { it.findViewById<TextView>(R.id.testName).text.toString() to it.findViewById<TextView>(R.id.tvAverageHear).text.toString() })
        // The 4 dB row is green and the 74 dB row is red.
        assertEquals(listOf(app.getColor(R.color.green), app.getColor(R.color.red)), rows.map { it.findViewById<TextView>(R.id.tvAverageHear).currentTextColor })
        assertEquals(listOf(R.drawable.ic_loading_5, R.drawable.ic_loading),
            rows.map { shadowOf(it.findViewById<ImageView>(R.id.imgDevIcon).drawable).createdFromResId })

        tap(rows[0])
        val detail = AppHost.follow(list) as TestItemDetailActivity
        // MILD matches the left ear's 34 (band 26..40), not the right ear's 4.
        assertEquals(listOf("Today", "34dB HL", "4dB HL", LossLevel.MILD.getTheName(app)),
            listOf(R.id.tvTestName, R.id.leftLossTv, R.id.rightLossTv, R.id.lossLevelTv).map { text(detail, it) })
        val series = detail.findViewById<AAChartView>(R.id.lossChartView).options!!.series!!
        // Per-frequency dB HL from 250 Hz up for volume 30; the right series is 30 lower, since it
        // is 15 steps × 2 dB louder.
        assertEquals(listOf(30, 35, 40, 35, 31, 31, 33, 34, 34, 32), series[0].data!!.toList())
        assertEquals(listOf(0, 5, 10, 5, 1, 1, 3, 4, 4, 2), series[1].data!!.toList())

        tap(detail, R.id.layoutName)
        dialogInput(detail).setText("Today, quiet room")
        press(detail, app.getString(R.string.sure))
        assertEquals("Today, quiet room", text(detail, R.id.tvTestName))
        // The rename must reach the stored record, not just the label on the screen.
        waitFor("the new name stored") { DbUtils.getTests(app)!!.any { it.name == "Today, quiet room" } }
        val again = AppHost.follow(tapping(main, R.id.rightTitleTvWithImgRect))!!
        // When the list is opened again, the renamed record is still the first row with 4 dB.
        assertEquals("4dB", rowsOf(again, 2)[0].findViewById<TextView>(R.id.tvAverageHear).text.toString())

        tap(detail, R.id.deleteBt)
        // Deleting removes only this record and closes the screen.
        assertEquals(listOf("Last year"), DbUtils.getTests(app)!!.map { it.name })
        assertTrue(detail.isFinishing)
    }

    @Test
    fun recordScreenRestoredWithoutItsRecordCloses() {
        signedIn("restore@example.com")
        record("Today", 2000, left = all(30), right = all(45))
        val list = AppHost.follow(tapping(hearingTab(), R.id.rightTitleTvWithImgRect))!!
        val detail = AppHost.follow(tapping(list, rowsOf(list, 1)[0]))!!
        // The app's process ended in the background: the screen comes back without the record it was handed.
        CmdCommander.testDataRecordCurrent = null
        // A detail screen without a current record must close at once rather than show nothing.
        assertTrue(AppHost.start(detail.intent).isFinishing)
    }

    @Test
    fun fittingFromARecordWritesTheChosenEar() {
        signedIn("fit@example.com")
        val left = aid("C0:11:22:33:74:01", 1)
        val right = aid("C0:11:22:33:74:02", 2)
        // Not heard at 250 Hz at all, heard at 1000 Hz at the quietest step.
        record("Today", 2000, left = listOf(0, 30, 55) + all(30).drop(3), right = all(45))
        val list = AppHost.follow(tapping(hearingTab(left, right), R.id.rightTitleTvWithImgRect))!!
        val detail = AppHost.follow(tapping(list, rowsOf(list, 1)[0])) as TestItemDetailActivity
        tap(detail, R.id.fittingBt)
        later(500)
        // The ear choice comes from a dialog that opens after the fitting tap.
        press(detail, app.getString(R.string.left_ear))
        waitFor("the fitting") { toasts().contains(app.getString(R.string.fitting_success)) }
        // The "fitting now" wait indicator must disappear after success.
        waitFor("the wait to end") { !shows(detail, app.getString(R.string.fitting_now)) }
        // dB HL 90 35 -10 35 31 31 33 34 34 32 at 250..7992 Hz: channel Hz/500, start step HL/2 (up to 43),
        // ratio step HL/5 (up to 16), no loss as 0.
        assertFitted(left, listOf(0, 1, 2, 4, 6, 8, 10, 12, 14, 15), listOf(43, 17, 0, 17, 15, 15, 16, 17, 17, 16), listOf(16, 7, 0, 7, 6, 6, 6, 6, 6, 6))
        // The right aid was not chosen, so its channel-0 start value stays at 0, 0.
        assertArrayEquals(byteArrayOf(0, 0), right.value(0xA5, 0))
    }

    @Test
    fun fittingScreenConnectsTheChosenAidAndFitsIt() {
        val aid = fittingAid("fitscreen@example.com", "C0:11:22:33:75:01")
        // fittingAid has already set the current record, and the screen fits from it.
        val fit = AppHost.start(Intent(app, FittingActivity::class.java)) as FittingActivity
        press(fit, app.getString(R.string.right_ear_device))
        // Only the row with this aid's address is connected.
        tap(rowOf(fit, aid.mac).findViewById(R.id.connectBt))
        waitFor("the fitting") { toasts().contains(app.getString(R.string.fitting_success)) }
        // dB HL 0 5 10 5 1 1 3 4 4 2 at 250..7992 Hz
        assertFitted(aid, listOf(0, 1, 2, 4, 6, 8, 10, 12, 14, 15), listOf(0, 2, 5, 2, 0, 0, 1, 2, 2, 1), listOf(0, 1, 2, 1, 0, 0, 0, 0, 0, 0))
        // After fitting, the screen lets the aid go and removes its manager.
        waitFor("the aid let go") { !aid.connected }
        assertTrue(BleService.instance().blinkyManagers.isEmpty())
    }

    @Test
    fun fittingScreenLeftWhileItFitsEndsTheWait() {
        val aid = fittingAid("fitaway@example.com", "C0:11:22:33:77:01")
        // Built with Robolectric's controller, so the test can pause and resume the screen itself.
        val screen = Robolectric.buildActivity(FittingActivity::class.java, Intent(app, FittingActivity::class.java)).setup()
        tap(rowOf(screen.get(), aid.mac).findViewById(R.id.connectBt))
        // A task at a time, so the user can leave while the aid takes the fitting.
        val main = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 20_000
        while (!shows(screen.get(), app.getString(R.string.fitting_now))) {
            assertTrue("timed out waiting for the fitting to start", System.currentTimeMillis() < end)
            // The main looper runs one task at a time and sleeps while idle so other threads can
            // work; the 20 s limit is wall-clock time.
            if (main.isIdle) Thread.sleep(5) else main.runOneTask()
        }
        // The fitting must finish while the screen is stopped.
        screen.pause().stop() // the user goes to the home screen
        waitFor("the fitting") { toasts().contains(app.getString(R.string.fitting_success)) }
        screen.start().resume()
        waitFor("the aid let go") { !aid.connected }
        // When the screen comes back, it must not still show the wait.
        assertFalse(shows(screen.get(), app.getString(R.string.fitting_now)))
    }

    @Test
    fun fittingScreenFitsOnceAfterAConnectThatTimedOut() {
        val aid = fittingAid("fitlate@example.com", "C0:11:22:33:76:01")
        val fit = AppHost.start(Intent(app, FittingActivity::class.java)) as FittingActivity
        // Out of reach for the first tap: its link comes up only after the screen gave up.
        var late: BluetoothGatt? = null
        // The interceptor keeps the connection attempt instead of connecting, so the first tap's
        // link stays pending.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(aid.mac)).setGattConnectionInterceptor { late = it }
        tap(rowOf(fit, aid.mac).findViewById(R.id.connectBt))
        // 15 s of looper time lets the screen give up on the first tap.
        later(15000)
        assertTrue(toasts().contains(app.getString(R.string.fitting_fail)))
        aid.powerOn()
        tap(rowOf(fit, aid.mac).findViewById(R.id.connectBt))
        waitFor("the fitting") { toasts().contains(app.getString(R.string.fitting_success)) }
        waitFor("the aid let go") { !aid.connected }
        // The pending link from the first tap now connects, producing a second connect_success.
        aid.accept(late!!)
        waitFor("the late link") { toasts().count { it == app.getString(R.string.connect_success) } == 2 }
        // That late link must not start a second fitting.
        assertFalse(AppHost.waitFor(1000) { shows(fit, app.getString(R.string.fitting_now)) })
    }

    // Rules the jobs rest on.

    @Test
    fun toneBarRings() {
        val bar = MoreCircleProgressBar(app)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(bar)
        var changes = 0
        var beyond = 0
        bar.setProChangeListener(object : ProLevelChange {
            override fun change() { changes++ }
            override fun beyond() { beyond++ }
        })
        // After reset, the level is 9 (250 Hz) and level 0 is 7992 Hz.
        bar.reset()
        bar.update(15, 200)
        assertEquals(9 to 15, bar.getCurrentLevel() to bar.getCurrentProgress())
        // Level 9 has nothing below it, so the tap only counts as beyond.
        bar.reduceLevel() // nothing below 250 Hz
        assertEquals(1 to 9, beyond to bar.getCurrentLevel())
        bar.addLevel()
        // The change callback arrives through the main looper, so it is counted only after idling.
        ShadowLooper.idleMainLooper()
        assertEquals(1 to 8, changes to bar.getCurrentLevel())
        repeat(60) { bar.addPro() }
        // 15 + 60 would be 75, but the progress stops at 55.
        assertEquals(55, bar.getCurrentProgress())
        repeat(8) { bar.addLevel() }
        bar.reducePro()
        bar.addLevel() // nothing above 7992 Hz
        assertEquals(2 to 0, beyond to bar.getCurrentLevel())
        // The list is indexed by level: level 0 was lowered to 14, level 8 reached 55, and each
        // other level holds 15.
        assertEquals(listOf(14, 15, 15, 15, 15, 15, 15, 15, 55, 15), bar.getAllProgress())
        repeat(20) { bar.reducePro() }
        // The progress stops at 0 and does not go below it.
        assertEquals(0, bar.getCurrentProgress())
        bar.reset()
        // reset zeroes all ten levels and returns to level 9.
        assertEquals(List(10) { 0 } to 9, bar.getAllProgress() to bar.getCurrentLevel())
    }

    @Test
    fun hearingListsAreStoredAsJson() {
        val c = HearingConverters()
        val back = c.stringToObject(c.objectToString(listOf(point(1000, 20), point(250, 7))))!!
        // A round trip through JSON keeps the points in order.
        assertEquals(listOf(1000 to 20, 250 to 7), back.map { it.frequency to it.volume })
        DbUtils.addTest(TestDataRecord().apply { name = "half"; rightData = listOf(point(500, 3)) }, app)
        val stored = DbUtils.getTests(app)!!.single()
        // A missing left list is stored and read back as null, not as an empty list.
        assertNull(stored.leftData)
        assertEquals(listOf(500 to 3), stored.rightData!!.map { it.frequency to it.volume })
    }

    @Test
    fun lossLevelAndBetterEarAverage() {
        Robolectric.buildService(BleService::class.java).create()
        val vm = TestDataViewModel(app)
        val bands = listOf(15 to LossLevel.NONE, 16 to LossLevel.SLIGHT, 25 to LossLevel.SLIGHT, 26 to LossLevel.MILD,
            40 to LossLevel.MILD, 41 to LossLevel.MODERATE, 60 to LossLevel.MODERATE, 61 to LossLevel.SEVERE)
        // The band edges are 15 none, 16–25 slight, 26–40 mild, 41–60 moderate and 61 and above
        // severe.
        for ((db, level) in bands) assertEquals("$db dB", level, vm.sigleHLLevel(db))
        // Rising frequency order (as the list screen loads them): the average is over 500..4000 Hz.
        val left = UP.map { point(it, 30) } // 35 40 35 31 31 -> 34
        val right = UP.mapIndexed { i, f -> point(f, if (i in 1..5) 40 else 0) } // 15 20 15 11 11 -> 14
        assertEquals(34 to 14, vm.calculate(left) to vm.calculate(right))
        // The better ear is the lower average: 14 against 34.
        assertEquals(14, vm.getBetterEarLoss(TestDataRecord().apply { leftData = left; rightData = right }))
        // MILD matches the left ear's 34, not the right ear's 14.
        assertEquals(LossLevel.MILD, vm.bothHLLevel(left, right))
    }

    // --- the user's steps ---

    /** A hearing aid bound to the user on [side] (1 left, 2 right) in an earlier session, switched on. */
    private fun aid(mac: String, side: Int): HearingAid {
        // Saved as already bound, so the app connects to it when it starts.
        DbUtils.saveDev(bound(mac, side), app)
        return HearingAid(mac).apply { powerOn() }
    }

    /** The fitting screen's setting: [user] signed in, one aid on, a record to fit from, the app started. */
    private fun fittingAid(user: String, mac: String): HearingAid {
        signedIn(user)
        val aid = HearingAid(mac).apply { powerOn() }
        // Set as the current record before launch; the fitting screen reads it.
        CmdCommander.testDataRecordCurrent = record("Today", 2000, left = all(30), right = all(45))
        AppHost.launch()
        return aid
    }

    /** A test saved in an earlier session, as the pure-tone screen stores it (7992 Hz first); volume steps from 250 Hz up. */
    private fun record(name: String, time: Long, left: List<Int>, right: List<Int>): TestDataRecord {
        val rec = TestDataRecord().apply {
            this.name = name; this.time = time
            // left[it] belongs to UP[it], so the lists are given from 250 Hz up but stored from
            // 7992 Hz down.
            leftData = UP.indices.reversed().map { point(UP[it], left[it]) }
            rightData = UP.indices.reversed().map { point(UP[it], right[it]) }
        }
        DbUtils.addTest(rec, app)
        // The record is read back from DbUtils, so the caller gets the stored copy.
        return DbUtils.getTests(app)!!.first { it.name == name }
    }

    private fun all(volume: Int) = List(10) { volume }

    private fun point(frequency: Int, volume: Int) = Hearing().apply { this.frequency = frequency; this.volume = volume }

    /** The tone frame's payload: frequency code (Hz x 2048 / 16000 at sampling frequency 0) and volume step. */
    private fun tone(hz: Int, volume: Int) = (hz * 2048 / 16000).let { byteArrayOf((it shr 8).toByte(), it.toByte(), volume.toByte()) }

    /** What [aid] holds per channel after a fitting: start-point and ratio steps. */
    private fun assertFitted(aid: HearingAid, channels: List<Int>, starts: List<Int>, ratios: List<Int>) {
        // Compares [channel, start, ratio] triples against byte 1 of each channel's 0xA5 and 0xA4
        // values; indexOf takes the first match, so the channels must be distinct.
        assertEquals(channels.map { listOf(it, starts[channels.indexOf(it)], ratios[channels.indexOf(it)]) },
            channels.map { listOf(it, aid.value(0xA5, it)[1].toInt(), aid.value(0xA4, it)[1].toInt()) })
    }

    /** The gauge's value, as it writes it ("N dB"). */
    private fun shownDb(gauge: CircleProgressBar): Int =
        CircleProgressBar::class.java.getDeclaredField("progress").apply { isAccessible = true }.getInt(gauge)

    /** From the launcher to the hearing tab, once the bound aids are connected. */
    private fun hearingTab(vararg aids: HearingAid): Activity {
        val main = AppHost.launch()
        assertTrue(main is MainActivity)
        // Waits until exactly as many managers are ready as aids were given; with none given, the
        // count must be 0.
        waitFor("the aids") { BleService.instance().blinkyManagers.count { it.isReady } == aids.size }
        tap(main, R.id.navigation_hearing)
        return main
    }

    /** The list's first [count] rows, once loaded. */
    private fun rowsOf(list: Activity, count: Int): List<View> {
        // Rows appear only once the adapter has loaded and laid them out.
        val view = list.findViewById<RecyclerView>(R.id.recyclerViewDevs)
        waitFor("$count rows") { view.childCount >= count }
        // Returns the first count children in layout order, which is the top rows on screen.
        return (0 until count).map { view.getChildAt(it) }
    }

    /** Lets [millis] pass on the main looper's clock, a frame at a time as the screen sees it. */
    private fun later(millis: Long) = repeat((millis / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    /**
     * Returns the activity so follow can open the one the tap started.
     */
    private fun tapping(activity: Activity, view: View): Activity = activity.also { tap(view) }

    /** A view of the dialog DialogX shows over [activity]. */
    private fun <T : View> dialogView(activity: Activity, id: Int): T {
        // Idling first lets the dialog come up before the decor view is searched for a shown view
        // with this id.
        ShadowLooper.idleMainLooper()
        @Suppress("UNCHECKED_CAST")
        return find(activity.window.decorView) { it.id == id && it.isShown } as T
    }

    companion object {
        /** The test's frequencies from 250 Hz up. */
        val UP = listOf(250, 500, 1000, 2000, 3000, 4000, 5000, 6000, 7000, 7992)
    }
}
