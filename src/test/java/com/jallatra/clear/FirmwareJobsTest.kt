/*
 * Drives the app's two firmware-update flows end to end under Robolectric: an nRF5340 aid updated
 * from the RemoteNcsOtaAct screen, and another aid sent to its bootloader and handed to
 * DfuService. Each test registers firmware on the shared server, binds and powers an aid, and
 * walks from the launcher through the ear card and menu to the update screen via upgradeScreen. It
 * then taps start and polls with waitFor until the screen finishes or shows its error view. Images
 * are built in the test by mcubootImage and zipOf, so the installed bytes can be compared exactly.
 * setUp must reset AppHost and turn Bluetooth on before any launch, and tearDown closes the host.
 */
package com.jallatra.clear

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Environment
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PathUtils
import com.dinuscxj.progressbar.CircleProgressBar
import com.jallatra.clear.Utils.Constant
import com.jallatra.clear.Utils.MyUtil
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.ncs.RemoteNcsOtaAct
import com.jallatra.clear.ui.dfu.DfuService
import com.jallatra.clear.ui.dfu.DfuViewModel
import com.jallatra.clear.ui.dfu.RemoteDfuAct
import com.jallatra.clear.ui.functionls.FunctionListActivity
import com.jallatra.standin.FirmwareTarget
import com.jallatra.standin.HearingAid
import no.nordicsemi.android.dfu.DfuBaseService
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper

