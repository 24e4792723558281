package com.jallatra.clear

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.blankj.utilcode.util.SPUtils
import com.jallatra.clear.Utils.PrivateDataFactory
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.MyDevice
import com.jallatra.clear.ui.deviceinfo.DeviceInfoActivity
import com.jallatra.clear.ui.functionls.FunctionListActivity
import com.jallatra.clear.ui.home.HomeViewModel
import com.jallatra.clear.ui.scan.ScanActivity
import com.jallatra.standin.HearingAid
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The hearing-aid jobs, each from the launcher with a signed-in user, against hearing-aid stand-ins and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {
    private val server = TestServer.server
    private val app get() = AppHost.context

    @After
    fun tearDown() = AppHost.close()

    @Before
    fun setUp() {
        AppHost.reset()
        AppHost.bluetoothOn()
    }

    @Test
    fun addAHearingAid() {
        signedIn("add@example.com")
        val aid = HearingAid("C0:11:22:33:44:01").apply { powerOn() }
        val main = AppHost.launch()
        tap(main.findViewById(R.id.rightTitleTvWithImg))
        // follow creates any BleService the tap started and then the scan activity, which
        // Robolectric had only recorded.
        val scan = AppHost.follow(main) as ScanActivity
        slide(scan.findViewById(R.id.seekBar), -60)
        // The slider's value is stored as it is under filterRssi, so -60 on the bar reads back as
        // -60.
        assertEquals(-60, SPUtils.getInstance().getInt("filterRssi"))
        val row = rowOf(scan, aid.mac)
        assertEquals(listOf("H_M1A", "V1.2.5", app.getString(R.string.battery) + "80%"),
            listOf(R.id.tvDevName, R.id.tvDevVersion, R.id.tvBattery).map { row.findViewById<TextView>(it).text.toString() })

        tap(row.findViewById(R.id.connectBt))
        waitFor("the ear dialog") { shows(scan, app.getString(R.string.left_ear)) }
        // The validity check runs while the ear dialog is still open, so its toast comes before
        // any ear is chosen.
        waitFor("the validity check") { toasts().contains(app.getString(R.string.connect_success)) }
        later(16_000) // the user takes a while to pick the ear: the link stays good
        assertFalse(toasts().contains(app.getString(R.string.connect_fail)))
        press(scan, app.getString(R.string.left_ear))
        waitFor("the scan page to close") { scan.isFinishing }

        // The scan page ends with RESULT_OK once the bind is done.
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        val bound = server.devices("add@example.com").single()
        assertEquals(aid.mac to 1, bound.getString("mac") to bound.getIntValue("side"))
        val stored = DbUtils.getAllDev(app)!!.single()
        // The local row takes its id from the backend's row and stores the version without the V
        // shown on screen.
        assertEquals(listOf(aid.mac, 1, bound.getIntValue("id"), "1.2.5"), listOf(stored.mac, stored.side, stored.id, stored.fwVer))
        val manager = BleService.instance().blinkyManagers.single()
        assertTrue(manager.myDevice!!.mac == aid.mac && manager.isReady)
        // The home card fills in after the scan page closes, so it is polled until it shows the
        // MAC.
        waitFor("the home card") { main.findViewById<TextView>(R.id.macLeftTv).text == aid.mac }
    }

    @Test
    fun scanRowsShowTheBatteryWhereReported() {
        signedIn("rows@example.com")
        val quiet = HearingAid("C0:11:22:33:44:02", battery = 0xff, rssi = -70).apply { powerOn() } // reports no battery
        val aid = HearingAid("C0:11:22:33:44:01").apply { powerOn() }
        val main = AppHost.launch()
        tap(main.findViewById(R.id.rightTitleTvWithImg))
        val scan = AppHost.follow(main) as ScanActivity
        assertFalse(rowOf(scan, quiet.mac).findViewById<View>(R.id.tvBattery).isShown)
        slide(scan.findViewById(R.id.seekBar), -60) // the farther one drops out, the list is built anew
        assertTrue(rowOf(scan, aid.mac).findViewById<View>(R.id.tvBattery).isShown)
    }

    @Test
    fun bindingAnAidToAnEarThatHasOneReplacesTheOld() {
        val old = HearingAid("C0:11:22:33:44:01").apply { powerOn() }
        val new = HearingAid("C0:11:22:33:44:02").apply { powerOn() }
        signedIn("swap@example.com", bound(old.mac, side = 1))
        val main = AppHost.launch()
        // The old aid must be linked before the swap, so that its disconnect can be checked at the
        // end.
        waitFor("the bound aid") { old.connected }
        tap(main.findViewById(R.id.rightTitleTvWithImg))
        val scan = AppHost.follow(main) as ScanActivity
        tap(rowOf(scan, new.mac).findViewById(R.id.connectBt))
        waitFor("the ear dialog") { shows(scan, app.getString(R.string.left_ear)) }
        press(scan, app.getString(R.string.left_ear))
        // Picking an ear that already has an aid asks first; go_on replaces the old one.
        waitFor("the confirm") { shows(scan, app.getString(R.string.device_exists_tip)) }
        press(scan, app.getString(R.string.go_on))
        waitFor("the scan page to close") { scan.isFinishing }

        // The old aid is gone from the backend, the local rows and the managers, and its link is
        // dropped.
        assertEquals(listOf(new.mac), server.devices("swap@example.com").map { it.getString("mac") })
        assertEquals(listOf(new.mac), DbUtils.getAllDev(app)!!.map { it.mac })
        assertEquals(listOf(new.mac), BleService.instance().blinkyManagers.map { it.myDevice!!.mac })
        assertFalse(old.connected)
    }

    @Test
    fun connectingAnAidBoundAlreadySaysSoAndLetsItGoWithThePage() {
        val aid = HearingAid("C0:11:22:33:44:01").apply { powerOn() }
        // With autoConnect false, launch makes no link, so the one made on the scan page is the
        // only link and it must end with the page.
        signedIn("again@example.com", bound(aid.mac, side = 1, autoConnect = false))
        val main = AppHost.launch()
        tap(main.findViewById(R.id.rightTitleTvWithImg))
        val scan = AppHost.follow(main) as ScanActivity
        tap(rowOf(scan, aid.mac).findViewById(R.id.connectBt))
        waitFor("the ear dialog") { shows(scan, app.getString(R.string.left_ear)) }
        press(scan, app.getString(R.string.left_ear))
        // The toast comes at once after the ear is picked, and no connect dialog follows.
        assertEquals(app.getString(R.string.dev_exsit), toasts().last())
        assertFalse(shows(scan, app.getString(R.string.connect_dev)))
        // Back is sent as a key down and up through the window, as a press is; this only marks the
        // page as finishing.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) scan.window.decorView.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        assertTrue(scan.isFinishing)
        // The system ends the page.
        InstrumentationRegistry.getInstrumentation().apply { callActivityOnPause(scan); callActivityOnStop(scan); callActivityOnDestroy(scan) }
        // After destroy the link drops, yet the bind stays in the local rows and on the server.
        waitFor("the link down") { !aid.connected }
        assertTrue(DbUtils.getAllDev(app)!!.single().mac == aid.mac && server.devices("again@example.com").size == 1)
    }

    @Test
    fun homeControlsBothAids() {
        // Battery levels 80 and 95 are drawn as the battery_75 and battery_100 icons.
        val left = HearingAid("C0:11:22:33:44:01", battery = 80).apply { powerOn() }
        val right = HearingAid("C0:11:22:33:44:02", battery = 95).apply { powerOn() }
        signedIn("home@example.com", bound(left.mac, side = 1), bound(right.mac, side = 2))
        val main = AppHost.launch()
        waitFor("both aids") { managers().size == 2 && managers().all { it.isReady } }
        // Waits until the right card says connected before reading all six fields of both cards.
        waitFor("the cards") { text(main, R.id.connectStateRightTv) == app.getString(R.string.connected) }
        assertEquals(listOf(app.getString(R.string.connected), "V1.2.5", left.mac, app.getString(R.string.connected), "V1.2.5", right.mac),
            listOf(R.id.connectStateLeftTv, R.id.versionLeftTv, R.id.macLeftTv, R.id.connectStateRightTv, R.id.versionRightTv, R.id.macRightTv).map { text(main, it) })
        assertEquals(R.mipmap.battery_75, imageOf(main, R.id.batteryLeftImg))
        assertEquals(R.mipmap.battery_100, imageOf(main, R.id.batteryRightImg))

        val volume = main.findViewById<SeekBar>(R.id.volumeSeekbar)
        // The volume slider at 40 writes 6 under 0x03 to both aids. Elsewhere the tests pair raw 7
        // with 30, 3 with 70 and 2 with 80.
        slide(volume, 40)
        waitFor("the volume read back") { managers().all { it.myDevData!!.volume == 40 } }
        assertArrayEquals(byteArrayOf(6), left.value(0x03))
        assertArrayEquals(byteArrayOf(6), right.value(0x03))
        assertEquals(40, volume.progress)

        val cards = main.findViewById<RecyclerView>(R.id.modeRecyclerView)
        // Card 1 writes 1 under 0x04 to both aids; the card is then marked.
        tap(card(cards, 1))
        waitFor("the mode read back") { managers().all { it.myDevData!!.mode == 1 } }
        assertArrayEquals(byteArrayOf(1), left.value(0x04))
        assertArrayEquals(byteArrayOf(1), right.value(0x04))
        // The mark can lag the write, so it is polled and not asserted at once.
        waitFor("the card marked") {
            cards.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.modeCheckImg)?.visibility == View.VISIBLE
        }
    }

    @Test
    fun modeCardsMarkAfterComingBackToTheTab() {
        val aid = HearingAid("C0:11:22:33:44:01").apply { powerOn() }
        signedIn("tabs@example.com", bound(aid.mac, side = 1))
        val main = AppHost.launch()
        waitFor("the aid") { managers().singleOrNull()?.isReady == true }
        // Goes to the my tab and back, then waits a 50 ms frame, before tapping; the card must
        // still be marked afterwards.
        tap(main, R.id.navigation_my)
        main.onBackPressed()
        later(50)
        val cards = main.findViewById<RecyclerView>(R.id.modeRecyclerView)
        tap(card(cards, 1))
        waitFor("the card marked") {
            cards.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.modeCheckImg)?.visibility == View.VISIBLE
        }
    }

    @Test
    fun modeCardsWithNoAidConnectedSaySo() {
        signedIn("off@example.com", bound("C0:11:22:33:44:01", side = 1))
        val main = AppHost.launch()
        tap(card(main.findViewById(R.id.modeRecyclerView), 1))
        assertEquals(app.getString(R.string.device_not_connect), toasts().last())
    }

    @Test
    fun storedAidsComeBackAndAreReadOut() {
        val left = HearingAid("C0:11:22:33:44:01").apply { powerOn() }
        val right = HearingAid("C0:11:22:33:44:02").apply { powerOn() }
        // What an earlier session set on the left aid.
        for (frame in listOf(PrivateDataFactory.setVolume(3), PrivateDataFactory.setMode(1), PrivateDataFactory.setSamplingFrequency(1),
                PrivateDataFactory.setSingleAndDualMicrophoneSettings(byteArrayOf(2, 5)), PrivateDataFactory.setHowlingSuppression(byteArrayOf(1, 2, 3)),
                PrivateDataFactory.setNoiseSuppression(byteArrayOf(1, 4, 2, 3)), PrivateDataFactory.setCompandingSettings(byteArrayOf(5, 1, 2, 3, 4)),
                PrivateDataFactory.setGEQ(byteArrayOf(5, -3)), PrivateDataFactory.setCompressionRatioSetting(byteArrayOf(7, 9)),
                PrivateDataFactory.setCompressionStartingPoint(byteArrayOf(15, 12)))) left.answer(frame.first)
        // With autoConnect false on the right aid, only the left one gets a manager; single with
        // the MAC then picks it.
        signedIn("back@example.com", bound(left.mac, side = 1), bound(right.mac, side = 2, autoConnect = false))
        AppHost.launch()
        val manager = BleService.instance().blinkyManagers.single { it.myDevice!!.mac == left.mac }
        waitFor("the read-out") { manager.myDevData!!.compressionStartSettingFrequency == 15 }

        val d = manager.myDevData!!
        assertEquals(listOf(70, 1, 1, 2, 5, 1, 2, 3, 1, 4, 2, 3, 5, 1, 2, 3, 4, "1.2.5", 80),
            listOf(d.volume, d.mode, d.samplingFrequency, d.singleAndDualMicrophone, d.microphoneSpacing, d.howlingSuppressionLevel1,
                d.howlingSuppressionLevel2, d.howlingSuppressionLevel3, d.noiseSuppressionLevel, d.noiseSuppressionSensitivity,
                d.noiseSuppressionDegree, d.noiseSuppressionDuration, d.compandingSettingsAnalogGain, d.compandingSettingsPreStageDigitalGain,
                d.compandingSettingsPostStageDigitalGain, d.compandingSettingsAgci, d.compandingSettingsAgco, d.verChange, d.batteryChange))
        val params = BleService.instance().getParmaByDevMac(left.mac, 1)!!.dataParamList!![0]
        // The GEQ, ratio and start-point pairs are index then value: band 5 gets gain -3, entry 7
        // gets ratio 9 and entry 15 gets start point 12.
        assertEquals(listOf(-3, 9, 12), listOf(params.geq!![5].gain, params.compressionRatio!![7].ratio, params.compressionStartPoint!![15].startPoint))
        assertFalse(right.connected)
    }

    @Test
    fun perDeviceMenuSwitchesAutoConnectAndUnbinds() {
        val aid = HearingAid("C0:11:22:33:44:01").apply { powerOn() }
        signedIn("menu@example.com", bound(aid.mac, side = 1))
        val menu = menuOf(AppHost.launch())
        assertEquals(aid.mac, text(menu, R.id.tvDeviceMac))

        // The switch is written to both the backend and the local row; the already_edited toast
        // marks the end of it.
        tap(menu.findViewById(R.id.switchAutoConnect))
        waitFor("the switch stored") { toasts().contains(app.getString(R.string.already_edited)) }
        assertFalse(server.devices("menu@example.com").single().getBooleanValue("autoConnect"))
        assertFalse(DbUtils.getAllDev(app)!!.single().autoConnect)

        // Taken before unbinding, as unbinding empties blinkyManagers; it is kept to check
        // afterwards that its state has no observers left.
        val manager = BleService.instance().currentManager!!
        tap(menu.findViewById(R.id.unBindLayout))
        press(menu, app.getString(R.string.go_on))
        waitFor("the menu to close") { menu.isFinishing }
        assertTrue(server.devices("menu@example.com").isEmpty())
        assertTrue(DbUtils.getAllDev(app)!!.isEmpty())
        assertTrue(BleService.instance().blinkyManagers.isEmpty())
        waitFor("the link down") { !aid.connected }
        assertFalse(manager.state.hasObservers())
    }

    @Test
    fun deviceInfoShowsTheAidAndItsNewFirmware() {
        val aid = HearingAid("C0:11:22:33:44:01").apply { powerOn() }
        signedIn("info@example.com", bound(aid.mac, side = 1))
        val menu = menuOf(AppHost.launch())
        // The version changes after the link, so the info page must read it again and not show the
        // stored 1.2.5; 0x13 0x00 shows as V1.3.0.
        aid.version = byteArrayOf(0x13, 0x00) // updated since it connected
        tap(menu.findViewById(R.id.deviceInfo))
        val info = AppHost.start(shadowOf(app).nextStartedActivity) as DeviceInfoActivity
        assertEquals(listOf("H_M1A", aid.mac, "H_M1A", "0x1a2b"),
            listOf(R.id.devNameTv, R.id.devMacTv, R.id.devTypeTv, R.id.devProjectNumberTv).map { text(info, it) })
        waitFor("the new version") { text(info, R.id.devFirmwareVersionTv) == "V1.3.0" }
        assertTrue(toasts().contains(app.getString(R.string.get_info_success)))
    }

    // Rules the jobs rest on.

    @Test
    fun framesAreSplitIntoThirteenBytePackets() {
        // The 30 bytes 0..29 become payloads of 13, 13 and 4, each after a 7-byte header, which
        // gives sizes 20, 20 and 11.
        val frames = PrivateDataFactory.setTypeCmd(0xA6, ByteArray(30) { it.toByte() })
        assertEquals(listOf(20, 20, 11), frames.map { it.size })
        for ((i, f) in frames.withIndex()) {
            // Each header is 'x', 't', the command, 1, the packet count 3, the index counted from
            // 1, and the payload length.
            assertArrayEquals(byteArrayOf('x'.code.toByte(), 't'.code.toByte(), 0xA6.toByte(), 1, 3, (i + 1).toByte(), if (i < 2) 13 else 4),
                f.copyOf(7))
            // The payload of packet i starts at byte i*13 of the input: the second packet holds
            // 13..25 and the third holds 26..29.
            assertArrayEquals(ByteArray(f[6].toInt()) { (i * 13 + it).toByte() }, f.copyOfRange(7, f.size))
        }
        // The validity check is one packet of length 6 whose payload is the six MAC bytes in
        // order.
        assertArrayEquals(byteArrayOf(0x78, 0x74, 1, 1, 1, 1, 6, 0xC0.toByte(), 0x11, 0x22, 0x33, 0x44, 0x01),
            PrivateDataFactory.validityConnect("C0:11:22:33:44:01").single())
        // getCompressionStartingPoint puts 3 where setTypeCmd and validityConnect put 1, and its
        // argument becomes the one-byte payload.
        assertArrayEquals(byteArrayOf(0x78, 0x74, 0xA5.toByte(), 3, 1, 1, 1, 15), PrivateDataFactory.getCompressionStartingPoint(15).single())
    }

    @Test
    fun repliesAreDecodedAndReassembled() {
        // As in the refused reset, there is no aid: frames go straight into receiveDataUpdate with
        // frame[2] as the command and frame[3] after it.
        Robolectric.buildService(BleService::class.java).create()
        val manager = MyBleManager(app).apply { myDevice!!.mac = "C0:11:22:33:44:01" }
        val d = manager.myDevData!!
        // Takes ints so that values such as 0xA3 and 200 need no casts; each one is cut to a byte.
        fun receive(vararg frame: Int) = PrivateDataFactory.receiveDataUpdate(frame[2], frame[3], ByteArray(frame.size) { frame[it].toByte() },
            d, manager.myDevice!!, NoReply)
        // Raw 7 under 0x03 gives volume 30.
        receive(0x78, 0x74, 0x03, 4, 1, 1, 1, 7)
        assertEquals(30, d.volume)
        // 0x2A 0x0B gives 2.10.11 on both myDevData and myDevice.fwVer; 200 becomes the battery
        // value.
        receive(0x78, 0x74, 0x02, 4, 1, 1, 3, 0x2A, 0x0B, 200)
        assertEquals("2.10.11" to 200, d.verChange to d.batteryChange)
        assertEquals("2.10.11", manager.myDevice!!.fwVer)
        // A reply in two packets is taken whole only with its last one.
        receive(0x78, 0x74, 0xA3, 4, 2, 1, 13, 9, 8, 7, 6, 5, 0, 0, 0, 0, 0, 0, 0, 0)
        // After the first packet, count 2 and index 1, nothing is decoded yet, so analog gain is
        // still 0.
        assertEquals(0, d.compandingSettingsAnalogGain)
        // The second packet, index 2 with one byte, completes the reply; the five values are the
        // first five bytes of the joined payload.
        receive(0x78, 0x74, 0xA3, 4, 2, 2, 1, 0)
        assertEquals(listOf(9, 8, 7, 6, 5), listOf(d.compandingSettingsAnalogGain, d.compandingSettingsPreStageDigitalGain,
            d.compandingSettingsPostStageDigitalGain, d.compandingSettingsAgci, d.compandingSettingsAgco))
        // A refused validity check is told to the user and asks nothing more.
        receive(0x78, 0x74, 0x01, 2, 1, 1, 1, 0)
        assertEquals(app.getString(R.string.connect_fail), toasts().last())
    }

    @Test
    fun homeVolumeQueryOfTheCurrentAidAsksForTheVolume() {
        val aid = HearingAid("C0:11:22:33:44:01").apply { powerOn() }
        signedIn("vol@example.com", bound(aid.mac, side = 1))
        AppHost.launch()
        val manager = BleService.instance().blinkyManagers.single()
        waitFor("the read-out") { manager.myDevData!!.compressionStartSettingFrequency == 15 }
        aid.answer(PrivateDataFactory.setVolume(2).first) // turned up on the aid itself
        // The manager is made the current one before the view model is built and setManager runs.
        // getVolume then asks the aid, whose new raw 2 reads as 80.
        BleService.instance().currentExcuteManager = manager
        HomeViewModel(app).apply { setManager() }.getVolume()
        waitFor("the volume read") { manager.myDevData!!.volume == 80 }
    }

    @Test
    fun aDeviceSavedThisSessionIsUpdated() {
        // The same object is saved and then updated in one session; the single stored row carries
        // the update.
        val dev = MyDevice().apply { mac = "C0:11:22:33:44:01"; side = 1; autoConnect = true }
        DbUtils.saveDev(dev, app)
        dev.autoConnect = false
        DbUtils.updateDev(dev, app)
        assertFalse(DbUtils.getAllDev(app)!!.single().autoConnect)
    }

    private fun managers() = BleService.instance().blinkyManagers

    /** Waits for the aid's link, then taps its ear card on the home tab and opens the per-device menu. */
    private fun menuOf(main: Activity): FunctionListActivity {
        // Waits only for the link to be ready, not for the read-out mark the other tests use.
        waitFor("the aid") { managers().singleOrNull()?.isReady == true }
        tap(main.findViewById(R.id.leftEarLayout))
        return AppHost.start(shadowOf(app).nextStartedActivity) as FunctionListActivity
    }

    /** The mode card at [position], scrolled into view. */
    private fun card(cards: RecyclerView, position: Int): View {
        cards.scrollToPosition(position)
        later(50) // a frame: the list lays out its cards
        // The !! fails the test if the card still has no view holder after that frame.
        return cards.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * createdFromResId gives the resource the drawable was built from, so icons compare as
     * R.mipmap ids.
     */
    private fun imageOf(activity: Activity, id: Int) = shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId
}