/** The two firmware-update jobs, each from the ear card of a signed-in user's connected aid, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class FirmwareJobsTest {
    /**
     * Each test gets a fresh directory; firmware() writes the files the server offers there.
     */
    @get:Rule val tmp = TemporaryFolder()
    /**
     * One server object is used by every test; the 5340 tests each offer a different file name,
     * which the download-path assertions depend on.
     */
    private val server = TestServer.server
    /**
     * A getter rather than a stored value, so each use reads AppHost.context as it stands after
     * setUp's reset.
     */
    private val app get() = AppHost.context

    @After
    fun tearDown() = AppHost.close()

    @Before
    fun setUp() {
        // Reset comes first so that the Bluetooth and storage state set below apply to the fresh
        // host.
        AppHost.reset()
        AppHost.bluetoothOn()
        // Mounted so that the external download directory, which the assertions read the package
        // back from, is available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    @Test
    fun an5340AidTakesBothImagesOverMcumgr() {
        // The two images differ in body size and therefore in content, so the order of
        // target.installed shows which image went first.
        val appCore = mcubootImage(1, 3, 0, 3000)
        val netCore = mcubootImage(1, 3, 0, 1200)
        // appCore becomes image_index 0 and netCore image_index 1 in the manifest.
        val zip = zipOf(appCore, netCore)
        // n = 5 gives the aid the address C0:11:22:33:45:01 and the target C0:12:22:33:45:01.
        val (ota, target) = ota5340(5, "app_5340.zip", zip)
        // The aid is at 1.2.5, and the screen shows it with a "V" prefix.
        assertEquals("V1.2.5", text(ota, R.id.currentVerTv))
        tap(ota.findViewById(R.id.btStartDfu))
        // A finishing screen marks success; the long budget covers the upload passes and the aid's
        // restarts.
        waitFor("the update", 60_000) { ota.isFinishing }

        // The downloaded package must be kept byte for byte under XunTong in the app's external
        // download directory.
        assertArrayEquals(zip, File(PathUtils.getExternalAppDownloadPath(), "XunTong/app_5340.zip").readBytes())
        assertEquals(2, target.installed.size)
        assertArrayEquals(appCore, target.installed[0])
        assertArrayEquals(netCore, target.installed[1])
        assertEquals(100, ota.findViewById<CircleProgressBar>(R.id.updateProgressBar).progress)
        assertTrue(toasts().contains(app.getString(R.string.shengjichenggong)))
        assertTrue(ActivityUtils.getTopActivity() is MainActivity)
        // single() also checks that the reconnect after the restarts left exactly one manager, not
        // a second one.
        val manager = BleService.instance().blinkyManagers.single()
        // The aid's restarts belong to the update: no "disconnected" toast.
        assertTrue(app.getString(R.string.dev_disconnected_tip, "${manager.myDevice!!.name}(${target.aid.mac})") !in toasts())
        // The new version read back matches the header bytes 1, 3, 0 written by mcubootImage.
        waitFor("the new version read") { manager.myDevData!!.verChange == "1.3.0" }
    }

    @Test
    fun anotherAidIsUpdatedByItsDfuBootloader() {
        // A 5000-byte pattern where any shift or truncation changes the content.
        val bin = ByteArray(5000) { (it * 7).toByte() }
        // It is offered under the plain device type, so upgradeScreen reaches RemoteDfuAct; the
        // cast below fails otherwise.
        server.addFirmware(KEY, Constant.DEVICE_TYPE_ID, "1.3.0", firmware("app_m1a.bin", bin), "new sound")
        val aid = HearingAid("C0:11:22:33:46:01")
        // The bootloader address differs from the aid's in its second byte, so the extra checked
        // below tells the two apart.
        val target = FirmwareTarget(aid, "C0:12:22:33:46:01").apply { powerOn() }

        val dfu = upgradeScreen("dfu@example.com", aid, Constant.DEVICE_TYPE_ID) as RemoteDfuAct
        assertEquals("V1.2.5", text(dfu, R.id.currentVerTv))
        waitFor("the remote version") { text(dfu, R.id.remoteVerTv) == "1.3.0" }
        tap(dfu.findViewById(R.id.btStartDfu))
        var started: Intent? = null
        waitFor("the DFU service started") {
            // nextStartedService hands each started intent out once, so the first DfuService
            // intent is kept with ?: and later polls cannot drop it.
            started = started ?: shadowOf(app).nextStartedService?.takeIf { it.component?.className == DfuService::class.java.name }
            started != null
        }
        // By the time the service starts, the aid must already be in its bootloader and the app's
        // global DFU-page flag must be set.
        assertTrue(target.inBootloader && Constant.IS_DFU_PAGE)
        assertEquals(target.dfuMac, started!!.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        // Robolectric does not run started services on its own, so the test builds DfuService with
        // the captured intent and delivers the command itself.
        Robolectric.buildService(DfuService::class.java, started).create().startCommand(0, 1)
        waitFor("the update", 60_000) { dfu.isFinishing }

        assertArrayEquals(bin, target.installed.single())
        assertEquals(100, dfu.findViewById<CircleProgressBar>(R.id.updateProgressBar).progress)
        assertTrue(toasts().contains(app.getString(R.string.shengjichenggong)))
        assertTrue(ActivityUtils.getTopActivity() is MainActivity)
        // After the bootloader finishes, the aid must come back as the single ready manager.
        waitFor("the aid back") { BleService.instance().blinkyManagers.single().isReady }
    }

    // Rules the jobs rest on.

    @Test
    fun versionsCompareByNumberAndAnOlderOneIsRefused() {
        // The parts are compared as numbers: 10 > 9, although "1.10.0" sorts before "1.9.9" as
        // text.
        assertTrue(MyUtil.compareVersion("1.10.0", "1.9.9") > 0)
        assertEquals(0, MyUtil.compareVersion("1.3.0", "1.3.0"))
        assertTrue(MyUtil.compareVersion("1.2.9", "1.3.0") < 0)
        // 1.2.4 is older than the aid's 1.2.5, so the server's offer must be refused.
        val (ota, target) = ota5340(7, "old_5340.bin", mcubootImage(1, 2, 4, 100), version = "1.2.4")
        tap(ota.findViewById(R.id.btStartDfu))
        assertEquals(app.getString(R.string.check_ver_error), toasts().last())
        // The refusal happens before any download: no file is written and nothing is installed.
        assertFalse(File(PathUtils.getExternalAppDownloadPath(), "XunTong/old_5340.bin").exists())
        assertTrue(target.installed.isEmpty())
    }

    @Test
    fun aSingleImageIsTakenAlone() {
        // A bare .bin instead of a zip package goes through as the only image.
        val image = mcubootImage(1, 3, 0, 2000)
        val (ota, target) = ota5340(8, "one_5340.bin", image)
        tap(ota.findViewById(R.id.btStartDfu))
        waitFor("the update", 60_000) { ota.isFinishing }
        assertArrayEquals(image, target.installed.single())
        assertTrue(toasts().contains(app.getString(R.string.shengjichenggong)))
    }

    @Test
    fun aPackageWithoutManifestEndsInTheErrorView() {
        // A zip that holds an image but no manifest.json.
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("app_update.bin")); it.write(mcubootImage(1, 3, 0, 100)) }
        }.toByteArray()
        val (ota, _) = ota5340(9, "bare_5340.zip", zip)
        tap(ota.findViewById(R.id.btStartDfu))
        waitFor("the error view") { ota.findViewById<View>(R.id.errorInfoTv).isShown }
        assertTrue(ota.findViewById<View>(R.id.backBt).isShown)
    }

    @Test
    fun aRejectedImageEndsInTheErrorView() {
        // Byte 100 lies in the body, past the 32-byte header, and is changed after the hash was
        // computed, so the TLV SHA-256 no longer matches.
        val image = mcubootImage(1, 3, 0, 2000).also { it[100] = (it[100] + 1).toByte() } // damaged after signing
        val (ota, target) = ota5340(0xA, "bad_5340.bin", image)
        tap(ota.findViewById(R.id.btStartDfu))
        waitFor("the error view", 60_000) { ota.findViewById<View>(R.id.errorInfoTv).isShown }
        assertTrue(ota.findViewById<View>(R.id.backBt).isShown)
        // The toast starts with the update_error text, and details may follow it.
        assertTrue(toasts().last().startsWith(app.getString(R.string.update_error)))
        assertTrue(target.installed.isEmpty())
    }

    @Test
    fun anAidOutOfReachAtTheStartIsToldAndTheScreenFreed() {
        val (ota, target) = ota5340(0xC, "away_5340.bin", mcubootImage(1, 3, 0, 500))
        val device = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(target.aid.mac))
        // An interceptor that does nothing swallows every new connection attempt.
        device.setGattConnectionInterceptor { } // the aid goes out of reach: it takes no new link
        // Each link that is still open is dropped, so the app sees the aid go.
        device.bluetoothGatts.filter { shadowOf(it).isConnected }.forEach { shadowOf(it).notifyDisconnection(target.aid.mac) }
        waitFor("the link down") { !BleService.instance().blinkyManagers.single().isConnected }
        tap(ota.findViewById(R.id.btStartDfu))
        // The download still runs to its end before the link is checked.
        waitFor("the download") { toasts().contains(app.getString(R.string.download_finish)) }
        assertEquals(app.getString(R.string.dev_not_connect), toasts().last())
        // The screen must not move on to preparing the DFU.
        assertFalse(shows(ota, app.getString(R.string.prepare_dfu)))
    }

    @Test
    fun anAidThatNeverRestartsEndsInTheErrorView() {
        val (ota, target) = ota5340(0xB, "hang_5340.bin", mcubootImage(1, 3, 0, 500))
        target.hangsOnReset = true
        tap(ota.findViewById(R.id.btStartDfu))
        // Progress 100 means the upload is done; the hang happens at the reset that follows.
        waitFor("the upload", 60_000) { ota.findViewById<CircleProgressBar>(R.id.updateProgressBar).progress == 100 }
        // 121 s is just past the two minutes.
        later(121_000) // the app gives the restart two minutes
        assertTrue(ota.findViewById<View>(R.id.errorInfoTv).isShown)
    }

    @Test
    fun theBootloaderSearchHearsOfBluetoothGoingOff() {
        val model = DfuViewModel(app)
        // A Bluetooth on-to-off broadcast, as the system sends it.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_ON).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        // Idling the main looper delivers the broadcast to the model's receiver.
        ShadowLooper.idleMainLooper()
        assertFalse(model.scannerState.isBluetoothEnabled())
    }

    // The user's way there.

    /** Signs [account] in with [aid] bound, starts the app, waits for the link and goes ear card -> menu -> "firmware upgrade". */
    private fun upgradeScreen(account: String, aid: HearingAid, type: Int): Activity {
        // Side 1 puts the aid on the left card, which is the one tapped below.
        signedIn(account, bound(aid.mac, side = 1, type = type))
        val main = AppHost.launch()
        waitFor("the aid") { BleService.instance().blinkyManagers.singleOrNull()?.isReady == true }
        tap(main.findViewById(R.id.leftEarLayout))
        // The tap only queues an intent; AppHost.start builds the activity from it.
        val menu = AppHost.start(shadowOf(app).nextStartedActivity) as FunctionListActivity
        tap(menu.findViewById(R.id.firmwareUpgradeLayout))
        // The update screen the menu opens depends on the bound device type.
        return AppHost.start(shadowOf(app).nextStartedActivity)
    }

    /**
     * An nRF5340 aid at 1.2.5 (MAC ...:4[n]:01), bound and connected, with the server offering [bytes] as [fileName] in
     * [version]: its update screen once that version shows.
     */
    private fun ota5340(n: Int, fileName: String, bytes: ByteArray, version: String = "1.3.0"): Pair<RemoteNcsOtaAct, FirmwareTarget> {
        // Registered under the 5340 type, which leads upgradeScreen to RemoteNcsOtaAct.
        server.addFirmware(KEY, Constant.DEVICE_TYPE_ID_5340, version, firmware(fileName, bytes), "")
        // %X writes n in hex, so n = 0xA gives ...:4A:01; a single hex digit needs n below 16.
        val aid = HearingAid("C0:11:22:33:4%X:01".format(n), devType = Constant.DEVICE_TYPE_ID_5340)
        val target = FirmwareTarget(aid, "C0:12:22:33:4%X:01".format(n)).apply { powerOn() }
        val ota = upgradeScreen("ota$n@example.com", aid, Constant.DEVICE_TYPE_ID_5340) as RemoteNcsOtaAct
        // The remote version is fetched asynchronously, and the start tap is only meaningful once
        // it shows.
        waitFor("the remote version") { text(ota, R.id.remoteVerTv) == version }
        return ota to target
    }

    /**
     * Each file is named as the server offers it, and the names appear again in the download
     * directory.
     */
    private fun firmware(name: String, bytes: ByteArray) = File(tmp.root, name).apply { writeBytes(bytes) }

    /** An MCUboot image: 32-byte header with [major].[minor].[revision], [size] body bytes, TLV area with its SHA-256. */
    private fun mcubootImage(major: Int, minor: Int, revision: Int, size: Int): ByteArray {
        // Little-endian, 32 bytes: a leading word, a zero word, header size 32 and a zero short,
        // the body size and a zero word, then major, minor, 2-byte revision and two zero words.
        val header = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(0x96f3b83d.toInt()).putInt(0).putShort(32).putShort(0).putInt(size).putInt(0)
            .put(major.toByte()).put(minor.toByte()).putShort(revision.toShort()).putInt(0).putInt(0).array()
        // The body pattern is seeded by size, so images of different sizes differ.
        val signed = header + ByteArray(size) { (it * 31 + size).toByte() }
        // The hash covers the header and the body together.
        val sha = MessageDigest.getInstance("SHA-256").digest(signed)
        // Two shorts (the leading value and total length 40), then one entry: type byte, zero
        // byte, length 32 and the 32-byte hash, which adds up to 4 + 4 + 32 = 40.
        val tlv = ByteBuffer.allocate(40).order(ByteOrder.LITTLE_ENDIAN)
            .putShort(0x6907).putShort(40).put(0x10).put(0).putShort(32).put(sha).array()
        // The total is 32 + size + 40; for example, 3000 gives 3072 bytes.
        return signed + tlv
    }

    /** A multi-image package as the nRF Connect SDK builds it: manifest.json naming each image and its index. */
    private fun zipOf(vararg images: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            val files = images.indices.joinToString(",") { """{"type":"application","image_index":"$it","file":"image_$it.bin","size":${images[it].size}}""" }
            zip.putNextEntry(ZipEntry("manifest.json"))
            zip.write("""{"format-version":0,"files":[$files]}""".toByteArray())
            // The images follow the manifest, under the names it gives them.
            for ((i, image) in images.withIndex()) {
                zip.putNextEntry(ZipEntry("image_$i.bin"))
                zip.write(image)
            }
        }
        return out.toByteArray()
    }

    /** Waits while the looper clock runs on (delays such as the 1 s before each upload pass) and other threads work. */
    private fun waitFor(what: String, millis: Long = 20_000, done: () -> Boolean) =
        assertTrue("timed out waiting for $what", AppHost.waitFor(millis) { later(50); done() })

    private companion object {
        // Every firmware offer in these tests is registered under this key.
        const val KEY = "YOUR_DFU_APP_KEY"
    }
}
